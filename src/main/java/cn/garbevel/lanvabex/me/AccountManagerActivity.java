/*
 * Account screen showing the member id, the bound phone and the mWeChatNameView name. Each
 * onResume re-reads the bound flag from UserSession and asks a fresh BindPhonePresenter for
 * binding info under a progress dialog; the presenter answers through showBindingInfo or
 * hideLoading, which fill the views and dismiss the dialog. Tapping the bind row either offers to
 * change the phone or opens one-tap binding, depending on the flag read on resume.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.stats.report.PageStatsReporter;
import cn.garbevel.lanvabex.bind.BindPhonePresenter;
import cn.garbevel.lanvabex.bind.PhoneChangeStartActivity;
import cn.garbevel.lanvabex.bind.PhoneOneKeyBindActivity;
import cn.garbevel.lanvabex.bind.listener.BindResultListener;
import cn.garbevel.lanvabex.me.bean.GetAccontBindingBean;
import app.account.UserSession;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.talmevo.jsbridge.R;

import support.util.text.log.ErrorLogUtil;

public class AccountManagerActivity extends BaseActivity implements BindResultListener {

    TextView mIdView;
    NavigationBar mNavigationBar;
    TextView mPhoneNumberView;
    TextView mWeChatNameView;
    /**
     * Filled from the last binding response; null until one arrives, and passed to the change
     * dialog as it is.
     */
    private String phoneNumber;
    /**
     * Comes from UserSession on each resume, not from the server response, and decides both the
     * click branch and whether a real number is shown.
     */
    private boolean isBindStatus;
    private BindPhonePresenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected String getPageName() {
        return "accountManagePage";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    public void requestBindingInfo() {
        isBindStatus = UserSession.isPhoneBound();
        presenter = new BindPhonePresenter();
        presenter.attachView(this);
        presenter.fetchBindingInfo();
        ToastProgressDialog.show(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavigationBar.setOnBackClickListener(v -> onBackPressed());
    }

    public void showChangePhoneDialog(String phone) {
        ConfirmDialog dialog = new ConfirmDialog(this, "更换已绑定手机号？", ErrorLogUtil.concat("当前绑定的手机号码为", phone),
            R.layout.xng_dialog_horizontal_layout, isBindStatus);
        dialog.setCancelText("取消");
        dialog.setConfirm("更换", view -> {
            dialog.dismiss();
            PhoneChangeStartActivity.start(this);
            PageStatsReporter.report("click", getPageName(), "button", "changePhone", null);
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(AccountManagerActivity.class.getName());
        super.onResume();
        // Refreshing on every resume picks up a phone bound or changed in the screens this one
        // starts.
        requestBindingInfo();
        ActivityInfo.endResumeTrace(AccountManagerActivity.class.getName());
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.account_manager_bind_layout) {
            // Bound users get the change-phone dialog; others go to one-tap binding with request
            // code 666 and an empty third argument.
            if (isBindStatus) {
                showChangePhoneDialog(phoneNumber);
                PageStatsReporter.report("click", getPageName(), "button", "bound", null);
            } else PhoneOneKeyBindActivity.start(this, getPageName(), "", 666);

            PageStatsReporter.report("click", getPageName(), "button", "boundPhone", null);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManagerActivity.class));
    }

    @Override
    public void showBindingInfo(Object o) {
        if (isFinishing()) return;

        // The presenter hands over an Object, so a wrong type throws at this cast; a null bean or
        // null data leaves the views untouched once the dialog is dismissed.
        GetAccontBindingBean bean = (GetAccontBindingBean) o;
        ToastProgressDialog.dismiss();
        if (bean != null && bean.getData() != null && !isFinishing())
            phoneNumber = (bean.getData().getPhone_num());
        if (bean == null || bean.getData() == null || isFinishing()) return;
        GetAccontBindingBean.DataBean dataBean = bean.getData();
        mIdView.setText(String.valueOf(dataBean.getMid()));
        // A phone_num of "0" always shows as unbound; any other number shows only when UserSession
        // reported a bound phone, so a real number with the flag false still reads as unbound.
        if (TextUtils.equals(dataBean.getPhone_num(), "0")) {
            mPhoneNumberView.setText("未绑定");
        } else {
            mPhoneNumberView.setText(isBindStatus ? dataBean.getPhone_num() : "未绑定");
        }
        mWeChatNameView.setText(dataBean.getWx_name());
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) return;
        ToastProgressDialog.dismiss();
    }
}
