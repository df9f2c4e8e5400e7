package com.dratelin.data.models.user

/**
 * The school's one-time-password setting, kept in prefs; no field of it is read yet.
 */
class Otp
