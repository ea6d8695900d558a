/*
 * Binds an author's works list: cover, title, play count, duration, a relative release time,
 * like/comment/share counts and a like button whose state comes from has_favor. Cover, comment and
 * share taps reach WorksListener through the static dispatch methods. A tap on the like area goes
 * through toggleLike, which asks the ThumbUpWidget to like or unlike and passes a LikeCallback or
 * UnlikeCallback. Those call applyLike or applyUnlike, which change the bean and refresh the whole
 * list so convert redraws from it; setUserId has to be called first for like taps to work.
 */
package app.activity.detail;

import android.text.TextUtils;
import android.widget.ImageView;

import app.adapter.ItemAdapter;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.lanvabex.activity.view.ThumbUpWidget;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class AuthorWorksAdapter extends ItemAdapter {
    /**
     * Parsed as a long on every like toggle; a null or non-numeric value makes toggleLike fail
     * inside its catch, so the tap has no effect.
     */
    private String userId;

    public interface WorksListener {
        void onItemClick(AuthorWorksBean.DataBean.ListBean worksItem);

        void onCommentClick(AuthorWorksBean.DataBean.ListBean worksItem);

        void onShareClick(AuthorWorksBean.DataBean.ListBean worksItem);
    }

    private WorksListener listener;

    public AuthorWorksAdapter(ArrayList list) {
        super(R.layout.item_author_works_list_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        AuthorWorksBean.DataBean.ListBean item = (AuthorWorksBean.DataBean.ListBean) o;
        GlideUtils.loadImage((ImageView) helper.getView(R.id.mIvVideoImg), item.getPic_url());
        helper.setText(R.id.mTvVideoName, item.getTitle());
        helper.setText(R.id.mTvPlayVolume, item.getPlay_pv());
        helper.setText(R.id.mTvDuration, item.getDuration());

        helper.setText(R.id.mTvReleaseTime, formatTime(item.getCreated()));

        // A count of exactly "0" is replaced by a fixed word; any other string, such as "12", is
        // shown as it is.
        if (TextUtils.equals(item.getPraise_count(), "0")) {
            helper.setText(R.id.mTvLikeCount, "点赞");
        } else {
            helper.setText(R.id.mTvLikeCount, item.getPraise_count());
        }

        if (TextUtils.equals(item.getComment_count(), "0")) {
            helper.setText(R.id.mTvCommentCount, "评论");
        } else {
            helper.setText(R.id.mTvCommentCount, item.getComment_count());
        }

        if (TextUtils.equals(item.getShare_count(), "0")) {
            helper.setText(R.id.mTvShareCount, "分享");
        } else {
            helper.setText(R.id.mTvShareCount, item.getShare_count());
        }

        ThumbUpWidget likeBtn = helper.getView(R.id.follow_item_like_tu);
        if (item.getHas_favor() == 0) {
            likeBtn.setUnliked();
        } else {
            likeBtn.setLiked();
        }

        helper.getView(R.id.mIvVideoImg).setOnClickListener(new WorkClickListener(0, this, item));

        helper.getView(R.id.mLlLikeContainer).setOnClickListener(new LikeClickListener(this, helper, item, 0));

        helper.getView(R.id.mLlCommentContainer).setOnClickListener(new CommentClickListener(0, this, item));

        helper.getView(R.id.mLLShareContainer).setOnClickListener(new ShareClickListener(0, this, item));
    }

    /**
     * Chooses like or unlike from the widget's current state, not from the bean, and passes the
     * work id and the parsed user id. Any exception, including a failed parse, is printed and the
     * tap is dropped.
     */
    public static void toggleLike(AuthorWorksAdapter adapter, BaseViewHolder
            helper, AuthorWorksBean.DataBean.ListBean dataBean) {
        try {
            ThumbUpWidget likeBtn = helper.getView(R.id.follow_item_like_tu);
            if (likeBtn.isLiked()) {
                likeBtn.startUnlike(dataBean.getId(), Long.parseLong(adapter.userId), new UnlikeCallback(adapter, dataBean));
            } else {
                likeBtn.startLike(dataBean.getId(), Long.parseLong(adapter.userId), new LikeCallback(adapter, dataBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success marks the bean liked and adds one to its count, e.g. "12" becomes "13"; if the
     * count is not a number the flag still changes and the count stays. notifyDataSetChanged
     * rebinds every row, so widget and label follow the bean; on failure nothing changes.
     */
    public static void applyLike(
            AuthorWorksAdapter adapter,
            AuthorWorksBean.DataBean.ListBean dataBean,
            boolean isSuccess) {
        if (isSuccess) {
            dataBean.setHas_favor(1);
            try {
                long tmp = Long.parseLong(dataBean.getPraise_count()) + 1;
                dataBean.setPraise_count(String.valueOf(tmp));
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of applyLike: on success clears the flag and subtracts one, so "1" becomes "0", which
     * convert then shows as the fixed word instead of a number.
     */
    public static void applyUnlike(
            AuthorWorksAdapter adapter,
            AuthorWorksBean.DataBean.ListBean dataBean,
            boolean isSuccess) {

        if (isSuccess) {
            dataBean.setHas_favor(0);
            try {
                long tmp = Long.parseLong(dataBean.getPraise_count()) - 1;
                dataBean.setPraise_count(String.valueOf(tmp));
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static void dispatchItemClick(
            AuthorWorksAdapter adapter,
            AuthorWorksBean.DataBean.ListBean item) {
        WorksListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public static void dispatchCommentClick(
            AuthorWorksAdapter adapter,
            AuthorWorksBean.DataBean.ListBean item) {
        WorksListener listener = adapter.listener;
        if (listener != null) {
            listener.onCommentClick(item);
        }
    }

    public static void dispatchShareClick(
            AuthorWorksAdapter adapter,
            AuthorWorksBean.DataBean.ListBean item) {
        WorksListener listener = adapter.listener;
        if (listener != null) {
            listener.onShareClick(item);
        }

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListener(WorksListener listener) {
        this.listener = listener;
    }

    /**
     * Picks a text by age: future times print in full date-time form, under a second a fixed word,
     * under a minute whole seconds (45,000 ms gives 45), under an hour whole minutes (150,000 ms
     * gives 2 by integer division).
     */
    private String formatTime(long time) {
        String delta_t = "";
        long relativeTime = System.currentTimeMillis() - time;
        if (relativeTime < 0) {
            delta_t = String.format("%tc", time);
        } else if (relativeTime < 1000) {
            delta_t = "刚刚";
        } else if (relativeTime < 60 * 1000) {
            delta_t = String.format(Locale.getDefault(),
                    "%d秒前", relativeTime / 1000);
        } else if (relativeTime < 60 * 60 * 1000) {
            delta_t = String.format(Locale.getDefault(),
                    "%d分钟前", relativeTime / (60 * 1000));
        } else {
            // Older items are compared with local midnight today: at or after it they show today
            // plus hh:mm, within the 24 hours before it yesterday plus hh:mm, else the yyyy-mm-dd
            // date. A post from 23:30 seen at 00:20 is only 50 minutes old, so it still takes the
            // minutes branch.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            long daytime = cal.getTimeInMillis();

            if (time >= daytime) {
                delta_t = String.format("今天%tR", time);
            } else if (time >= daytime - 24 * 60 * 60 * 1000) {
                delta_t = String.format("昨天%tR", time);
            } else {
                delta_t = String.format("%tF", time);
            }
        }
        return delta_t;
    }
}
