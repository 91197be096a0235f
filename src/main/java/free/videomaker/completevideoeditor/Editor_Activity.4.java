package free.videomaker.completevideoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import free.videomaker.completevideoeditor.Adapters.MusicListAdapter;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.CheckLocaIFile;
import free.videomaker.completevideoeditor.utility.S3BucketAssetsListTask;
import free.videomaker.completevideoeditor.utility.S3BucketDownloader;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor screen where the user picks background music, either from effects and tracks lists in a
 * dialog or from the device, and previews it through one shared MediaPlayer.
 */
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener  {
    Context mContext;
    int MUSIC_FILE_INTENT=500;

    /**
     * Shared by all play methods. Every stop replaces it with a new instance, so code must read
     * the field each time rather than keep a reference.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    Bg_Item bg_item;

    S3BucketDownloader s3BucketDownloader;
    /**
     * Null until bottom_dialog_music_list runs; after that it holds the most recent bottom sheet.
     */
    BottomSheetDialog dialog;

 /**
  * Both lists are replaced wholesale when a folderItem row is clicked, and their list views are
  * rebound to the new list.
  */
 ArrayList<JsonItem> effectsArrayList = new ArrayList<>();
 ArrayList<JsonItem> tracksArrayList = new ArrayList<>();

    /**
     * Rebinds the tracks list in the bottom sheet and loads the finished file into the music bar.
     * This reads the dialog field, which only bottom_dialog_music_list sets.
     */
    public void downloadedTracksMethod(JsonItem item) {
        ((ListView)dialog.findViewById(R.id.tracks_listView)).setAdapter(new MusicListAdapter(this,R.layout.item_music_list,tracksArrayList,"Effects"));
        loadMusicFileToProgressBar(item.getPath());
    }

    public void downloadedFilesListMethod(ArrayList<String> strings) {
        Toast.makeText(mContext,"array size "+strings.size(),Toast.LENGTH_SHORT).show();
    }



    private void loadMusicFileToProgressBar(String SongPathFile) {
        findViewById(R.id.music_play_stop_layout).setVisibility(View.VISIBLE);

        LinearLayout main_linear_ltn = findViewById(R.id.layout_add_music);
        ViewGroup.LayoutParams oParams =  main_linear_ltn.getLayoutParams();
        // The sdp dimension resolves to pixels for the current screen. setLayoutParams, which asks
        // for a new layout, is called only when that pixel value is below 180.
        oParams.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._180sdp);
        if (oParams.height < 180) {
            main_linear_ltn.setLayoutParams(oParams);
        }

        try {

            // A playing player is stopped and replaced with a new instance, which starts in the
            // idle state, so the next setDataSource is accepted. A player that is not playing is
            // kept as it is.
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer = new MediaPlayer();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(mContext,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(mContext,e.toString(), Toast.LENGTH_LONG).show();
        }

        File musicFile = new File(SongPathFile);

        // A missing file is only reported by a toast and a log line; the play/stop layout made
        // visible above stays visible.
        if (musicFile.exists()) {
            setMp3ProgressView(musicFile);
        } else {
            Toast.makeText(mContext, "File Not Found", Toast.LENGTH_SHORT).show();
            Log.e("checkList","fileNotFound: "+musicFile.getAbsolutePath());
        }
    }



    /**
     * The local dialog here shadows the field, so the methods that read the field (item clicks,
     * download callbacks) never see this dialog. A row click in either list starts an assets
     * listing for that row's folder.
     */
    public void dialog_music_list(final boolean effecs_tab_active) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Editor_Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_music_list, null);
        mBuilder.setView(mView);
        mBuilder.setCancelable(true);
        AlertDialog dialog = mBuilder.create();
        dialog.show();

        Button effects_btn_d = mView.findViewById(R.id.effects_btn_d);
        final Button featured_btn_d  = mView.findViewById(R.id.featured_btn_d);
        final Button my_music_btn_d = mView.findViewById(R.id.my_music_btn_d);

        final ListView effectsListView = mView.findViewById(R.id.effects_listView);
        final ListView tracksListView = mView.findViewById(R.id.tracks_listView);


        effects_btn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                effectsListView.setVisibility(View.VISIBLE);
                tracksListView.setVisibility(View.GONE);

                effects_btn_d.setTextColor(getResources().getColor(R.color.white));
                effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

                my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
                my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

                featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
                featured_btn_d.setTextColor(getResources().getColor(R.color.black));

            }
        });

        my_music_btn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsListView.setVisibility(View.GONE);
                tracksListView.setVisibility(View.GONE);

                effects_btn_d.setTextColor(getResources().getColor(R.color.black));
                effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

                my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg_selected);
                my_music_btn_d.setTextColor(getResources().getColor(R.color.white));

                featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
                featured_btn_d.setTextColor(getResources().getColor(R.color.black));

                dialog.dismiss();


                // The picker result comes back with request code MUSIC_FILE_INTENT (500). The
                // dialog is dismissed before the picker opens.
                Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, MUSIC_FILE_INTENT);



            }
        });
        featured_btn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsListView.setVisibility(View.GONE);
                tracksListView.setVisibility(View.VISIBLE);

                effects_btn_d.setTextColor(getResources().getColor(R.color.black));
                effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

                my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
                my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

                featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);
                featured_btn_d.setTextColor(getResources().getColor(R.color.white));

            }
        });

        effectsListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,effectsArrayList,"Effects"));
        effectsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String folderName = effectsArrayList.get(i).getFolderName();
                new S3BucketAssetsListTask(Editor_Activity.this,"Effects",folderName);
            }
        });

        tracksListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,tracksArrayList,"Tracks"));
        tracksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String folderName = tracksArrayList.get(i).getFolderName();
                new S3BucketAssetsListTask(Editor_Activity.this,"Effects",folderName);
            }
        });



        if(effecs_tab_active)
        {
            effects_btn_d.setTextColor(getResources().getColor(R.color.white));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

            effectsListView.setVisibility(View.VISIBLE);
            tracksListView.setVisibility(View.GONE);
        }
        else {
            featured_btn_d.setTextColor(getResources().getColor(R.color.white));
            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);

            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.VISIBLE);
        }

        if(effecs_tab_active)
        {
            effects_btn_d.setTextColor(getResources().getColor(R.color.white));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

            effectsListView.setVisibility(View.VISIBLE);
            tracksListView.setVisibility(View.GONE);
        }
        else {
            featured_btn_d.setTextColor(getResources().getColor(R.color.white));
            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);

            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The signature fits an android:onClick handler in XML. With no music added, the play/stop
     * controls are hidden instead of playing anything.
     */
    public void play_music_click(View v){
        if(bg_item.isMusicAdded()){
            playMp3FromPath(Editor_Activity.this,bg_item.getAudioPath());
        }
        else {
            findViewById(R.id.music_play_stop_layout).setVisibility(View.GONE);
        }
    }



