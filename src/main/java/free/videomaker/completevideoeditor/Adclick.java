/*
 * Callback interface with one method, onclicl, for implementers.
 */
package free.videomaker.completevideoeditor;

public interface Adclick {
    void onclicl();
}
