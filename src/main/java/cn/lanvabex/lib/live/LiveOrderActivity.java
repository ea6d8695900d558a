/*
 * Shows the user's list of upcoming live sessions in a pull-to-refresh list, pages through it and
 * lets the user reserve a session or open its detail page. A refresh or a scroll to the end asks
 * LiveListPresenter for a page, and onOrderListLoaded or onLoadFail closes the matching spinner.
 * The shared fields nextStart and refreshing decide which page to ask for and whether the result
 * replaces or extends the rows in items. Reservations go through ReservationPresenter, and
 * onReservationSuccess updates the one row it names.
 */
package cn.lanvabex.lib.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.live.R;
import cn.garbevel.live.R2;
import cn.lanvabex.lib.live.adapter.OrderListViewHolder;
import cn.lanvabex.lib.live.bean.LiveCardListBean;
import cn.lanvabex.lib.live.bean.LiveOrderBean;
import cn.lanvabex.lib.live.bean.LiveOrderResultBean;
import cn.lanvabex.lib.live.presenter.LiveListPresenter;
import cn.lanvabex.lib.live.presenter.ReservationPresenter;
import cn.lanvabex.lib.live.utils.LiveStaticUtil;
import cn.lanvabex.lib.live.view.LiveListView;
import cn.lanvabex.lib.live.view.ReservationView;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the view for both presenters and as the click listener for every order row.
 */
public class LiveOrderActivity extends BaseActivity implements LiveListView, ReservationView, OnRefreshListener, OrderListViewHolder.OnOrderClickListener {
    @BindView(R2.id.item_live_order_recycleview)
    RecyclerView mLiveListView;
    @BindView(R2.id.item_live_order_refresh_layout)
    SmartRefreshLayout mListRefreshLayout;
    @BindView(R2.id.activity_live_order_title_bar)
    NavigationBar mNavigationBar;
    private LiveListPresenter orderPresenter;
    private ReservationPresenter reservationPresenter;

    private MultiTypeAdapter adapter;
    /**
     * Created in a field initializer so initView can register it with the adapter; it reports
     * clicks back through this activity.
     */
    private OrderListViewHolder orderViewHolder = new OrderListViewHolder(this);
    /**
     * Backing list shared by the adapter and by the load and reservation callbacks, which change
     * it in place and then notify the adapter.
     */
    private Items items = new Items();

    /**
     * Paging cursor sent to the presenter; -1 asks for the first page, and afterwards it holds the
     * start value returned with the last loaded page.
     */
    private long nextStart = -1L;
    /**
     * True while a first-page load is in flight, so its result replaces the rows and closes the
     * refresh header instead of the load-more footer.
     */
    private boolean refreshing = false;

    public static void start(Context context, TransmitModel transmitModel) {
        Intent intent = new Intent();
        intent.setClass(context, LiveOrderActivity.class);
        if (transmitModel != null) {
            putTransmitModel(intent, transmitModel);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "livePreviewPage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_order_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orderPresenter = new LiveListPresenter(this);
        reservationPresenter = new ReservationPresenter(this);
        refreshing = true;
        // Marks the load as a refresh, then triggers the header; this reaches onRefresh only if
        // the listener from initView is already set.
        mListRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLiveListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Only BannerData rows are registered, so every object added to items must be of that
        // type.
        adapter.register(LiveOrderBean.BannerData.class, orderViewHolder);
        mLiveListView.setAdapter(adapter);
        mListRefreshLayout.setOnRefreshListener(this);
        mListRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        mListRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    protected Map<String, String> getResumeParams() {
        Map<String, String> data = new HashMap<>();
        // Sends the source page carried in the launch intent with the resume event.
        data.put("from_page", transmitModel.getFromPage());
        return data;
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Uses the stored cursor; refreshing stays false, so the result is appended.
        orderPresenter.loadOrderList(nextStart, UserRouter.getUserId(), UserRouter.getUserToken());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the cursor so the first page is fetched again, whatever was loaded before.
        nextStart = -1;
        refreshing = true;
        orderPresenter.loadOrderList(nextStart, UserRouter.getUserId(), UserRouter.getUserToken());
    }

    @Override
    public void onLoadFail() {

        // Closes whichever indicator is showing with a failed state. Clearing the flag makes the
        // next result count as load-more unless a refresh starts first.
        if (refreshing) {
            mListRefreshLayout.finishRefresh(false);
        } else {
            mListRefreshLayout.finishLoadMore(false);
        }
        refreshing = false;
    }

    @Override
    public void onLiveCardListLoaded(LiveCardListBean data) {

    }

    @Override
    public void showErrorTip(String errorTip) {
        // Hides the loading dialog opened by onReserveClick before showing the error text.
        ToastProgressDialog.dismissInstance();
        ToastUtil.show(errorTip, 0);
    }


    @Override
    public void showFail() {
    }

    @Override
    public void onReservationSuccess(LiveOrderResultBean resultBean) {
        ToastProgressDialog.dismissInstance();
        ((LiveOrderBean.BannerData) items.get(resultBean.getPosition())).setReservationStatus(1);
        adapter.notifyItemChanged(resultBean.getPosition());
        ConfirmDialog confirmDialog = new ConfirmDialog(this, resultBean.getTitle(),
                resultBean.getMsg(), ConfirmDialog.TYPE_SINGLE_BUTTON);
        confirmDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismissDialog();
            }
        });
        confirmDialog.showDialog();

    }

    @Override
    public void onOrderListLoaded(LiveOrderBean resultBean) {
        // Skips the result if the activity has already been destroyed, so no finished views are
        // touched.
        if (isDestroyed()) {
            return;
        }
        if (refreshing) {
            mListRefreshLayout.finishRefresh(true);
            // A refresh drops the old rows before the new page is added below.
            items.clear();
        } else {
            // On load-more, a null list together with start == Long.MAX_VALUE is the only case
            // sent to the first branch. Every other load-more result goes to the second.
            if (resultBean.getList() == null && resultBean.getStart() == Long.MAX_VALUE) {
                mListRefreshLayout.finishLoadMore(true);
            } else {
                mListRefreshLayout.finishLoadMore(true);
            }
        }
        refreshing = false;
        // An empty or null page adds nothing but still moves the cursor. For example, a refresh
        // returning 10 rows with start 20 clears the list, adds 10 rows and stores 20 for the next
        // load-more.
        if (resultBean.getList() != null && resultBean.getList().size() > 0) {
            items.addAll(resultBean.getList());
            adapter.notifyDataSetChanged();
        }
        nextStart = resultBean.getStart();
    }

    @Override
    public void onReserveClick(LiveOrderBean.BannerData item, int position) {
        // Guests are sent to login and no request or report is made.
        if (!UserRouter.isLogin()) {
            UserRouter.toLogin();
            return;
        }
        // The dialog stays until onReservationSuccess or showErrorTip dismisses it.
        ToastProgressDialog.showLoading(this);
        LiveStaticUtil.reportClickPreview();
        reservationPresenter.reserveLive(UserRouter.getUserId(), item.getLiveId(), position);
    }

    @Override
    public void onItemClick(LiveOrderBean.BannerData bannerData) {
        // Passes the live id as a string and this page's name as the source page.
        ReservationDetailActivity.start(this
                , String.valueOf(bannerData.getLiveId()), getPageName());
        LiveStaticUtil.reportClickListPreview();
    }


}
