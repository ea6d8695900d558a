/*
 * Builds a debug settings screen. initView reads stored values from Analytics, AppInfoHelper,
 * AppSettings and ConfigManager, sets each checkbox and radio group to match, and lists the xlog
 * files; initData attaches the listeners that write changes back. Each listener acts on every
 * check change. So if listeners are attached before initView's setChecked calls, those calls also
 * trigger writes and the restart toast. Two buttons let a tester open a live viewer by id or
 * forward to a typed URL.
 */
package cn.garbevel.lanvabex.me.activity;

import android.app.AlertDialog;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import zenvario.PostStatisSwitchListener;
import zenvario.BannerSwitchListener;
import zenvario.RecommendSwitchListener;
import zenvario.UserTypeSwitchListener;
import zenvario.XlogFileFilter;
import app.pageforward.PageForwardHelper;
import config.AppSettings;
import config.ConfigManager;
import appinfo.AppInfoHelper;
import analytics.Analytics;

import java.io.File;

public class DebugConfigActivity extends BaseActivity {
    @BindView(4150)
    CheckBox mAbTestShowControll;
    @BindView(4211)
    RadioGroup mCollect;
    @BindView(4212)
    RadioButton mCollectNormal;
    @BindView(4213)
    RadioButton mCollectNow;
    @BindView(4012)
    RadioButton mDevEnvRb;
    @BindView(4181)
    RadioGroup mEnvGp;
    public static final int DEFAULT_VALUE = 0;

    @BindView(4275)
    EditText mEtUrl;
    @BindView(4230)
    CheckBox mLogControll;
    @BindView(4073)
    RadioButton mProductEnvRb;

    @BindView(4208)
    RecyclerView mRvXLogs;

    @BindView(4262)
    CheckBox mStatisControll;

    @BindView(4169)
    CheckBox mStreamingBannerOpenControll;

    @BindView(4170)
    RadioButton mTestEnvRb;

    @BindView(4207)
    TextView mTvXLogs;

    @BindView(4158)
    CheckBox mUserTypeCheckbox;

    /**
     * Maps the three environment buttons to 0, 1 and 2 under env_dev_key. An id matching none of
     * them still commits and shows the toast.
     */
    void onEnvChanged(RadioGroup radioGroup, int i) {
        if (i == this.mProductEnvRb.getId()) {
            Analytics.putInt("env_dev_key", 0);
        } else if (i == this.mTestEnvRb.getId()) {
            Analytics.putInt("env_dev_key", 1);
        } else if (i == this.mDevEnvRb.getId()) {
            Analytics.putInt("env_dev_key", 2);
        }
        Analytics.commit();
        // The toast asks the user to kill and restart the app for the change to take effect.
        ToastUtils2.showShortToast("杀掉app，重启一下,否则不生效");
    }

