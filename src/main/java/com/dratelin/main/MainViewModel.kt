package com.dratelin.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.importantlink.ImportantLink
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import com.dratelin.data.models.user.ProgramAcademy
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The main screen's state: the signed-in role's drawer menus and graph, the user and the school's
 * settings and links, and the offline videos the server has deleted.
 */
internal class MainViewModel(
    private val prefs: Prefs,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val offlineVideosRepository: OfflineVideosRepository
) : BaseViewModel() {

    /** The role's drawer menu, by resource name. */
    val navigationViewMenu: String
        get() = "menu_activity_main_${roleMenuName()}_navigation_view"

    /** The drawer's actions menu, for the roles that have one. */
    val navigationViewActionsMenu: String? =
        "menu_activity_main_actions_navigation_view".takeIf { canShowActionMenu() }

    /** The navigation graph of the main screen, by resource name. */
    val navigationViewNavigationResource: String = "navigation_activity_main"

    var importantLinks: List<ImportantLink> = emptyList()
        private set

    val userInfo: LiveData<Resource<BaseWrapper<User>>> =
        liveData { emit(tryResource { userRepository.getUserInfo() }) }

    val schoolSettings: LiveData<Resource<BaseWrapper<SchoolSettings>>> =
        liveData { emit(tryResource { userRepository.getSchoolSettings() }) }

    val eduMallLink: LiveData<Resource<BaseWrapper<String>>> =
        liveData { emit(tryResource { settingsRepository.getEduMallLink() }) }

    private fun roleMenuName(): String = when (prefs.userRole) {
        UserRole.STUDENT -> "student"
        UserRole.GUARDIAN -> "guardian"
        UserRole.TEACHER -> "teacher"
        UserRole.ADMIN -> "admin"
        UserRole.DRIVER -> "driver"
        else -> "other_roles"
    }

    /** Teachers and admins can switch the drawer to the actions menu. */
    fun canShowActionMenu(): Boolean =
        prefs.userRole == UserRole.TEACHER || prefs.userRole == UserRole.ADMIN

    fun getPreviousContentStatus(): Boolean = prefs.isPreviousContent

    /** Switches between the previous and the current courses' content. */
    fun setPreviousContentStatus() {
        prefs.isPreviousContent = !prefs.isPreviousContent
    }

    /** A teacher who switched to another role. */
    fun wasTeacherRole(): Boolean =
        prefs.previousUserRole == UserRole.TEACHER && prefs.userRole != UserRole.TEACHER

    fun isGlobalSchool(): Boolean = prefs.schoolType.equals(GLOBAL_SCHOOL, ignoreCase = true)

    fun isAssessmentBlocked(): Boolean = prefs.isAssessmentBlocked == BLOCKED

    fun isBlockedCallChild(): Boolean = prefs.isBlocked

    fun getImportantLinks(): LiveData<Resource<BaseWrapper<List<ImportantLink>>>> = liveData {
        val resource = tryResource { userRepository.getImportantLinks() }
        importantLinks = resource.element<BaseWrapper<List<ImportantLink>>>()?.data.orEmpty()
        emit(resource)
    }

    fun getProgramAcademyLink(): LiveData<Resource<BaseWrapper<ProgramAcademy>>> =
        liveData { emit(tryResource { userRepository.getProgramAcademyLink() }) }

    fun successPartnerVisibilitySettings(): LiveData<Resource<BaseWrapper<SocialLoginRestrictionSettings>>> =
        liveData { emit(tryResource { settingsRepository.getSocialLoginRestrictionSettings() }) }

    fun updateNotificationStatus(uuid: String, event: String?) {
        viewModelScope.launch { tryResource { settingsRepository.updateNotificationStatus(uuid, event) } }
    }

    fun saveAnnouncementNotificationData(notificationId: String, targetApp: String?) {
        viewModelScope.launch {
            tryResource { settingsRepository.saveAnnouncementNotificationData(notificationId, targetApp) }
        }
    }

    /** The saved offline videos' ids, read at once. */
    fun getVideosIds(): List<String> = runBlocking { offlineVideosRepository.getVideosIds().first() }

    fun checkDeletedAttachment(ids: List<String>): LiveData<Resource<BaseWrapper<List<DeletedAttachment>>>> =
        liveData { emit(tryResource { offlineVideosRepository.checkDeletedAttachment(ids) }) }

    fun deleteVideo(id: String) {
        viewModelScope.launch { offlineVideosRepository.deleteVideo(id) }
    }

    companion object {
        private const val GLOBAL_SCHOOL = "global"
        private const val BLOCKED = "1"
    }
}

/** Creates [MainViewModel] with its repositories. */
internal class MainViewModelFactory @Inject constructor(
    private val prefs: Prefs,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val offlineVideosRepository: OfflineVideosRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainViewModel(prefs, userRepository, settingsRepository, offlineVideosRepository) as T
}
