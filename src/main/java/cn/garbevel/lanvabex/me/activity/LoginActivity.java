/*
 * Hosts the login screen as a stack of fragments in one container. initView creates the WeChat
 * login fragment and reads the caller's page and position extras. initData pushes that fragment
 * and observes the "refreshUserStates" bus event, and hideProgress or showWxLoginGuide then push
 * the password or guide fragment over it. onCreate pulls origin and tracking data from the intent,
 * which onWxLoginSuccess later posts to the bus before scheduling a delayed redirect. onStart and
 * onStop bracket each visit with CollectManager calls, and finish reports RESULT_OK only when the
 * user is a member.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.abtest.CollectManager;
import app.guide.adapter.AgreeCallback;
import app.user.UserRouter;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.garbevel.lanvabex.activity.SwitchObserver;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.fragments.FreemeWxLoginGuideFragment;
import cn.garbevel.lanvabex.me.fragments.LoginPwFragment;
import cn.garbevel.lanvabex.me.fragments.LoginWxFragment;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import account.AccountRefresher;

import view.FragmentHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Reachable through the ARouter path "/user/login" as well as through the start helpers below.
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseFragmentActivity implements FragmentHost {
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.activity_login_nv)
    NavigationBar mNavigationBar;
    LoginPwFragment pwFragment;
    /**
     * originPage and originPosition come from the ORIGIN_EXT bundle and feed getTitlePair.
     * fromPage and fromPosition come from plain extras and feed the tracking maps.
     */
    String originPage;
    String originPosition;
    LoginWxFragment wxFragment;
    private String fromPage;
    String fromPosition;
    String pathKey;
    private TrackLoginInfo trackLoginInfo;
    FreemeWxLoginGuideFragment guideFragment;
    private SwitchObserver refreshObserver = new SwitchObserver(5, this);

    /**
     * Takes the activity as an argument instead of using this. It refreshes the account and
     * dismisses the loading dialog. It forwards trackLoginInfo to the event key that the info
     * carries, and asks listeners to refresh user state unless the info opts out. After 500 ms it
     * runs LoginRedirectTask with the activity.
     */
    public static void onWxLoginSuccess(LoginActivity loginActivity, String type) {
        AccountRefresher.refresh();
        ToastProgressDialog.dismissInstance();
        // the result is unused; the steps below run for every login type
        "wx".equals(type);
        TrackLoginInfo trackLoginInfo = loginActivity.trackLoginInfo;
        if (trackLoginInfo != null && !TextUtils.isEmpty(trackLoginInfo.getLive_event_key())) {
            LiveEventBus.get(loginActivity.trackLoginInfo.getLive_event_key(), TrackLoginInfo.class).post(loginActivity.trackLoginInfo);
        }
        TrackLoginInfo trackLoginInfo2 = loginActivity.trackLoginInfo;
        // A null trackLoginInfo counts as not opting out, so the refresh event is posted.
        if (trackLoginInfo2 == null || !trackLoginInfo2.isCloseRefreshUser()) {
            LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY").post("wx");
        }
        // new Handler() binds to the calling thread's looper, so this method must run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new LoginRedirectTask(loginActivity), 500L);
    }

    public static void start(Context context, String fromPage, String fromPosition) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because context may not be
        // an Activity.
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public static void startWithTrackInfo(Context context, String fromPage, String fromPosition, TrackLoginInfo trackLoginInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        // When trackLoginInfo is null no extra is added, and the fallback lookup in onCreate then
        // yields null.
        if (trackLoginInfo != null) {
            intent.putExtra("track_login_info", trackLoginInfo);
        }
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Each call builds a new LoginPwFragment. The WeChat fragment is hidden rather than removed,
     * so popping this entry reveals it again. wxFragment must already exist from initView.
     */
    @Override
    public final void hideProgress() {
        this.pwFragment = new LoginPwFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.hide(this.wxFragment);
        beginTransaction.add(R.id.activity_login_content, this.pwFragment, this.pwFragment.getClass().getSimpleName());
        beginTransaction.addToBackStack(this.pwFragment.getClass().getSimpleName());
        beginTransaction.commit();
        this.mNavigationBar.setTitle("账号密码登录");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected final String getPageName() {
        return "loginPage";
    }

    @Override
    protected final void initData(Bundle bundle) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Requires wxFragment from initView, so the base class must call initView before initData.
        // Putting this first fragment on the back stack makes the count 1, which onBackPressed
        // treats as the bottom.
        beginTransaction.add(R.id.activity_login_content, this.wxFragment, this.wxFragment.getClass().getSimpleName());
        beginTransaction.addToBackStack(this.wxFragment.getClass().getSimpleName());
        beginTransaction.commit();
        LiveEventBus.get("refreshUserStates").observe(this, this.refreshObserver);
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        this.wxFragment = new LoginWxFragment();
        this.mNavigationBar.setLeftClickListener(new SwitchClickListener(7, this));
        this.mNavigationBar.setRightClickListener(new AgreeCallback(5, this));
        this.pathKey = getIntent().getStringExtra("pathKey");
        this.fromPage = getIntent().getStringExtra("from_page");
        this.fromPosition = getIntent().getStringExtra("from_position");
    }

    /**
     * from_position is added only when from_page is non-empty. For example, fromPage null and
     * fromPosition "banner" give just {page=loginPage}.
     */
    @Override
    protected final Map<String, String> getResumeParams() {
        HashMap map = android.taobao.windvane.cache.Shorthands.mapOf("page", "loginPage");
        if (!TextUtils.isEmpty(this.fromPage)) {
            map.put("from_page", this.fromPage);
            if (!TextUtils.isEmpty(this.fromPosition)) {
                map.put("from_position", this.fromPosition);
            }
        }
        return map;
    }

    @Override
    protected final Map<String, String> getPauseParams() {
        HashMap map = android.taobao.windvane.cache.Shorthands.mapOf("page", "loginPage");
        if (!TextUtils.isEmpty(this.fromPage)) {
            map.put("from_page", this.fromPage);
            if (!TextUtils.isEmpty(this.fromPosition)) {
                map.put("from_position", this.fromPosition);
            }
        }
        return map;
    }

    public final String getFromPage() {
        return this.fromPage;
    }

    public final String getFromPosition() {
        return this.fromPosition;
    }

    /**
     * Does the same push as hideProgress, but with the guide fragment. It hides the bar (8 is
     * View.GONE); showNavigationBar shows it again with 0, View.VISIBLE.
     */
    public final void showWxLoginGuide() {
        this.guideFragment = new FreemeWxLoginGuideFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.hide(this.wxFragment);
        beginTransaction.add(R.id.activity_login_content, this.guideFragment, this.guideFragment.getClass().getSimpleName());
        beginTransaction.addToBackStack(this.guideFragment.getClass().getSimpleName());
        beginTransaction.commit();
        this.mNavigationBar.setTitle("");
        this.mNavigationBar.setVisibility(8);
    }

    public final void showNavigationBar() {
        NavigationBar navigationBar = this.mNavigationBar;
        if (navigationBar != null) {
            navigationBar.setVisibility(0);
        }
    }

    @Override
    public final void closeFragment() {
        onBackPressed();
    }

    @Override
    public final void finish() {
        // -1 is RESULT_OK and 0 is RESULT_CANCELED, so the caller learns whether the user ended up
        // a member.
        if (UserRouter.isMember()) {
            setResult(-1);
        } else {
            setResult(0);
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // With the WeChat and password fragments stacked the count is 2, so back pops to the
        // WeChat fragment and blanks the title. At a count of 1 the activity finishes instead of
        // leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            this.mNavigationBar.setTitle("");
            return;
        }
        finish();
    }

    @Override
    protected final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        this.pathKey = intent.getStringExtra("pathKey");
        // Values from the ORIGIN_EXT bundle take priority. trackLoginInfo falls back to the
        // track_login_info extra set by startWithTrackInfo.
        Bundle bundleExtra = intent.getBundleExtra("ORIGIN_EXT");
        if (bundleExtra != null) {
            this.originPage = bundleExtra.getString("FROM_PAGE");
            this.originPosition = bundleExtra.getString("FROM_POSITION");
            this.trackLoginInfo = (TrackLoginInfo) bundleExtra.getSerializable("KEY_ORIGIN_TRACK_LOGIN_INFO");
        }
        if (this.trackLoginInfo == null) {
            this.trackLoginInfo = (TrackLoginInfo) intent.getSerializableExtra("track_login_info");
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // The enter calls run app first, then activity, and onStop makes the leave calls in
        // reverse order.
        CollectManager.enterApp("loginPage");
        CollectManager.enterActivity("loginPage", getResumeParams());
    }

    @Override
    protected final void onStop() {
        super.onStop();
        CollectManager.leaveActivity("loginPage", getPauseParams());
        CollectManager.leaveApp("loginPage");
    }

    @Override
    public final Pair<String, String> getTitlePair() {
        // Returns null only when both values are empty; otherwise one side of the pair may still
        // be null or empty.
        if (TextUtils.isEmpty(this.originPage) && TextUtils.isEmpty(this.originPosition)) {
            return null;
        }
        return new Pair<>(this.originPage, this.originPosition);
    }
}
