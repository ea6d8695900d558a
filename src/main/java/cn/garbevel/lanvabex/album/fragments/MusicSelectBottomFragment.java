/*
 * Bottom panel of a music picker that keeps up to five chosen tracks, shows them in a list, and
 * lets the user play, trim, reorder, delete and toggle lyric mode. Every chosen item lives in
 * selectedList, while displayList is the part bound to the adapter: the last two items when the
 * panel is collapsed with more than two chosen, otherwise all of them. Changes are broadcast on
 * LiveEventBus channels such as MUSIC_SELECT_SAVE and MUSIC_SELECT_LYRIC, and initData subscribes
 * observer objects that are handed this fragment. Playback control and analytics page names come
 * from the host activity, held weakly as a MusicPlayerView from onAttach until onDestroy.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.AlbumDispatchObserver;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverA;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverB;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverC;
import cn.garbevel.lanvabex.album.ObserverDispatcher;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.StateChangeObserver;
import cn.garbevel.lanvabex.album.adapter.MusicSelectViewHolder;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

import app.abtest.CollectManager;
import app.draft.dao.DataSourceChecker;
import album.MusicEditorDialog;
import app.album.drag.MusicDragCallback;
import editor.view.MusicPlayerView;
import editor.view.MusicDragListener;
import app.album.listeners.SwitchMultiObserver;
import app.album.listeners.SwitchObserver;
import app.draft2.LyricConfig;
import app.rx2.RequestHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.drakeet.multitype.MultiTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Routed fragment that also serves as the row callback for MusicSelectViewHolder and as the drag
 * listener for reordering rows.
 */
@Route(path = "/music/bottom")
public class MusicSelectBottomFragment extends BaseFragment implements MusicSelectViewHolder.MusicItemCallback, MusicDragListener {

    /**
     * Every selected track in order; onMusicSelected caps it at five, and displayList is always
     * rebuilt from it.
     */
    ArrayList<MusicItemBean> selectedList = new ArrayList<>();
    private MultiTypeAdapter adapter;
    MusicSelectViewHolder viewHolder;
    /**
     * Rows the adapter actually renders, a view over selectedList, so an index coming from the
     * adapter must be shifted by selectedList.size() minus displayList.size() before it is used on
     * selectedList.
     */
    private ArrayList<MusicItemBean> displayList = new ArrayList<>();
    /**
     * Host activity held weakly so the fragment does not keep it alive; set in onAttach, cleared
     * and nulled in onDestroy, which is why its uses test it first.
     */
    private WeakReference<MusicPlayerView> callbackRef;

    //music select layout list
    @BindView(R2.id.recycler_viewUserSelect)
    RecyclerView recyclerViewUserSelect;

    //layout select
    @BindView(R2.id.txt_selectTime)
    TextView txtSelectTime;
    @BindView(R2.id.txt_selectTitle)
    TextView txtSelectTitle;
    @BindView(R2.id.btn_selectFold)
    ImageView btnSelectFold;
    @BindView(R2.id.txt_checkAllSelect)
    TextView txtCheckAllSelect;
    @BindView(R2.id.tv_title_right_tip)
    TextView tv_title_right_tip;
    @BindView(R2.id.layout_selectBack)
    RelativeLayout layoutSelectBack;

    //layout random
    @BindView(R2.id.layout_random_back)
    ConstraintLayout layoutRandomBack;
    @BindView(R2.id.btn_random_del)
    ImageView btnRandomDel;

    //layout un select
    @BindView(R2.id.layout_un_select_back)
    LinearLayout layoutUnSelectBack;

    // check lyric
    @BindView(R2.id.lv_lyric_back)
    LinearLayout lv_lyric_back;
    @BindView(R2.id.btn_check_lyric)
    ImageView check_lyric_btn;


    private boolean expanded = false; // 是否展开多个
    /**
     * Set by clearAllSelections and clickProcessRandomDel, reset by onMusicSelected; together with
     * hasMediaInDraft it decides whether onUseClick may proceed and which layout state 2 of
     * onCollectEditChanged shows.
     */
    boolean randomDeleted = false; // 是否过随机删除
    boolean lyricMode = false;
    /**
     * Gates cutMusic; it is false while lyric mode is on.
     */
    private boolean editEnabled = true;
    /**
     * Non-null from playMusic until clearPlaying, removal of the playing row, onPause or onStop;
     * playMusic uses it to choose between onMusicSelected and addMusic.
     */
    private MusicItemBean playingBean; //播放的音乐


    public static MusicSelectBottomFragment newInstance(Bundle arguments, MediaPlayer player) {
        MusicSelectBottomFragment fragment = new MusicSelectBottomFragment();
        arguments.getString("fromKey");
        return fragment;
    }


