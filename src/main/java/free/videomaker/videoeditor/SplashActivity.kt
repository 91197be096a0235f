package free.videomaker.videoeditor

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import free.videomaker.videoeditor.ui.HomeActivity

/**
 * The launcher: opens the home screen and closes, so back from home leaves the app.
 */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
