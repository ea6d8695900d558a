/*
 * Shows report categories as rows of a multitype list, each row displaying the category name. Row
 * clicks are handled by a MultiTypeClickListener built with this binder and the row's category.
 * onCategoryClick hands a category to the host, which must be a ReportListFragment because it is
 * cast to that type.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.MultiTypeClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;
import cn.garbevel.lanvabex.discover.fragments.ReportListFragment;

import me.drakeet.multitype.ItemViewBinder;

public final class ReporyListHolder extends ItemViewBinder {

    private ReportHost host;

    public ReporyListHolder(ReportHost host) {
        this.host = host;
    }


    /**
     * Marker interface without methods; only a ReportListFragment can serve as the host for
     * onCategoryClick.
     */
    public interface ReportHost {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_item_name)
        TextView mTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View item = inflater.inflate(R.layout.repory_item_layout, viewGroup, false);

        return new ViewHolder(item);
    }

    /**
     * Each bind replaces the row's click listener, so a recycled row reports the category it
     * currently shows.
     */
    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ReportCategoriesBean.DataBean.ReportCategory category = (ReportCategoriesBean.DataBean.ReportCategory) item;

        viewHolder.mTitle.setText(category.getName());
        viewHolder.itemView.setOnClickListener(new MultiTypeClickListener(1, this, category));

    }

    /**
     * Casts the binder's host to ReportListFragment and passes the category to it; a host of any
     * other type throws ClassCastException.
     */
    public static void onCategoryClick(ReporyListHolder reporyListHolder, ReportCategoriesBean.DataBean.ReportCategory category) {
        ReportListFragment reportListFragment = (ReportListFragment) reporyListHolder.host;
        reportListFragment.onCategoryClick(category);
    }
}
