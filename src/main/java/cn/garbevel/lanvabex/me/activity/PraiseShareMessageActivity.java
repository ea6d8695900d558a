/*
 * Shows a paged list of praise and share messages. initView builds a MultiTypeAdapter over the
 * items list, registers one binder per item class and enables load-more paging only. initData
 * starts the first load and reads the badge extra. The presenter reports each page through
 * onDataLoaded, which appends the items and inserts a read/unread divider once. When a page brings
 * nothing, it shows either an empty-state bean or a no-more tail. The adapter shares the items
 * list by reference, so every change to items is followed by a notify call.
 */
package cn.garbevel.lanvabex.me.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.discover.CommentTailBinder;
import app.me.ui.DividerAdapter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.ParseUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessagePraiseShareViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import presenter.PraiseSharePresenter;

/**
 * 点赞分享 消息页
 */
@Route(path = "/lanvabex/message/praise_share")
public class PraiseShareMessageActivity extends BaseActivity implements PraiseSharePresenter.PraiseShareView {
  public static final int DEFAULT_BADGE = 0;
  /**
   * Backing list given to the adapter. It mixes message beans, a divider String, and empty or tail
   * beans, and each is drawn by the binder registered for its class.
   */
  private Items items = new Items();
  /**
   * Position where the divider between unread and read messages goes; 0 puts it at the very top.
   */
  private int badgeIndex = DEFAULT_BADGE;

  @BindView(R.id.message_share_nv)
  NavigationBar mNavigationBar;
  @BindView(R.id.message_share_rv)
  RecyclerView mRecyclerView;
  @BindView(R.id.message_share_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  
  private PraiseSharePresenter presenter;
  private MultiTypeAdapter adapter;
  /**
   * Stays false until the divider is actually inserted, so a page too short to place it lets a
   * later page try again.
   */
  private boolean historyDividerAdded = false;
  
  @Override
  protected final String getPageName() {
    return "favorSharePage";
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_praise_thumb_message;
  }

  @Override
  protected final void initView(Bundle bundle) {
    presenter = new PraiseSharePresenter(this);
    
    mNavigationBar.setLeftClickListener(view -> finish());
    mRecyclerView.setLayoutManager(new MyLinearLayoutManager(PraiseShareMessageActivity.this));
    adapter = new MultiTypeAdapter(items);
    // Binders are chosen by item class, so any String placed in items is drawn as a divider.
    adapter.register(SharePraiseMsgListBean.DataBean.PraiseShareBean.class, new MessagePraiseShareViewBinder(this));
    adapter.register(CommentMoreBean.class, new CommentTailBinder());
    adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
    adapter.register(String.class, new DividerAdapter()); // 已读未读分割线
    mRecyclerView.setAdapter(adapter);

    // Pull-to-refresh is off; only load-more requests further pages, through
    // loadPraiseShares(true).
    mSmartRefreshLayout.setEnableRefresh(false);
    mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadPraiseShares(true));
  }

  @Override
  protected final void initData(Bundle extras) {
    ToastProgressDialog.showLoading(this);
    presenter.loadPraiseShares(false);
    String badgeString = getIntent().getStringExtra("badge");
    // The badge extra is parsed with DEFAULT_BADGE as the fallback and later decides where the
    // divider goes.
    badgeIndex = ParseUtils.parseIn(badgeString, DEFAULT_BADGE);
  }
  
  @Override
  public final void onDataLoaded(List rawData, boolean success, boolean isLoadMore) {
    ToastProgressDialog.dismissInstance();
    // Only load-more requests end the footer state. The first load is covered by the progress
    // dialog dismissed above.
    if (isLoadMore) {
      mSmartRefreshLayout.finishLoadMore(success);
    }
    if (success && !Util.isEmpty(rawData)) {
      items.addAll(rawData);
      int size = items.size();
      if (0 == size) {
        items.add(new MessageStaticBean(DEFAULT_BADGE, "还没有任何人点赞或分享你的作品",
                "赶快去制作影集让大家点赞分享吧"));
        adapter.notifyItemInserted(DEFAULT_BADGE + 1);
      } else {
        // Example: with badgeIndex 3 and a first page of 10 items, the divider lands at position
        // 3, after three entries. With a first page of only 2 items, size is not above 3, so
        // nothing is inserted and the next page retries with the larger cumulative size.
        if (!historyDividerAdded){ // 防止重复添加
          if (badgeIndex == DEFAULT_BADGE) { // 都已读
            items.add(DEFAULT_BADGE, "历史已读消息");
            historyDividerAdded = true;
          } else if (size > badgeIndex) { // 有未读消息 且当前数据量要超过index  避免数组越界情况
            items.add(badgeIndex, "历史已读消息");
            historyDividerAdded = true;
          }
        }
      }
      // A full refresh is used because inserting the divider can shift positions anywhere in the
      // list.
      adapter.notifyDataSetChanged();
    } else {
      // A failed or empty first load shows the empty-state bean. An empty later load appends the
      // "没有更多了" tail; a failed one leaves the list and footer as they are.
      if (!isLoadMore) {
        items.add(new MessageStaticBean(DEFAULT_BADGE, "还没有任何人点赞或分享你的作品",
                "赶快去制作影集让大家点赞分享吧"));
        adapter.notifyItemInserted(DEFAULT_BADGE);
      } else if (success) {
        items.add(new CommentMoreBean("没有更多了", true));
        adapter.notifyDataSetChanged();
        // Once the tail is added, load-more is disabled so no further page requests are made.
        mSmartRefreshLayout.setEnableLoadMore(false);
      }
    }
  }
  
  /**
   * Asks for another page as a load-more. The null check covers calls that arrive before initView
   * has created the presenter.
   */
  public static void refreshData(PraiseShareMessageActivity activity) {
    if (null != activity.presenter) {
      activity.presenter.loadPraiseShares(true);
    }
  }
}
