/*
 * Shows another user's profile page. start or startWithFrom put the user id and an optional source
 * page and position into the intent, and initView reads them. initDate then sets up the honour
 * grid and asks ProfilePresenter for the user info and the anchor identity while a progress dialog
 * shows, so it depends on userMid already being read. The presenter calls back onUserInfoLoaded to
 * fill the header, counts, badges and honour list, and onIdentityLoaded to pick the tab titles and
 * build the pager. Follow, unfollow and the two list actions check login first, and
 * trackLoginResult resumes three of them after login.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.share.ShareManager;
import cn.garbevel.common.stats.report.PageStatsReporter;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.lanvabex.activity.bean.HonorMapBean;
import cn.garbevel.lanvabex.me.adapter.HonorBinder;
import cn.garbevel.lanvabex.me.adapter.ProfilePagerAdapter;
import cn.garbevel.lanvabex.me.bean.AnchorIdentityBean;
import cn.garbevel.lanvabex.me.bean.UserInfoBean;
import cn.garbevel.lanvabex.me.contract.ProfileView;
import cn.garbevel.lanvabex.me.presenter.ProfilePresenter;
import app.account.UserSession;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;
import cn.garbevel.lanvabex.widget.PersonTopLayout;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;

import app.util.log.helper.ErrorLogUtil;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/person_main")
public class PersonMainActivity extends BaseActivity implements ProfileView, HonorBinder.HonorClickListener {
    ImageView ivUserHeader;
    ImageView ivUserHonour;
    ImageView ivUserVip;
    NavigationBar navigationBar;
    PersonTopLayout personTopLayout;
    RecyclerView rvActHonour;
    XTabLayout tablayout;
    TextView tvFansNum;
    TextView tvFollow;
    TextView tvFollowNum;
    TextView tvMid;
    TextView tvNick;
    TextView tvUnFollow;
    ViewPager viewpager;
    private ProfilePresenter presenter;
    /**
     * Last user info delivered by the presenter, stored even when null; updateFollowNum edits its
     * follower count in place.
     */
    private UserInfoBean userInfo;
    /**
     * Profile owner's id from the midKey extra, 0 when the extra is absent; every presenter call
     * and the pager use it.
     */
    private long userMid;
    /**
     * Default two titles; onIdentityLoaded replaces them with three for role 3 before initTabs
     * reads them.
     */
    private String[] tabTitles = {"公开作品", "动态"};
    /**
     * Backing list of honorAdapter, cleared and refilled on each user info load.
     */
    private Items honorItems = new Items();
    /**
     * The empty defaults are overwritten in initView, where getStringExtra yields null for a
     * missing extra; the stats methods treat null and empty alike.
     */
    private String fromPage = "";
    private String fromPosition = "";
    private MultiTypeAdapter honorAdapter = null;

    /**
     * Opens the profile for userMid with no source info; any failure to build or launch the intent
     * is logged instead of propagating.
     */
    public static void start(Context context, long userMid) {
        try {
            Intent intent = new Intent(context, PersonMainActivity.class);
            intent.putExtra("midKey", userMid);
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("startPersonMainActivity error:"), "PersonMainActivity");
        }
    }

    /**
     * Same as start, but also passes the source page and position that later go into the stats
     * maps.
     */
    public static void startWithFrom(Context context, long userMid, String fromPage, String fromPosition) {
        try {
            Intent intent = new Intent(context, PersonMainActivity.class);
            intent.putExtra("midKey", userMid);
            intent.putExtra("fromPage", fromPage);
            intent.putExtra("fromPosition", fromPosition);
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("startPersonMainActivity error:"), "PersonMainActivity");
        }
    }

    // Adjusts the shown follower count locally after a follow or unfollow
    private void updateFollowNum(boolean isFollow) {
        try {
            // follower_count is held as a string, so it is parsed, moved by one and written back,
            // e.g. "12" becomes "13" on follow; a non-numeric value or a null userInfo is caught
            // and logged, and the count is left as it was.
            int num = Integer.parseInt(this.userInfo.getData().getFollower_count());
            if (isFollow) {
                // Only the follow direction is reported here; both directions also go through
                // reportFollowEvent in the callers.
                PageStatsReporter.reportFollow(this.userMid, "profilePage");
                this.userInfo.getData().setFollower_count("" + (num + 1));
            } else {
                this.userInfo.getData().setFollower_count("" + (num - 1));
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("updateFollowNum error:"), "PersonMainActivity");
        }
        // The label is refreshed from the model whether or not the update above succeeded.
        if (this.userInfo != null && this.userInfo.getData() != null) {
            this.tvFansNum.setText(this.userInfo.getData().getFollower_count());
        }
    }

    public String getFromPage() {
        return this.fromPage;
    }

    public String getFromPosition() {
        return this.fromPosition;
    }

    @Override
    protected int getContentLayout() {
        return 2131492992;
    }

    /**
     * Builds a five-column honour grid over honorItems and then starts two presenter loads; each
     * result or failure callback dismisses the dialog shown here.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        // A zero change duration keeps rebinding honour cells from animating.
        this.rvActHonour.getItemAnimator().setChangeDuration(0L);
        this.rvActHonour.setLayoutManager(new MyGridLayoutManager(this, 5));
        this.honorAdapter = new MultiTypeAdapter(this.honorItems);
        this.honorAdapter.register(HonorMapBean.UserRankBean.class, new HonorBinder(this));
        this.rvActHonour.setAdapter(this.honorAdapter);
        this.presenter = new ProfilePresenter(this);
        this.presenter.loadUserInfo(this.userMid, false);
        this.presenter.loadAnchorIdentity(this.userMid);
        ToastProgressDialog.show(this, "请求中", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // These extras feed initDate's loads and the stats maps, so they must be read before
            // either runs.
            this.userMid = getIntent().getLongExtra("midKey", 0L);
            this.fromPage = getIntent().getStringExtra("fromPage");
            this.fromPosition = getIntent().getStringExtra("fromPosition");
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("initBundle error:"), "PersonMainActivity");
        }
        this.navigationBar.setOnBackClickListener(view -> backActivity());
        // Posted so it runs after the view is laid out, when getHeight returns the measured height
        // rather than 0.
        this.personTopLayout.post(() -> {
            PersonTopLayout personTopLayout = this.personTopLayout;
            personTopLayout.setTopHeight(personTopLayout.getHeight());
        });
    }

    @Override
    protected String getPageName() {
        return "profilePage";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result from this page is also handed to the shared ShareManager.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Map<String, String> setCollectData() {
        Map<String, String> params = super.setCollectData();
        // Both keys are added only when both values are non-empty; if either is null or empty,
        // neither is sent.
        if (!TextUtils.isEmpty(this.fromPage) && !TextUtils.isEmpty(this.fromPosition)) {
            params.put("from_page", this.fromPage);
            params.put("from_position", this.fromPosition);
        }
        return params;
    }

    @Override
    protected Map<String, String> setLeaveCollectData() {
        // Same pair for the leave event, but built on an empty map instead of the base data.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(this.fromPage) && !TextUtils.isEmpty(this.fromPosition)) {
            params.put("from_page", this.fromPage);
            params.put("from_position", this.fromPosition);
        }
        return params;
    }

    // Resumes the action that required login
    @Override
    public boolean trackLoginResult(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        // Returns true on every path, null and unknown codes included; codes 1, 2 and 3 match the
        // getTrackLoginInfo codes passed by followUser, followClick and fansClick.
        int operationType = trackLoginInfo.getOperation_type();
        if (operationType == 1) {
            followUser();
            return true;
        } else if (operationType == 2) {
            followClick();
            return true;
        } else if (operationType == 3) {
            fansClick();
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onLoginSuccess() {
        // Dismisses the dialog and rebuilds the tabs from the current tabTitles.
        ToastProgressDialog.dismiss();
        initTabs();
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfo, boolean fromCache) {
        // Results that arrive after the activity starts finishing are dropped.
        if (isFinishing()) {
            return;
        }
        this.userInfo = userInfo;
        ToastProgressDialog.dismiss();
        if (userInfo != null && userInfo.getData() != null) {
            GlideUtils.loadCircleImage(this.ivUserHeader, userInfo.getData().getHurl());
            this.tvNick.setText(userInfo.getData().getNick());
            this.tvMid.setText("ID:" + userInfo.getData().getMid());
            this.tvFollowNum.setText("" + userInfo.getData().getFollow_count());
            this.tvFansNum.setText("" + userInfo.getData().getFollower_count());
            // No follow buttons on the own profile
            if (UserSession.getLoginUser() != null && userInfo.getData().getMid() == UserSession.getLoginUser().getMid()) {
                this.tvFollow.setVisibility(8);
                this.tvUnFollow.setVisibility(8);
            } else {
                // Otherwise the two buttons take opposite values: tvFollow gets 0 when is_follow
                // is 0 or less, and tvUnFollow gets 0 when it is above 0.
                this.tvFollow.setVisibility(userInfo.getData().getIs_follow() > 0 ? 8 : 0);
                this.tvUnFollow.setVisibility(userInfo.getData().getIs_follow() <= 0 ? 8 : 0);
            }
            // Badges are only switched on here; when vip or honour is null the view keeps the
            // visibility it had.
            if (userInfo.getData().getVip() != null) {
                this.ivUserVip.setVisibility(0);
                GlideUtils.loadImage(this.ivUserVip, userInfo.getData().getVip().getPic_url());
            }
            if (userInfo.getData().getHonour() != null) {
                this.ivUserHonour.setVisibility(0);
                GlideUtils.loadImage(this.ivUserHonour, userInfo.getData().getHonour().getPic_url());
            }
            UserInfoBean.UserDate userDate = userInfo.getData();
            // Each level is checked, so a missing user, honor map or empty activity_honor list
            // falls through to the branch that sets the grid to 8.
            if (ObjectUtils.isNotEmpty(userDate) && ObjectUtils.isNotEmpty(userDate.getHonor_map()) && ObjectUtils.isNotEmpty(userDate.getHonor_map().getActivity_honor())) {
                this.rvActHonour.setVisibility(0);
                // Clearing before addAll makes a reload replace the honours rather than append to
                // them.
                this.honorItems.clear();
                this.honorItems.addAll(userDate.getHonor_map().getActivity_honor());
                this.honorAdapter.notifyDataSetChanged();
                return;
            }
            this.rvActHonour.setVisibility(8);
            this.honorItems.clear();
        }
    }

    @Override
    public void onLoadFailed() {
        ToastProgressDialog.dismiss();
    }

    @Override
    public void onIdentityLoaded(AnchorIdentityBean bean) {
        ToastProgressDialog.dismiss();
        if (bean != null) {
            // Role 3 gets three tabs
            if (bean.role == 3) {
                // These titles come from string resources, unlike the literal defaults.
                this.tabTitles = new String[]{getString(2131755756), getString(2131755929), getString(2131755930)};
            }
            // A null bean skips initTabs, so the pager gets no adapter from this callback.
            initTabs();
        }
    }

    private void reportFollowEvent(String action, long mid) {
        // Sends one follow event with the action, the target id and the source page and position
        // from the intent.
        EventTracker.report("follow", "profilePage", action, mid, "", "", null, false, this.fromPage, this.fromPosition);
    }

    /**
     * When not logged in, login opens without track info, so the unfollow is not resumed
     * afterwards; otherwise the buttons and count change at once, without waiting for the
     * presenter's result.
     */
    public void cancelFollowUser() {
        if (!UserSession.isLogin()) {
            LoginActivity.startWithSource(this, getPageName(), "unfollow");
            return;
        }
        this.presenter.changeFollow(false, this.userMid);
        this.tvFollow.setVisibility(0);
        this.tvUnFollow.setVisibility(8);
        updateFollowNum(false);
        reportFollowEvent("unfollow", this.userMid);
    }

    public void fansClick() {
        if (!UserSession.isLogin()) {
            // Code 3 lets trackLoginResult reopen the fans list after login.
            LoginActivity.startWithTrackInfo(this, getPageName(), "fansList", getTrackLoginInfo(3));
            return;
        }
        SubFansActivity.startFansList(this, this.userMid);
    }

    public void followClick() {
        if (!UserSession.isLogin()) {
            // Code 2 lets trackLoginResult reopen the follow list after login.
            LoginActivity.startWithTrackInfo(this, getPageName(), "followList", getTrackLoginInfo(2));
            return;
        }
        SubFansActivity.startFollowList(this, this.userMid);
    }

    /**
     * Works like cancelFollowUser in reverse: the buttons flip and the count rises by one before
     * the server answers; code 1 resumes the follow after login.
     */
    public void followUser() {
        if (!UserSession.isLogin()) {
            LoginActivity.startWithTrackInfo(this, getPageName(), "follow", getTrackLoginInfo(1));
            return;
        }
        this.presenter.changeFollow(true, this.userMid);
        this.tvFollow.setVisibility(8);
        this.tvUnFollow.setVisibility(0);
        updateFollowNum(true);
        reportFollowEvent("follow", this.userMid);
    }

    public void requestUserInfo() {
        // Passes true, where initDate passes false.
        this.presenter.loadUserInfo(this.userMid, true);
    }

    private void initTabs() {
        // A new adapter is built on each call from the current tabTitles, so a second call after
        // the titles change rebuilds every tab.
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getSupportFragmentManager(), this.tabTitles, this.userMid);
        // Keeps up to two pages on either side alive, enough to hold all three tabs.
        this.viewpager.setOffscreenPageLimit(2);
        this.viewpager.setAdapter(adapter);
        this.tablayout.setupWithViewPager(this.viewpager);
    }
}
