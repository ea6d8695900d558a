/*
 * One callback that hands a MusicContainerTagListBean to its view for display.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.lanvabex.album.music.bean.MusicContainerTagListBean;

public interface MusicNetContainerInterface {

	void showData(MusicContainerTagListBean bean);
}
