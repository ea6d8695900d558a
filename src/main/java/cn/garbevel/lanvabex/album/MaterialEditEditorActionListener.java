/*
 * Handles an editor action on a text field by passing the view to VideoViewPool and returning
 * true, which marks the action as consumed whatever the action id or key event.
 */
package cn.garbevel.lanvabex.album;

import android.view.KeyEvent;
import android.widget.TextView;

import app.draft.VideoViewPool;

public final class MaterialEditEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = MaterialEditActivity.NO_INDEX;
        VideoViewPool.handleEditorAction(textView);
        return true;
    }
}
