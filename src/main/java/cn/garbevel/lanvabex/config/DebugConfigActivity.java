/*
 * Debug settings screen: each control persists a developer option through Analytics and, for some,
 * applies it at once to xLog, StatisConfig, EventTracker or the application. initDate attaches the
 * change listeners and initView sets every control's starting state from stored values, then lists
 * the .xlog files in a horizontal list. If the listeners are already attached when initView runs,
 * its setChecked calls fire them as well. Two click handlers open a live viewer page by id or
 * forward to a typed URL. The view fields are filled in and later cleared by
 * DebugConfigActivity_ViewBinding.
 */
package cn.garbevel.lanvabex.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.arouter.pageforward.PageForwarder;
import cn.garbevel.common.base.BaseActivity;
import analytics.Analytics;
import cn.garbevel.common.statistics.StatisConfig;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.XlogPaths;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.config.abtest.ABTestUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.live.ViewerLiveActivity;

import java.io.File;
import java.io.FilenameFilter;

public class DebugConfigActivity extends BaseActivity {
  /**
   * These views are assigned by DebugConfigActivity_ViewBinding and reset to null by its unbind,
   * so they can only be used between those two calls.
   */
  RadioGroup mEnvGp;
  RadioButton mProductEnvRb;
  RadioButton mTestEnvRb;
  RadioButton mDevEnvRb;
  CheckBox mLogControll;
  CheckBox mStatisControll;
  CheckBox mAbTestShowControll;
  CheckBox mStreamingBannerOpenControll;
  RadioGroup mCollect;
  RadioButton mCollectNow;
  RadioButton mCollectNormal;
  CheckBox mUserTypeCheckbox;
  EditText mEtUrl;
  RecyclerView mRvXLogs;
  TextView mTvXLogs;

  @Override protected int getContentLayout() {
    return 2131492924;
  }

  @Override protected void initDate(Bundle savedInstanceState) {
    mEnvGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The environment is stored as 0 for product, 1 for test and 2 for dev, the same mapping
        // initView reads back.
        if (checkedId == mProductEnvRb.getId()) {
          Analytics.put("env_dev_key", 0);
        } else if (checkedId == mTestEnvRb.getId()) {
          Analytics.put("env_dev_key", 1);
        } else if (checkedId == mDevEnvRb.getId()) {
          Analytics.put("env_dev_key", 2);
        }
        // This listener saves Analytics after the put, and the toast says the app has to be killed
        // and restarted before the change takes effect.
        Analytics.save();
        ToastUtil.show("杀掉app，重启一下,否则不生效");
      }
    });
    // Console logging changes at once; the checked state is not stored, so initView always resets
    // the box to unchecked with the text 开.
    mLogControll.setOnCheckedChangeListener((compoundButton, b) -> {
      if (b) {
        mLogControll.setText("关");
      } else {
        mLogControll.setText("开");
      }
      xLog.setConsoleLog(b);
    });

    // The flag is kept under "poststatisconfig" and applied to StatisConfig straight away;
    // initView reads it back from StatisConfig.isEnabled, not from this key.
    mStatisControll.setOnCheckedChangeListener(
        (compoundButton, b) -> {
          Analytics.put("poststatisconfig",b);
        StatisConfig.setEnabled(b);
    }
    );

    mStreamingBannerOpenControll.setOnCheckedChangeListener((compoundButton, b) -> Analytics.put("BannerOpen", b));
    mAbTestShowControll.setOnCheckedChangeListener((compoundButton, b) -> {
      // The stored value is the inverse of the box, so checking it stores false under
      // "recommendshowconfig".
      Analytics.put("recommendshowconfig", !b);
      ToastUtil.show("杀掉app，重启一下,否则不生效");
    });

    mCollect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // A click on an id other than these two buttons leaves both the stored collect_type and
        // the tracker mode unchanged.
        if (i == mCollectNow.getId()) {
          Analytics.put("collect_type", (Object) "mode_now");
          EventTracker.setCollectMode("mode_now");
        } else if (i == mCollectNormal.getId()) {
          Analytics.put("collect_type", (Object) "mode_default");
          EventTracker.setCollectMode("mode_default");
        }
      }
    });

    mUserTypeCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Checked stores 1 and unchecked stores 0, and refreshUserConfig is then called on the
      // application instance.
      if (isChecked) {
        Analytics.put("user_type", 1);
      } else {
        Analytics.put("user_type", 0);
      }
      XngApplication.getInstance().refreshUserConfig();
    });
  }

  @Override protected void initView(Bundle savedInstanceState) {
    int env_mode = Analytics.getInt("env_dev_key");
    boolean isChecked = Analytics.getBoolean("BannerOpen");
    // A stored value outside 0..2 leaves no environment button checked.
    switch (env_mode) {
      case 0:
        mProductEnvRb.setChecked(true);
        break;
      case 1:
        mTestEnvRb.setChecked(true);
        break;
      case 2:
        mDevEnvRb.setChecked(true);
        break;
    }
    mLogControll.setChecked(false);
    mLogControll.setText("开");

    if (isChecked) {
      mStreamingBannerOpenControll.setChecked(true);
    } else {
      mStreamingBannerOpenControll.setChecked(false);
    }
    if (StatisConfig.isEnabled()) {
      mStatisControll.setChecked(true);
    } else {
      mStatisControll.setChecked(false);
    }
    if (ABTestUtil.isAbTestShow()) {
      mAbTestShowControll.setChecked(true);
    } else {
      mAbTestShowControll.setChecked(false);
    }

    // Any stored value other than exactly "mode_now", including a missing one, selects the normal
    // collect mode.
    if (TextUtils.equals(Analytics.getString("collect_type"), "mode_now")) {
      mCollectNow.setChecked(true);
    } else {
      mCollectNormal.setChecked(true);
    }

    int mTenantUserType = Analytics.getInt("user_type");
    // Any non-zero stored user_type, for example 1 or 2, checks the box.
    mUserTypeCheckbox.setChecked(mTenantUserType == 0 ? false : true);

    mRvXLogs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    // "xlog" is appended to the root path with no separator added here, so the root path has to
    // end with one.
    File logDir = new File(XlogPaths.getLogRootPath(this) + "xlog");
    mTvXLogs.setText(new StringBuilder().append("Log文件(路径:").append(logDir.getAbsolutePath()).append(")").toString());
    if (logDir.exists()) {
      File[] list = logDir.listFiles(new FilenameFilter() {
        @Override public boolean accept(File dir, String name) {
          // The suffix match is case-sensitive, so "a.XLOG" is left out.
          return name.endsWith(".xlog");
        }
      });
      // listFiles returns null when the path is not a readable directory, and then no adapter is
      // set; an empty array still gets an adapter with no items.
      if (list != null) {
        mRvXLogs.setAdapter(new LogFileAdapter(this, list));
      }
    }
  }

  public void onButtonClick(View view) {
    // This id is the one the binding attaches this handler to.
    if (view.getId() == 2131296798) {
      final EditText input = new EditText(this);
      new AlertDialog.Builder(this).setTitle("输入liveId").setView(input)
          .setPositiveButton("进入观众页面", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              try {
                ViewerLiveActivity.start(DebugConfigActivity.this,input.getText().toString());
              } catch (Exception e){
                ToastUtil.show("请输入纯数字");
              }
            }
          }).show();
    }
  }

  public void onUrlEntryClick(View view) {
    Editable text = mEtUrl.getText();
    // Null or empty text does nothing.
    if (!TextUtils.isEmpty(text)) {
      PageForwarder.forward(this, text.toString());
    }
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, DebugConfigActivity.class));
  }
}
