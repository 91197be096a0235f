package free.videomaker.completevideoeditor;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.player.GPUPlayerView;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.ExoPlayer.FilterType;
import free.videomaker.completevideoeditor.FFmpeg.CommandsFFmpeg;
import free.videomaker.completevideoeditor.FFmpeg.VideoEditingClass;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.PojoModels.Filter;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.CheckLocaIFile;
import free.videomaker.completevideoeditor.utility.MarginsClass;
import free.videomaker.completevideoeditor.utility.MarginsClassText;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Effect pipeline that applies queued edits to the video in turn, and helpers that place
// text, image and watermark stickers.
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {
    private GPUPlayerView ePlayerView;
    VideoEditingClass videoEditingClass;
    Bg_Item bg_item, bg_item_clone;
    String outPutFilePathFinal, audioOutputPathFinal;
    String inputPath;
    ArrayList<ItemTextSticker> listTextStickers = new ArrayList<ItemTextSticker>();
    ImageSticker imageSticker;
    ArrayList<ItemImageSticker> listImageStickers = new ArrayList<ItemImageSticker>();
    ArrayList<ItemImageSticker> listImageFromTextStickers = new ArrayList<ItemImageSticker>();
    List<FilterType> filterTypes;//Filters
    Uri videoUri = null;
    TextStickerAutoFit textSticker;
    VideoItem videoItem = new VideoItem();
    int effectsCounter = 0;
    Context mContext;

    /**
     * Stage machine: each stage clears its own flag before running, so when the editor callback
     * re-enters here the next pending stage is picked. Music, background, speed and text each
     * start one command and return. Trim, flip, image stickers and watermark are queued and run
     * together in one pass further down.
     */
    public void applyAllEffects() {
        outPutFilePathFinal = CheckLocaIFile.getoutPutFilePath("Video_Editor");
        if (!(new VideoApplication().isPremium())) {

            // addWaterMark to Video
            if ((bg_item.isMusicAdded()
                    || bg_item.isBg()
                    || bg_item.isSpeedChanged()
                    || bg_item.isTrim()
                    || bg_item.isFlip()
                    || bg_item.isTextStickersAdded()
                    || bg_item.isImageStickerAdded()
                    || bg_item.isFilterApply()
            ) && bg_item.isApplyWatermark().equals("none")) {
                // Watermark state moves "none" → "apply" → "applied". It is queued only for
                // non-premium users, only when some edit is pending, and only once per run.
                bg_item.setApplyWatermark("apply");


            }
        }
        if (bg_item.isMusicAdded()) {
            // Clearing the flag first is what stops re-entry from restarting the same stage.
            bg_item.setMusicAdded(false);
            extractAudioFromVideo();
            Log.e("All", "music Added");
            return;
        }
        if (bg_item.isBg()) {
            bg_item.setBg(false);

            addBgToVideo();
            Log.e("All", "BG Added");
            return;
        }
        if (bg_item.isSpeedChanged()) {
            bg_item.setSpeedChanged(false);
            String command = CommandsFFmpeg.increaseDecreaseSpeed(inputPath, outPutFilePathFinal, bg_item.getSpeed());
            videoEditingClass.applyCustomEditorWithCallBack(command, "speedToVideo");

            inputPath = outPutFilePathFinal;
            Log.e("All", "Speed Added");
            return;
        }
        if (bg_item.isTrim()) {
            effectsCounter++;
            int startTrim, EndTrim;

            startTrim = bg_item.getTrimStart();
            EndTrim = bg_item.getTrimEnd();

            // Trim runs only when the kept span in whole seconds differs from the clip length. The
            // int cast applies before the division: 12500 ms gives 12, so a trim of 0..12 is
            // skipped.
            if ((EndTrim - startTrim) != ((int) videoItem.getVideoDuration() / 1000))
            //means trimmed video does not become equal to original video......
            {
                videoEditingClass.trimVideo(startTrim, EndTrim);
            }


            Log.e("All", "Trim Added");
            bg_item.setTrim(false);

        }
        if (bg_item.isFlip()) {
            bg_item.incrementEffectsCounter();
            boolean verFlip = false;//for rotation
            int rotation = 0;
            // Mapping of flips to rotate and mirror: both flips are a 180° turn with no mirror,
            // horizontal alone is a mirror, and vertical alone is a 180° turn plus a mirror.
            if (bg_item.isHorizontalFlip() && bg_item.isVerticalFlip()) {
                rotation = 180;
            } else if (bg_item.isHorizontalFlip()) {
                verFlip = true;
            } else if (bg_item.isVerticalFlip()) {
                rotation = 180;
                verFlip = true;
            } else {
                rotation = 0;
            }
            videoEditingClass.rotateAndMirror(rotation, verFlip);
            Log.e("All", "Flip Added");
            bg_item.setFlip(false);

        }
        if (bg_item.isTextStickersAdded()) {

            if (listTextStickers.size() > 0) {
                setAllFactorsOfTextSticker();
                for (int i = 0; i < listTextStickers.size(); i++) {
                    ItemTextSticker st = listTextStickers.get(i);
                    Log.e("checkList", "sticker " + i + " " + st.getText() + " fontPath " + st.getFontStyle()
                            + " X" + st.getPositionX()
                            + " Y" + st.getPositionY()
                            + " w" + st.getWidth()
                            + " h" + st.getHeight()
                            + " t1-" + st.getStartTime() / 1000
                            + " t2-" + st.getEndTime() / 1000
                            + " path " + st.getFontStyle());
                    addTextStickersFromList(st);

                }

            }

            Log.e("All", "Text Added");
            bg_item.setTextStickersAdded(false);
            return;

        }
        if (bg_item.isTextStickersAdded()) {
            bg_item.incrementEffectsCounter();
            if (listImageFromTextStickers.size() > 0) {
                for (int i = 0; i < listImageFromTextStickers.size(); i++) {
                    addGeneratedStickersFromList(listImageFromTextStickers.get(i));
                }
            }
            Log.e("All", "Text Added");
            bg_item.setTextStickersAdded(false);

        }
        if (bg_item.isImageStickerAdded()) {
            bg_item.incrementEffectsCounter();
            if (listImageStickers.size() > 0) {
                setAllFactorsOfImageSticker();
                for (int i = 0; i < listImageStickers.size(); i++) {
                    ItemImageSticker st = listImageStickers.get(i);
                    Log.e("checkList", "sticker" + i
                            + " X" + st.getPosX()
                            + " Y" + st.getPosY()
                            + " w" + st.getWidth()
                            + " h" + st.getHeight()
                            + " t1-" + st.getStartTimeInSec()
                            + " t2-" + st.getEndTimeInSec()
                            + " path" + st.getPath()
                    );
                    Log.e("checkList", "end of 1 loop -------------------\n");
                    addStickersFromList(st);
                }

            }

            Log.e("All", "Sticker Added");
            bg_item.setImageStickerAdded(false);

        }
        // Marking it "applied" before queueing keeps later re-entries from adding the watermark
        // again.
        if (bg_item.isApplyWatermark().equals("apply")) {
            bg_item.setApplyWatermark("applied");
            bg_item.incrementEffectsCounter();
            setWatermarkToVideo();


        }

        int widthOfOutputVideo = bg_item.getOutputVideoWidth();
        int heightOfOutputVideo = bg_item.getOutputVideoHeight();

        // Queued stages go out in a single applyEditor pass. The filter runs only on a later pass,
        // once ffmpegEditorCompleted has reset the counter to 0, so it is always the last stage.
        if (bg_item.getEffectsCounter() > 0) {


            videoEditingClass.applyEditor(outPutFilePathFinal, widthOfOutputVideo, heightOfOutputVideo);

        } else if (bg_item.isFilterApply()) {
            bg_item.setFilterApply(false);
            effectToVideo();

            Log.e("All", "Filter Added");

        } else {
            // Nothing left to do. The clone becomes the live item again, the gallery is told about
            // the output (or the input if no output exists), and input goes back to the original
            // picked video.
            videoEditingClass.dismissDialog();

            bg_item = bg_item_clone;
            File outFile = new File(outPutFilePathFinal);
            File file_ = new File(inputPath);
            if (outFile.exists()) {
                Utility.refreshGalleryForNewFile(mContext, outFile);

            } else {
                if (file_.exists()) {
                    Utility.refreshGalleryForNewFile(mContext, file_);
                }
            }


            inputPath = Utility.getPath(this, videoUri);

            videoEditingClass.updateInputPath(inputPath);

            Toast.makeText(mContext, "Video Saved To Sd card", Toast.LENGTH_SHORT).show();
        }

    }

    public void setWatermarkToVideo() {
        ImageView im = (ImageView) findViewById(R.id.watermarks_logo);
        float w = im.getWidth();
        float h = im.getHeight();
        float marginx = MarginsClass.getStickerWidthOnVideo(mContext,bg_item,w);
        float marginy = MarginsClass.getStickerHeightOnVideo(mContext,bg_item,h);
        int start = bg_item.getTrimStart();
        int end = bg_item.getTrimEnd();

        int height = bg_item.getOutputVideoHeight();
    }

    public void setTextStickerToVideo() {
        ImageView im = (ImageView) findViewById(R.id.watermarks_logo);
        float w = im.getWidth();
        float h = im.getHeight();
        float marginx = MarginsClass.getStickerWidthOnVideo(mContext,bg_item,w);
        float marginy = MarginsClass.getStickerHeightOnVideo(mContext,bg_item,h);
        int start = bg_item.getTrimStart();
        int end = bg_item.getTrimEnd();


        int height = bg_item.getOutputVideoHeight();
    }

    public void addTextStickersFromList(ItemTextSticker st) {
        String path = "";
        // From API 29 fonts come from the app's external files dir; before that from the external
        // storage root. Both expect .VideoEditorMain/Fonts/Bold or Light.
        if (Build.VERSION.SDK_INT >= 29) {
            path = getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        String fontPath;
        if (st.isBold()) {
            fontPath = path + "/.VideoEditorMain/Fonts/Bold/" + st.getFontStyle();
        } else {
            fontPath = path + "/.VideoEditorMain/Fonts/Light/" + st.getFontStyle();
        }
        Log.e("checkList", "fontSizeInSp " + pixelsToSp(mContext, st.getFontSize()));
        int tW = (int) textSticker.getWidthOfTextView();
        int tH = (int) textSticker.getHeightOfTextView();
        // Sticker size is mapped into output-video pixels, and the font size is then fitted to
        // that mapped width.
        int tWCalculated = (int) MarginsClass.getStickerWidthOnVideo(mContext,bg_item,tW);
        int tHCalculated = (int) MarginsClass.getStickerHeightOnVideo(mContext,bg_item,tH);
        float fontAfterTest = textSticker.getFontAccordingToWidth(st.getFontSize(), tW, tWCalculated, fontPath);
        Log.e("checkList", "tW " + tW + " tH " + tH);
        Log.e("checkList", "tStickerW " + tWCalculated + " tStickerH " + tHCalculated);
        Log.e("checkList", "fontAfterTest " + fontAfterTest);
        float fixMargin = textSticker.getFixedMarginSticker();
        Log.e("checkList", "fixMargin " + fixMargin);
        // Centres the text inside the sticker frame, less the fixed frame margin. For example,
        // frame 300, text 200 and margin 10 give (300-200)/2-10 = 40.
        float marginx = (textSticker.getWidth() - tW) / 2 - fixMargin;
        float marginy = (textSticker.getHeight() - tH) / 2 - fixMargin;

        Log.e("checkList", "textSticker.getWidth() " + textSticker.getWidth() + " textSticker.getHeight() " + textSticker.getHeight());
        Log.e("checkList", "marginx " + marginx + " marginy " + marginy);
        //here we are adding margin of sticker
        int posX = (int) MarginsClassText.posXonVideoOfTextSticker(bg_item, st.getPositionX() + marginx);
        int posY = (int) MarginsClassText.posYonVideoOfTextSticker(bg_item, st.getPositionY() + marginy);
        // Masking drops the alpha byte so the colour is 6 hex digits: 0xFF336699 becomes
        // "#336699".
        String coloCode = String.format("#%06x", st.getColor() & 0xFFFFFF);
        String coloCodeShadow = "black";
        if (st.isShadow()) {
            coloCodeShadow = String.format("#%06x", st.getShadowColor() & 0xFFFFFF);

        }
        Log.e("checkList", "colorCode " + coloCodeShadow);


        String text = st.getText();
        int start = st.getStartTime();
        int end = st.getEndTime();


        // Shadow offsets are passed less 20, so a stored offset of 20 becomes 0.
        videoEditingClass.addText(posX, posY, fontAfterTest, coloCode, fontPath, text, st.isShadow(), coloCodeShadow, (st.getShadowX() - 20), (st.getShadowY() - 20), start, end);


    }

    /**
     * Divides by the font scale density, so 42 px at 3.0 gives 14 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public void addStickersFromList(ItemImageSticker st) {


        int posY, posX, tH, tW;
        tW = (int) MarginsClass.getStickerWidthOnVideo(mContext,bg_item,st.getWidth());
        tH = (int) MarginsClass.getStickerHeightOnVideo(mContext,bg_item,st.getHeight());


        posX = (int) MarginsClass.posXOnVideo(mContext,bg_item,st.getPosX() - 0,imageSticker);
        posY = (int) MarginsClass.posYOnVideo(mContext,bg_item,st.getPosY() - 0,imageSticker);

        videoEditingClass.addSticker(st.getPath(), posX, posY, tW, tH, false, st.getStartTime(), st.getEndTime());

    }

    //FILTERS
    public void filterAdapterClickMethod(int position, Filter p) {
        //Store filter
        int filterIndex = p.getIndex();

        // Position 0 means no filter, so the apply flag is off. The preview still uses the
        // filter's own index for every position.
        if (position == 0) {
            bg_item.setFilterApply(false);
            bg_item.setFilterPosition(position);
            bg_item.setFilter(p);

        } else {

            bg_item.setFilterApply(true);
            bg_item.setFilterPosition(filterIndex);
            bg_item.setFilter(p);

        }
        ePlayerView.setGlFilter(
                FilterType.createGlFilter(filterTypes.get(filterIndex), getApplicationContext())
        );


    }


    public void addFilter() {
        Filter filter = bg_item.getFilter();
        int filterIndex = bg_item.getFilterPosition();
        // Only moves the input to the latest output; the stored filter and index are read but not
        // applied.
        inputPath = outPutFilePathFinal;

    }

    /**
     * First link of the music chain. The audio is extracted here, mergeAudios mixes it with the
     * chosen track, and mergeAudioToVideo puts the result back onto the video.
     */
    public void extractAudioFromVideo() {
        String audioOutputPath = CheckLocaIFile.getOutputAudioFilePath("extractedAudio", this);
        String command = CommandsFFmpeg.extractAudioCommand(inputPath, audioOutputPath);

        videoEditingClass.applyCustomEditorWithCallBack(command, "extractedAudio");
        audioOutputPathFinal = audioOutputPath;

        Log.e("checkList", "extractedAudio" + audioOutputPath);
    }

    public void mergeAudios() {
        // new Handler() posts to the looper of the calling thread, so this must be called from a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String audioOutputPath = CheckLocaIFile.getOutputAudioFilePath("mergedAudios", Editor_Activity.this);
                Log.e("checkList", "trackAudio" + bg_item.getAudioPath());
                String trackAudio = bg_item.getAudioPath();
                String command = CommandsFFmpeg.mixAudioCommand(audioOutputPathFinal, trackAudio, audioOutputPath);

                videoEditingClass.applyCustomEditorWithCallBack(command, "mergedAudios");
                // Overwritten so mergeAudioToVideo picks up the mixed track, not the extracted
                // one.
                audioOutputPathFinal = audioOutputPath;

                Log.e("checkList", "mergedAudios" + audioOutputPath);
            }
        }, 500);

    }

    public void mergeAudioToVideo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String command = CommandsFFmpeg.replaceAudioCommand(inputPath, outPutFilePathFinal, audioOutputPathFinal);

                videoEditingClass.applyCustomEditorWithCallBack(command, "mergeToVideo");

                Log.e("checkList", "mergedToVideo" + outPutFilePathFinal);

            }
        }, 500);

    }

    public void runAgainAllEffects() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last stage's output becomes the next stage's input, both here and in the
                // editor.
                inputPath = outPutFilePathFinal;
                videoEditingClass.updateInputPath(inputPath);
                applyAllEffects();

            }
        }, 500);

    }

    /**
     * Makes the output square: landscape copies width into height, portrait copies height into
     * width, and any other orientation leaves both as they are.
     */
    public void setNextVideoWidthHeight() {
        String orintation = videoItem.getVideoOrientation();
        if (orintation.equals("landscape")) {
            bg_item.setOutputVideoHeight(bg_item.getOutputVideoWidth());
        } else if (orintation.equals("portrait")) {
            bg_item.setOutputVideoWidth(bg_item.getOutputVideoHeight());
        }
        runAgainAllEffects();


    }

    public void addBgToVideo() {
        String command;
        String widthOfOutputVideo = String.valueOf(bg_item.getOutputVideoWidth()
        );
        String heightOfOutputVideo = String.valueOf(bg_item.getOutputVideoHeight());
        String videoOrientation = videoItem.getVideoOrientation();
        // Blur uses the source video's own size. Colour and pattern use the output size. Any other
        // type issues no command.
        if (bg_item.getBgType().equals("blur_bg")) {
            String cuurentWidthOfVideo = String.valueOf(videoItem.getVideoWidth());
            String cuurentHeightOfVideo = String.valueOf(videoItem.getVideoHeight());
            command = CommandsFFmpeg.blurBgBackground(false, inputPath
                    , outPutFilePathFinal
                    , cuurentWidthOfVideo
                    , cuurentHeightOfVideo
                    , videoOrientation);
            videoEditingClass.applyCustomEditorWithCallBack(command, "bgToVideo");
        } else if (bg_item.getBgType().equals("color_bg")) {
            int intCuurentColorCode = bg_item.getBgColor();
            // Same alpha-dropping format as the text colour.
            String coloCode = String.format("#%06x", intCuurentColorCode & 0xFFFFFF);
            Log.e("checkList", "coloCode " + coloCode);
            command = CommandsFFmpeg.bgColorWithScale(true, coloCode
                    , inputPath
                    , outPutFilePathFinal
                    , widthOfOutputVideo
                    , heightOfOutputVideo
                    , videoOrientation);
            videoEditingClass.applyCustomEditorWithCallBack(command, "bgToVideo");
        } else if (bg_item.getBgType().equals("pattren_bg")) {

            command = CommandsFFmpeg.addBackgroundImageWithScale(true, bg_item.getBgPatternPath(),
                    inputPath, outPutFilePathFinal,
                    widthOfOutputVideo, heightOfOutputVideo,
                    videoOrientation);
            videoEditingClass.applyCustomEditorWithCallBack(command, "bgToVideo");

        }


    }

    public void effectToVideo() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The stored position is used as an index into filterTypes.
                GlFilter filters = FilterType.createGlFilter(filterTypes.get(bg_item.getFilterPosition()), getApplicationContext());
                videoEditingClass.applyVideoFilterMP4Composer(inputPath, outPutFilePathFinal, filters, "effectToVideo", bg_item);
                Log.e("checkList", "effectToVideo" + outPutFilePathFinal);

            }
        }, 1000);

    }


    /**
     * The counter is zeroed before re-entry so the already-applied batch is not sent again.
     */
    public void ffmpegEditorCompleted() {
        bg_item.setEffectsCounter(0);
        runAgainAllEffects();
    }

    public void runHandler() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MarginsClass.setStickerLayoutHeightWidth(mContext, bg_item);
            }
        }, 100);


    }

    public void posXY() {
        float x = imageSticker.getX();
        float y = imageSticker.getY();
        float W = imageSticker.getWidth();

        // m is the gap on each side between the frame and the image: 200 and 160 give 20.
        float w = imageSticker.getIMGWidth();
        float m = (W - w) / 2;
        TextView tv = (TextView) findViewById(R.id.title_txt);
        tv.setText("X: " + x + " Y: " + y + " W: " + W + " w: " + w + "m: " + m);
        tv.setTextSize(12.0f);
    }

    public void posXY2() {
        float x = textSticker.getPosX();
        float y = textSticker.getPosY();
        float W = textSticker.getWidth();
        float w = textSticker.imgRingWidth();
        float h = textSticker.getHeight();
        float mX = textSticker.getX();
        float mY = textSticker.getY();
        TextView tv = (TextView) findViewById(R.id.title_txt);
        tv.setText("X: " + x + " Y: " + y + " W: " + W + " w " + w + " h: " + h + "mX: " + mX + " mY " + mY);
        tv.setTextSize(12.0f);
    }

    private void takePhotoFromVideo() {
        String path = "";
        if (Build.VERSION.SDK_INT >= 29) {
            path = getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        //here i delete the previous file
        String pathFolder = path + "/.vidMax/bgImage/";
        File file = new File(pathFolder);
        File oldFile = new File(pathFolder + "bgImage.png");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (oldFile.exists()) {
            Utility.deleteDirUsingCMD(mContext, oldFile);
        }


        String imgName = pathFolder + "bgImage.png";
        // Grabs the frame at mid-clip: 12000 ms gives 6.0 s.
        String command = CommandsFFmpeg.takeScreenshotFromVideo(imgName, inputPath, (float) (videoItem.getVideoDuration() / 1000.00) / 2);

        videoEditingClass.applyScreenshotEditor(command, "screen_shots");

    }


}
