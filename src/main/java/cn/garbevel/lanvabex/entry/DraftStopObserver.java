package cn.garbevel.lanvabex.entry;

import androidx.lifecycle.Observer;

// The event value is not used.
final class DraftStopObserver implements Observer {
    DraftStopObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value passes this cast; only a non-Boolean value throws.
        Boolean bool = (Boolean) obj;
    }
}
