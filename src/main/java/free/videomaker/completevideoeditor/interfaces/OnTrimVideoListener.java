/*
 * Callback interface that reports a trimmed result Uri, a cancellation, an error message, that the
 * video is prepared, and that trimming has started.
 */
package free.videomaker.completevideoeditor.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(final Uri uri);

    void cancelAction();

    void onError(final String message);

    public void onVideoPrepared();

    public void onTrimStarted();
}
