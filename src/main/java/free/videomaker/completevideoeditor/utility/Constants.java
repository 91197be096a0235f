/*
 * Shared constants: route names, storage folder and file names, bucket prefixes, a preference key,
 * default item counts and download progress messages. The storage helpers join
 * DOWNLOAD_DIRECTORY_NAME with type and folder names to build asset paths under the chosen root.
 * SAVE_VIDEO_DIRECTORY names the output folder for saved media.
 */
package free.videomaker.completevideoeditor.utility;

import android.os.Environment;

public class Constants {
    public static final String PREMIUM = "premium";
    public static final String FREE = "free";
    public static final String PORTRAIT = "portrait";
    public static final String LANDSCAPE = "landscape";
    public static final String HOME = "Home";
    public static final String EDITOR = "Editor_Activity";
    public static final String EMPTY = "empty";
    public static final String WATERMARK_NAME = "watermark.png";

    //Routes names mergeToVideo
    public static final String MERGE_TO_VIDEO = "mergeToVideo";
    public static final String BG_TO_VIDEO = "bgToVideo";
    public static final String COPY_VIDEO = "copyVideo";
    public static final String BG_EDITOR = "bg_editor";
    /**
     * The stored value is spelled "pattren_bg", so any string compared against it must use that
     * exact spelling.
     */
    public static final String PATTERN_BG = "pattren_bg";
    public static final String COLOR_BG = "color_bg";
    public static final String BLUR_BG = "blur_bg";
    public static final String SCREEN_SHOTS = "screen_shots";
    public static final String BG_MUSIC = "LocalMusic";
    public static final String WATERMARK = "Watermark";
    public static final String MUSIC_ITEM = "musicItem";
    public static final String EXTRACTED_AUDIO = "extractedAudio";
    public static final String MERGED_AUDIO = "mergedAudios";
    public static final String RECORDED_AUDIO = "RecordedAudio";
    public static final String SPEED_TO_VIDEO = "speedToVideo";
    public static final String EFFECT_TO_VIDEO = "effectToVideo";
    public static final String FOLDER_ITEM = "folderItem";
    /**
     * Set once when the class is first loaded. It is always the shared storage root, never the
     * app-specific directory that the helpers use on Q and later.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
    /**
     * These two paths already begin with .VideoEditorMain, so callers append them directly to the
     * root instead of to DOWNLOAD_DIRECTORY_NAME.
     */
    public static final String FONTS_PATH_BOLD = ".VideoEditorMain/Fonts/Bold";
    public static final String FONTS_PATH_LIGHT = ".VideoEditorMain/Fonts/Light";
    public static final String LOCAL_FONTS = "Fonts";
    public static final String LOCAL_TRACKS = "Tracks";
    public static final String LOCAL_TXT_STICKERS = "TextStickers";
    public static final String LOCAL_FILTERS = "Filters2";
    public static final String LOCAL_STICKERS = "Stickers";
    public static final String LOCAL_JSON = "Json";
    public static final String LOCAL_PATTERNS = "Patterns";
    public static final String LOCAL_EFFECTS = "Effects";
    public static final String BG_MUSIC_FILE_NAME = "bgMusic";
    public static final String LIGHT = "Light";

    public static final String BOLD = "Bold";
    public static final int No_OF_PATTERNS_DEFAULT = 16;

    public static final int No_OF_STICKERS_DEFAULT = 29;

    public static final int No_OF_FONTS = 35;

    //PrivacyPolicy
    public static final String PRIVACY_POLICY = "https://app.example/PrivacyPolicy.html";

    //terms of use
    public static final String TERMS_OF_USE = "https://app.example/TermsOfUse.html";
    //S3
    public static final String S3_BUCKET_NAME = "sample-bucket";

    /**
     * The VidMax prefix ends with a slash but the Tracks and Effects prefixes do not, so a
     * separator is needed when joining a key to those two.
     */
    public static final String S3_BUCKET_DIR_VIDMAX = "AndroidApps/VidMax/";
    public static final String S3_BUCKET_DIR_TRACKS = "AndroidApps/VidMax/Tracks";
    public static final String S3_BUCKET_DIR_EFFECTS = "AndroidApps/VidMax/Effects";
    /**
     * The archive name the font checks look for under .VideoEditorMain/<folderName>/.
     */
    public static final String S3_FONTS_FILE_ZIP = "fonts.zip";
    /**
     * The leading dot hides the folder in file listings that follow the dot-file convention. All
     * downloaded asset paths start from this folder.
     */
    public static final String DOWNLOAD_DIRECTORY_NAME = ".VideoEditorMain";
    /**
     * Output folder for saved videos and audio. For video on Q and later it sits under public
     * Movies; for audio on Q and later it sits under the app-specific directory.
     */
    public static final String SAVE_VIDEO_DIRECTORY = "VideoEditor";

    //ShareSharedPreference
    public static final String RATE_US = "rate_us";

    //Downloading Messages
    public static final String FONTS_DOWNLOADING_MSG = "Downloading App Assets";
    public static final String TRACKS_DOWNLOADING_MSG = "Downloading tracks";
    public static final String EFFECTS_DOWNLOADING_MSG = "Downloading effects";
    public static final String PATTERN_DOWNLOADING_MSG = "Downloading Background";
}
