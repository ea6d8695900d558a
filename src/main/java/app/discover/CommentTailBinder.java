/*
 * Binds the footer row under the comment list, which is hidden, shows a plain description, or
 * shows logged-out users a prompt whose middle word opens the login screen through LoginSpan.
 * LoginSpan reads source and loginInfo when tapped to label the login request.
 */
package app.discover;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;

public final class CommentTailBinder extends me.drakeet.multitype.ItemViewBinder {
    /**
     * The no-arg constructor sets "" and leaves loginInfo null; the one taking login info sets
     * "dynamicSharePage".
     */
    String source;
    TrackLoginInfo loginInfo;

    static final class TailHolder extends RecyclerView.ViewHolder {
        TextView text;
        View leftLine;
        View rightLine;

        public TailHolder(@NonNull View view) {
            super(view);
            this.text = (TextView) view.findViewById(R.id.player_detail_comment_tail_text);
            this.leftLine = view.findViewById(R.id.player_detail_comment_left_line);
            this.rightLine = view.findViewById(R.id.player_detail_comment_right_line);
        }
    }

    public CommentTailBinder() {
        this.source = "";
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new TailHolder(layoutInflater.inflate(R.layout.player_detail_comment_tail_layout, viewGroup, false));
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        TailHolder tailHolder = (TailHolder) viewHolder;
        CommentMoreBean commentMoreBean = (CommentMoreBean) item;
        if (commentMoreBean.isShow()) {
            // Type 0 sets only visibility and text, leaving both side lines as an earlier bind of
            // this recycled holder left them.
            if (commentMoreBean.getType() == 0) {
                tailHolder.itemView.setVisibility(0);
                tailHolder.text.setText(commentMoreBean.getDescript());
                return;
            }
            tailHolder.itemView.setVisibility(0);
            if (!UserSession.isLoggedIn()) {
                SpannableString spannableString = new SpannableString("请 登录 查看评论详情");
                // Characters 2 to 4 cover the word between the two spaces; the login span and the
                // colour span use the same range.
                spannableString.setSpan(new LoginSpan(this, tailHolder), 2, 4, 17);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#25ACFF")), 2, 4, 33);
                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpan.
                tailHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
                tailHolder.text.setText(spannableString);
                // Both divider lines are hidden for the login prompt and shown again in the
                // logged-in branch.
                tailHolder.leftLine.setVisibility(4);
                tailHolder.rightLine.setVisibility(4);
                return;
            }
            tailHolder.text.setText(commentMoreBean.getDescript());
            tailHolder.leftLine.setVisibility(0);
            tailHolder.rightLine.setVisibility(0);
            return;
        }
        // INVISIBLE (4) hides the footer while keeping its height in the list.
        tailHolder.itemView.setVisibility(4);
    }

    public CommentTailBinder(TrackLoginInfo trackLoginInfo) {
        this.loginInfo = trackLoginInfo;
        this.source = "dynamicSharePage";
    }
}
