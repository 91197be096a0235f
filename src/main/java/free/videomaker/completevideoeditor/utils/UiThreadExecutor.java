package free.videomaker.completevideoeditor.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts work to the UI thread under an id, so that all pending work of one id can be dropped.
 */
public class UiThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Object> TOKENS = new HashMap<>();

    private static synchronized Object token(String id) {
        Object token = TOKENS.get(id);
        if (token == null) {
            token = new Object();
            TOKENS.put(id, token);
        }
        return token;
    }

    public static void runTask(String id, Runnable runnable, long delayMillis) {
        HANDLER.postAtTime(runnable, token(id), SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * Drops every task of that id that has not run yet.
     */
    public static void cancelAll(String id) {
        HANDLER.removeCallbacksAndMessages(token(id));
    }
}
