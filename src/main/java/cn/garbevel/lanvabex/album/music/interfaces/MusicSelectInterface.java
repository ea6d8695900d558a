/*
 * One callback that receives the draft's MusicsBean list for display.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface MusicSelectInterface {

	void showData(List<FetchDraftData.DraftData.MusicsBean> beans);

}
