/*
 * Fills FollowWidget's four view fields from views found by id in the source view, and unbind
 * clears them once. The widget's constructor triggers this through ButterKnife.bind after it
 * inflates its layout into itself.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class FollowWidget_ViewBinding implements Unbinder {
    private FollowWidget target;

    @UiThread
    public FollowWidget_ViewBinding(FollowWidget target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if an id is absent, and castView throws on a wrong view type. A
        // layout change that drops or retypes one of these views therefore fails when the widget
        // is constructed.
        view = Utils.findRequiredView(source, R.id.follow_widget_root, "field 'mRootView'");
        target.mRootView = Utils.castView(view, R.id.follow_widget_root, "field 'mRootView'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.follow_widget_iv, "field 'mUserHeadIv'");
        target.mUserHeadIv = Utils.castView(view, R.id.follow_widget_iv, "field 'mUserHeadIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.follow_widget_tv, "field 'mFollowTv'");
        target.mFollowTv = Utils.castView(view, R.id.follow_widget_tv, "field 'mFollowTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_widget_added_iv, "field 'mVipTagIv'");
        target.mVipTagIv = Utils.castView(view, R.id.vip_widget_added_iv, "field 'mVipTagIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowWidget target = this.target;
        // Nulling target before the fields makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners are set in this binding, so unbinding only clears the fields.
        target.mRootView = null;
        target.mUserHeadIv = null;
        target.mFollowTv = null;
        target.mVipTagIv = null;
    }
}
