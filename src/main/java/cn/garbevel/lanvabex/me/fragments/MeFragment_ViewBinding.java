/*
 * Binds MeFragment's views from an inflated layout and wires five click targets to its navigation
 * methods. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the fragment. For each clickable view it also keeps the view here so that unbind
 * can detach the listener later. unbind may run only once: it clears the stored target, nulls
 * every bound field and removes each listener, and a second call throws IllegalStateException.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MeFragment target;

  /**
   * The five View fields exist so unbind can reach the views whose listeners the constructor
   * installed; the fragment has no field for the settings, person-main, follow or fans views.
   */
  private View bindPhoneRemindView;

  private View settingView;

  private View personMainView;

  private View followView;

  private View fansView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the quoted field, when the id is
    // absent from source. castView throws when the view has another class, so a layout mismatch
    // surfaces at bind time.
    target.tablayout = Utils.castView(Utils.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.main_me_container, "field 'appBarLayout'"), R.id.main_me_container, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivUserHeader = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader'"), R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.ivUserVip = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'"), R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
    target.ivUserHonour = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_honour, "field 'ivUserHonour'"), R.id.iv_user_honour, "field 'ivUserHonour'", ImageView.class);
    target.tvNick = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick'"), R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvMid = Utils.castView(Utils.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'", TextView.class);
    target.tvFollowNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'"), R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'"), R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.rvMenuGrid = Utils.castView(Utils.findRequiredView(source, R.id.rvMenuGrid, "field 'rvMenuGrid'"), R.id.rvMenuGrid, "field 'rvMenuGrid'", RecyclerView.class);
    // The bind-phone reminder is both a bound field and a click target, so its lookup description
    // names the field and the method together for the error message.
    View view = Utils.findRequiredView(source, R.id.bind_phone_remind_tv, "field 'bindPhoneRemindTv' and method 'gotoBindPhone'");
    target.bindPhoneRemindTv = Utils.castView(view, R.id.bind_phone_remind_tv, "field 'bindPhoneRemindTv'", TextView.class);
    bindPhoneRemindView = view;
    // Each listener holds the fragment. unbind sets these listeners back to null, so the views
    // stop pointing at it.
    view.setOnClickListener(new BindPhoneClickListener(target));
    target.bindPhoneRemindCl = Utils.castView(Utils.findRequiredView(source, R.id.bind_phone_remind_cl, "field 'bindPhoneRemindCl'"), R.id.bind_phone_remind_cl, "field 'bindPhoneRemindCl'", RelativeLayout.class);
    target.ivActIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_act_icon, "field 'ivActIcon'"), R.id.iv_act_icon, "field 'ivActIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'gotoSetting'");
    settingView = view;
    view.setOnClickListener(new SettingClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_per_main, "method 'gotoPersonMain'");
    personMainView = view;
    view.setOnClickListener(new PersonMainClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'gotoFollow'");
    followView = view;
    view.setOnClickListener(new FollowClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'gotoFans'");
    fansView = view;
    view.setOnClickListener(new FansClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    MeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any repeated call stops at the guard above.
    this.target = null;

    target.tablayout = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.ivUserHeader = null;
    target.ivUserVip = null;
    target.ivUserHonour = null;
    target.tvNick = null;
    target.tvMid = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.rvMenuGrid = null;
    target.bindPhoneRemindTv = null;
    target.bindPhoneRemindCl = null;
    target.ivActIcon = null;

    // Listener removal uses the view references saved by the constructor; after this block those
    // references are null too.
    bindPhoneRemindView.setOnClickListener(null);
    bindPhoneRemindView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    personMainView.setOnClickListener(null);
    personMainView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
  }
}
