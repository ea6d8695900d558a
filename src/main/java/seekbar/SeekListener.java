package seekbar;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * An IndicatorSeekBar listener under the names the audio page gives its three events.
 */
public interface SeekListener extends OnSeekChangeListener {
    void onStartTracking();

    @Override
    void onSeeking(SeekParams seekParams);

    void onStopTracking();

    @Override
    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        onStartTracking();
    }

    @Override
    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        onStopTracking();
    }
}
