/*
 * Lets the user cut a time range out of a video, using a horizontal strip of thumbnails with a
 * RangeSeekBar2 laid over it. initData works out the duration, the thumbnail count and the
 * milliseconds per pixel, and fills the list with empty placeholders; initSeekBar then restores
 * the stored range from the activity's media bean, and runs again each time the fragment is shown.
 * For videos longer than LONG_SELECT_DURATION the bar spans a fixed 180000 ms window, and
 * scrolling the strip shifts that window, so the chosen start and end are the bar values plus
 * mScrollOffsetMs. Changes go out through OnSliceThumbListener, and thumbnails arrive through the
 * ThumbCallback methods after onVideoPrepared.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.SliceThumbAdapter;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.lanvabex.album.materialedit.ui.activity.VideoEditActivity;
import cn.garbevel.lanvabex.album.mvp.presenter.VideoThumbPresenter;
import cn.garbevel.lanvabex.album.stat.VideoEditStat;
import cn.garbevel.lanvabex.album.ui.widget.RangeSeekBar2;
import cn.garbevel.lanvabex.album.ui.widget.ThumbItemDecoration;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 视频剪切
 */

public class VideoEditSliceFragment extends BaseFragment implements VideoThumbPresenter.ThumbCallback, View.OnClickListener {
    private static final String TAG = "VideoEditSliceFragment";
    /**
     * Horizontal inset on each side of the bar and the strip; all the pixel-to-time math adds or
     * subtracts it.
     */
    private static final int EDGE_PADDING = (int) ScreenUtils.dp2px(48.0F);

    // 长视频可选取的最大时长
    private static final long LONG_SELECT_DURATION = 180000L;

    // 长视频每张缩略图对应的时长
    private static final long LONG_THUMB_DURATION = 18000L;

    static {
        ScreenUtils.dp2px(20.0F);
    }

    @BindView(R.id.video_edit_slice_tv)
    TextView mSelectTimeTv;

    @BindView(R.id.video_edit_slice_rv)
    RecyclerView mThumbRecyclerView;

    @BindView(R.id.video_edit_pos_iv)
    ImageView mPosIv;

    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    @BindView(R.id.iv_ok)
    ImageView mIvOk;

    @BindView(R.id.view)
    ConstraintLayout view;


    @BindView(R.id.ll_seek_bar_container)
    LinearLayout mSeekBarLayout;
    private VideoEditActivity mEditActivity;
    private FetchDraftData.DraftData.MediaBean mMediaBean;

    // 原视频的总时长
    private long mDuration;

    // 进入时的起点时间
    private long mOriginStart;

    private long mStartPositionMs;
    private long mEndPositionMs;

    // 进入时的终点时间
    private long mOriginEnd;

    /**
     * Time covered by how far the strip has been scrolled; it is added to the bar's values to get
     * absolute times, and it is zero when the strip is unscrolled.
     */
    private long mScrollOffsetMs;
    /**
     * Strip scroll position last acted on, used to skip changes smaller than the touch slop.
     */
    private int mLastScrollX;
    /**
     * Milliseconds per bar pixel; for example, a 792 px bar over a 180000 ms window gives about
     * 227.3 ms per pixel.
     */
    private float mMsPerPixel;

    /**
     * Computed at construction from the screen width; with a 1080 px screen and a 144 px inset
     * this is 1080 - 288 = 792 px.
     */
    private final int mSeekBarWidth = ScreenUtils.getScreenSize().x - EDGE_PADDING * 2;
    /**
     * True when the duration exceeds LONG_SELECT_DURATION, which switches the bar to a scrolling
     * window.
     */
    private boolean mIsLongVideo;

    // 缩略图的个数
    private int mThumbCount;

    // 缩略图的宽度
    private int mThumbWidth;

    // 缩略图的高度
    private int mThumbHeight;
    private int mTouchSlop;

    // 拖动条是否已初始化完成
    private boolean mSeekBarReady;

