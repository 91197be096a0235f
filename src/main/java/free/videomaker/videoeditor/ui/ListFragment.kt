/*
 * Shows the saved recordings, newest first, in a RecyclerView backed by VideosListAdapter and
 * handles its row actions. Delete removes the file on disk and then its row, and edit opens the
 * Home activity with the file's path. The folder is read once per view creation, so files added
 * while the view is shown appear only after it is recreated.
 */
package free.videomaker.videoeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import free.videomaker.completevideoeditor.Home
import free.videomaker.videoeditor.R
import free.videomaker.videoeditor.utils.FileUtils
import java.io.File

class ListFragment : Fragment() {

    /**
     * Created once per fragment instance and reused when the view is recreated.
     */
    val viewFilesAdapter = VideosListAdapter()
    var videos_list_recyclerview: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videos_list_recyclerview = view.findViewById(R.id.videos_list_recyclerview)
        displaySavedRecordings()
    }

    private fun displaySavedRecordings() {
        videos_list_recyclerview!!.setHasFixedSize(true)
        videos_list_recyclerview!!.layoutManager = LinearLayoutManager(context)
        // listFiles() returns null for a missing or unreadable folder, so orEmpty gives an empty
        // list. Names are their creation times (FileUtils.generateNewRawFile), so sorted and
        // reversed puts the newest first.
        val files: Array<File> =
            FileUtils.getRecordingsFolder(requireContext()).listFiles().orEmpty().sorted().reversed()
                .toTypedArray<File>()

        // This same list object is handed to the adapter, which keeps the reference, so removeAt
        // below shrinks the adapter's data too and notifyItemRemoved matches its item count.
        val allFiles = files.toMutableList()

        viewFilesAdapter.submitList(allFiles)
        videos_list_recyclerview!!.adapter = viewFilesAdapter

        viewFilesAdapter.setOnItemClickListener(object : VideosListAdapter.OnItemClickListener {
            override fun onDeleteClick(position: Int) {

                // The position is the adapter position at tap time, which follows earlier
                // removals, so it indexes allFiles correctly.
                val file = allFiles[position]
                // If the file is already gone or cannot be deleted, the row stays and no message
                // appears.
                if (file.exists() && file.delete()) {
                    allFiles.removeAt(position)
                    Toast.makeText(
                        context,
                        "Deleted",
                        Toast.LENGTH_SHORT
                    ).show()
                    viewFilesAdapter.notifyItemRemoved(position)
                }
            }

            override fun onEditClick(file: File) {
                gotoEditing(file)
            }
        })
    }

    //VIDEO EDITING
    internal fun gotoEditing(file: File) {
        val intent = Intent(context, Home::class.java)
        // The path goes as a plain string extra, not a content Uri.
        intent.putExtra("bably", file.path)
        startActivity(intent)
    }
}
