/*
 * Shows the school's SMS usage from the admin view model shared with the parent HomeFragment, and
 * saves a screenshot of its own view when the button is tapped. The Dagger module takes that view
 * model from the parent fragment's store, so this fragment must already be a child fragment when
 * it is injected.
 */
package com.dratelin.home.admin.smsusage

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.admin.AdminHomeViewModelFactory
import com.snapics.screenshot.Screenshot
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Inject

/**
 * The admin home's part that shows the school's SMS usage, which the admin can save as a
 * screenshot.
 */
class AdminHomeSchoolSmsUsageFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AdminHomeViewModel

    @Inject
    lateinit var screenshot: Screenshot

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_admin_home_school_sms_usage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usageText = ViewCompat.requireViewById<TextView>(view, R.id.text_view_admin_home_sms_usage)
        viewModel.smsUsage.observe(viewLifecycleOwner) { resource ->
            val sms = resource.element<BaseWrapper<SmsUsage>>()?.data
            // For example, used 12 and total null format as 12 and 0. With no data, an error
            // resource shows its message, and any other resource sets the text to null.
            usageText.text = if (sms != null) getString(R.string.home_sms_usage, sms.used ?: 0, sms.total ?: 0)
            else (resource as? Resource.Error<*>)?.error?.message
        }
        ViewCompat.requireViewById<View>(view, R.id.button_admin_home_sms_usage_screenshot).setOnClickListener {
            // This is the app-specific pictures directory. The file name is fixed, so each save
            // aims at the same path.
            val pictures = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = screenshot.save(view, File(pictures, SCREENSHOT_FILE))
            Toast.makeText(requireContext(), getString(R.string.home_sms_usage_screenshot_saved, file.path), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val SCREENSHOT_FILE = "school_sms_usage.png"
    }
}

/** The SMS usage part's view model, the one of the admin home it is in, and its screenshot taker. */
@Module
object AdminHomeSchoolSmsUsageFragmentModule {

    /**
     * requireParentFragment throws when there is no parent. A provider keyed by the parent returns
     * that parent's existing AdminHomeViewModel rather than a new one.
     */
    @Provides
    fun provideViewModel(fragment: AdminHomeSchoolSmsUsageFragment, factory: AdminHomeViewModelFactory): AdminHomeViewModel =
        ViewModelProvider(fragment.requireParentFragment(), factory)[AdminHomeViewModel::class.java]

    /**
     * A new Screenshot is built for each injection.
     */
    @Provides
    fun provideScreenshot(): Screenshot = Screenshot()
}
