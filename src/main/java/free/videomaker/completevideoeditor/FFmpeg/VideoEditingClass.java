/*
 * Drives video edits for the editor screen in three ways: edits recorded on one EpVideo and run
 * together by applyEditor, raw FFmpeg command strings run through EpEditor.execCmd, and GPU
 * filters applied by GPUMp4Composer. All of them share one ProgressDialog, which library callbacks
 * update through runOnUiThread. Results are reported by calling methods on Editor_Activity, so the
 * Context given to the constructor must be an Editor_Activity or the casts throw
 * ClassCastException. The edit methods only record work; nothing is written until applyEditor
 * runs.
 */
package free.videomaker.completevideoeditor.FFmpeg;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpText;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.daasuu.gpuv.composer.FillMode;
import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.daasuu.gpuv.egl.filter.GlFilter;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.utility.Utility;

import java.io.File;

public class VideoEditingClass {
    Context context;
    /**
     * Holds the edits recorded by the methods below until applyEditor passes it to EpEditor.exec.
     */
    EpVideo epVideo;
    String TAG = "ffmpeg";
    /**
     * One dialog is reused by every run. Several methods first check isShowing, so a chain of
     * commands keeps the same dialog open.
     */
    ProgressDialog progressDialog;

    public VideoEditingClass(Context context, String inputPath) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);
        this.epVideo = new EpVideo(inputPath);
    }

    /**
     * Replaces the EpVideo with a fresh one for inputPath, so later edit calls and applyEditor
     * work on that file.
     */
    public void updateInputPath(String inputPath) {
        this.epVideo = new EpVideo(inputPath);
    }

    /**
     * EpVideo.clip takes a start and a length, so the end is turned into a length: start 2000 and
     * end 5000 give clip(2000, 3000).
     */
    public void trimVideo(long startMs, long endMs) {
        epVideo.clip(startMs, (endMs - startMs));
    }

    public void cropVideo(int oldW, int oldH, int newW, int newH) {
        epVideo.crop(oldW, oldH, newW, newH);
    }

    public void rotateAndMirror(int rotate, boolean mirror) {
        epVideo.rotation(rotate, mirror);
    }

    /**
     * start and end are divided by 1000 and truncated to int for EpText.Time, so 1500 becomes 1
     * and 2999 becomes 2; any fraction is lost.
     */
    public void addText(int w, int h, float size, String text, String font, String textColor, boolean hasBackColor, String backColor, int pathW, int pathH, double start, double end) {
        epVideo.addText(new EpText(w, h, size, text, font, textColor, hasBackColor, backColor, pathW, pathH, new EpText.Time((int) (start / 1000), (int) (end / 1000))));
    }

    /**
     * Uses the same conversion as addText: start and end are divided by 1000 and truncated to int,
     * so an end of 4800 gives 4. duration is computed only for the log.
     */
    public void addSticker(String spath, int w, int h, int pathW, int pathH, boolean mirror, double start, double end) {
        double newEnd = end / 1000;
        double newStart = start / 1000;
        double duration = (end - start) / 1000;

        Log.e("start ", newStart + " end " + newEnd + "duration " + duration);

        epVideo.addDraw(new EpDraw(spath, w, h, pathW, pathH, mirror, (int) newStart, (int) newEnd));
    }

    /**
     * Uses the same sizing rule as CommandsFFmpeg.bgColorWithScale (landscape WxW, portrait HxH,
     * otherwise 640x640). Here the work is recorded on epVideo through addColorBg instead of
     * returned as a command.
     */
    public void bgColorWithScale(String path, String oldW, String oldH, String orientation) {
        String newWidthBg = oldW;
        String newHeightBg = oldH;
        if (orientation.equals("landscape")) {
            newHeightBg = oldW;
        } else if (orientation.equals("portrait")) {
            newWidthBg = oldH;
        } else {
            newWidthBg = "640";
            newHeightBg = "640";
        }
        epVideo.addColorBg(newWidthBg, newHeightBg, path);

    }

    /**
     * Uses the same frame, crop and foreground sizes as CommandsFFmpeg.blurBgBackground, recorded
     * on epVideo through addBlurBg.
     */
    public void bgBlurWithScale(String width, String height, String orientation) {
        String newWidthBg = "640";
        String newHeightBg = "640";
        String newCropW = "352";
        String newCropH = "352";
        String newFgW = "-1";
        String newFgH = "-1";
        if (orientation.equals("landscape")) {
            newWidthBg = width;
            newHeightBg = width;
            newCropH = height;
            newCropW = height;
            newFgH = "-1";
            newFgW = newHeightBg;
        } else if (orientation.equals("portrait")) {
            newCropH = width;
            newCropW = width;
            newWidthBg = height;
            newHeightBg = height;
            newFgW = "-1";
            newFgH = newHeightBg;
        }

        // The crop width and height are equal in every branch above, so passing newCropH before
        // newCropW gives the same values.
        epVideo.addBlurBg("black",
                "0.1",
                "1",
                newWidthBg,
                newHeightBg,
                newCropH,
                newCropW,
                newFgW,
                newFgH);
    }

    /**
     * Landscape keeps the given width and lets the height follow the aspect ratio (-1); portrait
     * does the reverse; any other orientation passes both given sizes.
     */
    public void bgPatternWithScale(String videopath, String oldW, String oldH, String orientation) {
        String newFgW = oldW;
        String newFgH = oldH;
        if (orientation.equals("landscape")) {
            newFgH = "-1";
        } else if (orientation.equals("portrait")) {
            newFgW = "-1";
        }
        epVideo.addPatternBg(videopath, newFgW, newFgH);
    }

    public void addFilter(String filterString) {
        epVideo.addFilter(filterString);
    }

    /**
     * Runs every edit recorded on epVideo and writes the result to outpath at w x h. The dialog is
     * set up only if it is not already showing, so it can carry on from an earlier step. On
     * success, Editor_Activity.ffmpegEditorCompleted runs on the UI thread; this method does not
     * dismiss the dialog there.
     */
    public void applyEditor(String outpath, int w, int h) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                setDialogView("Converting Video", "Conversion in Progress");
            }
        }
        Editor_Activity editor_activity = (Editor_Activity) context;
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outpath);
        outputOption.setWidth(w);
        outputOption.setHeight(h);
        outputOption.frameRate = 30; // output frame rate
        outputOption.bitRate = 10;   // output bit rate
        EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        editor_activity.ffmpegEditorCompleted();
                    }
                });
            }

            @Override
            public void onFailure() {
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(float v) {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // v is the progress fraction. Dividing by 1 leaves it unchanged, and the
                        // int cast truncates, so 0.427 shows as 42%.
                        double valueOfHundred = v / 1;
                        int percValue = (int) (valueOfHundred * 100);
                        progressDialog.setTitle("Converting Video " + percValue + "%");
                        progressDialog.setMessage("Processed Bytes\n" + v * 100);
                        progressDialog.show();
                    }
                });
            }
        });
    }

    /**
     * Runs a raw command string, such as one built by CommandsFFmpeg, and always resets the dialog
     * to its indeterminate start state first. Success and failure both dismiss the dialog and show
     * a toast on the UI thread.
     */
    public void applyCustomEditor(String cmd) {
        setDialogView("Converting Video", "Conversion in Progress");

        EpEditor.execCmd(cmd, 0, new OnEditorListener() {
            @Override
            public void onSuccess() {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        progressDialog.dismiss();
                        Toast.makeText(context, "Video Edited Successfully", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onFailure() {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        progressDialog.dismiss();
                        Toast.makeText(context, "Video Editing Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(float v) {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        double valueOfHundred = v / 1;
                        int percValue = (int) (valueOfHundred * 100);
                        progressDialog.setTitle("Converting Video " + percValue + "%");
                        progressDialog.setMessage("Processed Bytes\n" + (double) v * 100);
                        progressDialog.show();
                    }
                });
            }
        });

    }

    /**
     * Runs one step of a chain, where the type string chooses which Editor_Activity method runs
     * after success. Success leaves the dialog open for that next step; only failure dismisses it.
     */
    public void applyCustomEditorWithCallBack(String cmd, final String type) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                setDialogView("Converting Video", "Conversion in Progress");
            }
        }
        Editor_Activity editor_activity = (Editor_Activity) context;
        EpEditor.execCmd(cmd, 0, new OnEditorListener() {
            @Override
            public void onSuccess() {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        Toast.makeText(context, "Video Edited Successfully", Toast.LENGTH_SHORT).show();
                        // extractedAudio starts mergeAudios. mergedAudios starts mergeAudioToVideo
                        // and then deletes extractedAudio.mp3. mergeToVideo starts
                        // runAgainAllEffects and then deletes mergedAudios.mp3. bgToVideo calls
                        // setNextVideoWidthHeight, and speedToVideo calls runAgainAllEffects. Any
                        // other type only shows the toast.
                        if (type.equals("extractedAudio")) {

                            Log.e("checkList", "extractAudio 1");
                            editor_activity.mergeAudios();
                        } else if (type.equals("mergedAudios")) {
                            editor_activity.mergeAudioToVideo();
                            deleteExtraAudios("extractedAudio.mp3");
                        } else if (type.equals("mergeToVideo")) {
                            editor_activity.runAgainAllEffects();
                            deleteExtraAudios("mergedAudios.mp3");
                        } else if (type.equals("bgToVideo")) {

                            editor_activity.setNextVideoWidthHeight();

                        } else if (type.equals("speedToVideo")) {

                            editor_activity.runAgainAllEffects();
                        }
                    }
                });

            }

            @Override
            public void onFailure() {
                progressDialog.dismiss();
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Video Editing Failed", Toast.LENGTH_SHORT).show();

                    }
                });

            }

            @Override
            public void onProgress(float v) {

                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        double valueOfHundred = v / 1;
                        int percValue = (int) (valueOfHundred * 100);
                        progressDialog.setTitle("Converting Video " + percValue + "%");
                        progressDialog.setMessage("Processed Bytes\n" + (double) v * 100);
                        progressDialog.show();
                    }
                });
            }
        });

    }

    /**
     * Builds the file path under /VideoEditor/ and hands it to Utility.deleteDirUsingCMD. On API
     * levels above Q the root is the app-specific external directory "video Editor"; on older
     * versions it is the shared external storage root.
     */
    private void deleteExtraAudios(String fileName) {
        String vPath = "/VideoEditor/";
        String extractedAudioFilePath;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            extractedAudioFilePath = context.getExternalFilesDir("video Editor").getAbsolutePath().toString() + vPath + fileName;
        } else {
            extractedAudioFilePath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + vPath + fileName;
        }

        Utility.deleteDirUsingCMD(context, new File(extractedAudioFilePath));
    }

    /**
     * type sets the dialog wording. "screen_shots" shows loading text and, on success, calls
     * setBlurThumbs on the activity. Every other type shows converting text, and after success
     * only the dialog is dismissed.
     */
    public void applyScreenshotEditor(String cmd, final String type) {
        if (type.equals("screen_shots")) {
            setDialogView("Loading Video", "Assets loading in Progress");
        } else {
            setDialogView("Converting Video", "Conversion in Progress");
        }
        EpEditor.execCmd(cmd, 0, new OnEditorListener() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });

                if (type.equals("screen_shots")) {
                    ((Editor_Activity) context).setBlurThumbs();
                }
            }

            @Override
            public void onFailure() {
                progressDialog.dismiss();
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            @Override
            public void onProgress(float v) {
                ((Editor_Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        double valueOfHundred = v / 1;
                        int percValue = (int) (valueOfHundred * 100);
                        // The progress text follows the same type split as the opening dialog.
                        if (type.equals("screen_shots")) {
                            progressDialog.setTitle("Loading Video " + percValue + "%");
                            progressDialog.setMessage("Processed Bytes\n" + (double) v * 100);
                            progressDialog.show();
                        } else {
                            progressDialog.setTitle("Converting Video " + percValue + "%");
                            progressDialog.setMessage("Processed Bytes\n" + (double) v * 100);
                            progressDialog.show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Re-encodes inputPath through a GPU GlFilter at the output size stored in item.
     * PRESERVE_ASPECT_FIT scales the picture to fit inside that size without distortion, leaving
     * bars where the shapes differ. Completion dismisses the dialog, and for type "effectToVideo"
     * it then calls runAgainAllEffects.
     */
    public void applyVideoFilterMP4Composer(String inputPath, String outputPath, GlFilter glFilter, String type, Bg_Item item) {

        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                setDialogView("Converting Video", "Conversion in Progress");
            }
        }
        Editor_Activity editor_activity = (Editor_Activity) context;

        int outputVideoWidth = item.getOutputVideoWidth();
        int outputVideoHeight = item.getOutputVideoHeight();

        new GPUMp4Composer(inputPath, outputPath)
                .size(outputVideoWidth, outputVideoHeight)
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(glFilter)
                .listener(new GPUMp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                        Log.d(TAG, "onProgress = " + progress);
                        ((Editor_Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // progress is a fraction, and the cast truncates, so 0.999 shows
                                // as 99%.
                                double valueOfHundred = progress / 1;
                                int percValue = (int) (valueOfHundred * 100);
                                progressDialog.setTitle("Converting Video " + percValue + "%");
                                progressDialog.setMessage("Processed Bytes\n" + progress * 100);
                                progressDialog.show();
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted()");
                        ((Editor_Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                if (type.equals("effectToVideo")) {
                                    editor_activity.runAgainAllEffects();

                                }
                            }
                        });
                    }

                    @Override
                    public void onCanceled() {
                        ((Editor_Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        Log.d(TAG, "onCanceled");

                    }

                    @Override
                    public void onFailed(final Exception exception) {
                        Log.e(TAG, "onFailed()", exception);
                        progressDialog.dismiss();
                        ((Editor_Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(editor_activity, "Failed to apply Filter\n" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                })
                .start();
    }

    /**
     * Makes the dialog indeterminate and non-cancelable, so back presses and outside touches
     * cannot close it while a command runs. The progress callbacks later overwrite its title and
     * message.
     */
    public void setDialogView(String title, String msg) {
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The null and isShowing checks make this do nothing when no dialog is up.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
