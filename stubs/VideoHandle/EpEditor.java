// Stands in for EpMedia's VideoHandle.EpEditor (EpMedia is not served by any registry): hands the work to ffmpeg
// (/usr/bin/ffmpeg) through ProcessBuilder, on a thread of its own.
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    static final String FFMPEG = new File("/usr/bin/ffmpeg").exists() ? "/usr/bin/ffmpeg" : "ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static class OutputOption {
        final String outPath;
        int width, height;
        public int frameRate;
        /** in Mbit/s */
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Runs ffmpeg with the arguments of cmd. duration is the output's length in microseconds, for the progress;
     * 0 takes the longest input's. Results come on the main thread where there is one.
     */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(FFMPEG, "-hide_banner", "-nostdin", "-progress", "pipe:1", "-nostats"));
        args.addAll(splitCommand(cmd));
        run(args, duration / 1e6, listener);
    }

    /** One ffmpeg run that applies what the video collected and writes the output option's file; results as execCmd's. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        run(buildArgs(video, output), Math.max(video.clipDuration, 0), listener);
    }

    /**
     * Cuts a joined command into arguments: at spaces, except inside a quoted piece ('…' or "…" opened at the
     * start of a token or after '='); a token starting with '/' (a path) goes on over the following tokens, with
     * their spaces, up to an option (-x) or another path; a token quoted whole loses its quotes, as a shell's would,
     * while quotes inside a token (amovie='…') stay for ffmpeg's filter parser.
     */
    static List<String> splitCommand(String cmd) {
        List<int[]> spans = new ArrayList<>();
        int start = -1;
        for (int i = 0; i < cmd.length(); i++) {
            char c = cmd.charAt(i);
            if (c == ' ') {
                if (start >= 0) spans.add(new int[]{start, i});
                start = -1;
                continue;
            }
            if (start < 0) start = i;
            if ((c == '\'' || c == '"') && (i == start || cmd.charAt(i - 1) == '=')) {
                int close = cmd.indexOf(c, i + 1);
                if (close > 0) i = close;
            }
        }
        if (start >= 0) spans.add(new int[]{start, cmd.length()});
        List<String> args = new ArrayList<>();
        int pathStart = -1;
        for (int[] s : spans) {
            String t = cmd.substring(s[0], s[1]);
            boolean option = t.length() > 1 && t.charAt(0) == '-' && Character.isLetter(t.charAt(1));
            if (pathStart >= 0 && !option && !t.startsWith("/")) {
                args.set(args.size() - 1, cmd.substring(pathStart, s[1]));
            } else {
                args.add(t);
                pathStart = t.startsWith("/") ? s[0] : -1;
            }
        }
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (a.length() > 1 && (a.charAt(0) == '\'' || a.charAt(0) == '"') && a.indexOf(a.charAt(0), 1) == a.length() - 1) {
                args.set(i, a.substring(1, a.length() - 1));
            }
        }
        return args;
    }

    static List<String> buildArgs(EpVideo v, OutputOption o) {
        List<String> a = new ArrayList<>(Arrays.asList(FFMPEG, "-hide_banner", "-nostdin", "-y", "-progress", "pipe:1", "-nostats"));
        if (v.clipDuration >= 0) {
            a.addAll(Arrays.asList("-ss", String.valueOf(v.clipStart), "-t", String.valueOf(v.clipDuration)));
        }
        a.addAll(Arrays.asList("-i", v.path));
        int inputs = 1;
        StringBuilder g = new StringBuilder("[0:v]null");
        if (v.crop != null) g.append(',').append(v.crop);
        if (v.rotation == 90) g.append(",transpose=1");
        else if (v.rotation == 180) g.append(",hflip,vflip");
        else if (v.rotation == 270) g.append(",transpose=2");
        else if (v.rotation != 0) g.append(",rotate=").append(v.rotation).append("*PI/180");
        if (v.mirror) g.append(",hflip");
        g.append("[v0];");
        String cur = "[v0]";
        if (v.colorBg != null) {
            String w = v.colorBg[0], h = v.colorBg[1];
            g.append(cur).append("scale=").append(w).append(':').append(h).append(":force_original_aspect_ratio=decrease,pad=")
                    .append(w).append(':').append(h).append(":(ow-iw)/2:(oh-ih)/2:").append(quote(v.colorBg[2])).append("[vc];");
            cur = "[vc]";
        }
        if (v.blurBg != null) {
            String[] b = v.blurBg; // colour, opacity, colour duration, width, height, crop height, crop width, fg width, fg height
            g.append("color=color=").append(b[0]).append('@').append(b[1]).append(":size=").append(b[3]).append('x').append(b[4])
                    .append(":d=").append(b[2]).append("[dark];").append(cur).append("split[vb0][vb1];[vb0]crop=").append(b[6]).append(':').append(b[5])
                    .append(",boxblur=luma_radius='min(h,w)/20':luma_power=1:chroma_radius='min(cw,ch)/20':chroma_power=1[blurred];")
                    .append("[blurred][dark]overlay[darkened];[darkened]scale=").append(b[3]).append(':').append(b[4]).append("[bg];[vb1]scale=")
                    .append(b[7]).append(':').append(b[8]).append("[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2[vb];");
            cur = "[vb]";
        }
        if (v.patternBg != null) {
            a.addAll(Arrays.asList("-loop", "1", "-i", v.patternBg[0]));
            g.append(cur).append("scale=").append(v.patternBg[1]).append(':').append(v.patternBg[2]).append("[pf];[")
                    .append(inputs++).append(":v][pf]overlay=(W-w)/2:(H-h)/2:shortest=1[vp];");
            cur = "[vp]";
        }
        g.append(cur);
        for (String f : v.filters) g.append(f).append(',');
        // the output size first: text and image places are in output pixels (even sizes, as the encoder needs)
        if (o.width > 0 && o.height > 0) g.append("scale=").append(o.width / 2 * 2).append(':').append(o.height / 2 * 2).append(',');
        g.append("setsar=1");
        for (EpText t : v.texts) {
            g.append(",drawtext=fontfile=").append(quote(t.fontPath)).append(":text=").append(quote(t.text))
                    .append(":expansion=none:fontsize=").append(t.size).append(":fontcolor=").append(quote(t.color))
                    .append(":x=").append(t.x).append(":y=").append(t.y);
            if (t.hasShadow) {
                g.append(":shadowcolor=").append(quote(t.shadowColor)).append(":shadowx=").append(t.shadowX).append(":shadowy=").append(t.shadowY);
            }
            g.append(":enable=").append(between(t.time.start, t.time.end, v));
        }
        g.append("[vt]");
        cur = "[vt]";
        for (int k = 0; k < v.draws.size(); k++) {
            EpDraw d = v.draws.get(k);
            a.addAll(Arrays.asList("-i", d.path));
            g.append(";[").append(inputs++).append(":v]scale=").append(d.width).append(':').append(d.height).append(d.mirror ? ",hflip" : "")
                    .append("[d").append(k).append("];").append(cur).append("[d").append(k).append("]overlay=").append(d.x).append(':').append(d.y)
                    .append(":enable=").append(between(d.start, d.end, v)).append("[o").append(k).append(']');
            cur = "[o" + k + "]";
        }
        a.addAll(Arrays.asList("-filter_complex", g.toString(), "-map", cur, "-map", "0:a?", "-c:v", "libx264", "-pix_fmt", "yuv420p"));
        if (o.bitRate > 0) a.addAll(Arrays.asList("-b:v", o.bitRate + "M"));
        if (o.frameRate > 0) a.addAll(Arrays.asList("-r", String.valueOf(o.frameRate)));
        a.addAll(Arrays.asList("-c:a", "aac", o.outPath));
        return a;
    }

    /** enable expression for start..end seconds of the input, on the clipped output's clock */
    private static String between(int start, int end, EpVideo v) {
        return quote("between(t," + (start - v.clipStart) + "," + (end - v.clipStart) + ")");
    }

    /** Quotes a filter option value, then escapes it again for the filter graph around it. */
    private static String quote(String value) {
        String option = "'" + value.replace("'", "'\\''") + "'";
        return option.replaceAll("([\\\\'\\[\\],;])", "\\\\$1");
    }

    private static void run(List<String> args, double knownSeconds, OnEditorListener listener) {
        Executor callbacks = callbackExecutor();
        new Thread(() -> {
            boolean ok;
            try {
                Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
                p.getOutputStream().close();
                BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
                ArrayDeque<String> log = new ArrayDeque<>();
                double longestInput = 0;
                String line;
                while ((line = r.readLine()) != null) {
                    Matcher m = DURATION.matcher(line);
                    if (m.find()) {
                        longestInput = Math.max(longestInput, Integer.parseInt(m.group(1)) * 3600
                                + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3)));
                    }
                    if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                        double total = knownSeconds > 0 ? knownSeconds : longestInput;
                        if (total > 0) {
                            float progress = (float) Math.min(1, Math.max(0, Long.parseLong(line.substring(12)) / 1e6 / total));
                            callbacks.execute(() -> listener.onProgress(progress));
                        }
                    } else if (line.equals("progress=end")) {
                        callbacks.execute(() -> listener.onProgress(1f));
                    } else if (!line.matches("\\w+=.*")) {
                        log.addLast(line);
                        if (log.size() > 20) log.removeFirst();
                    }
                }
                ok = p.waitFor() == 0;
                if (!ok) System.err.println("ffmpeg failed: " + args + "\n" + String.join("\n", log));
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
            boolean success = ok;
            callbacks.execute(() -> {
                if (success) listener.onSuccess();
                else listener.onFailure();
            });
        }, "ffmpeg").start();
    }

    /** The main thread's queue under Android (Robolectric too); in a plain JVM, ffmpeg's own thread. */
    private static Executor callbackExecutor() {
        try {
            return MainThread.executor();
        } catch (Throwable noAndroidRuntime) {
            return Runnable::run;
        }
    }

    private static class MainThread {
        static Executor executor() {
            android.os.Looper main = android.os.Looper.getMainLooper();
            if (main == null) return Runnable::run;
            return new android.os.Handler(main)::post;
        }
    }
}
