/*
 * Shows the settings screen. initView sets the teen-mode status text from TeenDataManager, and
 * initData subscribes to three LiveEventBus keys: two end the session and one updates that text.
 * onViewClick dispatches on the clicked id to open help pages, the about, account or teen-mode
 * screens, an update check, or logout. logoutAndExit is shared by the logout button and both
 * logout bus keys. It sends a logging request, clears the session, reports collected data, posts
 * bus events for the unread count, the main tab and teen mode, and then finishes.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import app.draft.LoginStatisticsUtil;
import app.account.UserSession;
import app.maindata.MainDataManager;
import app.net.task.PageStringTask;
import app.util.TableHelper;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.manager.TeenDataManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.WebViewBuilder;

import java.util.HashMap;

public class SettingsActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;
  @BindView(R.id.setting_nv)
  NavigationBar mNavigationBar;
  @BindView(R.id.setting_teen_mode_status)
  TextView mTvTeenModeStatus;
  
  @Override
  protected final String getPageName() {
    return "meSettingPage";
  }
  
  @Override
  protected final int getLayoutId() {
    return R.layout.activity_setting;
  }
  
  @Override
  protected final void initView(Bundle bundle) {
    mNavigationBar.setLeftClickListener(v -> finish());
    if (TeenDataManager.Companion.getInstance().isTeenMode()) {
      mTvTeenModeStatus.setText("已开启");
    } else {
      mTvTeenModeStatus.setText("未开启");
    }
  }
  
  @Override
  protected final void initData(Bundle extras) {
    // Observing with this activity as owner ties each subscription to its lifecycle.
    // logout_go_logout passes its value through, so false does nothing, while logout_go_logoff
    // logs out whatever value arrives.
    LiveEventBus.get("logout_go_logout", Boolean.class).observe(this, aBoolean -> logoutAndExit(aBoolean));
    LiveEventBus.get("change_teen_mode", Boolean.class).observe(this, aBoolean -> updateTeenModeStatus(aBoolean));
    LiveEventBus.get("logout_go_logoff", Boolean.class).observe(SettingsActivity.this, aBoolean -> {
      logoutAndExit(true);
    });
  }
  
  /** The teen mode bus (album ObserverDispatcher default). */
  public static void updateTeenModeStatus(SettingsActivity activity, Boolean aBoolean) {
    activity.updateTeenModeStatus(aBoolean);
  }

  /** The logout bus (album AlbumDispatchObserver default). */
  public static void finishLogout(SettingsActivity activity, Boolean aBoolean) {
    activity.logoutAndExit(aBoolean);
  }

  /**
   * Also called from the change_teen_mode observer, including when logoutAndExit re-posts the
   * flag.
   */
  private void updateTeenModeStatus(boolean aBoolean) {
    if (aBoolean) {
      mTvTeenModeStatus.setText("已开启");
    } else {
      mTvTeenModeStatus.setText("未开启");
    }
  }
  
  private void logoutAndExit(boolean aBoolean) {
    if (aBoolean) {
      // SettingsLogCallback only logs the outcome, so the remaining logout steps do not depend on
      // the request's result.
      new PageStringTask(new SettingsLogCallback()).runPost();
      UserSession.logout();
      CollectManager.reportCollectDataIfNeeded();
      LiveEventBus.get("update_unread_msg_num").post(null);
      // The jump carries fixed indexes 0 and 1, and the listener on update_main_bottom_jump acts
      // on them.
      final AutoJump jump = new AutoJump();
      jump.setIndex(0);
      jump.setChildIndex(1);
      LiveEventBus.get("update_main_bottom_jump").post(jump);
      // Re-posts the current teen-mode flag so that every change_teen_mode observer, this activity
      // included, syncs with it once the session ends.
      LiveEventBus.get("change_teen_mode", Boolean.class).post(TeenDataManager.Companion.getInstance().isTeenMode());
      finish();
    }
  }

  @OnClick({R.id.setting_normal_quest_rl, R.id.setting_guide_rl, R.id.setting_about_rl, R.id.setting_check_version_rl, R.id.setting_logout_tv, R.id.setting_teen_mode, R.id.setting_normal_account})
  public void onViewClick(View view) {
    if (view.getId() == R.id.setting_normal_quest_rl) {
      new WebViewBuilder()
        .from(this)
        .url("https://static.example/web/guide/v2/index.html#/app")
        .title("常见问题")
        .extraBusinessInfo("")
        .build();
    } else if (view.getId() == R.id.setting_guide_rl) {
      new WebViewBuilder()
        .from(this)
        .url("https://tutorial.example/#/Tutorial/DianNaoBan")
        .title("图文教程")
        .extraBusinessInfo("")
        .build();
    } else if (view.getId() == R.id.setting_about_rl) {
      startActivity(new Intent(this, AboutActivity.class));
    } else if (view.getId() == R.id.setting_check_version_rl) {
      // The progress dialog is shown first; MainDataManager.checkUpdate then runs with
      // AppUpdateCallback receiving its result.
      ToastProgressDialog.show(SettingsActivity.this, "正在获取最新版本", true);
      MainDataManager.checkUpdate(SettingsActivity.this, new AppUpdateCallback());// 检测是否已是最新版本
    } else if (view.getId() == R.id.setting_logout_tv) {// 退出登录
      logoutAndExit(true);
    } else if (view.getId() == R.id.setting_normal_account) {
      startActivity(new Intent(this, AccountManagerActivity.class));
      LoginStatisticsUtil.reportClick("meSettingPage", "accountManage");
    } else if (view.getId() == R.id.setting_teen_mode) {
      // Debounces only this button. A fast second tap returns before the event is sent, so no
      // duplicate switch screen is started.
      if (Util.isFastDoubleClick()) {
        return;
      }
      // The reported name reflects the teen-mode state before the switch screen opens.
      final HashMap map = TableHelper.pairsToMap("page", "meSettingPage",
        "name", TeenDataManager.Companion.getInstance().isTeenMode() ? "safe_open" : "safe_no_open");
      map.put("type", "button");
      CollectManager.sendEvent("click", map, null, false);
      startActivity(new Intent(this, TeenModeSwitchActivity.class));
    }
  }
}
