/*
 * Decodes a drawable resource into a Bitmap and re-encodes it as PNG bytes. PNG is lossless, so
 * the quality value 100 does not change the output.
 */
package free.videomaker.videoeditor.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import java.io.ByteArrayOutputStream

object Utils {
    fun drawable2ByteArray(res: Resources, @DrawableRes drawableId: Int): ByteArray? {
        val bitmap = BitmapFactory.decodeResource(res, drawableId)
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray()
    }
}
