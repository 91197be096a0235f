/*
 * Sets up multidex, the ad SDKs, the app-open ad manager, Glide's view tag id and Fresco once,
 * when the process creates the Application. It keeps the premium flag and the app-open manager in
 * the companion so any code can reach them without an instance.
 */
package free.videomaker.completevideoeditor

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.bumptech.glide.request.target.ViewTarget
import com.facebook.ads.AudienceNetworkAds
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.ads.MobileAds

import free.videomaker.videoeditor.AppOpenManager
import free.videomaker.videoeditor.R

class VideoApplication : Application() {



    // Every instance reads and writes the one flag in the companion, so a purchase counts app-wide.
    var isPremium: Boolean
        get() = premium
        set(value) {
            premium = value
        }


    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        MobileAds.initialize(this)
        appOpenManager = AppOpenManager(this)
        AudienceNetworkAds.initialize(this)
        // Glide stores its request on views under this id, which leaves the default view tag free
        // for app code.
        ViewTarget.setTagId(R.id.glide_tag)
        Fresco.initialize(this)
    }


    companion object {
        var appOpenManager: AppOpenManager? = null
        private var premium: Boolean = false
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }
}
