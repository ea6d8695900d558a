/*
 * Shows a list of comments one at a time in a two-child ViewSwitcher, sliding each new comment up
 * from below. setComments stores the list and binds the first item into the visible child.
 * startAutoSwitch then drives a Handler loop: each step advances currentIndex, binds that item
 * into the hidden child through bindItem and switches to it, until the list runs out. currentIndex
 * is shared by the loop, the click listeners and bindItem. Clicks, list-end and near-end points
 * are posted as PlayerCommentSwitcherEventBean events on the "player_comment_switcher"
 * LiveEventBus channel.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.account.UserSession;
import app.draft.MiscUtils;
import app.home.util.EmojiSpanBuilder;
import statistics.report.StatisticsReporter;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentSwitcherEventBean;
import cn.garbevel.lanvabex.discover.bean.PlayerOutCommentBean;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerVerticalCommentSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    /**
     * Delay in milliseconds before each step. startAutoSwitch uses it for the first step and every
     * step uses it to queue the next one; setInterval replaces it.
     */
    private long interval = 5;//滚动间隔（毫秒）
    /**
     * Starts empty. setComments swaps in the caller's own list object rather than a copy, so later
     * edits to that list are seen by the next step.
     */
    private List<CommentParentBean.DataBean.CommentParentItem> commentItems = new ArrayList<>();
    /**
     * Passed to the statistics report on favor changes. It is set by setGroupId and also by
     * setStatParams.
     */
    private long groupId = 0;

    /**
     * Index of the item most recently bound. It is -1 before any binding and after a run reaches
     * the end, so the first step of the next run lands on 0.
     */
    private int currentIndex = -1;

    /**
     * When its getOutCommentIcon() is 1, bindItem shows rank badges on the first comments;
     * otherwise the badges stay hidden.
     */
    private PlayerOutCommentBean outComment;



