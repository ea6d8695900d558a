/*
 * Runs the bottom panel of a music picker for an album draft. The panel shows the chosen tracks
 * and lets the user reorder, trim, play and delete them or switch lyric mode, then writes the
 * choice back to the draft. selectedList holds every chosen track in order. displayList is what
 * the MultiTypeAdapter renders: either all of those tracks, or just two of them while the list is
 * folded. Most coordination goes through LiveEventBus channels that initData subscribes to, and
 * those channels also echo this fragment's own posts back to it. The host activity, held weakly,
 * starts and stops playback and supplies the report page tag, and handleBackPress saves the
 * selection into the draft.
 */
package cn.garbevel.lanvabex.album.music.fragments;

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
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.adapter.MusicSelectViewHolder;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.cut.MusicCutDialog;
import cn.garbevel.lanvabex.album.music.interfaces.MusicSelectSwapInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicSelectUpdateInterface;
import cn.garbevel.lanvabex.album.music.touch.MusicItemTouchCallback;
import cn.lanvabex.lib.collect.CollectHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cn.garbevel.lanvabex.album.common.arouter.AlbumRouterUtils;
import cn.garbevel.lanvabex.album.common.arouter.AlbumRouter;
import cn.garbevel.common.arouter.live.LiveRouter;
import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.widget.ToastUtil;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registered for ARouter lookup. It implements both the item action listener and the swap
 * interface, so MusicSelectViewHolder and MusicItemTouchCallback call straight back into this
 * fragment.
 */
@Route(path = "/music/bottom")
public class MusicSelectBottomFragment extends BaseFragment implements MusicSelectViewHolder.OnMusicItemActionListener, MusicSelectSwapInterface {

    /**
     * Renders displayList, not selectedList. It is built in initData, so event handlers that call
     * notifyDataSetChanged rely on initData having run first.
     */
    private MultiTypeAdapter adapter;
    /**
     * The three panel roots below are shown one at a time: the random-music panel, the
     * selected-tracks panel and the no-music panel. Each show method makes one of them visible and
     * hides the other two.
     */
    @BindView
    ConstraintLayout layoutRandomBack;
    @BindView
    RelativeLayout layoutSelectBack;
    @BindView
    LinearLayout layoutUnSelectBack;
    @BindView
    TextView txtSelectTitle, txtSelectTime, txtCheckAllSelect, tv_title_right_tip;
    /**
     * The enabled state of check_lyric_btn is the lyric toggle's on/off value.
     * clickProcessCheckLyric reads isEnabled() to decide which way to switch.
     */
    @BindView
    ImageView btnSelectFold, check_lyric_btn;
    @BindView
    LinearLayout lv_lyric_back;
    @BindView
    RecyclerView recyclerViewUserSelect;
    /**
     * Built in initData over the same selectedList and displayList objects. It therefore always
     * sees the current contents without being handed new lists.
     */
    MusicSelectViewHolder viewHolder;
    /**
     * Item last clicked for playback from this panel, and null when none. onItemClick uses it to
     * choose between the two switchMusicPlay overloads.
     */
    private MusicItemBean playingItem;
    /**
     * Full ordered selection, which the add handler caps at five. This is the list handleBackPress
     * saves into the draft.
     */
    private List<MusicItemBean> selectedList = new ArrayList<>();
    /**
     * A window onto selectedList. It holds every entry when expanded or when there are at most
     * two, and otherwise the last two, or the first two when reverseOrder is set.
     */
    private List<MusicItemBean> displayList = new ArrayList<>();
    /**
     * When reverseOrder is true, display positions equal selection positions; otherwise delete and
     * swap must add an offset. isNoMusic records an explicit choice of no music, which is saved as
     * is_no_music 1.
     */
    private boolean expanded = false, reverseOrder = false, isNoMusic = false;
    /**
     * True only while a single track with a lyric id plays in lyric mode. It blocks adding more
     * tracks and is written into the draft on back.
     */
    private boolean lyricMode = false;
    /**
     * When false, onEditClick returns at once, so trimming is unavailable while lyric mode is on.
     */
    private boolean isEditable = true;
    private MediaPlayer mediaPlayer;
    /**
     * Set in onAttach and cleared in onDestroy. Every use checks both the reference and get()
     * because the activity can be collected or detached.
     */
    private WeakReference<MusicSelectUpdateInterface> listener;

    /**
     * The null check on layoutRandomBack guards against the views not being bound yet. The host is
     * told state 2 after all three panels are hidden.
     */
    private void hideSelectLayouts() {
        if (layoutRandomBack == null) {
            return;
        }
        layoutSelectBack.setVisibility(View.GONE);
        layoutRandomBack.setVisibility(View.GONE);
        layoutUnSelectBack.setVisibility(View.GONE);
        if (listener != null && listener.get() != null) {
            listener.get().showSelectUiChange(2);
        }
    }

