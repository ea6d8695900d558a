/*
 * Shows MessageCatalog rows with a title, an icon, an unread count capped at 99 and a divider
 * whose style depends on the position. It also turns an item into page navigation.
 * onBindViewHolder tags each row's root with its item and hands clicks to the single host
 * listener. openCatalog builds the target URL, appending the badge when the path contains
 * "lanvabex", and forwards to that page. Screen width and divider inset are measured once, in the
 * constructor.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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

import app.pageforward.PageForwardHelper;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ParseUtils;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.me.bean.MessageCatalog;

public final class MessageCatalogViewBinder extends me.drakeet.multitype.ItemViewBinder<MessageCatalog, MessageCatalogViewBinder.ViewHolder> {

    private Context context;
    /**
     * Full screen width in pixels, used as is for the wide dividers.
     */
    private int screenWidth;
    /**
     * 53dp in pixels, subtracted from the screen width for the thin dividers.
     */
    private int dividerInset;
    /**
     * Stored as Object and cast back to OnClickListener on each bind; the constructor only accepts
     * a listener, so the cast holds.
     */
    private Object host;

    /**
     * host gets the clicks on a row, with the row's MessageCatalog as the view's tag. openCatalog
     * opens the row's page from context, the MessageActivity.
     */
    public MessageCatalogViewBinder(View.OnClickListener host, Context context) {
        this.host = host;
        this.context = context;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.dividerInset = (int) Util.dpToPx(context, 53f);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_catalog_holder, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageCatalog item) {

        // The tag carries the item, so one shared listener can tell which row was tapped.
        holder.clRootView.setTag(item);
        holder.clRootView.setOnClickListener((View.OnClickListener) host);
        holder.messgeSysTv.setText(item.title);
        // 0 is the fallback passed to parseIn, and 0 also hides the count below.
        int num = ParseUtils.parseIn(item.badge, 0);
        // 数字为空 不显示
        holder.llMsgParent.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        // Counts above 99 are capped in the label: 150 shows "99+", and 42 shows "42".
        holder.messgeSysNumTv.setText(num > 99 ? "99+" : String.valueOf(num));
        GlideUtils.loadImage(context, holder.messgeSysIv, item.thumb_url);

        //动态设置 分割线的宽度，位置0和3的分割线宽度为铺满全屏
        int position = holder.getAdapterPosition();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.vDividerLine.getLayoutParams();
        // Positions 0 and 3 get a full-width 8dp band, and all other positions get a 1dp line
        // narrowed by dividerInset. For example, on a 1080px screen with a 159px inset, the line
        // is 921px wide.
        if (position == 0 || position == 3) {
            lp.height = Util.dpToPx(context, 8f);
            lp.width = screenWidth;
            holder.vDividerLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            lp.height = Util.dpToPx(context, 1f);
            lp.width = screenWidth - dividerInset;
            holder.vDividerLine.setBackgroundColor(Color.parseColor("#e2e2e2"));
        }
        // Both branches set height, width and colour, so a recycled row never keeps the divider
        // style of its old position.
        holder.vDividerLine.setLayoutParams(lp);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.messge_sys_iv)
        ImageView messgeSysIv;
        @BindView(R2.id.messge_sys_tv)
        TextView messgeSysTv;
        @BindView(R2.id.messge_sys_num_tv)
        TextView messgeSysNumTv;
        @BindView(R2.id.llMsgParent)
        LinearLayout llMsgParent;
        @BindView(R2.id.clRootView)
        ConstraintLayout clRootView;
        @BindView(R2.id.vDividerLine)
        View vDividerLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Does nothing when page_url is empty. The badge is added only when the URL path contains
     * "lanvabex", in any letter case.
     */
    public static void openCatalog(MessageCatalogViewBinder v, MessageCatalog msg) {
        // Precondition: the binder's context must be a MessageActivity, or this cast fails.
        MessageActivity activity = (MessageActivity) v.context;
        String pageUrl = msg.page_url;
        if (!TextUtils.isEmpty(pageUrl)) {
            // 路径含 lanvabex 的页面地址附带 badge 参数
            String path = Uri.parse(pageUrl).getPath();
            if (!TextUtils.isEmpty(path) && path.toLowerCase().contains("lanvabex")) {
                // Joins an existing query with '&', otherwise starts one with '?'. For example
                // ".../lanvabex/a?x=1" becomes ".../lanvabex/a?x=1&badge=3".
                if (pageUrl.contains("?")) {
                    pageUrl = pageUrl + "&badge=" + msg.badge;
                } else {
                    pageUrl = pageUrl + "?badge=" + msg.badge;
                }
            }
            // When the path does not match, the URL is forwarded unchanged.
            PageForwardHelper.forwardPage(activity, pageUrl);
        }
    }

    public interface CatalogListener {
    }
}
