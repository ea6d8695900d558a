/*
 * ViewPager page listener for MusicActivity that ignores scrolling and, on each page selection,
 * asks the activity to pause playback unless the shared bottom fragment is showing a playing item.
 */
package cn.garbevel.lanvabex.album;

import androidx.viewpager.widget.ViewPager;

final
class MusicPageChangeListener
        implements ViewPager.OnPageChangeListener {
    /**
     * Used only to call pausePlayback; the check itself reads the static
     * MusicActivity.bottomFragment.
     */
    final MusicActivity musicActivity;

    MusicPageChangeListener(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Switching pages pauses playback unless the shared bottomFragment exists, is added and
        // has a playing item.
        if (MusicActivity.bottomFragment == null || !MusicActivity.bottomFragment.isAdded() || !MusicActivity.bottomFragment.hasPlayingItem()) {
            musicActivity.pausePlayback();
        }

    }
}
