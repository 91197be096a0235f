// Stands in for EpMedia's VideoHandle.OnEditorListener (EpMedia is not served by any registry); EpEditor hands the
// work to ffmpeg and reports here.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress from 0 to 1 */
    void onProgress(float progress);
}
