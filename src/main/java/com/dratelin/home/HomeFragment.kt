/*
 * Builds the home tab from the stored user role. onCreateView inflates that role's layout and
 * keeps its binding; onViewCreated then creates the role's view model, if the role has one. For
 * the admin role it also fills the statistics list and adds the SMS usage child fragment. Both
 * steps read prefs.userRole, which must give the same role each time.
 */
package com.dratelin.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratelin.core.custom.adapters.BindingListAdapter
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.admin.Statistic
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.prefs.Prefs
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.admin.AdminHomeViewModelFactory
import com.dratelin.home.admin.smsusage.AdminHomeSchoolSmsUsageFragment
import com.dratelin.home.databinding.FragmentAdminHomeBinding
import com.dratelin.home.databinding.RowContentStatisticsBinding
import com.dratelin.home.schoolmanager.SchoolManagerHomeViewModel
import com.dratelin.home.schoolmanager.SchoolManagerHomeViewModelFactory
import com.dratelin.home.schoolowner.SchoolOwnerHomeViewModel
import com.dratelin.home.schoolowner.SchoolOwnerHomeViewModelFactory
import javax.inject.Inject

/**
 * The main screen's home tab: the signed-in role's dashboard, through its home binding.
 */
class HomeFragment : BaseFragment() {

    /**
     * homeLayout reads this in onCreateView, so it must be injected before the view is created.
     */
    @Inject
    internal lateinit var prefs: Prefs

    @Inject
    lateinit var adminHomeViewModelFactory: AdminHomeViewModelFactory

    @Inject
    internal lateinit var schoolManagerHomeViewModelFactory: SchoolManagerHomeViewModelFactory

    @Inject
    internal lateinit var schoolOwnerHomeViewModelFactory: SchoolOwnerHomeViewModelFactory

    /** The role's home binding. */
    var binding: ViewDataBinding? = null
        private set

    /** The role's home view model, for the roles that have one. */
    var viewModel: ViewModel? = null
        private set

    /**
     * The !! throws if inflation gives no binding. The binding is stored before its root is
     * returned, so onViewCreated can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, homeLayout(), container, false)!!
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the admin, school manager and school owner roles get a view model; for every other
        // role it stays null.
        viewModel = when (prefs.userRole) {
            // The provider is scoped to this fragment. The SMS usage child asks its parent
            // fragment for AdminHomeViewModel, so it gets this same instance.
            UserRole.ADMIN -> ViewModelProvider(this, adminHomeViewModelFactory)[AdminHomeViewModel::class.java]
                .also { showAdminHome(it, savedInstanceState) }
            UserRole.SCHOOL_MANAGER ->
                ViewModelProvider(this, schoolManagerHomeViewModelFactory)[SchoolManagerHomeViewModel::class.java]
            UserRole.SCHOOL_OWNER ->
                ViewModelProvider(this, schoolOwnerHomeViewModelFactory)[SchoolOwnerHomeViewModel::class.java]
            else -> null
        }
    }

    private fun showAdminHome(viewModel: AdminHomeViewModel, savedInstanceState: Bundle?) {
        // The cast holds only when homeLayout picked fragment_admin_home, that is, when the role
        // was ADMIN in both calls.
        val adminBinding = binding as FragmentAdminHomeBinding
        adminBinding.recyclerViewAdminHomeContentStatistics.layoutManager = LinearLayoutManager(requireContext())
        // Each emission replaces the whole adapter. If element gives null or the wrapper's data is
        // null, orEmpty makes an empty list, so zero rows show.
        viewModel.contentStatistics.observe(viewLifecycleOwner) { resource ->
            adminBinding.recyclerViewAdminHomeContentStatistics.adapter = BindingListAdapter(
                resource.element<BaseWrapper<List<Statistic>>>()?.data.orEmpty(),
                RowContentStatisticsBinding::inflate
            ) { statistics = it }
        }
        // After recreation, the child fragment manager restores the SMS usage fragment itself, so
        // it is added only when there is no saved state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.frame_layout_admin_home_sms_usage, AdminHomeSchoolSmsUsageFragment())
                .commit()
        }
    }

    /**
     * Maps the role to its layout, e.g. DRIVER gives fragment_bus_supervisor_home; any role not
     * listed falls to fragment_other_roles_home.
     */
    private fun homeLayout(): Int = when (prefs.userRole) {
        UserRole.ADMIN -> R.layout.fragment_admin_home
        UserRole.TEACHER -> R.layout.fragment_teacher_home
        UserRole.STUDENT -> R.layout.fragment_student_home
        UserRole.GUARDIAN -> R.layout.fragment_guardian_home
        UserRole.DRIVER -> R.layout.fragment_bus_supervisor_home
        UserRole.ADVISER -> R.layout.fragment_adviser_home
        UserRole.SCHOOL_MANAGER -> R.layout.fragment_school_manager_home
        UserRole.SCHOOL_OWNER -> R.layout.fragment_school_owner_home
        else -> R.layout.fragment_other_roles_home
    }
}
