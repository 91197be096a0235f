/*
 * A settings screen whose four rows each start one action when tapped: a rating prompt, a feedback
 * email, or an in-app page for the privacy policy or the terms of use. The layout is inflated in
 * onCreateView, and the listeners are attached in onViewCreated once the rows exist. The two page
 * rows share openPage, which resolves the title string and passes it with the address to
 * WebViewActivity.
 */
package free.videomaker.videoeditor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import free.videomaker.completevideoeditor.Feedback.DialogUtil
import free.videomaker.completevideoeditor.Feedback.FeedbackUtils
import free.videomaker.completevideoeditor.utility.Constants
import free.videomaker.videoeditor.R
import free.videomaker.videoeditor.WebViewActivity

/**
 * Rate us, feedback, and the privacy policy and terms of use pages.
 */
class SettingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.setting_rate_us).setOnClickListener {
            DialogUtil.rateUS(requireContext(), null)
        }
        view.findViewById<View>(R.id.setting_feedback).setOnClickListener {
            FeedbackUtils.startFeedbackEmail(requireContext())
        }
        view.findViewById<View>(R.id.setting_privacy_policy).setOnClickListener {
            openPage(R.string.subscription_privacy_policy, Constants.PRIVACY_POLICY)
        }
        view.findViewById<View>(R.id.setting_terms_of_use).setOnClickListener {
            openPage(R.string.subscription_terms_of_use, Constants.TERMS_OF_USE)
        }
    }

    /**
     * title is a string resource id; it is turned into text here so that WebViewActivity receives
     * the words, not the number.
     */
    private fun openPage(title: Int, url: String) {
        startActivity(WebViewActivity.getIntent(requireContext(), getString(title), url))
    }
}
