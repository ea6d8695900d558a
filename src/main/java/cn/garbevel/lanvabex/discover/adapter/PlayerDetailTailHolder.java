/*
 * Shows the tail row of a player-detail comment list, driven by a CommentMoreBean.
 * onCreateViewHolder inflates the row, and its ViewHolder binds the text and the two side lines.
 * onBindViewHolder then chooses what to show from the bean's show flag, its type and the current
 * login state. For a logged-out user and a non-zero type, the text becomes a tappable login prompt
 * instead of the description.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import app.account.UserSession;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerDetailTailHolder extends ItemViewBinder<CommentMoreBean, PlayerDetailTailHolder.ViewHolder> {
    TrackLoginInfo loginInfo;
    /**
     * Stays empty when the no-argument constructor is used.
     */
    String trackSource = "";

    public PlayerDetailTailHolder() {
    }

    public PlayerDetailTailHolder(TrackLoginInfo loginInfo, String trackSource) {
        this.loginInfo = loginInfo;
        this.trackSource = trackSource;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_play_detail_show_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentMoreBean item) {
        // Hidden rows use INVISIBLE, not GONE, so they still take up their layout space.
        if (item.isShow()) {
            if (item.getType() == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.mShowText.setText(item.getDescript());
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                if (!UserSession.isLoggedIn()) {
                    SpannableString spannableString = new SpannableString("请 登录 查看评论详情");
                    // The span range 2 to 4 covers just the two characters 登录 after "请 ", so only
                    // that word is clickable and coloured.
                    spannableString.setSpan(new LoginClickSpan(this, holder), 2, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    //字体颜色
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#25ACFF")), 2, 4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Without LinkMovementMethod the TextView would not pass taps to the click
                    // span.
                    holder.mShowText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.mShowText.setText(spannableString);
                    // The side lines are hidden for the login prompt and shown again in the
                    // logged-in branch, since a recycled holder keeps whatever state its last bind
                    // left.
                    holder.mLeftView.setVisibility(View.INVISIBLE);
                    holder.mRightView.setVisibility(View.INVISIBLE);
                } else {
                    holder.mShowText.setText(item.getDescript());
                    holder.mLeftView.setVisibility(View.VISIBLE);
                    holder.mRightView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ct_play_detail_load_text)
        TextView mShowText;
        @BindView(R.id.v_play_detail_left_line)
        View mLeftView;
        @BindView(R.id.v_play_detail_right_line)
        View mRightView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class, which throws if any
            // of the view ids is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
