/*
 * Runs a music search when the keyboard's search action fires on the search field, then hides the
 * keyboard.
 */
package cn.garbevel.lanvabex.album;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.garbevel.common.utils.Util;
import util.KeyboardUtils;

public final class MusicSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MusicSearchActivity activity;

    public MusicSearchEditorActionListener(MusicSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        MusicSearchActivity musicSearchActivity = this.activity;
        // 3 is the IME search action
        if (i == 3) {
            // A fast repeat press is ignored, yet true is still returned, so the action counts as
            // handled. Any other action returns false, leaving the TextView's default handling in
            // place.
            if (!Util.isFastDoubleClick()) {
                musicSearchActivity.searchMusic();
                KeyboardUtils.hideKeyboard(musicSearchActivity.searchEt);
            }
            return true;
        }
        return false;
    }
}
