/*
 * Shows a live-repeat notice as a row of a multitype list. The message carries '#'-separated
 * parts, and onBindViewHolder appends the first three in order. It gives each part its own
 * foreground-colour span, starting where the parts before it end. The result is set on
 * mTipsContent.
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

public class LiveRepeatHolder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ViewHolder holder = (ViewHolder) viewHolder;
        NotifyWrapBean.LiveRepeatBean item = (NotifyWrapBean.LiveRepeatBean) o;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The message must yield at least three parts. "a#b#c" works, but "a#b" or "a#b#" gives
        // only two, because split drops trailing empty parts, and values[2] then throws
        // ArrayIndexOutOfBoundsException. Any fourth part is ignored.
        String[] values = item.getMessage().split("#");
        builder.append(values[0]);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0,
                values[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(values[1]);
        // For "ab#cde#f" the spans cover 0–2, 2–5 and 5–6; each starts at the summed lengths of
        // the earlier parts.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                values[0].length(), values[0].length() + values[1].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(values[2]);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), values[0].length() + values[1].length(),
                builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mTipsContent.setText(builder);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_live_chat_repeat_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_live_chat_repeat_tips_content)
        TextView mTipsContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
