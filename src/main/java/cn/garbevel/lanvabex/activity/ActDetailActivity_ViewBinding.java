/*
 * Copies the views an ActDetailActivity needs out of a source view into that activity's fields,
 * and later clears them again. The constructor does every lookup at once: Utils.findRequiredView
 * fails with an exception naming the field if the id is missing, and Utils.castView fails the same
 * way if the view has the wrong type. unbind releases the activity and nulls every field the
 * constructor set. It can run only once, because the cleared target is how a repeat call is
 * detected.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.ui.empty.EmptyView;
import cn.garbevel.lanvabex.activity.view.ParentRecyclerView;
import cn.garbevel.lanvabex.activity.view.StoreSwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings were already cleared.
     */
    private ActDetailActivity target;

    /**
     * Must run on the UI thread because it reads the view hierarchy. Every id below is looked up
     * in source, so source must contain the toolbar, app bar, header and bottom-bar views
     * together, or construction fails partway, leaving the earlier fields set.
     */
    @UiThread
    public ActDetailActivity_ViewBinding(ActDetailActivity target, View source) {
        this.target = target;

        // Each assignment finds the view by id, then casts it to the field's declared type. The
        // quoted field name only appears in the error message when either step fails.
        target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"),
                R.id.refresh_layout, "field 'mSmartRefreshLayout'", StoreSwipeRefreshLayout.class);
        target.twoBottonLayout = Utils.castView(Utils.findRequiredView(source, R.id.two_botton_layout, "field 'twoBottonLayout'"),
                R.id.two_botton_layout, "field 'twoBottonLayout'", RelativeLayout.class);
        target.mEvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.ev_empty, "field 'mEvEmpty'"),
                R.id.ev_empty, "field 'mEvEmpty'", EmptyView.class);
        target.mNavBarRightIcon = Utils.castView(Utils.findRequiredView(source, R.id.nav_bar_right_icon, "field 'mNavBarRightIcon'"),
                R.id.nav_bar_right_icon, "field 'mNavBarRightIcon'", TextView.class);
        target.mActDetailLayoutRv = Utils.castView(Utils.findRequiredView(source, R.id.act_detail_layout_rv, "field 'mActDetailLayoutRv'"),
                R.id.act_detail_layout_rv, "field 'mActDetailLayoutRv'", ParentRecyclerView.class);
        target.mLeftBottomTv = Utils.castView(Utils.findRequiredView(source, R.id.left_bottom_tv, "field 'mLeftBottomTv'"),
                R.id.left_bottom_tv, "field 'mLeftBottomTv'", TextView.class);
        target.mRightBottomTv = Utils.castView(Utils.findRequiredView(source, R.id.right_bottom_tv, "field 'mRightBottomTv'"),
                R.id.right_bottom_tv, "field 'mRightBottomTv'", TextView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'"),
                R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.castView(Utils.findRequiredView(source, R.id.app_bar, "field 'appBar'"),
                R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.mIvBaseImage = Utils.castView(Utils.findRequiredView(source, R.id.mIvBaseImage, "field 'mIvBaseImage'"),
                R.id.mIvBaseImage, "field 'mIvBaseImage'", ImageView.class);

        // These lookups fill the header area (number, time, author, tips and back row) from the
        // same source view as the toolbar fields above.
        target.mTvActNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_act_number, "field 'mTvActNumber'"),
                R.id.tv_act_number, "field 'mTvActNumber'", TextView.class);
        target.mTvActTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_act_time, "field 'mTvActTime'"),
                R.id.tv_act_time, "field 'mTvActTime'", TextView.class);
        target.mIvUserHeader = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_header, "field 'mIvUserHeader'"),
                R.id.iv_user_header, "field 'mIvUserHeader'", ImageView.class);
        target.mTvAuthor = Utils.castView(Utils.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"),
                R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mActTipsLayout = Utils.castView(Utils.findRequiredView(source, R.id.act_tips_layout, "field 'mActTipsLayout'"),
                R.id.act_tips_layout, "field 'mActTipsLayout'", RelativeLayout.class);
        target.mActTipsTv = Utils.castView(Utils.findRequiredView(source, R.id.act_tips_tv, "field 'mActTipsTv'"),
                R.id.act_tips_tv, "field 'mActTipsTv'", TextView.class);
        target.mActTipsIv = Utils.castView(Utils.findRequiredView(source, R.id.act_tips_iv, "field 'mActTipsIv'"),
                R.id.act_tips_iv, "field 'mActTipsIv'", ImageView.class);
        target.mIvTitle = Utils.castView(Utils.findRequiredView(source, R.id.mIvTitle, "field 'mIvTitle'"),
                R.id.mIvTitle, "field 'mIvTitle'", TextView.class);
        target.mActDetailBackLL = Utils.castView(Utils.findRequiredView(source, R.id.act_detail_back_ll, "field 'mActDetailBackLL'"),
                R.id.act_detail_back_ll, "field 'mActDetailBackLL'", LinearLayout.class);
        target.mActDetailBackIv = Utils.castView(Utils.findRequiredView(source, R.id.act_detail_back_iv, "field 'mActDetailBackIv'"),
                R.id.act_detail_back_iv, "field 'mActDetailBackIv'", ImageView.class);
        target.mActDetailBackTv = Utils.castView(Utils.findRequiredView(source, R.id.act_detail_back_tv, "field 'mActDetailBackTv'"),
                R.id.act_detail_back_tv, "field 'mActDetailBackTv'", TextView.class);
        // Unlike the other fields, this one has no castView step, so a view of any class with this
        // id is accepted.
        target.mHeaderTopView = Utils.findRequiredView(source, R.id.act_detail_header_view, "field 'mHeaderTopView'");

    }

    /**
     * Callers must not call unbind twice; the second call throws instead of silently doing
     * nothing.
     */
    @Override
    @CallSuper
    public final void unbind() {
        // Read into a local so the fields can still be reached after the member reference is
        // cleared below.
        ActDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so that a later unbind call sees null and throws.
        this.target = null;
        // Every field set in the constructor is nulled here so the activity stops holding its
        // views. A field added to the constructor but not to this list stays referenced after
        // unbind.
        target.mSmartRefreshLayout = null;
        target.twoBottonLayout = null;
        target.mEvEmpty = null;
        target.mNavBarRightIcon = null;
        target.mActDetailLayoutRv = null;
        target.mLeftBottomTv = null;
        target.mRightBottomTv = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.mIvBaseImage = null;
        target.mTvActNumber = null;
        target.mTvActTime = null;
        target.mIvUserHeader = null;
        target.mTvAuthor = null;
        target.mActTipsLayout = null;
        target.mActTipsTv = null;
        target.mActTipsIv = null;
        target.mIvTitle = null;
        target.mActDetailBackLL = null;
        target.mActDetailBackIv = null;
        target.mActDetailBackTv = null;
        target.mHeaderTopView = null;
    }
}
