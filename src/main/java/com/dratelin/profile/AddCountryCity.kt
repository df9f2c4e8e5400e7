package com.dratelin.profile

/** Receives the country and the city the user picked. */
interface AddCountryCity {
    /**
     * The ids and the name may be empty strings when the picked place lacks them.
     */
    fun countryCitySubmitted(countryId: String, cityId: String, cityName: String)
}
