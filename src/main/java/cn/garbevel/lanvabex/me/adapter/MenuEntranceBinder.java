/*
 * Binds MenuInfo items to entrance tiles, each with an icon, a title, an optional count and a
 * badge. onCreateViewHolder inflates a tile, and the holder fills its view fields through
 * ButterKnife. onBindViewHolder then sets the image, the text, the top spacing and the badge for
 * each item, and sends taps to the listener through a MeFragment cast. The pixel sizes are
 * converted from dp once, in the constructor, using the given context.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.me.MenuInfo;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

public final class MenuEntranceBinder extends me.drakeet.multitype.ItemViewBinder<MenuInfo, MenuEntranceBinder.MenuViewHolder> {
    private Context context;
    private MenuActionListener listener;
    /**
     * Top margin in pixels (4dp) for icons from position 4 onward.
     */
    private int itemMargin;
    private int firstRowTopMargin;
    private int badgeSize;//客服、收藏 红点大小

    public MenuEntranceBinder(Context context, MenuActionListener listener) {
        this.context = context;
        this.listener = listener;
        itemMargin = ScreenUtils.dip2px(context, 4);
        badgeSize = ScreenUtils.dip2px(context, 8);
        //首行图标与顶部的距离
        firstRowTopMargin = ScreenUtils.dip2px(context, 20);
    }

    @NonNull
    @Override
    protected MenuViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_me_menu_entrance, parent, false);
        return new MenuViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MenuViewHolder holder, @NonNull MenuInfo item) {
        GlideUtils.loadImage(context, holder.ivMenuIcon, item.thumb_url);
        //设置顶部
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.ivMenuIcon.getLayoutParams();
        // Positions 0 to 3 count as the first row and get the 20dp firstRowTopMargin; position 4
        // or later gets itemMargin. NO_POSITION (-1) is also below 4, so it takes the first-row
        // margin.
        lp.topMargin = holder.getAdapterPosition() < 4 ? firstRowTopMargin : itemMargin;
        // Setting the params again requests a layout pass, so the changed margin takes effect.
        holder.ivMenuIcon.setLayoutParams(lp);

        holder.tvMenuName.setText(item.title);
        // A null or empty count hides the view; the text is still set, so a recycled tile never
        // shows an old count.
        holder.tvMenuCount.setVisibility(TextUtils.isEmpty(item.count) ? View.GONE : View.VISIBLE);
        holder.tvMenuCount.setText(item.count);
        // A new listener is made on each bind and captures item, so a recycled holder always
        // dispatches the item bound last.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                int index = holder.getAdapterPosition();
                ((MeFragment)listener).onMenuItemClick(item);
            }
        });
        // 我的消息会显示数字badge、客服显示一个小红点，收藏显示一个小红点
        ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) holder.tvPopNum.getLayoutParams();
        // The badge style depends on an exact title match: "消息" shows the number, while "客服" and
        // "收藏" show a plain dot of badgeSize. A badge of 0 hides it for all three, and any other
        // title always hides it.
        if (TextUtils.equals("消息", item.title)) {
            if (item.badge == 0) {
                holder.tvPopNum.setVisibility(View.GONE);
            } else {
                // The number badge wraps its text, which undoes a fixed dot size left on a
                // recycled view; for example, badge 12 shows "12".
                localLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                holder.tvPopNum.setVisibility(View.VISIBLE);
                holder.tvPopNum.setText(String.valueOf(item.badge));
                holder.tvPopNum.setLayoutParams(localLayoutParams);
            }
        } else if (TextUtils.equals("客服", item.title)) {
            if (item.badge == 0) {
                holder.tvPopNum.setVisibility(View.GONE);
            } else {
                // The dot is a fixed badgeSize square with empty text, so only the background
                // shows.
                localLayoutParams.width = badgeSize;
                localLayoutParams.height = badgeSize;
                holder.tvPopNum.setVisibility(View.VISIBLE);
                holder.tvPopNum.setText("");
                holder.tvPopNum.setLayoutParams(localLayoutParams);
            }
        } else if (TextUtils.equals("收藏", item.title)) {
            if (item.badge == 0) {
                holder.tvPopNum.setVisibility(View.GONE);
            } else {
                localLayoutParams.width = badgeSize;
                localLayoutParams.height = badgeSize;
                holder.tvPopNum.setVisibility(View.VISIBLE);
                holder.tvPopNum.setText("");
                holder.tvPopNum.setLayoutParams(localLayoutParams);
            }
        } else {
            // Hiding the badge here clears one left over from a recycled tile that had a badge.
            holder.tvPopNum.setVisibility(View.GONE);
        }


    }

    /** A tap on an entrance, as the click lambda in b handles it. */
    static void dispatchClick(MenuEntranceBinder binder, MenuViewHolder holder, MenuInfo item) {
        // The listener must be a MeFragment for this cast to succeed; a null listener makes the
        // call do nothing.
        if (binder.listener != null) {
            ((MeFragment) binder.listener).onMenuItemClick(item);
        }
    }

    /**
     * Holds the views of one tile; ButterKnife fills the four fields in the constructor, before
     * any bind can read them.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ivMenuIcon)
        ImageView ivMenuIcon;
        @BindView(R2.id.tvMenuName)
        TextView tvMenuName;
        @BindView(R2.id.tvMenuCount)
        TextView tvMenuCount;
        @BindView(R2.id.tvPopNum)
        TextView tvPopNum;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods; clicks reach onMenuItemClick only through the MeFragment cast.
     */
    public interface MenuActionListener {
    }
}
