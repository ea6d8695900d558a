/*
 * Lists praise and share messages page by page. initView creates the presenter and registers three
 * item types on one adapter backed by items: message, end-of-list footer and empty placeholder;
 * pull-to-refresh is off and load-more calls loadMessages(true). initDate shows a progress dialog
 * and loads the first page, so it needs the presenter initView made. The presenter reports each
 * page to onDataLoaded, which appends it or adds the placeholder or footer.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailTailHolder;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessagePraiseShareViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean;
import cn.garbevel.lanvabex.me.presenter.PraiseSharePresenter;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PraiseShareMessageActivity extends BaseActivity implements PraiseSharePresenter.PraiseShareView {
    private MultiTypeAdapter adapter;
    NavigationBar mNavigationBar;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private PraiseSharePresenter presenter;
    /**
     * Backing list of adapter; entries are only ever appended.
     */
    private Items items = new Items();

    public static void start(Context context) {
        context.startActivity(new Intent(context, PraiseShareMessageActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return 2131492999;
    }

    @Override
    protected String getPageName() {
        return "favorSharePage";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        ToastProgressDialog.show(this);
        this.presenter.loadMessages(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created here because initDate calls loadMessages on it.
        this.presenter = new PraiseSharePresenter(this);
        this.mNavigationBar.setOnBackClickListener(view -> onBackPressed());
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        this.adapter = new MultiTypeAdapter(this.items);
        this.adapter.register(SharePraiseMsgListBean.DataBean.PraiseShareBean.class, new MessagePraiseShareViewBinder(this));
        this.adapter.register(CommentMoreBean.class, new PlayerDetailTailHolder());
        this.adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        this.mRecyclerView.setAdapter(this.adapter);
        // Only load-more is enabled; there is no pull-to-refresh path.
        this.mSmartRefreshLayout.setEnableRefresh(false);
        this.mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            PraiseSharePresenter praiseSharePresenter = this.presenter;
            if (praiseSharePresenter != null) {
                praiseSharePresenter.loadMessages(true);
            }
        });
    }

    @Override
    public void onDataLoaded(boolean success, boolean isLoadMore, List<SharePraiseMsgListBean.DataBean.PraiseShareBean> beans) {
        ToastProgressDialog.dismiss();
        if (isLoadMore) {
            // Only load-more ends the footer animation, passing whether it succeeded; the first
            // load just dismisses the dialog.
            this.mSmartRefreshLayout.finishLoadMore(success);
        }
        // A failed load-more leaves the list and footer as they are.
        if (success && !ListUtils.isEmpty(beans)) {
            this.items.addAll(beans);
            this.adapter.notifyDataSetChanged();
        } else if (!isLoadMore) {
            // Nothing on the first page: show the empty placeholder
            this.items.add(new MessageStaticBean(0, "还没有任何人点赞或分享你的作品", "赶快去制作影集让大家点赞分享吧"));
            // Position 0 fits because this branch runs only for the first page, before anything
            // has been added.
            this.adapter.notifyItemInserted(0);
        } else if (success) {
            // No further pages: append the footer and stop loading more
            this.items.add(new CommentMoreBean("没有更多了", true));
            this.adapter.notifyDataSetChanged();
            // Turning load-more off stops further loadMessages(true) calls.
            this.mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }
}
