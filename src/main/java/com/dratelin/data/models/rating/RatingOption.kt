package com.dratelin.data.models.rating

/**
 * A feedback option of the rating prompt, kept in prefs; no field of it is read yet.
 */
class RatingOption
