/*
 * Shows the account page: user id, bound phone number and WeChat name loaded through
 * PhoneBindPresenter, plus entries to change or bind the phone and to delete the account. Each
 * onResume rereads the bound flag, builds a new presenter, requests the binding data and shows a
 * loading dialog, which onData or reset dismisses. onData also stores the phone number that the
 * change-phone dialog quotes. logoutAndFinish clears the local session, broadcasts the resulting
 * state over LiveEventBus and closes the page.
 */
package cn.garbevel.lanvabex.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.task.LoginPageTask;

import app.view.CropCallback;

import app.me.bind.PhoneBindPresenter;

import app.draft.LoginStatisticsUtil;

import app.account.UserSession;

import app.abtest.CollectManager;

import actions.PairedAction;
import actions.PairedListener;

import analytics.Analytics;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.manager.TeenDataManager;
import cn.garbevel.lanvabex.me.bean.GetAccontBindingBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

public class AccountManagerActivity extends BaseActivity implements CropCallback {
    public static final int DEFAULT_STATE = 0;
    /**
     * Replaced on every onResume, with this activity set as its view.
     */
    private PhoneBindPresenter presenter;
    /**
     * Filled only by onData; quoted in the change-phone confirmation dialog.
     */
    private String phoneNum;
    /**
     * Read from Analytics on each resume; it decides both how the number is shown and which action
     * a phone tap takes.
     */
    private boolean phoneBound;
    @BindView(R.id.account_manager_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.setting_logoff)
    RelativeLayout settingLogoff;
    @BindView(R.id.tv_id_name)
    TextView mIdView;
    @BindView(R.id.tv_phone_number)
    TextView mPhoneNumberView;
    @BindView(R.id.tv_wechat_name)
    TextView mWeChatNameView;

    /**
     * Dismisses the dialog and starts the logout request, and clears the session and session id in
     * the same call. It then posts events for the unread count, a bottom jump to index 0 with
     * child 1, and the current teen mode flag. It finishes the page before the final logoff event
     * is posted.
     */
    public static void logoutAndFinish(AccountManagerActivity activity, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        new LoginPageTask(new AccountLogoutCallback()).runPost();
        UserSession.logout();
        CollectManager.setSessionId(0);
        LiveEventBus.get("update_unread_msg_num").post(null);
        AutoJump autoJump = new AutoJump();
        autoJump.setIndex(0);
        autoJump.setChildIndex(1);
        LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        Observable<Boolean> observable = LiveEventBus.get("change_teen_mode", Boolean.class);
        int teenMode = TeenDataManager.DEFAULT_VALUE;
        TeenDataManager.Companion.getInstance();
        // Posts the teen mode flag TeenDataManager reports after the session was cleared above.
        observable.post(TeenDataManager.Companion.getInstance().isTeenMode());
        activity.finish();
        LiveEventBus.get("logout_go_logoff").post(true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected final String getPageName() {
        return "accountManagePage";
    }

    @Override
    protected final void initData(Bundle bundle) {
    }

    @Override
    protected final void initView(Bundle bundle) {
        this.mNavigationBar.setLeftClickListener(new NavigationClickListener(10, this));
    }

    @Override
    public final void reset() {
        // Dismisses the loading dialog shown in onResume unless the page is already closing.
        if (!isFinishing()) {
            ToastProgressDialog.dismissInstance();
        }
    }

    @Override
    public final void onData(Object obj) {
        // Ignored once finishing, so a late response does not touch a closing page; the dialog is
        // dismissed even when the bean or its data is null, and then the previous texts stay in
        // place.
        if (!isFinishing()) {
            GetAccontBindingBean getAccontBindingBean = (GetAccontBindingBean) obj;
            ToastProgressDialog.dismissInstance();
            if (!(getAccontBindingBean == null || getAccontBindingBean.getData() == null || isFinishing())) {
                this.phoneNum = getAccontBindingBean.getData().getPhone_num();
            }
            if (!(getAccontBindingBean == null || getAccontBindingBean.getData() == null || isFinishing())) {
                GetAccontBindingBean.DataBean data = getAccontBindingBean.getData();
                this.mIdView.setText(String.valueOf(data.getMid()));
                // A phone_num of "0" always shows the unbound label; any other value shows the
                // number only when the flag read on resume says bound, so "13800000000" with the
                // flag false still shows unbound.
                if (TextUtils.equals(data.getPhone_num(), "0")) {
                    this.mPhoneNumberView.setText("未绑定");
                } else {
                    TextView textView = this.mPhoneNumberView;
                    String str;
                    if (this.phoneBound) {
                        str = data.getPhone_num();
                    } else {
                        str = "未绑定";
                    }
                    textView.setText(str);
                }
                this.mWeChatNameView.setText(data.getWx_name());
            }
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Reloaded on every resume, so coming back from the bind screen refreshes both the flag
        // and the fields.
        this.phoneBound = Analytics.getBoolean("bind_phone_status");
        this.presenter = new PhoneBindPresenter();
        this.presenter.setAccountView(this);
        this.presenter.loadAccountBinding();
        // Dismissed later by onData or reset.
        ToastProgressDialog.showLoading(this);
    }

    @OnClick({R.id.account_phone_layout, R.id.setting_logoff})
    public void onViewClick(View view) {
        // If bound, a confirm dialog quoting phoneNum appears before the change; if unbound, the
        // manual bind screen opens directly. boundPhone is reported on both paths, bound only on
        // the first.
        if (view.getId() == R.id.account_phone_layout) {
            if (this.phoneBound) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this, "更换已绑定手机号？", "当前绑定的手机号码为" + this.phoneNum, R.layout.xng_dialog_horizontal_layout);
                confirmDialog.setNegativeButton("取消");
                confirmDialog.setPositiveButton("更换", new PairedListener(4, this, confirmDialog));
                confirmDialog.show();
                LoginStatisticsUtil.reportClick("accountManagePage", "bound");
            } else {
                PhoneManualBindActivity.startFromPage(this, "accountManagePage");
            }
            LoginStatisticsUtil.reportClick("accountManagePage", "boundPhone");
        } else if (view.getId() == R.id.setting_logoff) {
            // Account deletion asks for confirmation first; the positive button's PairedAction
            // receives this activity and the dialog.
            final ConfirmDialog confirmDialog2 = new ConfirmDialog(this, "永久注销账号？", "注销账号将删除该账号下的所有数据信息，包括但不限于发布的影集、浏览记录、关注信息等。该操作一旦确认不能撤回，请谨慎操作。", R.layout.xng_dialog_horizontal_layout);
            confirmDialog2.setNegativeButton("取消");
            confirmDialog2.setPositiveButton("确认", new PairedAction(3, this, confirmDialog2));
            confirmDialog2.show();
        }
    }
}
