package com.talmevo.jsbridge.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * The intent that opens the store page the H5 page names (a market:// or web link).
 */
public final class AppStoreUtils {

    public static Intent getAppStoreIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
