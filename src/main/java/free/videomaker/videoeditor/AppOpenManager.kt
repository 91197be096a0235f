package free.videomaker.videoeditor

import android.app.Application

/**
 * Would show an app-open ad when the app comes to the foreground. No ad unit is set up in this
 * build, so it only keeps the application it was made for.
 */
class AppOpenManager(private val myApplication: Application)
