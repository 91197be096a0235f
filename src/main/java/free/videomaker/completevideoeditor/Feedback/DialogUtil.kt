/*
 * Builds and shows two kinds of dialogs and reports button taps to an optional
 * PromptDialogListener. Both dialogs are cancelable, have no title and use a transparent window
 * background. rateUS uses a fixed rating layout: its star bar sends the user to the store page and
 * its done button counts as a positive answer. prompt takes any layout that holds positiveButton,
 * negativeButton and cross_button ids and maps each of them to one listener hook. Each tap
 * dismisses the dialog first and then calls the hook.
 */
package free.videomaker.completevideoeditor.Feedback

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.iarcuschin.simpleratingbar.SimpleRatingBar

import free.videomaker.completevideoeditor.utility.Fonts_Class
import free.videomaker.videoeditor.R

object DialogUtil {
    @JvmStatic
    fun rateUS(context: Context, callBack: PromptDialogListener?) {

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_rateus, null)
        val dialog = Dialog(context)
        val fonts = Fonts_Class(context)
        // The title feature has to be turned off before setContentView, since Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent drawable lets the layout's own background show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        val rating_bar :  SimpleRatingBar=view.findViewById(R.id.rating)
        val title_txt_d_rate: TextView = view.findViewById(R.id.title_txt_d_rate)
        val done_btn: Button = view.findViewById(R.id.done_btn)
        title_txt_d_rate.typeface = fonts.gotham_book
        done_btn.typeface = fonts.gotham_book
        // A back press closes the dialog without calling any listener hook, because no cancel
        // listener is set.
        dialog.setCancelable(true)
        dialog.show()

        // Any rating change, whatever the value, closes the dialog and opens this app's store
        // page, or says that no store app is there. The callBack is not told about it.
        rating_bar.setOnRatingBarChangeListener { simpleRatingBar, rating, fromUser ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            try {
                // A market: URI is handled only by an installed store app; with none,
                // startActivity throws and the toast is shown instead.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Store Not Found", Toast.LENGTH_SHORT).show()
            }

        }
        done_btn.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // Done is reported as onPositiveButtonClicked; when callBack is null the tap only
            // dismisses the dialog.
            if (callBack != null) {
                callBack.onPositiveButtonClicked()
            }
        }
    }

    @JvmStatic
    fun prompt(context: Context, layout: Int, callBack: PromptDialogListener?) {
        // Any exception while building the dialog, including a missing id in the given layout, is
        // printed and swallowed.
        try {
            val view = LayoutInflater.from(context).inflate(layout, null)

            val dialog: Dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(view)
            dialog.setCancelable(true)
            // The dialog is shown before the ids are looked up, so a layout lacking one of the
            // three ids leaves it on screen with only the listeners set so far.
            dialog.show()

            val positiveButton = view.findViewById<View>(R.id.positiveButton)
            val negativeButton = view.findViewById<View>(R.id.negativeButton)
            val crossBtn: ImageView = view.findViewById<ImageView>(R.id.cross_button)

            positiveButton.setOnClickListener { v: View? ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (callBack != null) {
                    callBack.onPositiveButtonClicked()
                }
            }
            negativeButton.setOnClickListener { v: View? ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (callBack != null) {
                    callBack.onNegativeButtonClicked()
                }
            }
            // The close icon reports onCancelClicked, which is separate from the negative button,
            // so callers can tell the two apart.
            crossBtn.setOnClickListener { v: View? ->
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if (callBack != null) {
                        callBack.onCancelClicked()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
