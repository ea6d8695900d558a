package cn.garbevel.lanvabex.album.view.guideview;

/**
 * What a GuideView tells its page; onStateChanged gets false when the guide is touched to go away.
 */
public final class GuideOptions {

    public interface Listener {
        void onStateChanged(boolean z);
    }

    final Listener listener;

    public GuideOptions(Listener listener) {
        this.listener = listener;
    }
}
