/*
 * ButterKnife binder for ClipImageActivity. It stores the OK button into btnOk and sends both OK
 * and back clicks to the activity's single onClick, which tells them apart by view id. Both views
 * are kept so unbind can clear their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;
    private View view1;
    private View view2;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity clipImageActivity, View source) {
        this.target = clipImageActivity;
        // The OK view is looked up once and used both as the btnOk field and as a click source.
        // The description string names both in any lookup error.
        View okView = Utils.findRequiredView(source, R.id.bt_ok, "field 'btnOk' and method 'onClick'");
        clipImageActivity.btnOk = Utils.castView(okView, R.id.bt_ok, "field 'btnOk'", Button.class);
        this.view1 = okView;
        // A debouncing listener drops a quick repeat tap before onClick runs. onClick also has its
        // own fast-double-click check.
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                clipImageActivity.onClick(view);
            }
        });
        // The back view gets no activity field. It is kept here only so unbind can remove its
        // listener.
        View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.view2 = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                clipImageActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipImageActivity clipImageActivity = this.target;
        if (clipImageActivity != null) {
            // Clearing target first makes any later unbind fail fast, instead of touching views
            // that are already null.
            this.target = null;
            clipImageActivity.btnOk = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
