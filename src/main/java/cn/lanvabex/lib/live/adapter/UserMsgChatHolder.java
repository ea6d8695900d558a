/*
 * Renders each NotifyWrapBean.UserChangeBean as a chat row through the MultiType ItemViewBinder
 * contract. onCreateViewHolder inflates bullet_chat_layout, and the ViewHolder binds its two
 * TextViews on creation. onBindViewHolder then fills those views with a fixed message and the
 * user's possibly shortened name for each item.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.StringUtil;
import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.NotifyWrapBean;

import me.drakeet.multitype.ItemViewBinder;

public class UserMsgChatHolder extends ItemViewBinder<NotifyWrapBean.UserChangeBean,UserMsgChatHolder.ViewHolder>{
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NotifyWrapBean.UserChangeBean userChangeBean) {
        // The message text is fixed; only the name varies with the item.
        holder.barrage_item_msg.setText("进入直播间");

        String name=userChangeBean.getUserInfo().getName();
        // length counts UTF-16 units, so a name over four units is shortened by the helper with
        // limit 4 and marked with an ellipsis. A three-letter name is shown unchanged.
        if (name.length()>4){
            name= StringUtil.getSubStringByUnicodeUnit(userChangeBean.getUserInfo().getName(),4)+"...";
        }

        holder.barrage_item_name.setText(name);



    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view=layoutInflater.inflate(R.layout.bullet_chat_layout,viewGroup,false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView barrage_item_name;
        TextView barrage_item_msg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
