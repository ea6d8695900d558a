/*
 * Binds PersonMainActivity's views with ButterKnife's Utils. The constructor looks up each
 * required view in source, casts it and stores it in the activity's package-level fields, then
 * sets debounced click listeners that call followUser, cancelFollowUser, followClick and
 * fansClick. The four clicked views are kept here so unbind can detach their listeners. unbind
 * nulls the activity's fields and this object's references and may run only once.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.PersonTopLayout;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class PersonMainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as cleared.
     */
    private PersonMainActivity target;
    /**
     * These four views are held only so unbind can remove their listeners.
     */
    private View followView;
    private View unFollowView;
    private View followListView;
    private View fansListView;

    @UiThread
    public PersonMainActivity_ViewBinding(final PersonMainActivity target, View source) {
        this.target = target;
        target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
        // tv_follow is looked up once and used twice, as the tvFollow field and as the follow
        // click target.
        View view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'followUser'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        this.followView = view;
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap sends one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followUser();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_un_follow, "field 'tvUnFollow' and method 'cancelFollowUser'");
        target.tvUnFollow = Utils.castView(view2, R.id.tv_un_follow, "field 'tvUnFollow'", TextView.class);
        this.unFollowView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelFollowUser();
            }
        });
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
        target.ivUserHonour = Utils.findRequiredViewAsType(source, R.id.iv_user_honour, "field 'ivUserHonour'", ImageView.class);
        target.rvActHonour = Utils.findRequiredViewAsType(source, R.id.rv_act_honour, "field 'rvActHonour'", RecyclerView.class);
        target.personTopLayout = Utils.findRequiredViewAsType(source, R.id.person_top_layout, "field 'personTopLayout'", PersonTopLayout.class);
        // follow_list and fans_list are only click targets; the activity has no field for them.
        View view3 = Utils.findRequiredView(source, R.id.follow_list, "method 'followClick'");
        this.followListView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followClick();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.fans_list, "method 'fansClick'");
        this.fansListView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fansClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonMainActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that check holds, and the activity is left with no view
        // references.
        this.target = null;
        target.ivUserHeader = null;
        target.navigationBar = null;
        target.tvNick = null;
        target.tvMid = null;
        target.tvFollow = null;
        target.tvUnFollow = null;
        target.tvFollowNum = null;
        target.tvFansNum = null;
        target.tablayout = null;
        target.viewpager = null;
        target.ivUserVip = null;
        target.ivUserHonour = null;
        target.rvActHonour = null;
        target.personTopLayout = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        this.followView.setOnClickListener(null);
        this.followView = null;
        this.unFollowView.setOnClickListener(null);
        this.unFollowView = null;
        this.followListView.setOnClickListener(null);
        this.followListView = null;
        this.fansListView.setOnClickListener(null);
        this.fansListView = null;
    }
}
