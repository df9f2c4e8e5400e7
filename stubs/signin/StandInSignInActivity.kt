// Stand-in for the app's sign-in screen (the action com.dratelin.splash.SplashActivity), which is
// not in this program: the app leaves for it when the session ends; it shows the error body given.
package signin

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class StandInSignInActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("error") })
    }
}
