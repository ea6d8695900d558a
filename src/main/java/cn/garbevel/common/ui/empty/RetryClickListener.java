/*
 * Click handler for EmptyView's retry text. On every tap it reads the view's current retry
 * listener and calls it if one is set.
 */
package cn.garbevel.common.ui.empty;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final EmptyView emptyView;

    RetryClickListener(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public final void onClick(View it) {
        EmptyView.OnRetryListener retryListener = this.emptyView.retryListener;
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
