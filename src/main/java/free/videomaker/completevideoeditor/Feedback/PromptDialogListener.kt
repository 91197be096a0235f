/*
 * Empty open hooks let callers override only the dialog buttons they care about.
 */
package free.videomaker.completevideoeditor.Feedback

abstract class PromptDialogListener {
    open fun onNegativeButtonClicked() {}
    open fun onPositiveButtonClicked() {}
    open fun onCancelClicked() {}
}
