/*
 * Runs the profile repository's list, create, edit and delete calls against the backend for each
 * profile section, and checks each change by listing the section again. The backend starts each
 * section with one entry, so a new entry is found with last() and the count returns to one after
 * the delete. The last test lists countries and cities, edits the profile and uploads a picture as
 * multipart. It then reads the user back through the user DAO and downloads the picture from the
 * address it gives.
 */
package com.dratelin.data.repositories.profile

import com.dratelin.data.di.NetworkModule
import com.dratelin.data.di.RepositoryModule
import com.dratelin.data.repositories.BackendTest
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileRepositoryTest : BackendTest() {

    private val repository by lazy {
        RepositoryModule.provideProfileRepository(NetworkModule.provideRemoteProfileDao(retrofit))
    }

    @Test
    fun educationsAndExperiencesAreListedCreatedEditedAndDeleted() = runBlocking {
        repository.createUserEducation("1", "11", "Irbid College", "2014", "2016", "BA", "Maths", null)
        // The server assigns the id, so the new entry is found as the last in the list and its id
        // is taken from there.
        val created = repository.getUserEducations().data!!.last()
        assertEquals("Irbid College", created.school)
        // The edit takes the entry's id first, followed by the same fields as the create call.
        repository.editUserEducation(created.id, "1", "12", "Irbid College", "2014", "2017", "BA", "Maths", "d")
        assertEquals("2017", repository.getUserEducations().data!!.last().toYear)
        repository.deleteUserEducation(created.id)
        // After the delete, only the entry the backend started with, id 1, remains.
        assertEquals(listOf("1"), repository.getUserEducations().data!!.map { it.id })

        repository.addUserExperiences("Teacher", "Full time", "Al Noor", "2020-01-01", null, null)
        val experience = repository.getUserExperiences().data!!.last()
        // Experiences follow the same order of steps as educations: add, find the new entry with
        // last(), edit by id, then delete by id.
        repository.editUserExperiences(experience.id, "Head teacher", "Full time", "Al Noor", "2020-01-01", null, null)
        assertEquals("Head teacher", repository.getUserExperiences().data!!.last().jobTitle)
        repository.deleteUserExperience(experience.id)
        assertEquals(1, repository.getUserExperiences().data!!.size)
    }

    @Test
    fun interestsLanguagesAndSkillsAreListedCreatedEditedAndDeleted() = runBlocking {
        repository.createUserInterests("Chess", "Club")
        val interest = repository.getUserInterests().data!!.last()
        repository.editUserInterests(interest.id, "Chess", "Team captain")
        // The interest, language and skill blocks below each check the field that the edit
        // changed.
        assertEquals("Team captain", repository.getUserInterests().data!!.last().description)
        repository.deleteUserInterests(interest.id)
        assertEquals(1, repository.getUserInterests().data!!.size)

        repository.createUserLanguages("English", "Fluent")
        val language = repository.getUserLanguages().data!!.last()
        repository.editUserLanguages(language.id, "English", "Native")
        assertEquals("Native", repository.getUserLanguages().data!!.last().proficiency)
        repository.deleteUserLanguages(language.id)
        assertEquals(1, repository.getUserLanguages().data!!.size)

        repository.createUserSkill("Coding", "Good")
        val skill = repository.getUserSkills().data!!.last()
        repository.editUserSkill(skill.id, "Coding", "Expert")
        assertEquals("Expert", repository.getUserSkills().data!!.last().skillLevel)
        repository.deleteUserSkill(skill.id)
        assertEquals(1, repository.getUserSkills().data!!.size)
    }

    @Test
    fun placesProfileAndPicture() = runBlocking {
        assertEquals(listOf("Jordan", "Egypt"), repository.getCountries().data!!.countries!!.map { it.name })
        // Cities are looked up by a country id.
        assertEquals(listOf("Amman", "Irbid"), repository.getCities("1").data!!.cities!!.map { it.name })

        // Only the success flag is checked here. The stored email is checked afterwards through
        // getUserInfo.
        assertEquals(true, repository.editUserProfile("1", "Street 5", "Amman", "Hi", "new@school.example", null, "").success)
        // The part is named "image" and its file name me.png reappears in the address the server
        // gives back.
        val picture = MultipartBody.Part.createFormData(
            "image", "me.png", RequestBody.create(MediaType.get("image/png"), byteArrayOf(1, 2, 3))
        )
        assertEquals(true, repository.changeUserProfilePicture(listOf(picture)).success)

        // The user is read through the user DAO, which checks that the server stored both the
        // profile edit and the upload.
        val user = NetworkModule.provideRemoteUserDao(retrofit).getUserInfo().data!!
        assertEquals("new@school.example", user.email)
        // The picture is the uploaded bytes, at the address the server gives.
        assertEquals(retrofit.baseUrl().resolve("/uploads/me.png").toString(), user.imageUrl)
        // readBytes fetches the picture over HTTP from that address, so both the bytes and the
        // address are checked.
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(user.imageUrl).readBytes())
    }
}
