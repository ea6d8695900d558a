/*
 * Shows audio clips as draggable item views on a horizontally scrolling timeline and reports
 * selection, taps and moves to listeners. setTrackData builds one BaseItemView per clip into
 * trackContainer, placing each at half a screen plus the pixel length that TimeConverter gives for
 * its in point, while clipMap keeps the same lists for later lookups. A touch down is hit-tested
 * in onInterceptTouchEvent, which records the pressed item and its start position. onTouchEvent
 * then slides the selected item sideways and, on release, turns its left edge back into a time,
 * snaps or rejects it against neighbouring clips, and either puts the item back or calls
 * onClipMoved. Selection is shown by a HandView added to handContainer and attached to the
 * selected item.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.bean.NewTimelineData;
import app.video.editor.core.edit.state.EditStateManager;
import cn.lanvabex.lib.voice.manager.track.ClipTrackMapper;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.voice.util.TimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Registers itself with TimeConverter during construction; selectedItem, pressedItem, dragState
 * and downTouchX form the touch state shared by the intercept and touch handlers.
 */
public class TrackViewVoiceLayout extends RelativeLayout implements TimeConverter.Observer {

    /**
     * Package-private so isScrollStopped can read it; its scrollX is added to touch x before hit
     * tests.
     */
    MYHorizontalScrollView horizontalScroll;
    private MYScrollView verticalScroll;
    /**
     * Holds only BaseItemView children, one per clip, so selectClip and the hit test can cast
     * every child to that type.
     */
    private FrameLayout trackContainer;
    /**
     * Holds the HandView of the current selection.
     */
    private RelativeLayout handContainer;
    private RelativeLayout addVoiceLayout;
    private ImageView imageAudio;

    private Context context;
    /**
     * Half the screen width, set in init and added before every time-derived x, so time zero sits
     * half a screen from the content's left edge; with a 1080 px screen it is 540, and a clip
     * whose in point maps to 200 px gets leftMargin 740.
     */
    private int leftOffset;
    private long totalDuration;
    /**
     * Clips grouped by the integer key given to setTrackData, where keys 0 and 1 get special
     * handling; the lookup methods sort these lists in place.
     */
    private HashMap<Integer, List<BaseUIClip>> clipMap = new HashMap<>();

    /**
     * The item that moves move and whose HandView is shown; null when nothing is selected.
     */
    private BaseItemView selectedItem;
    /**
     * Set to DRAGGING only when ACTION_DOWN hits an item, and set back to IDLE only on ACTION_UP
     * in onTouchEvent.
     */
    private State dragState;
    /**
     * Item under the last ACTION_DOWN, or null; it becomes selectedItem if the press ends within
     * 200 ms.
     */
    private BaseItemView pressedItem;
    private float downTouchX;//初次接收到touch事件的位置
    private float downItemX;//被拖拽item初始位置
    private float downItemY;//被拖拽item初始位置

    OnTrackScrollListener scrollListener;
    private HandView.HandListener dragListener;
    private OnClipChangeListener clipListener;
    /**
     * Both are read from dimens in init; an item's topMargin is trackHeight times its row plus
     * trackMarginTop.
     */
    private int trackHeight = 0;
    private int trackMarginTop = 0;
    private String trackName;
    /**
     * Time in milliseconds of the last ACTION_DOWN, used to tell a tap from a long press.
     */
    private long pressTime = 0;
    private boolean dragged = false;

    /**
     * Whether the last ACTION_DOWN landed on an item, which enables the move and release handling
     * in onTouchEvent.
     */
    private enum State {
        IDLE,
        DRAGGING
    }


    /**
     * Every constructor runs init, so the child views and listeners exist however the view is
     * created.
     */
    public TrackViewVoiceLayout(Context context) {
        super(context);
        init(context);
    }

    public TrackViewVoiceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrackViewVoiceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 滚动位置与上次相同时视为滚动停止
     */
    static boolean isScrollStopped(TrackViewVoiceLayout layout) {
        // Works by polling: each call compares the current scroll with the value kept by the
        // previous call, so it must be called again and again; readings of 300 then 300 fire
        // onScrollStopped and return true, while 300 then 320 store 320 and return false.
        int scrollX = layout.horizontalScroll.getScrollX();
        if (scrollX == layout.lastScrollX) {
            if (layout.scrollListener != null) {
                layout.scrollListener.onScrollStopped();
            }
            return true;
        }
        layout.lastScrollX = scrollX;
        return false;
    }


