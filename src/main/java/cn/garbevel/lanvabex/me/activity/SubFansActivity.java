/*
 * Shows a paged list of either followed users (par_type 1) or fans (par_type 2) for the user whose
 * mid arrives in par_mid. initView reads the extras and builds SubFansPresenter and the adapter.
 * initData then shows a loading dialog and requests the first page, so initView must run first.
 * The presenter reports each page through onDataLoaded, and load-more at the bottom calls refresh
 * to request the next page.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.SubFansViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.bean.SubFansBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import app.account.UserSession;
import app.home.util.ViewUtil2;
import presenter.SubFansPresenter;

public class SubFansActivity extends BaseActivity implements SubFansPresenter.SubFansView {
    public static final int DEFAULT_TYPE = 0;
    private MultiTypeAdapter adapter;
    /**
     * True when par_mid equals the signed-in user's mid; SubFansViewBinder receives this flag.
     */
    private boolean isSelfPage = false;
    private Items items = new Items();
    @PageConfig.Page
    private String pageName = "fansListPage";
    private long parMid;
    private int parType;
    private SubFansPresenter presenter;
    @BindView(R.id.subfans_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.sub_fans_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.sub_fans_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_sub_fans;
    }

    /**
     * Derived from parType rather than pageName, so a missing par_type (0) yields an empty name.
     */
    @Override
    protected final String getPageName() {
        int type = this.parType;
        if (type == 2) {
            return "fansListPage";
        }
        if (type == 1) {
            return "followListPage";
        }
        return "";
    }

    @Override
    protected final void initData(Bundle bundle) {
        ToastProgressDialog.showLoading(this);
        this.presenter.loadList(false);
    }

    @Override
    protected final void initView(Bundle bundle) {
        // Without an intent, both values stay 0, which also leads to the empty page name.
        if (getIntent() != null) {
            this.parType = getIntent().getIntExtra("par_type", 0);
            this.parMid = getIntent().getLongExtra("par_mid", 0L);
        }
        if (this.parMid == UserSession.getMid()) {
            this.isSelfPage = true;
        }
        this.presenter = new SubFansPresenter(this, this.parType, this.parMid);
        this.mNavigationBar.setLeftClickListener(new DispatchClickListener(10, this));
        if (this.parType == 1) {
            this.mNavigationBar.setTitle("关注");
            this.pageName = "followListPage";
        }
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        MultiTypeAdapter typeAdapter = new MultiTypeAdapter(this.items);
        this.adapter = typeAdapter;
        // The binder gets both names, and they differ only for par_type 0: pageName is
        // fansListPage while getPageName returns an empty string.
        typeAdapter.register(SubFansBean.DataBean.SubFans.class, new SubFansViewBinder(this.pageName, this.isSelfPage, getPageName()));
        this.adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        this.mRecyclerView.setAdapter(this.adapter);
        // Pull-to-refresh is off, so the list grows only through load-more, which goes through
        // refresh.
        this.mSmartRefreshLayout.setEnableRefresh(false);
        this.mSmartRefreshLayout.setOnLoadMoreListener(layout -> refresh(this));
    }

    /**
     * z2 marks a load-more result and z marks its success, which is passed on to finishLoadMore. A
     * successful non-empty page is appended. A failed or empty first load shows the empty
     * placeholder. A failed or empty load-more marks the list as having no more data.
     */
    public final void onDataLoaded(List list, boolean z, boolean z2) {
        ToastProgressDialog.dismissInstance();
        if (z2) {
            this.mSmartRefreshLayout.finishLoadMore(z);
        }
        if (z) {
            int mode = ViewUtil2.NONE;
            if (!Util.isEmpty(list)) {
                this.items.addAll(list);
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        if (!z2) {
            // par_type 2 gets the no-fans text; every other type, including 0, gets the
            // not-following text.
            if (this.parType == 2) {
                this.items.add(new MessageStaticBean(0, "还没有粉丝", "去别的地方逛逛吧"));
            } else {
                this.items.add(new MessageStaticBean(0, "还没有关注任何人", "去别的地方逛逛吧"));
            }
            // This branch handles the first load, where the placeholder becomes the only row, at
            // index 0.
            this.adapter.notifyItemInserted(0);
            return;
        }
        this.mSmartRefreshLayout.setNoMoreData(true);
    }

    /**
     * Static so the load-more lambda can call it; it does nothing if initView has not yet created
     * the presenter.
     */
    public static void refresh(SubFansActivity subFansActivity) {
        SubFansPresenter subFansPresenter = subFansActivity.presenter;
        if (subFansPresenter != null) {
            subFansPresenter.loadList(true);
        }
    }

    /**
     * par_type 2 selects fans mode when initView reads the extras back.
     */
    public static void startFansList(Context context, long mid) {
        Intent intent = new Intent(context, SubFansActivity.class);
        intent.putExtra("par_mid", mid);
        intent.putExtra("par_type", 2);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Same as startFansList but with par_type 1, which selects the follow list.
     */
    public static void startFollowList(Context context, long mid) {
        Intent intent = new Intent(context, SubFansActivity.class);
        intent.putExtra("par_mid", mid);
        intent.putExtra("par_type", 1);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }
}
