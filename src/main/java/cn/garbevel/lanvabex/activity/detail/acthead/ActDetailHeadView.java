/*
 * Header view for an activity detail page. On construction it inflates activity_detail_head into
 * itself and looks up its cover, title, author avatar, author, time, count and share views,
 * holding them only in constructor locals.
 */
package cn.garbevel.lanvabex.activity.detail.acthead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.activity.R;

public class ActDetailHeadView extends ConstraintLayout {

    public ActDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views as children of this
        // ConstraintLayout, which is why the findViewById calls below can reach them.
        inflate(context, R.layout.activity_detail_head, this);
        ImageView mIvBaseImage = (ImageView) findViewById(R.id.mIvBaseImage);
        TextView mIvTitle = (TextView) findViewById(R.id.mIvTitle);
        CardView mCvUserHead = (CardView) findViewById(R.id.cv_user_head);
        ImageView mIvUserHeader = (ImageView) findViewById(R.id.iv_user_header);
        TextView mTvAuthor = (TextView) findViewById(R.id.tv_author);
        TextView mTvActTime = (TextView) findViewById(R.id.tv_act_time);
        TextView mTvActNumber = (TextView) findViewById(R.id.tv_act_number);
        findViewById(R.id.ll_share);
    }
}
