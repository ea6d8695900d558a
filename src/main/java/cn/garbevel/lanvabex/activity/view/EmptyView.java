/*
 * Shows an empty-state layout with a retry text; each constructor inflates the layout into this
 * LinearLayout and hands the retry click to RetryClickListener, which is given this view. Callers
 * register an OnRetryListener through setOnRetryListener.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.R;

public class EmptyView extends LinearLayout {
    TextView retryTv;

    public EmptyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    void initView(@NonNull Context context) {
        // The third argument attaches the inflated views as children of this layout.
        inflate(context, R.layout.layout_empty_view, this);

        retryTv = findViewById(R.id.retry_tv);
        retryTv.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Stays null until setOnRetryListener is called; passing null clears it again.
     */
    OnRetryListener listener;

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnRetryListener {
        void onRetry();
    }

}
