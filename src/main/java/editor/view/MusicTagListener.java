/*
 * Callback that receives the loaded music container tag list in a single bean.
 */
package editor.view;

import cn.garbevel.lanvabex.album.bean.MusicContainerTagListBean;

public interface MusicTagListener {
    void onTagsLoaded(MusicContainerTagListBean musicContainerTagListBean);
}
