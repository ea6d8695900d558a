/*
 * Shows a paged list of hot topics and returns the topic the user picks to the caller as a result.
 * initData creates the presenter and requests the first page with cursor 0. Each response arrives
 * in onHotTopicsLoaded, which keeps it so loadNextPage can pass its next_t cursor back to the
 * presenter. A pick comes either from a row tap or from the search screen, which is started with
 * request code 100 and answered in onActivityResult. Both paths end in returnSelectedTopic, which
 * sets RESULT_OK with id, name and icon extras and finishes, while onResume and onPause bracket
 * each visit to log how long the page was shown.
 */
package cn.garbevel.topic.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.statistical.bean.StatisBean;
import cn.garbevel.common.statistical.bean.StatisEventBase;
import cn.garbevel.common.statistical.bean.StatisLeaveSubjectPageBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.topic.R;
import cn.garbevel.topic.bean.HotTopicListBean;
import cn.garbevel.topic.bean.TopicListBean;
import cn.garbevel.lanvabex.widget.CustomerClassicsFooter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import topic.presenter.HotTopicPresenter;
import app.listeners.TaggedCallback;
import topic.TopicListAdapter;
import topic2.TopicCallback;

@Route(path = "/topic/list")
public class TopicListActivity extends BaseActivity implements TopicCallback {

    @BindView(R.id.topic_iv_back)
    ImageView ivBack;

    @BindView(R.id.topic_right_search)
    TextView tvSearch;

    @BindView(R.id.topic_list_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.topic_list_recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in initView; each loaded page is appended here, and this class never clears it.
     */
    TopicListAdapter adapter;

    private HotTopicPresenter hotTopicPresenter;

    /**
     * The last response received, or null before the first one arrives; its next_t is the cursor
     * for the following page, so it is overwritten on every response, empty ones included.
     */
    private HotTopicListBean hotTopicListBean;

    /**
     * Milliseconds at the latest onResume (or initData); this is the start of the span that
     * onPause reports.
     */
    private long pageStartTime;

    @BindView(R.id.topic_list_warn_close)
    ImageView topicListWarnClose;

    @BindView(R.id.topic_list_tips_container)
    ConstraintLayout topicListTipsContainer;

    // Requests the next page, once a page has been loaded.
    public static void loadNextPage(TopicListActivity activity) {
        // Does nothing until the presenter exists and a first response has been stored, so a
        // load-more that fires before the first page arrives sends no request.
        HotTopicPresenter presenter = activity.hotTopicPresenter;
        if (presenter != null) {
            HotTopicListBean bean = activity.hotTopicListBean;
            if (bean != null) {
                presenter.loadHotTopic(bean.getData().getNext_t());
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected final String getPageName() {
        return "subjectListPage";
    }

    @Override
    protected final void initView(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh is off; only load-more at the bottom is active, with TaggedCallback as
        // its listener.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new TaggedCallback(0, this));
        smartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TopicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's item is cast to TopicListBean and returned straight to the
                // caller, without going through search.
                returnSelectedTopic((TopicListBean) adapter.getItems().get(position));
            }
        });
    }

    @Override
    protected final void initData(@Nullable Bundle savedInstanceState) {
        pageStartTime = System.currentTimeMillis();
        try {
            StatisBean statisBean = new StatisBean();
            statisBean.setActionType("enter_page");
            StatisEventBase statisEventBase = new StatisEventBase("subjectListPage");
            statisBean.setData(statisEventBase);
            // The event fields go to CollectManager; any exception while building or sending them
            // is swallowed, so the first page request below still runs.
            HashMap<String, String> map = new HashMap(10);
            map.put("page", "subjectListPage");
            CollectManager.trackEvent("enter_page", map);
        } catch (Exception e) {
        }
        hotTopicPresenter = new HotTopicPresenter(this);
        // Cursor 0 asks for the first page; later pages use next_t through loadNextPage.
        hotTopicPresenter.loadHotTopic(0);
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.topic_iv_back) {
            finish();
        } else if (id == R.id.topic_right_search) {
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(new Intent(this, TopicListSearchActivity.class), 100);
        } else if (id == R.id.topic_list_warn_close) {
            // Hides the tips banner for this activity instance only; nothing is stored.
            topicListTipsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadFailed(String msg) {
        // The bound view may already be cleared when a late failure arrives, hence the null check;
        // passing false reports the load-more as failed to the layout.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore(false);
        }
        ToastUtils2.showLongToast(msg);
    }

    @Override
    public final void onHotTopicsLoaded(HotTopicListBean data) {
        // Stored before the finishing check, so the cursor stays current even when the rest of the
        // response is ignored.
        this.hotTopicListBean = data;
        if (this.isFinishing()) {
            return;
        }
        // A null or empty page marks the end of the list: the layout switches to no-more-data
        // instead of appending.
        if (data.getData().getList() == null || data.getData().getList().size() == 0) {
            smartRefreshLayout.setNoMoreData(true);
        } else {
            adapter.addItems(data.getData().getList());
            smartRefreshLayout.finishLoadMore(true);
        }

    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The search screen returns its pick under "select_bean"; passing it on here makes
            // this activity finish with the same extras as a row tap.
            returnSelectedTopic((TopicListBean) data.getSerializableExtra("select_bean"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void returnSelectedTopic(TopicListBean selectedBean) {
        // A null bean leaves the activity open and sets no result.
        if (selectedBean != null) {
            Intent intent = new Intent();
            intent.putExtra("topic_id", selectedBean.getId());
            intent.putExtra("topic_name", selectedBean.getName());
            intent.putExtra("topic_icon", selectedBean.getThumb_url());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        long timePassed = System.currentTimeMillis() - pageStartTime;
        try {
            StatisBean statisBean = new StatisBean();
            statisBean.setActionType("leave_page");
            StatisLeaveSubjectPageBean statisEventBase = new StatisLeaveSubjectPageBean();
            // Duration is in whole seconds by integer division, e.g. 4500 ms gives "4". If the
            // clock reads no later than pageStartTime, duration is left out of both the bean and
            // the map.
            if (timePassed > 0) {
                statisEventBase.setDuration(String.valueOf(timePassed / 1000));
            }
            statisBean.setData(statisEventBase);
            HashMap<String, String> map = new HashMap(10);
            map.put("page", "subjectListPage");
            if (timePassed > 0) {
                map.put("duration", String.valueOf(timePassed / 1000));
            }
            CollectManager.trackEvent("leave_page", map);
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Restarts the timer, so each pause reports only the time since the latest resume, not
        // since creation.
        pageStartTime = System.currentTimeMillis();
    }
}
