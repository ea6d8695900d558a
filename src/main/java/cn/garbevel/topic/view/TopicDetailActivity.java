/*
 * Shows one topic: a header image, title and introduction, a two-column grid of item cards paged
 * by a score cursor, and buttons to share, publish a video and join the topic. initData reads
 * topic_id from the intent, reports an enter_page event and asks a TopicDetailPresenter for the
 * topic details and the first page of items. The public methods showTopicDetail, showItems and
 * showEmptyState take the loaded results and fill the views bound in initView. score and firstPage
 * carry the paging state from page to page. topicName and shareInfo stay empty until the details
 * arrive, and until then joining and sharing do nothing. onResume and onPause time each visible
 * period for a leave_page event.
 */
package cn.garbevel.topic.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.topic.R;
import cn.garbevel.topic.bean.ItemBean;
import cn.garbevel.topic.bean.TopicDetailBean;
import cn.garbevel.topic.bean.TopicItemBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.ItemAdapter;
import launcher.ActivityLauncher;
import listener.AppBarOffsetListener;
import app.pageforward.PageForwardHelper;
import topic.presenter.TopicDetailPresenter;
import refresh.LoadMoreListener;
import app.adapter.ItemAdapter.PageListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import stat.EventReporter;
import topic.TopicCardAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.tracking.SubjectTrackingHelper;
import app.user.UserRouter;

import java.util.HashMap;