    /**
     * Shows only the random layout and hides the other two, after asking the host to seek to 1.
     * The null check on layoutRandomBack returns early while views are not bound. It switches only
     * when the random layout is currently GONE, so a second call leaves the panel untouched.
     */
    private void showRandomLayout() {
        if (layoutRandomBack == null) {
            return;
        }
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().seekTo(1);
        }

        if (layoutRandomBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.GONE);
            layoutRandomBack.setVisibility(View.VISIBLE);
            layoutUnSelectBack.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showRandomLayout, leaving only the select layout visible.
     */
    private void showSelectLayout() {
        if (layoutRandomBack == null) {
            return;
        }
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().seekTo(1);
        }

        if (layoutSelectBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.VISIBLE);
            layoutRandomBack.setVisibility(View.GONE);
            layoutUnSelectBack.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern again, leaving only the un-select layout visible; used after all music was
     * removed or the draft has no music.
     */
    private void showUnSelectLayout() {
        if (layoutRandomBack == null) {
            return;
        }
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().seekTo(1);
        }

        if (layoutUnSelectBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.GONE);
            layoutRandomBack.setVisibility(View.GONE);
            layoutUnSelectBack.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With more than one track, sums each track's playable length: a track whose end mark emt is
     * set and past its start bmt adds emt minus bmt, otherwise its full length du. Example: emt 30
     * and bmt 10 add 20, an untrimmed track with emt 0 and du 45 adds 45, so 65 is truncated to
     * int and formatted. With one track or none the time is hidden and the single-track title
     * shown.
     */
    private void updateTotalDuration() {
        if (txtSelectTime == null) {
            return;
        }
        if (selectedList != null && selectedList.size() > 1) {
            float value = 0f;
            for (MusicItemBean bean : selectedList) {
                final FetchDraftData.DraftData.MusicsBean musicBean = bean.getMusicBean();
                if (musicBean.getEmt() != 0 && musicBean.getEmt() > musicBean.getBmt()) {
                    value += musicBean.getEmt() - musicBean.getBmt();
                } else {
                    value += musicBean.getDu();
                }
            }
            txtSelectTime.setVisibility(View.VISIBLE);
            txtSelectTitle.setText("已选音乐总时长：");
            txtSelectTime.setText(String.format("%1$s", DataUtils.formatChinSecond((int) (value))));
        } else {
            txtSelectTitle.setText("已选1首音乐");
            txtSelectTime.setVisibility(View.GONE);
        }
    }

    /**
     * Expanded panels show the fold icon and collapsed panels show the expand text, so exactly one
     * of the two is visible after this call.
     */
    private void updateFoldButton() {
        if (txtCheckAllSelect == null) {
            return;
        }
        if (expanded) {
            txtCheckAllSelect.setVisibility(View.GONE);
            btnSelectFold.setVisibility(View.VISIBLE);
        } else {
            txtCheckAllSelect.setVisibility(View.VISIBLE);
            btnSelectFold.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a delete click; a null bean, as passed by clickProcessRandomDel, or one without a music
     * bean reports qid "music_0", and the page falls back to "foundMusicPage" when the host is
     * gone.
     */
    private void reportDelete(MusicItemBean bean) {

        String qid = "music_0";

        if (bean != null && bean.getMusicBean() != null) {
            qid = bean.getMusicBean().getQid() + "";
        }
        HashMap<String, String> map = new HashMap<>();
        String page = "foundMusicPage";
        if (callbackRef != null && callbackRef.get() != null) {
            page = callbackRef.get().getTagName();
        }
        map.put("page", page);
        map.put("type", "button");
        map.put("name", "delete");
        map.put("music", qid);
        CollectManager.trackEvent("click", map);
    }

    /**
     * Logs a lyric-shown click for the first selected track with the same qid and page fallbacks
     * as reportDelete.
     */
    private void reportShowLyric() {

        String qid = "music_0";

        if (selectedList != null && selectedList.size() >= 1 && selectedList.get(0) != null
                && selectedList.get(0).getMusicBean() != null) {
            qid = selectedList.get(0).getMusicBean().getQid() + "";

        }

        HashMap<String, String> map = new HashMap<>();
        String page = "foundMusicPage";
        if (callbackRef != null && callbackRef.get() != null) {
            page = callbackRef.get().getTagName();
        }
        map.put("page", page);
        map.put("type", "button");
        map.put("name", "showLyric");
        map.put("music", qid);
        CollectManager.trackEvent("click", map);
    }

    /**
     * Static so it can be called with a fragment instance from outside; logs a "show" event that
     * carries no music id.
     */
    static void reportShowLyricAutoMatch(MusicSelectBottomFragment fragment) {
        HashMap<String, String> map = new HashMap<>();
        String page = "foundMusicPage";
        if (fragment.callbackRef != null && fragment.callbackRef.get() != null) {
            page = fragment.callbackRef.get().getTagName();
        }
        map.put("page", page);
        map.put("type", "button");
        map.put("name", "showLyricAutoMatchMv");
        CollectManager.trackEvent("show", map);

    }

    /**
     * Empties the selection in one step: pauses the host first if the given bean is selected and
     * playing, marks randomDeleted so later checks treat the music as removed, clears both lists
     * and redraws, shows the un-select layout, and ends with postLyricState, which posts 5 for the
     * now empty list.
     */
    private void clearAllSelections(MusicItemBean bean) {
        if (containsMusic(bean)) {
            if (bean.isPlaying()) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().pause();
                }
            }
        }
        randomDeleted = true;
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
        selectedList.clear();
        displayList.clear();
        adapter.notifyDataSetChanged();
        showUnSelectLayout();
        updateTotalDuration();
        postLyricState();
    }