    /**
     * Falls back to the qid "music_0" when there is no usable first track, so the report always
     * carries a music value.
     */
    private void reportShowLyricClick() {
        String qid = "music_0";
        if (selectedList != null && selectedList.size() >= 1 && selectedList.get(0) != null && selectedList.get(0).getMusicBean() != null) {
            qid = selectedList.get(0).getMusicBean().getQid() + "";
        }
        // When the host is gone the page tag falls back to "foundMusicPage"; the other report
        // builders follow the same pattern.
        Map<String, String> map = new HashMap(10);
        map.put("page", listener != null && listener.get() != null ? listener.get().getTagName() : "foundMusicPage");
        map.put("type", "button");
        map.put("name", "showLyric");
        map.put("music", qid);
        CollectHelper.report("click", map, null);
    }

    /**
     * The host is notified with state 1 on every call. Visibility changes only when the random
     * panel is currently GONE, so a repeated call leaves the layout untouched.
     */
    private void showRandomBack() {
        if (layoutRandomBack == null) {
            return;
        }
        if (listener != null && listener.get() != null) {
            listener.get().showSelectUiChange(1);
        }
        if (layoutRandomBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.GONE);
            layoutRandomBack.setVisibility(View.VISIBLE);
            layoutUnSelectBack.setVisibility(View.GONE);
        }
    }

    private void showSelectBack() {
        if (layoutRandomBack == null) {
            return;
        }
        if (listener != null && listener.get() != null) {
            listener.get().showSelectUiChange(1);
        }
        if (layoutSelectBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.VISIBLE);
            layoutRandomBack.setVisibility(View.GONE);
            layoutUnSelectBack.setVisibility(View.GONE);
        }
    }

    /**
     * With zero or one track it shows the fixed single-track title and hides the time. With more
     * it sums the playable lengths. For example, one track trimmed 10 to 40 (30) plus an untrimmed
     * one with du 95.5 gives 125.5, which is cast to 125 before formatting.
     */
    private void updateSelectTime() {
        if (txtSelectTime == null) {
            return;
        }
        if (selectedList == null || selectedList.size() <= 1) {
            txtSelectTitle.setText("已选1首音乐");
            txtSelectTime.setVisibility(View.GONE);
        } else {
            float duSum = 0;
            for (MusicItemBean item : selectedList) {
                FetchDraftData.DraftData.MusicsBean data = item.getMusicBean();
                // A trim counts only when emt is set and lies after bmt. Otherwise the full
                // duration du is used, so a reset trim of 0/0 counts the whole track.
                if (data.getEmt() != 0 && data.getEmt() > data.getBmt()) {
                    duSum += (data.getEmt() - data.getBmt());
                } else {
                    duSum += data.getDu();
                }
            }
            txtSelectTime.setVisibility(View.VISIBLE);
            txtSelectTitle.setText("已选音乐总时长：");
            txtSelectTime.setText(String.format("%1$s", DataUtils.formatChinSecond((int) duSum)));
        }
    }

    /**
     * Same pattern as showRandomBack: state 1 goes to the host every time, and visibility is
     * switched only when the no-music panel is hidden.
     */
    private void showUnSelectBack() {
        if (layoutRandomBack == null) {
            return;
        }
        if (listener != null && listener.get() != null) {
            listener.get().showSelectUiChange(1);
        }
        if (layoutUnSelectBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.GONE);
            layoutRandomBack.setVisibility(View.GONE);
            layoutUnSelectBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts lyric state 4 (row shown, toggle off) only for exactly one track that has a lyric id.
     * Any other case posts 5, which hides the row and turns lyricMode off through
     * handleLyricState.
     */
    private void postLyricState() {
        if (selectedList != null && selectedList.size() == 1) {
            if (selectedList.get(0) != null && selectedList.get(0).getMusicBean() != null && !TextUtils.isEmpty(selectedList.get(0).getMusicBean().getLyric_id())) {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
            } else {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            }
        } else {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
        }
    }

    /**
     * The host's current item is cleared only when this panel started playback, meaning
     * playingItem is set.
     */
    private void clearPlayState(MusicItemBean item) {
        if (playingItem != null && listener != null && listener.get() != null) {
            listener.get().clearCurPlayItem();
        }

        // Flags, playingItem and the adapter are reset only while the fragment is visible;
        // otherwise they are left as they are.
        if (isVisible()) {
            for (int i = 0; i < selectedList.size(); i++) {
                selectedList.get(i).setSelect(false);
                selectedList.get(i).setPlaying(false);
            }
            for (int i = 0; i < displayList.size(); i++) {
                displayList.get(i).setSelect(false);
                displayList.get(i).setPlaying(false);
            }
            playingItem = null;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached through MUSIC_SELECT_COUNT_2 when a delete leaves two or fewer tracks. It hides both
     * the expand text and the fold button and resets expanded, so a later third track starts
     * folded.
     */
    private void hideCheckAllSelect(MusicItemBean item) {
        txtCheckAllSelect.setVisibility(View.GONE);
        btnSelectFold.setVisibility(View.GONE);
        expanded = false;
    }

    private void reportDeleteClick(MusicItemBean item) {
        String qid = "music_0";
        if (item != null && item.getMusicBean() != null) {
            qid = item.getMusicBean().getQid() + "";
        }
        Map<String, String> map = new HashMap(10);
        map.put("page", listener != null && listener.get() != null ? listener.get().getTagName() : "foundMusicPage");
        map.put("type", "button");
        map.put("name", "delete");
        map.put("music", qid);
        CollectHelper.report("click", map, null);
    }

    /**
     * The playing check has to come before the clear: containsMusic searches selectedList and
     * returns false once it is empty, so afterwards the host would never be told to stop.
     */
    private void clearSelection(MusicItemBean item) {

        if (containsMusic(item) && item.isPlaying()) {
            if (listener != null && listener.get() != null) {
                listener.get().stopMusic(item);
            }
        }
        // Marks an explicit no-music choice, which the back-press save writes as is_no_music 1 and
        // which handleUiState uses to pick the no-music panel.
        isNoMusic = true;
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
        selectedList.clear();
        displayList.clear();
        adapter.notifyDataSetChanged();
        showUnSelectBack();
        updateSelectTime();
        postLyricState();
    }

    /**
     * Expanded shows the fold button; folded shows the expand text. Neither is hidden outright
     * here, so callers use this only when there are more than two tracks.
     */
    private void updateCheckAllVisibility(MusicItemBean item) {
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
     * True if any selected track is flagged playing. An empty or null list gives false.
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
     * Exits without saving when the host hides the panel, or when no music was chosen but
     * hasValidMedia() refuses that. In the second case it shows a tip and reports a show event.
     */
    public void handleBackPress() {
        if (listener != null && listener.get() != null && listener.get().isHideSelectBack()) {
            return;
        }
        if (isNoMusic && !hasValidMedia()) {
            ToastUtil.show(R.string.music_select_del_tip);
            Map<String, String> map = new HashMap(10);
            map.put("page", listener != null && listener.get() != null ? listener.get().getTagName() : "foundMusicPage");
            map.put("type", "button");
            map.put("name", "havePhotoUnableCancel");
            CollectHelper.report("show", map, null);
            return;
        }

        // The draft comes from the DraftDataLiveData singleton. Nothing is saved when drafts
        // cannot be saved or no draft is loaded.
        final FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (!AlbumRouterUtils.canSaveDraft() || draftData == null) {
            return;
        }

        // A copy of the list references is taken on the calling thread, so later UI edits to
        // selectedList cannot change what the background loop writes.
        final List<MusicItemBean> selectedSnapshot = new ArrayList<>(selectedList);
        // doInBackground does the whole save and returns true; onPostExecute then posts
        // MUSIC_SELECT_SAVE_BACK so listeners know the save finished.
        AsyncExecutor.execute(getLifecycle(), new BackgroundTask<Boolean>() {
            @Override
            public void onPostExecute(Boolean value) {
                LiveEventBus.get("MUSIC_SELECT_SAVE_BACK").post(null);
            }

            @Override
            public Boolean doInBackground() {
                // The current lyricMode is written into the draft's music config before the
                // template check reads it back with getEnable_lyric().
                if (lyricMode) {
                    LiveRouter.setLyricEnabled(draftData, true);
                } else {
                    LiveRouter.setLyricEnabled(draftData, false);
                }

                // 如果是歌词模式并且歌词开关打开，检查现有模板是否是mv，不是mv随机选一个mv
                boolean autoTpl = false;
                // With lyrics enabled and a template id other than 100000, the template is kept if
                // it appears in the MV template list and replaced otherwise. Nothing changes when
                // that list is empty.
                if (draftData != null && draftData.getMusic_config() != null) {
                    if (draftData.getMusic_config().getEnable_lyric() != 0 && draftData.getTpl() != null) {
                        if (draftData.getTpl().getId() != 100000) {
                            List<TemplateAllBean.Tpl> list = AlbumRouter.getMvTemplates();
                            if (!CollectionUtils.isEmpty(list)) {
                                boolean is_mv = false;
                                for (TemplateAllBean.Tpl mvTpl : list) {
                                    if (mvTpl.getId() == draftData.getTpl().getId()) {
                                        is_mv = true;
                                        break;
                                    }
                                }

                                if (!is_mv) {
                                    // nextInt(size) gives an index from 0 to size-1; with four MV
                                    // templates it picks one of indexes 0 to 3. The isEmpty check
                                    // above guarantees size is at least one.
                                    TemplateAllBean.Tpl randomTpl = list.get(new Random().nextInt(list.size()));
                                    autoTpl = true;

                                    // The replacement template takes the first model, colour, font
                                    // level and font style of the chosen MV template. A field
                                    // whose source list is empty is left unset.
                                    FetchDraftData.DraftData.TplBean itemTpl = new FetchDraftData.DraftData.TplBean();
                                    itemTpl.setId(randomTpl.getId());
                                    if (!Util.isEmpty(randomTpl.getModel())) {
                                        itemTpl.setModel(randomTpl.getModel().get(0).getNum_id());
                                    }

                                    if (!Util.isEmpty(randomTpl.getColors())) {
                                        itemTpl.setColor(randomTpl.getColors().get(0).getColor_value());
                                    }

                                    if (!Util.isEmpty(randomTpl.getFont_level())) {
                                        if (randomTpl.getFont_level().size() >= 1) {
                                            itemTpl.setFlevel(randomTpl.getFont_level().get(0).getLevel());
                                        }
                                    }
                                    if (!Util.isEmpty(randomTpl.getFont_style())) {
                                        if (randomTpl.getFont_style().size() >= 1) {
                                            itemTpl.setFname(randomTpl.getFont_style().get(0).getStyle());
                                        }
                                    }
                                    draftData.setTpl(itemTpl);
                                }
                            }
                        }
                    }
                }

                // The toast and the show report fire only when a template was swapped in.
                if (autoTpl) {
                    ToastUtil.show(R.string.music_select_lyric_replace_tpl);
                    Map<String, String> map = new HashMap(10);
                    map.put("page", listener != null && listener.get() != null ? listener.get().getTagName() : "foundMusicPage");
                    map.put("type", "button");
                    map.put("name", "showLyricAutoMatchMv");
                    CollectHelper.report("show", map, null);
                }


                // musics stays empty in the no-music branch, so the in-memory draft ends with an
                // empty music list.
                ArrayList<FetchDraftData.DraftData.MusicsBean> musics = new ArrayList<>();
                // With no music, the flag is saved and the stored musics are deleted. Otherwise
                // the stored musics are deleted, the snapshot is saved, and then the draft is
                // saved.
                if (isNoMusic) {
                    draftData.setIs_no_music(1);
                    AlbumRouterUtils.saveDraft(draftData);
                    AlbumRouterUtils.deleteMusics(draftData.getId());
                } else {
                    for (MusicItemBean item : selectedSnapshot) {
                        musics.add(item.getMusicBean());
                    }
                    AlbumRouterUtils.deleteMusics(draftData.getId());
                    AlbumRouterUtils.saveMusics(draftData.getId(), musics);
                    AlbumRouterUtils.saveDraft(draftData);
                }
                // The in-memory draft gets the same music list and a new modify time, and is
                // pushed back into DraftDataLiveData so observers see the saved state.
                draftData.setMusics(musics);
                draftData.setMt(AlbumRouterUtils.getModifyTime());
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                return true;
            }
        });
    }

    /**
     * Toggles lyric mode using the button's enabled state. Turning off always succeeds. Turning on
     * needs exactly one track with a lyric id and also resets that track's trim to 0/0, so it
     * counts at full length while trimming is disabled.
     */
    @OnClick
    public void clickProcessCheckLyric() {
        if (Util.isFastDoubleClick() || check_lyric_btn == null) {
            return;
        }
        String tagName = "foundMusicPage";
        String fromTag = "";
        if (check_lyric_btn.isEnabled()) {
            check_lyric_btn.setEnabled(false);
            lyricMode = false;
            isEditable = true;
            LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);

            String qid = "music_0";
            if (selectedList != null && selectedList.size() >= 1 && selectedList.get(0) != null && selectedList.get(0).getMusicBean() != null) {
                qid = selectedList.get(0).getMusicBean().getQid() + "";
            }
            if (listener != null && listener.get() != null) {
                tagName = listener.get().getTagName();
                // from_page is "choseTemplatePage" when the host's getFrom() equals the template
                // source, and "meIndexPage" otherwise.
                fromTag = listener.get().getFrom().equals(AlbumRouter.getTemplateFrom()) ? "choseTemplatePage" : "meIndexPage";
            }
            Map<String, String> map = new HashMap(10);
            map.put("page", tagName);
            map.put("type", "button");
            map.put("from_page", fromTag);
            map.put("name", "choseButUnShowLyric");
            map.put("music", qid);
            CollectHelper.report("click", map, null);

        } else {
            if (selectedList != null && selectedList.size() == 1) {
                if (selectedList.get(0).getMusicBean() != null && !TextUtils.isEmpty(selectedList.get(0).getMusicBean().getLyric_id())) {
                    check_lyric_btn.setEnabled(true);
                    lyricMode = true;
                    isEditable = false;

                    selectedList.get(0).getMusicBean().setBmt(0);
                    selectedList.get(0).getMusicBean().setEmt(0);

                    LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(false);
                    reportShowLyricClick();
                }
            }
        }
        // The save request is posted in both branches, including when turning on was refused
        // because the single-track or lyric-id condition failed.
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
    }

    /**
     * Delete on the random panel means choosing no music. It is allowed only when hasValidMedia()
     * is true; otherwise the user sees the delete tip.
     */
    @OnClick
    public void clickProcessRandomDel() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        reportDeleteClick(null);
        if (hasValidMedia()) {
            isNoMusic = true;
            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
            showUnSelectBack();
        } else {
            ToastUtil.show(R.string.music_select_del_tip);
        }
    }

    /**
     * Shows the whole selection. displayList is refilled from selectedList rather than appended
     * to, so no entry appears twice.
     */
    @OnClick
    public void clickProcessSelectExpand() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        expanded = true;
        updateCheckAllVisibility(null);
        if (displayList.size() >= 1) {
            displayList.clear();
        }
        displayList.addAll(selectedList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Folds back to two rows: the last two, or the first two when reverseOrder is set. With fewer
     * than two tracks the whole list is shown.
     */
    @OnClick
    public void clickProcessSelectFold() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        expanded = false;
        updateCheckAllVisibility(null);
        displayList.clear();

        if (selectedList.size() >= 2) {
            if (reverseOrder) {
                displayList.add(selectedList.get(0));
                displayList.add(selectedList.get(1));
            } else {
                displayList.add(selectedList.get(selectedList.size() - 2));
                displayList.add(selectedList.get(selectedList.size() - 1));
            }
        } else {
            displayList.addAll(selectedList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * position is a displayList index and must be mapped to selectedList. For example, with five
     * tracks folded to the last two, display position 1 gives offset 5-2=3 and removes index 4.
     * When expanded the offset is 0.
     */
    @Override
    public void onDeleteClick(MusicItemBean item, int position) {
        reportDeleteClick(item);
        if (selectedList.size() > 1) {
            if (containsMusic(item) && item.isPlaying()) {
                if (listener != null && listener.get() != null) {
                    listener.get().stopMusic(item);
                    playingItem = null;
                }
            }
            if (reverseOrder) {
                selectedList.remove(position);
            } else {
                int posOffset = selectedList.size() - displayList.size();
                selectedList.remove(posOffset + position);
            }

            // Above two tracks, displayList is rebuilt for the current fold state. At two or fewer
            // it shows everything, and MUSIC_SELECT_COUNT_2 hides the expand and fold controls.
            if (selectedList.size() > 2) {//总数量超过2个
                updateCheckAllVisibility(item);
                displayList.clear();
                if (expanded) { // 展开状态：添加所有数据
                    displayList.addAll(selectedList);
                } else {//收起状态：
                    if (reverseOrder) {
                        displayList.add(selectedList.get(0));
                        displayList.add(selectedList.get(1));
                    } else {
                        int size = selectedList.size();
                        displayList.add(selectedList.get(size - 2));
                        displayList.add(selectedList.get(size - 1));
                    }
                }
            } else {
                LiveEventBus.get("MUSIC_SELECT_COUNT_2").post(item);
                displayList.clear();
                displayList.addAll(selectedList);
            }
            updateSelectTime();
            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
            if (selectedList.size() <= 1) {
                tv_title_right_tip.setVisibility(View.GONE);
            }
            postLyricState();

            adapter.notifyDataSetChanged();
        } else if (selectedList.size() == 1) {
            if (lyricMode) {
                clearSelection(item);
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);
            } else {
                if (hasValidMedia()) {
                    clearSelection(item);
                } else {
                    ToastUtil.show(R.string.music_select_del_tip);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_user_select_layout;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Drag positions arrive as displayList indexes. They need an offset only in the folded,
     * normal-order state with more than two tracks.
     */
    @Override
    public void musicSwapFrom(int fromPosition, int toPosition) {
        if (selectedList != null) {
            if (reverseOrder || expanded || selectedList.size() <= 2) {

            } else {
                // 收起状态只显示最后两首，需换算到完整列表的位置
                int posOffset = selectedList.size() - displayList.size();
                fromPosition += posOffset;
                toPosition += posOffset;
            }
            // The swap happens only when both indexes are below the selection size; otherwise it
            // is silently skipped.
            if (fromPosition < selectedList.size() && toPosition < selectedList.size()) {
                Collections.swap(selectedList, fromPosition, toPosition);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is cast directly, so any host activity must implement
        // MusicSelectUpdateInterface or attaching throws ClassCastException.
        listener = new WeakReference<>((MusicSelectUpdateInterface) getActivity());
    }

    @Override
    public boolean isCanSwipe() {
        return false;
    }

    /**
     * Dropping the reference makes every later listener check fail, so no host call is made after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.clear();
            listener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clears every playing flag and playingItem so the list shows nothing as playing once the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (selectedList != null && selectedList.size() >= 1) {
            for (MusicItemBean item : selectedList) {
                item.setPlaying(false);
            }
            playingItem = null;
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
        playingItem = null;
    }

    /**
     * Returns an empty string when nothing is selected, unlike the reports, which use "music_0".
     */
    public String getFirstMusicQid() {
        String mid = "";
        if (selectedList != null && selectedList.size() >= 1) {
            MusicItemBean item = selectedList.get(0);
            if (item != null && item.getMusicBean() != null) {
                mid = item.getMusicBean().getQid() + "";
            }
        }
        return mid;
    }

    public int getSelectCount() {
        if (selectedList != null) {
            return selectedList.size();
        }
        return 0;
    }

    /**
     * True when the draft's media list is null or empty, or when its size equals getVideoNum().
     * For example, three media with getVideoNum 3 gives true and with 2 gives false. False when no
     * draft is loaded.
     */
    public boolean hasValidMedia() {
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            if (draftData.getMedia() != null && draftData.getMedia().size() >= 1) {
                if (draftData.getMedia().size() == draftData.getVideoNum()) {
                    return true;
                }
            } else if (draftData.getMedia() != null && draftData.getMedia().size() <= 0) {
                return true;
            } else if (draftData.getMedia() == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Five is the same cap the add handler enforces before appending.
     */
    public boolean isSelectFull() {
        if (selectedList != null && selectedList.size() >= 5) {
            return true;
        }
        return false;
    }

    public boolean isLyricMode() {
        return lyricMode;
    }

    /**
     * Driven by MUSIC_SELECT_EDIT_BTN. It sets the flag checked by onEditClick and tells the
     * shared view holder to draw the edit control as disabled or enabled.
     */
    private void updateEditState(Boolean editable) {
        if (editable) {
            isEditable = true;
            viewHolder.setEditDisabled(false);
        } else {
            isEditable = false;
            viewHolder.setEditDisabled(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same duplicate handling as the add handler and returns whether the track, matched
     * by qid, is already selected.
     */
    public boolean rejectRepeat(MusicItemBean musicItemBean) {
        boolean hasRepeat = containsMusic(musicItemBean);
        if (hasRepeat) {
            ToastUtil.show(R.string.music_select_repet_tip);
            if (mergeLyricIfSame(musicItemBean)) {
                if (selectedList != null && selectedList.size() == 1) {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                }
            }
        }
        return hasRepeat;
    }

    /**
     * Stops any playback and clears play flags before opening MusicCutDialog on the track at this
     * display position.
     */
    @Override
    public void onEditClick(MusicItemBean item, int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (!isEditable) {
            return;
        }
        clearPlayState(item);
        if (listener != null && listener.get() != null) {
            listener.get().stopMusic(item);
        }
        // This fragment observes the channel too, so clearPlayState runs a second time through the
        // bus.
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE").post(item);
        // 开始剪辑
        new MusicCutDialog(getActivity(), displayList.get(position).getMusicBean(), position).show();
        String qid = "music_0";
        if (item != null && item.getMusicBean() != null) {
            qid = item.getMusicBean().getQid() + "";
        }
        Map<String, String> map = new HashMap(10);
        map.put("page", listener != null && listener.get() != null ? listener.get().getTagName() : "foundMusicPage");
        map.put("type", "button");
        map.put("name", "cut");
        map.put("music", qid);
        CollectHelper.report("click", map, null);
    }

    /**
     * State 1 hides every panel, clears play flags and pauses the host. State 2 shows the panel
     * that matches the selection unless the host hides it. Other values are ignored.
     */
    private void handleUiState(int uiState) {
        if (uiState == 1) {
            hideSelectLayouts();
            clearPlayState(null);
            if (listener != null && listener.get() != null) {
                listener.get().pauseMusic();
            }
        } else if (uiState == 2) {
            if (listener != null && listener.get() != null && listener.get().isHideSelectBack()) {
                return;
            }
            if (selectedList == null || selectedList.size() < 1) {
                if (isNoMusic) {
                    showUnSelectBack();
                } else {
                    showRandomBack();
                }
            } else {
                showSelectBack();
            }
        }
    }

    /**
     * State 3 shows the lyric row with lyrics on, state 4 shows it with lyrics off, and state 5
     * hides it and turns lyrics off. Other values are ignored.
     */
    private void handleLyricState(int state) {
        if (state == 3 || state == 4) {
            lv_lyric_back.setVisibility(View.VISIBLE);
            if (state == 3) {
                lyricMode = true;
                check_lyric_btn.setEnabled(true);
                reportShowLyricClick();
            } else {
                lyricMode = false;
                check_lyric_btn.setEnabled(false);
                String qid = "music_0";
                if (selectedList != null && selectedList.size() >= 1 && selectedList.get(0) != null && selectedList.get(0).getMusicBean() != null) {
                    qid = selectedList.get(0).getMusicBean().getQid() + "";
                }
                Map<String, String> map = new HashMap(10);
                map.put("page", listener != null && listener.get() != null ? listener.get().getTagName() : "foundMusicPage");
                map.put("type", "button");
                map.put("name", "unShowLyric");
                map.put("music", qid);
                CollectHelper.report("show", map, null);
            }
        } else if (state == 5) {
            lyricMode = false;
            lv_lyric_back.setVisibility(View.GONE);
            check_lyric_btn.setEnabled(false);
        }
    }

    /**
     * Applies a trim to the displayList entry at position, then refreshes the total time. Nothing
     * happens when position is not below the selection size.
     */
    public void updateMusicTime(float startTime, float endTime, int position) {
        if (selectedList == null || selectedList.size() < 1 || position >= selectedList.size()) {
            return;
        }
        if (displayList != null && displayList.size() >= 1 && position < selectedList.size()) {
            MusicItemBean item = displayList.get(position);
            if (item != null && item.getMusicBean() != null) {
                FetchDraftData.DraftData.MusicsBean bean = item.getMusicBean();
                bean.setBmt(startTime);
                bean.setEmt(endTime);
            }
        }
        updateSelectTime();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches tracks by getId. The clicked track toggles between playing and stopped, and every
     * other track is cleared.
     */
    @Override
    public void onItemClick(MusicItemBean item, int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        LiveEventBus.get("MUSIC_PLAY_CLICK").post(item);
        List<MusicItemBean> temp = selectedList;
        for (int i = 0; i < temp.size(); i++) {
            MusicItemBean bean = temp.get(i);
            if (bean.getMusicBean().getId() == item.getMusicBean().getId()) {
                bean.setSelect(true);
                bean.setPlaying(!bean.isPlaying());
            } else {
                bean.setSelect(false);
                bean.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (listener != null && listener.get() != null) {
            // When nothing was started from this panel and the clicked track's qid equals the
            // host's current qid, the two-argument overload is used with true.
            if (playingItem != null) {
                listener.get().switchMusicPlay(item);
            } else {
                if (item != null) {
                    if (item.getMusicBean().getQid() == listener.get().getCurMusicQid()) {
                        listener.get().switchMusicPlay(item, true);
                    } else {
                        listener.get().switchMusicPlay(item);
                    }
                } else {
                    listener.get().switchMusicPlay(item);
                }
            }
        }
        playingItem = item;
    }

    /**
     * Wires the adapter to displayList and attaches drag support, then subscribes to the bus
     * channels with this fragment as lifecycle owner. Last, it asks the host to request data.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        xLog.e("MusicSelectBottomFragment", "initData");
        recyclerViewUserSelect.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter(displayList);
        MusicItemTouchCallback callback = new MusicItemTouchCallback(adapter);
        callback.setSwapInterface(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerViewUserSelect);
        viewHolder = new MusicSelectViewHolder(selectedList, displayList, this);
        adapter.register(MusicItemBean.class, viewHolder);
        recyclerViewUserSelect.setAdapter(adapter);
        MusicSelectBottomFragment selectMusicFragment = this;
        // Rejections are checked in order: a video host takes the track directly, then duplicates,
        // then a full list of five, then lyric mode. Only after all four does a new item get
        // appended.
        LiveEventBus.get("MUSIC_USE_CLICK", MusicItemBean.class).observe(this, item -> {

            if (listener != null && listener.get() != null && VideoRouter.isVideoFrom(listener.get().getFrom())) {
                VideoRouter.useMusic(getActivity(), item.getMusicBean(), listener.get().getFrom());
                return;
            }

            if (containsMusic(item)) {
                ToastUtil.show(R.string.music_select_repet_tip);
                if (mergeLyricIfSame(item)) {
                    if (selectedList != null && selectedList.size() == 1) {
                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                    }
                }
                return;
            }
            if (selectedList != null && selectedList.size() >= 5) {
                ToastUtil.show(R.string.music_select_max_tip);
                return;
            }
            if (lyricMode) {
                ToastUtil.show(R.string.music_select_lyric_max_tip);
                listener.get().collectToastOnLyOne();
                return;
            }
            MusicItemBean newItem = new MusicItemBean();
            FetchDraftData.DraftData.MusicsBean newBean = item.getBeanFromBean(item.getMusicBean());

            newItem.setSelect(false);
            newItem.setPlaying(false);
            newItem.setMusicBean(newBean);
            // Adding resets reverseOrder, so a folded list shows the newest two. A third track
            // posts MUSIC_SELECT_COUNT_3 so the expand text appears.
            if (!containsMusic(item)) {
                reverseOrder = false;
                viewHolder.setReverseOrder(reverseOrder);
                selectedList.add(newItem);
                int size = selectedList.size();
                if (selectedList.size() > 2) {
                    if (!expanded) {
                        LiveEventBus.get("MUSIC_SELECT_COUNT_3").post(newItem);
                        displayList.clear();
                        displayList.add(selectedList.get(size - 2));
                        displayList.add(selectedList.get(size - 1));
                    } else {
                        if (displayList.size() >= 1) {
                            displayList.clear();
                        }
                        displayList.addAll(selectedList);
                    }

                } else {
                    if (displayList.size() >= 1) {
                        displayList.clear();
                    }
                    displayList.addAll(selectedList);
                }
                showSelectBack();
                updateSelectTime();
                isNoMusic = false;
                LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
                LiveEventBus.get("MUSIC_BTN_SAVE").post(true);
                // The title tip appears from two tracks upward, and onDeleteClick hides it again
                // at one.
                if (selectedList.size() > 1) {
                    tv_title_right_tip.setVisibility(View.VISIBLE);
                }
                postLyricState();
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(R.string.music_select_repet_tip);
                if (mergeLyricIfSame(item)) {
                    if (selectedList != null && selectedList.size() == 1) {
                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                    }
                }
            }

        });

        // These observers turn bus events, some posted by this fragment itself, into calls on its
        // private handlers.
        LiveEventBus.get("MUSIC_SELECT_COUNT_3", MusicItemBean.class).observe(this, item -> selectMusicFragment.updateCheckAllVisibility(item));

        LiveEventBus.get("MUSIC_SELECT_COUNT_2", MusicItemBean.class).observe(this, item -> selectMusicFragment.hideCheckAllSelect(item));

        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK", MusicItemBean.class).observe(this, item -> selectMusicFragment.clearPlayState(item));

        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, item -> selectMusicFragment.clearPlayState(item));

        LiveEventBus.get("music_collect_edit", Integer.class).observe(this, state -> selectMusicFragment.handleUiState(state));

        LiveEventBus.get("MUSIC_SELECT_LYRIC", Integer.class).observe(this, state -> selectMusicFragment.handleLyricState(state));

        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN", Boolean.class).observe(this, bool -> selectMusicFragment.updateEditState(bool));

        if (listener != null && listener.get() != null) {
            listener.get().request();
        }
    }

    /**
     * Only the first entry with the same qid is considered. Its lyric id is filled in, and a save
     * is posted, only when the incoming track has one and the entry lacks one. Otherwise the
     * result is false.
     */
    public boolean mergeLyricIfSame(MusicItemBean musicItemBean) {
        if (Util.isEmpty(selectedList) || musicItemBean == null) {
            return false;
        }
        for (MusicItemBean item : selectedList) {
            if (item.getMusicBean() != null && musicItemBean.getMusicBean() != null) {
                if (item.getMusicBean().getQid() == musicItemBean.getMusicBean().getQid()) {
                    if (!TextUtils.isEmpty(musicItemBean.getMusicBean().getLyric_id())) {
                        if (TextUtils.isEmpty(item.getMusicBean().getLyric_id())) {
                            item.getMusicBean().setLyric_id(musicItemBean.getMusicBean().getLyric_id());
                            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
                            return true;
                        }
                    }
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Loads the draft's music into the panel. Each bean is wrapped and appended to selectedList.
     * More than two tracks fold to the last two with lyrics hidden.
     */
    public void setMusicList(List<FetchDraftData.DraftData.MusicsBean> musics) {

        if (listener != null && listener.get() != null && listener.get().isHideSelectBack()) {
            hideSelectLayouts();
            LiveEventBus.get("MUSIC_BTN_SAVE").post(false);
            return;
        }

        if (musics != null && musics.size() >= 1) {

            for (FetchDraftData.DraftData.MusicsBean musicBean : musics) {
                MusicItemBean item = new MusicItemBean();
                FetchDraftData.DraftData.MusicsBean bean = item.getBeanFromBean(musicBean);
                item.setMusicBean(bean);
                selectedList.add(item);
            }
            if (selectedList.size() > 2) {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                reverseOrder = false;
                updateCheckAllVisibility(null);
                displayList.clear();
                if (reverseOrder) {
                    displayList.add(selectedList.get(0));
                    displayList.add(selectedList.get(1));
                } else {
                    int size = selectedList.size();
                    displayList.add(selectedList.get(size - 2));
                    displayList.add(selectedList.get(size - 1));
                }
            } else {
                displayList.clear();
                displayList.addAll(selectedList);
            }
            // Exactly one track with a lyric id picks lyric state 3 or 4 from
            // LiveRouter.isLyricEnabled(). Editing is disabled in lyric mode and enabled
            // otherwise.
            if (displayList.size() == 1) {
                if (musics.get(0) != null && !TextUtils.isEmpty(musics.get(0).getLyric_id())) {
                    if (LiveRouter.isLyricEnabled()) {
                        lyricMode = true;
                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(3);
                        isEditable = false;
                        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(false);
                    } else {
                        lyricMode = false;
                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                        isEditable = true;
                        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);
                    }
                } else {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                }
            } else {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            }
            // Two or more tracks show the title tip and keep the lyric row hidden.
            if (tv_title_right_tip != null && displayList.size() >= 2) {
                tv_title_right_tip.setVisibility(View.VISIBLE);
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            }
            updateSelectTime();
            if (adapter != null) {
                viewHolder.setReverseOrder(reverseOrder);
                adapter.notifyDataSetChanged();
            }

            showSelectBack();
        } else {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            if (draftData != null && draftData.getIs_no_music() == 1) {
                showUnSelectBack();
            } else {
                showRandomBack();
            }
        }

    }

    /**
     * Keeps the given MediaPlayer on the new instance.
     */
    public static MusicSelectBottomFragment newInstance(Bundle bundle, MediaPlayer mediaPlayer) {
        MusicSelectBottomFragment selectMusicFragment = new MusicSelectBottomFragment();
        if (bundle != null) {
            bundle.getString("fromKey");
        }
        selectMusicFragment.mediaPlayer = mediaPlayer;
        return selectMusicFragment;
    }

    /**
     * Duplicates are matched by qid, whereas onItemClick matches by getId. An empty selection or a
     * null item gives false.
     */
    public boolean containsMusic(MusicItemBean musicItemBean) {
        if (Util.isEmpty(selectedList) || musicItemBean == null) {
            return false;
        }
        for (MusicItemBean item : selectedList) {
            if (item.getMusicBean() != null && musicItemBean.getMusicBean() != null) {
                if (item.getMusicBean().getQid() == musicItemBean.getMusicBean().getQid()) {
                    return true;
                }
            }
        }

        return false;
    }
}
