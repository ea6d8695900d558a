/*
 * Shows one campaign's detail page: a collapsing banner header, a recycler of template-driven
 * modules, and one or two bottom action buttons. initData injects activityId through the router
 * and creates a WallPresenter that loads the detail, which arrives in showActivityDetail. That
 * method fills the header and passes the templates through bindDetailData to parseTemplates.
 * parseTemplates collects module types for ActDetailAdapter, starts a blessing-wall load when that
 * module is present, and routes the bottom template to bindBottomButtons. A bottom-button click
 * opens its configured link for members, or goes through login first, after which
 * shouldObserveLogin opens the saved link.
 */
package cn.garbevel.lanvabex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import app.activity.detail.ActDetailAdapter;
import app.pageforward.PageForwardHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import app.user.UserRouter;
import app.wall.presenter.WallPresenter;
import app.wall.presenter.WallView;
import scroll.ActivityDetailTracker;

import cn.garbevel.common.base.ActivityDispatchObserver;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.ui.empty.EmptyView;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ActionClickListener;
import cn.garbevel.common.widget.ClickDispatcher;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;
import cn.garbevel.lanvabex.activity.bean.HotAlbumBean;
import cn.garbevel.lanvabex.activity.listener.AppBarStateChangeListener;
import cn.garbevel.lanvabex.activity.view.ParentRecyclerView;
import cn.garbevel.lanvabex.activity.view.StoreSwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Registered with the router under /activity/detail. The activity serves as its own presenter
 * view, empty-view retry target, adapter callback and click listener for the bottom buttons and
 * back row.
 */
