/*
 * Maps user profile operations onto the remote profile DAO. Reads that take no arguments forward
 * straight through, while each create, edit or delete packs its arguments into a map of snake_case
 * keys and returns the DAO's wrapper. The education, interest, language, skill and experience
 * sections share one pattern: create omits id, edit adds id to the same keys, and delete sends a
 * single id under a key that varies by section. Only the profile edit adds keys conditionally;
 * every other map sends all of its arguments, nulls included.
 */
package com.dratelin.data.repositories.profile

import android.util.Log
import com.dratelin.data.daos.profile.RemoteProfileDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.profile.CityResponse
import com.dratelin.data.models.profile.CountryResponse
import com.dratelin.data.models.profile.Education
import com.dratelin.data.models.profile.Experiences
import com.dratelin.data.models.profile.Interest
import com.dratelin.data.models.profile.Language
import com.dratelin.data.models.profile.Skill
import okhttp3.MultipartBody

internal class ProfileRepositoryImpl(
    private val remoteProfileDao: RemoteProfileDao
) : ProfileRepository {
    override suspend fun getUserEducations(): BaseWrapper<List<Education>> {
        return remoteProfileDao.getUserEducations()
    }

    override suspend fun createUserEducation(
        countryId: String?,
        cityId: String?,
        school: String?,
        fromYear: String?,
        toYear: String?,
        degree: String?,
        fieldOfStudy: String?,
        description: String?
    ): NoContentBaseWrapper {
        // mapOf infers nullable String values here, so null arguments stay in the map as null
        // entries instead of being dropped.
        val mapParams = mapOf(
            "country_id" to countryId,
            "city_id" to cityId,
            "school" to school,
            "from_year" to fromYear,
            "to_year" to toYear,
            "degree" to degree,
            "field_of_study" to fieldOfStudy,
            "description" to description
        )
        return remoteProfileDao.createUserEducation(mapParams)
    }

    override suspend fun editUserEducation(
        id: String?,
        countryId: String?,
        cityId: String?,
        school: String?,
        fromYear: String?,
        toYear: String?,
        degree: String?,
        fieldOfStudy: String?,
        description: String?
    ): NoContentBaseWrapper {
        // Same keys as create, plus id to pick which education entry changes.
        val mapParams = mapOf(
            "id" to id,
            "country_id" to countryId,
            "city_id" to cityId,
            "school" to school,
            "from_year" to fromYear,
            "to_year" to toYear,
            "degree" to degree,
            "field_of_study" to fieldOfStudy,
            "description" to description
        )
        return remoteProfileDao.editUserEducation(mapParams)
    }

    override suspend fun deleteUserEducation(id: String?): NoContentBaseWrapper {
        val mapParams = mapOf(
            "id" to id
        )
        return remoteProfileDao.deleteUserEducation(mapParams)
    }

    override suspend fun getCountries(): BaseWrapper<CountryResponse> {
        return remoteProfileDao.getCountries()
    }

    /**
     * Uses the same country_id key that the education requests send.
     */
    override suspend fun getCities(countryId: String?): BaseWrapper<CityResponse> {
        val mapParams = mapOf(
            "country_id" to countryId
        )
        return remoteProfileDao.getCities(mapParams)
    }

    override suspend fun editUserProfile(
        placeOfBirthCountry: String?,
        address: String?,
        cityOfBirth: String?,
        bio: String?,
        email: String?,
        phoneNumber: String?,
        password:String?
    ): NoContentBaseWrapper {
        // Built as a mutable map typed Any? so that password and phone number can be added after
        // construction.
        val mapParams = mutableMapOf<String, Any?>(
            "place_of_birth_country" to placeOfBirthCountry,
            "address" to address,
            "city_of_birth" to cityOfBirth,
            "bio" to bio,
            "email" to email
        )
        // The password key is sent only for a non-empty password. A null or empty password leaves
        // the key out entirely.
        if (!password.isNullOrEmpty()){
            mapParams["password"] = password
        }
        // phone_number is always present: a null or empty value is replaced by a single space. For
        // example, phoneNumber = null sends phone_number = " ".
        if (!phoneNumber.isNullOrEmpty()) {
            mapParams["phone_number"] = phoneNumber
        } else {
            mapParams["phone_number"] = " "
        }
        return remoteProfileDao.editUserProfile(mapParams)
    }

    override suspend fun getUserInterests(): BaseWrapper<List<Interest>> {
        return remoteProfileDao.getUserInterests()
    }

    /**
     * Delete keys differ by section. Interests use interest_id, languages language_id and skills
     * skill_id, while education and experience use plain id.
     */
    override suspend fun deleteUserInterests(interestId: String?): NoContentBaseWrapper {
        val mapParams = mapOf(
            "interest_id" to interestId
        )
        return remoteProfileDao.deleteUserInterest(mapParams)
    }

    /**
     * Edit sends the entry id alongside the same interest and description keys that create uses.
     */
    override suspend fun editUserInterests(
        id: String?,
        interest: String?,
        description: String?
    ): NoContentBaseWrapper {
        val mapParams = mapOf(
            "id" to id,
            "interest" to interest,
            "description" to description
        )
        return remoteProfileDao.editUserInterest(mapParams)
    }

    override suspend fun createUserInterests(
        interest: String?,
        description: String?
    ): NoContentBaseWrapper {
        val mapParams = mapOf(
            "interest" to interest,
            "description" to description
        )
        return remoteProfileDao.createUserInterest(mapParams)
    }

    override suspend fun getUserLanguages(): BaseWrapper<List<Language>> {
        return remoteProfileDao.getUserLanguages()
    }

    override suspend fun deleteUserLanguages(languageId: String?): NoContentBaseWrapper {
        val mapParams = mapOf(
            "language_id" to languageId
        )
        return remoteProfileDao.deleteUserLanguages(mapParams)
    }

    /**
     * Edit adds id to the language and proficiency keys that createUserLanguages sends.
     */
    override suspend fun editUserLanguages(
        id: String?, language: String?,
        proficiency: String?
    ): NoContentBaseWrapper {
        val mapParams = mapOf(
            "id" to id,
            "language" to language,
            "proficiency" to proficiency
        )
        return remoteProfileDao.editUserLanguages(mapParams)
    }

    override suspend fun createUserLanguages(
        language: String?,
        proficiency: String?
    ): NoContentBaseWrapper {
        val mapParams = mapOf(
            "language" to language,
            "proficiency" to proficiency
        )
        return remoteProfileDao.createUserLanguages(mapParams)
    }

    override suspend fun getUserSkills(): BaseWrapper<List<Skill>> {
        return remoteProfileDao.getUserSkills()
    }

    override suspend fun deleteUserSkill(id: String?): NoContentBaseWrapper {
        val mapParams = mapOf(
            "skill_id" to id
        )
        return remoteProfileDao.deleteUserSkill(mapParams)
    }

    /**
     * skill_level is the key for skillLevel in both edit and create, and id selects the skill to
     * change.
     */
    override suspend fun editUserSkill(
        id: String?,
        skill: String?,
        skillLevel: String?
    ): NoContentBaseWrapper {
        val mapParams = mapOf(
            "id" to id,
            "skill" to skill,
            "skill_level" to skillLevel
        )
        return remoteProfileDao.editUserSkill(mapParams)
    }

    override suspend fun createUserSkill(
        skill: String?,
        skillLevel: String?
    ): NoContentBaseWrapper {
        // orEmpty logs null values as empty strings, but the map below still holds the original
        // nulls.
        Log.e("skill", skill.orEmpty())
        Log.e("skilllevel", skillLevel.orEmpty())
        val mapParams = mapOf(
            "skill" to skill,
            "skill_level" to skillLevel
        )
        return remoteProfileDao.createUserSkill(mapParams)
    }

    /**
     * The list of multipart parts is passed on untouched, including when it is null.
     */
    override suspend fun changeUserProfilePicture(parts: List<MultipartBody.Part>?): NoContentBaseWrapper {
        return remoteProfileDao.changeUserProfilePicture(parts)
    }

    override suspend fun getUserExperiences(): BaseWrapper<List<Experiences>> {
        return remoteProfileDao.getUserExperiences()
    }

    override suspend fun deleteUserExperience(id: String?): NoContentBaseWrapper {
        val mapParams = mapOf(
            "id" to id
        )
        return remoteProfileDao.deleteUserExperience(mapParams)
    }

    /**
     * Dates go as the caller formatted them. Nothing here parses or compares them, so an end date
     * before the start date reaches the DAO as is.
     */
    override suspend fun addUserExperiences(
        jobTitle: String?,
        jobType: String?,
        companyName: String?,
        startDate: String?,
        endDate: String?,
        description: String?
    ): NoContentBaseWrapper {
        val mapParams = mapOf(
            "job_title" to jobTitle,
            "job_type" to jobType,
            "company_name" to companyName,
            "start_date" to startDate,
            "end_date" to endDate,
            "description" to description
        )
        return remoteProfileDao.addUserExperiences(mapParams)
    }

    override suspend fun editUserExperiences(
        id: String?,
        jobTitle: String?,
        jobType: String?,
        companyName: String?,
        startDate: String?,
        endDate: String?,
        description: String?
    ): NoContentBaseWrapper {
        // Adds id to the keys used by addUserExperiences; deleteUserExperience sends that same id
        // key on its own.
        val mapParams = mapOf(
            "id" to id,
            "job_title" to jobTitle,
            "job_type" to jobType,
            "company_name" to companyName,
            "start_date" to startDate,
            "end_date" to endDate,
            "description" to description
        )
        return remoteProfileDao.editUserExperiences(mapParams)
    }
}
