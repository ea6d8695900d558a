/*
 * Multitype binder whose item is a whole list of recycled photos, shown as one row holding a
 * nested grid. onCreateViewHolder sets up a three-column grid and spacing once per holder. Each
 * bind wraps the item list in a new RecyclePhotoAdapter that shares this binder's listener.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.TypedMarker;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import me.drakeet.multitype.ItemViewBinder;

import java.util.List;

public final class RecyclePhotoViewBinder extends ItemViewBinder<List<RecyclePhotoBean.DataBean.ListBean>, RecyclePhotoViewBinder.ViewHolder> {

    private Context context;

    /**
     * Passed to every adapter created in onBindViewHolder, so all nested grids report clicks to
     * the same listener.
     */
    private TypedMarker<RecyclePhotoBean.DataBean.ListBean> listener;

    public RecyclePhotoViewBinder(Context context, TypedMarker<RecyclePhotoBean.DataBean.ListBean> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected final void onBindViewHolder(
            @NonNull
                    ViewHolder holder,
            @NonNull List<RecyclePhotoBean.DataBean.ListBean> listBeans) {
        // A fresh adapter is made per bind, so a recycled holder always shows the list it was last
        // bound to.
        RecyclePhotoAdapter adapter = new RecyclePhotoAdapter(context, listBeans);
        adapter.setListener(listener);
        holder.recyclerView.setAdapter(adapter);

    }

    @NonNull
    @Override
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                           @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.activity_cloud_classify_photo_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The grid uses three columns, so a list of 7 photos fills rows of 3, 3 and 1.
        MyGridLayoutManager manager = new MyGridLayoutManager(context, 3);
        holder.recyclerView.setLayoutManager(manager);
        // The spacing decoration is added here rather than in onBindViewHolder. RecyclerView
        // stacks decorations, so adding it on every bind would widen the gaps each time.
        holder.recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rv_recycleview)
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
