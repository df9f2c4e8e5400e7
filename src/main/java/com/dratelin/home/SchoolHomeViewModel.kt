/*
 * Base for the school manager and owner home view models, plus a factory base that builds whatever
 * view model its lambda makes.
 */
package com.dratelin.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.user.UserRepository

/** The home of a school's manager or owner: the signed-in user and the school. */
internal abstract class SchoolHomeViewModel(
    application: Application,
    userRepository: UserRepository,
    prefs: Prefs
) : AndroidViewModel(application) {

    /**
     * The request runs once the first observer is active, and its result is emitted as one
     * Resource built by tryResource.
     */
    val user: LiveData<Resource<BaseWrapper<User>>> = liveData { emit(tryResource { userRepository.getUserInfo() }) }

    /**
     * Read once at construction, so a later change to the stored school name is not seen here.
     */
    val schoolName: String? = prefs.schoolName
}

/** Creates the view model that [create] gives. */
internal abstract class SchoolHomeViewModelFactory(private val newViewModel: () -> ViewModel) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = newViewModel() as T
}
