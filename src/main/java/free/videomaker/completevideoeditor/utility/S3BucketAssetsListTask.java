/*
 * Lists one Firebase Storage folder, folderType/folder, and hands its files to the editor activity
 * as song items. The listing starts in the constructor and finishes later in the Task listeners.
 * Sub-folder names are only logged. Each file adds a SongItem to this instance's list, and
 * showData is called after every addition, so the activity sees the list grow one entry at a time.
 * An empty folder never calls showData; a failed listing only prints its stack trace.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.SongItem;

import java.util.ArrayList;

public class S3BucketAssetsListTask {

    Context context;
    /**
     * Built up across the success callback and passed whole to showData; it is never cleared, so
     * it holds only this instance's listing.
     */
    private ArrayList<SongItem> songItems = new ArrayList<>();

    public S3BucketAssetsListTask(Context context, String folderType, String folder) {
        this.context = context;
        try {
            // The key is the two arguments joined with a slash, e.g. Tracks and Pop give
            // Tracks/Pop.
            StorageReference listRef = FirebaseStorage.getInstance().getReference().child(folderType + "/" + folder);
            listRef.listAll()
                    .addOnSuccessListener(new OnSuccessListener<ListResult>() {
                        @Override
                        public void onSuccess(ListResult listResult) {
                            for (StorageReference prefix : listResult.getPrefixes()) {
                                // All the prefixes under listRef.
                                Log.e("error", prefix.getName());
                            }
                            for (StorageReference item : listResult.getItems()) {
                                // All the items under listRef.
                                Log.e("error", item.getName());
                                // SongItem gets the file name and its full Storage path, e.g.
                                // song.mp3 and Tracks/Pop/song.mp3.
                                songItems.add(new SongItem(item.getName(), item.getPath()));
                                ((Editor_Activity) context).showData(folderType, folder, songItems);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    });

        } catch (Exception error) {
            // Catches only errors thrown while the request is being built; failures of the listing
            // itself go to the failure listener.
            Log.e("s3Error", error.getMessage());
        }

    }

}
