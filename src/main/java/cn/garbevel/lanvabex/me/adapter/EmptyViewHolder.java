/*
 * Renders an empty-list placeholder row. The notice text is fixed per binder instance through the
 * constructor and is not taken from the EmptyBean. onCreateViewHolder inflates the empty layout
 * and binds its notice view. onBindViewHolder writes the stored text there when it has any.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 空页面
 */
public class EmptyViewHolder extends ItemViewBinder<EmptyBean, EmptyViewHolder.ViewHolder> {
    /**
     * Overwritten by the constructor. A null or empty value is handled at bind time by
     * TextUtils.isEmpty.
     */
    private String noticeText = "";

    /**
     * 构造方法
     *
     * @param noticeText 显示文字
     */
    public EmptyViewHolder(String noticeText) {
        this.noticeText = noticeText;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_album_empty, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 绑定方法
     *
     * @param holder holder
     * @param item   item
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyBean item) {
        // With a null or empty notice, the layout's own tvNotice text stays. Because noticeText
        // never changes after construction, every empty row from this binder shows the same text.
        if (!TextUtils.isEmpty(noticeText)) {
            holder.tvNotice.setText(noticeText);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notice)
        TextView tvNotice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
