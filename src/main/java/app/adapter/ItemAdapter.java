package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A one-layout BRVAH adapter whose rows report taps to a PageListener and whose placeholder shows
 * while the list is empty.
 */
public abstract class ItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private PageListener pageListener;

    public ItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (pageListener != null) {
                pageListener.onItemClick(this, position);
            }
        });
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setPlaceholder(View view) {
        setEmptyView(view);
    }

    public void setData(List data) {
        setList(data);
    }

    public interface PageListener {
        void onItemClick(ItemAdapter adapter, int position);
    }
}
