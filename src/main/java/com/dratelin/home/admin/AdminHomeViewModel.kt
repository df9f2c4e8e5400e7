/*
 * Holds the admin home's two remote loads as LiveData. One instance is shared by HomeFragment and
 * its SMS usage child through the parent fragment's ViewModelStore.
 */
package com.dratelin.home.admin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.models.home.admin.Statistic
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.home.HomeRepository
import javax.inject.Inject

/**
 * The admin home's state, shared with its SMS usage part: the school's content statistics and SMS
 * usage.
 */
class AdminHomeViewModel(homeRepository: HomeRepository) : BaseViewModel() {

    /**
     * Loads when first observed. Once the block completes, later observers get the stored value
     * without a new request.
     */
    val contentStatistics: LiveData<Resource<BaseWrapper<List<Statistic>>>> =
        liveData { emit(tryResource { homeRepository.getContentStatistics() }) }

    val smsUsage: LiveData<Resource<BaseWrapper<SmsUsage>>> =
        liveData { emit(tryResource { homeRepository.getSchoolSmsUsage() }) }
}

/** Creates [AdminHomeViewModel] with its repository. */
class AdminHomeViewModelFactory @Inject constructor(
    private val homeRepository: HomeRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast is unchecked, so any request through this factory yields
     * an AdminHomeViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdminHomeViewModel(homeRepository) as T
}
