package com.dratelin.data.models.user

/**
 * The user's role, with the role code [value] the server gives it.
 */
enum class UserRole(val value: String) {
    /**
     * The codes skip numbers, so [ordinal] does not match the code: ACCOUNTANT is ordinal 5 but
     * code "7". Match on [value].
     */
    ADMIN("1"),
    TEACHER("2"),
    STUDENT("3"),
    GUARDIAN("4"),
    DRIVER("5"),
    ACCOUNTANT("7"),
    KAGAN_COACH("13"),
    ADMISSION_OFFICER("14"),
    CLINIC_OFFICER("22"),
    MANAGERS_SUPERVISOR("26"),
    EDUCATION_PARTNER("28"),
    PERMISSION_OFFICER("29"),
    ADVISER("30"),
    SCHOOL_MANAGER("31"),
    SCHOOL_OWNER("32")
}
