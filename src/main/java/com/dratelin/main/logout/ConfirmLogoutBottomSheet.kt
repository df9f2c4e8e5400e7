/*
 * Bottom sheet that confirms a logout. Its confirm button deletes the local user and the
 * preferences data, starts the splash action inside this app's package, and then finishes the
 * activity's task affinity. Its cancel button only dismisses it. However the sheet closes, the
 * callback passed to show runs from onDismiss.
 */
package com.dratelin.main.logout

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.main.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Asks before logging out. Logging out forgets the session and the stored user, then leaves the
 * app's screens for sign-in.
 */
class ConfirmLogoutBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var prefs: Prefs

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Only show sets this. A sheet that the fragment manager recreates from saved state comes back
     * with it null, so onDismiss then runs nothing.
     */
    private var onDismiss: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.bottom_sheet_confirm_logout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button_bottom_sheet_confirm_logout)?.setOnClickListener {
            logout()
        }
        view.findViewById<View>(R.id.button_bottom_sheet_confirm_logout_cancel)?.setOnClickListener {
            dismiss()
        }
    }

    private fun logout() {
        val activity = requireActivity()
        // Runs on the activity's lifecycleScope, not the sheet's, so the work goes on after the
        // sheet is dismissed. The two deletions are called before the new activity is started.
        activity.lifecycleScope.launch {
            userRepository.deleteUserFromLocalDatabase()
            prefs.deletePrefsData()
            // Leaves for the sign-in screen, the action the app opens logged out.
            activity.startActivity(Intent("com.dratelin.splash.SplashActivity").setPackage(activity.packageName))
            // finishAffinity closes this activity and those below it that share its affinity, so
            // pressing back from sign-in cannot return to a logged-in screen.
            activity.finishAffinity()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        private const val TAG = "ConfirmLogoutBottomSheet"

        /** Shows the sheet; [onDismiss] runs when it closes. */
        fun show(fragmentManager: FragmentManager, onDismiss: () -> Unit) {
            ConfirmLogoutBottomSheet().apply { this.onDismiss = onDismiss }.show(fragmentManager, TAG)
        }
    }
}