    private ConstraintLayout.LayoutParams mPosLayoutParams;
    private VideoThumbPresenter mPresenter;
    // 拖动条选取的起点时间
    private long mScrollX;
    private SliceThumbAdapter mThumbAdapter;
    private List<String> mThumbList = new ArrayList<>();
    private RangeSeekBar2 mRangeSeekBar;
    /**
     * Next placeholder slot that onThumbLoaded fills; it advances only for non-empty thumbnails.
     */
    private int mThumbIndex;

    /**
     * Set in initSeekBar and used to report how long the user stayed when leaving.
     */
    private long mEnterTime;

    /**
     * Host callbacks; the start and end passed to onRangeChanged are absolute times in the source
     * video, in milliseconds.
     */
    public interface OnSliceThumbListener {
        // 选取的时间段改变
        void onRangeChanged(long start, long end);

        // 保存拖动条的起点
        void onScrollXChanged(int scrollX);

        // 退出剪切页面
        void onClose();

        // 暂停预览
        void pausePreview();
    }

    /**
     * Null after the no-argument constructor or after onDestroy, so every call through it is
     * guarded.
     */
    private OnSliceThumbListener mListener;

    public VideoEditSliceFragment(OnSliceThumbListener listener) {
        mListener = listener;
    }

    public VideoEditSliceFragment() {
    }