    /**
     * Stores the collect mode under collect_type in Analytics and also in the local_ab MMKV store.
     * Ids matching neither button write nothing.
     */
    void onCollectTypeChanged(RadioGroup radioGroup, int i) {
        if (i == this.mCollectNow.getId()) {
            Analytics.putString("collect_type", "mode_now");
            if (TextUtils.equals("mode_now", "mode_now")) {
                MmkvUtils.encode("local_ab", "collect_type", "mode_now");
                return;
            } else {
                MmkvUtils.encode("local_ab", "collect_type", "mode_default");
                return;
            }
        }
        if (i == this.mCollectNormal.getId()) {
            Analytics.putString("collect_type", "mode_default");
            if (TextUtils.equals("mode_default", "mode_now")) {
                MmkvUtils.encode("local_ab", "collect_type", "mode_now");
            } else {
                MmkvUtils.encode("local_ab", "collect_type", "mode_default");
            }
        }
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final int getLayoutId() {
        return R.layout.activity_debug_config;
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final void initData(Bundle bundle) {
        this.mEnvGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                DebugConfigActivity.this.onEnvChanged(radioGroup, i);
            }
        });
        // The log switch gets a listener class holding this activity; the other switches'
        // listeners take no arguments.
        this.mLogControll.setOnCheckedChangeListener(new DebugLogSwitchListener(this));
        this.mStatisControll.setOnCheckedChangeListener(new PostStatisSwitchListener());
        this.mStreamingBannerOpenControll.setOnCheckedChangeListener(new BannerSwitchListener());
        this.mAbTestShowControll.setOnCheckedChangeListener(new RecommendSwitchListener());
        this.mCollect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                DebugConfigActivity.this.onCollectTypeChanged(radioGroup, i);
            }
        });
        this.mUserTypeCheckbox.setOnCheckedChangeListener(new UserTypeSwitchListener());
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final void initView(Bundle bundle) {
        // Stored env values other than 0, 1 or 2 leave every environment button unchecked.
        int env = Analytics.getInt("env_dev_key");
        boolean bannerOpen = Analytics.getBoolean("BannerOpen");
        if (env == 0) {
            this.mProductEnvRb.setChecked(true);
        } else if (env == 1) {
            this.mTestEnvRb.setChecked(true);
        } else if (env == 2) {
            this.mDevEnvRb.setChecked(true);
        }
        // The label shows the opposite word to the state: checked shows 关 (off), and unchecked
        // shows 开 (on).
        if (AppInfoHelper.isLogEnabled()) {
            this.mLogControll.setText("关");
            this.mLogControll.setChecked(true);
        } else {
            this.mLogControll.setChecked(false);
            this.mLogControll.setText("开");
        }
        if (bannerOpen) {
            this.mStreamingBannerOpenControll.setChecked(true);
        } else {
            this.mStreamingBannerOpenControll.setChecked(false);
        }
        if (AppSettings.isEnabled()) {
            this.mStatisControll.setChecked(true);
        } else {
            this.mStatisControll.setChecked(false);
        }
        if (ConfigManager.isShowRecommendInfo()) {
            this.mAbTestShowControll.setChecked(true);
        } else {
            this.mAbTestShowControll.setChecked(false);
        }
        // Anything but mode_now, including a missing value, checks the default collect button.
        if (TextUtils.equals(Analytics.getString("collect_type"), "mode_now")) {
            this.mCollectNow.setChecked(true);
        } else {
            this.mCollectNormal.setChecked(true);
        }
        // Any non-zero user_type counts as checked.
        this.mUserTypeCheckbox.setChecked(Analytics.getInt("user_type") != 0);
        // Orientation 0 makes the log list scroll horizontally.
        this.mRvXLogs.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // The root path is joined straight to "xlog", so the root must end with a separator for
        // this to name a child folder.
        File file = new File(PathUtil.getFileRoot(this) + "xlog");
        this.mTvXLogs.setText("Log文件(路径:" + file.getAbsolutePath() + ")");
        if (file.exists()) {
            // listFiles returns null on an I/O error or for a non-directory, and in that case no
            // adapter is set.
            File[] listFiles = file.listFiles(new XlogFileFilter());
            if (listFiles != null) {
                this.mRvXLogs.setAdapter(new DebugXlogAdapter(this, listFiles));
            }
        }
    }

    @OnClick({4078})
    public void onButtonClick(View view) {
        if (view.getId() == R.id.debug_activity_live_btn) {
            EditText editText = new EditText(this);
            // The entered text is read only when the positive button is pressed, by
            // LiveIdDialogClickListener.
            new AlertDialog.Builder(this).setTitle("输入liveId").setView(editText).setPositiveButton("进入观众页面", new LiveIdDialogClickListener(editText)).show();
        }
    }

    @OnClick({3940})
    public void onUrlEntryClick(View view) {
        Editable text = this.mEtUrl.getText();
        // Empty input is ignored; any other text goes to PageForwardHelper as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        PageForwardHelper.forwardPage(this, text.toString());
    }
}
