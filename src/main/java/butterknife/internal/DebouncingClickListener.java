package butterknife.internal;

import android.view.View;

/**
 * The click listener that the view bindings and the click classes extend: ButterKnife's
 * DebouncingOnClickListener, whose doClick some of them implement as onDebouncedClick.
 */
public abstract class DebouncingClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        onDebouncedClick(v);
    }

    public void onDebouncedClick(View v) {
    }
}
