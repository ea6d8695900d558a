/*
 * Renders one bullet comment as a list row, with the sender's name and the comment text in a
 * single TextView. onBindViewHolder builds a SpannableStringBuilder in two pieces, name then
 * content. It puts a separate foreground-colour span over each piece, using the name's length as
 * the boundary. onCreateViewHolder inflates the row and binds the view.
 */
package cn.lanvabex.lib.live.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.live.R;
import cn.garbevel.live.R2;
import cn.lanvabex.lib.live.bean.NotifyWrapBean;

import app.common.text.util.StringHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 *
 * @Describe 弹幕
 */
public class BulletChatHolder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ViewHolder holder = (ViewHolder) viewHolder;
        NotifyWrapBean.NewBulletCommentBean item = (NotifyWrapBean.NewBulletCommentBean) o;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String userName = item.getUserName();
        // A null user name is replaced before the concat and length() calls below, so a comment
        // without a name still renders.
        if (userName == null) {
            userName = "";
        }
        String name = StringHelper.concat(userName, "");
        // left marks where the name ends and the content begins. With a 3-character name and
        // 2-character content, the spans cover 0–3 and 3–5.
        int left = name.length();
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0,
                left, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(item.getContent());
        // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of a span take on that span's
        // colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), left,
                builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.barrage_item_name.setText(builder);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.bullet_user_chat_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.barrage_item_name)
        TextView barrage_item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
