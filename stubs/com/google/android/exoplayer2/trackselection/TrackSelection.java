// Stand-in for ExoPlayer 2's TrackSelection (com.google.android.exoplayer2.trackselection); the stub player plays
// one local file, so nothing is selected.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
