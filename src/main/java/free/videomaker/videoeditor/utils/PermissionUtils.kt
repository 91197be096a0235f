/*
 * Asks for a runtime permission when it is missing and checks whether external storage is mounted.
 */
package free.videomaker.videoeditor.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Environment

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    const val PERMISSION_REQ_ID_RECORD_AUDIO = 22
    const val SCREEN_RECORD_REQUEST_CODE: Int = 777

    fun checkSelfPermission(context: Activity, permission: String, requestCode: Int): Boolean {
        // A false result means a request has only been started, and the outcome arrives later with
        // requestCode.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
            return false
        }

        return true
    }

    fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            return true
        }
        return false
    }
}
