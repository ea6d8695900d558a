/*
 * Connects PersonMainActivity to its layout: the constructor looks up each required view by id,
 * casts it into the activity's field and attaches the four debounced listeners that call the
 * activity's follow, unfollow, follow-list and fans-list methods. The clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the activity's view fields and the
 * listeners and works once; a second call throws IllegalStateException.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class PersonMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PersonMainActivity target;

  /**
   * Clickable views kept for unbind; ll_follow and ll_fans have no activity field, so these are
   * their only references here.
   */
  private View followView;

  private View unFollowView;

  private View followListView;

  private View fansListView;

  /**
   * Each quoted description names the field or method so butterknife's error for a missing or
   * wrongly typed required view points at the binding that failed.
   */
  @UiThread
  public PersonMainActivity_ViewBinding(PersonMainActivity target, View view) {
    this.target = target;

    target.ivUserHeader = Utils.castView(Utils.findRequiredView(view, R.id.iv_user_header, "field 'ivUserHeader'"), R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.navigationBar = Utils.castView(Utils.findRequiredView(view, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.tvNick = Utils.castView(Utils.findRequiredView(view, R.id.tv_nick, "field 'tvNick'"), R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvMid = Utils.castView(Utils.findRequiredView(view, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'", TextView.class);
    // tv_follow is both a field and a click target: stored in tvFollow, kept as followView and
    // wired to followUser.
    View view1 = Utils.findRequiredView(view, R.id.tv_follow, "field 'tvFollow' and method 'followUser'");
    target.tvFollow = Utils.castView(view1, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view1;
    view1.setOnClickListener(new FollowClickListener(target));
    View view2 = Utils.findRequiredView(view, R.id.tv_unFollow, "field 'tvUnFollow' and method 'cancelFollowUser'");
    target.tvUnFollow = Utils.castView(view2, R.id.tv_unFollow, "field 'tvUnFollow'", TextView.class);
    unFollowView = view2;
    view2.setOnClickListener(new CancelFollowClickListener(target));
    target.tvFollowNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_follow_num, "field 'tvFollowNum'"), R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_fans_num, "field 'tvFansNum'"), R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tablayout = Utils.castView(Utils.findRequiredView(view, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(view, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivUserVip = Utils.castView(Utils.findRequiredView(view, R.id.iv_user_vip, "field 'ivUserVip'"), R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
    target.ivUserHonour = Utils.castView(Utils.findRequiredView(view, R.id.iv_user_honour, "field 'ivUserHonour'"), R.id.iv_user_honour, "field 'ivUserHonour'", ImageView.class);
    target.rvActHonour = Utils.castView(Utils.findRequiredView(view, R.id.rv_act_honour, "field 'rvActHonour'"), R.id.rv_act_honour, "field 'rvActHonour'", RecyclerView.class);
    // ll_follow and ll_fans are click targets only, wired to followClick and fansClick.
    View view3 = Utils.findRequiredView(view, R.id.ll_follow, "method 'followClick'");
    followListView = view3;
    view3.setOnClickListener(new FollowListClickListener(target));
    View view4 = Utils.findRequiredView(view, R.id.ll_fans, "method 'fansClick'");
    fansListView = view4;
    view4.setOnClickListener(new FansListClickListener(target));
  }

  /**
   * The target is read and cleared before anything else, so a second call throws instead of
   * clearing twice; then every view field is nulled and each listener removed before its view
   * reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the views' references to listeners that hold the activity.
    followView.setOnClickListener(null);
    followView = null;
    unFollowView.setOnClickListener(null);
    unFollowView = null;
    followListView.setOnClickListener(null);
    followListView = null;
    fansListView.setOnClickListener(null);
    fansListView = null;
  }
}
