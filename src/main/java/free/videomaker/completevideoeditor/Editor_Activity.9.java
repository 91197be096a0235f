package free.videomaker.completevideoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jackandphantom.blurimage.BlurImage;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.Fonts_Class;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;


public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {


    /**
     * Both default to 1000 and are replaced by the measured size of aspect_ratio_layout once
     * getVideoLayoutHeightWidth's first layout pass runs; the dimension methods scale against
     * whatever values are current.
     */
    int CW = 1000, CH = 1000; // Container Width and Container Height

    private ImageView mPlayView;

    Context mContext;

    private SeekBar mHolderTopView;

    private SimpleExoPlayer simpleExoPlayer;


    ItemTextSticker itemTextSticker;
    ItemImageSticker itemImageSticker;
    RelativeLayout custom_layout;

    VideoItem videoItem = new VideoItem();

    Bg_Item bg_item;


    private void copyBgPatternImageForResize(String path,int W,int H)

    {
        // decodeFile returns null for a missing or undecodable file, and createScaledBitmap below
        // would then throw.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        // The smaller side is raised to the larger one, so the output is always square. For
        // example, 1280x720 becomes 1280x1280, and the pattern is stretched rather than cropped.
        if (W >H)
            H=W;
        else if (H > W)
            W= H;

        Bitmap image = Bitmap.createScaledBitmap(bitmap, W, H, false);
        String fol;
        String pathBg;
        // On Android 10 and later, the app-specific external directory is used, which needs no
        // storage permission. Older versions write under the shared storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
           fol = this.getExternalFilesDir("video Editor").getAbsolutePath() ;
        }
        else {
            fol = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        pathBg=fol+"/.vidMax/bgImage/";
        File file;
        file = new File(pathBg);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Each call overwrites the same bgPattern.jpg. bg_item is marked as a pattern background
        // only after the save call returns.
        Utility.saveImage(this,new File(pathBg,"bgPattern.jpg"),image);
        bg_item.setBg(true);
        bg_item.setBgType("pattren_bg");
        bg_item.setBgPatternPath(pathBg+"bgPattern.jpg");
    }
    public void setBlurThumbs() {
        String fol, path;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fol = this.getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            fol = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        path = fol + "/.vidMax/bgImage/";

        // This reads bgImage.png from the same folder that copyBgPatternImageForResize writes to.
        File imgFile = new File(path, "bgImage.png");

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);


        Bitmap bitmap = Utility.resizeBitmapWithAspectRatio(200, myBitmap);

        ImageView blur_img1 = (ImageView) findViewById(R.id.blur_img1);
        ImageView blur_img2 = (ImageView) findViewById(R.id.blur_img2);
        ImageView blur_img3 = (ImageView) findViewById(R.id.blur_img3);
        ImageView blur_img4 = (ImageView) findViewById(R.id.blur_img4);


        // The four previews show one source bitmap at increasing blur intensities (1, 6, 12, 18),
        // each blurred asynchronously.
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(1f)
                .Async(true)
                .into(blur_img1);
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(6f)
                .Async(true)
                .into(blur_img2);
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(12f)
                .Async(true)
                .into(blur_img3);
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(18f)
                .Async(true)
                .into(blur_img4);


    }


    public void custom_dimensions_dialog() {


        Fonts_Class fc = new Fonts_Class(Editor_Activity.this);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Editor_Activity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_custom_resolution, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true);


        Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        final EditText height_et = (EditText) view.findViewById(R.id.height_et);
        final EditText width_et = (EditText) view.findViewById(R.id.width_et);

        ok_btn.setTypeface(fc.gotham_book);
        cancel_btn.setTypeface(fc.gotham_book);

        height_et.setTypeface(fc.gotham_medium);
        width_et.setTypeface(fc.gotham_medium);


       width_et.setText(""+videoItem.getVideoWidth());
       height_et.setText(""+videoItem.getVideoHeight());


        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

          String h=height_et.getText().toString();
          String  w=width_et.getText().toString();

                // Both fields must be non-empty and each value must be within 100..3000 inclusive.
                // Only then is the dialog dismissed and the layout resized. parseInt throws on
                // text that is not a whole number.
                if (!(w.isEmpty()) && !(h.isEmpty())) {

                    // The upper bound is checked before the lower one, so a value over 3000
                    // reports only the maximum error.
                    if (Integer.parseInt(w) <= 3000 && Integer.parseInt(h) <= 3000) {
                        if (Integer.parseInt(w) >= 100 && Integer.parseInt(h) >= 100) {
                            dialog.dismiss();
                            set_dimensions_of_layout(w, h);

                        } else if (Integer.parseInt(w) < 100) {
                            width_et.setError(getResources().getString(R.string.minimum_height_100));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.minimum_height_limit_is_100), Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(h) < 100) {
                            height_et.setError(getResources().getString(R.string.minimum_width_is_100));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.minimum_width_limit_is_100), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (Integer.parseInt(w) > 3000) {
                            width_et.setError(getResources().getString(R.string.max_height_is_3000));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.max_height_limit_is_3000), Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(h) > 3000) {
                            height_et.setError(getResources().getString(R.string.max_width_is_3000));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.max_width_limit_is_3000), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (w.isEmpty()) {
                    height_et.setError(getResources().getString(R.string.enter_height));
                    Toast.makeText(Editor_Activity.this, getResources().getString(R.string.enter_size), Toast.LENGTH_SHORT).show();
                } else if (h.isEmpty()) {
                    width_et.setError(getResources().getString(R.string.enter_width));
                    Toast.makeText(Editor_Activity.this, getResources().getString(R.string.enter_size), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void set_dimensions_of_layout(String wP, String hP) {
        double ww = (double) CW;
        double hh = (double) CH;


        double h = Double.parseDouble(hP);
        double w = Double.parseDouble(wP);


        RelativeLayout aspect_ratio_layout = (RelativeLayout) findViewById(R.id.aspect_ratio_layout);

        ViewGroup.LayoutParams params = aspect_ratio_layout.getLayoutParams();


        // The longer side fills its container dimension and the other side is scaled to keep the
        // ratio. With a 1000x1000 container, 1920x1080 gives 1000x562, since 562.5 is truncated.
        // Equal sides keep the full container size.
        if (w>h)
        {
            hh = (ww/w)*h;
        }
        else if (h>w)
        {
            ww = (hh/h)*w;
        }

        Log.e("checkList", "w" + ww + " h " + hh);


        params.height = (int) hh;
        params.width = (int) (ww);
        aspect_ratio_layout.setLayoutParams(params);


        // The requested output size is stored as given, while the dimens fields hold the scaled
        // preview size.
        bg_item.setOutputVideoHeight((int) h);
        bg_item.setOutputVideoWidth((int) w);

        bg_item.setDimens_height(params.height);
        bg_item.setDimens_width(params.width);

    }

    public void set_video_dimensions_of_layout(String wP, String hP) {
        double ww = (double) CW;
        double hh = (double) CH;


        double h = Double.parseDouble(hP);
        double w = Double.parseDouble(wP);


        RelativeLayout custom_layout = (RelativeLayout) findViewById(R.id.video_viewer_conatiner);

        ViewGroup.LayoutParams params = custom_layout.getLayoutParams();


        // This uses the same fit-into-container math as set_dimensions_of_layout, applied to
        // video_viewer_conatiner.
        if (w>h)
        {
            hh = (ww/w)*h;
        }
        else if (h>w)
        {
            ww = (hh/h)*w;
        }

        Log.e("checkList", "w" + ww + " h " + hh);


        params.height = (int) hh;
        params.width = (int) (ww);
        custom_layout.setLayoutParams(params);

        bg_item.setOutputVideoHeight((int) h);
        bg_item.setOutputVideoWidth((int) w);
        bg_item.setDimens_height(params.height);
        bg_item.setDimens_width(params.width);

    }

    public void getVideoLayoutHeightWidth() {


        RelativeLayout rl = (RelativeLayout) findViewById(R.id.aspect_ratio_layout);

        ViewTreeObserver vto = rl.getViewTreeObserver();
        // The width and height read 0 until the first layout pass, so measuring waits for it.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CH = rl.getHeight();
                CW = rl.getWidth();

                ViewTreeObserver obs = rl.getViewTreeObserver();

                // The listener is removed at once so the resize runs only once. Otherwise
                // setLayoutParams below would trigger another layout and call this again.
                obs.removeGlobalOnLayoutListener(this);
                // CW and CH are assigned above before these calls, so both layouts scale against
                // the measured container and not the 1000 default.
                set_dimensions_of_layout(""+videoItem.getVideoWidth(),""+videoItem.getVideoHeight());
                set_video_dimensions_of_layout(""+videoItem.getVideoWidth(),""+videoItem.getVideoHeight());


                Log.e("checkList","Container "+CW+" "+CH);
                setSeekBarPosition();

            }
        });
    }
    private void soloStickerCountDown(int layoutId,int startTime,int endTime)
    {
        // The duration is (end - start) seconds in milliseconds, e.g. start 3, end 8 gives a 5000
        // ms timer. When it finishes, the sticker is hidden, so custom_layout must already hold a
        // view with layoutId.
        new CountDownTimer((endTime-startTime) * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ImageSticker stickerView = custom_layout.findViewById(layoutId);
                stickerView.setVisibility(View.INVISIBLE);
            }
        }.start();
    }


    ArrayList<ItemTextSticker> listTextStickers=new ArrayList<>();
    ArrayList<ItemImageSticker> listImageStickers=new ArrayList<>();

    HashMap<Integer, ArrayList<ItemImageSticker>> stickersHashMap = new HashMap<>();
    HashMap<Integer, ArrayList<ItemTextSticker>> textHashMap = new HashMap<>();
    CountDownTimer countDownTimer;

    public void startVideoTicksListener() {

        visibleAllImageStickers(false);

        visibleAllTextStickers(false);

        disableall();



        // The duration is treated as milliseconds, while the seek bar progress is in whole
        // seconds, hence the * 1000. For example, 30000 ms with progress 10 gives a 20000 ms
        // timer.
        long duration =(long) videoItem.getVideoDuration();

        final long tduration =  duration - mHolderTopView.getProgress()*1000;

        countDownTimer = new CountDownTimer(tduration, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // This is the time elapsed since this timer started, not since the start
                        // of the video. With tduration 20000 and 17500 left, it is 2500 ms, so sec
                        // is 2.
                        long timeofduration = tduration -  millisUntilFinished ;

                        int sec = (int) timeofduration / 1000;
                        Log.e("adi", "mili " + timeofduration + " sec" + sec);


                        // Only seconds that are some sticker's start or end are keys, so most
                        // ticks match nothing. A sticker is shown or hidden only when sec exactly
                        // equals its start or end.
                        if (stickersHashMap.containsKey(sec)) {
                            ArrayList<ItemImageSticker> arrayHash = stickersHashMap.get(sec);
                            for (int i = 0; i < arrayHash.size(); i++) {
                                ImageSticker stickerView = (ImageSticker) custom_layout.findViewById(arrayHash.get(i).getId());

                                if (sec == arrayHash.get(i).getStartTimeInSec()) {
                                    stickerView.setVisibility(View.VISIBLE);
                                    Log.e("adi", "visible " + sec + " id" + stickerView.getId());
                                }
                                if (sec == arrayHash.get(i).getEndTimeInSec()) {
                                    stickerView.setVisibility(View.INVISIBLE);
                                    Log.e("adi", "invisible " + sec + " id " + stickerView.getId());
                                }
                            }
                        }

                        if (textHashMap.containsKey(sec)) {
                            ArrayList<ItemTextSticker> arrayHash = textHashMap.get(sec);
                            for (int i = 0; i < arrayHash.size(); i++) {
                                TextStickerAutoFit stickerView = (TextStickerAutoFit) custom_layout.findViewById(arrayHash.get(i).getId());
                                if (sec == arrayHash.get(i).getStartTimeInSec()) {
                                    stickerView.setVisibility(View.VISIBLE);
                                    Log.e("adi", "visible " + sec + " id" + stickerView.getId());

                                }
                                if (sec == arrayHash.get(i).getEndTimeInSec()) {
                                    stickerView.setVisibility(View.INVISIBLE);
                                    Log.e("adi", "invisible " + sec + " id " + stickerView.getId());
                                }
                            }
                        }
                    }

                    public void onFinish() {



                        // The music toggle runs right away, but the player is reset only after a
                        // further 1000 ms delay.
                        if (bg_item.isMusicAdded())
                            playPauseMp3File(mContext, true, bg_item.getAudioPath());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoItem.setPlay(false);
                                // This rewinds to 0, pauses and shows the play button, so the next
                                // play starts from the beginning.
                                setProgressBarPosition(0);
                                float startPosition = 0;
                                simpleExoPlayer.seekTo((long) startPosition);
                                simpleExoPlayer.setPlayWhenReady(false);
                                mPlayView.setVisibility(View.VISIBLE);

                            }
                        }, 1000);

                    }

                }.start();
    }



    public void attachHashMap() {
        // Both maps are rebuilt from scratch on every call, so calling again does not duplicate
        // entries. The tick timer is started only after they are filled.
        stickersHashMap.clear();
        textHashMap.clear();
        if (itemImageSticker.isStickerAdded()) {
            attachAllImagesSticker();
        }
        if (itemTextSticker.isAdded()) {
            attachAllTextSticker();
        }
        startVideoTicksListener();
    }

    private void attachAllImagesSticker() {

        // The sticker being edited is written back into the list first, so its latest times are
        // indexed.
        addLastOneImageSticker();

        for (int i = 0; i < listImageStickers.size(); i++) {
            ItemImageSticker value = listImageStickers.get(i);
            Log.e("adi", "start " + value.getStartTimeInSec() + " end" + value.getEndTimeInSec());

            // Each sticker is indexed under both its start second and its end second. When neither
            // key exists yet, one list object is stored under both keys, so a later add to either
            // key shows up under the other as well.
            if (!stickersHashMap.containsKey(value.getStartTimeInSec()) && !stickersHashMap.containsKey(value.getEndTimeInSec())) {
                ArrayList<ItemImageSticker> str = new ArrayList<>();
                str.add(value);
                stickersHashMap.put(value.getStartTimeInSec(), str);
                stickersHashMap.put(value.getEndTimeInSec(), str);
            } else {

                if (stickersHashMap.containsKey(value.getStartTimeInSec())) {
                    ArrayList<ItemImageSticker> arrayHash = stickersHashMap.get(value.getStartTimeInSec());
                    arrayHash.add(value);
                    stickersHashMap.put(value.getStartTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemImageSticker> str = new ArrayList<>();
                    str.add(value);
                    stickersHashMap.put(value.getStartTimeInSec(), str);
                }
                if (stickersHashMap.containsKey(value.getEndTimeInSec())) {
                    ArrayList<ItemImageSticker> arrayHash = stickersHashMap.get(value.getEndTimeInSec());
                    arrayHash.add(value);
                    stickersHashMap.put(value.getEndTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemImageSticker> str = new ArrayList<>();
                    str.add(value);
                    stickersHashMap.put(value.getEndTimeInSec(), str);
                }
            }
        }
    }
    private void attachAllTextSticker() {

        addLastOneTextSticker();


        for (int i = 0; i < listTextStickers.size(); i++) {
            ItemTextSticker value = listTextStickers.get(i);
            Log.e("adi", "start " + value.getStartTimeInSec() + " end" + value.getEndTimeInSec());

            // This uses the same double-key indexing as the image stickers, with one shared list
            // when both keys are new.
            if (!textHashMap.containsKey(value.getStartTimeInSec()) && !textHashMap.containsKey(value.getEndTimeInSec())) {
                ArrayList<ItemTextSticker> str = new ArrayList<>();
                str.add(value);
                textHashMap.put(value.getStartTimeInSec(), str);
                textHashMap.put(value.getEndTimeInSec(), str);
            } else {


                if (textHashMap.containsKey(value.getStartTimeInSec())) {
                    ArrayList<ItemTextSticker> arrayHash = textHashMap.get(value.getStartTimeInSec());
                    arrayHash.add(value);
                    textHashMap.put(value.getStartTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemTextSticker> str = new ArrayList<>();
                    str.add(value);
                    textHashMap.put(value.getStartTimeInSec(), str);
                }
                if (textHashMap.containsKey(value.getEndTimeInSec())) {
                    ArrayList<ItemTextSticker> arrayHash = textHashMap.get(value.getEndTimeInSec());
                    arrayHash.add(value);
                    textHashMap.put(value.getEndTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemTextSticker> str = new ArrayList<>();
                    str.add(value);
                    textHashMap.put(value.getEndTimeInSec(), str);
                }
            }
        }
    }


    /*making all sticker invisible on start of video */
    public void visibleAllImageStickers(boolean Visible_Invisible) {
        if (itemImageSticker.isStickerAdded()) {
            for (int i = 0; i < listImageStickers.size(); i++) {

                ImageSticker stickerView = (ImageSticker) findViewById(listImageStickers.get(i).getId());
                if (Visible_Invisible) {
                    stickerView.setVisibility(View.VISIBLE);

                } else
                    stickerView.setVisibility(View.INVISIBLE);

            }
        }
    }
    public void visibleAllTextStickers(boolean Visible_Invisible) {
        if (itemTextSticker.isAdded()) {
            for (int i = 0; i < listTextStickers.size(); i++) {
                TextStickerAutoFit stickerView = (TextStickerAutoFit) findViewById(listTextStickers.get(i).getId());
                if (Visible_Invisible) {
                    stickerView.setVisibility(View.VISIBLE);

                } else
                    stickerView.setVisibility(View.INVISIBLE);

            }
        }
    }



    /**
     * This replaces the list entry whose id matches the current sticker, after its factors are
     * set. If no id matches, the list is left as it is and nothing is appended.
     */
    private void addLastOneImageSticker() {
        if (itemImageSticker.isStickerAdded()) {
            setAllFactorsOfImageSticker();
            int itemId=itemImageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {

                ItemImageSticker ItemImageSticker = listImageStickers.get(i);
                if (itemId==ItemImageSticker.getId())
                {
                    listImageStickers.set(i,itemImageSticker);
                }

            }
        }
    }

    private void addLastOneTextSticker() {
        if (itemTextSticker.isAdded()) {
            setAllFactorsOfTextSticker();
            int itemId=itemTextSticker.getId();

            for (int i = 0; i < listTextStickers.size(); i++) {

                ItemTextSticker iTextSticker=listTextStickers.get(i);
                if (itemId==iTextSticker.getId())
                {
                    listTextStickers.set(i,itemTextSticker);
                }
            }
        }
    }

    public void watermarkOnclick(View view) {
        startActivity(new Intent(mContext,Premium.class));
    }


    /**
     * The weak reference keeps a queued message from holding the activity in memory after it is
     * destroyed.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<Editor_Activity> mView;

        MessageHandler(Editor_Activity view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    private void onVideoCompleted() {

    }





    public void setSeekbarOnVideoPlay()
    {

    }


    public void onBackArrow_Click(View View)
    {

    }

}
