/*
 * Builds argument strings for an FFmpeg command line, one static method per edit: text overlays,
 * screenshots, blurred, coloured or image backgrounds, audio extract, mix and replace, colour
 * effects and speed changes. Each method only joins its inputs into a string and returns it;
 * nothing runs here, and callers hand the result to an executor such as VideoEditingClass's
 * execCmd-based methods. Paths and colours go in unquoted, so they must not contain spaces or
 * characters FFmpeg's option or filter parser treats specially. The background methods key their
 * sizing on the strings "landscape" and "portrait", and orientation must not be null because it is
 * compared with equals.
 */
package free.videomaker.completevideoeditor.FFmpeg;

import android.util.Log;

public class CommandsFFmpeg {
    /**
     * Draws the text on a transparent layer and rotates it 45 degrees before overlaying. scale2ref
     * sizes a black colour source to the video and drawtext writes on it. split plus alphamerge
     * uses the layer's own luma as alpha, so the black turns transparent. rotate grows the frame
     * to rotw/roth so no corner is clipped. For a 1080-pixel-high video, x starts near -764 plus
     * positionX. The y term min(0, W·sin45°) is never negative for a positive width, so y is just
     * positionY, and shortest=1 ends with the shorter input.
     */
    public static String addTextWithAngle(String videopath, String outpath, String fontPath, String AddText, String color, float fontSize, int positionX, int positionY) {
        String command = "-i " + videopath + " -filter_complex color=black:100x100[c];[c][0]scale2ref" +
                "[ct][mv];[ct]setsar=1,drawtext=fontfile=" + fontPath + ":text='" + AddText + "':fontsize=" +
                fontSize + ":fontcolor=" + color + ",split[text][alpha];[text][alpha]alphamerge,rotate=(45*PI/180):" +
                "ow=rotw((45*PI/180)):oh=roth((45*PI/180)):c=black@0[txta];[mv][txta]overlay=x='min(0,-H*sin" +
                "((45*PI/180)))+" + positionX + "':y='min(0,W*sin((45*PI/180)))+" + positionY + "':shortest=1 " + outpath;
        Log.e("checkList", command);
        return command;
    }

    /**
     * Draws the text inside a 5-pixel, half-transparent blue box at pixel position positionX,
     * positionY. AddText goes in unquoted, so it must hold no ':' or ','. Video is re-encoded with
     * libx264 and audio is copied unchanged. +faststart moves the MP4 index to the start of the
     * file, so playback can begin before the whole file is read.
     */
    public static String addTextWithBorder(String videopath, String outpath, String fontPath, String AddText, String color, float fontSize, boolean withoutColorSticker, int positionX, int positionY) {
        String command =
                "-i " + videopath + " -vf drawtext=fontfile=" +
                        fontPath + ":text=" + AddText + ":fontsize=" + fontSize + ":box=1:boxcolor=" +
                        "blue@0.5:boxborderw=5:fontcolor=" + color + ":x=" + positionX + ":y=" + positionY + " -c:v libx264 -c:a copy -movflags +faststart " + outpath;
        return command;
    }

    /**
     * Putting -ss before -i seeks the input before decoding, so decoding starts near durationD
     * seconds. -vframes 1 writes a single image to tempThumbs, and -q:v 2 asks for near-best
     * quality on a scale where lower is better.
     */
    public static String takeScreenshotFromVideo(String tempThumbs, String videopath, float durationD) {
        String command = "-ss " + durationD + " -i " + videopath + " -preset ultrafast -vframes 1 -q:v 2 " + tempThumbs;
        return command;
    }

