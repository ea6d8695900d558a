package cn.garbevel.lanvabex.discover.activity;

/** The creator player's enter-transition listener: the seamless player is attached once the transition ends. */
final class PlayerEnterTransitionListener extends EnterTransitionListener {
    PlayerEnterTransitionListener(PlayerCreatorDetailActivity activity) {
        super(activity::initSeamlessPlayer);
    }
}
