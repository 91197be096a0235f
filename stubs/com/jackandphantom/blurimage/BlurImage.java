// Stand-in for BlurImage (com.jackandphantom.blurimage), which no Maven registry serves. Blurs a bitmap with a box
// blur (two passes, radius = intensity) on a copy scaled down to at most 256 px per side, scales it back to the
// bitmap's size and sets it into an ImageView; with Async(true) the blur runs on a worker thread.
package com.jackandphantom.blurimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BlurImage {
    private static final int MAX_SIDE = 256;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private Bitmap bitmap;
    private float intensity;
    private boolean async;

    private BlurImage() {}

    public static BlurImage with(Context context) {
        return new BlurImage();
    }

    public BlurImage load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BlurImage intensity(float intensity) {
        this.intensity = intensity;
        return this;
    }

    public BlurImage Async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(final ImageView imageView) {
        final Bitmap source = bitmap;
        final float radius = intensity;
        if (!async) {
            imageView.setImageBitmap(blur(source, radius));
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = blur(source, radius);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(blurred);
                    }
                });
            }
        });
    }

    private static Bitmap blur(Bitmap source, float intensity) {
        int r = Math.round(intensity);
        if (source == null || r <= 0) return source;
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(source.getWidth(), source.getHeight()));
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurRows(pixels, turned, w, h, r); // rows of pixels, written turned: columns of turned
            blurRows(turned, pixels, h, w, r); // rows of turned are the columns, written back upright
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(out, source.getWidth(), source.getHeight(), true);
    }

    /** Averages each pixel of each row of in (w x h) with its r neighbours each side; out is in turned (h x w). */
    private static void blurRows(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++, n++) {
                    int c = in[row + k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    green += (c >> 8) & 0xFF;
                    blue += c & 0xFF;
                }
                out[x * h + y] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
