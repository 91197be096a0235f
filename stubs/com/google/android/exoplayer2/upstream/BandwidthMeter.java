// Stand-in for ExoPlayer 2's BandwidthMeter (com.google.android.exoplayer2.upstream); local files need none.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
