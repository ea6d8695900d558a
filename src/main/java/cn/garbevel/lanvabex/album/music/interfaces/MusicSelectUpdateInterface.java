/*
 * Extends MusicInterface with selection-screen calls: requesting and showing draft music, flags
 * about origin and selection limits, selection-count UI updates, repeat checks and control of the
 * current playing item.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;

import java.util.List;

public interface MusicSelectUpdateInterface extends MusicInterface {

	void request();

	void showData(List<FetchDraftData.DraftData.MusicsBean> beans);

	boolean isFromMe();

	boolean isHideSelectBack();

	boolean isHasMaxSelectMusic();

	boolean isSelectedLyric();

	void showSelectUiChange(int selectCount);

	void collectToastOnLyOne();

	boolean checkRepTips(MusicItemBean musicBean);

	String getTagName();

	void stopMusic(MusicItemBean mMusicItemBean);

	void clearCurPlayItem();

	/**
	 * Overload of the inherited switchMusicPlay that also carries a collect flag.
	 */
	void switchMusicPlay(MusicItemBean bean, boolean collect);

	long getCurMusicQid();

}
