/*
 * Callback for choosing a music item and reading the current search key. It also reports when the
 * component is hidden or shown.
 */
package editor.view;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;

public interface MusicSelectListener {
    void onMusicSelected(MusicItemBean musicItemBean);

    String getSearchKey();

    void onHide();

    void onShow();
}
