package player;

import app.discover3.CommentAbTestHelper;

/** Which player an album opens in: the swipe list player under the full-screen comment test. */
public final class PlayerAbConfig {

    private PlayerAbConfig() {
    }

    public static boolean isListPlayerEnabled() {
        return CommentAbTestHelper.isDouyinStyleEnabled();
    }
}
