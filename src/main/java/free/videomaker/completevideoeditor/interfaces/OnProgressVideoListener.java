/*
 * Callback interface that receives a time position, its maximum and a scale factor.
 */
package free.videomaker.completevideoeditor.interfaces;

public interface OnProgressVideoListener {

    void updateProgress(int time, int max, float scale);
}
