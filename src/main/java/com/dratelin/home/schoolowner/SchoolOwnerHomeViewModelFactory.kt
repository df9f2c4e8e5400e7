/*
 * Gives the school owner home its own view model type, which adds nothing to SchoolHomeViewModel.
 * The injectable factory hands the shared SchoolHomeViewModelFactory a lambda that builds that
 * view model from the injected application, user repository and prefs.
 */
package com.dratelin.home.schoolowner

import android.app.Application
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.home.SchoolHomeViewModel
import com.dratelin.home.SchoolHomeViewModelFactory
import javax.inject.Inject

internal class SchoolOwnerHomeViewModel(application: Application, userRepository: UserRepository, prefs: Prefs) :
    SchoolHomeViewModel(application, userRepository, prefs)

internal class SchoolOwnerHomeViewModelFactory @Inject constructor(
    application: Application,
    userRepository: UserRepository,
    prefs: Prefs
) : SchoolHomeViewModelFactory({ SchoolOwnerHomeViewModel(application, userRepository, prefs) })
