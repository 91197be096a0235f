// Stand-in for ExoPlayer 2's DefaultTrackSelector (com.google.android.exoplayer2.trackselection): a plain placeholder.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
