/*
 * Shows a share notice as a row of a multitype list: the sharer's name, then a fixed phrase
 * meaning "shared this live stream". Each piece gets its own colour span, and the result is set on
 * mTipsContent. onCreateViewHolder inflates the same row layout as LiveFollowHolder.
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

import me.drakeet.multitype.ItemViewBinder;

public class LiveShareHolder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ViewHolder holder = (ViewHolder) viewHolder;
        NotifyWrapBean.LiveShareBean item = (NotifyWrapBean.LiveShareBean) o;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The name must be non-null, because its length() sets where the first span ends and the
        // second begins.
        String name = item.getName();
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0,
                name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append("分享了本场直播");
        // For a 3-character name, the seven-character phrase makes the text 10 long, so the spans
        // cover 0–3 and 3–10.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), name.length(),
                builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mTipsContent.setText(builder);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // The layout and its tips TextView id are shared with LiveFollowHolder, so changing either
        // affects both rows.
        View view = inflater.inflate(R.layout.bullet_user_enter_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_barrage_user_tips_content)
        TextView mTipsContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
