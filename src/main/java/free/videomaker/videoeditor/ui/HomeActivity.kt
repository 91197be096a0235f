/*
 * Hosts the bottom-navigation shell: each creation first opens SubscriptionActivity on top, then
 * fragments are swapped into fragment_container by the navigation listener or by showFragment,
 * which child fragments call to change screens. No transaction joins the back stack, so Back
 * leaves the activity.
 */
package free.videomaker.videoeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import free.videomaker.videoeditor.R
import free.videomaker.videoeditor.SubscriptionActivity

class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_2)

        // Runs on every onCreate, including a recreation after a configuration change.
        startActivity(Intent(this, SubscriptionActivity::class.java))

        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Returning true marks the tapped item as selected; any other id shows a new HomeFragment.
        bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            val selectedFragment = when (item.itemId) {
                R.id.nav_rec_list -> ListFragment()
                R.id.nav_setting -> SettingFragment()
                else -> HomeFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, selectedFragment)
                .commit()
            true
        }

        // After recreation the fragment manager restores the shown fragment itself, so the default
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, HomeFragment())
                .commit()
        }
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
