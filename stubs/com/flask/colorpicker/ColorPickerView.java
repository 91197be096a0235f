// Stand-in for the colorpicker library's ColorPickerView (com.flask.colorpicker), which no Maven registry serves.
// A colour rectangle: hue runs along x; from the top to the middle saturation rises from white to the full hue,
// from the middle to the bottom brightness falls to black. Touching picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private int color = Color.WHITE;
    private float markerX, markerY; // marker position as fractions of the width and height

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Shows color as the picked one; with notify the change listeners are told it too. */
    public void setInitialColor(int color, boolean notify) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        markerX = hsv[0] / 360f;
        // the rectangle holds either full brightness or full saturation: the half that is closer
        markerY = 1 - hsv[2] <= 1 - hsv[1] ? hsv[1] / 2 : 1 - hsv[2] / 2;
        invalidate();
        if (notify) for (OnColorChangedListener l : changedListeners) l.onColorChanged(color);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{i * 60f, 1, 1});
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{Color.WHITE, 0x00FFFFFF, 0x00000000, Color.BLACK}, new float[]{0, 0.5f, 0.5f, 1},
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, huePaint);
        canvas.drawRect(0, 0, w, h, shadePaint);
        markerPaint.setColor(markerY < 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(markerX * w, markerY * h, 8 * getResources().getDisplayMetrics().density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) return false;
        markerX = Math.max(0, Math.min(1, event.getX() / getWidth()));
        markerY = Math.max(0, Math.min(1, event.getY() / getHeight()));
        float saturation = markerY < 0.5f ? markerY * 2 : 1;
        float value = markerY < 0.5f ? 1 : 2 - markerY * 2;
        color = Color.HSVToColor(new float[]{Math.min(markerX * 360f, 359.9f), saturation, value});
        invalidate();
        for (OnColorChangedListener l : changedListeners) l.onColorChanged(color);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener l : selectedListeners) l.onColorSelected(color);
            performClick();
        }
        return true;
    }
}
