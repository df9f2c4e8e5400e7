// Stand-in for the app's sign-in, whose screens and service are not in this program: it saves a
// signed-in session through Prefs, as the app reads it when it starts.
package signin

import android.content.Context
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.prefs.PrefsImpl
import java.util.UUID

object StandInSignIn {

    /** Signs [userId] of [schoolName] in as [role]; a guardian may have an active child. */
    fun signIn(context: Context, role: UserRole, userId: String, schoolName: String, childId: String? = null) {
        PrefsImpl(context).apply {
            isLoggedIn = true
            mainRole = role
            userRole = role
            authenticationToken = UUID.randomUUID().toString()
            this.userId = userId
            this.schoolName = schoolName
            this.childId = childId
            language = "en"
        }
    }
}
