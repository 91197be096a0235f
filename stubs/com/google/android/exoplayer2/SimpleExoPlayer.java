// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2): a plain player clock, no decoding or
// video output. prepare() reads the media's duration with MediaMetadataRetriever; while playing, the position
// advances with SystemClock.uptimeMillis() times the speed, clamped to the duration.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Keeps only a clock: the position is positionMs plus the uptime since anchorMs times the speed,
 * so each change of play state or speed first folds the elapsed time into positionMs; an unknown
 * duration reads as -1, unlike ExoPlayer's C.TIME_UNSET.
 */
public class SimpleExoPlayer {
    private final Context context;
    private long durationMs = -1; // unknown until prepare() reads it
    private long positionMs;      // position at anchorMs
    private long anchorMs;
    private boolean playWhenReady;
    private float speed = 1f;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void prepare(MediaSource mediaSource) {
        positionMs = 0;
        anchorMs = SystemClock.uptimeMillis();
        durationMs = -1;
        if (!(mediaSource instanceof ExtractorMediaSource)) return;
        Uri uri = ((ExtractorMediaSource) mediaSource).getUri();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) durationMs = Long.parseLong(duration.trim());
        } catch (RuntimeException e) {
            durationMs = -1; // unreadable media: the duration stays unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        anchorMs = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady) position += (long) ((SystemClock.uptimeMillis() - anchorMs) * speed);
        return durationMs >= 0 ? Math.min(position, durationMs) : position;
    }

    public long getDuration() {
        return durationMs;
    }

    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        this.positionMs = durationMs >= 0 ? Math.min(position, durationMs) : position;
        anchorMs = SystemClock.uptimeMillis();
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        anchorMs = SystemClock.uptimeMillis();
        speed = playbackParameters.speed;
    }

    public void stop() {
        setPlayWhenReady(false);
    }

    /**
     * Only pauses, so the player still works afterwards, unlike ExoPlayer, where a released player
     * can no longer be used.
     */
    public void release() {
        setPlayWhenReady(false);
    }
}
