/*
 * First page of the report flow: it lists report categories and hands the chosen one to
 * ReportActivity. initViews builds the adapter over items, and initData shows a loading dialog and
 * starts the request. ReportListCallback then fills items and refreshes adapter, so both fields
 * are package-visible and shared with it.
 */
package cn.garbevel.lanvabex.discover.fragments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.discover.request.ReportCategoriesTask;

import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.activity.ReportActivity;
import cn.garbevel.lanvabex.discover.adapter.ReporyListHolder;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 举报理由选择页
 */

public class ReportListFragment extends BaseFragment implements ReporyListHolder.ReportHost {

    @BindView(R2.id.report_recyclerview)
    RecyclerView mRecyclerView;

    MultiTypeAdapter adapter;

    Items items = new Items();
    /**
     * Null when the system recreates the fragment with the no-argument constructor;
     * onCategoryClick then falls back to the activity.
     */
    private ReportSelectListener host;

    public ReportListFragment(ReportSelectListener listener) {
        this.host = listener;
    }

    public ReportListFragment() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_report_list_layout;
    }

    @Override
    protected final void initData() {
        ToastProgressDialog.showLoading(getActivity());
        new ReportCategoriesTask(new ReportListCallback(this)).runPost();
    }

    @Override
    protected final void initViews() {
        adapter = new MultiTypeAdapter(items);
        adapter.register(ReportCategoriesBean.DataBean.ReportCategory.class, new ReporyListHolder(this));
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Whichever of host or the activity is used must be a ReportActivity, since it is cast in
     * order to open the edit page for the category.
     */
    public final void onCategoryClick(ReportCategoriesBean.DataBean.ReportCategory category) {
        ((ReportActivity) (host != null ? host : getActivity())).showEditFragment(category);
    }

    public interface ReportSelectListener {
    }

}