    /**
     * 获取轨道名称
     */
    public String getTrackName() {
        return trackName;
    }


    /**
     * Callbacks for selection and drag; the value returned by onClipMoved is not used by this
     * layout.
     */
    public interface OnClipChangeListener {
        /**
         * 通知选中的片段
         *
         * @param utClip
         */
        void onClipSelected(BaseUIClip utClip);

        /**
         * 开始拖拽片段
         *
         * @param utClip
         */
        void onClipDragStart(BaseUIClip utClip);

        /**
         * 通知片段移动
         *
         * @param clip
         * @param newTrackIndex
         * @param newInPoint
         */
        Object onClipMoved(BaseUIClip clip, int newTrackIndex, long newInPoint);
    }

    /**
     * onTouchDown fires on every ACTION_DOWN seen by the intercept handler, onItemClick on a short
     * tap that hits no clip, and onScrollStopped from isScrollStopped.
     */
    public interface OnTrackScrollListener {
        void onScrolled(int dx, int dy);

        void onScrollStopped();

        void onTouchDown();

        void onItemClick();
    }

    private void init(Context context) {
        // Subscribes this layout to TimeConverter as an Observer.
        TimeConverter.register(this);

        this.context = context;
        leftOffset = Util.getScreenWidth(context) / 2;
        trackHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.track_view_height);
        trackMarginTop = this.context.getResources().getDimensionPixelOffset(R
                .dimen.track_view_real_margin_top);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflates with this as root, so the inflated views become children of this RelativeLayout
        // and the lookups below find them.
        View view = inflater.inflate(R.layout.track_view_layout_voice, this);
        horizontalScroll = view.findViewById(R.id.track_view_horizontal_scroll);
        verticalScroll = view.findViewById(R.id.track_view_vertical_scroll);
        trackContainer = view.findViewById(R.id.track_view_vertical_parent);
        LinearLayout linearLayout = view.findViewById(R.id.linear_scroll);
        handContainer = view.findViewById(R.id.track_view_horizontal_layout);
        addVoiceLayout = view.findViewById(R.id.ll_add_voice);
        imageAudio = view.findViewById(R.id.image_audio);
        // The audio image is sized to half the screen width, the same as leftOffset.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageAudio.getLayoutParams();
        layoutParams.width = Util.getScreenWidth(this.context) / 2;
        imageAudio.setLayoutParams(layoutParams);