@Route(path = "/activity/detail")
public class ActDetailActivity extends BaseActivity implements WallView, EmptyView.OnRetryListener, ActDetailAdapter.ActionCallback, View.OnClickListener {
    /**
     * Filled from the activity_id intent extra by the generated injector during initData. A
     * missing extra makes it null, which the TextUtils.isEmpty check in initData treats the same
     * as an empty string.
     */
    @Autowired(name = "activity_id")
    public String activityId = "";
    @BindView(R.id.iv_base_image)
    ImageView mIvBaseImage;
    @BindView(R.id.iv_user_header)
    ImageView mIvUserHeader;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_act_time)
    TextView mTvActTime;
    @BindView(R.id.tv_act_number)
    TextView mTvActNumber;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_title)
    TextView mIvTitle;
    @BindView(R.id.act_detail_layout_rv)
    ParentRecyclerView mActDetailLayoutRv;
    @BindView(R.id.act_tips_tv)
    TextView mActTipsTv;
    @BindView(R.id.act_tips_iv)
    ImageView mActTipsIv;
    @BindView(R.id.act_tips_layout)
    RelativeLayout mActTipsLayout;
    @BindView(R.id.act_detail_back_tv)
    TextView mActDetailBackTv;
    @BindView(R.id.act_detail_back_iv)
    ImageView mActDetailBackIv;
    @BindView(R.id.act_detail_back_ll)
    LinearLayout mActDetailBackLL;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.left_bottom_tv)
    TextView mLeftBottomTv;
    @BindView(R.id.right_bottom_tv)
    TextView mRightBottomTv;
    @BindView(R.id.two_botton_layout)
    RelativeLayout twoBottonLayout;
    @BindView(R.id.ev_empty)
    EmptyView mEvEmpty;
    @BindView(R.id.nav_bar_right_icon)
    TextView mNavBarRightIcon;
    @BindView(R.id.header_top_view)
    View mHeaderTopView;
    @BindView(R.id.smart_refresh_layout)
    StoreSwipeRefreshLayout mSmartRefreshLayout;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Tag placed on login requests from the bottom buttons. shouldObserveLogin opens appHref only
     * when the returned login info carries this same value.
     */
    private int operationType = 1;
    /**
     * The template whose type is bottom, kept by bindBottomButtons. onClick reads config entry 0
     * for the left button and entry 1 for the right one.
     */
    private ActDetailNewBean.DataBeanX.TemplatesBean bottomTemplate;
    /**
     * Set from the blessing wall's is_join flag. showBlessingTip uses it to choose between
     * clicking the nav-bar icon and showing the tip banner.
     */
    private boolean isJoined = false;
    /**
     * Link of the most recently clicked bottom button. It is saved before any login so that
     * shouldObserveLogin can open it afterwards.
     */
    public String appHref;

    protected ActDetailAdapter adapter;
    private WallPresenter presenter;
    /**
     * Module type strings, in template order, that the adapter renders. The list is cleared and
     * rebuilt on every bindDetailData call.
     */
    protected ArrayList templateTypes = new ArrayList();
    /**
     * Request code passed along when the bottom buttons launch the login screen.
     */
    private int loginRequestCode = 200;
    /**
     * Last detail received by showActivityDetail. It stays null until the first non-null detail
     * arrives, so shareActivity cannot share before that.
     */
    private ActDetailNewBean.DataBeanX activityDetail;
    /**
     * When true, onStart reloads the blessing wall.
     */
    private boolean needRefresh;

    /**
     * Observer attached to the refreshUserStates event in initView.
     */
    private SwitchObserver userStateObserver = new SwitchObserver(0, this);

    /**
     * Reloads the whole detail through the presenter. This needs initData to have created the
     * presenter, which it does only for a non-empty activityId.
     */
    public static void requestDetail(ActDetailActivity actDetailActivity) {
        actDetailActivity.presenter.loadActivityDetail();
    }

    public static void hideActTips(ActDetailActivity actDetailActivity) {
        actDetailActivity.mActTipsLayout.setVisibility(View.GONE);
    }

    // Sharing via these channels reloads the blessing wall on the next onStart.
    public static void markShareChannel(ActDetailActivity actDetailActivity, String str) {
        if ("wx".equals(str) || "pw".equals(str)) {
            actDetailActivity.needRefresh = true;
        }
    }

    public static void shareActivity(ActDetailActivity actDetailActivity) {
        // Opens the share dialog only when share info is present. If no detail has loaded yet, the
        // exception from activityDetail is caught and logged at debug level instead of
        // propagating.
        try {
            if (actDetailActivity.activityDetail.getShare_info() != null) {
                ActivityDetailTracker.trackShareClick(actDetailActivity.activityId);
                ShareWidget.showShareDialog(actDetailActivity, actDetailActivity.getLifecycle(), actDetailActivity.activityDetail.getShare_info(), UserRouter.getUserId(), "ActDetailActivity", "", "", "", false);
            }
        } catch (Exception e) {
            xLog.d("ActDetailActivity", e.getMessage());
        }
    }

    /**
     * Formats epoch milliseconds as month, day and hour:minute, using the default locale and time
     * zone. On any exception it returns an empty string, which showActivityDetail treats as a
     * missing time.
     */
    public static String formatTime(long j) {
        String str = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm");
            Date date = new Date(j);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
            return str;
        }
    }

    @Override
    public final void showBlessingWall(BlessingWallBean blessingWallBean) {
        // An is_join of 0 means not joined, and any other value, for example 1 or 2, means joined.
        // The flag goes to the adapter before the wall data. A null bean or data object is caught
        // and logged, leaving isJoined unchanged.
        try {
            boolean z = true;
            if (blessingWallBean.getData().getIs_join() == 0) {
                z = false;
            }
            isJoined = z;
            adapter.setPublished(z);
            adapter.setBlessingWall(blessingWallBean);
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
        }
    }

    @Override
    public final void showVideoList(List list) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void showActivityDetail(ActDetailNewBean.DataBeanX dataBeanX) {
        try {
            // Stopping the spinner first clears it even when the detail is null or a later binding
            // step throws.
            mSmartRefreshLayout.setRefreshing(false);
            if (dataBeanX != null) {
                activityDetail = dataBeanX;
                mNavBarRightIcon.setVisibility(View.VISIBLE);
                // Modules are bound before the header. bindDetailData catches its own errors, so a
                // failure further down this method leaves the modules shown but skips the
                // remaining header fields.
                bindDetailData(dataBeanX);
                mIvTitle.setText(dataBeanX.getName());
                mActDetailBackTv.setText(dataBeanX.getName());
                GlideUtils.loadImage(mIvBaseImage, dataBeanX.getBanner_url());
                if (dataBeanX.getCount_info() != null) {
                    mTvActNumber.setText("作品" + dataBeanX.getCount_info().getAlbum_count() + " | 播放" + dataBeanX.getCount_info().getTotal_views());
                }
                // Color.parseColor throws IllegalArgumentException for an unrecognized color
                // string. That jumps to the catch below, leaving the time range and author fields
                // unset.
                GradientDrawable gradientDrawable = (GradientDrawable) mHeaderTopView.getBackground();
                gradientDrawable.setColor(Color.parseColor(dataBeanX.getTop_config().getBg_color()));
                mActDetailLayoutRv.setBackgroundColor(Color.parseColor(dataBeanX.getTop_config().getBg_color()));
                String formatTime = formatTime(dataBeanX.getSt());
                String formatTime2 = formatTime(dataBeanX.getEt());
                // The range is shown only when both ends formatted. Otherwise the field is
                // cleared.
                if (TextUtils.isEmpty(formatTime) || TextUtils.isEmpty(formatTime2)) {
                    mTvActTime.setText("");
                } else {
                    mTvActTime.setText("活动时间:" + formatTime + " - " + formatTime2);
                }
                ActDetailNewBean.DataBeanX.AuthorBean author = dataBeanX.getAuthor();
                // Without author data, a fixed default initiator label is shown instead of an
                // avatar and nickname.
                if (author != null) {
                    GlideUtils.loadCircleImage(mIvUserHeader, author.getHurl());
                    mTvAuthor.setText(author.getNick() + " 发起");
                } else {
                    TextView textView = mTvAuthor;
                    textView.setText("年糕小编 发起");
                }
            }
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_detail_actvity;
    }

    @Override
    protected final String getPageName() {
        return "activityDetailPage";
    }

    @Override
    protected final void initData(Bundle bundle) {
        ARouter.getInstance();
        // Injection must come before the activityId check below, because it is what fills
        // activityId from the intent.
        ARouter.getInstance().inject(this);

        try {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
            // Restyles the back row as the header scrolls. When expanded, the title text gets
            // color 0, which is fully transparent over the banner. When collapsed, it uses the
            // dark color and dark icon. In between, it shows a fixed text color with the light
            // icon. The toolbar background stays transparent in every state.
            this.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public final void onStateChanged(State state) {
                    if (state == State.EXPANDED) {
                        ActDetailActivity.this.mActDetailBackIv.setImageResource(R.drawable.icon_activity_back);
                        ActDetailActivity.this.mActDetailBackTv.setTextColor(0);
                        ActDetailActivity.this.toolbar.setBackgroundColor(0);
                    } else if (state == State.COLLAPSED) {
                        ActDetailActivity.this.mActDetailBackTv.setTextColor(ActDetailActivity.this.getResources().getColor(R.color.activity_black));
                        ActDetailActivity.this.mActDetailBackIv.setImageResource(R.drawable.icon_activity_back_black);
                        ActDetailActivity.this.toolbar.setBackgroundColor(0);
                    } else {
                        ActDetailActivity.this.mActDetailBackTv.setTextColor(-16777216);
                        ActDetailActivity.this.mActDetailBackIv.setImageResource(R.drawable.icon_activity_back);
                        ActDetailActivity.this.toolbar.setBackgroundColor(0);
                    }
                }
            });
            // An empty or null id ends the activity with a toast. In that case presenter stays
            // null.
            if (TextUtils.isEmpty(activityId)) {
                finish();
                Toast.makeText(this, "活动数据异常", Toast.LENGTH_SHORT).show();
                return;
            }
            // The presenter answers through showActivityDetail on success or
            // showActivityDetailError on failure.
            presenter = new WallPresenter(activityId, this);
            presenter.loadActivityDetail();
            // Pull-to-refresh is switched off on this screen.
            mSmartRefreshLayout.setEnabled(false);
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
        }
    }

    @Override
    protected final void initView(Bundle bundle) {
        SystemBarUtils.setStatusBarTransparent(this, true);
        GlideUtils.loadCircleImage(mIvUserHeader, R.drawable.xng_placeholder_icon);
        // This is the click that showBlessingTip triggers through performClick for users who have
        // already joined.
        mNavBarRightIcon.setOnClickListener(new SwitchClickListener(0, this));
        mSmartRefreshLayout.setOnRefreshListener(new SwitchListener(this, 0));
        mActTipsLayout.setOnClickListener(new ActionClickListener(1, this));
        mActTipsIv.setOnClickListener(new ClickDispatcher(1, this));
        // Both event observers are registered with this activity as lifecycle owner, tying their
        // delivery to the activity's lifecycle.
        LiveEventBus.get("album_submit_suc", Boolean.class).observe(this, new ActivityDispatchObserver(1, this));
        LiveEventBus.get("refreshUserStates", Object.class).observe(this, this.userStateObserver);
        // The bottom buttons and the back row share onClick, which branches on the view id.
        mLeftBottomTv.setOnClickListener(this);
        mRightBottomTv.setOnClickListener(this);
        mActDetailBackLL.setOnClickListener(this);
    }

    @Override
    protected final Map<String, String> getResumeParams() {
        // Page tracking on resume and on pause both report activityId as from_page.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from_page", activityId);
        return hashMap;
    }

    @Override
    public final void showHotAlbum(HotAlbumBean hotAlbumBean) {
    }

    @Override
    protected final Map<String, String> getPauseParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from_page", activityId);
        return hashMap;
    }

    @Override
    public final boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        // A null login info is ignored. In every case the method returns true.
        if (trackLoginInfo == null) {
            return true;
        }
        // After a login started from a bottom button, this opens the link that onClick saved in
        // appHref.
        if (trackLoginInfo.getOperation_type() == this.operationType) {
            PageForwardHelper.forwardPage(this, this.appHref);
        }
        return true;
    }

    /**
     * Walks the templates in order. A bottom template goes only to bindBottomButtons. A
     * blessing_wall template starts a wall load and sets the tip text from its first config. A
     * hot_new_content template is kept only if its first config shows new or hot content, so
     * show_new 0 with show_hot 0 drops it, while show_new 1 keeps it. Every other type,
     * blessing_wall included, is kept as is.
     */
    public final void parseTemplates(List<ActDetailNewBean.DataBeanX.TemplatesBean> list) {
        // An exception on any template, such as a null type or an empty config, stops the walk
        // there. Types collected before it stay in templateTypes.
        try {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getType().equals("bottom")) {
                    if (list.get(i).getType().equals("blessing_wall")) {
                        presenter.loadBlessingWall();
                        mActTipsTv.setText(list.get(i).getData().getConfig().get(0).getGuide_toast_txt());
                    }
                    if (!list.get(i).getType().equals("hot_new_content")) {
                        templateTypes.add(list.get(i).getType());
                    } else if (list.get(i).getData().getConfig().get(0).getShow_new() != 0 || list.get(i).getData().getConfig().get(0).getShow_hot() != 0) {
                        templateTypes.add(list.get(i).getType());
                    }
                } else if (list.get(i).getType().equals("bottom")) {
                    bindBottomButtons(i, list);
                }
            }
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
        }
    }

    /**
     * Shows the bottom bar only when the template has config entries. Entry 0 drives the left
     * button. With exactly two entries, the right button shows entry 1. With one entry, or three
     * or more, the right button is hidden and the left button's layout width is set to 160dp. Text
     * and background colors are applied only when their strings are non-empty.
     */
    public final void bindBottomButtons(int i, List<ActDetailNewBean.DataBeanX.TemplatesBean> list) {
        try {
            bottomTemplate = list.get(i);
            if (list.get(i).getData().getConfig().size() != 0) {
                twoBottonLayout.setVisibility(View.VISIBLE);
            } else {
                twoBottonLayout.setVisibility(View.GONE);
            }
            mLeftBottomTv.setVisibility(View.VISIBLE);
            // With an empty config list, this get(0) throws right after the bar is hidden, and the
            // catch skips the rest of the binding.
            ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean configBean = bottomTemplate.getData().getConfig().get(0);
            // The button backgrounds are cast to GradientDrawable so that their fill color can be
            // replaced.
            GradientDrawable gradientDrawable = (GradientDrawable) mLeftBottomTv.getBackground();
            ViewGroup.LayoutParams layoutParams = mLeftBottomTv.getLayoutParams();
            if (list.get(i).getData().getConfig().size() != 0) {
                // A join-button impression is tracked each time the bar is bound with at least one
                // entry.
                ActivityDetailTracker.trackJoinShow(activityId);
            }
            mLeftBottomTv.setText(configBean.getTxt());
            if (!TextUtils.isEmpty(configBean.getTxt_color())) {
                TextView textView = mLeftBottomTv;
                textView.setTextColor(Color.parseColor(configBean.getTxt_color()));
            }
            if (!TextUtils.isEmpty(configBean.getBg_color())) {
                gradientDrawable.setColor(Color.parseColor(configBean.getBg_color()));
            }
            if (list.get(i).getData().getConfig().size() == 2) {
                mRightBottomTv.setVisibility(View.VISIBLE);
                ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean configBean2 = bottomTemplate.getData().getConfig().get(1);
                GradientDrawable gradientDrawable2 = (GradientDrawable) mRightBottomTv.getBackground();
                mRightBottomTv.setText(configBean2.getTxt());
                if (!TextUtils.isEmpty(configBean2.getTxt_color())) {
                    mRightBottomTv.setTextColor(Color.parseColor(configBean2.getTxt_color()));
                }
                if (!TextUtils.isEmpty(configBean2.getBg_color())) {
                    gradientDrawable2.setColor(Color.parseColor(configBean2.getBg_color()));
                }
            } else {
                layoutParams.width = PlayerUtils.dp2px(this, 160.0f);
                mRightBottomTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
        }
    }

    /**
     * Rebuilds templateTypes from this detail's templates. The adapter is constructed only on the
     * first call, with that first detail. Later calls reuse it, replace its module types and
     * notify a full data change.
     */
    public final void bindDetailData(ActDetailNewBean.DataBeanX dataBeanX) {
        try {
            mActDetailLayoutRv.setupLayoutManager(this);
            // Item animations are turned off, so full data-change notifications redraw without
            // animating.
            mActDetailLayoutRv.setItemAnimator(null);
            if (templateTypes.size() != 0) {
                templateTypes.clear();
            }
            parseTemplates(dataBeanX.getTemplates());
            if (this.adapter == null) {
                ActDetailAdapter actDetailAdapter = new ActDetailAdapter(dataBeanX, activityId, this, this);
                adapter = actDetailAdapter;
                mActDetailLayoutRv.setAdapter(actDetailAdapter);
            }
            adapter.setModuleTypes(templateTypes);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            xLog.e("ActDetailActivity", e.getMessage());
        }
    }

    /**
     * Joined users get the nav-bar icon's click action. Everyone else sees the tip banner with the
     * given text.
     */
    public final void showBlessingTip(String str) {
        try {
            if (isJoined) {
                mNavBarRightIcon.performClick();
            } else {
                mActTipsLayout.setVisibility(View.VISIBLE);
                mActTipsTv.setText(str);
            }
        } catch (Exception e) {
            xLog.d("ActDetailActivity", e.getMessage());
        }
    }

    public final void markNeedRefresh() {
        needRefresh = true;
    }

    @Override
    public final void showBlessingWallError() {
    }

    @Override
    public final void showHotAlbumError() {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    protected final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every activity result is also handed to ShareHelper's QQ result handler, after the base
        // class has seen it.
        ShareHelper.getInstance().handleQqResult(i, i2, intent);
    }

    @Override
    public void onClick(View view) {
        // Null views are ignored. Otherwise the click is dispatched by id to the left button, the
        // right button or the back row.
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.left_bottom_tv) {
            try {
                // The tip banner is hidden before either button acts.
                mActTipsLayout.setVisibility(View.GONE);
                // The link is saved before the member check, so a login started below can still
                // open it through shouldObserveLogin.
                this.appHref = bottomTemplate.getData().getConfig().get(0).getApp_href();
                // Members go straight to the link and a join click is tracked. Others are sent to
                // login tagged with operationType, and no join click is tracked on that path.
                if (UserRouter.isMember()) {
                    PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(this), this.appHref);
                    ActivityDetailTracker.trackJoinClick(this.activityId);
                    return;
                }
                TrackLoginInfo loginTrackInfo = getLoginTrackInfo(this.operationType);
                loginTrackInfo.setCloseRefreshUser(true);
                UserRouter.navigateToLoginForResult(this, this.loginRequestCode, loginTrackInfo);
            } catch (Exception e) {
                xLog.e("ActDetailActivity", e.getMessage());
            }
        } else if (view.getId() == R.id.right_bottom_tv) {
            try {
                mActTipsLayout.setVisibility(View.GONE);
                // Entry 1 exists only when the bottom config had at least two entries. With fewer,
                // get(1) throws and the catch logs it.
                this.appHref = bottomTemplate.getData().getConfig().get(1).getApp_href();
                if (UserRouter.isMember()) {
                    PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(this), this.appHref);
                    ActivityDetailTracker.trackJoinClick(this.activityId);
                } else {
                    TrackLoginInfo loginTrackInfo2 = getLoginTrackInfo(this.operationType);
                    loginTrackInfo2.setCloseRefreshUser(true);
                    UserRouter.navigateToLoginForResult(this, this.loginRequestCode, loginTrackInfo2);
                }
            } catch (Exception e2) {
                xLog.e("ActDetailActivity", e2.getMessage());
            }
        } else if (view.getId() == R.id.act_detail_back_ll) {
            finish();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        try {
            // The adapter exists only once a detail has been bound, so it is released only in that
            // case.
            if (this.adapter != null) {
                this.adapter.releaseMore();
            }
        } catch (Exception e) {
            xLog.d("ActDetailActivity", e.getMessage());
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // needRefresh is set by markNeedRefresh or by sharing through the wx or pw channels. This
        // reload relies on the presenter created in initData.
        if (this.needRefresh) {
            this.presenter.loadBlessingWall();
        }
    }

    @Override
    public final void showActivityDetailError() {
        // Replaces the content with the empty view and hides the bottom bar and nav-bar icon, so
        // no button acts on a detail that never loaded.
        mSmartRefreshLayout.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.VISIBLE);
        twoBottonLayout.setVisibility(View.GONE);
        mNavBarRightIcon.setVisibility(View.GONE);
        ToastUtils2.showShortToast("网络异常");
    }

    @Override
    public final void showVideoListError() {
    }
}