    /**
     * Builds a square frame from the video itself. A centred crop is blurred with a box radius of
     * min(w,h)/20, darkened by a 10%-opaque black layer and scaled up to fill the square. The
     * unblurred video is then scaled to fit and overlaid in the centre. prefix adds -preset
     * ultrafast, which encodes faster at the cost of larger output.
     */
    public static String blurBgBackground(boolean prefix, String videopath, String outpath, String oldWidth, String oldHeight, String orientation) {
        String setPreset;
        if (prefix) {
            setPreset = " -preset ultrafast";
        } else {
            setPreset = "";
        }
        // These are the fallback values for any orientation other than the two names below. They
        // give a 640x640 frame blurred from a 352x352 crop, with the foreground at scale -1:-1,
        // which keeps the video's own size.
        String newWidthBg = "640";
        String newHeightBg = "640";
        String newCropWidth = "352";
        String newCropHeight = "352";
        String newFgWidth = "-1";
        String newFgHeight = "-1";
        // square frame sized by the larger side, blurred from a square crop of the smaller side
        if (orientation.equals("landscape")) {
            // Example for 1920x1080 landscape: the frame is 1920x1920 and the crop 1080x1080. The
            // foreground is scaled to width 1920, with -1 keeping it 1920x1080, and is placed at
            // y=(1920-1080)/2=420.
            newWidthBg = oldWidth;
            newHeightBg = oldWidth;
            newCropHeight = oldHeight;
            newCropWidth = oldHeight;
            newFgHeight = "-1";
            newFgWidth = newHeightBg;
        } else if (orientation.equals("portrait")) {
            // Portrait mirrors this: 1080x1920 gives a 1080x1080 crop, a 1920x1920 frame, a
            // foreground height of 1920 and an x offset of 420.
            newCropHeight = oldWidth;
            newCropWidth = oldWidth;
            newWidthBg = oldHeight;
            newHeightBg = oldHeight;
            newFgWidth = "-1";
            newFgHeight = newHeightBg;
        }
        Log.e("Masla", "videoW " + oldWidth);
        Log.e("Masla", "videoH " + oldHeight);
        Log.e("Masla", "blurCropWidth " + newCropWidth);
        Log.e("Masla", "blurCropHeight " + newCropHeight);
        Log.e("Masla", "blurFrameWidth " + newWidthBg);
        Log.e("Masla", "blurFrameHeight " + newHeightBg);

        // Label flow: crop goes to [blurbase], boxblur to [blurred], then an overlay with [dark],
        // then scaling to the frame size gives [bg]. The original is scaled separately into [fg],
        // and the last overlay centres [fg] with (W-w)/2 and (H-h)/2.
        String command = "-i " + videopath + setPreset + " -lavfi color=color=black@0.1:size=" + newWidthBg + "x" + newHeightBg + ":d=1[dark];[0:v]crop=" + newCropWidth + ":" + newCropHeight + "[blurbase];[blurbase]boxblur=luma_radius='min(h,w)/20':luma_power=1:chroma_radius='min(cw,ch)/20':chroma_power=1[blurred];[blurred][dark]overlay[darkened];[darkened]scale=" + newWidthBg + ":" + newHeightBg + "[bg];[0:v]scale=" + newFgWidth + ":" + newFgHeight + "[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2 " + outpath;
        return command;
    }

    /**
     * Pads the video onto a coloured frame. scale with force_original_aspect_ratio=decrease
     * shrinks it to fit inside the target without distortion. pad then centres it and fills the
     * rest with newColor, which must be a colour FFmpeg accepts.
     */
    public static String bgColorWithScale(boolean prefix, String newColor, String videopath, String outpath, String oldWidth, String oldHeight, String orientation) {
        String setPreset;
        if (prefix) {
            setPreset = " -preset ultrafast";
        } else {
            setPreset = "";
        }
        String newWidthBg = oldWidth;
        String newHeightBg = oldHeight;
        // Landscape makes a WxW square, portrait an HxH square, and anything else uses 640x640.
        // Example: 1280x720 landscape becomes 1280x1280; the video stays 1280x720 and gets
        // (1280-720)/2=280 pixels of colour above and below.
        if (orientation.equals("landscape")) {
            newHeightBg = oldWidth;
        } else if (orientation.equals("portrait")) {
            newWidthBg = oldHeight;
        } else {
            newWidthBg = "640";
            newHeightBg = "640";
        }
        String command =
                "-i " + videopath
                        + setPreset
                        + " -vf scale=" + newWidthBg + ":" + newHeightBg
                        + ":force_original_aspect_ratio=decrease,"
                        + "pad=" + newWidthBg + ":" + newHeightBg
                        + ":(ow-iw)/2:(oh-ih)/2:" + newColor
                        + " " + outpath;

        return command;
    }

