/*
 * Playback callbacks: pause, pause or resume by flag, switch to a given MusicItemBean, and read
 * getFrom.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;

public interface MusicInterface {

	void pauseMusic();

	void switchMusicPlay(MusicItemBean musicBean);

	void pauseMusic(boolean start);

	String getFrom();
}
