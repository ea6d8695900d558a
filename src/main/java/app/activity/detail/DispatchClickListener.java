/*
 * Dispatches a click to one of seven handlers, chosen by the integer type given at construction.
 * The stored target and data are cast to the types each branch needs. Types 0 to 5 are explicit
 * cases, and every other value goes to the emoji handler. A target or data that does not match the
 * chosen type throws ClassCastException when the view is clicked.
 */
package app.activity.detail;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.discover.DailyNiceListAdapter;
import emoji.EmojiAdapter;
import entity.EmojiItem;
import app.search.RecentSearchAdapter;

import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.bean.NiceListBean;
import cn.garbevel.lanvabex.me.adapter.MessageSysViewBinder;
import cn.garbevel.lanvabex.me.bean.SysMessageListBean;

/**
 * 分发点击事件
 */
public final class DispatchClickListener implements android.view.View.OnClickListener {
    /**
     * Final and set once, so each item and action pairing needs its own listener instance.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public DispatchClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ActDetailAdapter.playVideoFromCover((ActDetailAdapter) target, (ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean) data);
                break;
            case 1:
                // Both the activity and the dialog from data are handed to the static copy handler
                // together.
                PlayerListDetailActivity.copyWxUrl((PlayerListDetailActivity) target, (AlertDialog) data);
                break;
            case 2:
                DailyNiceListAdapter.onUserNickClick((DailyNiceListAdapter) target, (NiceListBean.DataBean.ListBean.UserBean) data);
                break;
            case 3:
                ((RecommendViewHolder.ViewHolder) target).openAuthorProfile((HomeRecommondBean) data);
                break;
            case 4:
                MessageSysViewBinder.onPlayClick((MessageSysViewBinder) target, (SysMessageListBean.DataBean.Message) data);
                break;
            case 5:
                // data is cast to String and passed on unchanged with the adapter.
                RecentSearchAdapter.notifyItemClicked((RecentSearchAdapter) target, (String) data);
                break;
            default:
                // Example: type 6 and type -1 both reach this branch, so target must be an
                // EmojiAdapter and data an EmojiItem.
                EmojiAdapter.onItemClick((EmojiAdapter) target, (EmojiItem) data);
                break;
        }
    }
}
