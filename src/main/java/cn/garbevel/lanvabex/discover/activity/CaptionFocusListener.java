package cn.garbevel.lanvabex.discover.activity;

/** The player page's enter-transition listener: the seamless player is attached once the transition ends. */
final class CaptionFocusListener extends EnterTransitionListener {
    CaptionFocusListener(PlayerDetailActivity activity) {
        super(activity::resumeSeamlessPlayer);
    }
}
