/*
 * Lets the user pick a start and end time within the current clip of the editing activity, using a
 * horizontal strip of thumbnails above a RangeSeekBar. Clips up to 180000 ms fit in one view.
 * Longer clips get a bar spanning 180000 ms and a scrollable strip, and the scroll offset becomes
 * viewportStartMs, which is added to the bar's values to give times in the whole clip. The scroll
 * listener and the bar listener both update startPositionMs and endPositionMs and pass them to the
 * TrimCallback, which also pauses, resumes and seeks playback. initSeekBar rebuilds the bar from
 * the media's saved state on entry and each time the fragment is shown again, and cancel or back
 * can restore that saved range after a confirmation dialog.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.VideoEditActivity;
import cn.garbevel.lanvabex.produce.adapter.ThumbAdapter;
import cn.garbevel.lanvabex.produce.presenter.ThumbPresenter;
import cn.garbevel.lanvabex.produce.stats.ClickTracker;
import cn.garbevel.lanvabex.produce.widget.ThumbSpacingDecoration;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.RangeSeekBar;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.bonree.agent.android.engine.external.Instrumented;
import com.bonree.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Instrumented
public class VideoEditSliceFragment extends BaseFragment implements ThumbPresenter.ThumbView, View.OnClickListener {

    /**
     * Horizontal inset in px on each side of the thumbnail list; the viewport width, the thumbnail
     * width and the play marker's left margin are all measured from it.
     */
    private static final int SIDE_PADDING = (int) ListUtils.dp2px(2 * 24); // 缩略图列表左右padding

    static {
        ListUtils.dp2px(20);
    }

    RecyclerView mThumbRecyclerView; // 缩略图列表
    LinearLayout mSeekBarLayout;
    TextView mSelectTimeTv; // 已选取时长
    ImageView mPosIv; // 中间线指示标
    ImageView mIvCancel;
    ImageView mIvOk;
    ConstraintLayout view;

    private ConstraintLayout.LayoutParams posLayoutParams; // 标志layoutParams参数;

    private RangeSeekBar rangeSeekBar; // 截取控件
    private long totalDurationMs; // 总时长 ms
    /**
     * Selected start and end in ms within the whole clip; for long clips each is a bar value plus
     * viewportStartMs.
     */
    private long startPositionMs;
    private long endPositionMs;
    /**
     * Range read from the media when the bar was last built; confirming a discard hands it back to
     * the callback.
     */
    private long originalStartMs;
    private long originalEndMs;

    private int thumbCount; // 不超过3分钟 10张缩略图, 否则按时长比例增加

    private int lastScrollX; // 上次滑动偏移

    /**
     * Set and cleared by the scroll listener; a bar touch-down pauses playback only while it is
     * true.
     */
    private boolean userDragging;

    /**
     * False while initSeekBar rebuilds the bar; the scroll listener ignores every event until it
     * is true again.
     */
    private boolean ready;

    /**
     * Left value of the bar: read from the media's saved scroll_x, replaced by the bar's minimum
     * on every bar change, and used as the seek target on OK.
     */
    private long scrollXOffset;

    private int thumbWidth, thumbHeight; // 缩略图尺寸

    // 超过3分钟的视频按视口截取
    private long viewportStartMs; // 视口起始点
    private float msPerPixel; // 每px 占时间 ms
    private final int viewportWidth = ListUtils.getScreenSize().x - SIDE_PADDING * 2; // 视口宽度
    private boolean longVideo; // true: 超过3分钟
    private int touchSlop;

    private TrimCallback callback; // 回调
    private VideoEditActivity activity;
    /**
     * Set by any scroll state change or bar change and cleared when the fragment is shown again;
     * it decides whether leaving asks for confirmation.
     */
    private boolean modified;
    private ConfirmDialog exitDialog;
    private FetchDraftData.DraftData.MediaBean media;

    /**
     * Start of the current editing session, used for the duration reports.
     */
    private long enterTimeMs;
    private ThumbAdapter thumbAdapter;
    private List<String> thumbUrls = new ArrayList<>(); // 缩略图list
    private ThumbPresenter presenter;
    /**
     * Next thumbnail slot that onThumbLoaded fills; it only ever grows.
     */
    private int thumbFillIndex;

    public VideoEditSliceFragment() {

    }

    /**
     * The callback may be null, as the no-arg constructor leaves it, and every use checks for
     * that.
     */
    public VideoEditSliceFragment(TrimCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_edit_slice;
    }

    @Override
    protected void initViews() {
        // The root takes focus so its key listener receives the back key; on key up, back is
        // consumed and routed to confirmExit.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {//这是监听返回键
                        confirmExit();
                        return true;
                    }
                }
                return false;
            }
        });
        mIvCancel.setOnClickListener(this);
        mIvOk.setOnClickListener(this);
        posLayoutParams = (ConstraintLayout.LayoutParams) mPosIv.getLayoutParams();

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // A tenth of the viewport, so ten thumbnails span it, less any remainder of the integer
        // division; e.g. a 1000 px viewport gives 100 px thumbnails.
        thumbWidth = (ListUtils.getScreenSize().x - SIDE_PADDING * 2) / 10;
        thumbHeight = Objects.requireNonNull(getContext()).getResources().getDimensionPixelSize(R.dimen.seek_bar_thumb_height);

        // Created here because initData and the thumbnail callbacks use it.
        presenter = new ThumbPresenter(getActivity(), this, draftData);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on presenter having been created in initViews; the host must be a
        // VideoEditActivity or the cast throws.
        activity = (VideoEditActivity) getActivity();
        SystemBarUtils.setStatusBarTransparent(activity, false);
        media = activity.getCurrentMedia(); // 当前片段ui状态
        presenter.setMedia(media);
        long du = media.getDu();
        // With no positive stored duration the presenter supplies it; otherwise the stored one is
        // passed to the presenter.
        if (du <= 0) {
            totalDurationMs = presenter.getDuration();
        } else {
            totalDurationMs = du;
            presenter.setDuration(totalDurationMs);
        }
        // Up to 180000 ms the clip gets ten thumbnails; beyond that it gets ten per 180000 ms,
        // truncated, e.g. 270000 ms gives 1.0*270000/180000*10 = 15.
        if (totalDurationMs <= 180000) {
            longVideo = false;
            thumbCount = 10; // 10缩略图
        } else {
            longVideo = true;
            thumbCount = (int) (1.0f * totalDurationMs / 180000 * 10);
        }
        mThumbRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mThumbRecyclerView.addItemDecoration(new ThumbSpacingDecoration(SIDE_PADDING, thumbCount));
        // Fills the list with thumbCount entries before any thumbnail arrives, so the slots can
        // later be replaced by index.
        for (int i = 0; i < thumbCount; i++) {
            thumbUrls.add("");
        }
        thumbAdapter = new ThumbAdapter(getContext(), thumbWidth, thumbHeight, thumbUrls);
        mThumbRecyclerView.setAdapter(thumbAdapter);
        mThumbRecyclerView.addOnScrollListener(scrollListener);

        // The viewport shows 180000 ms for long clips and the whole clip otherwise; e.g. 180000 ms
        // over a 900 px viewport gives 200 ms per px.
        if (longVideo) {
            msPerPixel = 1.0f * 180000 / viewportWidth;
        } else {
            msPerPixel = 1.0f * totalDurationMs / viewportWidth;
        }
        initSeekBar();
    }

    /**
     * Rebuilds the bar from the current media's saved bmt, emt and scroll_x, and records these as
     * the session's original range and start time.
     */
    private void initSeekBar() {
        enterTimeMs = System.currentTimeMillis();

        media = activity.getCurrentMedia(); // 当前片段ui状态
        scrollXOffset = media.getScroll_x();
        originalStartMs = startPositionMs = media.getBmt();
        originalEndMs = endPositionMs = media.getEmt();
        Log.d("VideoEditSliceFragment", "mStartPositionMs===>>" + startPositionMs);
        Log.d("VideoEditSliceFragment", "mEndPositionMs===>>" + endPositionMs);
        // Scroll callbacks are ignored until the new bar is attached, so they never read values
        // from the removed bar.
        ready = false;
        mSeekBarLayout.removeAllViews();
        // For long clips the bar covers one 180000 ms window and holds the selection relative to
        // it, from scrollXOffset to scrollXOffset plus the saved length; e.g. bmt 200000, emt
        // 230000 and scroll_x 20000 give 20000 to 50000.
        if (longVideo) {
            rangeSeekBar = new RangeSeekBar(getContext(), 0L, 180000L);
            // A non-negative start and a positive end count as a saved range; otherwise the full
            // window, or the whole clip, is selected and the fields are set to match.
            if (media != null && startPositionMs >= 0 && endPositionMs > 0) {
                rangeSeekBar.setSelectedMinValue(scrollXOffset);
                rangeSeekBar.setSelectedMaxValue((int) (endPositionMs - startPositionMs + scrollXOffset));

                // 计算起始点偏移距离
                int offsetScrollX = (int) (startPositionMs - scrollXOffset - msPerPixel * SIDE_PADDING);
                // 计算滑动位置
                int result = (int) (offsetScrollX / 18000);
                // offsetScrollX is the saved start minus the bar offset and the time span of the
                // padding; dividing it by 18000 truncates to an item index (e.g. 40000 gives 2),
                // and that item is then aligned to the list's left edge.
                if (result != -1) {
                    mThumbRecyclerView.scrollToPosition(result);
                    ((LinearLayoutManager) mThumbRecyclerView.getLayoutManager()).scrollToPositionWithOffset(result, 0);
                }
            } else {
                rangeSeekBar.setSelectedMinValue(0L);
                rangeSeekBar.setSelectedMaxValue(180000L);
                startPositionMs = 0;
                endPositionMs = 180000;
            }
        } else {
            // Short clips use absolute times on a bar spanning the whole clip.
            rangeSeekBar = new RangeSeekBar(getContext(), 0L, totalDurationMs);
            if (media != null && startPositionMs >= 0 && endPositionMs > 0) {
                rangeSeekBar.setSelectedMinValue(startPositionMs);
                rangeSeekBar.setSelectedMaxValue(endPositionMs);
            } else {
                rangeSeekBar.setSelectedMinValue(0L);
                rangeSeekBar.setSelectedMaxValue(totalDurationMs);
                startPositionMs = 0;
                endPositionMs = totalDurationMs;
            }
        }
        rangeSeekBar.setMinInterval(1000L);

        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeListener);
        mSeekBarLayout.addView(rangeSeekBar);
        ready = true;
        updateSelectedTime();
    }

    /**
     * Turns list scrolling into a shift of the selected window and reports the range once
     * scrolling stops.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any state change, even a return to idle, counts as a modification.
            modified = true;
            if (ready) {
                // When the list comes to rest the current range is applied; while it settles after
                // a fling, playback is paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userDragging = false;
                    if (callback != null) {
                        callback.applyRange(startPositionMs, endPositionMs);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    userDragging = true;
                    if (callback != null && userDragging) {
                        callback.pausePlayback();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // itemOffset approximates the horizontal scroll in px from the first visible item's
            // index, width and left edge, assuming equal widths; e.g. item 3, 100 px wide, with
            // left -40 gives 300 + 40 = 340.
            if (ready) {
                //计算recyclerView滚动距离
                MyLinearLayoutManager linearLayoutManager = ((MyLinearLayoutManager) mThumbRecyclerView.getLayoutManager());
                //获取第一个可见view的位置
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //获取第一个可见view
                View item = linearLayoutManager.findViewByPosition(firstItemPosition);
                //第一个可见的view的偏移量
                int itemOffset = firstItemPosition * item.getWidth() - item.getLeft();
                userDragging = false;
                // Changes smaller than the touch slop since the last handled offset are dropped,
                // and lastScrollX moves only when a change is handled.
                if (Math.abs(lastScrollX - itemOffset) < touchSlop) {
                    return; // 滑动小于 touchSlop 不处理
                } else {
                    // The code treats -SIDE_PADDING as the list resting at its start, where the
                    // bar values already are clip times.
                    if (itemOffset == -SIDE_PADDING) {
                        viewportStartMs = 0; // 在左边起始位置
                        startPositionMs = rangeSeekBar.getSelectedMinValue();
                        endPositionMs = rangeSeekBar.getSelectedMaxValue();
                        updateSelectedTime();
                    } else {
                        if (callback != null) {
                            callback.pausePlayback();
                        }
                        // Pixels scrolled past the start, times msPerPixel, give the window start
                        // (e.g. 50 px at 200 ms per px is 10000 ms), which is then added to both
                        // bar values.
                        viewportStartMs = (long) (msPerPixel * (itemOffset + SIDE_PADDING));

                        startPositionMs = rangeSeekBar.getSelectedMinValue() + viewportStartMs;
                        endPositionMs = rangeSeekBar.getSelectedMaxValue() + viewportStartMs;
                        // While the list still moves only the fields change; the range is applied
                        // and the label refreshed once the state is idle, and the idle state
                        // callback applies it too.
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (callback != null) {
                                callback.applyRange(startPositionMs, endPositionMs);
                            }
                            updateSelectedTime();
                        }
                    }
                    lastScrollX = itemOffset;
                }
            }
        }
    };

    /**
     * Bar values are relative to the window, so viewportStartMs is added to get clip times; the
     * label is refreshed on every event, whatever the action.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            modified = true;
            scrollXOffset = minValue;
            startPositionMs = minValue + viewportStartMs;
            endPositionMs = maxValue + viewportStartMs;

            updateSelectedTime();
            // Down pauses only while userDragging is set, move hides the play marker, and up
            // applies the range and reports the drag.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (callback != null && userDragging) {
                        callback.pausePlayback();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mPosIv.getVisibility() == View.VISIBLE) {
                        mPosIv.setVisibility(View.GONE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (callback != null) {
                        callback.applyRange(startPositionMs, endPositionMs);
                    }
                    ClickTracker.reportSeekBarDrag();
                    break;
            }
        }
    };

    /**
     * Shows whole seconds, truncated; a 5999 ms selection shows 5.
     */
    private void updateSelectedTime() {
        mSelectTimeTv.setText("已选取" + ((endPositionMs - startPositionMs) / 1000) + "秒");
    }

    /**
     * With changes it asks first and, on confirmation, restores the original range and resumes;
     * without changes it only reports and resumes. The dialog is built once and reused, and its
     * confirm action reads callback when pressed.
     */
    private void confirmExit() {
        if (modified) {
            if (exitDialog == null) {
                exitDialog = new ConfirmDialog(mContext, "提示", "是否放弃修改截取？");
                exitDialog.setNegativeButton("取消");
                exitDialog.setPositiveButton("确定", v -> {
                    exitDialog.dismiss();
                    if (callback != null) {
                        callback.applyRange(originalStartMs, originalEndMs);
                        callback.resumePlayback();
                        ClickTracker.reportDuration(System.currentTimeMillis() - enterTimeMs);
                    }
                });
            }
            exitDialog.show();
        } else {
            ClickTracker.reportDuration(System.currentTimeMillis() - enterTimeMs);
            if (callback != null) {
                callback.resumePlayback();
            }
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, VideoEditSliceFragment.class);
        if (v.getId() == R.id.iv_cancel) {
            // 修改以及取消恢复原始区间
            confirmExit();
            ClickTracker.reportClick("cancel");
        } else if (v.getId() == R.id.iv_ok) {
            if (callback != null) {
                callback.applyRange(startPositionMs, endPositionMs);
                callback.seekTo((int) scrollXOffset);
                callback.resumePlayback();
            }
            ClickTracker.reportClick("save");
            ClickTracker.reportDuration(System.currentTimeMillis() - enterTimeMs);
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Detaches the scroll listener, releases the presenter and drops the callback, so later events
     * do not reach the host.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mThumbRecyclerView != null) {
            mThumbRecyclerView.removeOnScrollListener(scrollListener);
        }
        if (presenter != null) {
            presenter.release();
        }
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * @param hidden true 不显示 false 显示 回掉
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each re-show starts a new session: the modified flag is cleared and the bar is rebuilt
        // from the activity's current media.
        if (!hidden) {
            modified = false; // 显示时重置修改状态
            initSeekBar();
        }
    }

    /**
     * Host side of the trimmer: the fragment pauses and resumes playback, applies ranges in ms and
     * seeks, and checks for null before each call.
     */
    public interface TrimCallback {
        void pausePlayback();

        void resumePlayback();

        /**
         * 以毫秒为单位
         *
         * @param startTime 开始时间点
         * @param endTime   结束时间点
         */
        void applyRange(long startTime, long endTime);

        /**
         * Receives the bar's left value, passed when OK is pressed.
         */
        void seekTo(int timeMs);
    }

    /**
     * Thumbnails are requested only once the presenter reports the video ready, thumbCount of
     * them.
     */
    @Override
    public void onVideoPrepared() {
        presenter.loadThumbs(thumbCount);
    }

    @Override
    public void onThumbsLoaded(List<String> thumbUrls) {
        // Replaces all entries at once with the delivered list, whose length may differ from
        // thumbCount.
        if (thumbAdapter != null) {
            // 默认参数替换成新的外链
            this.thumbUrls.clear();
            this.thumbUrls.addAll(thumbUrls);

            thumbAdapter.notifyDataSetChanged();
            for (String s : thumbUrls) {
                Log.e("VideoEditSliceFragment", ">>>>>Thumb:" + s);
            }
        }
    }

    /**
     * Places the play marker: the position is turned into a bar value, clamped to the selection
     * and divided by msPerPixel; e.g. 30000 ms at 200 ms per px sits 150 px right of the padding.
     */
    public void updatePlayPosition(int position) {
        int seekPos = position;
        if (longVideo) {
            // For long clips, subtracting start minus scrollXOffset moves a clip time onto the
            // bar's scale.
            seekPos = (int) (seekPos - (startPositionMs - scrollXOffset));
        }
        if (longVideo) {
            if (seekPos < scrollXOffset) {
                seekPos = (int) scrollXOffset;
            }
        } else {
            if (seekPos < startPositionMs) {
                seekPos = (int) startPositionMs;
            }
        }
        mPosIv.setVisibility(View.VISIBLE);
        if (longVideo) {
            if (seekPos > endPositionMs - (startPositionMs - scrollXOffset)) {
                seekPos = (int) (endPositionMs - (startPositionMs - scrollXOffset));
            }
        } else {
            // A non-positive end counts as no range, so the clip length is the upper limit.
            if (endPositionMs > 0) {
                if (seekPos > endPositionMs) {
                    seekPos = (int) endPositionMs;
                }
            } else {
                if (seekPos > totalDurationMs) {
                    seekPos = (int) totalDurationMs;
                }
            }
        }
        posLayoutParams.leftMargin = (int) (seekPos * 1.0f / msPerPixel + SIDE_PADDING);
        mPosIv.setLayoutParams(posLayoutParams);
    }

    @Override
    public void onThumbLoaded(String thumbUrls) {
        // Fills slots one at a time in arrival order; null or empty results are skipped without
        // using a slot.
        if (thumbAdapter != null && !TextUtils.isEmpty(thumbUrls)) {
            // 默认参数替换成新的外链
            this.thumbUrls.set(thumbFillIndex, thumbUrls);
            thumbAdapter.notifyItemChanged(thumbFillIndex);
            thumbFillIndex++;
        }
    }
}
