/*
 * Connects MyCollectActivity's views and back click with ButterKnife. The constructor finds each
 * required view in source, casts it and stores it in the activity's fields, then wires iv_back to
 * onBackClick. unbind reverses this exactly once, clearing fields and the listener.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from source; the message text names the
        // field for that error.
        target.tlTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tl_tabLayout, "field 'tlTabLayout'"), R.id.tl_tabLayout, "field 'tlTabLayout'", com.androidkun.xtablayout.XTabLayout.class);
        target.vpViewpager = Utils.castView(Utils.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'"), R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        // DebouncingOnClickListener ignores a repeated click arriving right after the first, so a
        // double tap does not trigger onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        MyCollectActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tlTabLayout = null;
        target.vpViewpager = null;
        // Removing the listener drops the lambda's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