    public static void setValuesAspectRation(String oldWidth, String oldHeight, String orientation) {
        if (!orientation.equals("landscape")) {
            orientation.equals("portrait");
        }
    }

    /**
     * -vn drops the video; the audio is resampled to 44.1 kHz stereo and encoded as 256 kb/s MP3.
     * -y overwrites an existing output file instead of stopping to ask.
     */
    public static String extractAudioCommand(String filePath, String extractedAudioFilePath) {
        return "-y -i " + filePath + " -vn -ar 44100 -ac 2 -b:a 256k -f mp3 " + extractedAudioFilePath;
    }

    /**
     * amovie loads the music inside the filter graph instead of as a second -i input, and loop=999
     * repeats it. amix with duration=shortest ends the mix when the shorter stream ends, which
     * with the looped music is normally the first input.
     */
    public static String mixAudioCommand(String filePath, String selectedMusicFilePath, String mergeAudiosOutputPath) {
        return "-y -i " + filePath + " -filter_complex amovie='" + selectedMusicFilePath + "':loop=999[s];" + "[0][s]amix=duration=shortest " + mergeAudiosOutputPath;
    }

    /**
     * The first input's video stream 0:v:0 is copied without re-encoding. The audio is taken only
     * from the second input (1:a:0), so any audio already in filePath is dropped.
     */
    public static String replaceAudioCommand(String filePath, String outputPath, String mergedAudiosOutputPath) {
        return "-y -i " + filePath + " -i " + mergedAudiosOutputPath + " -c:v copy " + "-map 0:v:0 -map 1:a:0 " + outputPath;
    }

    /**
     * Runs the eq filter with the caller's contrast, brightness and saturation and copies the
     * audio. cBsOnPre adds -preset ultrafast. The doubles are joined with Java's default
     * formatting, so 1.0 becomes "1.0".
     */
    public static String cBsCommand(String filePath, String outputPath, boolean cBsOnPre, double bgContrast, double bgBrightness, double bgSaturation) {
        String prefix = "";
        if (cBsOnPre) {
            prefix = " -preset ultrafast";
        }
        return "-i " + filePath + prefix + " -vf eq=contrast=" + bgContrast + ":brightness=" + bgBrightness + ":saturation=" + bgSaturation + " -c:a copy " + outputPath;
    }

    /**
     * Applies the curves filter's built-in vintage preset and re-encodes the video with the mpeg4
     * encoder. -strict experimental lets FFmpeg use encoders it marks experimental.
     */
    public static String vintageEffectCommand(String filePath, String _effectsMp4OutputVideoPath) {
        return "-y -i " + filePath + " -strict experimental -vf curves=vintage " + "-vcodec mpeg4 " + _effectsMp4OutputVideoPath;
    }

    /**
     * colorchannelmixer reads its values by position in the order rr, rg, rb, ra, gr, gg, gb, ga,
     * br, bg, bb, so the local names do not match the slots. Here yellow lands in ra, cyan in gr,
     * magenta in gg, black in gb, white in ga, and custom1 to custom3 in br, bg and bb.
     */
    public static String RGBColorMixerCommand(String filePath, String _effectsMp4OutputVideoPath) {
        Double red = 0.435;
        Double green = 0.155;
        Double blue = 0.060;
        Double yellow = 0.0;
        Double cyan = 0.010;
        Double magenta = 0.145;
        Double black = 0.0;
        Double white = 0.0;
        Double custom1 = 0.010;
        Double custom2 = 0.155;
        Double custom3 = 0.160;
        Double contrast = 38.0;
        Double brightness = 0.0;
        Double saturation = -50.0;
        // The comma chains eq after the mixer inside one filter graph, so eq works on the already
        // mixed colours.
        return "-i " + filePath + " -filter_complex colorchannelmixer="
                + red + ":"
                + green + ":"
                + blue + ":"
                + yellow + ":"
                + cyan + ":"
                + magenta + ":"
                + black + ":"
                + white + ":"
                + custom1 + ":"
                + custom2 + ":"
                + custom3 + ","
                + "eq=contrast=" + contrast + ":brightness=" + brightness + ":saturation=" + saturation + " "
                + "-vcodec mpeg4 " + _effectsMp4OutputVideoPath;
    }

