package cn.garbevel.lanvabex.binding;

import android.view.View;

/** Binding adapter of the app's layouts: room under the status bar for bars drawn beneath it. */
public final class AppBindingAdapter {

    private AppBindingAdapter() {
    }

    public static void adjustForStatusBar(View view, int statusBarHeight) {
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
