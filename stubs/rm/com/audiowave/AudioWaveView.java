// Stand-in for the audiowave library's AudioWaveView (rm.com.audiowave), which no Maven registry serves. Draws the
// raw data as vertical chunks, each as tall as the loudest byte of its slice; the chunks left of the progress
// (0..100) are drawn solid, the rest faded. Touching sets the progress and tells the OnProgressListener.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveView extends View {
    private static final int WAVE_COLOR = 0xFF2196F3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float chunkWidth, chunkSpacing, minChunkHeight;
    private byte[] rawData = new byte[0];
    private float[] chunks = new float[0]; // chunk heights as fractions of the view's height
    private float progress;
    private OnProgressListener listener;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        // The stub passes attrs only to View and reads none of the library's own layout
        // attributes, such as wave color or chunk sizes, which the real AudioWaveView does; here
        // width, spacing and minimum height are fixed at 2, 1 and 2 dp.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        chunkWidth = 2 * density;
        chunkSpacing = 1 * density;
        minChunkHeight = 2 * density;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData == null ? new byte[0] : rawData;
        makeChunks();
        invalidate();
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        makeChunks();
    }

    private void makeChunks() {
        int count = (int) (getWidth() / (chunkWidth + chunkSpacing));
        chunks = new float[rawData.length == 0 ? 0 : count];
        for (int i = 0; i < chunks.length; i++) {
            int from = (int) ((long) rawData.length * i / count);
            int to = Math.max(from + 1, (int) ((long) rawData.length * (i + 1) / count));
            int loudest = 0;
            for (int k = from; k < to && k < rawData.length; k++) loudest = Math.max(loudest, Math.abs((int) rawData[k]));
            chunks[i] = loudest / 128f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float played = getWidth() * progress / 100f;
        for (int i = 0; i < chunks.length; i++) {
            float left = i * (chunkWidth + chunkSpacing);
            float half = Math.max(minChunkHeight, chunks[i] * getHeight()) / 2;
            paint.setColor(left < played ? WAVE_COLOR : (WAVE_COLOR & 0x00FFFFFF) | 0x55000000);
            canvas.drawRect(left, middle - half, left + chunkWidth, middle + half, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        progress = Math.max(0, Math.min(100, event.getX() * 100 / getWidth()));
        invalidate();
        if (listener == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTracking(progress);
                listener.onProgressChanged(progress, true);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onProgressChanged(progress, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onProgressChanged(progress, true);
                listener.onStopTracking(progress);
                break;
        }
        return true;
    }
}
