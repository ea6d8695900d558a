/*
 * View for an empty state that inflates layout_empty into itself and sends taps on its retry text
 * to an optional listener. The constructor attaches the click handler once, so setRetryListener
 * may be called at any later time.
 */
package cn.garbevel.common.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.R;

public class EmptyView extends LinearLayout {

     /**
      * Package-private so RetryClickListener can read it on each tap; while it is null, taps do
      * nothing.
      */
     OnRetryListener retryListener;

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_empty, this);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new RetryClickListener(this));
    }

    public final void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface OnRetryListener{
        void onRetry();
    }
}