    /**
     * Derives the lyric state from the selection: 4 only when exactly one track is selected and it
     * has a non-empty lyric id, 5 in every other case, including an empty list or a missing music
     * bean.
     */
    private void postLyricState() {
        if (selectedList != null && selectedList.size() == 1) {

            MusicItemBean bean = selectedList.get(0);
            if (bean != null && bean.getMusicBean() != null) {
                if (!TextUtils.isEmpty(bean.getMusicBean().getLyric_id())) {

                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);

                } else {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                }
            } else {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            }

        } else {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
        }
    }

    /**
     * Static entry that resets play flags through clearPlaying.
     */
    public static void resetPlaying(MusicSelectBottomFragment fragment) {
        fragment.clearPlaying();
    }

    /**
     * Mirrors the flag into the view holder, then redraws every row so each picks up the enabled
     * or disabled edit state.
     */
    public static void onEditButtonChanged(MusicSelectBottomFragment fragment, Boolean enabled) {
        if (enabled) {
            fragment.editEnabled = true;
            fragment.viewHolder.setEditDisabled(false);
        } else {
            fragment.editEnabled = false;
            fragment.viewHolder.setEditDisabled(true);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    // 1: hide the bottom layouts, 2: show the layout matching the selection
    public static void onCollectEditChanged(MusicSelectBottomFragment fragment, int state) {
        // State 1 also drops play flags and pauses the host. State 2 does nothing while the host
        // is loading; otherwise it shows the select layout if anything is chosen, the un-select
        // layout if music was removed, and the random layout as the fallback. Other values are
        // ignored.
        if (state == 1) {
            fragment.hideAllLayouts();
            fragment.clearPlaying();
            if (fragment.callbackRef != null && fragment.callbackRef.get() != null) {
                fragment.callbackRef.get().pause();
            }
        } else if (state == 2) {
            if (fragment.callbackRef == null || fragment.callbackRef.get() == null
                    || !fragment.callbackRef.get().isLoading()) {
                if (fragment.selectedList != null && fragment.selectedList.size() >= 1) {
                    fragment.showSelectLayout();
                } else if (fragment.randomDeleted) {
                    fragment.showUnSelectLayout();
                } else {
                    fragment.showRandomLayout();
                }
            }
        }
    }

    /**
     * Hides both fold controls and resets expanded without rebuilding displayList, so rows shown
     * expanded stay on screen until a later rebuild.
     */
    public static void hideFoldButtons(MusicSelectBottomFragment fragment) {
        fragment.txtCheckAllSelect.setVisibility(View.GONE);
        fragment.btnSelectFold.setVisibility(View.GONE);
        fragment.expanded = false;
    }

    // 3: lyric mode on, 4: lyric available but off, 5: no lyric
    public static void onLyricStateChanged(MusicSelectBottomFragment fragment, int state) {
        // Values outside 3, 4 and 5 change nothing. State 5 hides the lyric row; 3 and 4 show it
        // with the check button enabled only for 3, so the button's enabled flag doubles as the
        // lyric-mode switch read by clickProcessCheckLyric. State 4 also logs an unShowLyric
        // impression for the first track.
        if (state != 3 && state != 4) {
            if (state == 5) {
                fragment.lyricMode = false;
                fragment.lv_lyric_back.setVisibility(View.GONE);
                fragment.check_lyric_btn.setEnabled(false);
            }
        } else {
            fragment.lv_lyric_back.setVisibility(View.VISIBLE);
            if (state == 3) {
                fragment.lyricMode = true;
                fragment.check_lyric_btn.setEnabled(true);
                fragment.reportShowLyric();
            } else {
                fragment.lyricMode = false;
                fragment.check_lyric_btn.setEnabled(false);
                String qid = "music_0";

                if (fragment.selectedList != null && fragment.selectedList.size() >= 1
                        && fragment.selectedList.get(0) != null
                        && fragment.selectedList.get(0).getMusicBean() != null) {
                    qid = fragment.selectedList.get(0).getMusicBean().getQid() + "";
                }

                HashMap<String, String> map = new HashMap<>();
                String page = "foundMusicPage";
                if (fragment.callbackRef != null && fragment.callbackRef.get() != null) {
                    page = fragment.callbackRef.get().getTagName();
                }
                map.put("page", page);
                map.put("type", "button");
                map.put("name", "unShowLyric");
                map.put("music", qid);
                CollectManager.trackEvent("show", map);
            }
        }
    }

    public static void refreshFoldButton(MusicSelectBottomFragment fragment) {
        fragment.updateFoldButton();
    }

    /**
     * Reads the shared draft: true when it has no media list, an empty one, or a non-empty one
     * whose size equals getVideoNum(); false when there is no draft or the counts differ. Callers
     * use it to decide whether all music may be removed and show music_select_del_tip when it is
     * false.
     */
    public static boolean hasMediaInDraft() {
        final FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            if (draftData.getMedia() != null && draftData.getMedia().size() >= 1 && draftData.getMedia().size() == draftData.getVideoNum()) {
                return true;
            } else if (draftData.getMedia() != null && draftData.getMedia().size() <= 0) {
                return true;
            } else if (draftData.getMedia() == null) {
                return true;
            }
        }
        return false;
    }

    public boolean isLyricMode() {
        return lyricMode;
    }

    /**
     * True when any selected item has its playing flag set; an empty list gives false.
     */
    public boolean hasPlayingItem() {
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).isPlaying()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drag positions refer to displayList, so when collapsed with more than two tracks they are
     * shifted into selectedList: with four selected and two shown the offset is 2, and swapping 0
     * and 1 swaps indices 2 and 3. Positions past the end are ignored, and only selectedList is
     * reordered here.
     */
    public void swapItems(int fromPosition, int toPosition) {
        if (null != selectedList) {
            int offset = 0;
            if (!expanded && selectedList.size() > 2) {
                offset = selectedList.size() - displayList.size();
                fromPosition = offset + fromPosition;
                toPosition = offset + toPosition;
            }
            if (fromPosition < selectedList.size() && toPosition < selectedList.size())
                Collections.swap(selectedList, fromPosition, toPosition);
        }
    }

    /**
     * Opens the trim dialog for a row, skipped on fast double clicks or while editing is disabled.
     * Playback is reset and paused and MUSIC_STATE_CLEAR_CHANGE is posted before the dialog opens,
     * then a cut click is logged. position indexes displayList, the list the adapter shows.
     */
    public void cutMusic(MusicItemBean musicItemBean, int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (!editEnabled) {
            return;
        }
        clearPlaying();
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().pause();
        }
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE").post(musicItemBean);
        new MusicEditorDialog(getActivity(), displayList.get(position).getMusicBean(), position).onShowDialog();

        String qid = "music_0";

        if (musicItemBean != null && musicItemBean.getMusicBean() != null) {
            qid = musicItemBean.getMusicBean().getQid() + "";
        }
        HashMap<String, String> map = new HashMap<>();
        String page = "foundMusicPage";
        if (callbackRef != null && callbackRef.get() != null) {
            page = callbackRef.get().getTagName();
        }
        map.put("page", page);
        map.put("type", "button");
        map.put("name", "cut");
        map.put("music", qid);
        CollectManager.trackEvent("click", map);
    }

    /**
     * Removes one row. With several tracks the rows are rebuilt afterwards, MUSIC_SELECT_COUNT_2
     * is posted when two or fewer remain, and save and lyric states are posted. The last track can
     * be removed only in lyric mode or when hasMediaInDraft passes; otherwise a tip is shown and
     * nothing changes.
     */
    public void removeMusic(MusicItemBean musicItemBean, int position) {
        reportDelete(musicItemBean);
        if (selectedList.size() > 1) {
            if (containsMusic(musicItemBean) && musicItemBean.isPlaying()) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().pause();
                    playingBean = null;
                }
            }
            // position is a displayList index: with five selected and two shown the offset is 3,
            // so position 1 removes index 4.
            int offset = selectedList.size() - displayList.size();
            selectedList.remove(position + offset);
            // Rebuild the shown rows by the same rule used everywhere: last two when collapsed
            // with more than two left, otherwise all.
            if (selectedList.size() > 2) {
                updateFoldButton();
                displayList.clear();
                if (expanded) {
                    displayList.addAll(selectedList);
                } else {
                    int size = selectedList.size();
                    displayList.add(selectedList.get(size - 2));
                    displayList.add(selectedList.get(size - 1));
                }
            } else {
                LiveEventBus.get("MUSIC_SELECT_COUNT_2").post(musicItemBean);
                displayList.clear();
                displayList.addAll(selectedList);
            }
            updateTotalDuration();
            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
            if (selectedList.size() <= 1) {
                tv_title_right_tip.setVisibility(View.GONE);
            }
            postLyricState();
            adapter.notifyDataSetChanged();
        } else if (selectedList.size() == 1) {
            if (lyricMode) {//歌词模式，直接删除选择
                clearAllSelections(musicItemBean);
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);
            } else if (hasMediaInDraft()) {
                clearAllSelections(musicItemBean);
            } else {
                ToastUtils2.showShortResToast(R.string.music_select_del_tip);
            }
        }
    }

    /**
     * Toggles playback for the tapped track: the item with the same id flips its playing flag and
     * becomes selected while every other item is cleared, then the host is told. If something was
     * already playing it gets onMusicSelected; if not, addMusic is used when the track's qid
     * equals the host's getDuration() value, else onMusicSelected. The tapped bean becomes
     * playingBean even when the toggle turned it off.
     */
    public void playMusic(MusicItemBean musicItemBean) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        LiveEventBus.get("MUSIC_PLAY_CLICK").post(musicItemBean);
        List<MusicItemBean> list = selectedList;
        for (int i = 0; i < list.size(); i++) {
            MusicItemBean bean = list.get(i);
            if (bean.getMusicBean().getId() == musicItemBean.getMusicBean().getId()) {
                bean.setSelect(true);
                bean.setPlaying(!bean.isPlaying());
            } else {
                bean.setSelect(false);
                bean.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (callbackRef != null && callbackRef.get() != null) {
            if (playingBean != null) {
                callbackRef.get().onMusicSelected(musicItemBean);
            } else if (musicItemBean != null && musicItemBean.getMusicBean().getQid() == callbackRef.get().getDuration()) {
                callbackRef.get().addMusic(musicItemBean);
            } else {
                callbackRef.get().onMusicSelected(musicItemBean);
            }
        }
        playingBean = musicItemBean;
    }

    /**
     * Asks the host to refresh only if something was playing, and clears the flags on both lists
     * and playingBean only while the fragment is visible; when hidden the flags are left as they
     * were.
     */
    private void clearPlaying() {
        if (playingBean != null) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().refresh();
            }
        }
        if (isVisible()) {
            List<MusicItemBean> list = selectedList;
            for (int i = 0; i < list.size(); i++) {
                final MusicItemBean bean = list.get(i);
                bean.setSelect(false);
                bean.setPlaying(false);
            }
            List<MusicItemBean> list1 = displayList;
            for (int i = 0; i < list1.size(); i++) {
                final MusicItemBean bean = list1.get(i);
                bean.setSelect(false);
                bean.setPlaying(false);
            }
            playingBean = null;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Confirms the selection. Nothing happens while the host is loading. If the user removed the
     * music and the draft fails hasMediaInDraft, a tip and an impression event are shown instead.
     * Otherwise, given a data source and a draft, SaveMusicSelectionTask runs through
     * RequestHelper bound to this fragment's lifecycle.
     */
    public void onUseClick() {

        if (callbackRef != null && callbackRef.get() != null && callbackRef.get().isLoading()) {
            return;
        }
        if (randomDeleted && !hasMediaInDraft()) {
            ToastUtils2.showShortResToast(R.string.music_select_del_tip);
            String page = "foundMusicPage";
            if (callbackRef != null && callbackRef.get() != null) {
                page = callbackRef.get().getTagName();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page);
            map.put("type", "button");
            map.put("name", "havePhotoUnableCancel");
            CollectManager.trackEvent("show", map);
            return;
        }
        final FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (DataSourceChecker.getDataSource() != null && draftData != null) {
            RequestHelper.subscribeEmitter(this.getLifecycle(), new SaveMusicSelectionTask(this, draftData));
        }
    }

    /**
     * Fills the panel from the draft's music list. While the host is loading it only hides the
     * layouts and posts false to MUSIC_BTN_SAVE. An empty or null list shows the un-select layout
     * when the draft's is_no_music is 1 and the random layout otherwise. Otherwise each bean is
     * copied and appended to selectedList and the shown rows derived; lyric mode turns on only for
     * a single track with a lyric id when LyricConfig enables it, which also disables editing.
     */
    public void onMusicListLoaded(List<FetchDraftData.DraftData.MusicsBean> list) {
        if (callbackRef != null && callbackRef.get() != null && callbackRef.get().isLoading()) {
            hideAllLayouts();
            LiveEventBus.get("MUSIC_BTN_SAVE").post(false);
            return;
        }

        if (list == null || list.size() < 1) {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);

            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            if (draftData != null && draftData.getIs_no_music() == 1) {
                showUnSelectLayout();
            } else {
                showRandomLayout();
            }

            return;
        }
        for (FetchDraftData.DraftData.MusicsBean music : list) {
            final MusicItemBean bean = new MusicItemBean();
            bean.setMusicBean(bean.getBeanFromBean(music));
            selectedList.add(bean);
        }
        if (selectedList.size() > 2) {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            updateFoldButton();
            displayList.clear();
            int size = selectedList.size();
            displayList.add(selectedList.get(size - 2));
            displayList.add(selectedList.get(size - 1));
        } else {
            displayList.clear();
            displayList.addAll(selectedList);
        }
        if (displayList.size() == 1) {
            if (list.get(0) != null) {
                if (!TextUtils.isEmpty(list.get(0).getLyric_id())) {

                    if (LyricConfig.isLyricEnabled()) {
                        lyricMode = true;

                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(3);
                        editEnabled = false;
                        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(false);
                    } else {
                        lyricMode = false;
                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                        editEnabled = true;
                        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);
                    }
                } else {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                }
            } else {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            }
        } else {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
        }
        // Two or more shown rows reveal the right-hand title tip and post state 5 again, after any
        // earlier lyric post.
        if (tv_title_right_tip != null && displayList.size() >= 2) {
            tv_title_right_tip.setVisibility(View.VISIBLE);
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
        }
        updateTotalDuration();
        if (adapter != null) {
            viewHolder.setNumbered(false);
            adapter.notifyDataSetChanged();
        }
        showSelectLayout();
    }

    /**
     * Hides all three layouts and asks the host to seek to 2; unlike the show methods it does not
     * look at the current visibility first.
     */
    private void hideAllLayouts() {
        if (layoutRandomBack == null) {
            return;
        }
        layoutSelectBack.setVisibility(View.GONE);
        layoutRandomBack.setVisibility(View.GONE);
        layoutUnSelectBack.setVisibility(View.GONE);
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().seekTo(2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_user_select_layout;
    }

    @Override
    protected String getPageName() {
        return "";
    }


    /**
     * The adapter is built on displayList so it renders only the shown rows, while the view holder
     * gets both lists and this fragment as callback, and the drag callback reports moves back
     * here. Each LiveEventBus subscription is tied to this fragment's lifecycle and hands the
     * fragment to an observer object with a number. The host's request() runs last, after the list
     * and every observer are in place.
     */
    @Override
    protected void initData() {
        xLog.e("MusicSelectBottomFragment", "initData");
        recyclerViewUserSelect.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter(displayList);



        MusicDragCallback musicDragCallback = new MusicDragCallback(adapter);
        musicDragCallback.setListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(musicDragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewUserSelect);
        viewHolder = new MusicSelectViewHolder(selectedList, displayList, MusicSelectBottomFragment.this);
        adapter.register(MusicItemBean.class, viewHolder);
        recyclerViewUserSelect.setAdapter(adapter);
        LiveEventBus.get("MUSIC_USE_CLICK", MusicItemBean.class).observe(this, new SwitchMultiObserver(1, MusicSelectBottomFragment.this));
        LiveEventBus.get("MUSIC_SELECT_COUNT_3", MusicItemBean.class).observe(this, new AlbumLiveDataObserverC(3, MusicSelectBottomFragment.this));
        LiveEventBus.get("MUSIC_SELECT_COUNT_2", MusicItemBean.class).observe(this, new AlbumLiveDataObserverA(3, MusicSelectBottomFragment.this));
        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK", MusicItemBean.class).observe(this, new AlbumLiveDataObserverB(3, MusicSelectBottomFragment.this));
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, new AlbumDispatchObserver(3, MusicSelectBottomFragment.this));
        LiveEventBus.get("music_collect_edit", Integer.class).observe(this, new ObserverDispatcher(1, MusicSelectBottomFragment.this));
        LiveEventBus.get("MUSIC_SELECT_LYRIC", Integer.class).observe(this, new StateChangeObserver(2, MusicSelectBottomFragment.this));
        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN", Boolean.class).observe(this,
                new SwitchObserver(1, MusicSelectBottomFragment.this));
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().request();
        }
    }

    @Override
    protected void initViews() {
    }


    /**
     * Writes new trim marks into the bean of the shown row at position, then recomputes the total
     * and redraws. Nothing happens when selectedList is empty or position is past its end.
     */
    public void updateMusicTimes(float bmt, float emt, int position) {
        if (selectedList != null && selectedList.size() >= 1 && position < selectedList.size()) {
            if (displayList != null && displayList.size() >= 1 && position < selectedList.size()) {
                MusicItemBean bean = displayList.get(position);
                if (bean != null && bean.getMusicBean() != null) {
                    final FetchDraftData.DraftData.MusicsBean musicsBean = bean.getMusicBean();
                    musicsBean.setBmt(bmt);
                    musicsBean.setEmt(emt);
                }
            }
            updateTotalDuration();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first selected track's qid as text, or an empty string when there is none,
     * unlike the "music_0" fallback used for analytics.
     */
    public String getFirstQid() {
        String qid = "";

        if (selectedList != null && selectedList.size() >= 1) {

            MusicItemBean bean2 = selectedList.get(0);
            if (bean2 != null && bean2.getMusicBean() != null) {
                qid = bean2.getMusicBean().getQid() + "";
            }
        }
        return qid;
    }

    /**
     * Toggles lyric mode, reading the check button's enabled flag as the current state. Turning
     * off re-enables editing and logs choseButUnShowLyric with a from_page derived from the host's
     * search key. Turning on needs exactly one selected track with a lyric id, disables editing
     * and resets its bmt and emt to 0, so updateTotalDuration counts its full length du. A save is
     * posted either way, even when turning on was refused.
     */
    @OnClick
    public void clickProcessCheckLyric() {

        if (Util.isFastDoubleClick()) {
            return;
        }
        if (check_lyric_btn == null) {
            return;
        }
        if (check_lyric_btn.isEnabled()) {
            check_lyric_btn.setEnabled(false);
            lyricMode = false;
            editEnabled = true;

            LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);
            String qid = "music_0";

            if (selectedList != null && selectedList.size() >= 1 && selectedList.get(0) != null
                    && selectedList.get(0).getMusicBean() != null) {
                qid = selectedList.get(0).getMusicBean().getQid() + "";
            }

            HashMap<String, String> map = new HashMap<>();
            String page = "foundMusicPage";
            String from_page = "";
            if (callbackRef != null && callbackRef.get() != null) {
                page = callbackRef.get().getTagName();
                String ref_tag = callbackRef.get().getSearchKey();
                if (ref_tag.equals("TemplateDetailActivity")) {
                    from_page = "choseTemplatePage";
                } else {
                    from_page = "meIndexPage";
                }
            }

            map.put("page", page);
            map.put("type", "button");
            map.put("from_page", from_page);
            map.put("name", "choseButUnShowLyric");
            map.put("music", qid);
            CollectManager.trackEvent("click", map);
        } else {
            if (selectedList != null && selectedList.size() == 1 && selectedList.get(0).getMusicBean() != null && !TextUtils.isEmpty(selectedList.get(0).getMusicBean().getLyric_id())) {
                check_lyric_btn.setEnabled(true);
                lyricMode = true;
                editEnabled = false;

                selectedList.get(0).getMusicBean().setBmt(0);
                selectedList.get(0).getMusicBean().setEmt(0);

                LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(false);

                reportShowLyric();
            }
        }
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
    }

    /**
     * Deletes from the random layout. Allowed only when hasMediaInDraft passes; then randomDeleted
     * is set, a save is posted and the un-select layout shown. The delete event is logged with the
     * fallback qid in both cases.
     */
    @OnClick
    public void clickProcessRandomDel() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        reportDelete(null);
        if (hasMediaInDraft()) {
            randomDeleted = true;
            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
            showUnSelectLayout();
        } else {
            ToastUtils2.showShortResToast(R.string.music_select_del_tip);
        }
    }

    /**
     * Expands so every selected track is shown.
     */
    @OnClick
    public void clickProcessSelectExpand() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        expanded = true;
        updateFoldButton();
        if (displayList.size() >= 1)
            displayList.clear();
        displayList.addAll(selectedList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Collapses to the last two selected tracks, or all of them when fewer than two exist; with
     * four selected the rows at indices 2 and 3 remain.
     */
    @OnClick
    public void clickProcessSelectFold() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        expanded = false;
        updateFoldButton();
        displayList.clear();
        int size = selectedList.size();
        if (size >= 2) {
            displayList.add(selectedList.get(size - 2));
            displayList.add(selectedList.get(size - 1));
        } else {
            displayList.addAll(selectedList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true with a repeat tip when a track with the same qid is already chosen; if that
     * also copied a lyric id onto the existing track and it is the only one, state 4 is posted so
     * the lyric row appears.
     */
    public boolean isDuplicateAndTip(MusicItemBean bean) {
        if (containsMusic(bean)) {
            ToastUtils2.showShortResToast(R.string.music_select_repet_tip);
            if (mergeLyricIfDuplicate(bean)) {
                if (selectedList != null && selectedList.size() == 1) {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The host activity must implement MusicPlayerView, otherwise this cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callbackRef = new WeakReference<>((MusicPlayerView) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Leaving the screen drops every playing flag and playingBean, so rows redraw as paused and
     * the next playMusic starts with no playing track.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (selectedList != null && selectedList.size() >= 1) {
            for (final MusicItemBean bean : selectedList) {
                bean.setPlaying(false);
            }
            playingBean = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        playingBean = null;
    }

    //select music Callback
    public static void onMusicSelected(MusicSelectBottomFragment fragment, MusicItemBean bean) {
        // Adds a track from outside the panel. It is rejected with a tip when its qid is already
        // chosen, when five are chosen, or while lyric mode is on, which also stops the host.
        // Otherwise a copy with cleared flags is appended, the shown rows rebuilt (posting
        // MUSIC_SELECT_COUNT_3 when collapsed with more than two), randomDeleted reset, save
        // events posted and the lyric state recomputed.
        if (fragment.containsMusic(bean)) {
            ToastUtils2.showShortResToast(R.string.music_select_repet_tip);
            if (fragment.mergeLyricIfDuplicate(bean)) {
                if (fragment.selectedList != null && fragment.selectedList.size() == 1) {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                }
            }
            return;
        }

        if (fragment.selectedList != null && fragment.selectedList.size() >= 5) {
            ToastUtils2.showShortResToast(R.string.music_select_max_tip);
            return;
        }

        // While lyric mode is on no further track can be added.
        if (fragment.lyricMode) {
            ToastUtils2.showShortResToast(R.string.music_select_lyric_max_tip);
            fragment.callbackRef.get().stop();
            return;
        }
        MusicItemBean music_bean = new MusicItemBean();
        FetchDraftData.DraftData.MusicsBean res_Bean = bean.getBeanFromBean(bean.getMusicBean());
        music_bean.setSelect(false);
        music_bean.setPlaying(false);
        music_bean.setMusicBean(res_Bean);
        if (fragment.containsMusic(bean)) {
            ToastUtils2.showShortResToast(R.string.music_select_repet_tip);
            if (fragment.mergeLyricIfDuplicate(bean)) {
                if (fragment.selectedList != null && fragment.selectedList.size() == 1) {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                }
            }
            return;
        }
        fragment.viewHolder.setNumbered(false);
        fragment.selectedList.add(music_bean);
        int size = fragment.selectedList.size();
        if (fragment.selectedList.size() > 2) {
            if (!fragment.expanded) {
                LiveEventBus.get("MUSIC_SELECT_COUNT_3").post(music_bean);
                fragment.displayList.clear();
                fragment.displayList.add(fragment.selectedList.get(size - 2));
                fragment.displayList.add(fragment.selectedList.get(size - 1));
            } else {
                if (fragment.displayList.size() >= 1) {
                    fragment.displayList.clear();
                }
                fragment.displayList.addAll(fragment.selectedList);
            }
        } else {
            if (fragment.displayList.size() >= 1) {
                fragment.displayList.clear();
            }
            fragment.displayList.addAll(fragment.selectedList);
        }
        fragment.showSelectLayout();
        fragment.updateTotalDuration();
        fragment.randomDeleted = false;
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
        LiveEventBus.get("MUSIC_BTN_SAVE").post(true);
        if (fragment.selectedList.size() > 1) {
            fragment.tv_title_right_tip.setVisibility(View.VISIBLE);
        }
        fragment.postLyricState();
        fragment.adapter.notifyDataSetChanged();
    }


    /**
     * Duplicate test by qid only; items or a query without a music bean never match, and an empty
     * list or null bean gives false.
     */
    public boolean containsMusic(MusicItemBean bean) {
        if (Util.isEmpty(selectedList) || bean == null) {
            return false;
        }
        for (MusicItemBean item : selectedList) {
            if (item.getMusicBean() != null && bean.getMusicBean() != null) {
                if (item.getMusicBean().getQid() == bean.getMusicBean().getQid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the first item with the same qid and copies the incoming lyric id onto it only when
     * the incoming one is set and the existing one is empty, posting a save; true only in that
     * case, so a match that already had lyrics returns false.
     */
    public boolean mergeLyricIfDuplicate(MusicItemBean bean) {
        if (Util.isEmpty(selectedList) || bean == null) {
            return false;
        }
        for (MusicItemBean item : selectedList) {
            if (item.getMusicBean() != null && bean.getMusicBean() != null) {
                if (item.getMusicBean().getQid() == bean.getMusicBean().getQid()) {
                    if (!TextUtils.isEmpty(bean.getMusicBean().getLyric_id()) && TextUtils.isEmpty(item.getMusicBean().getLyric_id())) {
                        item.getMusicBean().setLyric_id(bean.getMusicBean().getLyric_id());
                        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Five is the same cap that onMusicSelected enforces.
     */
    public boolean isFull() {
        if (selectedList != null && selectedList.size() >= 5) {
            return true;
        }
        return false;
    }

    public int getSelectedCount() {
        if (selectedList != null) {
            return selectedList.size();
        }
        return 0;
    }
}
