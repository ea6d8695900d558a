/*
 * Draws a selection overlay for one clip on the editing timeline, with a left and a right trim
 * handle and a duration label. ACTION_DOWN sorts the touch into left handle, right handle or body
 * by screen position, and only handle touches claim the gesture. ACTION_MOVE turns each finger
 * delta into a width change, caps it with the four space limits and snaps to the playhead within
 * 30 px. Near a screen edge it hands off to a 50 ms Handler loop. ACTION_UP stops that loop,
 * finishes the trim on the owning timeline, which it reaches through the listener cast to
 * TimelineSpanCallback, seeks and reports the duration change. setListener, setHandleWidth and the
 * space setters must be called before a drag.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.video.edit.bean.BaseUIVideoClip;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.util.EditorSession;
import app.video.editor.core.edit.controller.EditController;
import video.editor.app.core.report.ReportTracker;

import com.meicam.sdk.NvsVideoClip;

public class MYEditorTimelineSpanView extends RelativeLayout {

    private Context context;
    /**
     * Pixel distances from the clip's start (left) and end (right) to the playhead, taken at
     * ACTION_DOWN and used only for snapping; -1 until the first touch.
     */
    private int leftOffset = -1;
    private int rightOffset = -1;

    /**
     * Screen midpoint, computed once at init; a handle crossing it sets edgeReached.
     */
    private int halfScreenWidth;

    public boolean isEdgeReached() {
        return edgeReached;
    }

    /**
     * Returns the screen x of the right handle's left edge, since getLocationOnScreen reports the
     * top-left corner.
     */
    public int getRightHandleX() {
        int[] location = new int[2];
        rightHandle.getLocationOnScreen(location);
        return location[0];
    }

    private SpanListener listener;

    public void setListener(SpanListener listener) {
        this.listener = listener;
    }

    public BaseUIClip getClip() {
        return this.clip;
    }

    private BaseUIClip clip;
    private ImageView leftHandle;
    private ImageView rightHandle;
    /**
     * Pixel width of each handle's hit zone; updateSpan also adds it twice to the span width. At 0
     * a touch counts as a handle only when it lands strictly outside the handles.
     */
    private int handleWidth;

    public void setHandleWidth(int handleWidth) {
        this.handleWidth = handleWidth;
    }

    /**
     * Part of the view hit by the current gesture, set on ACTION_DOWN and reset to HANDLE_CONTENT
     * on ACTION_UP.
     */
    private int handleType;

    /**
     * 触摸的是左右手柄耶
     */
    private static final int HANDLE_LEFT = 22;
    /**
     * The three values are only compared with each other, so any distinct ints work.
     */
    private static final int HANDLE_CONTENT = 23;
    private static final int HANDLE_RIGHT = 24;

    /**
     * Caps on a single move step, not on the running total: leftMax limits a rightward left-handle
     * step, leftMin a leftward one, and likewise for the right handle. A value of 0 blocks that
     * direction completely through canMoveLeftHandle/canMoveRightHandle.
     */
    private int leftMinSpace = 0;
    private int leftMaxSpace = 0;
    private int rightMinSpace = 0;
    private int rightMaxSpace = 0;

    /**
     * The clip is stored before initView so the label can be computed from it.
     */
    public MYEditorTimelineSpanView(Context context, BaseUIClip clip) {
        super(context);
        this.clip = clip;
        initView(context);
    }

    /**
     * Leaves clip null, so the label starts empty and getClip returns null.
     */
    public MYEditorTimelineSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private TextView timeText;
    private LinearLayout speedLayout;

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.video_editor_timeline_span_view_layout, this);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Captured once; a later change in screen width is not picked up.
        halfScreenWidth = ScreenUtils.getScreenWidth(this.context) / 2;

        leftHandle = (ImageView) findViewById(R.id.editor_timeline_view_left_handle);
        rightHandle = (ImageView) findViewById(R.id.editor_timeline_view_right_handle);
        timeText = (TextView) findViewById(R.id.tv_editor_timeline_time_text);
        TextView speedText = (TextView) findViewById(R.id.tv_editor_timeline_speed_text);

        // The label and the speed layout get the same rounded half-black background.
        timeText.setBackground(AvatarBindingAdapter.createRoundedBackground(-1, -1, getResources().getDimensionPixelOffset(R.dimen.dp2), getResources().getColor(R.color.black_half)));
        speedLayout = (LinearLayout) findViewById(R.id.layout_editor_timeline_speed);
        speedLayout.setBackground(AvatarBindingAdapter.createRoundedBackground(-1, -1, getResources().getDimensionPixelOffset(R.dimen.dp2), getResources().getColor(R.color.black_half)));

        // Shown length is the trimmed range divided by playback speed for video clips: for
        // example, a range of 4,000,000 at speed 2.0 shows 2,000,000.
        long duration = clip == null ? 0 : clip.getTrimOut() - clip.getTrimIn();
        if (clip instanceof BaseUIVideoClip) {
            double speed = ((BaseUIVideoClip)clip).getSpeed();
            duration = (long) (duration / speed);
        }

        timeText.setText(clip == null ? "" : ClipListUtil.formatDuration(duration));
        // The speed layout starts hidden whatever the clip type.
        speedLayout.setVisibility(GONE);

        if (clip != null) {
            if ("image".equals(clip.getType())) {
                speedLayout.setVisibility(GONE);
            }
        }
    }

    public void hideSpeedLayout() {
        speedLayout.setVisibility(GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Width change since ACTION_DOWN, recomputed on each handled move and compared with
     * leftOffset/rightOffset for snapping.
     */
    private int lastOffset = -1;

    /**
     * Set once when an edge first comes within 30 px of the playhead and cleared only when a later
     * move leaves that window; while either is set, moves shorter than 30 px are ignored.
     */
    private boolean leftSnapped = false, rightSnapped = false;

    public void setLeftMinSpace(int leftMinSpace) {
        this.leftMinSpace = leftMinSpace;
    }

    public void setLeftMaxSpace(int leftMaxSpace) {
        this.leftMaxSpace = leftMaxSpace;
    }

    public void setRightMinSpace(int rightMinSpace) {
        this.rightMinSpace = rightMinSpace;
    }

    public void setRightMaxSpace(int rightMaxSpace) {
        this.rightMaxSpace = rightMaxSpace;
    }

    /**
     * Return value of onTouchEvent; it is false for body touches, so ACTION_DOWN returns false and
     * the view gets no further events from that gesture.
     */
    private boolean touchConsumed;

    /**
     * Raw x of the last handled event, so each move's offset is a per-event delta rather than the
     * total since the press.
     */
    private float touchDownX;
    /**
     * Width at ACTION_DOWN, the base for lastOffset.
     */
    private float startWidth;
    // 按下时的当前播放位置
    private long downPosition = -1;

    private boolean edgeReached;   // 手柄是否到了屏幕中央

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        if (eventAction == MotionEvent.ACTION_DOWN) {
            downPosition = EditController.getInstance().getCurrentPosition();
            // The clip's end on the timeline is inPoint + trimOut - trimIn. For example, inPoint
            // 1,000,000 with trim 0..3,000,000 ends at 4,000,000, and a playhead at 2,500,000
            // gives rightOffset = pixels(-1,500,000), a negative value that matches a shrinking
            // width.
            leftOffset = EditorSession.timeToPixels(downPosition - this.clip.getInPoint());
            rightOffset = EditorSession.timeToPixels(downPosition - (this.clip.getTrimOut() + clip.getInPoint() - clip.getTrimIn()));

            touchConsumed = false;
            touchDownX = (int) event.getRawX();
            startWidth = getWidth();

            int x = (int)event.getRawX();
            int y = (int)event.getRawY();
            int[] a = new int[2];
            leftHandle.getLocationOnScreen(a);
            int[] a2 = new int[2];
            rightHandle.getLocationOnScreen(a2);

            // Left wins if x is less than handleWidth past the left handle's left edge. Otherwise
            // right wins if x is past the point handleWidth before the right handle's left edge.
            // For example, with handleWidth 40 and the left handle at 100, x = 130 selects the
            // left handle.
            if (x - a[0] < handleWidth) {
                handleType = HANDLE_LEFT;
            } else if (a2[0] - x < handleWidth) {
                handleType = HANDLE_RIGHT;
            } else {
                handleType = HANDLE_CONTENT;
            }

            // Handle drags claim the gesture and stop the parent scroll container from stealing
            // it.
            if (handleType != HANDLE_CONTENT) {
                touchConsumed = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }

            if (listener != null && handleType == HANDLE_LEFT) {
                int[] location = new int[2];
                leftHandle.getLocationOnScreen(location);

                // Tells the callback how far the left handle sits inside the 10 px screen margin:
                // x = 4 gives 6, and anything at or beyond 10 gives 0.
                if (location[0] < 10) {
                    ((TimelineSpanCallback) listener).onLeftHandlePressed(10 - location[0]);
                } else {
                    ((TimelineSpanCallback) listener).onLeftHandlePressed(0);
                }
            }

            if (listener != null) {
                // Right-handle press marks the timeline as dragging, records the duration before
                // trimming for the report and snapshots the thumbnail clips. With no max-duration
                // entry for the clip it only signals onTrimStart. Otherwise it widens
                // spanContainer by the pixel width of that max duration and redraws the selected
                // thumbnail at the current scroll offset.
                if (handleType == HANDLE_RIGHT) {
                    MYEditorTimeLine timeLine = ((TimelineSpanCallback) listener).timeLine;
                    timeLine.handleDragging = true;
                    timeLine.durationBeforeTrim = timeLine.timeline.getDuration();
                    timeLine.rightHandleDragged = true;
                    timeLine.thumbnailClips = timeLine.sequenceView.getThumbnailClips();
                    NvsVideoClip videoClip = timeLine.getSelectedClip();
                    if (timeLine.clipMaxDurations[timeLine.selectedIndex] == null) {
                        if (timeLine.trimListener != null) {
                            timeLine.trimListener.onTrimStart(timeLine.selectedIndex, false);
                        }
                    } else {
                        MultiThumbnailSequenceView.ThumbnailClip thumbnailClip = (MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex);
                        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) timeLine.spanContainer.getLayoutParams();
                        containerParams.width += timeLine.durationToWidth(timeLine.clipMaxDurations[timeLine.selectedIndex].longValue());
                        timeLine.spanContainer.setLayoutParams(containerParams);
                        timeLine.updateThumbnail(timeLine.getScrollOffset(), videoClip, thumbnailClip);
                    }
                }
            }
        } else if (eventAction == MotionEvent.ACTION_MOVE) {
            int offset = (int) (event.getRawX() - touchDownX);
            if (leftSnapped || rightSnapped) {
                // 任一边已吸附，且移动范围不大于30，就不再处理移动了
                if (Math.abs(offset) < 30) {
                    // Returning here also skips the touchDownX update, so small moves pile up
                    // against the last handled position until they pass 30 px.
                    return false;
                }
            }

            // Labelled block; break handleMove jumps straight to the touchDownX update, skipping
            // any resize while an auto-scroll loop owns the movement.
            handleMove:
            if (handleType == HANDLE_LEFT) {
                // A zero offset fails the check, so a move with no horizontal change does nothing.
                if (canMoveLeftHandle(offset)) {
                    // Dragging the left handle right shrinks the width, so this is how far the
                    // left edge has moved right since the press.
                    lastOffset = (int) (startWidth - getWidth());

                    // 处理左手柄自动吸附到当前播放位置（差值30以内）
                    if (offset != 0 && lastOffset != 0) {
                        // Within ±30 px of the playhead the step is replaced by the remaining gap,
                        // signed by drag direction, only on the first entry. For example,
                        // leftOffset 200, lastOffset 180 and a +5 drag make diff 20, so the step
                        // becomes +20.
                        int diff = leftOffset - lastOffset;
                        if (-30 < diff && diff < 30) {
                            if (!leftSnapped) {  // 没吸附过
                                leftSnapped = true;
                                offset = offset < 0 ? -Math.abs(diff) : Math.abs(diff);
                            }
                        } else {
                            leftSnapped = false;
                        }
                    }

                    // Caps the step, for example offset 20 with leftMaxSpace 15 becomes 15.
                    if (offset > 0 && offset > leftMaxSpace) {
                        offset = leftMaxSpace;
                    } else if (offset < 0 && -offset > leftMinSpace) {
                        offset = -leftMinSpace;
                    }

                    // Recomputed on every handled move, so it only reflects the current step.
                    edgeReached = false;

                    if (offset > 0) {    // 右移，停掉自动移动
                        autoScrollHandler.removeCallbacksAndMessages(null);
                    } else if (offset < 0) {
                        // A leftward move while the left loop is pending leaves the resizing to
                        // the loop.
                        if (autoScrollHandler.hasMessages(MSG_AUTO_MOVE_LEFT)) {
                            break handleMove;
                        }
                    }

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                    int[] location = new int[2];
                    leftHandle.getLocationOnScreen(location);
                    // Set when the handle's right side would reach or pass the screen midpoint
                    // after this step.
                    if (downPosition != -1 && location[0] + offset + handleWidth >= halfScreenWidth) {
                        edgeReached = true;
                    }

                    if (offset > 0) {   // 右移
                        // Shrinking by the step keeps the right edge fixed while the left edge
                        // moves in; the callback gets the same offset.
                        params.width -= offset;
                        setLayoutParams(params);
                        if (listener != null) {
                            ((TimelineSpanCallback) listener).onLeftHandleMove(false, false, offset, false, edgeReached, 0, false);
                        }
                    } else if (offset < 0) {
                        // The handle would stay at least 10 px from the screen's left edge. The
                        // width grows only once edgeReached is set; before that only the callback
                        // is told of the step.
                        if (location[0] - 10 + offset >= 0) {
                            if (edgeReached) {  // 达到屏幕中央了
                                params.width -= offset;
                                setLayoutParams(params);
                            }
                            if (listener != null) {
                                ((TimelineSpanCallback) listener).onLeftHandleMove(false, false, offset, false, edgeReached, 0, false);
                            }
                        } else {    // 左边界
                            // The step would cross the 10 px margin. If the handle is still
                            // outside it, the callback moves it exactly to the margin (x = 25
                            // gives -15) and the loop starts; if it is already inside, only the
                            // loop starts. The hasMessages check keeps a single loop running.
                            if (location[0] >= 10) {
                                int tmp = -location[0] + 10;
                                if (listener != null) {
                                    ((TimelineSpanCallback) listener).onLeftHandleMove(false, false, tmp, false, edgeReached, 0, false);
                                }
                                if (!autoScrollHandler.hasMessages(MSG_AUTO_MOVE_LEFT)) {
                                    autoScrollHandler.sendEmptyMessage(MSG_AUTO_MOVE_LEFT);
                                }
                            } else {
                                if (!autoScrollHandler.hasMessages(MSG_AUTO_MOVE_LEFT)) {
                                    autoScrollHandler.sendEmptyMessage(MSG_AUTO_MOVE_LEFT);
                                }
                            }
                        }
                    }
                }
            } else if (handleType == HANDLE_RIGHT){
                if (canMoveRightHandle(offset)) {
                    // Growth of the width since the press, which equals how far the right edge has
                    // moved.
                    lastOffset = (int) (getWidth() - startWidth);

                    // 处理右手柄自动吸附到当前播放位置（差值30以内）
                    if (offset != 0 && lastOffset != 0) {
                        // Same one-time ±30 px snap as the left handle, against rightOffset.
                        int diff = rightOffset - lastOffset;
                        if (-30 < diff && diff < 30) {
                            if (!rightSnapped) {
                                rightSnapped = true;
                                offset = offset < 0 ? -Math.abs(diff) : Math.abs(diff);
                            }
                        } else {
                            rightSnapped = false;
                        }
                    }

                    if (offset > 0 && offset > rightMaxSpace) {
                        offset = rightMaxSpace;
                    } else if (offset < 0 && -offset > rightMinSpace) {
                        offset = -rightMinSpace;
                    }

                    int[] location = new int[2];
                    edgeReached = false;
                    rightHandle.getLocationOnScreen(location);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

                    // A leftward step cancels any auto-scroll; a rightward step while the right
                    // loop is pending is left to the loop.
                    if (offset < 0) {    // 左移，停掉自动移动
                        autoScrollHandler.removeCallbacksAndMessages(null);
                    } else if (offset > 0) {
                        if (autoScrollHandler.hasMessages(MSG_AUTO_MOVE_RIGHT)) {
                            break handleMove;
                        }
                    }

                    // Set when the right handle's left edge would reach or pass left of the screen
                    // midpoint.
                    if (downPosition != -1 && location[0] + offset <= halfScreenWidth) {
                        edgeReached = true;
                    }

                    // While the handle plus a 10 px margin still fits on screen the width simply
                    // changes. Past that, shrinking still resizes, but growth scrolls the content
                    // through scrollSpan and starts the right loop.
                    if (location[0] + 10 + handleWidth + offset < ScreenUtils.getScreenWidth(context)) {
                        params.width += offset;
                        setLayoutParams(params);
                        if (listener != null) {
                            ((TimelineSpanCallback) listener).onRightHandleMove(false, false, offset, edgeReached, false, false);
                        }
                    } else {
                        if (offset < 0) {
                            params.width += offset;
                            setLayoutParams(params);
                            if (listener != null) {
                                ((TimelineSpanCallback) listener).onRightHandleMove(false, false, offset, edgeReached, false, false);
                            }
                        } else {
                            scrollSpan(offset, false);
                            if (!autoScrollHandler.hasMessages(MSG_AUTO_MOVE_RIGHT)) {
                                autoScrollHandler.sendEmptyMessage(MSG_AUTO_MOVE_RIGHT);
                            }
                        }
                    }
                }
            }

            // Only reached after a handled move or a break, which keeps the next offset relative
            // to this event.
            touchDownX = event.getRawX();
        } else if (eventAction == MotionEvent.ACTION_UP){
            // Ending the gesture stops both loops and lets the parent intercept touches again.
            autoScrollHandler.removeCallbacksAndMessages(null);

            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            if (listener != null) {
                String sign = "";
                // Left-trim finish: clears the drag state, removes the extra width added to the
                // container and refreshes spans. trimming stays true while the trim listener is
                // notified.
                if (handleType == HANDLE_LEFT) {
                    MYEditorTimeLine timeLine = ((TimelineSpanCallback) listener).timeLine;
                    timeLine.handleDragging = false;
                    if (timeLine.selectedIndex >= 0) {
                        timeLine.sequenceView.setDragging(false);
                        if (timeLine.extraWidth > 0) {
                            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) timeLine.spanContainer.getLayoutParams();
                            containerParams.width -= timeLine.extraWidth;
                            timeLine.spanContainer.setLayoutParams(containerParams);
                        }
                        timeLine.refreshSpans();
                        timeLine.trimming = true;
                        if (timeLine.trimListener != null) {
                            long seekPosition;
                            long endPosition;
                            // With a clip before the selected one, the seek goes to the selected
                            // clip's start; with none it goes to 0. Both paths use the selected
                            // clip's end as endPosition.
                            if (timeLine.selectedIndex - 1 >= 0 && timeLine.selectedIndex - 1 < timeLine.thumbnailClips.size()) {
                                endPosition = ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).endPosition;
                                seekPosition = ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).startPosition;
                            } else {
                                seekPosition = 0L;
                                endPosition = ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).endPosition;
                            }
                            timeLine.seekTimeline(seekPosition);
                            // Video type 1 reports the clip's trimOut; every other type reports
                            // its trimIn.
                            if (timeLine.getSelectedClip().getVideoType() == 1) {
                                timeLine.trimListener.onTrimEnd(timeLine.selectedIndex, true, ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).trimOut, endPosition);
                            } else {
                                timeLine.trimListener.onTrimEnd(timeLine.selectedIndex, true, ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).trimIn, endPosition);
                            }
                            timeLine.finishLeftTrim();
                            timeLine.trimming = false;
                            if (timeLine.wasPlaying) {
                                timeLine.trimListener.resumePlay(false);
                            }
                        }
                        timeLine.wasPlaying = false;
                        timeLine.durationAfterTrim = timeLine.timeline.getDuration();
                        long diff = timeLine.durationAfterTrim - timeLine.durationBeforeTrim;
                        // The duration change is sent as a whole-unit magnitude: -2,500,000 /
                        // 1,000,000 truncates to -2, reported as "2".
                        ReportTracker.reportTrim(diff >= 0L ? "" : sign, String.valueOf(Math.abs(diff / 1000000L)), timeLine.reportSource);
                    }
                } else if (handleType == HANDLE_RIGHT) {
                    // Right-trim finish, the same pattern as the left, except that spans are
                    // refreshed after the listener is notified, not before.
                    MYEditorTimeLine timeLine = ((TimelineSpanCallback) listener).timeLine;
                    if (timeLine.selectedIndex >= 0) {
                        timeLine.trimming = true;
                        timeLine.handleDragging = false;
                        if (timeLine.trimListener != null) {
                            // Seeks 10 units before the next clip's start, or before the selected
                            // clip's end if it is last: a next clip at 5,000,000 gives 4,999,990.
                            long position = (timeLine.selectedIndex >= 0 && timeLine.selectedIndex + 1 < timeLine.thumbnailClips.size()
                                    ? ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex + 1)).startPosition
                                    : ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).endPosition) - 10L;
                            timeLine.seekTimeline(position);
                            // Keeps the reported trimOut below the clip's max duration by clamping
                            // it to max - 1.
                            if (((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).trimOut > timeLine.clipMaxDurations[timeLine.selectedIndex]) {
                                ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).trimOut = timeLine.clipMaxDurations[timeLine.selectedIndex] - 1L;
                            }
                            timeLine.trimListener.onTrimEnd(timeLine.selectedIndex, false, ((MultiThumbnailSequenceView.ThumbnailClip) timeLine.thumbnailClips.get(timeLine.selectedIndex)).trimOut, position);
                            if (timeLine.wasPlaying) {
                                timeLine.trimListener.resumePlay(true);
                            }
                        }
                        timeLine.refreshSpans();
                        timeLine.finishRightTrim();
                        timeLine.wasPlaying = false;
                        timeLine.durationAfterTrim = timeLine.timeline.getDuration();
                        long diff = timeLine.durationAfterTrim - timeLine.durationBeforeTrim;
                        ReportTracker.reportTrim(diff >= 0L ? "" : sign, String.valueOf(Math.abs(diff / 1000000L)), timeLine.reportSource);
                    }
                }
            }

            // Reset so that a following gesture does not inherit the handle from this one.
            handleType = HANDLE_CONTENT;
        }

        return touchConsumed;
    }

    /**
     * A direction is allowed only while its space limit is positive; offset 0 is never a move.
     */
    private boolean canMoveLeftHandle(int offset) {
        if (offset > 0) {
            return leftMaxSpace > 0;
        } else if (offset < 0) {
            return leftMinSpace > 0;
        }
        return false;
    }

    private boolean canMoveRightHandle(int offset) {
        if (offset > 0) {
            return rightMaxSpace > 0;
        } else if (offset < 0) {
            return rightMinSpace > 0;
        }
        return false;
    }

    // 手柄拖到屏幕边缘后，每50ms自动继续移动一次
    Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The left loop grows the span 10 px leftward per tick and the right loop scrolls 10
            // px rightward, each rescheduling itself after 50 ms. Both stop only through
            // removeCallbacksAndMessages: on ACTION_UP, on a reverse drag, or when a canMove check
            // fails.
            if (msg.what == MSG_AUTO_MOVE_LEFT) {
                xLog.e("MYEditorTimelineSpanView", ">>>>>>>>onLeftHandMove4444");
                autoMoveLeftHandle(-10, true);
                sendEmptyMessageDelayed(MSG_AUTO_MOVE_LEFT, 50);
            } else if (msg.what == MSG_AUTO_MOVE_RIGHT) {
                xLog.e("MYEditorTimelineSpanView", ">>>>>>>>onLeftHandMove6666");
                scrollSpan(10, true);
                sendEmptyMessageDelayed(MSG_AUTO_MOVE_RIGHT, 50);
            }
        }
    };

    /**
     * A negative offset widens the span, for example -10 adds 10 px after capping by leftMinSpace.
     * The callback's fourth argument is true here, unlike in manual moves.
     */
    private void autoMoveLeftHandle(int offset, boolean needTest) {
        if (needTest && !canMoveLeftHandle(offset)) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        } else {
            if (offset > 0 && offset > leftMaxSpace) {
                offset = leftMaxSpace;
            } else if (offset < 0 && -offset > leftMinSpace) {
                offset = -leftMinSpace;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.width -= offset;
            setLayoutParams(params);
            if (listener != null) {
                ((TimelineSpanCallback) listener).onLeftHandleMove(false, false, offset, true, false, 0, false);
            }
        }
    }

    /**
     * Grows the span and scrolls both the track and thumbnail scroll views by the same offset, so
     * the right handle keeps its screen position while the content beneath it advances. The scroll
     * happens before the new width is applied.
     */
    private void scrollSpan(int offset, boolean needTest) {
        if (needTest) {
            if (!canMoveRightHandle(offset)) {
                autoScrollHandler.removeCallbacksAndMessages(null);
                return;
            }
        }

        if (offset > 0 && offset > rightMaxSpace) {
            offset = rightMaxSpace;
        } else if (offset < 0 && -offset > rightMinSpace) {
            offset = -rightMinSpace;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width += offset;

        if (listener != null) {
            TimelineSpanCallback callback = (TimelineSpanCallback) listener;
            callback.timeLine.trackScrollView.scrollBy(offset, 0);
            callback.timeLine.sequenceScrollView.scrollBy(offset, 0);
        }

        setLayoutParams(params);
        if (listener != null) {
            ((TimelineSpanCallback) listener).onRightHandleMove(false, false, offset, edgeReached, true, false);
        }
    }

    /**
     * Empty marker type; every use casts it to TimelineSpanCallback, so any other implementation
     * throws ClassCastException.
     */
    public interface SpanListener {
    }

    public void updateSpan(int left, int right) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(left, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Width is the gap plus both handles: left 100, right 400 and handleWidth 20 give width
        // 340 at margin 100, replacing the width passed to the constructor.
        params.width = handleWidth * 2 + (right - left);
        params.setMargins(left, 0, 0, 0);
        setLayoutParams(params);

        // Needs a non-null clip. The division by the double speed truncates back to long through
        // the compound assignment.
        long duration = clip.getTrimOut() - clip.getTrimIn();
        double speed = clip.getSpeed();
        duration /= speed;
        setTimeText(duration);
    }

    public void setTimeTextVisible(boolean visible) {
        timeText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTimeText(long duration) {
        timeText.setText(ClipListUtil.formatTime(duration));
    }

    /**
     * Message codes for autoScrollHandler; they only need to differ from each other.
     */
    private static final int MSG_AUTO_MOVE_LEFT = 544;
    private static final int MSG_AUTO_MOVE_RIGHT = 545;
}
