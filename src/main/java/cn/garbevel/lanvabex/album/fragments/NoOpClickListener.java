/*
 * Click listener that ignores every click; onClick has an empty body.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * 不做任何处理的点击监听。
 */
final class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener() {}

    @Override
    public void onClick(View v) {
        // No-op
    }
}
