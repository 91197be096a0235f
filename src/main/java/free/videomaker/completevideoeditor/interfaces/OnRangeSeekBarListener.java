/*
 * Callback interface for RangeSeekBarView events. Each event passes the view, an index and a float
 * value, and there is one method each for creation, seek start, seeking and seek stop.
 */
package free.videomaker.completevideoeditor.interfaces;

import free.videomaker.completevideoeditor.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {

    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
