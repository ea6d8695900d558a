/*
 * Password login screen. initData takes a title pair from the host activity, and that pair is sent
 * with each login request as two source values. onClick handles two views. The submit button
 * checks the trimmed account and password, encodes the password and posts a PasswordLoginTask
 * behind a loading dialog. The eye view switches the password field between masked and plain text.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.task.PasswordLoginTask;

import app.account.UserSession;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.StringEncrypt;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import config.ConfigManager;

import app.abtest.CollectManager;

import view.FragmentHost;

public class LoginPwFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.pw_login_edit_pass_et)
    EditText mPwdEt;
    @BindView(R.id.pw_login_edit_user_et)
    EditText mUserEt;
    /**
     * Null unless the host activity is a FragmentHost; when null, both source arguments of the
     * login request are null.
     */
    private Pair<String, String> sourceInfo;
    /**
     * Records which transformation the password field has now; the toggle branch reads it and
     * flips it. It starts as true, the masked state.
     */
    private boolean passwordHidden = true;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_login_pw_layout;
    }

    @Override
    protected final void initData() {
        FragmentActivity activity = getActivity();
        // The instanceof test is also false for a detached fragment (null activity), so sourceInfo
        // stays null.
        if (activity instanceof FragmentHost) {
            this.sourceInfo = ((FragmentHost) activity).getTitlePair();
        }
    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final boolean shouldSetStatusBar() {
        return false;
    }

    @OnClick({R.id.pw_login_submit_btn, R.id.pw_login_secret_pass_et})
    public void onClick(View view) {
        if (view.getId() == R.id.pw_login_submit_btn) {
            String trim = this.mUserEt.getText().toString().trim();
            String trim2 = this.mPwdEt.getText().toString().trim();
            // The account is checked before the password, so when both are empty only the account
            // toast appears and no request is sent.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils2.showShortToast("账号不能为空");
            } else if (TextUtils.isEmpty(trim2)) {
                ToastUtils2.showShortToast("密码不能为空");
            } else {
                // Only the password is encoded, after trimming, so leading and trailing spaces
                // typed into it are never sent; the account goes as trimmed text.
                String simpleLowEncrypt = StringEncrypt.simpleLowEncrypt(trim2);
                ToastProgressDialog.showLoading(getContext());
                Pair<String, String> pair = this.sourceInfo;
                // Each half of the pair is passed on its own and falls back to null when no pair
                // was found.
                new PasswordLoginTask(trim, simpleLowEncrypt, pair != null ? pair.first : null, pair != null ? pair.second : null, new NetCallback() {
                    @Override
                    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                        // The failure path only logs, closes the dialog and shows a retry toast;
                        // it saves no session and starts no config fetch.
                        xLog.v("LoginPwFragment", errorMessage.toString());
                        ToastProgressDialog.dismissInstance();
                        ToastUtils2.showShortToast("登录失败，请重试");
                    }

                    @Override
                    public final void onSuccess(Object obj) {
                        WxLoginBean wxLoginBean = (WxLoginBean) obj;
                        int i = LoginPwFragment.DEFAULT_INDEX;
                        LoginPwFragment.this.getClass();
                        xLog.v("LoginPwFragment", wxLoginBean.toString());
                        // A reply flagged as success but carrying null data counts as a failure,
                        // and the server's own message is shown.
                        if (!wxLoginBean.isSuccess() || wxLoginBean.getData() == null) {
                            xLog.v("LoginPwFragment", wxLoginBean.toString());
                            ToastUtils2.showShortToast(wxLoginBean.getMsg());
                        } else {
                            UserSession.saveWxLogin(wxLoginBean.getData());
                            // MeFavorFragment.onUserStateChanged accepts the value "pw" and calls
                            // autoRefresh on its list. The post is delayed by 1000 ms, after the
                            // session has been saved.
                            LiveEventBus.get("refreshUserStates").postDelay("pw", 1000);
                        }
                        // These three calls run on both branches of onSuccess, so the dialog
                        // closes even when the server rejects the login.
                        ToastProgressDialog.dismissInstance();
                        CollectManager.reportCollectDataIfNeeded();
                        ConfigManager.fetchConfig(new ConfigNetCallback());
                    }
                }).runPost();
            }
        } else if (view.getId() == R.id.pw_login_secret_pass_et) {
            // The password field is masked, so it is switched to plain text here; the return stops
            // execution from reaching the masking branch below.
            if (this.passwordHidden) {
                this.mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                EditText editText = this.mPwdEt;
                // Moves the cursor to the end of the text after the transformation changes, so the
                // user keeps typing at the end.
                editText.setSelection(editText.getText().toString().length());
                this.passwordHidden = false;
                return;
            }
            // The password field is plain text, so it is masked again here, with the cursor again
            // placed at the end.
            this.mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            EditText editText2 = this.mPwdEt;
            editText2.setSelection(editText2.getText().toString().length());
            this.passwordHidden = true;
        }
    }
}