    /**
     * Turns scrolling of the strip into a moved selection window, and ignores scrolls while
     * mSeekBarReady is false, which initSeekBar keeps so while it rebuilds the bar.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any scroll state change counts as an edit, so cancelling then asks for confirmation.
            VideoEditSliceFragment.this.mModified = true;
            if (mSeekBarReady) {
                // Idle reports the final range once; settling means a fling, so preview playback
                // is paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsFling = false;
                    notifyRangeChanged();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mIsFling = true;
                    pauseIfFling();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!mSeekBarReady) {
                return;
            }
            LinearLayoutManager mLayoutManager = ((MyLinearLayoutManager) mThumbRecyclerView.getLayoutManager());
            // 滑动位置
            int pos = mLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = mLayoutManager.findViewByPosition(pos);
            int itemWidth = firstVisibleChildView.getWidth();
            // Pixel scroll distance of the strip, taking all items as equal in width: for example,
            // item 2 of width 79 with left -10 gives 2*79+10 = 168.
            int source = (pos) * itemWidth - firstVisibleChildView.getLeft();
            mIsFling = false;
            if (Math.abs(mLastScrollX - source) < mTouchSlop) {
                // 如果滑动距离，小于最短距离
                return;
            }
            // The code treats -EDGE_PADDING as the unscrolled strip, where the offset is zero and
            // the bar values are already absolute.
            if (source == -EDGE_PADDING) {
                mScrollOffsetMs = 0;
                mStartPositionMs = mRangeSeekBar.getSelectedMinValue();
                mEndPositionMs = mRangeSeekBar.getSelectedMaxValue();
                updateSelectTime();
            } else {
                // Scrolled case: for example, source 56 with a 144 px inset and 227.3 ms per pixel
                // gives an offset of 200 * 227.3 ≈ 45454 ms, added to both bar values.
                if (VideoEditSliceFragment.this.mListener != null) {
                    VideoEditSliceFragment.this.mListener.pausePreview();
                }
                // 滑动左边白色框意味的时间
                mScrollOffsetMs = (long) (mMsPerPixel * (source + EDGE_PADDING));
                // 更新左标记的时间起点
                mStartPositionMs = mRangeSeekBar.getSelectedMinValue() + mScrollOffsetMs;
                // The end moves by the same offset, so the selected length stays equal to the
                // bar's span.
                mEndPositionMs = mRangeSeekBar.getSelectedMaxValue() + mScrollOffsetMs;
                // While the scroll continues only the fields change; the listener and the label
                // are updated here only if the strip is already idle, and otherwise
                // onScrollStateChanged reports once it stops.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止，主页面刷新
                    notifyRangeChanged();
                    updateSelectTime();
                }
            }
            // Recorded only after a change passes the slop test, so small jitters add up until
            // they exceed it.
            mLastScrollX = source;
        }
    };

    /**
     * Converts bar movement to absolute times by adding the current strip offset. The label
     * updates on every event, playback pauses on press while a fling is flagged, the range is
     * reported on release, and the position marker hides while dragging.
     */
    private final RangeSeekBar2.OnRangeSeekBarChangeListener mRangeChangeListener = new RangeSeekBar2.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar2 bar, long minValue, long maxValue, int action, boolean left, RangeSeekBar2.Thumb pressedThumb) {
            VideoEditSliceFragment.this.mModified = true;
            // The bar's own left value, kept apart from the offset so onClick can save it and
            // initSeekBar can restore it.
            mScrollX = minValue;
            mStartPositionMs = minValue + mScrollOffsetMs;
            mEndPositionMs = maxValue + mScrollOffsetMs;
            updateSelectTime();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    pauseIfFling();
                    break;
                case MotionEvent.ACTION_UP:
                    notifyRangeChanged();
                    VideoEditStat.sliceAdjusted();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mPosIv.getVisibility() == View.VISIBLE) {
                        mPosIv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    private boolean mModified;
    private boolean mIsFling;
    private ConfirmDialog mGiveUpDialog;

    private void notifyRangeChanged() {
        if (mListener != null) {
            mListener.onRangeChanged(mStartPositionMs, mEndPositionMs);
        }
    }

    /**
     * Pauses the preview only while the strip is flinging.
     */
    private void pauseIfFling() {
        if (mListener != null && mIsFling) {
            mListener.pausePreview();
        }
    }

    /**
     * Rebuilds the bar from the bean's stored start, end and bar position, replacing any earlier
     * bar in the container; mMsPerPixel and mIsLongVideo must already be set, which initData does
     * before calling it.
     */
    private void initSeekBar() {
        mEnterTime = System.currentTimeMillis();
        mMediaBean = mEditActivity.getMediaBean();
        mScrollX = mMediaBean.getScroll_x();
        mStartPositionMs = mOriginStart = mMediaBean.getBmt();
        mEndPositionMs = mOriginEnd = mMediaBean.getEmt();
        Log.d(TAG, "mStartPositionMs===>>" + mStartPositionMs);
        Log.d(TAG, "mEndPositionMs===>>" + mEndPositionMs);
        mSeekBarReady = false;
        mSeekBarLayout.removeAllViews();
        if (mIsLongVideo) {
            mRangeSeekBar = new RangeSeekBar2(getContext(), 0L, LONG_SELECT_DURATION);
            // A negative start or a non-positive end is treated as no stored range, and the whole
            // window is selected.
            if (mMediaBean == null || mStartPositionMs < 0 || mEndPositionMs <= 0) {
                mRangeSeekBar.setSelectedMinValue(0L);
                mRangeSeekBar.setSelectedMaxValue(LONG_SELECT_DURATION);
                mStartPositionMs = 0L;
                mEndPositionMs = LONG_SELECT_DURATION;
            } else {
                mRangeSeekBar.setSelectedMinValue(mScrollX);
                // The bar max keeps the stored length: for example, start 60000, end 90000 and
                // scroll 10000 give a bar from 10000 to 40000.
                mRangeSeekBar.setSelectedMaxValue((int) (mEndPositionMs - mStartPositionMs + mScrollX));
                // 滚动到起点所在的缩略图
                int position = (int) ((int) (mStartPositionMs - mScrollX - (EDGE_PADDING * mMsPerPixel)) / LONG_THUMB_DURATION);
                if (position != -1) {
                    mThumbRecyclerView.scrollToPosition(position);
                    ((LinearLayoutManager) mThumbRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        } else {
            // Short videos: the bar spans the whole duration and stored times map onto it
            // directly, with no strip offset.
            mRangeSeekBar = new RangeSeekBar2(getContext(), 0L, mDuration);
            if (mMediaBean == null || mStartPositionMs < 0 || mEndPositionMs <= 0) {
                mRangeSeekBar.setSelectedMinValue(0L);
                mRangeSeekBar.setSelectedMaxValue(mDuration);
                mStartPositionMs = 0L;
                mEndPositionMs = mDuration;
            } else {
                mRangeSeekBar.setSelectedMinValue(mStartPositionMs);
                mRangeSeekBar.setSelectedMaxValue(mEndPositionMs);
            }
        }
        // Sets a 1000 ms minimum cut and asks for values while dragging, so the label follows the
        // thumbs.
        mRangeSeekBar.setMinCutTime(1000L);
        mRangeSeekBar.setNotifyWhileDragging(true);
        mRangeSeekBar.setOnRangeSeekBarChangeListener(mRangeChangeListener);
        mSeekBarLayout.addView(mRangeSeekBar);
        // Set only once the bar is in place, so the scroll listener starts reacting from here.
        mSeekBarReady = true;
        updateSelectTime();
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectTime() {
        // Whole seconds by integer division: 15999 ms shows as 15.
        mSelectTimeTv.setText("已选取" + (mEndPositionMs - mStartPositionMs) / 1000 + "秒");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videoedit_slice_layout;
    }

    @Override
    protected void initView() {
        // The root takes focus so its key listener gets the back key, which cancels on key
        // release.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                //监听到返回按钮点击事件
                if(i == KeyEvent.KEYCODE_BACK) {// 按下的是BACK
                    handleCancel();
                    return true;
                }
            }
            return false;
        });
        mIvCancel.setOnClickListener(this);
        mIvOk.setOnClickListener(this);
        mPosLayoutParams = (ConstraintLayout.LayoutParams) mPosIv.getLayoutParams();
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // One tenth of the bar width, so ten thumbnails span the bar exactly for short videos.
        mThumbWidth = (ScreenUtils.getScreenSize().x - (EDGE_PADDING * 2)) / 10;
        mThumbHeight = Objects.requireNonNull(getContext()).getResources().getDimensionPixelSize(R.dimen.video_slice_height);
        mPresenter = new VideoThumbPresenter(getActivity(), this, mLifecycleProvider);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mEditActivity = (VideoEditActivity) getActivity();
        SystemBarUtils.setStatusBarTransparent(mEditActivity, false);
        mMediaBean = mEditActivity.getMediaBean();
        mPresenter.setMedia(mMediaBean);
        // A non-positive duration in the bean falls back to the presenter's value; otherwise the
        // bean's value is passed to the presenter.
        long du = mMediaBean.getDu();
        if (du <= 0) {
            mDuration = mPresenter.getDuration();
        } else {
            mDuration = du;
            mPresenter.setDuration(mDuration);
        }
        if (mDuration <= LONG_SELECT_DURATION) {
            mIsLongVideo = false;
            mThumbCount = 10;
        } else {
            mIsLongVideo = true;
            // Ten thumbnails per 180000 ms: for example, 360000 ms gives 20.
            mThumbCount = (int) (mDuration * 1.0f / LONG_SELECT_DURATION * 10);
        }
        mThumbRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mThumbRecyclerView.addItemDecoration(new ThumbItemDecoration(EDGE_PADDING, mThumbCount));
        // Empty placeholders give the adapter one slot per thumbnail before any are extracted.
        for (int i = 0; i < mThumbCount; i++) {
            mThumbList.add("");
        }
        mThumbAdapter = new SliceThumbAdapter(getContext(), mThumbWidth, mThumbHeight, mThumbList);
        mThumbRecyclerView.setAdapter(mThumbAdapter);
        mThumbRecyclerView.addOnScrollListener(mScrollListener);
        if (mIsLongVideo) {
            // Long videos map the bar to the fixed window, and short ones to the whole duration.
            mMsPerPixel = LONG_SELECT_DURATION / ((float) mSeekBarWidth) * 1.0f;
        } else {
            mMsPerPixel = mDuration * 1.0f / mSeekBarWidth * 1.0f;
        }
        initSeekBar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            handleCancel();
            VideoEditStat.clickEvent("cancel");
        } else if (v.getId() == R.id.iv_ok) {
            if (mListener != null) {
                mListener.onRangeChanged(mStartPositionMs, mEndPositionMs);
                mListener.onScrollXChanged((int) mScrollX);
                mListener.onClose();
            }
            VideoEditStat.clickEvent("save");
            VideoEditStat.stayDuration(System.currentTimeMillis() - mEnterTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mThumbRecyclerView != null) {
            mThumbRecyclerView.removeOnScrollListener(this.mScrollListener);
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the edit flag clears and the bar is rebuilt from
        // the bean's current values.
        if (!hidden) {
            mModified = false;
            initSeekBar();
        }
    }

    /**
     * Fills placeholders in arrival order; empty strings are ignored without using a slot.
     */
    @Override
    public void onThumbLoaded(String thumb) {
        if (mThumbAdapter == null || TextUtils.isEmpty(thumb)) {
            return;
        }
        mThumbList.set(mThumbIndex, thumb);
        mThumbAdapter.notifyItemChanged(mThumbIndex);
        mThumbIndex++;
    }

    /**
     * Replaces the whole list with the presenter's results.
     */
    @Override
    public void onThumbsLoaded(List<String> thumbnailList) {
        if (mThumbAdapter != null) {
            mThumbList.clear();
            mThumbList.addAll(thumbnailList);
            mThumbAdapter.notifyDataSetChanged();
            for (String s : thumbnailList) {
                Log.e(TAG, ">>>>>Thumb:" + s);
            }
        }
    }

    /**
     * Thumbnail extraction starts only once the presenter reports the video ready.
     */
    @Override
    public void onVideoPrepared() {
        mPresenter.extractThumbnails(mThumbCount);
    }

    /**
     * With no edits it closes at once. Otherwise a dialog, created once and reused, asks whether
     * to discard, and confirming reports the range held at entry before closing.
     */
    private void handleCancel() {
        if (mModified) {
            if (mGiveUpDialog == null) {
                mGiveUpDialog = new ConfirmDialog(mActivity, "提示", "是否放弃修改截取？");
                mGiveUpDialog.setNegativeText("取消");
                mGiveUpDialog.setPositiveButton("确定", view1 -> {
                    mGiveUpDialog.dismiss();
                    if (mListener != null) {
                        mListener.onRangeChanged(mOriginStart, mOriginEnd);
                        mListener.onClose();
                        VideoEditStat.stayDuration(System.currentTimeMillis() - mEnterTime);
                    }
                });
            }
            mGiveUpDialog.show();
        } else {
            VideoEditStat.stayDuration(System.currentTimeMillis() - mEnterTime);
            if (mListener != null) {
                mListener.onClose();
            }
        }
    }

    /**
     * @param position 距开头的距离
     */
    public void setPlayPosition(int position) {
        // The position is in ms from the video start; for long videos it becomes relative to the
        // window, then it is clamped to the selection and turned into a margin, e.g. 30000 ms at
        // 75.76 ms per pixel gives 396 + 144 = 540 px.
        if (mIsLongVideo) {
            position -= (mStartPositionMs - mScrollX);
        }
        long left = mIsLongVideo ? mScrollX : mStartPositionMs;
        if (position < left) {
            position = (int) (left);
        }
        mPosIv.setVisibility(View.VISIBLE);
        // For long videos the right limit is the end in bar terms; for short ones it is the end,
        // or the full duration when no end is set.
        long right = mIsLongVideo ? (mEndPositionMs - (mStartPositionMs - mScrollX)) : (mEndPositionMs > 0 ? mEndPositionMs : mDuration);
        if (position > right) {
            position = (int) right;
        }
        mPosLayoutParams.leftMargin = (int) (position * 1.0f / mMsPerPixel + EDGE_PADDING);
        mPosIv.setLayoutParams(mPosLayoutParams);
    }

}
