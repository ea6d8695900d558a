/*
 * Shows a list for an author and an activity id, with a separately inflated header whose views are
 * located in initView. The two ids come from intent extras read in getLayoutId. initView passes
 * mid to the adapter, so the extras must already have been read by then. Refresh, load-more,
 * navigation and share events go to small listener objects that hold this activity. Requests go
 * through the static reloadWorks and loadWorks helpers, which send ActivityTask requests and share
 * the cursor field with them.
 */
package cn.garbevel.lanvabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.activity.detail.AuthorWorksAdapter;
import app.net.task.ActivityTask;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.share.ShareHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.garbevel.lanvabex.widget.CustomerClassicsFooter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

@Route(path = "/activity/author_works_list")
public class AuthorWorksListActivity extends BaseFragmentActivity {

    /**
     * Passed as the index argument when building the navigation bar's click listener.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Header views are found inside headerView in initView, not bound by ButterKnife, so they stay
     * null until initView runs.
     */
    ImageView userHeadView;
    ImageView vipIconView;
    TextView userNameView;
    TextView activityNameView;
    TextView userIdView;
    TextView playVolumeView;
    TextView activityMsgView;

    @BindView(R.id.mNbTitleBar)
    NavigationBar mNbTitleBar;
    @BindView(R.id.mSrlRefreshContainer)
    SmartRefreshLayout mSrlRefreshContainer;
    @BindView(R.id.mRlvList)
    RecyclerView mRlvList;
    View headerView;

    AuthorWorksAdapter adapter;

    private String activityId;
    String mid;

    /**
     * -1 marks a request from the start; reloadWorks resets the cursor to this value, and
     * loadWorks sends whatever value the cursor holds at that moment.
     */
    long cursor = -1;


    /**
     * Reads the extras as a side effect before returning the layout; a missing extra leaves
     * activityId or mid null, and that null is then sent in every request.
     */
    @Override
    protected final int getLayoutId() {
        activityId = getIntent().getStringExtra("ACTVITY_ID");
        mid = getIntent().getStringExtra("MID");
        return R.layout.activity_author_works_list_layout;
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        mSrlRefreshContainer.setRefreshFooter(new CustomerClassicsFooter(this));
        mSrlRefreshContainer.setRefreshHeader(new ClassicsHeader(this));
        // The adapter starts with an empty list; rows arrive later through the request callbacks.
        adapter = new AuthorWorksAdapter(new ArrayList<>());
        adapter.setUserId(mid);
        mRlvList.setLayoutManager(new LinearLayoutManager(this));
        mRlvList.setItemAnimator(new DefaultItemAnimator());
        mRlvList.setAdapter(adapter);
        // Inflating against mRlvList with attachToRoot false gives the header the list's layout
        // parameters without adding it to the list here.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_author_works_head_item_layout, mRlvList, false);
        userHeadView = headerView.findViewById(R.id.mIvUserHead);
        vipIconView = headerView.findViewById(R.id.mIvVip);
        userNameView = headerView.findViewById(R.id.mTvUserName);
        userIdView = headerView.findViewById(R.id.mTvUserId);
        playVolumeView = headerView.findViewById(R.id.mTvPlayVolume);
        activityNameView = headerView.findViewById(R.id.mTvActivityName);
        activityMsgView = headerView.findViewById(R.id.mTvActivityMsg);
        mNbTitleBar.setLeftClickListener(new NavClickListener(DEFAULT_TYPE, this));
        mSrlRefreshContainer.setOnRefreshLoadMoreListener(new AuthorWorksRefreshListener(this));
        // Share clicks from adapter rows are routed to a listener holding this activity, which is
        // why QQ results are handled in onActivityResult below.
        adapter.setListener(new AuthorWorksShareListener(this));
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
       reloadWorks(this);
    }

    /**
     * Forwards every result to ShareHelper so a QQ share started from this screen can finish its
     * callback.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data);
    }

    /**
     * Starts over. The cursor is reset and -1 is passed explicitly, and the reply goes to
     * AuthorInfoCallback rather than the list callback used by loadWorks.
     */
    static void reloadWorks(AuthorWorksListActivity activity) {
        activity.cursor = -1;
        new ActivityTask(activity.activityId, activity.mid, -1, new AuthorInfoCallback(activity)).runPost();
    }

    /**
     * Requests the next page from the current cursor; the reply goes to AuthorWorksListCallback.
     */
    static void loadWorks(AuthorWorksListActivity activity) {
        new ActivityTask(activity.activityId, activity.mid, activity.cursor,
            new AuthorWorksListCallback(activity)).runPost();
    }


}
