/*
 * Exposes the stored user as LiveData and runs the personal screen's profile edit and picture
 * upload on the IO dispatcher. Each edit returns its own new LiveData that emits loading on, the
 * wrapped result, then loading off. getRemoteUser hands nothing back; a refreshed user reaches
 * observers only through user, which collects the local store.
 */
package com.dratelin.profile.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.profile.ProfileRepository
import com.dratelin.data.repositories.user.UserRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The signed-in user as stored on the device, and the changes the personal screen sends for them.
 */
class PersonalViewModel internal constructor(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /** Follows the stored user, so a reload from the server shows at once. */
    val user: LiveData<User?> = liveData(Dispatchers.IO) {
        // Only the first stored user is emitted, and an empty list emits null.
        userRepository.getLocalUser().collect { emit(it.firstOrNull()) }
    }

    /**
     * Read from the preferences on every access, not cached.
     */
    val userId: String?
        get() = prefs.userId

    fun updateProfile(
        countryId: String, address: String, cityId: String, bio: String, email: String, phone: String, password: String
    ): LiveData<Resource<*>> = request {
        profileRepository.editUserProfile(countryId, address, cityId, bio, email, phone, password)
    }

    /** Fetches the user again; the repository stores it, which [user] then shows. */
    fun getRemoteUser() {
        // The Resource that tryResource returns is discarded, so a failed fetch leaves user
        // unchanged. viewModelScope cancels the call when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { tryResource { userRepository.getUserInfo() } }
    }

    fun changeUserProfilePicture(path: String, mimeType: String): LiveData<Resource<*>> = request {
        // The file is sent under the form field "image" with its own file name, and its type comes
        // from the mimeType string passed in.
        val file = File(path)
        profileRepository.changeUserProfilePicture(
            listOf(MultipartBody.Part.createFormData("image", file.name, RequestBody.create(MediaType.parse(mimeType), file)))
        )
    }

    /** Shows the loading state around [call] and gives its result. */
    private fun request(call: suspend () -> Any?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // Observers get three emissions per call in this order, so the loading indicator is hidden
        // only after the result has arrived.
        emit(Resource.Loading(show = true))
        emit(tryResource(call))
        emit(Resource.Loading(show = false))
    }
}

/**
 * create ignores modelClass and always builds PersonalViewModel; the unchecked cast holds only
 * when a PersonalViewModel is requested.
 */
internal class PersonalViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PersonalViewModel(profileRepository, userRepository, prefs) as T
}
