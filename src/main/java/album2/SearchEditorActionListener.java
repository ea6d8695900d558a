/*
 * Editor-action handler that passes the text view to VideoViewPool.handleEditorAction for every
 * action ID and always returns true, marking the event consumed.
 */
package album2;

import android.view.KeyEvent;
import android.widget.TextView;

import app.draft.VideoViewPool;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        VideoViewPool.handleEditorAction(v);
        return true;
    }
}
