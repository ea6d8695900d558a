/*
 * Shows paged comment messages (type 5) and marks off older, already read messages with a divider
 * row. initView reads the badge extra as the divider position and sets up binders for messages,
 * the empty placeholder and the divider string. initData loads the first page and pull-up loads
 * further pages through refresh. Both feed onMessagesLoaded, which appends rows, adds the divider
 * at most once and shows a placeholder or stops paging when a load brings nothing.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.ParseUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.adapter.MessageCommentViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageListBean;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import presenter.MessagePresenter;
import app.me.ui.DividerAdapter;

@Route(path = "/lanvabex/message/comment")
public class MessageCommentActivity extends BaseActivity implements MessagePresenter.MessageCallback {

    private MessagePresenter presenter;
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    private SmartRefreshLayout refreshLayout;
    /**
     * Ensures the divider string goes in at most once, across all pages.
     */
    private boolean historyDividerAdded = false;
    /**
     * Index where the divider goes, taken from the badge; the rows above it are the ones before
     * the read history.
     */
    private int dividerPosition = 0;

    /**
     * Loads the next page (loadMore true); the null check covers a call before initView has
     * created the presenter.
     */
    public static void refresh(MessageCommentActivity context) {
        if (context.presenter != null) {
            context.presenter.loadMessages(5, true);
        }
    }

    @Override
    protected final void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadMessages(5, false);
    }

    @Override
    protected final void initView(@Nullable Bundle savedInstanceState) {
        NavigationBar bar = findViewById(R.id.message_nv_msg);
        bar.setTitle("评论消息");
        RecyclerView rv = findViewById(R.id.message_comment_rv);
        refreshLayout = findViewById(R.id.message_refresh_layout);
        String badge = getIntent().getStringExtra("badge");
        // parseIn is given 0 as its fallback argument.
        dividerPosition = ParseUtils.parseIn(badge, 0);
        Log.e("MessageCommentActivity", ">>>>>badge=" + badge + ",dividerPosition=" + dividerPosition);
        presenter = new MessagePresenter(this);
        bar.setLeftClickListener(v -> {
            finish();
        });
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        adapter.register(MessageListBean.DataBean.Message.class, new MessageCommentViewBinder(this));
        adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        adapter.register(String.class, new DividerAdapter());
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Pull-down refresh is off; only pull-up paging triggers loads here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> refresh(this));
    }

    @Override
    protected final String getPageName() {
        return "commentMessagePage";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_message_bak;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 888 that comes back OK shows the reply-success toast.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                ToastUtils2.showShortToast("回复成功");
            }
        }
    }

    @Override
    public final void onMessagesLoaded(List data, boolean result, boolean loadMore) {
        if (loadMore) {
            // Ends the load-more footer, marked as success or failure by result.
            refreshLayout.finishLoadMore(result);
        }
        if (result && !Util.isEmpty(data)) {
            items.addAll(data);
            int size = items.size();
            if (size == 0) {
                items.add(new MessageStaticBean(0, "还没有任何人评论你的作品", "赶紧去制作影集让大家评论吧"));
                adapter.notifyItemInserted(1);
            } else {
                // The divider is placed only once enough rows have arrived. Example: badge 3 with
                // a first page of 2 rows gives size 2, not greater than 3, so it waits. A second
                // page of 10 gives size 12, so row 2 loses its bottom line and the divider goes in
                // at index 3.
                if (!historyDividerAdded) {
                    if (dividerPosition == 0) {
                        items.add(dividerPosition, "历史已读消息");
                        historyDividerAdded = true;
                    } else if (size > dividerPosition) {
                        ((MessageListBean.DataBean.Message) items.get(dividerPosition - 1)).setShowBottomLine(false);
                        items.add(dividerPosition, "历史已读消息");
                        historyDividerAdded = true;
                    }
                }

            }
            adapter.notifyDataSetChanged();
            return;
        }
        // A failed or empty first load shows the placeholder. A failed or empty later page only
        // tells the layout there is no more data.
        if (!loadMore) {
            items.add(new MessageStaticBean(0, "还没有任何人评论你的作品", "赶紧去制作影集让大家评论吧"));
            adapter.notifyItemInserted(items.size() - 1);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }
}
