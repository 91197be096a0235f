// Stand-in for GPUVideo's com.daasuu.gpuv.composer.GPUMp4Composer: GPU rendering is not rebuilt,
// so start() copies the input file to the output unchanged on a background thread, reporting the
// share copied through onProgress (0..1), then onCompleted, or onFailed when the copy fails. The
// size, fill mode and filter are accepted and ignored.
package com.daasuu.gpuv.composer;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GPUMp4Composer {

    private final String srcPath;
    private final String destPath;
    private Listener listener;

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    public GPUMp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public GPUMp4Composer size(int width, int height) {
        return this;
    }

    public GPUMp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public GPUMp4Composer filter(GlFilter filter) {
        return this;
    }

    public GPUMp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public GPUMp4Composer start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source = new File(srcPath);
                long total = Math.max(1, source.length());
                long copied = 0;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destPath)) {
                    byte[] buffer = new byte[1 << 20];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        copied += read;
                        if (listener != null) {
                            listener.onProgress((double) copied / total);
                        }
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onFailed(e);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        }, "GPUMp4Composer").start();
        return this;
    }
}
