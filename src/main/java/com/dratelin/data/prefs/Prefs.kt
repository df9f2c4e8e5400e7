/*
 * Declares the app's persisted session state: login flag, roles, tokens, school and semester
 * selection, school feature switches held as nullable strings, cached URLs, location, rating and
 * offline flags. Callers read and write the properties directly. deletePrefsData is the one wipe
 * operation, and RefreshTokenInterceptor calls it on a 401 before restarting at splash.
 * GeneralInterceptor reads language with !! on every request, so it has to be set before the first
 * network call. Only ar, en, ur and fr add a language header.
 */
package com.dratelin.data.prefs

import com.dratelin.data.models.rating.RatingOption
import com.dratelin.data.models.user.Otp
import com.dratelin.data.models.user.UserRole

/**
 * Prefs is interface that represent the values the app persists as preferences
 *
 * @property authenticationToken to save authentication token of user
 *
 */
internal interface Prefs {

    /**
     * Non-null like the other Boolean flags here, so an implementation has to return a default
     * when nothing is stored yet.
     */
    var isLoggedIn: Boolean

    var mainRole: UserRole?

    var previousUserRole: UserRole?

    var userRole: UserRole?

    var authenticationToken: String?

    var schoolToken: String?

    var semesterToken: String?

    var chatPagination: String?

    var functionNamesList: String?

    var userId: String?

    var semesterId: String?

    var selectedSchoolId: String?

    var schoolId: String?

    var selectedSemesterId: String?

    var currentSemesterId: String?

    var isUploading: Boolean

    var isPreviousContent: Boolean

    var isFromSideMenuMailbox: Boolean

    var userFullName: String?

    var userStatus: String?

    var isFromCPay: Boolean

    var selectedFilters: String?

    var filters: String?

    var userProfilePicture: String?

    var oldLatitude: Float

    /**
     * Latitude and longitude are non-null Floats, so an empty store cannot be told apart from
     * whatever default the implementation returns.
     */
    var oldLongitude: Float

    var schoolName: String?

    var schoolType: String?

    var childId: String?

    var childSchoolId: String?

    var childAvatar: String?

    var creatorId: String?

    var schoolChat: String?

    var allowStudentsRequests: String?

    var allowTeachersChangePassword: String?

    var usersUploadEportfolios: String?

    var studentsChangePhoneNumber: String?

    var studentsChangeEmail: String?

    var studentsChangeProfilePic: String?

    var allowStudentsChangePassword: String?

    var allowOthersChangePassword: String?

    var deliveredOrdersUrl: String?

    var financialClaimsUrl: String?

    var claimsInvoicesUrl: String?

    var canteensUrl: String?

    var feesDetailsUrl: String?

    var weakPassword: String?

    var allowParentAccessToSmartClass: String?

    var enablePaymentOnStudent: Int?

    var erpEnable: Boolean?

    var schools: String?

    var enableEdumall: String?

    var uuid: String?

    var language: String?

    var checkedLocationPermission: Boolean

    var blockedTime: String?

    var isBlocked: Boolean

    var isOfflineMode: Boolean

    var mustCheckDeletedAttachment: Boolean

    var isCurrentSemester: Boolean

    var switchSchoolName: String?

    var otp: Otp?

    var notificationEnabled: Boolean

    var showRatingDialog: Boolean

    var ratingPoints: String?

    var feedbackOptions: List<RatingOption>?

    var isWarningMessageShowed: String?

    var clickerKeyIdentificationMode: String?

    var isAssessmentBlocked: String?

    var studentId: String?
    var studentsCreateDiscussions: String?

    fun deletePrefsData()
}
