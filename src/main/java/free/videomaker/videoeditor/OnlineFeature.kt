package free.videomaker.videoeditor

import android.net.Uri

/**
 * One page of the subscription screen: its text, its image and the video it plays.
 */
data class OnlineFeature(val textResource: Int, val imageResource: Int, val uri: Uri)
