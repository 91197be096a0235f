/*
 * Binds recording files to rows showing a Fresco thumbnail of the file, its duration and media
 * date, plus edit, share and delete buttons. Edit and delete are forwarded to an
 * OnItemClickListener, while share is handled here with an ACTION_SEND intent. Each ViewHolder
 * captures the listener when created, so setOnItemClickListener must be called before the
 * RecyclerView first creates holders; earlier holders keep a null listener and ignore those taps.
 */
package free.videomaker.videoeditor.ui

import android.content.ContentValues
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import free.videomaker.videoeditor.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class VideosListAdapter : RecyclerView.Adapter<VideosListAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by submitList; the adapter holds the caller's list by reference and never
     * copies it.
     */
    private var allFiles: List<File> = emptyList()
    /**
     * Used as the package name passed to grantUriPermission in the share handler.
     */
    val pathFileProvider = "com.record.now.fileprovider"
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    fun submitList(files: List<File>) {
        allFiles = files
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View, listener: OnItemClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        var main: SimpleDraweeView
        var edit: ImageView
        var share: ImageView
        var delete: ImageView
        var date: TextView
        var time: TextView
        var materialCardView: MaterialCardView

        init {
            main = itemView.findViewById(R.id.rv_main_img)
            edit = itemView.findViewById(R.id.rv_edit_img)
            share = itemView.findViewById(R.id.rv_share_img)
            delete = itemView.findViewById(R.id.rv_delete_img)
            date = itemView.findViewById(R.id.rv_date)
            time = itemView.findViewById(R.id.rv_time)
            materialCardView = itemView.findViewById(R.id.rv_cardview)

            delete.setOnClickListener(View.OnClickListener {
                if (listener != null) {
                    // NO_POSITION is returned while the row is being removed or before layout
                    // settles; such taps are dropped.
                    val position = getAdapterPosition()
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onDeleteClick(position)
                    }
                }
            })

            edit.setOnClickListener(View.OnClickListener {
                if (listener != null) {
                    val position = getAdapterPosition()
                    if (position != RecyclerView.NO_POSITION) {
                        // Edit resolves the File here, whereas delete passes only the index and
                        // leaves the lookup to the listener.
                        listener.onEditClick(allFiles[position])
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_videos, parent, false)
        return ViewHolder(view, mListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // native loading
        holder.main.setImageURI(Uri.fromFile(allFiles[position]))

        // native loading
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(
                holder.itemView.context,
                Uri.parse(allFiles[position].absolutePath)
            )
        } catch (e: RuntimeException) {
            // A file that can't be read, such as a partial recording, gets a row without metadata.
        }
        // Duration comes back as a string of milliseconds, or null when the file has no such tag.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        val date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)

        // formatMediaDate yields an empty string when the date is missing or in neither known
        // layout.
        var dateVsTime = formatMediaDate(date)
        val millis = duration?.toLong()
        // The millis are formatted as elapsed time: 125000 gives "02:05" and 3725000 "1:02:05".
        val time = millis?.let { DateUtils.formatElapsedTime(it / 1000) }
        retriever.release()
        holder.edit.setImageResource(R.drawable.editicon)

        // Assigned on every bind because the holder is reused for other rows.
        holder.share.setOnClickListener { v: View? ->
            // Read at click time, as delete and edit do: rows moved by a removal are not rebound.
            val position = holder.getAdapterPosition()
            // Below API 24 a file Uri is shared directly; from API 24 on, passing a file Uri in an
            // intent throws FileUriExposedException, so a FileProvider content Uri is used
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val videoUri = Uri.fromFile(File(allFiles[position].path))
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, videoUri)
                intent.type = "video/mp4"
                holder.itemView.context.startActivity(Intent.createChooser(intent, "Share Image"))
            } else {
                try {
                    val mFile = allFiles[position]
                    Log.d(ContentValues.TAG, "onClick: $mFile")
                    // The authority must match a FileProvider declared in the manifest, otherwise
                    // getUriForFile throws IllegalArgumentException, which the catch below turns
                    // into a toast.
                    val videoUri = FileProvider.getUriForFile(
                        holder.itemView.context,
                        "free.videomaker.videoeditor.fileprovider",
                        mFile
                    )
                    holder.itemView.context.grantUriPermission(
                        pathFileProvider,
                        videoUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    holder.itemView.context.grantUriPermission(
                        pathFileProvider,
                        videoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri)
                    intent.setDataAndType(videoUri, "video/mp4")
                    // Required because the activity is started from the application context, which
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    holder.itemView.context.applicationContext.startActivity(intent)
                } catch (e: Exception) {
                    Log.d("shareex", e.toString() + "--" + e.fillInStackTrace())
                    Toast.makeText(holder.itemView.context, e.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }

        holder.delete.setImageResource(R.drawable.deleteicon)

        holder.date.text = dateVsTime
        holder.time.text = time
    }

    override fun getItemCount(): Int {
        return allFiles.size
    }

    /**
     * Delete reports the row index so the owner can remove it from its own list, while edit
     * reports the File itself.
     */
    interface OnItemClickListener {
        fun onDeleteClick(position: Int)
        fun onEditClick(file: File)
    }

    companion object {
        /**
         * Tries the compact layout yyyyMMdd'T'HHmmss first and then yyyy MM dd, formatting either
         * as day, full month name and year in the device locale. DateFormat.parse reads from the
         * start of the text and may ignore trailing characters, so a suffix after the seconds does
         * not stop a match. A null input throws inside both parses, and both failures return an
         * empty string.
         */
        fun formatMediaDate(date: String?): String {

            val compactFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault())
            try {
                val parse = compactFormat.parse(date)
                return SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(parse)
            } catch (e: Exception) {
                return try {
                    val dateformat = SimpleDateFormat("yyyy MM dd", Locale.getDefault())
                    val parse = dateformat.parse(date)
                    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(parse)
                } catch (e1: Exception) {
                    ""
                }
            }
        }
    }
}
