package free.videomaker.videoeditor

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import free.videomaker.completevideoeditor.Firebase.NotificationHelper

/**
 * Records the screen, with the microphone's sound, into the file it is started with. The platform
 * hands out a screen capture only while a foreground service of type mediaProjection runs, so the
 * recording lives here from HomeFragment's first tap until its second one stops the service.
 */
class ScreenRecordService : Service() {

    var projection: MediaProjection? = null
    var recorder: MediaRecorder? = null
    var virtualDisplay: VirtualDisplay? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The foreground comes first: before it, the platform refuses the projection.
        startForeground(2, NotificationHelper.buildNotification(this, getString(R.string.app_name), getString(R.string.home_recording)))

        val metrics = resources.displayMetrics
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setOutputFile(intent.getStringExtra(EXTRA_PATH))
        mediaRecorder.setVideoSize(metrics.widthPixels, metrics.heightPixels)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setVideoFrameRate(30)
        mediaRecorder.setVideoEncodingBitRate(8_000_000)
        mediaRecorder.prepare()
        recorder = mediaRecorder

        val projectionManager = getSystemService(MediaProjectionManager::class.java)
        val mediaProjection = projectionManager.getMediaProjection(
            intent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED),
            intent.getParcelableExtra(EXTRA_DATA)!!
        )
        projection = mediaProjection
        // The platform wants a callback before the capture starts; when it ends the capture, the
        // recording ends with it.
        mediaProjection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                stopSelf()
            }
        }, null)
        virtualDisplay = mediaProjection.createVirtualDisplay(
            "ScreenRecord", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.surface, null, null
        )
        mediaRecorder.start()
        recording.value = true
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Stopping the recorder writes the end of the file, so it plays once the service is gone.
        recorder?.stop()
        recorder?.release()
        virtualDisplay?.release()
        projection?.stop()
        recording.value = false
        super.onDestroy()
    }

    companion object {
        const val EXTRA_RESULT_CODE = "resultCode"
        const val EXTRA_DATA = "data"
        const val EXTRA_PATH = "path"

        /** True from the recorder's start until the service is stopped. */
        val recording = MutableLiveData(false)
    }
}
