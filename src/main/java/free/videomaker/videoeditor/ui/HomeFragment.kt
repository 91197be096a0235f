/*
 * Starts and stops screen recording from the home screen and keeps its label in step with
 * ScreenRecordService.recording. A start tap runs the audio permission check, then asks the system
 * for capture consent through startActivityForResult. Only an accepted result reaches
 * startRecording, which hands the result code, consent intent and a new file path to the service,
 * started as a foreground service. The two shortcut buttons switch the host to ListFragment, so
 * this fragment must be hosted by HomeActivity.
 */
package free.videomaker.videoeditor.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import free.videomaker.videoeditor.R
import free.videomaker.videoeditor.ScreenRecordService
import free.videomaker.videoeditor.utils.FileUtils
import free.videomaker.videoeditor.utils.PermissionUtils

class HomeFragment : Fragment() {

    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    var rec_btn: RelativeLayout? = null
    var mic_btn: RelativeLayout? = null
    var start_rec_btn: ImageView? = null
    var rec_text: TextView? = null
    /**
     * Set on each start tap from the permission check and read right after it.
     */
    private var hasPermissions = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rec_btn = view.findViewById(R.id.rec_btn)
        mic_btn = view.findViewById(R.id.mic_btn)
        start_rec_btn = view.findViewById(R.id.start_rec_btn)
        rec_text = view.findViewById(R.id.rec_text)
        // The label follows the service, however its recording ends.
        ScreenRecordService.recording.observe(viewLifecycleOwner) {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and resume
            // for a new view.
            rec_text!!.setText(if (it) R.string.home_recording else R.string.home_rec_text)
        }

        initListener()

        // The cast throws ClassCastException if another activity hosts this fragment.
        rec_btn!!.setOnClickListener {
            (getActivity() as HomeActivity).showFragment(ListFragment())
        }

        mic_btn!!.setOnClickListener {
            (getActivity() as HomeActivity).showFragment(ListFragment())
        }
    }

    /**
     * Must run after the views are looked up in onViewCreated, since it dereferences start_rec_btn
     * with !!.
     */
    private fun initListener() {

        // A tap while a recording runs stops it. Otherwise, without the permission the request
        // goes out under PERMISSION_REQ_ID_RECORD_AUDIO and the user taps again once it is granted.
        start_rec_btn!!.setOnClickListener {
            // A null value, before the service has ever posted, counts as not recording.
            if (ScreenRecordService.recording.value == true) {
                requireContext().stopService(Intent(requireContext(), ScreenRecordService::class.java))
                return@setOnClickListener
            }
            hasPermissions = PermissionUtils.checkSelfPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO, PermissionUtils.PERMISSION_REQ_ID_RECORD_AUDIO
            )
            if (hasPermissions) {
                startRecordingScreen()
            }
        }
    }

    private fun quickSettings() {

    }

    private fun startRecordingScreen() {
        quickSettings()
        val projectionManager = ContextCompat.getSystemService(
            requireContext(), MediaProjectionManager::class.java
        )
        // If the service is unavailable, a null intent is passed. The request code must match the
        // one checked in onActivityResult.
        startActivityForResult(projectionManager?.createScreenCaptureIntent(), PermissionUtils.SCREEN_RECORD_REQUEST_CODE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling the consent dialog yields a non-OK result, so nothing starts and the label
        // stays unchanged.
        if (requestCode == PermissionUtils.SCREEN_RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startRecording(data, resultCode)
        }
    }

    private fun startRecording(data: Intent?, resultCode: Int) {
        // A new output file is chosen before the service starts, and only its path string goes
        // into the intent.
        val file = FileUtils.getNewVideoFile(requireContext())
        // The service takes the projection once it is in the foreground, as the platform asks.
        val intent = Intent(requireContext(), ScreenRecordService::class.java)
            .putExtra(ScreenRecordService.EXTRA_RESULT_CODE, resultCode)
            .putExtra(ScreenRecordService.EXTRA_DATA, data)
            .putExtra(ScreenRecordService.EXTRA_PATH, file.path)
        // startForegroundService obliges the service to call startForeground soon after it starts,
        // or the system stops it.
        ContextCompat.startForegroundService(requireContext(), intent)
    }
}
