/*
 * One callback reporting that a music item moved between two positions.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

public interface MusicSelectSwapInterface {

	void musicSwapFrom(int fromPosition, int toPosition);
}
