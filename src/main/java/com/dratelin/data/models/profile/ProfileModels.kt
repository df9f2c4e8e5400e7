/*
 * Holds the profile's sections as Moshi reads them. Education, work experience, interests,
 * languages and skills each carry a server id and free-text fields. Countries and cities arrive as
 * lists of Place inside their response wrappers. Every field is nullable with a null default, so a
 * key missing from the JSON leaves the field null.
 */
package com.dratelin.data.models.profile

import com.squareup.moshi.Json

/**
 * fromYear and toYear are plain strings, so nothing here checks that one comes before the other.
 */
data class Education(
    @Json(name = "id") val id: String? = null,
    @Json(name = "country_id") val countryId: String? = null,
    @Json(name = "city_id") val cityId: String? = null,
    @Json(name = "school") val school: String? = null,
    @Json(name = "from_year") val fromYear: String? = null,
    @Json(name = "to_year") val toYear: String? = null,
    @Json(name = "degree") val degree: String? = null,
    @Json(name = "field_of_study") val fieldOfStudy: String? = null,
    @Json(name = "description") val description: String? = null
)

/**
 * Start and end dates stay as the server's strings; no date parsing happens here.
 */
data class Experiences(
    @Json(name = "id") val id: String? = null,
    @Json(name = "job_title") val jobTitle: String? = null,
    @Json(name = "job_type") val jobType: String? = null,
    @Json(name = "company_name") val companyName: String? = null,
    @Json(name = "start_date") val startDate: String? = null,
    @Json(name = "end_date") val endDate: String? = null,
    @Json(name = "description") val description: String? = null
)

data class Interest(
    @Json(name = "id") val id: String? = null,
    @Json(name = "interest") val interest: String? = null,
    @Json(name = "description") val description: String? = null
)

data class Language(
    @Json(name = "id") val id: String? = null,
    @Json(name = "language") val language: String? = null,
    @Json(name = "proficiency") val proficiency: String? = null
)

data class Skill(
    @Json(name = "id") val id: String? = null,
    @Json(name = "skill") val skill: String? = null,
    @Json(name = "skill_level") val skillLevel: String? = null
)

/**
 * Place is the shape of both the country list and the city list.
 */
data class Place(@Json(name = "id") val id: String? = null, @Json(name = "name") val name: String? = null)

/**
 * Unwraps the countries key; a missing key gives null, not an empty list.
 */
data class CountryResponse(@Json(name = "countries") val countries: List<Place>? = null)

data class CityResponse(@Json(name = "cities") val cities: List<Place>? = null)
