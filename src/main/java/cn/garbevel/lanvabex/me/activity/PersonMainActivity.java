/*
 * Shows a user's profile page for a mid taken from the launching intent: avatar, nick, ID, follow
 * and fan counts, VIP and honour badges, a five-column grid of activity honours and a tabbed
 * pager. initView reads the intent extras, then initData asks AnchorPresenter for the user info
 * and the identity, and the presenter's answers arrive through showUserInfo, showAnchorIdentity or
 * showNoAnchor, which fill the views and build the pager. Follow, unfollow and the two list
 * actions first require a login; when logged out they open LoginActivity, mostly with a numbered
 * track code that shouldObserveLogin later dispatches on to rerun the action. Activity results are
 * pushed down to every fragment and child fragment.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.UserSession;
import app.abtest.CollectManager;
import app.draft.MiscUtils;
import app.me.ui.HonorAdapter;
import app.me.ui.ProfileTabsPagerAdapter;
import presenter.AnchorPresenter;
import statistics.report.StatisticsReporter;
import view.UserProfileCallbacks;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.me.HonorMapBean;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.WidgetClickDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.bean.AnchorIdentityBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/person_main")
public class PersonMainActivity extends BaseActivity implements UserProfileCallbacks, HonorAdapter.HonorListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Tab titles handed to ProfileTabsPagerAdapter: two by default, replaced by three resource
     * strings when the identity role is 3, so they must be settled before setupViewPager runs.
     */
    private String[] titles = {"公开作品", "动态"};
    private ProfileTabsPagerAdapter pagerAdapter;
    /**
     * Mid of the profile owner from the "midKey" extra, 0 when absent; it keys every presenter
     * call, list launch and event report.
     */
    private long midKey;
    /**
     * Source page and position for reporting; they start empty but become null when the extra is
     * missing, and every use goes through TextUtils.isEmpty or is passed on as is.
     */
    private String fromPage = "";
    private String fromPosition = "";
    /**
     * Bound views are package-visible so PersonMainActivity_ViewBinding can assign them, and they
     * are null again after its unbind.
     */
    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_unFollow)
    TextView tvUnFollow;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;
    @BindView(R.id.iv_user_honour)
    ImageView ivUserHonour;
    @BindView(R.id.rv_act_honour)
    RecyclerView rvActHonour;
    
    private AnchorPresenter presenter;
    private UserInfoBean userInfo;
    
    /**
     * The adapter keeps this same items instance, so showUserInfo refills it in place and notifies
     * instead of replacing it.
     */
    private MultiTypeAdapter adapter = null;
    private Items items = new Items();

    /**
     * Launches without from_page or from_position, so the resume and pause report maps stay empty.
     * NEW_TASK lets a non-activity context start it; any launch failure is logged instead of
     * thrown.
     */
    public static void startWithMid(Context context, long mid) {
        try {
            Intent intent = new Intent(context, PersonMainActivity.class);
            intent.putExtra("midKey", mid);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("startPersonMainActivity error:"), "PersonMainActivity");
        }
    }

    /**
     * start this Activity
     *
     * @param context context
     * @param mid     mid of user
     */
    public static void startWithFrom(Context context, String fromPage, long mid, String from_position) {
        try {
            Intent intent = new Intent(context, PersonMainActivity.class);
            intent.putExtra("midKey", mid);
            // These extras are read back in initView; if either is null or empty, getResumeParams
            // and getPauseParams add neither.
            intent.putExtra("from_page", fromPage);
            intent.putExtra("from_position", from_position);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("startPersonMainActivity error:"), "PersonMainActivity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_main_layout;
    }

    /**
     * Sets up the honour grid and fires both presenter requests, so it relies on midKey having
     * been read from the intent in initView. The progress toast shown last is dismissed by
     * onLoadStart, showUserInfo, showAnchorIdentity or showNoAnchor.
     */
    @Override
    protected void initData(Bundle saveInstanceState) {
        // A zero change duration lets notifyDataSetChanged refresh the grid without a change
        // animation.
        rvActHonour.getItemAnimator().setChangeDuration(0);
        // Five honour items per row.
        rvActHonour.setLayoutManager(new MyGridLayoutManager(this, 5));
        adapter = new MultiTypeAdapter(items);
        // 注册一个绑定器
        adapter.register(HonorMapBean.UserRankBean.class, new HonorAdapter(this));
        rvActHonour.setAdapter(adapter);
        presenter = new AnchorPresenter(this);
        // refreshUserInfo makes this same call with true in place of false.
        presenter.loadUserInfo(midKey, false);  // 请求用户相关信息
        presenter.loadIdentity(midKey); // 获取个人主页身份
        ToastProgressDialog.show(this, "请求中", true);
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        try {
            // A missing mid gives 0; if reading the extras throws, the error is logged and fields
            // not yet read keep their initial values.
            midKey = getIntent().getLongExtra("midKey", 0L);
            fromPage = getIntent().getStringExtra("from_page");
            fromPosition = getIntent().getStringExtra("from_position");
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("initBundle error:"), "PersonMainActivity");
        }
        navigationBar.setLeftClickListener(new WidgetClickDispatcher(4, this));
        // Keeps the soft keyboard hidden and stops it from resizing or panning the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected String getPageName() {
        return "profilePage";
    }

    /**
     * Both keys go in only when page and position are both non-empty; e.g. page "home" with a null
     * position gives an empty map. getPauseParams builds the same map.
     */
    @Override
    protected Map<String, String> getResumeParams() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(fromPage) && !TextUtils.isEmpty(fromPosition)) {
            map.put("from_page", fromPage);
            map.put("from_position", fromPosition);
        }
        return map;
    }

    @Override
    protected Map<String, String> getPauseParams() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(fromPage) && !TextUtils.isEmpty(fromPosition)) {
            map.put("from_page", fromPage);
            map.put("from_position", fromPosition);
        }
        return map;
    }

    /**
     * A null info just returns true. Otherwise operation types 1, 2 and 3 rerun followUser,
     * followClick and fansClick, matching the codes those methods pass to getLoginTrackInfo; other
     * types do nothing. Every path returns true.
     */
    @Override
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        switch (trackLoginInfo.getOperation_type()) {
            case 1:
                followUser();
                break;
            case 2:
                followClick();
                break;
            case 3:
                fansClick();
                break;
            default:
                break;
        }
        return true;
    }

    public String getFromPage() {
        return fromPage;
    }

    public String getFromPosition() {
        return fromPosition;
    }

    @Override
    public void onLoadStart() {
        ToastProgressDialog.dismissInstance();
    }

    /**
     * Does nothing once the activity is finishing. The bean is stored for updateFollowerCount even
     * when its data is null, but views are filled only when data exists.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        if (isFinishing()) {
            return;
        }
        this.userInfo = userInfoBean;
        ToastProgressDialog.dismissInstance();
        if (null != userInfoBean && null != userInfoBean.getData()) {
            GlideUtils.loadCircleImage(ivUserHeader, userInfoBean.getData().getHurl());
            tvNick.setText(userInfoBean.getData().getNick());
            tvMid.setText("ID:" + userInfoBean.getData().getMid());
            tvFollowNum.setText(userInfoBean.getData().getFollow_count() + "");
            tvFansNum.setText(userInfoBean.getData().getFollower_count() + "");
            // On one's own profile (mid equals the logged-in user's) both buttons hide; otherwise
            // is_follow above 0 shows unfollow. Example: is_follow 1 hides tvFollow and shows
            // tvUnFollow, is_follow 0 the reverse.
            if (UserSession.getUser() != null && userInfoBean.getData().getMid() == UserSession.getUser().getMid()) {
                tvFollow.setVisibility(View.GONE);
                tvUnFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(userInfoBean.getData().getIs_follow() > 0 ? View.GONE : View.VISIBLE);
                tvUnFollow.setVisibility(userInfoBean.getData().getIs_follow() > 0 ? View.VISIBLE : View.GONE);
            }

            // Each badge is made visible only when its object is present; this method never hides
            // a badge.
            if (userInfoBean.getData().getVip() != null) {
                ivUserVip.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(ivUserVip, userInfoBean.getData().getVip().getPic_url());
            }
            if (userInfoBean.getData().getHonour() != null) {
                ivUserHonour.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(ivUserHonour, userInfoBean.getData().getHonour().getPic_url());
            }
            UserInfoBean.UserDate user = userInfoBean.getData();
            // The grid shows only when the honour map's activity list is non-empty; the other
            // branch clears items while the grid is hidden.
            if (ObjectUtils.isNotEmpty(user) && ObjectUtils.isNotEmpty(user.getHonor_map()) && ObjectUtils.isNotEmpty(user.getHonor_map().getActivity_honor())) {
                rvActHonour.setVisibility(View.VISIBLE);
                items.clear();
                items.addAll(user.getHonor_map().getActivity_honor());
                adapter.notifyDataSetChanged();
            } else {
                rvActHonour.setVisibility(View.GONE);
                items.clear();
            }
        }
    }

    /**
     * Reloads the same profile for midKey.
     */
    public void refreshUserInfo() {
        presenter.loadUserInfo(midKey, true);
    }

    /**
     * Logged out, it opens login without track info, so shouldObserveLogin has no code to rerun
     * it. Logged in, it asks AnchorPresenter to unfollow, swaps to the follow button at once,
     * lowers the shown fan count by one and reports the unfollow event.
     */
    @OnClick(R.id.tv_unFollow)
    public void cancelFollowUser() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(this, "profilePage", "unfollow");
            return;
        }
        AnchorPresenter.followUser(midKey, false);
        tvFollow.setVisibility(View.VISIBLE);
        tvUnFollow.setVisibility(View.GONE);
        updateFollowerCount(false);
        StatisticsReporter.reportFollowEvent("profilePage", "unfollow", midKey, "", "", null, false, fromPage, fromPosition);
    }

    /**
     * Login-gated; track code 3 lets shouldObserveLogin reopen the fans list after login.
     */
    @OnClick(R.id.ll_fans)
    public void fansClick() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, "profilePage", "fansList", getLoginTrackInfo(3));
            return;
        }
        SubFansActivity.startFansList(this, midKey);
    }

    /**
     * Login-gated; track code 2 lets shouldObserveLogin reopen the follow list after login.
     */
    @OnClick(R.id.ll_follow)
    public void followClick() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, "profilePage", "followList", getLoginTrackInfo(2));
            return;
        }
        SubFansActivity.startFollowList(this, midKey);
    }

    /**
     * Track code 1 on the login path. Logged in, it asks AnchorPresenter to follow, shows the
     * unfollow button at once, raises the shown fan count by one (which also calls
     * MiscUtils.reportFollow) and reports the follow event.
     */
    @OnClick(R.id.tv_follow)
    public void followUser() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, "profilePage", "follow", getLoginTrackInfo(1));
            return;
        }
        AnchorPresenter.followUser(midKey, true);
        tvFollow.setVisibility(View.GONE);
        tvUnFollow.setVisibility(View.VISIBLE);
        updateFollowerCount(true);
        StatisticsReporter.reportFollowEvent("profilePage", "follow", midKey, "", "", null, false, fromPage, fromPosition);
    }

    /**
     * Role 3 switches to three tabs; any other role keeps the two default titles. A null identity
     * returns before setupViewPager, so no tabs are built on that path.
     */
    @Override
    public void showAnchorIdentity(AnchorIdentityBean anchorIdentity) {
        ToastProgressDialog.dismissInstance();
        if (anchorIdentity == null)
            return;
        if (anchorIdentity.role == 3) {
            titles = new String[]{getString(R.string.page_tab_list_composition_title), getString(R.string.tab_list_live_title), getString(R.string.tab_list_status_title)};
        }
        setupViewPager();
    }

    /**
     * Builds the pager with whatever titles are current, the two defaults unless a role-3 identity
     * set them.
     */
    @Override
    public void showNoAnchor() {
        ToastProgressDialog.dismissInstance();
        setupViewPager();
    }

    /**
     * Creates a new adapter from the current titles and midKey on each call, so titles must be set
     * first.
     */
    private void setupViewPager() {
        pagerAdapter = new ProfileTabsPagerAdapter(getSupportFragmentManager(), titles, midKey);
        // With a limit of 2, up to two pages on each side of the current one stay alive, which
        // keeps all three tabs of the role-3 layout created.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        // Opens on tab 1 when CollectManager's "app_profilepage_comment" config has a non-empty
        // experiment name, otherwise on tab 0.
        int position = TextUtils.isEmpty(CollectManager.getAbConfig2("app_profilepage_comment").getExpName()) ? 0 : 1;
        viewpager.setCurrentItem(position);
    }

    /**
     * 更新关注数目
     *
     * @param isAdd true 增加关注数目，false 减少关注数目
     */
    private void updateFollowerCount(boolean isAdd) {
        try {
            // The follower count is held as text, so it is parsed, adjusted and written back as a
            // string; e.g. "12" becomes "13" on follow and "11" on unfollow. A non-numeric count
            // or a null userInfo or data throws here, is logged, and leaves the stored count
            // unchanged.
            int count = Integer.parseInt(userInfo.getData().getFollower_count());
            if (isAdd) {
                MiscUtils.reportFollow(midKey, "profilePage");
                userInfo.getData().setFollower_count((count + 1) + "");
            } else {
                userInfo.getData().setFollower_count((count - 1) + "");
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("updateFollowNum error:"), "PersonMainActivity");
        }
        // The stored count is shown whether or not the update succeeded, with a null check because
        // the try block may have failed on missing data.
        if (userInfo != null && userInfo.getData() != null) {
            tvFansNum.setText(userInfo.getData().getFollower_count());
        }
    }

    /**
     * On RESULT_OK, request codes 777, 888 and 999 also cancel any showing toast, and the result
     * is then passed to every top-level fragment and its descendants. ShareHelper's QQ handler
     * gets every result, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 777 || requestCode == 888 || requestCode == 999) {
                ToastUtils.cancel();
            }
            FragmentManager supportFragment = getSupportFragmentManager();
            for (int i = 0; i < supportFragment.getFragments().size(); i++) {
                Fragment fragment = supportFragment.getFragments().get(i);
                if (fragment != null) {
                    dispatchActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }
        ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data);
    }

    /**
     * Depth-first: each fragment handles the result before its children, and each child recurses
     * into its own child fragment manager; null entries are skipped.
     */
    private static void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, @Nullable Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment frag : fragments) {
                if (frag != null) {
                    dispatchActivityResult(frag, requestCode, resultCode, data);
                }
            }
        }
    }
}