    /**
     * hue=s=0 first removes the colour, so R, G and B are equal when they reach the mixer, and
     * each output channel becomes its row's weight sum times that grey. Filled by position, red
     * gets 0.595+0+0.16=0.755, green 0.025+0.615=0.64 and blue 0+0.235+0.3=0.535 of the grey
     * level. ra and ga are 0.
     */
    public static String RGBandAdjuCommand(String filePath, String _effectsMp4OutputVideoPath) {
        Double redLum = 0.595;
        Double greenLum = 0.0;
        Double blueLum = 0.16;
        Double redLum2 = 0.0;
        Double greenLum2 = 0.025;
        Double blueLum2 = 0.615;
        Double redLum3 = 0.0;
        Double greenLum3 = 0.0;
        Double blueLum3 = 0.0;
        Double redLum4 = 0.235;
        Double greenLum4 = 0.300;
        return "-i " + filePath + " -vf hue=s=0," +
                "colorchannelmixer="
                + redLum + ":"
                + greenLum + ":"
                + blueLum + ":"
                + redLum2 + ":"
                + greenLum2 + ":"
                + blueLum2 + ":"
                + redLum3 + ":"
                + greenLum3 + ":"
                + blueLum3 + ":"
                + redLum4 + ":"
                + greenLum4 +
                " -vcodec mpeg4 " + _effectsMp4OutputVideoPath;

    }

    /**
     * The eleven values fill rr through bb by position, not by their names. The red row is 0.393,
     * 0.769, 0.189, the green row 0.349, 0.686, 0.168 and the blue row 0.272, 0.534, 0.131, with 0
     * in ra and ga.
     */
    public static String sepiaEffectRGBCommand(String filePath, String _effectsMp4OutputVideoPath) {
        Double redLum = 0.393;
        Double greenLum = 0.769;
        Double blueLum = 0.189;
        Double redLum2 = 0.0;
        Double greenLum2 = 0.349;
        Double blueLum2 = 0.686;
        Double redLum3 = 0.168;
        Double greenLum3 = 0.0;
        Double blueLum3 = 0.272;
        Double redLum4 = 0.534;
        Double greenLum4 = 0.131;
        return "-i " + filePath + " -filter_complex colorchannelmixer=" + redLum + ":"
                + greenLum + ":"
                + blueLum + ":"
                + redLum2 + ":"
                + greenLum2 + ":"
                + blueLum2 + ":"
                + redLum3 + ":"
                + greenLum3 + ":"
                + blueLum3 + ":"
                + redLum4 + ":"
                + greenLum4 + " "
                + "-vcodec mpeg4 " + _effectsMp4OutputVideoPath;
    }

    /**
     * Reusing redLum and greenLum gives every colour row the weights 0.3, 0.4, 0.3 (rr rg rb, gr
     * gg gb, br bg bb). All three output channels therefore get the same 0.3R+0.4G+0.3B value, and
     * the picture turns grey.
     */
    public static String graysScaleRGBCommand(String filePath, String _effectsMp4OutputVideoPath) {
        Double redLum = 0.3;
        Double greenLum = 0.4;
        Double blueLum = 0.3;
        Double redLum2 = 0.0;
        Double greenLum2 = redLum;
        Double blueLum2 = greenLum;
        Double redLum3 = redLum;
        Double greenLum3 = 0.0;
        Double blueLum3 = redLum;
        Double redLum4 = greenLum;
        Double greenLum4 = redLum;
        return "-i " + filePath + " -filter_complex colorchannelmixer="
                + redLum + ":"
                + greenLum + ":"
                + blueLum + ":"
                + redLum2 + ":"
                + greenLum2 + ":"
                + blueLum2 + ":"
                + redLum3 + ":"
                + greenLum3 + ":"
                + blueLum3 + ":"
                + redLum4 + ":"
                + greenLum4 + " "
                + "-vcodec mpeg4 " + _effectsMp4OutputVideoPath;
    }

