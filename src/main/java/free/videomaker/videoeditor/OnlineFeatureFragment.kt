/*
 * Shows a fragment whose layout holds a VideoView that plays the video at the Uri passed to
 * getInstance. getInstance stores a text resource, an image resource and the Uri in the arguments
 * bundle, which survives fragment recreation. onViewCreated reads them back and starts playback
 * once the view exists.
 */
package free.videomaker.videoeditor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.fragment.app.Fragment

class OnlineFeatureFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_online_feature, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, such as when the fragment is created by the plain constructor, the
        // video view is left empty.
        if (arguments != null) {
            requireArguments().getInt(TEXT_RESOURCE_ARG)
            requireArguments().getInt(IMAGE_RESOURCE_ARG)
            val uri = requireArguments().getParcelable<Uri>(URI_RESOURCE_ARG)
            // Looking the view up through requireView is valid here because onCreateView has
            // already returned it.
            requireView().findViewById<VideoView>(R.id.video).setVideoURI(uri)
            requireView().findViewById<VideoView>(R.id.video).start()
        }
    }

    companion object {
        private const val TEXT_RESOURCE_ARG = "text_resource_arg"
        private const val IMAGE_RESOURCE_ARG = "image_resource_arg"
        private const val URI_RESOURCE_ARG = "uri_resource_arg"

        fun getInstance(textResource: Int, imageResource: Int, uri: Uri): OnlineFeatureFragment {
            val args = Bundle()
            args.putInt(TEXT_RESOURCE_ARG, textResource)
            args.putInt(IMAGE_RESOURCE_ARG, imageResource)
            args.putParcelable(URI_RESOURCE_ARG, uri)
            val fragment = OnlineFeatureFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
