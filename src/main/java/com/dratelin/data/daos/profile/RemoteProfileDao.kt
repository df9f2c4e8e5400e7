/*
 * Declares the profile's Retrofit calls. Educations, interests, languages, skills and experiences
 * each have a GET for the list, plus POSTs to create, edit and delete; experiences use add in
 * place of create. There are also calls for countries, cities, profile edits and the picture
 * upload. Every POST sends a caller-built map as the JSON body and returns an envelope without
 * data, so the changed list is seen only through its GET again.
 */
package com.dratelin.data.daos.profile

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface RemoteProfileDao {

    @GET("profile/educations")
    suspend fun getUserEducations(): BaseWrapper<List<Education>>

    /**
     * The map's keys become the JSON body's names exactly as given; this interface does not check
     * which ones the server needs.
     */
    @POST("profile/educations/create")
    suspend fun createUserEducation(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/educations/edit")
    suspend fun editUserEducation(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * Deletes, like creates and edits, go out as POSTs with a body rather than as DELETE requests.
     */
    @POST("profile/educations/delete")
    suspend fun deleteUserEducation(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * The answer is wrapped in a CountryResponse model rather than a bare list.
     */
    @GET("countries")
    suspend fun getCountries(): BaseWrapper<CountryResponse>

    /**
     * Retrofit adds each entry of the caller's map as a query parameter, so any filtering of
     * cities depends on what the map holds.
     */
    @GET("cities")
    suspend fun getCities(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<CityResponse>

    /**
     * Sends the edited fields to the server only; the user stored through LocalUserDao is not
     * changed by this call.
     */
    @POST("profile/edit")
    suspend fun editUserProfile(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * Sent as multipart/form-data, with the list's parts added in order. A null list adds no
     * parts.
     */
    @Multipart
    @POST("profile/picture")
    suspend fun changeUserProfilePicture(@Part parts: List<MultipartBody.Part>?): NoContentBaseWrapper

    @GET("profile/interests")
    suspend fun getUserInterests(): BaseWrapper<List<Interest>>

    /**
     * The interest calls follow the education pattern, each with its own map body.
     */
    @POST("profile/interests/delete")
    suspend fun deleteUserInterest(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/interests/edit")
    suspend fun editUserInterest(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/interests/create")
    suspend fun createUserInterest(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @GET("profile/languages")
    suspend fun getUserLanguages(): BaseWrapper<List<Language>>

    /**
     * The language calls are named in the plural, unlike the other sections, but take the same map
     * body as they do.
     */
    @POST("profile/languages/delete")
    suspend fun deleteUserLanguages(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/languages/edit")
    suspend fun editUserLanguages(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/languages/create")
    suspend fun createUserLanguages(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @GET("profile/skills")
    suspend fun getUserSkills(): BaseWrapper<List<Skill>>

    @POST("profile/skills/delete")
    suspend fun deleteUserSkill(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/skills/edit")
    suspend fun editUserSkill(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/skills/create")
    suspend fun createUserSkill(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * Experiences come back as a list of the Experiences model, named in the plural.
     */
    @GET("profile/experiences")
    suspend fun getUserExperiences(): BaseWrapper<List<Experiences>>

    @POST("profile/experiences/delete")
    suspend fun deleteUserExperience(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * Experiences are created through the add path, where the other sections use create.
     */
    @POST("profile/experiences/add")
    suspend fun addUserExperiences(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("profile/experiences/edit")
    suspend fun editUserExperiences(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper
}