@Route(path = "/topic/detail")
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, AppBarOffsetListener,
        LoadMoreListener, PageListener {

    private AppBarLayout appBar;
    private ImageView bgImage;
    private TextView titleText;
    /**
     * It is package-private because IntroEllipsizeListener reads and rewrites it.
     */
    TextView introText;
    private View statusBarView;
    private ImageView backButton;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private TopicCardAdapter adapter;
    private ShareInfo shareInfo;
    private LinearLayout bottomBar;
    private String topicId;
    private String topicName;  //话题名称，参加话题时使用
    /**
     * This is the paging cursor passed to the presenter: -1 before the first page, then the last
     * positive score returned.
     */
    private long score = -1;
    /**
     * It stays true until a non-empty page arrives, and it decides whether items are replaced or
     * appended and whether an empty result shows the empty view.
     */
    private boolean firstPage = true;
    /**
     * Holds the full introduction, which IntroEllipsizeListener passes on when its details link is
     * tapped.
     */
    String introduction;
    private TopicDetailPresenter presenter;
    private long enterTime;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        topicId = getIntent().getStringExtra("topic_id");
        String fromPage = getIntent().getStringExtra("from_page");
        String fromPosition = getIntent().getStringExtra("from_position");

        try {
            // Reporting sits inside a try block, so a failure here is only logged and the loads
            // below still run.
            HashMap map = new HashMap<>(10);
            map.put("page", "subjectPage");
            if (!TextUtils.isEmpty(fromPage)) {
                map.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                map.put("from_position", fromPosition);
            }
            EventReporter.onEvent("enter_page", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("enterSubjectDetail"), "a");
        }

        presenter = new TopicDetailPresenter(this);
        presenter.loadTopicDetail(topicId);
        // The item request starts with score -1, before any page has set the cursor.
        presenter.loadTopic(score, topicId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this,false);
        appBar = findViewById(R.id.app_bar);
        bgImage = findViewById(R.id.iv_bg);
        titleText = findViewById(R.id.tv_topic_title);
        introText = findViewById(R.id.tv_topic_introduction);
        setSupportActionBar(findViewById(R.id.tool_bar));
        statusBarView = findViewById(R.id.view_status);
        // The strip under the transparent status bar gets the status bar height, and
        // onAppBarOffsetChanged changes its color.
        int height = SystemBarUtils.getStatusHeight();
        LinearLayout.LayoutParams statusLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        statusBarView.setLayoutParams(statusLayoutParams);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        toolbarTitle = findViewById(R.id.tv_title);
        TextView shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);
        LinearLayout publishButton = findViewById(R.id.btn_publishvideo);
        publishButton.setOnClickListener(this);
        // Both bottom buttons get the shadowed white background built by
        // ShadowDrawableUtil.applyShadow.
        ShadowDrawableUtil.applyShadow(publishButton);
        LinearLayout participateButton = findViewById(R.id.btn_participate);
        participateButton.setOnClickListener(this);
        ShadowDrawableUtil.applyShadow(participateButton);
        bottomBar = findViewById(R.id.ll_btnall);

        // Both views are inflated without a parent; the adapter shows one of them as a placeholder
        // in place of items.
        loadingView = LayoutInflater.from(this).inflate(R.layout.item_loading_layout, null);
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_layout, null);

        appBar.addOnOffsetChangedListener(((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i)));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new TopicCardAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上滑或者下滑三个像素以上才显示或隐藏底部按钮栏
                if (Math.abs(dy)  >= 3) {
                    if(dy<=0){
                        //手指向下滑动，底部按钮栏显示
                        bottomBar.setVisibility(View.VISIBLE);
                    }else{
                        //手指向上滑动，底部按钮栏隐藏
                        bottomBar.setVisibility(View.GONE);
                    }

                }
            }
        });

        adapter.setPageListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull to refresh stays off, and load more is switched on by showItems once a first page
        // has a positive score.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The loading view shows until a result replaces it with items or the empty view.
        adapter.setPlaceholder(loadingView);
    }

    /**
     * offset is 0 when the bar is expanded and grows more negative as it collapses. With a total
     * scroll range of 400 px, the switch comes at 340 px, so an offset of -350 gives the dark back
     * icon, the visible toolbar title and the color_999999 strip.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        //折叠超过85%时显示深色返回键和标题
        if (Math.abs(offset) >= appBarLayout.getTotalScrollRange() * 0.85) {
            if (backButton != null) {
                backButton.setImageResource(R.mipmap.ic_black_back);
            }
            if (toolbarTitle != null && toolbarTitle.getVisibility() != View.VISIBLE) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_999999));
        } else {
            if (backButton != null) {
                backButton.setImageResource(R.mipmap.ic_white_back);
            }
            if (toolbarTitle != null && toolbarTitle.getVisibility() != View.GONE) {
                toolbarTitle.setVisibility(View.GONE);
            }
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_000000));
        }
    }

    public void showTopicDetail(TopicDetailBean topicDetailBean) {
        // A null result leaves the screen unchanged.
        if (topicDetailBean != null) {
            shareInfo = topicDetailBean.getShare_info();
            try {
                // A failed image load is only printed, so the text updates below still run.
                GlideUtils.loadImageWithFrost(this, bgImage, topicDetailBean.getPic_url());
            } catch (Exception e) {
                e.printStackTrace();
            }
            toolbarTitle.setText(topicDetailBean.getName());
            titleText.setText(topicDetailBean.getName());
            introText.setText(topicDetailBean.getInstruction());
            // The listener is added after the new text is set, so on the next draw it measures the
            // layout of that text.
            introText.getViewTreeObserver().addOnPreDrawListener(new IntroEllipsizeListener(TopicDetailActivity.this));
            introduction = topicDetailBean.getInstruction();
            // topicName enables joining the topic in onClick and onActivityResult.
            topicName = topicDetailBean.getName();
        }
    }

    public void showEmptyState() {
        // This ends the pending load-more as failed and replaces the placeholder with the empty
        // view.
        refreshLayout.finishLoadMore(false);
        adapter.setPlaceholder(emptyView);
    }

    /**
     * A positive score means more items follow and becomes the next cursor. Zero or less stops
     * paging. An empty result shows the empty view only on the first page; on later pages it
     * ends paging.
     */
    public void showItems(TopicItemBean topicItemBean) {
        // getList() must not return null for a non-null bean. Example: a first page of 20 items
        // with score 1580 is set as data, stores cursor 1580 and enables load more; a later page
        // with score 0 is appended and ends paging.
        if (topicItemBean != null && topicItemBean.getList().size() > 0) {
            if (firstPage) {
                adapter.setData(topicItemBean.getList());
                refreshLayout.finishLoadMore(true);
                firstPage = false;
                if (topicItemBean.getScore() > 0) {
                    score = topicItemBean.getScore();
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    // In this case load more was never enabled, and paging is marked as finished.
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                if (topicItemBean.getScore() > 0) {
                    adapter.addData(topicItemBean.getList());
                    refreshLayout.finishLoadMore(true);
                    score = topicItemBean.getScore();
                } else {
                    adapter.addData(topicItemBean.getList());
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            }
        } else {
            if (firstPage) {
                // firstPage stays true, so a later non-empty result still replaces the placeholder
                // contents through setData.
                adapter.setPlaceholder(emptyView);
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    public void onItemClick(@NonNull ItemAdapter adapter, int position) {
        // The item is cast to ItemBean, so the adapter must hold only ItemBean entries.
        ItemBean itemBean = (ItemBean) adapter.getItem(position);
        // Navigation runs before reporting, so a reporting failure cannot block it.
        PageForwardHelper.forwardPage(this, itemBean.getPage_url());
        String albumId = itemBean.getAlbum_id();
        try {
            HashMap map = new HashMap<>(10);
            map.put("page", "subjectPage");
            map.put("type", "post");
            map.put("name", "post");
            map.put("aid", albumId);
            map.put("subject_id", topicId);
            EventReporter.onEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickSubjectVideo"), "a");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests the page after the current cursor, the same call initData makes for the first
        // page.
        presenter.loadTopic(score, topicId);
    }

    @Override
    public void onLoadMore(@NonNull SmartRefreshLayout refreshLayout) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the login navigation in onClick; a successful login repeats the
        // steps of the member branch.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //登录成功后继续参加话题
            if (TextUtils.isEmpty(topicName)) {
                return;
            }
            PageForwardHelper.forwardPageWithParam(this, topicId, topicName);
            SubjectTrackingHelper.trackSubjectParticipate(topicId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_participate) {
            // Non-members go to the login route with the origin page and position in a bundle, and
            // the result comes back to onActivityResult.
            if (!UserRouter.isMember()) {
                Bundle bundle = new Bundle();
                bundle.putString("FROM_PAGE", "subjectPage");
                bundle.putString("FROM_POSITION", "sub_join_btn");
                ARouter.getInstance().build("/user/login").withBundle("ORIGIN_EXT", bundle).navigation(this, 100);
                return;
            } else {
                // An empty topicName means the details have not loaded yet, so the tap does
                // nothing.
                if (TextUtils.isEmpty(topicName)) {
                    return;
                }
                PageForwardHelper.forwardPageWithParam(this, topicId, topicName);
                SubjectTrackingHelper.trackSubjectParticipate(topicId);
            }
        } else if (v.getId() == R.id.btn_share) {
            // Sharing needs the shareInfo from the details, and the share event is reported only
            // when the dialog opens.
            if (shareInfo != null) {
                ShareWidget.showSimpleShareDialog(this, getLifecycle(), shareInfo);
                try {
                    HashMap map = new HashMap<>(10);
                    map.put("page", "subjectPage");
                    map.put("type", "subject");
                    map.put("target_id", topicId);
                    EventReporter.onEvent("share", map);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("shareSubject"), "a");
                }
            }
        } else if (v.getId() == R.id.btn_back) {
            finishWithBack();
        }else if (v.getId() == R.id.btn_publishvideo) {
            ActivityLauncher.openFragmentActivity(TopicDetailActivity.this, topicId, topicName, "LightClipVideoFragment");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is the time since the last onResume, reported in whole seconds; for example, 61500
        // ms gives "61".
        long stayTime = System.currentTimeMillis() - enterTime;
        try {
            HashMap map = new HashMap<>(10);
            map.put("page", "subjectPage");
            map.put("duration", String.valueOf(stayTime / 1000L));
            EventReporter.onEvent("leave_page", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("leaveSubjectDetail"), "a");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock restarts on each resume, so each leave_page event covers one visible period.
        enterTime = System.currentTimeMillis();
    }

}
