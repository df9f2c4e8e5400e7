/*
 * Every Prefs property delegates to stored. That delegate converts values with Gson using the
 * property's full generic type, and an absent key reads as the default passed to it. Writes go
 * through apply, so new values are visible to reads at once and reach disk later. deletePrefsData
 * clears all keys but two in a single edit.
 */
package com.dratelin.data.prefs

import android.content.Context
import com.dratelin.data.models.rating.RatingOption
import com.dratelin.data.models.user.Otp
import com.dratelin.data.models.user.UserRole
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [Prefs] on the app's SharedPreferences: each member is kept as JSON under its own name.
 */
internal class PrefsImpl @Inject constructor(context: Context) : Prefs {

    /**
     * MODE_PRIVATE keeps the file to this app; changing PREFS_NAME would leave all saved values
     * behind in the old file.
     */
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Each key is the Kotlin property name, so renaming a property orphans its saved value and the
     * new name reads its default.
     */
    override var isLoggedIn: Boolean by stored(false)
    /**
     * Gson stores an enum by its constant name. For example, TEACHER is saved as "TEACHER", not
     * its role code "2".
     */
    override var mainRole: UserRole? by stored(null)
    override var previousUserRole: UserRole? by stored(null)
    override var userRole: UserRole? by stored(null)
    override var authenticationToken: String? by stored(null)
    override var schoolToken: String? by stored(null)
    override var semesterToken: String? by stored(null)
    override var chatPagination: String? by stored(null)
    override var functionNamesList: String? by stored(null)
    override var userId: String? by stored(null)
    override var semesterId: String? by stored(null)
    override var selectedSchoolId: String? by stored(null)
    override var schoolId: String? by stored(null)
    override var selectedSemesterId: String? by stored(null)
    override var currentSemesterId: String? by stored(null)
    override var isUploading: Boolean by stored(false)
    override var isPreviousContent: Boolean by stored(false)
    override var isFromSideMenuMailbox: Boolean by stored(false)
    override var userFullName: String? by stored(null)
    override var userStatus: String? by stored(null)
    override var isFromCPay: Boolean by stored(false)
    override var selectedFilters: String? by stored(null)
    override var filters: String? by stored(null)
    override var userProfilePicture: String? by stored(null)
    override var oldLatitude: Float by stored(0f)
    override var oldLongitude: Float by stored(0f)
    override var schoolName: String? by stored(null)
    override var schoolType: String? by stored(null)
    override var childId: String? by stored(null)
    override var childSchoolId: String? by stored(null)
    override var childAvatar: String? by stored(null)
    override var creatorId: String? by stored(null)
    override var schoolChat: String? by stored(null)
    override var allowStudentsRequests: String? by stored(null)
    override var allowTeachersChangePassword: String? by stored(null)
    override var usersUploadEportfolios: String? by stored(null)
    override var studentsChangePhoneNumber: String? by stored(null)
    override var studentsChangeEmail: String? by stored(null)
    override var studentsChangeProfilePic: String? by stored(null)
    override var allowStudentsChangePassword: String? by stored(null)
    override var allowOthersChangePassword: String? by stored(null)
    override var deliveredOrdersUrl: String? by stored(null)
    override var financialClaimsUrl: String? by stored(null)
    override var claimsInvoicesUrl: String? by stored(null)
    override var canteensUrl: String? by stored(null)
    override var feesDetailsUrl: String? by stored(null)
    override var weakPassword: String? by stored(null)
    override var allowParentAccessToSmartClass: String? by stored(null)
    override var enablePaymentOnStudent: Int? by stored(null)
    override var erpEnable: Boolean? by stored(null)
    override var schools: String? by stored(null)
    override var enableEdumall: String? by stored(null)
    /**
     * uuid and language are the two keys deletePrefsData keeps.
     */
    override var uuid: String? by stored(null)
    override var language: String? by stored(null)
    override var checkedLocationPermission: Boolean by stored(false)
    override var blockedTime: String? by stored(null)
    override var isBlocked: Boolean by stored(false)
    override var isOfflineMode: Boolean by stored(false)
    /**
     * Unlike the other flags, this one defaults to true. It reads true until false is stored, and
     * again after deletePrefsData removes the key.
     */
    override var mustCheckDeletedAttachment: Boolean by stored(true)
    override var isCurrentSemester: Boolean by stored(false)
    override var switchSchoolName: String? by stored(null)
    override var otp: Otp? by stored(null)
    override var notificationEnabled: Boolean by stored(false)
    override var showRatingDialog: Boolean by stored(false)
    override var ratingPoints: String? by stored(null)
    /**
     * The reified TypeToken keeps the element type, so Gson reads back RatingOption objects rather
     * than generic maps.
     */
    override var feedbackOptions: List<RatingOption>? by stored(null)
    override var isWarningMessageShowed: String? by stored(null)
    override var clickerKeyIdentificationMode: String? by stored(null)
    override var isAssessmentBlocked: String? by stored(null)
    override var studentId: String? by stored(null)
    override var studentsCreateDiscussions: String? by stored(null)

    /**
     * Signs the user out: every value goes but the chosen language and the device's uuid.
     */
    override fun deletePrefsData() {
        // One editor collects every removal so they are applied together.
        val editor = preferences.edit()
        // ::language.name gives "language", the same key the delegate uses, so the kept keys
        // follow any rename.
        preferences.all.keys.filter { it != ::language.name && it != ::uuid.name }
            .forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * inline and reified are needed so each TypeToken captures the real T at its call site;
     * otherwise the type would be erased.
     */
    private inline fun <reified T> stored(default: T) = object : ReadWriteProperty<Any, T> {
        private val type = object : TypeToken<T>() {}.type

        // A missing key gives null from getString, and stored JSON "null" parses to null; both
        // fall back to the default.
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            preferences.getString(property.name, null)?.let { gson.fromJson<T>(it, type) } ?: default

        // A null value is written as the string "null" rather than removing the key.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            preferences.edit().putString(property.name, gson.toJson(value, type)).apply()
        }
    }

    private companion object {
        const val PREFS_NAME = "dratelin_prefs"
    }
}
