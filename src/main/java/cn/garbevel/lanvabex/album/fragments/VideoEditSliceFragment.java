/*
 * Lets the user pick a start and end time in the current video, using a RangeSeekBar2 laid over a
 * horizontal strip of thumbnails, and reports that range to the hosting VideoEditActivity.
 * initViews must run before initData, because initData uses the presenter, thumbWidth and
 * thumbHeight that initViews sets; initData then sizes the strip and calls initSeekBar, which runs
 * again each time the fragment is shown. The range is the seek bar selection plus previewOffsetMs,
 * the time the strip has been scrolled, so both the seek bar and the scroll callbacks rewrite
 * startMs and endMs. A video of up to 180000 ms maps its whole length onto the slider, while a
 * longer one shows a fixed 180000 ms window that the strip scrolls across. OK keeps the range;
 * cancel or back after edits asks before restoring the values captured when the page opened.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import album2.SliceThumbAdapter;
import album.EdgeSpacingDecoration;
import app.analytics.VideoAnalytics;
import app.clicks.ClickDispatcher2;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.VideoEditActivity;
import cn.garbevel.lanvabex.album.widget.RangeSeekBar2;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import album.presenter.VideoEditSlicePresenter;
import app.abtest.CollectManager;
import app.draft.VideoViewPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class VideoEditSliceFragment extends BaseFragment implements VideoEditSlicePresenter.SliceView, View.OnClickListener {
    /**
     * Horizontal inset in pixels on each side of the strip and slider; a time maps to x as ms /
     * msPerPixel + SIDE_PADDING.
     */
    private static final int SIDE_PADDING = (int) VideoViewPool.dp(48.0f);
    private VideoEditActivity activity;
    /**
     * Set by any scroll or range callback and cleared each time the fragment is shown; it decides
     * whether back asks for confirmation.
     */
    private boolean dirty;
    private long durationMs;
    /**
     * Pixel width that the slider maps time onto; on a 1080 px screen where SIDE_PADDING is 144
     * px, it is 1080 - 288 = 792.
     */
    private final int sliderWidth = (VideoViewPool.screenSize().x - (SIDE_PADDING * 2));
    private ConstraintLayout.LayoutParams sliderLayoutParams;
    /**
     * Strip offset saved by the last onScrolled pass that moved at least touchSlop pixels; smaller
     * moves are measured against it and ignored.
     */
    private int lastScrollDistance;
    /**
     * Range read from the media when the page opened; discardChanges sends it back to the
     * activity.
     */
    private long originalEndMs;
    private long originalStartMs;
    /**
     * Set true when a fling starts settling and cleared by the next onScrolled call, so
     * pausePlaybackIfScrolling acts only in that gap.
     */
    private boolean scrolling;
    private long endMs;
    private long startMs;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            VideoEditSliceFragment.this.dirty = true;
            // Callbacks are ignored while initSeekBar rebuilds the seek bar, since ready is false
            // during that time.
            if (VideoEditSliceFragment.this.ready) {
                // State 0 is RecyclerView's idle state: the scroll has stopped, so the final range
                // goes to the activity. State 2 is settling after a fling.
                if (newState == 0) {
                    VideoEditSliceFragment.this.scrolling = false;
                    VideoEditSliceFragment.this.applyPreviewRange();
                } else if (newState == 2) {
                    VideoEditSliceFragment.this.scrolling = true;
                    VideoEditSliceFragment.this.pausePlaybackIfScrolling();
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (VideoEditSliceFragment.this.ready) {
                MyLinearLayoutManager myLinearLayoutManager = (MyLinearLayoutManager) VideoEditSliceFragment.this.mThumbRecyclerView.getLayoutManager();
                int findFirstVisibleItemPosition = myLinearLayoutManager.findFirstVisibleItemPosition();
                View findViewByPosition = myLinearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                // scrolled distance in pixels from the start of the thumbnail strip
                int width = (findViewByPosition.getWidth() * findFirstVisibleItemPosition) - findViewByPosition.getLeft();
                VideoEditSliceFragment.this.scrolling = false;
                // The range is recomputed only when the strip has moved at least touchSlop pixels
                // since the last recorded distance.
                if (Math.abs(VideoEditSliceFragment.this.lastScrollDistance - width) >= VideoEditSliceFragment.this.touchSlop) {
                    // Item 0 sitting SIDE_PADDING pixels in from the left gives width
                    // -SIDE_PADDING, the unscrolled strip, so the offset is zero and the range is
                    // the plain selection.
                    if (width == (- VideoEditSliceFragment.SIDE_PADDING)) {
                        VideoEditSliceFragment.this.previewOffsetMs = 0;
                        VideoEditSliceFragment.this.startMs = VideoEditSliceFragment.this.rangeSeekBar.getSelectedMinValue();
                        VideoEditSliceFragment.this.endMs = VideoEditSliceFragment.this.rangeSeekBar.getSelectedMaxValue();
                        VideoEditSliceFragment.this.updateSelectedTime();
                    } else {
                        if (VideoEditSliceFragment.this.listener != null) {
                            ((VideoEditActivity) VideoEditSliceFragment.this.listener).pauseVideo();
                        }
                        // Pixels scrolled past the rest position, converted to ms: with
                        // SIDE_PADDING 144, width 257 and 227.3 ms per pixel, (144 + 257) * 227.3
                        // ≈ 91145 ms.
                        VideoEditSliceFragment.this.previewOffsetMs = (long) (VideoEditSliceFragment.this.msPerPixel * ((float) (SIDE_PADDING + width)));
                        VideoEditSliceFragment.this.startMs = VideoEditSliceFragment.this.rangeSeekBar.getSelectedMinValue() + VideoEditSliceFragment.this.previewOffsetMs;
                        VideoEditSliceFragment.this.endMs = VideoEditSliceFragment.this.rangeSeekBar.getSelectedMaxValue() + VideoEditSliceFragment.this.previewOffsetMs;
                        // While the strip is still moving only the fields change; the idle-state
                        // callback sends the range once the strip stops.
                        if (recyclerView.getScrollState() == 0) {
                            VideoEditSliceFragment.this.applyPreviewRange();
                            VideoEditSliceFragment.this.updateSelectedTime();
                        }
                    }
                    VideoEditSliceFragment.this.lastScrollDistance = width;
                }
            }
        }
    };
    private final RangeSeekBar2.OnRangeChangeListener seekListener = new RangeSeekBar2.OnRangeChangeListener() {

        @Override
        public final void onRangeChanged(long minValue, long maxValue, int action) {
            VideoEditSliceFragment.this.dirty = true;
            // scrollX holds the selection's minimum; OK passes it to the activity, and in long
            // mode initSeekBar restores the selection from it.
            VideoEditSliceFragment.this.scrollX = minValue;
            VideoEditSliceFragment.this.startMs = minValue + VideoEditSliceFragment.this.previewOffsetMs;
            VideoEditSliceFragment.this.endMs = maxValue + VideoEditSliceFragment.this.previewOffsetMs;
            VideoEditSliceFragment.this.updateSelectedTime();
            // These action codes come from RangeSeekBar2: 0 pauses playback if a fling is
            // settling, 1 sends the range and logs the slider event, and 2 hides the position
            // marker.
            if (action == 0) {
                VideoEditSliceFragment.this.pausePlaybackIfScrolling();
            } else if (action != 1) {
                if (action == 2 && VideoEditSliceFragment.this.mPosIv.getVisibility() == 0) {
                    VideoEditSliceFragment.this.mPosIv.setVisibility(8);
                }
            } else {
                VideoEditSliceFragment.this.applyPreviewRange();
                int analyticsMode = VideoAnalytics.TYPE_DEFAULT;
                // A failure while tracking is caught and logged, so it cannot undo the range
                // already sent above.
                try {
                    HashMap map = new HashMap<>(10);
                    map.put("page", "cutOutPage");
                    map.put("type", "button");
                    map.put("name", "slider");
                    map.put("from_page", "videoInterceptPage");
                    CollectManager.trackEvent("click", map);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("seekVideoEditButton"), "a");
                }
            }
        }
    };
    /**
     * Every use casts this to VideoEditActivity, so only that activity works here. Each call site
     * checks for null, which is the value after onDestroy.
     */
    private SliceListener listener;
    /**
     * True when the video is longer than 180000 ms; it switches the slider to a fixed window over
     * a scrolling strip.
     */
    private boolean longVideo;
    private ConfirmDialog mConfirmDialog;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_ok)
    ImageView mIvOk;
    @BindView(R.id.ll_seek_bar_container)
    LinearLayout mSeekBarLayout;
    @BindView(R.id.video_edit_slice_tv)
    TextView mSelectTimeTv;
    @BindView(R.id.video_edit_slice_rv)
    RecyclerView mThumbRecyclerView;
    @BindView(R.id.video_edit_pos_iv)
    ImageView mPosIv;
    @BindView(R.id.view)
    ConstraintLayout view;
    /**
     * Time the page was opened, in ms; the leave analytics report the time elapsed since then.
     */
    private long openTimeMillis;
    private FetchDraftData.DraftData.MediaBean mediaBean;
    private RangeSeekBar2 rangeSeekBar;
    private long scrollX;
    private boolean ready;
    /**
     * Time in ms that the thumbnail strip has been scrolled past its rest position; it is added to
     * both ends of the seek bar selection.
     */
    private long previewOffsetMs;
    /**
     * 10 for short videos, and about 10 per 180000 ms for long ones.
     */
    private int thumbCount;
    private SliceThumbAdapter thumbAdapter;
    private VideoEditSlicePresenter thumbLoader;
    /**
     * One path per strip cell; initData fills it with empty strings that stand in until thumbnails
     * arrive.
     */
    private ArrayList thumbs = new ArrayList<>();
    /**
     * Next placeholder slot that appendThumb will fill.
     */
    private int thumbIndex;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Milliseconds covered by one slider pixel; initData computes it.
     */
    private float msPerPixel;
    private int touchSlop;

    static {
        VideoViewPool.dp(20.0f);
    }

    public VideoEditSliceFragment(SliceListener listener) {
        this.listener = listener;
    }

    public VideoEditSliceFragment() {
    }

    private void updateSelectedTime() {
        // Shows the length in whole seconds, truncated: 15999 ms shows 15.
        this.mSelectTimeTv.setText("已选取" + ((this.endMs - this.startMs) / 1000) + "秒");
    }

    /**
     * If the range was edited, it asks for confirmation through one dialog that is built once and
     * reused; otherwise it records the time spent on the page and hides at once.
     */
    private void handleBackPress() {
        if (this.dirty) {
            if (this.mConfirmDialog == null) {
                this.mConfirmDialog = new ConfirmDialog(this.context, "提示", "是否放弃修改截取？");
                this.mConfirmDialog.setNegativeText("取消");
                this.mConfirmDialog.setPositiveButton("确定", new ClickDispatcher2(3, this));
            }
            this.mConfirmDialog.show();
            return;
        }
        VideoAnalytics.leaveCutOutPage(System.currentTimeMillis() - this.openTimeMillis);
        SliceListener sliceListener = this.listener;
        if (sliceListener != null) {
            ((VideoEditActivity) sliceListener).hideSliceFragment();
        }
    }

    /**
     * Expects mConfirmDialog to exist, and only handleBackPress creates it. The range captured at
     * open goes back to the activity to undo the live previews, then the page hides. Unlike
     * handleBackPress, the leave event is logged only when a listener is set.
     */
    public static void discardChanges(VideoEditSliceFragment fragment) {
        fragment.mConfirmDialog.dismiss();
        SliceListener sliceListener = fragment.listener;
        if (sliceListener != null) {
            ((VideoEditActivity) sliceListener).onRangeChanged(fragment.originalStartMs, fragment.originalEndMs);
            ((VideoEditActivity) fragment.listener).hideSliceFragment();
            VideoAnalytics.leaveCutOutPage(System.currentTimeMillis() - fragment.openTimeMillis);
        }
    }

    /**
     * Sends the current range to the activity for preview; this happens when scrolling stops, when
     * the slider reports action 1, and during an onScrolled pass that finds the strip idle.
     */
    void applyPreviewRange() {
        SliceListener sliceListener = this.listener;
        if (sliceListener != null) {
            ((VideoEditActivity) sliceListener).onRangeChanged(this.startMs, this.endMs);
        }
    }

    /**
     * Pauses only while the strip is settling after a fling, since scrolling is true only in that
     * state.
     */
    void pausePlaybackIfScrolling() {
        SliceListener sliceListener = this.listener;
        if (sliceListener != null && this.scrolling) {
            ((VideoEditActivity) sliceListener).pauseVideo();
        }
    }

    /**
     * Rebuilds the seek bar from the current media each time the page is shown, so earlier unsaved
     * edits are lost. ready stays false meanwhile, so the scroll and range callbacks ignore what
     * happens here.
     */
    private void initSeekBar() {
        long j;
        long j2;
        this.openTimeMillis = System.currentTimeMillis();
        this.mediaBean = this.activity.getCurrentMedia();
        this.scrollX = this.mediaBean.getScroll_x();
        this.startMs = this.mediaBean.getBmt();
        this.endMs = this.mediaBean.getEmt();
        // Captured before any fallback below, so discarding restores the media's own values.
        this.originalStartMs = this.startMs;
        this.originalEndMs = this.endMs;
        Log.d("VideoEditSliceFragment", "mStartPositionMs===>>" + this.startMs);
        Log.d("VideoEditSliceFragment", "mEndPositionMs===>>" + this.endMs);
        this.ready = false;
        this.mSeekBarLayout.removeAllViews();
        if (this.longVideo) {
            this.rangeSeekBar = new RangeSeekBar2(getContext(), 180000);
            // If the saved times are invalid, the whole 180000 ms window is selected from the
            // start.
            if (this.mediaBean == null || (j = this.startMs) < 0 || (j2 = this.endMs) <= 0) {
                this.rangeSeekBar.setSelectedMinValue(0);
                this.rangeSeekBar.setSelectedMaxValue(180000);
                this.startMs = 0;
                this.endMs = 180000;
            } else {
                // The selection is stored in window coordinates: bmt 100000, emt 160000 and
                // scrollX 20000 select 20000 to 80000.
                this.rangeSeekBar.setSelectedMinValue(this.scrollX);
                this.rangeSeekBar.setSelectedMaxValue((int) (j2 - j + this.scrollX));
                // Each long-mode thumb covers 18000 ms, since there are 10 per 180000 ms. With the
                // values above, 227.3 ms per pixel and SIDE_PADDING 144, (100000 - 20000 - 32727)
                // / 18000 gives thumb 2, which is scrolled to the left edge.
                int position = (int) ((int) (this.startMs - this.scrollX - SIDE_PADDING * this.msPerPixel) / 18000L);
                if (position != -1) {
                    this.mThumbRecyclerView.scrollToPosition(position);
                    ((LinearLayoutManager) this.mThumbRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        } else {
            this.rangeSeekBar = new RangeSeekBar2(getContext(), this.durationMs);
            // Short videos map their whole duration onto the slider, so the saved times are used
            // directly.
            if (this.mediaBean == null || this.startMs < 0 || this.endMs <= 0) {
                this.rangeSeekBar.setSelectedMinValue(0);
                this.rangeSeekBar.setSelectedMaxValue(this.durationMs);
                this.startMs = 0;
                this.endMs = this.durationMs;
            } else {
                this.rangeSeekBar.setSelectedMinValue(this.startMs);
                this.rangeSeekBar.setSelectedMaxValue(this.endMs);
            }
        }
        this.rangeSeekBar.resetMinInterval();
        this.rangeSeekBar.enableContinuousNotify();
        this.rangeSeekBar.setOnRangeChangeListener(this.seekListener);
        this.mSeekBarLayout.addView(this.rangeSeekBar);
        // From here on, the scroll and range callbacks act again.
        this.ready = true;
        updateSelectedTime();
    }

    /**
     * Fills the placeholders in order; an empty path is ignored and does not advance the index.
     * Each call needs a slot left, because ArrayList.set throws once thumbIndex reaches
     * thumbCount.
     */
    public final void appendThumb(String str) {
        SliceThumbAdapter sliceThumbAdapter = this.thumbAdapter;
        if (sliceThumbAdapter != null && !TextUtils.isEmpty(str)) {
            ArrayList arrayList = this.thumbs;
            int i = this.thumbIndex;
            arrayList.set(i, str);
            this.thumbAdapter.notifyItemChanged(i);
            this.thumbIndex++;
        }
    }

    /**
     * Replaces every cell at once, and is ignored before initData has created the adapter.
     * thumbIndex is left unchanged.
     */
    public final void setThumbs(List<String> thumbList) {
        if (this.thumbAdapter != null) {
            this.thumbs.clear();
            this.thumbs.addAll(thumbList);
            this.thumbAdapter.notifyDataSetChanged();
            for (String str : thumbList) {
                Log.e("VideoEditSliceFragment", ">>>>>Thumb:" + str);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_videoedit_slice_layout;
    }

    @Override
    protected final void initData() {
        VideoEditActivity videoEditActivity = (VideoEditActivity) getActivity();
        this.activity = videoEditActivity;
        SystemBarUtils.setStatusBarTransparent(videoEditActivity, false);
        FetchDraftData.DraftData.MediaBean currentMedia = this.activity.getCurrentMedia();
        this.mediaBean = currentMedia;
        // Thumbnail loading starts before the duration is settled; when the media has no duration,
        // the presenter supplies it.
        this.thumbLoader.loadThumbs(currentMedia);
        long du = this.mediaBean.getDu();
        if (du <= 0) {
            this.durationMs = this.thumbLoader.getVideoDuration();
        } else {
            this.durationMs = du;
            this.thumbLoader.setDuration(du);
        }
        // Up to 180000 ms gives 10 thumbs for the whole video. Longer videos get 10 per 180000 ms,
        // truncated: 540000 ms gives 30 and 200000 ms gives 11.
        if (this.durationMs <= 180000) {
            this.longVideo = false;
            this.thumbCount = 10;
        } else {
            this.longVideo = true;
            this.thumbCount = (int) ((((float) this.durationMs) * 1.0f) / 180000.0f * 10.0f);
        }
        this.mThumbRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), 0, false));
        this.mThumbRecyclerView.addItemDecoration(new EdgeSpacingDecoration(SIDE_PADDING, this.thumbCount));
        // The empty placeholders give the adapter thumbCount cells before any image is ready.
        for (int i = 0; i < this.thumbCount; i++) {
            this.thumbs.add("");
        }
        this.thumbAdapter = new SliceThumbAdapter(getContext(), this.thumbWidth, this.thumbHeight, this.thumbs);
        this.mThumbRecyclerView.setAdapter(this.thumbAdapter);
        this.mThumbRecyclerView.addOnScrollListener(this.scrollListener);
        // Long mode maps the fixed window onto sliderWidth: 180000 / 792 ≈ 227.3 ms per pixel. A
        // 60000 ms video gives 60000 / 792 ≈ 75.8.
        if (this.longVideo) {
            this.msPerPixel = 180000.0f / this.sliderWidth * 1.0f;
        } else {
            this.msPerPixel = this.durationMs * 1.0f / this.sliderWidth * 1.0f;
        }
        // Runs last because it needs msPerPixel.
        initSeekBar();
    }

    @Override
    protected final void initViews() {
        // The root has to hold focus to receive key events for the back handler below.
        this.view.setFocusableInTouchMode(true);
        this.view.requestFocus();
        this.view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only when the back key is released (action 1 is ACTION_UP, key 4 is
                // KEYCODE_BACK); returning true consumes the event.
                if (keyEvent.getAction() != 1 || i != 4) {
                    return false;
                }
                VideoEditSliceFragment.this.handleBackPress();
                return true;
            }
        });
        this.mIvCancel.setOnClickListener(this);
        this.mIvOk.setOnClickListener(this);
        this.sliderLayoutParams = (ConstraintLayout.LayoutParams) this.mPosIv.getLayoutParams();
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Ten cells span the slider width: 792 / 10 = 79 px with the numbers above.
        this.thumbWidth = (VideoViewPool.screenSize().x - SIDE_PADDING * 2) / 10;
        Context context = getContext();
        Objects.requireNonNull(context);
        this.thumbHeight = context.getResources().getDimensionPixelSize(R.dimen.video_slice_height);
        // Created here because initData uses it right away.
        this.thumbLoader = new VideoEditSlicePresenter(getActivity(), this, this.disposables);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            handleBackPress();
            VideoAnalytics.clickCutOutButton("cancel");
        } else if (view.getId() == R.id.iv_ok) {
            // Saves by sending the current range and scrollX to the activity, with no confirmation
            // step.
            SliceListener sliceListener = this.listener;
            if (sliceListener != null) {
                ((VideoEditActivity) sliceListener).onRangeChanged(this.startMs, endMs);
                ((VideoEditActivity) this.listener).setScrollX((int) this.scrollX);
                ((VideoEditActivity) this.listener).hideSliceFragment();
            }
            VideoAnalytics.clickCutOutButton("save");
            VideoAnalytics.leaveCutOutPage(System.currentTimeMillis() - this.openTimeMillis);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RecyclerView recyclerView = this.mThumbRecyclerView;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this.scrollListener);
        }
        VideoEditSlicePresenter videoEditSlicePresenter = this.thumbLoader;
        if (videoEditSlicePresenter != null) {
            videoEditSlicePresenter.release();
        }
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // Acts only when the fragment is shown again: edits are forgotten and the seek bar is
        // rebuilt from the current media.
        if (!z) {
            this.dirty = false;
            initSeekBar();
        }
    }

    /**
     * Asks the presenter to extract thumbCount thumbnails, so initData has to have run first.
     */
    public final void refreshThumbCount() {
        this.thumbLoader.extractThumbs(this.thumbCount);
    }

    /**
     * Moves the playback marker to position i, given in ms. Long mode first shifts i into window
     * coordinates by subtracting startMs - scrollX. Both modes then clamp i to the selection
     * before converting it to pixels.
     */
    public final void updatePosition(int i) {
        if (this.longVideo) {
            i = (int) (i - (this.startMs - this.scrollX));
        }
        if (this.longVideo) {
            long j2 = this.scrollX;
            if (((long) i) < j2) {
                i = (int) j2;
            }
        } else if (((long) i) < this.startMs) {
            i = (int) this.startMs;
        }
        this.mPosIv.setVisibility(0);
        if (this.longVideo) {
            long j3 = this.endMs;
            long j4 = this.startMs;
            long j5 = this.scrollX;
            // The upper bound is endMs in window coordinates: with startMs 100000, scrollX 20000
            // and endMs 160000, it is 80000.
            if (((long) i) > j3 - (j4 - j5)) {
                i = (int) (j3 - (j4 - j5));
            }
        } else {
            long j6 = this.endMs;
            // With no valid end time, the clamp falls back to the full duration.
            if (j6 > 0) {
                if (((long) i) > j6) {
                    i = (int) j6;
                }
            } else if (((long) i) > this.durationMs) {
                i = (int) this.durationMs;
            }
        }
        ConstraintLayout.LayoutParams layoutParams = this.sliderLayoutParams;
        // Converts ms to pixels and adds the inset: 50000 / 227.3 + 144 ≈ 364 px in long mode, and
        // 30000 ms of a 60000 ms video gives 396 + 144 = 540.
        layoutParams.leftMargin = (int) (i * 1.0f / this.msPerPixel + ((float) SIDE_PADDING));
        this.mPosIv.setLayoutParams(layoutParams);
    }

    public interface SliceListener {}
}