        // Scroll callbacks and raw touches of the horizontal scroller go to ScrollDelegate and
        // HorizontalTouchListener, which are given this layout.
        horizontalScroll.setScrollListener(new ScrollDelegate(this));
        horizontalScroll.setOnTouchListener(new HorizontalTouchListener(this));
    }

    /**
     * 隐藏添加音轨图标
     */
    public void hideAddVoice() {
        addVoiceLayout.setVisibility(GONE);
    }

    /**
     * 获取右边轨道父布局的偏移量
     */
    public int getHorizontalOffset() {
        return horizontalScroll.getScrollX();
    }

    /**
     * 设置总时长
     *
     * @param totalDuration 总时长
     */
    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) trackContainer.getLayoutParams();
        // Container width is one screen width plus the timeline length, leaving half a screen on
        // each side of the clips; with a 1080 px screen and a duration mapping to 500 px it
        // becomes 1580.
        int i = TimeConverter.durationToLength(totalDuration);
        layoutParams.width = Util.getScreenWidth(context) + i;
        trackContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) addVoiceLayout.getLayoutParams();
        addParams.leftMargin = leftOffset;
        int j = TimeConverter.durationToLength(totalDuration);
        // The add-voice strip starts at leftOffset and spans the timeline, but is never narrower
        // than add_voice_width; a 120 px timeline with a 200 px minimum gets 200.
        if (j < getResources().getDimension(R.dimen.add_voice_width)) {
            addParams.width = (int) getResources().getDimension(R.dimen.add_voice_width);
        } else {
            addParams.width = j;
        }
        addVoiceLayout.setLayoutParams(addParams);
    }

    /**
     * Only refreshes the time label of the current selection; it does not change which item is
     * selected.
     */
    public void setItemSelected(boolean isSelected) {
        if (selectedItem != null) {
            selectedItem.updateTimeText(isSelected);
        }
    }

    public void setScrollLocked(boolean locked) {
        scrollLocked = locked;
    }


    /**
     * Rebuilds every item view from scratch: old items and hands are removed first, so a second
     * call replaces the display instead of adding to it.
     */
    public void setTrackData(HashMap<Integer, List<BaseUIClip>> map,
                             long totalDuration, String trackName) {
        this.trackName = "";
        trackContainer.removeAllViews();
        removeHands();
        this.trackName = trackName;
        this.totalDuration = totalDuration;
        // The map is kept as given, so the in-place sorting done by the lookup methods reorders
        // the caller's lists.
        this.clipMap = map;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) trackContainer.getLayoutParams();
        int i = TimeConverter.durationToLength(totalDuration);
        layoutParams.width = Util.getScreenWidth(context) + i;
        trackContainer.setLayoutParams(layoutParams);
        // A null or empty map leaves an empty container that still has the right width.
        if (map == null) return;
        Set<Map.Entry<Integer, List<BaseUIClip>>> entries = map.entrySet();
        if (entries.size() == 0) return;

        int editMode = EditStateManager.getInstance().getEditMode();
        String editName = EditStateManager.getInstance().getEditName();

        //根据编辑模式，隐藏不显示的轨道
        Objects.requireNonNull(ClipTrackMapper.getInstance());
        // config1 hides key 0 clips when the edit mode is 1 under the name 录音; config2 hides key 1
        // clips when the mode is 0 under the name 音乐.
        boolean config1 = editMode == 1
                && "录音".equals(editName);
        // Throws NullPointerException if the ClipTrackMapper singleton is null; the result is not
        // otherwise used here.
        Objects.requireNonNull(ClipTrackMapper.getInstance());
        boolean config2 = editMode == 0
                && "音乐".equals(editName);
        for (Map.Entry<Integer, List<BaseUIClip>> entry : entries) {
            List<BaseUIClip> entryValue = entry.getValue();//处理同一type下的所有clip
            if (entryValue == null || entryValue.isEmpty()) continue;
            int type = entry.getKey();
            if (type == 0) {
                if (config1) continue;
            } else if (type == 1) {
                if (config2) continue;
            }
            // Key 1 clips are treated as key 0 when the first audio track in NewTimelineData is
            // missing or has no clip infos; the chained && assigns clipInfoList only after the
            // earlier checks pass.
            if (type == 1) {
                //第一条音轨没有片段时，放到0号轨道
                List<VCAudioTrack> audioTrackList = NewTimelineData.getInstance().getAudioTrackList();
                ArrayList<ClipInfo> clipInfoList;
                boolean hasAudioClip = audioTrackList != null && audioTrackList.size() > 0
                        && audioTrackList.get(0) != null
                        && (clipInfoList = audioTrackList.get(0).getClipInfoList()) != null
                        && clipInfoList.size() != 0;
                if (!hasAudioClip) {
                    type = 0;
                }
            }
            for (int i1 = 0; i1 < entryValue.size(); i1++) {
                BaseUIClip uiClip = entryValue.get(i1);
                // The temp track index is 0 when config1 holds, or else the key after the fallback
                // above.
                uiClip.setTempTrackIndex(config1 ? 0 : type);
                BaseItemView itemView = new BaseItemView(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int l = leftOffset + TimeConverter.durationToLength(uiClip.getInPoint());
                params.leftMargin = l;
                int tempTrackIndex = uiClip.getTempTrackIndex();
                // The row is set to 0 here, so every item's topMargin is trackMarginTop whatever
                // temp track index was set.
                tempTrackIndex = 0;

                params.topMargin = trackHeight * tempTrackIndex + trackMarginTop;
                itemView.setLayoutParams(params);
                trackContainer.addView(itemView);

                // bindClip receives true for clips at even positions in their list and false for
                // odd ones, so neighbouring clips alternate.
                itemView.bindClip(uiClip, i1 % 2 == 0);
            }
        }
    }

    /**
     * Matches by track index and in point, scanning from the last added child; the first match is
     * selected and gets a new HandView, and nothing changes when no child matches.
     */
    public void selectClip(BaseUIClip clip) {
        for (int i = trackContainer.getChildCount() - 1; i >= 0; i--) {
            BaseItemView itemView = (BaseItemView) trackContainer.getChildAt(i);
            BaseUIClip uiClip = itemView.getClip();

            int trackType = uiClip.getTrackIndex();
            long inPoint = uiClip.getInPoint();

            if (trackType != clip.getTrackIndex() ||
                    clip.getInPoint() != inPoint) continue;
            // Resets the old selection's time label before replacing it; removeHands then removes
            // any earlier HandView.
            setItemSelected(false);
            selectedItem = itemView;
            removeHands();

            HandView handView = new HandView(getContext());
            itemView.setHandView(handView);
            itemView.updateTimeText(true);
            handView.updateLayout(itemView.getClip());
            handContainer.addView(handView);

            if (clipListener != null) {
                clipListener.onClipSelected(itemView.getClip());
            }
            break;
        }
    }

    /**
     * Posts the scroll to the view's message queue so it runs after work already queued, such as a
     * pending layout, unlike smoothScrollToPosition, which scrolls at once.
     */
    public void scrollToPosition(final int position) {
        horizontalScroll.post(new Runnable() {
            @Override
            public void run() {
                horizontalScroll.smoothScrollTo(position, 0);
            }
        });
    }

    /**
     * removeHands also resets the time label; the selection itself is dropped afterwards.
     */
    public void clearSelection() {
        removeHands();
        selectedItem = null;
    }

    /**
     * 获取某轨道下下一个 Clip
     *
     * @param start
     * @param trackIndex
     */
    public BaseUIClip findNextClip(long start, int trackIndex) {
        // Sorts the stored list by in point in place, then returns the first clip that starts
        // strictly after start; in points 0, 2000, 5000 with start 2000 give the 5000 clip. The
        // error log runs both when the key has no list and when no later clip exists.
        List<BaseUIClip> list = clipMap.get(trackIndex);
        if (list != null) {
            Collections.sort(list, new Comparator<BaseUIClip>() {
                @Override
                public int compare(BaseUIClip o1, BaseUIClip o2) {
                    return Long.compare(o1.getInPoint(), o2.getInPoint());
                }
            });
            for (int i = 0; i < list.size(); i++) {
                BaseUIClip clip = list.get(i);
                if (clip.getInPoint() > start) {
                    return clip;
                }
            }

        }
        Log.e("TrackViewLayout", "getNextClip: list is null! key is " + trackIndex);
        return null;
    }



    /**
     * 判断配乐轨道在当前位置是否有内容
     */
    public boolean hasClipAt(long start) {
        // Checks only key 1; a clip covers the half-open span from its in point to in point plus
        // trimOut minus trimIn, so in point 2000 with trims 500 to 1500 covers 2000 up to but not
        // including 3000.
        List<BaseUIClip> list = clipMap.get(1);
        if (list != null) {
            Collections.sort(list, new Comparator<BaseUIClip>() {
                @Override
                public int compare(BaseUIClip o1, BaseUIClip o2) {
                    return Long.compare(o1.getInPoint(), o2.getInPoint());
                }
            });
            for (int i = 0; i < list.size(); i++) {
                BaseUIClip clip = list.get(i);
                if (clip.getInPoint() <= start
                        && (clip.getInPoint() + (clip.getTrimOut() - clip.getTrimIn())) > start) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Does nothing unless a selection with an attached HandView exists; then it moves the hand,
     * rebinds the item and places it at the clip's in point on row 0.
     */
    public void updateSelectedClip(BaseUIClip clip) {
        if (selectedItem == null) return;
        HandView handView = selectedItem.getHandView();
        if (handView != null) {
            handView.updateLayout(clip);
        } else {
            return;
        }
        if (selectedItem != null) {
            selectedItem.updateClip(clip, true);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedItem.getLayoutParams();
            int l = leftOffset + TimeConverter.durationToLength(clip.getInPoint());
            params.leftMargin = l;
            int tempTrackIndex = clip.getTempTrackIndex();

            int i = clip.getAudioType();
            int i1 = tempTrackIndex;
            i1 = 0;
            params.topMargin = trackHeight * i1 + trackMarginTop;
            selectedItem.setLayoutParams(params);
        }
    }


    public void setDragListener(HandView.HandListener handListener) {
        dragListener = handListener;
    }

    public void setClipListener(OnClipChangeListener clipListener) {
        this.clipListener = clipListener;
    }

    public void setScrollListener(OnTrackScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void smoothScrollToPosition(int position) {
        horizontalScroll.smoothScrollTo(position, 0);
    }

    /**
     * Counts the children once before removing HandView instances; it resets the selected item's
     * time label but keeps selectedItem.
     */
    private void removeHands() {
        setItemSelected(false);
        int num = handContainer.getChildCount();
        for (int i = 0; i < num; i++) {
            View view = handContainer.getChildAt(i);
            if (view instanceof HandView) {
                handContainer.removeView(view);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees every gesture before the children do: ACTION_DOWN records the press and the item
        // hit, while ACTION_UP or ACTION_CANCEL decide between a tap and a long press.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                int handNum = handContainer.getChildCount();
                for (int i = 0; i < handNum; i++) {
                    View view = handContainer.getChildAt(i);
                    if (view instanceof HandView) {
                        HandView hand = (HandView) view;
                        break;
                    }
                }

                BaseItemView itemView = null;
                Rect hitRect = new Rect();
                // Scans from the last child so the topmost overlapping item wins; child positions
                // are in content coordinates, so the scroll offsets are added to the touch, and a
                // touch at x 100 with scrollX 900 tests content x 1000.
                for (int i = trackContainer.getChildCount() - 1; i >= 0; i--) {
                    View view = trackContainer.getChildAt(i);
                    hitRect.set((int) view.getX(), (int) view.getY(),
                            (int) view.getX() + view.getWidth(), (int) view.getY() + view.getHeight());
                    if (hitRect.contains((int) (ev.getX() + horizontalScroll.getScrollX()),
                            (int) (ev.getY() + verticalScroll.getScrollY()))) {
                        itemView = (BaseItemView) view;
                        //初次接收到touch事件时，记录该item位置
                        downItemX = itemView.getX();
                        downItemY = itemView.getY();
                        break;
                    }
                }

                // pressedItem becomes null on a miss, so a later tap cannot pick up an old item;
                // DRAGGING is entered only on a hit.
                pressedItem = itemView;
                if (itemView != null) {
                    dragState = State.DRAGGING;
                    downTouchX = ev.getX();
                }

                if (scrollListener != null) {
                    scrollListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragged = false;
                long clickDelt = System.currentTimeMillis() - pressTime;
                // A press shorter than 200 ms counts as a tap and selects the pressed item; on a
                // miss that is null, which clears the hands and fires onItemClick. A longer press
                // clears the selection.
                if (clickDelt < 200) {
                    setItemSelected(false);
                    selectedItem = pressedItem;
                    if (selectedItem == null && scrollListener != null) {
                        clearSelection();
                        scrollListener.onItemClick();
                    }
                } else {
                    clearSelection();
                    selectedItem = null;
                }
                break;
        }

        // Claims the gesture only when an item is selected and dragged is set.
        return selectedItem != null && dragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                dragged = false;
                float x = event.getX();

                // delX is measured from downTouchX, which is moved forward after each applied
                // step, so each event adds only the change since the last one.
                int delX = (int) (x - downTouchX);
                if (dragState == State.DRAGGING
                        && selectedItem != null && Math.abs(delX) > 0) {
                    // Clamps so the item's left edge stays at or past leftOffset and its right
                    // edge within the timeline end; left 600 moved by -100 with leftOffset 540
                    // becomes -60 and lands exactly at 540.
                    if (selectedItem.getLeft() + delX < leftOffset) {
                        delX = leftOffset - selectedItem.getLeft();
                    }
                    if (selectedItem.getRight() + delX > TimeConverter.durationToLength(totalDuration) + leftOffset) {
                        delX = TimeConverter.durationToLength(totalDuration) + leftOffset - selectedItem.getRight();
                    }
                    // offsetLeftAndRight moves the view without touching its layout params, so the
                    // restore on release can put it back at its margins.
                    ViewCompat.offsetLeftAndRight(selectedItem, delX);

                    downTouchX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragged = false;
                if (dragState == State.DRAGGING) {
                    if (selectedItem != null) {
                        BaseUIClip uiClip = selectedItem.getClip();
                        int trackType = uiClip == null ? 0 : uiClip.getTrackIndex();
                        // Turns the dropped left edge back into a time; end adds the clip's
                        // trimmed length, and a drop that would run past totalDuration is rejected
                        // with start = -1.
                        long start = TimeConverter.lengthToDuration(selectedItem.getLeft() - leftOffset);
                        long now = System.currentTimeMillis();
                        BaseUIClip upClip = selectedItem.getClip();
                        long end = start + (upClip.getTrimOut() - upClip.getTrimIn());
                        if (end > totalDuration) {
                            start = -1;
                        } else {
                            // The dragged clip is found in its clipMap list by its original in
                            // point, and list[i+1] and list[i-1] are taken as its next and
                            // previous clips, so this relies on the sort ordering the list by in
                            // point.
                            List<BaseUIClip> list = clipMap.get(trackType);
                            if (list != null && !list.isEmpty()) {
                                long savedStart = upClip.getInPoint();
                                Collections.sort(list, new InPointComparator(this));
                                for (int i = 0; i < list.size(); i++) {
                                    BaseUIClip clip = list.get(i);
                                    if (clip.getInPoint() == savedStart) {
                                        // Moved right: accepted if it ends before the next clip
                                        // starts, rejected if it starts after or ends beyond the
                                        // next clip, or else pulled back to end where the next
                                        // begins; length 1000 dropped at 4500 before a clip at
                                        // 5000 to 8000 ends at 5500, so start becomes 4000.
                                        if (start > savedStart) {
                                            if (i == list.size() - 1) break;
                                            BaseUIClip nextClip = list.get(i + 1);
                                            long nextStart = nextClip.getInPoint();
                                            long nextEnd = nextStart + (nextClip.getTrimOut() - nextClip.getTrimIn());
                                            if (end < nextStart) break;
                                            if (start > nextStart || end > nextEnd) {
                                                start = -1;
                                                break;
                                            }
                                            if (start < nextStart && end < nextEnd) {
                                                start -= end - nextStart;
                                            }
                                            break;
                                        } else {
                                            // Not moved right: accepted if it starts at or after
                                            // the previous clip's end, rejected if it starts
                                            // before that clip or ends inside it, or else pushed
                                            // to start at its end; with a previous clip at 1000 to
                                            // 3000, a length 1000 clip dropped at 2500 moves to
                                            // 3000.
                                            if (i == 0) break;
                                            int prevI = i - 1;
                                            BaseUIClip prevClip = list.get(prevI);
                                            long prevStart = prevClip.getInPoint();
                                            long prevEnd = prevStart + (prevClip.getTrimOut() - prevClip.getTrimIn());
                                            if (start >= prevEnd) break;
                                            if (start < prevStart || end < prevEnd) {
                                                start = -1;
                                                break;
                                            }
                                            if (start > prevStart && end > prevEnd) {
                                                start = prevEnd;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // onClipDragStart fires on release, after the new start is worked out and
                        // before the result is applied.
                        if (clipListener != null) {
                            clipListener.onClipDragStart(uiClip);
                        }
                        // Rejected, null or unchanged drops restore the margins recorded on
                        // ACTION_DOWN, which undoes the offsets applied during moves; every
                        // outcome drops the selection.
                        if (start < 0 || uiClip == null || start == uiClip.getInPoint()) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectedItem.getLayoutParams();
                            layoutParams.topMargin = (int) downItemY;
                            layoutParams.leftMargin = (int) downItemX;
                            selectedItem.setLayoutParams(layoutParams);
                            selectedItem = null;
                        } else {
                            selectedItem = null;
                            if (clipListener != null) {
                                // Only an accepted, changed start reaches onClipMoved, with the
                                // clip's original track index; the item view is not moved here.
                                clipListener.onClipMoved(uiClip, trackType, start);
                            }
                        }
                    }
                    // Back to IDLE, so moves are ignored until ACTION_DOWN hits an item again.
                    dragState = State.IDLE;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                dragged = false;
                break;
        }
        // Always consumes the event, so this layout keeps getting the rest of the gesture.
        return true;
    }

    boolean scrollLocked = false;
    /**
     * Scroll offset stored by the previous isScrollStopped call, starting at 0.
     */
    int lastScrollX = 0;

}
