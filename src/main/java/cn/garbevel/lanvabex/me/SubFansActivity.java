/*
 * Shows a paged list of follow or fan entries for a user id; the type extra chooses which list (1
 * for follows, 2 for fans). startFollowList and startFansList build the launching intent. initView
 * reads the extras, creates the SubFansPresenter and connects the RecyclerView to a
 * MultiTypeAdapter over the shared items list. initDate shows a progress dialog and requests the
 * first page, and later pages come from the load-more gesture; the presenter reports each page
 * back through onDataLoaded. initDate uses the presenter that initView creates, so initView must
 * run first.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.SubFansViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.bean.SubFansBean;
import cn.garbevel.lanvabex.me.presenter.SubFansPresenter;
import app.account.UserSession;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SubFansActivity extends BaseActivity implements SubFansPresenter.View {

    /**
     * Filled in by SubFansActivity_ViewBinding and left package-private so that class can assign
     * them.
     */
    NavigationBar mNavigationBar;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list shared with the adapter; this class only appends to it and never clears it.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    private SubFansPresenter presenter;
    // 1: follow list, 2: fans list
    private int type;
    /**
     * Id of the user whose list is shown; it stays 0 when the extra is missing.
     */
    private long mid;
    /**
     * Starts as the fans page name and switches to followListPage only when type is 1; the value
     * is passed to the row binder.
     */
    @PageConfig.Page
    private String pageName = "fansListPage";
    private boolean isSelfPage = false;

    @Override
    protected int getContentLayout() {
        return 2131493017;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves type at 0, which keeps the fans defaults for the title and
        // pageName, while getPageName falls back to the superclass.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("par_type", 0);
            mid = getIntent().getLongExtra("par_mid", 0);
        }
        // Compares the viewed id with the signed-in user's id, and SubFansViewBinder receives the
        // result.
        if (mid == UserSession.getMid()) {
            isSelfPage = true;
        }
        presenter = new SubFansPresenter(this, type, mid);
        mNavigationBar.setOnBackClickListener(v -> onBackPressed());
        if (type == 1) {
            mNavigationBar.setTitle("关注");
            pageName = "followListPage";
        }
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // The pageName field and getPageName() can disagree; for example, type 0 gives the binder
        // "fansListPage" together with the superclass page name.
        adapter.register(SubFansBean.DataBean.SubFans.class, new SubFansViewBinder(pageName, isSelfPage, getPageName()));
        adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the list grows only through load more, which asks the
        // presenter for the next page with isMore true.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (presenter != null)
                presenter.loadData(true);
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // onDataLoaded dismisses this dialog on every response, whether or not it succeeded.
        ToastProgressDialog.show(this);
        presenter.loadData(false);
    }

    @Override
    protected String getPageName() {
        if (type == 2) {
            return "fansListPage";
        } else if (type == 1) {
            return "followListPage";
        }
        return super.getPageName();
    }

    /**
     * A successful non-empty page is appended and the whole list is redrawn. Otherwise, a first
     * load inserts one empty-state row, worded for fans when type is 2 and for follows in every
     * other case. A failed or empty later page instead marks the footer as having no more data.
     * For example, a first load that returns an empty list leaves items with one row and calls
     * notifyItemInserted(0).
     */
    @Override
    public void onDataLoaded(boolean success, boolean isMore, List<SubFansBean.DataBean.SubFans> data) {
        ToastProgressDialog.dismiss();
        // Only load-more responses end the load-more indicator; the progress dialog covers the
        // first load.
        if (isMore) {
            mSmartRefreshLayout.finishLoadMore(success);
        }
        if (success && !ListUtils.isEmpty(data)) {
            items.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            if (!isMore) {
                if (type == 2) {
                    items.add(new MessageStaticBean(0, "还没有粉丝", "去别的地方逛逛吧"));
                } else {
                    items.add(new MessageStaticBean(0, "还没有关注任何人", "去别的地方逛逛吧"));
                }
                adapter.notifyItemInserted(0);
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    public static void startFollowList(Context context, long mid) {
        startPage(context, 1, mid);
    }

    public static void startFansList(Context context, long mid) {
        startPage(context, 2, mid);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a context that is not an Activity to start this page.
     */
    private static void startPage(Context context, int type, long mid) {
        Intent intent = new Intent(context, SubFansActivity.class);
        intent.putExtra("par_mid", mid);
        intent.putExtra("par_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
