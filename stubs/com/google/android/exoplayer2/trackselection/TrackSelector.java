// Stand-in for ExoPlayer 2's TrackSelector (com.google.android.exoplayer2.trackselection): handed to the player
// factory, unused by the stub player.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
