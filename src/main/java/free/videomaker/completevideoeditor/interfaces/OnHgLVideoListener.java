/*
 * Callback interface with one method that signals a video has been prepared.
 */
package free.videomaker.completevideoeditor.interfaces;

public interface OnHgLVideoListener {
    void onVideoPrepared();
}
