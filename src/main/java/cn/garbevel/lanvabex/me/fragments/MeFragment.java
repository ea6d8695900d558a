package cn.garbevel.lanvabex.me.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.account.UnreadMsgApi;
import app.account.UserSession;
import app.discover.MultiListener;
import app.home.util.CollectRedCircleManager;
import app.pageforward.PageForwardHelper;
import launcher.ActivityLauncher;
import app.album.listeners.EventDispatchObserver;
import app.album.listeners.FragmentObserver;
import app.album.listeners.PageStateObserver;
import app.me.ui.ProfilePagerAdapter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;
import config.AppSettings;
import config.ConfigManager;
import app.draft.LoginStatisticsUtil;
import app.abtest.CollectManager;
import analytics.Analytics;
import app.net.task.UserInfoTask;
import app.user.UserRouter;
import app.util.TableHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.base.MultiFragmentObserver;
import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.common.bean.me.HonorMapBean;
import cn.garbevel.common.bean.me.MenuInfo;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.UiUpdateRunnable;
import cn.garbevel.lanvabex.album.template.ui.fragment.SearchResultConsumer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.me.activity.MyCollectActivity;
import cn.garbevel.lanvabex.me.activity.PhoneManualBindActivity;
import cn.garbevel.lanvabex.me.activity.SettingsActivity;
import cn.garbevel.lanvabex.me.activity.SubFansActivity;
import cn.garbevel.lanvabex.me.adapter.MenuEntranceBinder;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;
import cn.lanvabex.lib.widget.guide.core.GuideController;
import cn.lanvabex.lib.widget.guide.core.GuideLauncher;
import cn.lanvabex.lib.widget.guide.model.GuideBuilder;
import cn.lanvabex.lib.widget.guide.model.RelativeGuide;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeFragment extends BaseFragment implements MenuEntranceBinder.MenuActionListener, XTabLayout.OnTabSelectedListener {
    @BindView(R.id.main_me_container)
    AppBarLayout appBarLayout;
    @BindView(R.id.bind_phone_remind_cl)
    RelativeLayout bindPhoneRemindCl;
    @BindView(R.id.bind_phone_remind_tv)
    TextView bindPhoneRemindTv;
    private long comMsgCount;
    @BindView(R.id.iv_act_icon)
    ImageView ivActIcon;
    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.iv_user_honour)
    ImageView ivUserHonour;
    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;
    /** The tab the page opens on; the shared observers read it. */
    public static final int initialTabIndex = 0;
    private int lastTabIndex;
    private GuideController guide;
    private MultiTypeAdapter menuAdapter;
    private ArrayList menuList;
    private ProfilePagerAdapter pagerAdapter;
    @BindView(R.id.rvMenuGrid)
    RecyclerView rvMenuGrid;
    private long sysMsgCount;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private boolean isFirstLoad = true;
    /**
     * Runs after a layout pass and schedules the UI update 800ms later. It removes itself under
     * the same guard, so it fires once when the activity is alive.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if (!(MeFragment.this.tablayout == null || MeFragment.this.getActivity() == null || MeFragment.this.getActivity().isFinishing())) {
                    MeFragment.this.tablayout.postDelayed(new UiUpdateRunnable(3, MeFragment.this), 800);
                }
            } catch (Exception e) {
                Log.d("MeFragment", e.toString());
            }
            if (!(MeFragment.this.tablayout == null || MeFragment.this.getActivity() == null || MeFragment.this.getActivity().isFinishing())) {
                MeFragment.this.tablayout.getViewTreeObserver().removeOnGlobalLayoutListener(MeFragment.this.layoutListener);
            }
        }
    };
    private long allMsgCount;
    private boolean needsTabReload = false;

    public static void hideGuide(MeFragment meFragment) {
        if (meFragment.getActivity() != null && !meFragment.getActivity().isFinishing() && meFragment.guide != null && meFragment.guide.isShowing()) {
            meFragment.guide.remove();
        }
    }

    /**
     * Scrolls the app bar up by the tab strip's Y offset. This happens only when the bar uses
     * AppBarLayout.Behavior.
     */
    public static void scrollAppBarToTabs(MeFragment meFragment) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) meFragment.appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -meFragment.tablayout.getY());
        }
    }

    /**
     * updateType must be non-null. Only "wx" and "pw" request a full tab rebuild, which
     * fetchUserInfo performs and then clears.
     */
    public static void onUserStatesRefresh(MeFragment meFragment, String updateType) {
        if (updateType.equals("wx") || updateType.equals("pw")) {
            meFragment.needsTabReload = true;
        }
    }

    /**
     * The guide appears only for a logged-in user whose Me tab is in the foreground. It highlights
     * the right end of the tab strip, where the favor tab sits.
     */
    public static void showFavorGuide(MeFragment meFragment) {
        if (meFragment.getActivity() != null && !meFragment.getActivity().isFinishing() && UserSession.isLoggedIn() && meFragment.isMeTabSelected() && meFragment.tablayout != null) {
            RectF rectF = new RectF();
            int[] locations = new int[2];
            meFragment.tablayout.getLocationOnScreen(locations);
            int x = locations[0];
            int y = locations[1];
            rectF.top = (float) y;
            // The highlight is 120dp wide with three tabs and 100dp with four, and ends 3dp before
            // the strip's right edge. At density 3 with x=0 and width 1080px: three tabs give left
            // 1080-360=720 and right 1080-9=1071.
            rectF.left = (float) (meFragment.tablayout.getWidth() + x - DisplayUtils.dp2px(meFragment.context, meFragment.buildTabTitles().length == 3 ? 120.0f : 100.0f));
            rectF.right = (float) (meFragment.tablayout.getWidth() + x - DisplayUtils.dp2px(meFragment.context, 3.0f));
            rectF.bottom = (float) (meFragment.tablayout.getHeight() + y);
            FragmentActivity activity = meFragment.getActivity();
            GuideLauncher launcher = new GuideLauncher(activity);
            launcher.setLabel("MeFavorFragment");
            launcher.setAlwaysShow();
            launcher.setOnGuideChangedListener(new FavorGuideListener(meFragment));
            GuideBuilder guideBuilder = new GuideBuilder();
            guideBuilder.addHighLight(rectF, DisplayUtils.dp2px(meFragment.context, 24.0f), new RelativeGuide(R.layout.fragment_me_favor_guide_content));
            guideBuilder.reset();
            guideBuilder.setMaskColor(meFragment.getResources().getColor(R.color.color_black70unalpha));
            launcher.addGuidePage(guideBuilder);
            meFragment.guide = launcher.build();
            // Timer bound to the fragment lifecycle; fires once after five seconds
            Observable<Long> on = Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
            on.as(AutoDispose.<Long>autoDisposable(AndroidLifecycleScopeProvider.from(meFragment.getLifecycle()))).subscribe(new SearchResultConsumer(meFragment, 1));
        }
    }

    /**
     * A null bean zeroes the message and customer badges but leaves sysMsgCount and comMsgCount at
     * their old values. The bean, even null, is posted on the bus before the activity check.
     */
    public static void onUnreadMsgLoaded(MeFragment meFragment, UnReadMsgBean.UnReadBean unReadBean) {
        long all;
        long customer;
        if (unReadBean != null) {
            all = unReadBean.getAll();
            customer = unReadBean.getCustomer();
            meFragment.sysMsgCount = unReadBean.getSys();
            meFragment.comMsgCount = unReadBean.getCom();
        } else {
            all = 0L;
            customer = 0L;
        }
        LiveEventBus.get("update_unread_msg_num").post(unReadBean);
        if (meFragment.getActivity() != null) {
            // Kept so updateMenuItems can put the message badge back after copying new menu data.
            meFragment.allMsgCount = all;
            List<?> items = meFragment.menuAdapter.getItems();
            int n5 = items.size();
            boolean isHavUpdate = false;
            for (int i = 0; i < n5; i++) {
                MenuInfo menuInfo = (MenuInfo) items.get(i);
                // Badges are matched by the literal item titles, so renaming a title server-side
                // stops its badge from updating.
                if (TextUtils.equals("消息", menuInfo.title)) {
                    menuInfo.badge = all;
                    isHavUpdate = true;
                }
                if (TextUtils.equals("客服", menuInfo.title)) {
                    menuInfo.badge = customer;
                    isHavUpdate = true;
                }
                if (TextUtils.equals("收藏", menuInfo.title)) {
                    // The collect badge is a flag, 1 or 0, not a count.
                    menuInfo.badge = CollectRedCircleManager.getInstance().hasItems() ? 1L : 0L;
                    isHavUpdate = true;
                }
            }

            if (isHavUpdate) {
                meFragment.menuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null or empty list leaves the menu unchanged. If the size matches, the existing items are
     * updated in place, which keeps the customer and collect badges. A different size replaces
     * every item, and those badges stay empty until the next unread load.
     */
    private void updateMenuItems(List<MenuInfo> list) {
        if (list != null && !list.isEmpty()) {
            if (list.size() == menuList.size()) {
                // The adapter's items are menuList itself, set in initViews and in the branch
                // below.
                List<?> items = this.menuAdapter.getItems();
                int n1 = items.size();
                for (int i = 0; i < n1; i++) {
                    MenuInfo menuInfo = (MenuInfo) items.get(i);
                    menuInfo.title = list.get(i).title;
                    menuInfo.thumb_url = list.get(i).thumb_url;
                    menuInfo.action = list.get(i).action;
                    menuInfo.page_url = list.get(i).page_url;
                    menuInfo.count = list.get(i).count;
                    if (TextUtils.equals("消息", menuInfo.title)) {
                        menuInfo.badge = this.allMsgCount;
                    }
                }
                menuAdapter.notifyDataSetChanged();
            } else {
                if (!menuList.isEmpty()) {
                    menuList.clear();
                }

                menuList.addAll(list);
                menuAdapter.setItems(menuList);
                menuAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The literal text "null" counts as missing. Returning "" leaves the favor tab title without a
     * count.
     */
    private static String getPraiseCount() {
        if (UserSession.getUser() != null) {
            String str = UserSession.getUser().getPraise_count_f();

            if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, "null")) {
                return str;
            }
        }

        return "";
    }

    /**
     * The favor title is always last, and onTabSelected and showFavorGuide rely on that. A
     * live-enabled user gets four titles; otherwise there are three, and a logged-out user gets an
     * album count of 0.
     */
    private String[] buildTabTitles() {
        UserInfoBean.UserDate u = UserSession.getUser();
        String[] n;
        if (u != null) {
            if (ConfigManager.isLiveEnabled()) {
                n = new String[4];
                n[0] = getStringSafe(R.string.tab_list_composition_title, UserSession.getUser().getAlbum_count());
                n[1] = getStringSafe(R.string.tab_list_live_title);
                n[2] = getStringSafe(R.string.tab_list_status_title);
                StringBuilder sb = new StringBuilder();
                sb.append(getStringSafe(R.string.tab_list_favor_title));
                String praiseCount = getPraiseCount();
                sb.append(praiseCount);
                n[3] = sb.toString();

            } else {
                n = new String[3];
                n[0] = getStringSafe(R.string.tab_list_composition_title, UserSession.getUser().getAlbum_count());
                n[1] = getStringSafe(R.string.tab_list_status_title);
                StringBuilder sb = new StringBuilder();
                sb.append(getStringSafe(R.string.tab_list_favor_title));
                String praiseCount = getPraiseCount();
                sb.append(praiseCount);
                n[2] = sb.toString();

            }
        }
        else {
            n = new String[3];
            n[0] = getStringSafe(R.string.tab_list_composition_title, 0);
            n[1] = getStringSafe(R.string.tab_list_status_title);
            n[2] = getStringSafe(R.string.tab_list_favor_title);
        }

        // Side effect on every call: four tabs get mode 0 and three get mode 1. A failure here is
        // logged and the titles are still returned.
        try {
            this.tablayout.setTabMode(n.length > 3 ? 0 : 1);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("setTabMode error:"), "MeFragment");
        }
        return n;
    }

    /**
     * True only when the host is a foreground MainActivity whose current tab index is 1.
     */
    private boolean isMeTabSelected() {
        if (!(getActivity() instanceof MainActivity) || !((MainActivity) getActivity()).isForeground || ((MainActivity) getActivity()).getCurrentTab() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Fills the header from the cached session user. The vip and honour icons are only ever made
     * visible here, never hidden. An exception stops the remaining steps but is only logged.
     */
    private void updateUserInfo() {
        UserInfoBean.UserDate n = UserSession.getUser();
        if (n != null) {

            try {
                GlideUtils.loadCircleImage(this.ivUserHeader, n.getHurl());
                this.tvNick.setText(TextUtils.isEmpty(n.getNick()) ? "" : n.getNick());
                TextView textView = this.tvMid;
                // For example, mid 12345 shows as "ID:12345".
                textView.setText(String.format("ID:%d", n.getMid()));

                this.tvFollowNum.setText(TextUtils.isEmpty(n.getFollow_count()) ? "" : n.getFollow_count());


                this.tvFansNum.setText(TextUtils.isEmpty(n.getFollower_count()) ? "" : n.getFollower_count());
                if (n.getVip() != null) {
                    this.ivUserVip.setVisibility(0);

                    GlideUtils.loadImage(this.ivUserVip, n.getVip().getPic_url());
                }
                if (n.getHonour() != null) {
                    this.ivUserHonour.setVisibility(0);
                    GlideUtils.loadImage(this.ivUserHonour, n.getHonour().getPic_url());
                }
                updateActivityIcon(n);
                updateMenuItems(n.section_a);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("updateUserInfo error:"), "MeFragment");
            }
        }
    }

    /**
     * The favor click is tracked only when moving onto the last tab from a different one.
     * buildTabTitles also resets the tab mode. Tracking errors are swallowed.
     */
    @Override
    public final void onTabSelected(XTabLayout.Tab tabLayout) {
        if (tabLayout != null) {
            int n = tabLayout.getPosition();
            if (n == buildTabTitles().length - 1 && this.lastTabIndex != n) {
                try {
                    HashMap<String, String> hashMap = new HashMap<>(10);
                    hashMap.put("page", "meIndexPage");
                    hashMap.put("type", "button");
                    hashMap.put("name", "myFavor");
                    CollectManager.sendEvent("click", hashMap, null, false);
                } catch (Exception e) {
                }
            }
            this.lastTabIndex = n;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected final String getPageName() {
        return "meIndexPage";
    }

    @Override
    protected final void initData() {
        LiveEventBus.get("album_delete", Boolean.class).observe(this, new FragmentObserver(this, 1));
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String.class).observe(this, new MultiFragmentObserver(this, 4));

    }

    /**
     * menuAdapter and menuList exist only after this runs. onUnreadMsgLoaded and updateMenuItems
     * need them.
     */
    @Override
    protected final void initViews() {
        this.pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), buildTabTitles());

        // A limit of 3 keeps every page alive even with four tabs.
        this.viewpager.setOffscreenPageLimit(3);
        this.viewpager.setAdapter(this.pagerAdapter);
        this.tablayout.setupWithViewPager(this.viewpager);
        this.tablayout.addOnTabSelectedListener(this);

        LiveEventBus.get("update_me_visiable").post(Boolean.valueOf(true));
        LiveEventBus.get("album_favor", AlbumFavorEventBean.class).observe(this, new EventDispatchObserver(4, this));


        LiveEventBus.get("table_scroll_to_top", Integer.class).observe(this, new PageStateObserver(4, this));


        // Defers the UiUpdateRunnable until the tab strip has been laid out.
        if (!(this.tablayout == null || this.tablayout.getViewTreeObserver() == null)) {
            this.tablayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
        this.rvMenuGrid.setLayoutManager(new GridLayoutManager(this.context, 4));
        this.menuList = new ArrayList();
        this.menuAdapter = new MultiTypeAdapter(this.menuList);
        this.menuAdapter.register(MenuInfo.class, new MenuEntranceBinder(this.context, this));
        this.rvMenuGrid.setAdapter(this.menuAdapter);
    }

    /**
     * When MainActivity reports a tab index change, the flag is consumed and only the hidden state
     * is recorded. The base visibility handling is skipped.
     */
    @Override
    protected final void onVisibilityChanged(boolean z) {
        if (!(getActivity() instanceof MainActivity) || !((MainActivity) getActivity()).isIndexChanged()) {
            super.onVisibilityChanged(z);
            return;
        }
        ((MainActivity) getActivity()).clearIndexChanged();
        if (this.visible) {
            this.hidden = z;
        }
    }

    /**
     * The leave event is sent only under the same hidden/selected condition as the enter event.
     * visible is reset regardless.
     */
    @Override
    protected final void trackPageEnd() {
        if (this.visible && (!this.hidden || isMeTabSelected())) {
            CollectManager.leaveFragment("meIndexPage", new HashMap<>());
        }
        this.visible = false;
    }

    /**
     * The enter event is sent only while MainActivity shows tab 1.
     */
    @Override
    protected final void trackPageStart() {
        this.visible = true;
        if ((getActivity() instanceof MainActivity) && ((MainActivity) getActivity()).getCurrentTab() == 1) {
            if (!this.hidden || isMeTabSelected()) {
                CollectManager.enterFragment("meIndexPage", getPageParams());
            }
        }
    }

    @OnClick(R.id.bind_phone_remind_tv)
    public void gotoBindPhone() {
        PhoneManualBindActivity.startFromPage(getActivity(), "meIndexPage");
        LoginStatisticsUtil.reportClick("meIndexPage", "bound");
    }

    @OnClick(R.id.ll_fans)
    public void gotoFans() {
        // A missing user sends mid 0.
        long mid = UserSession.getUser() != null ? UserSession.getUser().getMid() : 0;
        SubFansActivity.startFansList(getContext(), mid);
    }

    @OnClick(R.id.ll_follow)
    public void gotoFollow() {
        long mid = UserSession.getUser() != null ? UserSession.getUser().getMid() : 0;
        SubFansActivity.startFollowList(getContext(), mid);
    }

    @OnClick(R.id.tv_per_main)
    public void gotoPersonMain() {
        long mid = UserSession.getUser() != null ? UserSession.getUser().getMid() : 0;
        UserRouter.navigateToPersonMainFrom(mid, "meIndexPage", "myProfile");
    }

    @OnClick(R.id.tv_setting)
    public void gotoSetting() {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        LoginStatisticsUtil.reportClick("meIndexPage", "set");
    }

    /**
     * When the fragment is not attached, the application context is used instead. Lookup failures
     * are reported through CrashReport, and "" is returned. "" is also returned when no context is
     * available.
     */
    public final String getStringSafe(@StringRes int i, @Nullable Object... objArr) {
        String str = "";
        try {
            if (isAdded()) {
                Context context = getActivity();
                if (context != null) {
                    return context.getResources().getString(i, objArr);
                }
                return str;
            }
            Context context2 = BaseApplication.getInstance();
            if (context2 == null) {
                return str;
            }
            return context2.getResources().getString(i, objArr);
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("getCustomString error", e));
            return str;
        }
    }

    /**
     * Announces visibility, then refreshes the user and the unread counts whenever the fragment is
     * shown.
     */
    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        LiveEventBus.get("update_me_visiable").post(Boolean.valueOf(!z));
        if (!z) {
            fetchUserInfo();
            UnreadMsgApi.getUnreadMsg(new MultiListener(this));
        }
    }

    @Override
    public final void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(XTabLayout.Tab tab) {
    }

    /**
     * AppSettings.visible decides the lifecycle pair. When true, the guide is dismissed in onPause
     * and the refresh runs in onResume; when false, onStop and onStart do it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AppSettings.visible) {
            dismissGuide();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppSettings.visible) {
            refreshUserIfLoggedIn();
        }
    }

    @Override
    public final void onStart() {
        // The refresh runs before super.onStart in this mode.
        if (!AppSettings.visible) {
            refreshUserIfLoggedIn();
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        if (!AppSettings.visible) {
            dismissGuide();
        }
        super.onStop();
    }

    private void dismissGuide() {
        if (getActivity() != null && !getActivity().isFinishing() && this.guide != null && this.guide.isShowing()) {
            this.guide.remove();
        }
    }

    /**
     * The bind-phone banner is shown unless the stored bind_phone_status flag is true, even when
     * logged out. The cached user is drawn first, and the network fetch then replaces it.
     */
    private void refreshUserIfLoggedIn() {
        if (this.bindPhoneRemindCl != null) {
            if (Analytics.getBoolean("bind_phone_status")) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                this.bindPhoneRemindCl.setVisibility(8);
            } else {
                this.bindPhoneRemindCl.setVisibility(0);
            }
        }
        if (UserSession.isLoggedIn()) {
            updateUserInfo();
            UnreadMsgApi.getUnreadMsg(new MultiListener(this));
            fetchUserInfo();
        }
    }

    /**
     * The icon is hidden first, so it stays hidden unless the first activity honour has a picture
     * URL.
     */
    private void updateActivityIcon(UserInfoBean.UserDate userDate) {
        try {
            this.ivActIcon.setVisibility(8);
            if (ObjectUtils.isNotEmpty(userDate) && ObjectUtils.isNotEmpty(userDate.getHonor_map()) && ObjectUtils.isNotEmpty(userDate.getHonor_map().getActivity_honor()) && userDate.getHonor_map().getActivity_honor().size() > 0 && ObjectUtils.isNotEmpty(userDate.getHonor_map().getActivity_honor().get(0)) && ObjectUtils.isNotEmpty(((HonorMapBean.UserRankBean) userDate.getHonor_map().getActivity_honor().get(0)).getPic_url())) {
                String pic_url = ((HonorMapBean.UserRankBean) userDate.getHonor_map().getActivity_honor().get(0)).getPic_url();
                this.ivActIcon.setVisibility(0);
                GlideUtils.loadImage(this.ivActIcon, pic_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures and non-success responses leave the session user and the tabs unchanged.
     */
    public final void fetchUserInfo() {
        new UserInfoTask(new NetCallback() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                xLog.e("MeFragment", "getUserInfo onFailure:" + errorMessage.getMessage());
            }

            @Override
            public void onSuccess(Object object) {
                UserInfoBean userInfoBean = (UserInfoBean) object;
                if (userInfoBean.isSuccess()) {
                    UserSession.setUser(userInfoBean.getData());
                    MeFragment.this.updateUserInfo();
                    // Tabs are fully rebuilt on the first successful load or after a wx/pw state
                    // change. Otherwise only the titles are refreshed. Both flags are cleared
                    // afterwards.
                    MeFragment.this.pagerAdapter.updateTabs(MeFragment.this.isFirstLoad || MeFragment.this.needsTabReload, MeFragment.this.buildTabTitles());
                    if (MeFragment.this.isFirstLoad || MeFragment.this.needsTabReload) {
                        MeFragment.this.isFirstLoad = false;
                        MeFragment.this.needsTabReload = false;
                    }
                }
            }
        }).runPost();
    }

    /**
     * Dispatches on the item's action. A null item, an empty action or an unknown action does
     * nothing.
     */
    public final void onMenuItemClick(MenuInfo menuInfo) {
        if (menuInfo != null) {
            if (!TextUtils.isEmpty(menuInfo.action)) {
                String str = menuInfo.action;
                switch (str) {
                    case "wallet":
                        ARouter.getInstance();
                        ARouter.getInstance().build("/wallet/home").navigation();
                        LoginStatisticsUtil.reportClick("meIndexPage", "wallet");
                        break;
                    case "music":
                        ActivityLauncher.openMusic(getActivity(), 1, "me");
                        break;
                    case "photo":
                        ActivityLauncher.openPhoto(getActivity());
                        break;
                    case "customer": {
                        Context activity2 = getActivity();
                        Intent intent = new Intent(activity2, CustomServiceActivity.class);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(268435456);
                        activity2.startActivity(intent);
                        break;
                    }
                    case "collect": {
                        Context context5 = getContext();
                        context5.startActivity(new Intent(context5, MyCollectActivity.class));
                        HashMap hashMap = new HashMap(10);
                        hashMap.put("page", "meIndexPage");
                        hashMap.put("type", "button");
                        hashMap.put("name", "collect");
                        CollectManager.trackEvent("click", hashMap);
                        // Clearing makes the collect badge 0 on the next unread load.
                        CollectRedCircleManager.getInstance().clear();
                        break;
                    }
                    case "message":
                        MessageActivity.launch(getContext(), this.sysMsgCount, this.comMsgCount);
                        break;
                    case "creation": {
                        // A fast repeat tap returns before tracking. Navigation happens only when
                        // page_url is set.
                        if (Util.isFastDoubleClick()) {
                            return;
                        }
                        HashMap h = TableHelper.pairsToMap("page", "meIndexPage", "name", "creator");
                        h.put("type", "button");
                        CollectManager.sendEvent("click", h, null, false);
                        if (!TextUtils.isEmpty(menuInfo.page_url)) {
                            PageForwardHelper.forwardPage(this.context, menuInfo.page_url);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
