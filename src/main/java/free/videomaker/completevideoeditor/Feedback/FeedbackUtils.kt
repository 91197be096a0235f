/*
 * Opens an e-mail chooser for sending feedback. The subject is built from the app label and
 * version name, and the body from device details. startFeedbackEmail calls emailSubject, which
 * uses getApplicationName, and it also calls getDeviceInfo. Both fall back when the package lookup
 * fails.
 */
package free.videomaker.completevideoeditor.Feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import omrecorder.R

/**
 * Opens a feedback e-mail prefilled with app and device details.
 */
@Suppress("DEPRECATION")
object FeedbackUtils {

    /**
     * Returns build details and version numbers
     */
    private fun getDeviceInfo(context: Context): String {
        val osVersion = Build.VERSION.SDK_INT
        val model = Build.MODEL
        val brand = Build.BRAND
        var version = ""
        // Configuration.locales exists from API 24; older systems only have the single locale
        // field.
        @SuppressLint("ObsoleteSdkInt") val country = if (Build.VERSION.SDK_INT >= 24) {
            context.resources.configuration.locales[0].country
        } else {
            context.resources.configuration.locale.country
        }
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // If the lookup fails, version stays empty and the text starts at the Brand line.
            version += "Application Version: " + pInfo.versionName + "\n"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var info = (version + "Brand: " + brand + " (" + model + ")"
                + "\nAndroid API: " + osVersion)
        // trimIndent drops the blank first and last lines and the five-space indent, so this
        // appends "\nCountry: US" and the text reads e.g. "Application Version: 1.2\nBrand: xyz
        // (abc)\nAndroid API: 30\nCountry: US"; an empty country adds no line.
        if (country.isNotEmpty()) info += """
     
     Country: $country
     """.trimIndent()
        return info
    }

    /**
     * Gets the app name and version for subject
     * @param context - Context
     * @return app name and version
     */
    private fun emailSubject(context: Context): String {
        var name: String? = null
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            name = pInfo.versionName
            getApplicationName(context) + " - " + name
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // Without package info the subject is only the app_name string, with no version.
            context.getString(R.string.app_name)
        }
    }

    /**
     * Returns application name
     * @param context - Context
     * @return - Application name
     */
    private fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // labelRes is 0 when the manifest label is literal text rather than a string resource, so
        // the raw label is used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }

    @JvmStatic
    fun startFeedbackEmail(context: Context) {
        // ACTION_SENDTO with a bare mailto: URI limits the choices to apps that handle e-mail.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        emailIntent.run {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))  //email
            putExtra(Intent.EXTRA_SUBJECT, emailSubject(context))
            // Here trimIndent only drops a blank first or last line, since every detail line
            // starts at column zero.
            putExtra(Intent.EXTRA_TEXT, ("---Detail Information---" + getDeviceInfo(context)).trimIndent())
        }


        context.startActivity(Intent.createChooser(emailIntent, "Email via..."))
    }
}
