package free.videomaker.completevideoeditor.ExoPlayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Calls Callback.onTick on the UI thread every TICK_INTERVAL_MS from start until stop, with the
 * milliseconds passed since start. The ticks are messages of what 0 on this handler.
 */
public class PlayerTimer extends Handler {

    private static final int MSG_TICK = 0;
    private static final long TICK_INTERVAL_MS = 100;
    private Callback callback;
    private long startTime;

    public interface Callback {
        void onTick(long timeMillis);
    }

    public PlayerTimer() {
        super(Looper.getMainLooper());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        removeMessages(MSG_TICK);
        sendEmptyMessage(MSG_TICK);
    }

    public void stop() {
        removeMessages(MSG_TICK);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.onTick(SystemClock.elapsedRealtime() - startTime);
        }
        sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
    }
}
