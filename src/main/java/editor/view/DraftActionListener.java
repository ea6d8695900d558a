/*
 * Callback for draft actions: clearing, receiving untyped data and selecting a list item.
 */
package editor.view;

import cn.garbevel.common.bean.album.AlbumBean;

public interface DraftActionListener {
    void onClear();

    void onData(Object obj);

    void onItemSelected(AlbumBean.DataBean.ListBean listBean, String str, boolean z);
}