//统计压点相关

    private long sourceId;
    /**
     * These values are only stored by setStatParams and handed unchanged to
     * StatisticsReporter.reportFavorEvent in addFavor and removeFavor.
     */
    private String statSource;
    private String statPage;
    private HashMap statExtra;
    private boolean statFlag;
    private String statTag;
    private String statRef;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view, normally the main thread, and handleMessage may touch views directly. Each step
     * message queues the next one after interval. The loop runs until stopAutoSwitch, the end of
     * the list or onDetachedFromWindow removes the queued message.
     */
    private Handler switchHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Code 33355 is one step of the loop. A null or empty list ends the run at
                    // once and tells listeners with event type 1.
                    case 33355:
                        if (commentItems == null || commentItems.size() == 0) {
                            LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(1));
                            //重置
                            currentIndex = -1;
                            //停止循环
                            stopAutoSwitch();
                        } else {
                            // The index is advanced first and then checked against the size, so
                            // the step past the last item becomes the end signal. With three items
                            // and a start at 0, steps move to 1 and then 2. The step that reaches
                            // 3 posts event 1, resets to -1 and stops instead of binding.
                            if (commentItems != null && commentItems.size() > 0 && currentIndex <= commentItems.size()) {
                                currentIndex++;
                                if (currentIndex >= commentItems.size()) {
                                    //重置
                                    LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(1));
                                    currentIndex = -1;
                                    //停止循环
                                    stopAutoSwitch();
                                    return;
                                }

                                //滚动评论
                                if (commentItems.size() > 10 && currentIndex == commentItems.size() - 3) {
                                    LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(2));
                                }

                                // getNextView returns the hidden child, so the item is drawn
                                // before it slides in and the visible child is not changed during
                                // the animation.
                                bindItem(getNextView());

                                // With only two children, showNext and showPrevious both display
                                // the other child, which is the one just bound. Both use the in
                                // and out animations set in the constructor.
                                if (currentIndex % 2 == 0) {
                                    showNext();
                                } else {
                                    showPrevious();
                                }

                            }

                            // Queues the next step. Removing message 33355 anywhere breaks this
                            // chain and ends the loop.
                            if (switchHandler != null) {
                                switchHandler.sendEmptyMessageDelayed(33355, interval);//再发一些延时消息，延迟消息执行时，刚好调用到这个handleMessage()方法
                            }

                        }
                        break;
                    // Code 55533 cancels queued steps, the same work stopAutoSwitch does, for code
                    // that sends it as a message.
                    case 55533:
                        if (switchHandler != null) {
                            switchHandler.removeMessages(33355);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Constructor used for layout inflation. setFactory makes ViewSwitcher call makeView for each
     * of its two children, so both children get the click listeners.
     */
    public PlayerVerticalCommentSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFactory(this);

        // Offsets are in pixels. The incoming child starts 800 px below and rises into place while
        // the outgoing one rises 800 px out of view, both over 800 ms and speeding up.
        TranslateAnimation in_animation = new TranslateAnimation(0, 0, 800, 0);
        in_animation.setDuration(800L);
        in_animation.setInterpolator(new AccelerateInterpolator());

        TranslateAnimation out_animation = new TranslateAnimation(0, 0, 0, -800);
        out_animation.setDuration(800L);
        out_animation.setInterpolator(new AccelerateInterpolator());

        setInAnimation(in_animation);
        setOutAnimation(out_animation);

    }

    @Override
    public View makeView() {
        // Inflated without a parent. bindItem casts the result to RelativeLayout, so the layout's
        // root must stay a RelativeLayout, or binding does nothing under its catch.
        View view = View.inflate(context, R.layout.player_list_vertical_comment_switcher, null);

        RelativeLayout rl_comment_out_favor_layout = view.findViewById(R.id.rl_comment_out_favor_layout);
        // A tap reports the item at currentIndex, which is the item bound into the child on screen
        // while the loop runs.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isFastDoubleClick()) {
                    return;
                }
                try {
                    // After a finished run currentIndex is -1. The lookup below then throws and
                    // the catch swallows it, so the tap posts nothing.
                    if (commentItems != null && commentItems.size() > 0 && currentIndex < commentItems.size()) {
                        CommentParentBean.DataBean.CommentParentItem item = commentItems.get(currentIndex % commentItems.size());
                        if (item != null) {
                            // Guide items (getGuide_comment() == 1) post event type 8 and real
                            // comments post type 5. Because currentIndex is below the size here,
                            // the modulo above picks the same item as currentIndex.
                            LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(item.getGuide_comment() == 1 ? 8 : 5, commentItems.get(currentIndex)));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // The favor area posts event type 9 with the item and checks currentIndex >= 0 itself.
        // bindItem hides this area for guide items, so it can only be tapped on real comments.
        rl_comment_out_favor_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isFastDoubleClick()) {
                    return;
                }
                if (commentItems != null && commentItems.size() > 0 && currentIndex >= 0 && currentIndex < commentItems.size()) {
                    CommentParentBean.DataBean.CommentParentItem item = commentItems.get(currentIndex % commentItems.size());
                    if (item != null) {
                        LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(9, commentItems.get(currentIndex)));
                    }
                }

            }
        });

        return view;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Queued steps are removed first, so repeated calls do not run two loops at once. The loop
     * resumes from currentIndex rather than resetting it; call setComments first for a fresh run.
     */
    public void startAutoSwitch() {
        if (switchHandler != null) {
            switchHandler.removeMessages(33355);
        }
        if (switchHandler != null) {
            switchHandler.sendEmptyMessageDelayed(33355, interval);
        }
    }

    public void stopAutoSwitch() {
        if (switchHandler != null) {
            switchHandler.removeMessages(33355);
        }
    }

    /**
     * Only moves the index. Nothing is redrawn, and the next step binds index + 1.
     */
    public void setIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Rebinds the visible child in place without animation and leaves any queued step as it is.
     */
    public void showItem(int index) {
        this.currentIndex = index;
        bindItem(getCurrentView());//更新view
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Resets to the first item and draws it into the visible child, but does not start or stop the
     * loop.
     */
    public void setComments(List<CommentParentBean.DataBean.CommentParentItem> items) {
        this.commentItems = items;
        this.currentIndex = 0;
        bindItem(getCurrentView());//更新view
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOutComment(PlayerOutCommentBean outComment) {
        this.outComment = outComment;
    }

    /**
     * Fills one child from the item at currentIndex. The two children are reused for different
     * items, so every branch sets each view's visibility, image and text, and nothing from the
     * previous item stays. An index at or past the size, or any lookup failure, leaves the view
     * unchanged.
     */
    private void bindItem(View itemView) {
        try {
            if (commentItems != null && commentItems.size() > 0 && currentIndex < commentItems.size()) {
                CommentParentBean.DataBean.CommentParentItem item = commentItems.get(currentIndex % commentItems.size());

                RelativeLayout rl_bottom_comment_root_layout = (RelativeLayout) itemView;

                if (rl_bottom_comment_root_layout != null && item != null) {
                    TextView user_detail_title = rl_bottom_comment_root_layout.findViewById(R.id.user_detail_title);
                    ImageView iv_user_image = rl_bottom_comment_root_layout.findViewById(R.id.iv_user_image);
                    ImageView iv_user_image_icon = rl_bottom_comment_root_layout.findViewById(R.id.iv_user_image_icon);
                    ImageView iv_user_image_bg = rl_bottom_comment_root_layout.findViewById(R.id.iv_user_image_bg);

                    RelativeLayout rl_comment_out_favor_layout = rl_bottom_comment_root_layout.findViewById(R.id.rl_comment_out_favor_layout);
                    ImageView comment_out_favor = rl_bottom_comment_root_layout.findViewById(R.id.comment_out_favor);
                    TextView comment_out_favor_count = rl_bottom_comment_root_layout.findViewById(R.id.comment_out_favor_count);

                    // Rank badges go to the first real comments. With no guide comment before
                    // them, indexes 0, 1 and 2 get the first, second and third badge and index 3
                    // gets none. A guide comment earlier in the list moves each badge one index
                    // later: in [guide, real, real, real], indexes 1, 2 and 3 get first, second
                    // and third. Guide items never get a badge.
                    if (outComment != null && outComment.getOutCommentIcon() == 1) {
                        iv_user_image_icon.setVisibility(View.VISIBLE);
                        iv_user_image_bg.setVisibility(View.VISIBLE);
                        // Index 0 needs no hasGuideBefore check because no item comes before it.
                        if (currentIndex == 0 && item.getGuide_comment() != 1) {
                            iv_user_image_icon.setImageResource(R.drawable.player_comment_out_face_first);
                            iv_user_image_bg.setImageResource(R.drawable.shape_circle_comment_out_face_first_bg);
                        } else if (currentIndex == 1 && item.getGuide_comment() != 1) {
                            if (hasGuideBefore(1)) {
                                iv_user_image_icon.setImageResource(R.drawable.player_comment_out_face_first);
                                iv_user_image_bg.setImageResource(R.drawable.shape_circle_comment_out_face_first_bg);
                            } else {
                                iv_user_image_icon.setImageResource(R.drawable.player_comment_out_face_second);
                                iv_user_image_bg.setImageResource(R.drawable.shape_circle_comment_out_face_second_bg);
                            }
                        } else if (currentIndex == 2 && item.getGuide_comment() != 1) {
                            if (hasGuideBefore(2)) {
                                iv_user_image_icon.setImageResource(R.drawable.player_comment_out_face_second);
                                iv_user_image_bg.setImageResource(R.drawable.shape_circle_comment_out_face_second_bg);
                            } else {
                                iv_user_image_icon.setImageResource(R.drawable.player_comment_out_face_three);
                                iv_user_image_bg.setImageResource(R.drawable.shape_circle_comment_out_face_three_bg);
                            }
                        } else if (currentIndex == 3 && item.getGuide_comment() != 1) {
                            if (hasGuideBefore(3)) {
                                iv_user_image_icon.setImageResource(R.drawable.player_comment_out_face_three);
                                iv_user_image_bg.setImageResource(R.drawable.shape_circle_comment_out_face_three_bg);
                            } else {
                                iv_user_image_icon.setVisibility(View.GONE);
                                iv_user_image_bg.setVisibility(View.GONE);
                            }
                        } else {
                            iv_user_image_icon.setVisibility(View.GONE);
                            iv_user_image_bg.setVisibility(View.GONE);
                        }
                    } else {
                        iv_user_image_icon.setVisibility(View.GONE);
                        iv_user_image_bg.setVisibility(View.GONE);
                    }

                    //点赞
                    if (item.getFavor() != null) {
                        // A total of 0 hides the count. The long total is cast to int before
                        // formatting.
                        comment_out_favor_count.setVisibility(item.getFavor().getTotal() == 0 ? View.GONE : View.VISIBLE);
                        comment_out_favor_count.setText(MiscUtils.formatTenThousands((int) item.getFavor().getTotal()));
                        if (item.getFavor().getHas_favor() == 1) {
                            comment_out_favor.setSelected(true);
                        } else {
                            comment_out_favor.setSelected(false);
                        }
                    } else {
                        // Without favor data the child would keep the previous item's favor state,
                        // so it is reset to a hidden 0 and unselected.
                        comment_out_favor_count.setText("0");
                        comment_out_favor_count.setVisibility(View.GONE);
                        comment_out_favor.setSelected(false);
                    }

                    rl_comment_out_favor_layout.setVisibility(item.getGuide_comment() == 1 ? View.GONE : View.VISIBLE);

                    // Guide items show the signed-in user's avatar, or a default face when nobody
                    // is signed in, with the bare text and no favor area. Real comments show the
                    // author's avatar and "nick:text".
                    if (item.getGuide_comment() == 1) {//假
                        if (UserSession.isLoggedIn() && UserSession.getUser() != null) {
                            GlideUtils.loadCircleImage(iv_user_image, UserSession.getUser().getHurl());
                        } else {
                            GlideUtils.loadCircleImage(iv_user_image, R.drawable.player_comment_out_face_default);
                        }
                        user_detail_title.setText(EmojiSpanBuilder.buildEmojiSpannable(user_detail_title, item.getTxt()));
                    } else {//真
                        GlideUtils.loadCircleImage(iv_user_image, item.getUser().getHurl());
                        user_detail_title.setText(EmojiSpanBuilder.buildEmojiSpannable(user_detail_title, item.getUser().getNick() + ":" + item.getTxt()));
                    }
                }

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 先前是否引导出现过
     */

    public boolean hasGuideBefore(int index) {
        // Returns whether any item at positions 0 to index - 1 is a guide comment. Indexes outside
        // the list give false, and index 0 gives false because the loop does not run. For [real,
        // guide, real], hasGuideBefore(2) is true and hasGuideBefore(1) is false.
        boolean has = false;
        if (index < 0 || commentItems == null || index > commentItems.size() - 1) {
            return has;
        }
        for (int i = 0; i < index; i++) {
            if (commentItems.get(i).getGuide_comment() == 1) {
                has = true;
                break;
            }
        }

        return has;
    }


    //增加点赞
    public void addFavor(CommentParentBean.DataBean.CommentParentItem orgItem) {
        // Applies a favor to orgItem and to the visible child. The caller must pass the item shown
        // in that child, because the method does not check it. If the icon is already selected the
        // method returns before the report, so a second call neither counts nor reports again.
        try {
            RelativeLayout rl_bottom_comment_root_layout = (RelativeLayout) getCurrentView();

            if (rl_bottom_comment_root_layout != null && orgItem != null && orgItem.getFavor() != null) {
                ImageView imageView = (ImageView) rl_bottom_comment_root_layout.findViewById(R.id.comment_out_favor);
                TextView textView = (TextView) rl_bottom_comment_root_layout.findViewById(R.id.comment_out_favor_count);
                if (imageView.isSelected()) {
                    return;
                }
                imageView.setSelected(true);

                long favor = orgItem.getFavor().getTotal();

                // The item itself is updated, so a later rebind keeps the new state. For example,
                // a total of 9 becomes 10 with has_favor set to 1.
                favor++;
                orgItem.getFavor().setHas_favor(1);
                orgItem.getFavor().setTotal(favor);
                textView.setText(MiscUtils.formatTenThousands((int) favor));
                textView.setVisibility(favor > 0 ? View.VISIBLE : View.GONE);
            }
            // Sent whenever the early return was not taken, even if the view or the favor data was
            // missing. A null orgItem throws here and the exception is swallowed.
            StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", sourceId, groupId, statSource, statPage, statExtra, statFlag, true, orgItem.getId(), statTag, statRef);
        } catch (Exception ignored) {
        }
    }

    //减少点赞
    public void removeFavor(CommentParentBean.DataBean.CommentParentItem orgItem) {

        // Mirror of addFavor: an unselected icon returns without reporting. Once past that check
        // the icon is deselected, but the stored total and the text change only while the
        // decrement stays non-negative, so a total of 0 is left at 0 rather than -1.
        try {
            RelativeLayout rl_bottom_comment_root_layout = (RelativeLayout) getCurrentView();

            if (rl_bottom_comment_root_layout != null && orgItem != null && orgItem.getFavor() != null) {

                ImageView imageView = (ImageView) rl_bottom_comment_root_layout.findViewById(R.id.comment_out_favor);
                TextView textView = (TextView) rl_bottom_comment_root_layout.findViewById(R.id.comment_out_favor_count);
                if (!imageView.isSelected()) {
                    return;
                }
                imageView.setSelected(false);

                long favor = orgItem.getFavor().getTotal();

                favor -= 1;
                if (favor >= 0) {
                    orgItem.getFavor().setHas_favor(0);
                    orgItem.getFavor().setTotal(favor);
                    textView.setText(MiscUtils.formatTenThousands((int) favor));
                    textView.setVisibility(favor > 0 ? View.VISIBLE : View.GONE);
                }
            }
            StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", sourceId, groupId, statSource, statPage, statExtra, statFlag, false, orgItem.getId(), statTag, statRef);
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping every queued message on detach stops the loop from binding views of a detached
        // switcher; a later startAutoSwitch starts it again.
        if (switchHandler != null) {
            switchHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Stored only for the favor reports. groupId here overwrites any value from setGroupId, and
     * whichever of the two runs last wins.
     */
    public void setStatParams(long sourceId, long groupId, String statSource, String statPage, HashMap statExtra, boolean statFlag, String statTag, String statRef) {

        this.sourceId = sourceId;
        this.groupId = groupId;
        this.statSource = statSource;
        this.statPage = statPage;
        this.statExtra = statExtra;
        this.statFlag = statFlag;
        this.statTag = statTag;
        this.statRef = statRef;
    }
}
