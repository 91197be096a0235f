/*
 * Builds timestamp-named paths for new video (.mp4) and audio (.mp3) files under a temp directory
 * on external storage. getDir chooses the base path by API level and creates it. The folder
 * helpers add a Videos or Audios segment, and the file getters create that subfolder before
 * joining it with a name from generateNewRawFile. Only directories are created here; the returned
 * files themselves are not.
 */
package free.videomaker.videoeditor.utils

import android.content.Context
import android.os.Build
import android.os.Environment

import java.io.File
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

object FileUtils {

    /**
     * @return {External Storage}/Android/data/{Package Name}/files/video Editor/temp on Android Q and above,
     * otherwise {External Storage}/video Editor/temp
     */
    fun getDir(context: Context): File {

        val dir: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(context.getExternalFilesDir("video Editor").toString() + "/temp")
        } else {
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "video Editor/temp")
        }

        if (!dir.exists()) {
            // mkdirs also creates missing parent directories, which mkdir alone cannot do.
            dir.mkdir()
            dir.mkdirs()
        }
        return dir
    }

    fun getVideoFolder(context: Context): String {
        return getDir(context).toString() + File.separator + "Videos" + File.separator
    }

    fun getAudioFolder(context: Context): String {
        return getDir(context).toString() + File.separator + "Audios" + File.separator
    }

    fun getNewAudioFile(context: Context): File {
        val audios = File(getAudioFolder(context))
        if (!audios.exists()) {
            // mkdir succeeds only because getDir has already created the parent directory.
            audios.mkdir()
        }
        val fileName = generateNewRawFile()
        return File(audios, fileName + ".mp3")
    }

    fun getRecordingsFolder(context: Context): File {
        val folder = File(getVideoFolder(context))
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    /**
     * Names have one-second resolution, so two calls within the same second return the same name.
     */
    fun generateNewRawFile(): String? {
        val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val date = Date(System.currentTimeMillis())
        val rawDate = format.format(date)
        return rawDate.replace(" ", "")
    }

    fun getNewVideoFile(context: Context): File {
        return File(getRecordingsFolder(context), generateNewRawFile() + ".mp4")
    }
}
