// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection) and its Factory:
// plain placeholders, the stub player has no tracks to adapt.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {
    private AdaptiveTrackSelection() {}

    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
