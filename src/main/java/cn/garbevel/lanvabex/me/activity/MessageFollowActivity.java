/*
 * Shows paged follow messages (type 8) with a divider between new and already read entries. It
 * works like the comment page: the badge extra sets the divider position, initData loads the first
 * page, pull-up calls refresh for more, and onMessagesLoaded appends rows, inserts the divider
 * once and handles empty or failed loads. Rows are drawn by FansViewBinder.
 */
package cn.garbevel.lanvabex.me.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.ParseUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.adapter.FansViewBinder;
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

@Route(path = "/lanvabex/message/follow")
public class MessageFollowActivity extends BaseActivity implements MessagePresenter.MessageCallback {

    private MessagePresenter presenter;
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    private SmartRefreshLayout refreshLayout;
    private boolean historyDividerAdded = false;
    /**
     * Replaced in initView by the parsed badge.
     */
    private int dividerPosition = -1;

    /**
     * Requests the next page of type 8. Does nothing if initView has not set the presenter yet.
     */
    public static void refresh(MessageFollowActivity context) {
        if (context.presenter != null) {
            context.presenter.loadMessages(8, true);
        }
    }

    @Override
    protected final void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadMessages(8, false);
    }

    @Override
    protected final void initView(@Nullable Bundle savedInstanceState) {
        NavigationBar bar = findViewById(R.id.message_nv_msg);
        bar.setTitle("关注消息");
        RecyclerView rv = findViewById(R.id.message_comment_rv);
        refreshLayout = findViewById(R.id.message_refresh_layout);
        String badge = getIntent().getStringExtra("badge");
        // With a fallback argument of 0, a missing or unparsable badge puts the divider at the top
        // once the first rows arrive.
        dividerPosition = ParseUtils.parseIn(badge, 0);
        Log.e("MessageFollowActivity", ">>>>>badge=" + badge + ",dividerPosition=" + dividerPosition);
        presenter = new MessagePresenter(this);
        bar.setLeftClickListener(v -> {
            finish();
        });
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        adapter.register(MessageListBean.DataBean.Message.class, new FansViewBinder());
        adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        adapter.register(String.class, new DividerAdapter());
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Pull-down refresh is disabled, so new pages come only from pull-up paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> refresh(this));
    }

    @Override
    protected final String getPageName() {
        return "followMessagePage";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_message_bak;
    }

    @Override
    public final void onMessagesLoaded(List data, boolean result, boolean loadMore) {
        if (loadMore) {
            // Closes the footer's loading state before the rows are handled, with result as its
            // success flag.
            refreshLayout.finishLoadMore(result);
        }
        if (result && !Util.isEmpty(data)) {
            items.addAll(data);
            int size = items.size();
            // The divider waits until rows exist. A negative position never gets one.
            if (!historyDividerAdded && size > 0) {
                if (dividerPosition == 0) {
                    items.add(dividerPosition, "历史已读消息");
                    historyDividerAdded = true;
                } else if (dividerPosition > 0 && size > dividerPosition) {
                    ((MessageListBean.DataBean.Message) items.get(dividerPosition - 1)).setShowBottomLine(false);
                    items.add(dividerPosition, "历史已读消息");
                    historyDividerAdded = true;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // On the first load the placeholder is added. On a later page the footer is switched to
        // no-more-data instead.
        if (!loadMore) {
            items.add(new MessageStaticBean(0, "还没有任何人关注你", "赶快去制作影集让大家关注你吧"));
            adapter.notifyItemInserted(items.size() - 1);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }
}
