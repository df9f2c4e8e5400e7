/*
 * Declares the profile calls for the signed-in user's educations, interests, languages, skills and
 * experiences, each with a list, create or add, edit and delete call. It also declares the country
 * and city lists, the personal details edit and the profile picture change. Each edit call takes
 * the entry's id followed by the same fields as the matching create call, and every write returns
 * a NoContentBaseWrapper.
 */
package com.dratelin.data.repositories.profile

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

interface ProfileRepository {
    suspend fun getUserEducations(): BaseWrapper<List<Education>>

    suspend fun createUserEducation(countryId: String?, cityId: String?, school: String?, fromYear: String?, toYear: String?, degree: String?, fieldOfStudy: String?, description: String?): NoContentBaseWrapper

    suspend fun editUserEducation(id: String?, countryId: String?, cityId: String?, school: String?, fromYear: String?, toYear: String?, degree: String?, fieldOfStudy: String?, description: String?): NoContentBaseWrapper

    suspend fun deleteUserEducation(id: String?): NoContentBaseWrapper

    suspend fun getCountries(): BaseWrapper<CountryResponse>

    /**
     * Cities are listed for one country id, so a country has to be chosen from getCountries before
     * its cities can be fetched.
     */
    suspend fun getCities(countryId: String?): BaseWrapper<CityResponse>

    suspend fun editUserProfile(placeOfBirthCountry: String?, address: String?, cityOfBirth: String?, bio: String?, email: String?, phoneNumber: String?, password:String?): NoContentBaseWrapper

    suspend fun getUserInterests(): BaseWrapper<List<Interest>>

    suspend fun deleteUserInterests(interestId: String?): NoContentBaseWrapper

    suspend fun editUserInterests(id: String?, interest: String?, description: String?): NoContentBaseWrapper

    suspend fun createUserInterests(interest: String?, description: String?): NoContentBaseWrapper

    suspend fun getUserLanguages(): BaseWrapper<List<Language>>

    suspend fun deleteUserLanguages(languageId: String?): NoContentBaseWrapper

    suspend fun editUserLanguages(id: String?, language: String?, proficiency: String?): NoContentBaseWrapper

    suspend fun createUserLanguages(language: String?, proficiency: String?): NoContentBaseWrapper

    suspend fun getUserSkills(): BaseWrapper<List<Skill>>

    suspend fun deleteUserSkill(id: String?): NoContentBaseWrapper

    suspend fun editUserSkill(id: String?, skill: String?, skillLevel: String?): NoContentBaseWrapper

    suspend fun createUserSkill(skill: String?, skillLevel: String?): NoContentBaseWrapper

    /**
     * Unlike the other calls here it takes ready-made multipart parts, so the caller builds the
     * image part itself.
     */
    suspend fun changeUserProfilePicture(parts: List<MultipartBody.Part>?): NoContentBaseWrapper

    suspend fun getUserExperiences(): BaseWrapper<List<Experiences>>

    suspend fun deleteUserExperience(id: String?): NoContentBaseWrapper

    /**
     * Dates go as the strings the caller passes; this interface sets no format for them.
     */
    suspend fun addUserExperiences(jobTitle: String?, jobType: String?, companyName: String?, startDate: String?, endDate: String?, description: String?): NoContentBaseWrapper

    suspend fun editUserExperiences(id: String?, jobTitle: String?, jobType: String?, companyName: String?, startDate: String?, endDate: String?, description: String?): NoContentBaseWrapper
}
