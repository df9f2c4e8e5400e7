package com.dratelin.data.models.parent

/**
 * A child's score as the server sends it; no field of it is read yet.
 */
class Score