    /**
     * chromakey=green makes pixels near pure green transparent, using the filter's default
     * similarity. No encoder is named, so FFmpeg picks the default for the output file's
     * extension.
     */
    public static String chromakeyCommand(String filePath, String _effectsMp4OutputVideoPath) {


        return "-i " + filePath + " -vf chromakey=green " + _effectsMp4OutputVideoPath;
    }

    /**
     * Uses the frei0r vignette plugin, so the FFmpeg build in use must include frei0r or the
     * command fails. Audio is copied.
     */
    public static String vintageEffect(String filePath, String _effectsMp4OutputVideoPath) {


        return "-i " + filePath + " -vf frei0r=vignette -c:a copy " + _effectsMp4OutputVideoPath;
    }

    /**
     * hue=s=0 sets the saturation to zero, which gives greyscale; audio is copied.
     */
    public static String blackAndWhiteEffect(String filePath, String _effectsMp4OutputVideoPath) {
        return "-i " + filePath + " -vf hue=s=0 -c:a copy " + _effectsMp4OutputVideoPath;
    }

    /**
     * negval maps every Y, U and V value to its mirror within the plane's range, which inverts
     * both brightness and colour.
     */
    public static String invertColorsEffect(String filePath, String _effectsMp4OutputVideoPath) {
        return "-i " + filePath + " -vf lutyuv=y=negval:u=negval:v=negval " + _effectsMp4OutputVideoPath;
    }

    /**
     * speed sets a setpts factor for the video, and atempo for the audio is its inverse, so audio
     * and video change speed together. The output is fixed at 60 fps, 2097 kb/s and the mpeg4
     * encoder.
     */
    public static String increaseDecreaseSpeed(String inputFile, String outputFile, int speed) {
        double v, a;
        // video PTS factor and its inverse as audio tempo
        v = 10D / (speed + 5D);
        // Worked values: speed 5 gives v 1.0 (unchanged); speed 15 gives v 0.5 and atempo 2.0
        // (twice as fast); speed 0 gives v 2.0 and atempo 0.5.
        a = 1D / v;
        Log.e("speed", "v " + v + " a " + a);
        // -map 0:a? maps audio only if the input has it, while -map 0:v requires a video stream.
        return "-y -i " + inputFile + " -filter:v setpts=" + v + "*PTS -filter:a atempo=" + a + " "
                + "-map 0:v -map 0:a? -b:v 2097k -r 60 -vcodec mpeg4 " + outputFile;
    }

    /**
     * -loop 1 turns the image into an endless video stream, and shortest=1 stops when the video
     * ends. The video is overlaid at x=margin and y=srtpadd/2 on the image, whose size becomes the
     * output size.
     */
    public static String addBackgroundImage(String ImagePath, String VideoPath, String PathOut, String margin, String srtpadd) {
        String command = "-loop 1 -i " + ImagePath + " -i " + VideoPath + " -filter_complex overlay=" + margin + ":" + srtpadd + "/2:shortest=1 " + PathOut;
        return command;
    }

    /**
     * Centres the video on a looped background image. Landscape scales it to width w with height
     * -1 (kept in proportion), and portrait scales it to height h with width -1. Any other
     * orientation forces exactly w x h.
     */
    public static String addBackgroundImageWithScale(boolean prefix, String ImagePath, String VideoPath, String PathOut, String w, String h, String orientation) {
        String setPreset;
        if (prefix) {
            setPreset = " -preset ultrafast";
        } else {
            setPreset = "";
        }
        String newWVideo = w;
        String newHVideo = h;
        if (orientation.equals("landscape")) {
            newHVideo = "-1";
        } else if (orientation.equals("portrait")) {
            newWVideo = "-1";
        }

        // Input 0 is the image and input 1 the video, so [1:v] is the foreground. (W-w)/2 and
        // (H-h)/2 centre it, and the image's size sets the output size.
        String command = "-loop 1 -i " + ImagePath
                + " -i " + VideoPath
                + setPreset
                + " -filter_complex [1:v]scale="
                + newWVideo + ":" + newHVideo + "[fg];[0:v][fg]overlay=(W-w)/2:(H-h)/2:shortest=1 " + PathOut;
        return command;
    }
}
