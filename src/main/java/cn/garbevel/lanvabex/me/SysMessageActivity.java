/*
 * Shows a paged list of system messages. initView creates the SysMessagePresenter and a
 * MultiTypeAdapter over items with three row types: messages, a "no more" footer and an
 * empty-state row. initDate shows a progress dialog and requests the first page, and the load-more
 * gesture requests each later page. The presenter returns every page through onDataLoaded. Tapping
 * a message reaches onMessageClick, which either opens the button's page URL or shows the button's
 * pop-up tip.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.arouter.pageforward.PageForwarder;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailTailHolder;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessageSysViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.bean.SysMessageListBean;
import cn.garbevel.lanvabex.me.presenter.SysMessagePresenter;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SysMessageActivity extends BaseActivity implements SysMessagePresenter.View, MessageSysViewBinder.OnMessageClickListener {

    NavigationBar mNavigationBar;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private SysMessagePresenter presenter;
    /**
     * Shared with the adapter and only appended to, so each page adds rows after the existing
     * ones.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentLayout() {
        return 2131493018;
    }

    @Override
    protected String getPageName() {
        return "xngAssistant";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SysMessagePresenter(this);
        mNavigationBar.setOnBackClickListener(v -> onBackPressed());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // This activity is passed to the message binder as its click listener, which is how taps
        // arrive in onMessageClick.
        adapter.register(SysMessageListBean.DataBean.Message.class, new MessageSysViewBinder(this));
        adapter.register(CommentMoreBean.class, new PlayerDetailTailHolder());
        adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        mRecyclerView.setAdapter(adapter);
        // Refresh is disabled, so the only way to fetch more is load more, which passes isMore
        // true.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (presenter != null)
                presenter.loadData(true);
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        ToastProgressDialog.show(this);
        presenter.loadData(false);
    }

    /**
     * A successful non-empty page is appended and redrawn. A first load with no data inserts the
     * empty-state row at position 0, because items is still empty then. An empty or failed later
     * page appends a "没有更多了" footer row and turns load more off, so the gesture stops requesting
     * pages.
     */
    @Override
    public void onDataLoaded(boolean success, boolean isMore, List<SysMessageListBean.DataBean.Message> data) {
        ToastProgressDialog.dismiss();
        // The load-more indicator is ended only for load-more responses, and it reports success or
        // failure.
        if (isMore) {
            mSmartRefreshLayout.finishLoadMore(success);
        }
        if (success && !ListUtils.isEmpty(data)) {
            items.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            if (!isMore) {
                items.add(new MessageStaticBean(0, "还没有任何系统消息", "去别的地方逛逛吧"));
                adapter.notifyItemInserted(0);
            } else {
                // No more pages: show the footer and stop loading further
                items.add(new CommentMoreBean("没有更多了", true));
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    public static void startSysMessage(Context context) {
        Intent intent = new Intent(context, SysMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dereferences getData() and getButton() directly, so both must be non-null; only the pop
     * message may be absent. With no pop message, the tap forwards to the button's page URL
     * through PageForwarder; otherwise the tip text is shown as a toast and no navigation happens.
     */
    @Override
    public void onMessageClick(View v, SysMessageListBean.DataBean.Message item) {
        SysMessageListBean.DataBean.Message.MessageDataBean.ButtonBean.PopMsgBean pop = item.getData().getButton().getPop_msg();
        if (pop == null) {
            PageForwarder.forward(this, item.getData().getButton().getPage_url());
        } else {
            ToastUtil.show(pop.getTip(), 5);
        }
    }
}
