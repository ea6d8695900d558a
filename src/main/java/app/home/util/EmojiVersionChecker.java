/*
 * Returns true only when the app_emoji experiment config reports exactly app_emoji as its version.
 */
package app.home.util;

import android.text.TextUtils;

import app.abtest.CollectManager;

public final class EmojiVersionChecker {

    public static boolean isEmojiLatest() {
        return TextUtils.equals(CollectManager.getAbConfig2("app_emoji").getVersion(), "app_emoji");
    }
}
