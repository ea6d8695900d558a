/*
 * Reacts to the search page of MusicSearchActivity being shown, hidden or restored. Showing and
 * restoring give the search field focus and open the keyboard; restoring first resets the status
 * bar to its default. Hiding only recolors the status bar.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.utils.SystemBarUtils;
import search.SearchPageListener;
import util.KeyboardUtils;

final class MusicSearchKeyboardListener implements SearchPageListener {
    final MusicSearchActivity activity;

    MusicSearchKeyboardListener(MusicSearchActivity musicSearchActivity) {
        this.activity = musicSearchActivity;
    }

    @Override // search.SearchPageListener
    public final void onSearchPageShown() {
        MusicSearchActivity musicSearchActivity = this.activity;
        // The field is made focusable, including in touch mode, before requestFocus, because
        // Android ignores focus requests on a view that cannot take focus. The keyboard is opened
        // once focus has landed.
        musicSearchActivity.searchEt.setFocusable(true);
        musicSearchActivity.searchEt.setFocusableInTouchMode(true);
        musicSearchActivity.searchEt.requestFocus();
        KeyboardUtils.showKeyboard(musicSearchActivity.searchEt);
    }

    @Override // search.SearchPageListener
    public final void onSearchPageHidden() {
        int colorBlack70Unalpha = R.color.color_black70unalpha;
        SystemBarUtils.setStatusBarColor(this.activity, colorBlack70Unalpha, false);
    }

    @Override // search.SearchPageListener
    public final void onSearchPageRestored() {
        MusicSearchActivity musicSearchActivity = this.activity;
        SystemBarUtils.setStatusBarDefault(musicSearchActivity);
        musicSearchActivity.searchEt.setFocusable(true);
        musicSearchActivity.searchEt.setFocusableInTouchMode(true);
        musicSearchActivity.searchEt.requestFocus();
        KeyboardUtils.showKeyboard(musicSearchActivity.searchEt);
    }
}
