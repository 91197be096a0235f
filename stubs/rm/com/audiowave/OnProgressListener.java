// Stand-in for the audiowave library's OnProgressListener (rm.com.audiowave), which no Maven registry serves:
// told about touches on AudioWaveView, progress in percent (0..100).
package rm.com.audiowave;

public interface OnProgressListener {
    void onStartTracking(float progress);

    void onStopTracking(float progress);

    void onProgressChanged(float progress, boolean fromUser);
}