/**
 * Bottom-sheet form of the music dialog. It stores the sheet in the dialog field, which
 * tracksItemClick, effectsItemClick and downloadedTracksMethod all rely on. Row clicks go to
 * effectsItemClick and tracksItemClick with playOnly false.
 */
public void bottom_dialog_music_list(final boolean effecs_tab_active) {
   View mView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_music_list, null);
    dialog = new BottomSheetDialog(this);
    dialog.setContentView(mView);
    dialog.setCancelable(true);
    dialog.show();

    Button effects_btn_d = dialog.findViewById(R.id.effects_btn_d);
    final Button featured_btn_d  = dialog.findViewById(R.id.featured_btn_d);
    final Button my_music_btn_d = dialog.findViewById(R.id.my_music_btn_d);

    final ListView effectsListView = dialog.findViewById(R.id.effects_listView);
    final ListView tracksListView = dialog.findViewById(R.id.tracks_listView);


    effects_btn_d.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            effectsListView.setVisibility(View.VISIBLE);
            tracksListView.setVisibility(View.GONE);

            effects_btn_d.setTextColor(getResources().getColor(R.color.white));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

            my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
            my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
            featured_btn_d.setTextColor(getResources().getColor(R.color.black));

        }
    });

    my_music_btn_d.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.GONE);

            effects_btn_d.setTextColor(getResources().getColor(R.color.black));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

            my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg_selected);
            my_music_btn_d.setTextColor(getResources().getColor(R.color.white));

            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
            featured_btn_d.setTextColor(getResources().getColor(R.color.black));

            dialog.dismiss();


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Only the audio/mpeg MIME type is requested, so providers offer MP3 files. The
            // chooser title comes from select_audio_file_title.
            intent.setType("audio/mpeg");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_audio_file_title)), MUSIC_FILE_INTENT);



        }
    });
    featured_btn_d.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.VISIBLE);

            effects_btn_d.setTextColor(getResources().getColor(R.color.black));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

            my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
            my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);
            featured_btn_d.setTextColor(getResources().getColor(R.color.white));

        }
    });

    effectsListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,effectsArrayList,"Effects"));
    effectsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            effectsItemClick(i,false);
        }


    });

    tracksListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,tracksArrayList,"Tracks"));
    tracksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            tracksItemClick(i,false);
        }
    });



    // Sets the starting tab after the listeners are wired. The my-music tab is never the starting
    // tab, because choosing it closes the sheet.
    if(effecs_tab_active)
    {
        effects_btn_d.setTextColor(getResources().getColor(R.color.white));
        effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

        effectsListView.setVisibility(View.VISIBLE);
        tracksListView.setVisibility(View.GONE);
    }
    else {
        featured_btn_d.setTextColor(getResources().getColor(R.color.white));
        featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);

        effectsListView.setVisibility(View.GONE);
        tracksListView.setVisibility(View.VISIBLE);
    }

}

    public void tracksItemClick(int position, boolean playOnly){
        JsonItem item = tracksArrayList.get(position);
        if (item.getType().equals("folderItem")){
            // A folderItem row goes back to the top-level list. The field is replaced, so the list
            // view needs a new adapter, because the old adapter still holds the previous list. The
            // dialog field must already hold the bottom sheet.
            tracksArrayList = Utility.loadTracksList(Editor_Activity.this);
            ((ListView)dialog.findViewById(R.id.tracks_listView)).setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,tracksArrayList,"Tracks"));
        }
        else if (item.getType().equals("Tracks")){
            String folderName = item.getFolderName();
            new S3BucketAssetsListTask(Editor_Activity.this,"Tracks",folderName);
        }
        else if (item.getType().equals("musicItem")){
            // Index 0 of tracksArrayList is read as the folder the listed music belongs to. The
            // list must therefore not be empty, and its first entry must carry that folder name.
            // The same entry also names the download folder below.
            boolean exist = CheckLocaIFile.checkMusicInLocalStorage(item.getFolderName(),tracksArrayList.get(0).getFolderName(),"Tracks",this);
            if (exist){
                String musicFolder = item.getFolderName();
                String effectName = tracksArrayList.get(0).getFolderName();
                String Music_Path_S3 = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 (Q) and later the file lives under the app-specific external
                    // directory; earlier versions use the root of shared storage. Example: folder
                    // "Rock" and item "a.mp3" give <base>/.VideoEditorMain/Tracks/Rock/a.mp3. This
                    // path has to point at the same file the existence check above looked for.
                    Music_Path_S3 = getExternalFilesDir("video Editor").getAbsolutePath() + "/.VideoEditorMain/Tracks/" + effectName+"/"+musicFolder;
                }
                else {
                    Music_Path_S3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.VideoEditorMain/Tracks/" + effectName+"/"+musicFolder;
                }

                // With playOnly the file is previewed while the sheet stays open. Otherwise the
                // sheet closes and the file is loaded into the music bar.
                if (playOnly)
                    playMp3FromPath2(Editor_Activity.this,Music_Path_S3);
                else {
                    dialog.dismiss();
                    loadMusicFileToProgressBar(Music_Path_S3);
                }
            }
            else {
                // The file is not on the device yet. The sheet closes and the download goes
                // through s3BucketDownloader, keyed by the item and the folder name from entry 0.
                dialog.dismiss();
                String foldername = tracksArrayList.get(0).getFolderName();
                s3BucketDownloader.saveTracksItems(item,foldername);
            }

        }
    }

    public void effectsItemClick(int position,boolean playOnly){
        JsonItem item = effectsArrayList.get(position);
        if (item.getType().equals("folderItem")){
             effectsArrayList = Utility.loadEffectsList(Editor_Activity.this);
            ((ListView)dialog.findViewById(R.id.effects_listView)).setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,effectsArrayList,"Effects"));
        }
        else if (item.getType().equals("Effects")){
            String folderName = item.getFolderName();
            new S3BucketAssetsListTask(Editor_Activity.this,"Effects",folderName);
        }
        else if (item.getType().equals("musicItem")){
            // As with tracks, entry 0 of effectsArrayList supplies the folder name, so the list
            // must not be empty when a musicItem row is clicked.
            boolean exist = CheckLocaIFile.checkMusicInLocalStorage(item.getFolderName(),effectsArrayList.get(0).getFolderName(),"Effects",this);
            if (exist){
                String musicFolder = item.getFolderName();
                String effectName = effectsArrayList.get(0).getFolderName();
                String Music_Path_S3 = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Same layout as the tracks path, but under Effects. Example: folder "Rain"
                    // and item "b.mp3" give <base>/.VideoEditorMain/Effects/Rain/b.mp3.
                    Music_Path_S3 = getExternalFilesDir("video Editor").getAbsolutePath() + "/.VideoEditorMain/Effects/" + effectName+"/"+musicFolder;
                }
                else {
                    Music_Path_S3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.VideoEditorMain/Effects/" + effectName+"/"+musicFolder;
                }
                if (playOnly){
                    playMp3FromPath2(Editor_Activity.this,Music_Path_S3);
                }
                else {
                    dialog.dismiss();
                    loadMusicFileToProgressBar(Music_Path_S3);
                }
            }
            else {
                dialog.dismiss();
                String foldername = effectsArrayList.get(0).getFolderName();
                s3BucketDownloader.saveEffectsItems(item,foldername);
            }

        }
    }


    /**
     * Works as a toggle. If the player is playing, it is stopped and replaced, the icon returns to
     * play, and nothing new starts. Otherwise the given path is played once from the start.
     */
    public void playMp3FromPath(Context context, String path) {

        try {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer = new MediaPlayer();

                ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);
                return;
            }

            ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.stop_ic);


            mediaPlayer.setDataSource(path);
            // prepare() is synchronous, so the calling thread waits until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    // When playback ends, a new player replaces the finished one so the next call
                    // starts from the idle state, and the button shows play again.
                    Editor_Activity.this.mediaPlayer.stop();
                    Editor_Activity.this.mediaPlayer.reset();
                    Editor_Activity.this.mediaPlayer = null;
                    Editor_Activity.this.mediaPlayer = new MediaPlayer();
                    ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);

                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Unlike playMp3FromPath, stopping a playing file is followed by playing path unless stopOnly
     * is true. A call with stopOnly false therefore restarts playback with the new file.
     */
    public void playPauseMp3File(Context context, boolean stopOnly, String path) {

        try {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer = new MediaPlayer();

                ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);
                if(stopOnly)
                    return;

            }

            ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.stop_ic);


            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    Editor_Activity.this.mediaPlayer.stop();
                    Editor_Activity.this.mediaPlayer.reset();
                    Editor_Activity.this.mediaPlayer = null;
                    Editor_Activity.this.mediaPlayer = new MediaPlayer();
                    ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);

                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        }

    }




}
