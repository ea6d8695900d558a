/*
 * Runs a bottom panel that holds the music tracks picked for a draft. `selectedMusics` is the full
 * ordered selection, and `visibleMusics` is the list the RecyclerView adapter shows: all items
 * when expanded or when there are two or fewer, otherwise two items taken from the end, or from
 * the start when `fromStart` is set. Input comes from LiveEventBus channels registered in
 * initData, from the row view holder and touch callback, and from the hosting activity through a
 * weak MusicHost reference. Each change updates which of three panels is visible, the duration
 * label and the lyric state code, and posts a save request. saveDraftMusic then writes a snapshot
 * of the selection, with lyric and template settings, to DraftDatabase on a lifecycle-bound
 * background task and publishes the updated draft.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.adapter.MusicSelectViewHolder;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.callbacks.MusicHost;
import cn.garbevel.lanvabex.produce.callbacks.MusicSelectCallback;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.store.template.TemplateLoader;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.ui.activity.TemplateDetailActivity;
import cn.garbevel.lanvabex.produce.touch.SelectTouchCallback;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.garbevel.lanvabex.widget.MusicCutDialog;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.util.VideoMakeUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import outline.support.generated.code.ErrorLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Reachable through the ARouter path shown. The fragment handles its own row callbacks (delete,
 * play, edit) and receives drag moves because initData passes `this` as the touch callback's move
 * listener.
 */
@Route(path = "/product/bottom")
public class MusicSelectBottomFragment extends BaseFragment implements MusicSelectViewHolder.ActionListener, MusicSelectCallback {
    private MediaPlayer mediaPlayer;
    /**
     * The three panel layouts are shown one at a time. The show and hide methods test only this
     * view for null before touching all three, so all three must be bound together.
     */
    ConstraintLayout layoutRandomBack;
    RelativeLayout layoutSelectBack;
    LinearLayout layoutUnSelectBack;
    LinearLayout lv_lyric_back;
    ImageView btnSelectFold;
    TextView txtSelectTitle;
    TextView txtSelectTime;
    TextView txtCheckAllSelect;
    RecyclerView recyclerViewUserSelect;
    ImageView btnRandomDel;
    TextView tv_title_right_tip;
    ImageView check_lyric_btn;
    /**
     * Built over the same two list instances the fragment mutates, so in-place changes to those
     * lists reach the rows without handing over new lists.
     */
    MusicSelectViewHolder viewHolder;
    private MultiTypeAdapter adapter;
    /**
     * Set in onAttach and cleared in onDestroy. Most callers check both the reference and its
     * referent before calling the host.
     */
    private WeakReference<MusicHost> presenterRef;
    /**
     * Track last clicked for playback in onItemClick. When it is non-null, the next click always
     * calls playMusic instead of comparing against the host's current qid.
     */
    private MusicItemBean playingBean;
    /**
     * Full selection in user order. Index math in onDeleteClick and onItemMove relies on this
     * order matching the folded or expanded view of `visibleMusics`.
     */
    private List<MusicItemBean> selectedMusics = new ArrayList<>();
    /**
     * Backing list of the adapter. It is only ever cleared and refilled in place, because the
     * adapter keeps this exact instance.
     */
    private List<MusicItemBean> visibleMusics = new ArrayList<>();
    /**
     * True after the expand click. While true, growth past two items shows every item instead of
     * just two.
     */
    private boolean expanded = false;
    /**
     * Picks which two items the folded view shows and whether row positions need an offset to
     * index `selectedMusics`.
     */
    private boolean fromStart = false;
    /**
     * Set when the user removes all music. saveDraftMusic then marks the draft as having no music
     * and deletes its stored tracks.
     */
    private boolean noMusic = false;
    /**
     * Mirrors the lyric button. While true, adding another track is refused and track editing is
     * disabled.
     */
    private boolean lyricOn = false;
    /**
     * Gates onEditClick; it is set false whenever lyrics are turned on.
     */
    private boolean editable = true;

    /**
     * Creates the fragment and keeps the supplied player on it.
     */
    public static MusicSelectBottomFragment newInstance(Bundle bundle, MediaPlayer mPlayer) {
        MusicSelectBottomFragment fragment = new MusicSelectBottomFragment();
        if (bundle != null) {
            bundle.getString("fromKey");
        }
        fragment.mediaPlayer = mPlayer;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return 2131493222;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected void initViews() {
    }


    /**
     * Order matters here: the adapter and view holder must exist before any observer or host
     * callback can call notifyDataSetChanged. The host request comes last, so any result it
     * delivers finds the lists and views ready.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        xLog.e("MusicSelectBottomFragment", "initData");
        recyclerViewUserSelect.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter(visibleMusics);
        // Drag gestures on rows go through this callback, which reports moves back to onItemMove
        // for reordering the full list.
        SelectTouchCallback callback = new SelectTouchCallback(adapter);
        callback.setMoveListener(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerViewUserSelect);

        viewHolder = new MusicSelectViewHolder(selectedMusics, visibleMusics, this);
        adapter.register(MusicItemBean.class, viewHolder);
        recyclerViewUserSelect.setAdapter(adapter);

        // Handles adding a track picked elsewhere. A video-make host takes the music directly.
        // Otherwise duplicates, a sixth track and a lyric-on state are rejected in that order, and
        // only then is a copy appended.
        LiveEventBus.get("MUSIC_USE_CLICK", MusicItemBean.class).observe(this, bean -> {
            if (presenterRef != null && presenterRef.get() != null && VideoMakeUtil.isVideoMakeSource(presenterRef.get().getFromPage())){
                VideoMakeUtil.applyMusic(getActivity(), bean.getMusicBean(), presenterRef.get().getFromPage());
                return;
            }

            // A duplicate can still carry a lyric id the stored copy lacks. If that fills in a
            // lyric for the only selected track, code 4 is posted so the lyric row reappears.
            if (containsMusic(bean)) {
                ToastUtil.showToast(2131755722);

                if (updateLyricId(bean)
                        && !Util.isEmpty(selectedMusics)
                        && selectedMusics.size() == 1) {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                }

                return;
            }

            // Caps the selection at five, the same limit isSelectionFull reports.
            if (!Util.isEmpty(selectedMusics) && selectedMusics.size() >= 5) {
                ToastUtil.showToast(2131755721);
                return;
            }

            // With lyrics on, the host resolves the conflict instead of the track being added.
            // Unlike most host calls, this one does not null-check the reference.
            if (isLyricOn()) {
                ToastUtil.showToast(2131755719);
                presenterRef.get().handleLyricConflict();
                return;
            }

            // 拷贝bean数据
            MusicItemBean copyBean = new MusicItemBean();
            FetchDraftData.DraftData.MusicsBean musicsBean = bean.getBeanFromBean(bean.getMusicBean());
            // A fresh row starts unhighlighted and not playing, whatever state the source bean
            // had.
            copyBean.setSelect(false);
            copyBean.setPlaying(false);
            copyBean.setMusicBean(musicsBean);

            if (!containsMusic(bean)) {
                // Adding always resets to end-anchored folding, so the folded view shows the
                // newest tracks.
                fromStart = false;
                viewHolder.setSimpleNumbering(fromStart);
                selectedMusics.add(copyBean);
                int size = selectedMusics.size();
                // Example: with three tracks already selected and the panel folded, adding a
                // fourth makes size 4, so the rows become indices 2 and 3. COUNT_3 is also posted,
                // which makes updateSelectAllVisibility show the expand text.
                if (selectedMusics.size() > 2) {

                    if (!expanded) {
                        LiveEventBus.get("MUSIC_SELECT_COUNT_3").post(copyBean);
                        visibleMusics.clear();
                        visibleMusics.add(selectedMusics.get(size - 2));
                        visibleMusics.add(selectedMusics.get(size - 1));
                    } else {
                        if (visibleMusics.size() >= 1) {
                            visibleMusics.clear();
                        }
                        visibleMusics.addAll(selectedMusics);
                    }
                } else {
                    if (visibleMusics.size() >= 1) {
                        visibleMusics.clear();
                    }
                    visibleMusics.addAll(selectedMusics);
                }

                showSelectPanel();

                updateSelectedTime();

                noMusic = false;
                // Asks for the draft to be saved and enables the host's save button now that at
                // least one track exists.
                LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
                LiveEventBus.get("MUSIC_BTN_SAVE").post(true);

                if (selectedMusics.size() > 1) {

                    tv_title_right_tip.setVisibility(View.VISIBLE);
                }
                // Recomputes the lyric row from the new count: one track with a lyric id posts 4,
                // anything else posts 5.
                postLyricState();

                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(2131755722);

                if (updateLyricId(bean)
                        && !Util.isEmpty(selectedMusics)
                        && selectedMusics.size() == 1) {
                    LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
                }
            }
        });

        // These subscriptions are bound to the fragment's lifecycle and route bus events to the
        // private handlers below. This fragment posts some of the same channels itself (COUNT_3,
        // COUNT_2, STATE_CLEAR_CHANGE, LYRIC, EDIT_BTN), so its own posts also come back to it.
        LiveEventBus.get("MUSIC_SELECT_COUNT_3", MusicItemBean.class).observe(this, this::updateSelectAllVisibility);

        LiveEventBus.get("MUSIC_SELECT_COUNT_2", MusicItemBean.class).observe(this, this::hideSelectAll);

        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK", MusicItemBean.class).observe(this, this::clearSelection);

        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, this::clearSelection);

        LiveEventBus.get("music_collect_edit", Integer.class).observe(this, this::handleCollectEdit);

        LiveEventBus.get("MUSIC_SELECT_LYRIC", Integer.class).observe(this, this::handleLyricState);

        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN", Boolean.class).observe(this, this::setEditable);

        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().request();
        }
    }

    /**
     * Used while collection editing is active. It reports code 2 to the host, where the show
     * methods report 1.
     */
    private void hideAllPanels() {
        if (layoutRandomBack == null) {
            return;
        }

        layoutSelectBack.setVisibility(View.GONE);
        layoutRandomBack.setVisibility(View.GONE);
        layoutUnSelectBack.setVisibility(View.GONE);

        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().onPanelStateChanged(2);
        }
    }

    /**
     * The music value falls back to "music_0" and the page to "foundMusicPage" when there is no
     * first track or no host.
     */
    private void trackShowLyricClick() {
        String qid = "music_0";

        if (selectedMusics != null
                && selectedMusics.size() >= 1
                && selectedMusics.get(0) != null
                && selectedMusics.get(0).getMusicBean() != null) {

            qid = ErrorLogUtil.makeBuilder("").append(selectedMusics.get(0).getMusicBean().getQid()).toString();
        }

        String note = "foundMusicPage";

        if (presenterRef != null && presenterRef.get() != null) {
            note = presenterRef.get().getPageName();
        }
        HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
        params.put("name", "showLyric");
        params.put("music", qid);
        EventTracker.track("click", params, null);
    }

    /**
     * The host is notified on every call, but the views are only swapped when the random panel is
     * GONE, so repeat calls leave the layout alone.
     */
    private void showRandomPanel() {
        if (layoutRandomBack == null) {
            return;
        }

        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().onPanelStateChanged(1);
        }

        if (layoutRandomBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.GONE);
            layoutRandomBack.setVisibility(View.VISIBLE);
            layoutUnSelectBack.setVisibility(View.GONE);
        }
    }

    private void showSelectPanel() {
        if (layoutRandomBack == null) {
            return;
        }

        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().onPanelStateChanged(1);
        }

        if (layoutSelectBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.VISIBLE);
            layoutRandomBack.setVisibility(View.GONE);
            layoutUnSelectBack.setVisibility(View.GONE);
        }
    }

    /**
     * Adds each track's trimmed span (emt minus bmt) when emt is non-zero and greater than bmt,
     * and its full du otherwise. Example: tracks trimmed 10 to 40 and untrimmed with du 95 give 30
     * + 95 = 125, which is cast to int (dropping any fraction) and formatted. With one track or
     * none, the time label is hidden and a fixed title is shown.
     */
    private void updateSelectedTime() {
        if (txtSelectTime == null) {
            return;
        }

        if (selectedMusics != null && selectedMusics.size() > 1) {
            float time = 0.0f;
            for (MusicItemBean bean : selectedMusics) {
                FetchDraftData.DraftData.MusicsBean musicsBean = bean.getMusicBean();

                if (musicsBean.getEmt() != 0.0f && musicsBean.getEmt() > musicsBean.getBmt()) {
                    time += musicsBean.getEmt() - musicsBean.getBmt();
                } else {
                    time += musicsBean.getDu();
                }
            }

            txtSelectTime.setVisibility(View.VISIBLE);
            txtSelectTitle.setText("\u5df2\u9009\u97f3\u4e50\u603b\u65f6\u957f\uff1a");
            txtSelectTime.setText(String.format("%1$s", DurationFormatter.format((int) time)));
        } else {
            txtSelectTitle.setText("\u5df2\u90091\u9996\u97f3\u4e50");
            txtSelectTime.setVisibility(View.GONE);
        }
    }

    private void showUnselectPanel() {
        if (layoutRandomBack == null) {
            return;
        }

        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().onPanelStateChanged(1);
        }

        if (layoutUnSelectBack.getVisibility() == View.GONE) {
            layoutSelectBack.setVisibility(View.GONE);
            layoutRandomBack.setVisibility(View.GONE);
            layoutUnSelectBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Code 4 is posted only when exactly one track is selected and its lyric id passes
     * DurationFormatter's validity check; every other case posts 5.
     */
    private void postLyricState() {
        if (!Util.isEmpty(selectedMusics)
                && selectedMusics.size() == 1) {
            if (selectedMusics.get(0) != null
                    && selectedMusics.get(0).getMusicBean() != null
                    && !DurationFormatter.isInvalidLyricId(selectedMusics.get(0).getMusicBean().getLyric_id())) {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
            } else {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
            }
        } else {
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
        }
    }

    /**
     * Value 1 starts collection editing by hiding every panel, clearing row highlights and telling
     * the host. Value 2 restores a panel in priority order: select panel if tracks exist, else the
     * unselect panel if noMusic, else the random panel. The restore is skipped while the host
     * still reports editing.
     */
    private void handleCollectEdit(int isCollectEdit) {
        if (isCollectEdit == 1) {
            hideAllPanels();
            clearSelection(null);

            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().onCollectEditStart();
            }
        } else if (isCollectEdit == 2) {

            if (presenterRef != null && presenterRef.get() != null) {
                if (presenterRef.get().isCollectEditing()) {
                    return;
                }
            }

            if (selectedMusics != null && selectedMusics.size() >= 1) {
                showSelectPanel();
            } else {
                if (noMusic) {
                    showUnselectPanel();
                } else {
                    showRandomPanel();
                }
            }
        }
    }

    /**
     * Codes 3 and 4 both show the lyric row: 3 turns lyrics on and enables the button, 4 leaves
     * them off with the button disabled. Code 5 hides the row and turns lyrics off. Any other
     * value changes nothing.
     */
    private void handleLyricState(int state) {
        if (state == 3 || state == 4) {
            lv_lyric_back.setVisibility(View.VISIBLE);

            if (state == 3) {
                lyricOn = true;
                check_lyric_btn.setEnabled(true);
                trackShowLyricClick();
            } else {
                lyricOn = false;
                check_lyric_btn.setEnabled(false);

                {
                    String qid = "music_0";

                    if (selectedMusics != null
                            && selectedMusics.size() >= 1
                            && selectedMusics.get(0) != null
                            && selectedMusics.get(0).getMusicBean() != null) {

                        qid = ErrorLogUtil.makeBuilder("").append(selectedMusics.get(0).getMusicBean().getQid()).toString();
                    }

                    String note = "foundMusicPage";

                    if (presenterRef != null && presenterRef.get() != null) {
                        note = presenterRef.get().getPageName();
                    }
                    HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
                    params.put("name", "unShowLyric");
                    params.put("music", qid);
                    EventTracker.track("show", params, null);
                }
            }
        } else if (state == 5) {
            lyricOn = false;
            lv_lyric_back.setVisibility(View.GONE);
            check_lyric_btn.setEnabled(false);
        }
    }

    /**
     * The host's play state is reset only if a track was marked playing. The row flags and
     * `playingBean` are cleared only while the fragment is visible, so a hidden fragment keeps its
     * flags.
     */
    private void clearSelection(MusicItemBean bean) {
        // 重置正在播放标识
        if (playingBean != null) {

            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().resetPlayState();
            }
        }

        if (isVisible()) {
            for (int i = 0; i < selectedMusics.size(); i++) {
                MusicItemBean tmpBean = selectedMusics.get(i);
                tmpBean.setSelect(false);
                tmpBean.setPlaying(false);
            }
            for (int i = 0; i < visibleMusics.size(); i++) {
                MusicItemBean tmpBean = visibleMusics.get(i);
                tmpBean.setSelect(false);
                tmpBean.setPlaying(false);
            }

            playingBean = null;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when the count drops to two or fewer. Resetting `expanded` makes the next growth past
     * two start folded.
     */
    private void hideSelectAll(MusicItemBean bean) {
        txtCheckAllSelect.setVisibility(View.GONE);
        btnSelectFold.setVisibility(View.GONE);
        expanded = false;
    }

    /**
     * Called with null from the random-panel delete, which reports "music_0".
     */
    private void trackDeleteClick(MusicItemBean bean) {
        String qid = "music_0";

        if (bean != null && bean.getMusicBean() != null) {
            qid = ErrorLogUtil.makeBuilder("").append(bean.getMusicBean().getQid()).toString();
        }

        String note = "foundMusicPage";

        if (presenterRef != null && presenterRef.get() != null) {
            note = presenterRef.get().getPageName();
        }

        HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
        params.put("name", "delete");
        params.put("music", qid);
        EventTracker.track("click", params, null);
    }

    /**
     * Playback is stopped only for a selected track that is playing. `noMusic` is set before the
     * save request so saveDraftMusic takes the no-music branch. Panels, time label and lyric state
     * are then refreshed from the emptied lists.
     */
    private void clearAllMusic(MusicItemBean bean) {
        if (containsMusic(bean) && bean.isPlaying()) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().stopMusic(bean);
            }
        }

        noMusic = true;
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);

        selectedMusics.clear();
        visibleMusics.clear();
        adapter.notifyDataSetChanged();
        showUnselectPanel();

        updateSelectedTime();

        postLyricState();
    }

    /**
     * Exactly one of the expand text and the fold button is visible, chosen by `expanded`.
     */
    private void updateSelectAllVisibility(MusicItemBean bean) {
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
     * Returns an empty string when nothing is selected, unlike the "music_0" fallback used for
     * tracking.
     */
    public String getFirstMusicQid() {
        String qid = "";

        if (selectedMusics != null
                && selectedMusics.size() >= 1) {
            MusicItemBean bean = selectedMusics.get(0);

            if (bean != null
                    && bean.getMusicBean() != null) {
                qid = ErrorLogUtil.makeBuilder("").append(bean.getMusicBean().getQid()).toString();
            }
        }

        return qid;
    }

    public int getSelectedCount() {
        int count = 0;

        if (selectedMusics != null) {
            count = selectedMusics.size();
        }

        return count;
    }

    /**
     * True when the draft has no media list, an empty one, or one whose size equals getVideoNum;
     * false when there is no draft or the count differs. Example: 3 media with a video count of 3
     * gives true, 2 of 3 gives false. Removing the last track is allowed only when this holds.
     */
    public boolean isMediaReady() {
        boolean isReady = false;
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();

        if (draft != null) {
            if (draft.getMedia() != null
                    && draft.getMedia().size() >= 1
                    && draft.getMedia().size() == draft.getVideoNum()) {
                isReady = true;
            } else if (draft.getMedia() != null
                    && draft.getMedia().size() <= 0) {
                isReady = true;
            } else if (draft.getMedia() == null) {
                isReady = true;
            }
        }

        return isReady;
    }

    public boolean isSelectionFull() {
        return selectedMusics != null
                && selectedMusics.size() >= 5;
    }

    public boolean isLyricOn() {
        return lyricOn;
    }

    /**
     * Stops at the first playing track; false for an empty selection.
     */
    public boolean isAnyPlaying() {
        boolean playing = false;

        if (selectedMusics != null
                && selectedMusics.size() > 0) {

            for (int i = 0; i < selectedMusics.size(); i++) {
                playing = selectedMusics.get(i).isPlaying();

                if (playing) {
                    break;
                }
            }
        }

        return playing;
    }

    /**
     * Skipped while the host is in collection editing. A no-music save is refused with a toast and
     * tracking event while media isn't ready.
     */
    public void saveDraftMusic() {
        if (presenterRef != null && presenterRef.get() != null) {
            if (presenterRef.get().isCollectEditing()) {
                return;
            }
        }

        if (noMusic && !isMediaReady()) {
            ToastUtil.showToast(2131755718);

            String note = "foundMusicPage";

            if (presenterRef != null && presenterRef.get() != null) {
                note = presenterRef.get().getPageName();
            }
            HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
            params.put("name", "havePhotoUnableCancel");
            EventTracker.track("show", params, null);
            return;
        }

        // Both the database and a current draft are required; without either, nothing is saved and
        // no SAVE_BACK is posted.
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();

        if (DraftDatabase.getInstance() == null || draft == null) {
            return;
        }

        // Copies the list on the calling thread, so later UI edits to `selectedMusics` don't
        // change what the background task writes.
        final List<MusicItemBean> selectedSnapshot = new ArrayList<>(selectedMusics);
        LifecycleTaskRunner.run(getLifecycle(), new LifecycleCallback<Boolean>() {


            @Override
            public Boolean doInBackground() {
                boolean isOnlyLyric = false;

                if (lyricOn) {
                    DurationFormatter.applyLyricState(draft, true);
                } else {
                    DurationFormatter.applyLyricState(draft, false);
                }

                if (draft != null
                        && draft.getMusic_config() != null
                        && draft.getMusic_config().getEnable_lyric() != 0
                        && draft.getTpl() != null
                        && draft.getTpl().getId() != 100000L) {
                    List<TemplateAllBean.Tpl> tmps = TemplateLoader.getTemplateList();
                    if (!ListUtils.isEmpty(tmps)) {
                        boolean contain = false;
                        for (TemplateAllBean.Tpl tmp : tmps) {
                            if (tmp.getId() == draft.getTpl().getId()) {
                                contain = true;
                                break;
                            }
                        }

                        if (!contain) {
                            // Picks a loaded template at random; nextInt(size) gives an index from
                            // 0 to size minus one, and the list is known to be non-empty here.
                            // Model, color, font level and style are each copied from the first
                            // entry of that template's lists, and only when those lists are
                            // non-empty.
                            TemplateAllBean.Tpl originTpl = tmps.get(new Random().nextInt(tmps.size()));

                            FetchDraftData.DraftData.TplBean newTpl = new FetchDraftData.DraftData.TplBean();

                            newTpl.setId(originTpl.getId());

                            if (!Util.isEmpty(originTpl.getModel())) {
                                newTpl.setModel(originTpl.getModel().get(0).getNum_id());
                            }

                            if (!Util.isEmpty(originTpl.getColors())) {
                                newTpl.setColor(originTpl.getColors().get(0).getColor_value());
                            }

                            if (!Util.isEmpty(originTpl.getFont_level()) && originTpl.getFont_level().size() >= 1) {
                                newTpl.setFlevel(originTpl.getFont_level().get(0).getLevel());
                            }

                            if (!Util.isEmpty(originTpl.getFont_style()) && originTpl.getFont_style().size() >= 1) {
                                newTpl.setFname(originTpl.getFont_style().get(0).getStyle());
                            }

                            draft.setTpl(newTpl);

                            isOnlyLyric = true;
                        }
                    }
                }

                if (isOnlyLyric) {
                    ToastUtil.showToast(2131755720);
                    String note = "foundMusicPage";

                    if (presenterRef != null && presenterRef.get() != null) {
                        note = presenterRef.get().getPageName();
                    }
                    HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
                    params.put("name", "showLyricAutoMatchMv");
                    EventTracker.track("show", params, null);
                }

                List<FetchDraftData.DraftData.MusicsBean> musicsBeans = new ArrayList<>();

                // In the no-music branch the draft is flagged and saved and its stored tracks are
                // deleted. Otherwise old rows are deleted before the snapshot is written, so the
                // stored list is replaced rather than appended to.
                if (noMusic) {
                    draft.setIs_no_music(1);
                    DraftDatabase.getInstance().saveDraft(draft);
                    DraftDatabase.getInstance().deleteMusics(draft.getId());
                } else {
                    for (MusicItemBean bean : selectedSnapshot) {
                        musicsBeans.add(bean.getMusicBean());
                    }

                    DraftDatabase.getInstance().deleteMusics(draft.getId());

                    DraftDatabase.getInstance().saveMusics(draft.getId(), musicsBeans);
                    DraftDatabase.getInstance().saveDraft(draft);
                }

                // The in-memory draft gets the same list that was written, which is empty in the
                // no-music case, plus a fresh mt, before it is published.
                draft.setMusics(musicsBeans);
                draft.setMt(DraftCacheUtil.getCurrentMt());
                DraftDataLiveData.getInstance().setDraftDataValue(draft);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                LiveEventBus.get("MUSIC_SELECT_SAVE_BACK").post(null);
            }
        });
    }

    /**
     * Picks the unselect panel when the current draft is flagged as having no music, otherwise the
     * random panel.
     */
    public void refreshNoMusicState() {
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();

        if (draft != null && draft.getIs_no_music() == 1) {
            showUnselectPanel();
        } else {
            showRandomPanel();
        }
    }

    /**
     * The enabled state of the lyric button doubles as the on/off state. Turning lyrics on needs
     * exactly one track with a valid lyric id; otherwise the click only posts a save.
     */
    public void clickProcessCheckLyric() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        if (check_lyric_btn == null) {
            return;
        }

        if (check_lyric_btn.isEnabled()) {
            // 歌词选中状态，点击取消歌词
            check_lyric_btn.setEnabled(false);
            lyricOn = false;
            editable = true;

            LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);

            String qid = "music_0";

            if (selectedMusics != null
                    && selectedMusics.size() >= 1
                    && selectedMusics.get(0) != null
                    && selectedMusics.get(0).getMusicBean() != null) {

                qid = ErrorLogUtil.makeBuilder("").append(selectedMusics.get(0).getMusicBean().getQid()).toString();
            }

            String note = "foundMusicPage";
            String fromPage = "";

            if (presenterRef != null && presenterRef.get() != null) {
                note = presenterRef.get().getPageName();

                // The from_page value depends on whether the host was opened from
                // TemplateDetailActivity; it stays empty without a host.
                if (presenterRef.get().getFromPage().equals(TemplateDetailActivity.class.getSimpleName())) {
                    fromPage = "choseTemplatePage";
                } else {
                    fromPage = "meIndexPage";
                }
            }
            HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
            params.put("from_page", fromPage);
            params.put("name", "choseButUnShowLyric");
            params.put("music", qid);
            EventTracker.track("click", params, null);
        } else {
            if (!Util.isEmpty(selectedMusics) && selectedMusics.size() == 1) {
                if (selectedMusics.get(0).getMusicBean() != null
                        && !DurationFormatter.isInvalidLyricId(selectedMusics.get(0).getMusicBean().getLyric_id())) {
                    check_lyric_btn.setEnabled(true);
                    lyricOn = true;
                    editable = false;

                    // Clearing bmt and emt makes updateSelectedTime and playback use the track's
                    // full duration while lyrics are on.
                    selectedMusics.get(0).getMusicBean().setBmt(0);
                    selectedMusics.get(0).getMusicBean().setEmt(0);

                    LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(false);
                    trackShowLyricClick();
                }
            }
        }

        // Posted on every click that passes the guards, including one that changed nothing.
        LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
    }

    /**
     * Switching to "no music" is allowed only when isMediaReady holds; otherwise only a toast is
     * shown.
     */
    public void clickProcessRandomDel() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        trackDeleteClick(null);

        if (isMediaReady()) {
            noMusic = true;
            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
            showUnselectPanel();
        } else {
            ToastUtil.showToast(2131755718);
        }
    }

    /**
     * Shows every selected track and swaps the expand text for the fold button.
     */
    public void clickProcessSelectExpand() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        expanded = true;
        updateSelectAllVisibility(null);

        if (visibleMusics.size() >= 1) {
            visibleMusics.clear();
        }

        visibleMusics.addAll(selectedMusics);

        adapter.notifyDataSetChanged();
    }

    /**
     * Folding shows two tracks, taken from the start or the end depending on `fromStart`; with
     * fewer than two, all are shown. Example: five tracks folded from the end show indices 3 and
     * 4.
     */
    public void clickProcessSelectFold() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        expanded = false;
        updateSelectAllVisibility(null);
        visibleMusics.clear();
        int size = selectedMusics.size();

        if (size >= 2) {
            if (fromStart) {
                visibleMusics.add(selectedMusics.get(0));
                visibleMusics.add(selectedMusics.get(1));
            } else {
                visibleMusics.add(selectedMusics.get(size - 2));
                visibleMusics.add(selectedMusics.get(size - 1));
            }
        } else {
            visibleMusics.addAll(selectedMusics);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same duplicate handling as the use-click path, for callers outside this fragment. It returns
     * true when the track was already selected, so the caller can stop.
     */
    public boolean handleDuplicate(MusicItemBean bean){
        if (containsMusic(bean)) {
            ToastUtil.showToast(2131755722);

            if (updateLyricId(bean)
                    && !Util.isEmpty(selectedMusics)
                    && selectedMusics.size() == 1) {
                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);
            }

            return true;
        }

        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the hosting activity does not implement MusicHost.
        presenterRef = new WeakReference<>((MusicHost) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenterRef != null) {
            presenterRef.clear();
            presenterRef = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clears playing flags so rows don't show as playing after the page returns. It does not ask
     * the host to stop playback.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (selectedMusics != null && selectedMusics.size() >= 1) {
            for (MusicItemBean musicItemBean : selectedMusics) {
                musicItemBean.setPlaying(false);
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

        // With `playingBean` cleared, the next row click goes through the current-qid comparison
        // in onItemClick.
        playingBean = null;
    }

    /**
     * The view holder's edit mode is the inverse of `editable`: edit mode is turned on when
     * editing is blocked.
     */
    private void setEditable(Boolean editable) {
        if (editable) {
            this.editable = true;
            viewHolder.setEditMode(false);
        } else {
            this.editable = false;
            viewHolder.setEditMode(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * `position` is an index into `visibleMusics`. It is mapped to `selectedMusics` by adding the
     * size difference unless `fromStart`. Example: five tracks folded from the end show indices 3
     * and 4, so deleting row 1 removes index 1 + 3 = 4; when expanded the difference is 0.
     */
    @Override
    public void onDeleteClick(MusicItemBean bean, int position) {
        trackDeleteClick(bean);

        if (selectedMusics.size() > 1) {

            if (containsMusic(bean) && bean.isPlaying()) {

                if (presenterRef != null && presenterRef.get() != null) {
                    presenterRef.get().stopMusic(bean);
                    playingBean = null;
                }
            }

            if (fromStart) {
                selectedMusics.remove(position);
            } else {
                int tmp = selectedMusics.size() - visibleMusics.size();
                selectedMusics.remove(position + tmp);
            }

            // After removal, more than two tracks keep the current fold mode. Two or fewer show
            // all tracks and post COUNT_2 to hide the expand controls.
            if (selectedMusics.size() > 2) {

                updateSelectAllVisibility(bean);

                visibleMusics.clear();

                if (expanded) {
                    visibleMusics.addAll(selectedMusics);
                } else {
                    if (fromStart) {
                        visibleMusics.add(selectedMusics.get(0));
                        visibleMusics.add(selectedMusics.get(1));
                    } else {
                        int size = selectedMusics.size();
                        visibleMusics.add(selectedMusics.get(size - 2));
                        visibleMusics.add(selectedMusics.get(size - 1));
                    }
                }

            } else {
                LiveEventBus.get("MUSIC_SELECT_COUNT_2").post(bean);
                visibleMusics.clear();
                visibleMusics.addAll(selectedMusics);
            }

            updateSelectedTime();

            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);

            if (selectedMusics.size() <= 1) {

                tv_title_right_tip.setVisibility(View.GONE);
            }
            postLyricState();
            adapter.notifyDataSetChanged();
        } else if (selectedMusics.size() == 1) {
            if (lyricOn) {
                clearAllMusic(bean);

                LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
                LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(true);
            } else {
                if (isMediaReady()) {
                    clearAllMusic(bean);
                } else {
                    ToastUtil.showToast(2131755718);
                }
            }
        }
    }

    /**
     * Only the clicked track, matched by id, is highlighted, and its playing flag is toggled;
     * every other track is reset.
     */
    @Override
    public void onItemClick(MusicItemBean bean, int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }

        LiveEventBus.get("MUSIC_PLAY_CLICK").post(bean);

        List<MusicItemBean> beans = selectedMusics;

        for (int i = 0; i < beans.size(); i++) {
            MusicItemBean tmp = beans.get(i);

            if (tmp.getMusicBean().getId() == bean.getMusicBean().getId()) {
                tmp.setSelect(true);
                tmp.setPlaying(!tmp.isPlaying());
            } else {
                tmp.setSelect(false);
                tmp.setPlaying(false);
            }
        }

        adapter.notifyDataSetChanged();

        if (presenterRef != null && presenterRef.get() != null) {
            // A previous click always leads to playMusic. Otherwise a track whose qid matches the
            // host's current qid is toggled, and any other track is started.
            if (playingBean != null) {
                presenterRef.get().playMusic(bean);
            } else if (bean != null && bean.getMusicBean().getQid() == presenterRef.get().getCurrentQid()) {
                presenterRef.get().togglePlay(bean, true);
            } else {
                presenterRef.get().playMusic(bean);
            }
        }

        playingBean = bean;
    }

    /**
     * Blocked while `editable` is false, which happens whenever lyrics are on. Highlights and
     * playback are cleared before the cut dialog opens.
     */
    @Override
    public void onEditClick(MusicItemBean bean, int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }

        if (!editable) {
            return;
        }

        clearSelection(bean);

        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().stopMusic(bean);
        }

        // Other observers get a clear-state event; this fragment also observes it, so
        // clearSelection runs again.
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE").post(bean);

        // The dialog receives a `visibleMusics` index, the same kind of index updateMusicTime
        // looks up.
        FetchDraftData.DraftData.MusicsBean musicBean = visibleMusics.get(position).getMusicBean();
        MusicCutDialog dialog = new MusicCutDialog(getActivity(), musicBean, position);
        dialog.show();
        String qid = "music_0";

        if (bean != null && bean.getMusicBean() != null) {
            qid = ErrorLogUtil.makeBuilder("").append(bean.getMusicBean().getQid()).toString();
        }

        String note = "foundMusicPage";

        if (presenterRef != null && presenterRef.get() != null) {
            note = presenterRef.get().getPageName();
        }
        HashMap params = ErrorLogUtil.buildEventParams(10, "page", note, "type", "button");
        params.put("name", "cut");
        params.put("music", qid);
        EventTracker.track("click", params, null);
    }

    /**
     * Only `selectedMusics` is swapped here; out-of-range positions are ignored. Example: four
     * tracks folded from the end show indices 2 and 3, so a move from row 0 to row 1 swaps 2 and
     * 3.
     */
    @Override
    public void onItemMove(int fromPos, int toPos) {
        if (selectedMusics != null) {
            // 折叠时只显示末尾两项，需换算成完整列表中的位置
            if (!fromStart && !expanded && selectedMusics.size() > 2) {

                int tmp = selectedMusics.size() - visibleMusics.size();

                fromPos = fromPos + tmp;
                toPos = toPos + tmp;
            }

            if (fromPos < selectedMusics.size() && toPos < selectedMusics.size()) {
                Collections.swap(selectedMusics, fromPos, toPos);
            }
        }
    }

    /**
     * Finds the first selected track with the same qid. Its lyric id is filled in only when the
     * incoming one is valid and the stored one is not, and only then is a save posted and true
     * returned.
     */
    public boolean updateLyricId(MusicItemBean bean) {
        boolean updated = false;

        if (Util.isEmpty(selectedMusics) || bean == null) {
            return updated;
        }

        for (MusicItemBean selectedMusic : selectedMusics) {

            if (selectedMusic.getMusicBean() != null
                    && bean.getMusicBean() != null
                    && selectedMusic.getMusicBean().getQid() == bean.getMusicBean().getQid()) {
                if (!DurationFormatter.isInvalidLyricId(bean.getMusicBean().getLyric_id())
                        && DurationFormatter.isInvalidLyricId(selectedMusic.getMusicBean().getLyric_id())) {
                    selectedMusic.getMusicBean().setLyric_id(bean.getMusicBean().getLyric_id());
                    LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
                    updated = true;
                }
                break;
            }
        }

        return updated;
    }


    /**
     * Writes the new trim bounds on the row at `position` in `visibleMusics`. Those rows are the
     * same objects as in `selectedMusics`, so the total time and the next save see the change.
     */
    public void updateMusicTime(float bmt, float emt, int position) {
        if (selectedMusics != null && selectedMusics.size() >= 1 && position < selectedMusics.size()) {
            if (visibleMusics != null && visibleMusics.size() >= 1 && position < selectedMusics.size()) {
                MusicItemBean bean = visibleMusics.get(position);

                if (bean != null && bean.getMusicBean() != null) {
                    FetchDraftData.DraftData.MusicsBean musicsBean = bean.getMusicBean();

                    musicsBean.setBmt(bmt);
                    musicsBean.setEmt(emt);
                }
            }
        } else {
            return;
        }

        updateSelectedTime();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by qid alone; returns false for an empty selection or a null bean.
     */
    public boolean containsMusic(MusicItemBean bean) {
        boolean contains = false;

        if (Util.isEmpty(selectedMusics) || bean == null) {
            return contains;
        }

        for (MusicItemBean selectedMusic : selectedMusics) {

            if (selectedMusic.getMusicBean() != null
                    && bean.getMusicBean() != null
                    && selectedMusic.getMusicBean().getQid() == bean.getMusicBean().getQid()) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * During collection editing the panels are hidden and the save button disabled. An empty list
     * posts lyric code 5 and picks a panel from the draft's no-music flag.
     */
    public void setMusicList(List<FetchDraftData.DraftData.MusicsBean> musicList) {
        if (presenterRef != null && presenterRef.get() != null) {
            if (presenterRef.get().isCollectEditing()) {
                hideAllPanels();
                LiveEventBus.get("MUSIC_BTN_SAVE").post(false);
                return;
            }
        }

        if (musicList == null || musicList.size() < 1) {

            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);

            refreshNoMusicState();
            return;
        }

        // Each stored track is copied into a new row and appended to the current selection.
        for (FetchDraftData.DraftData.MusicsBean musicsBean : musicList) {
            MusicItemBean bean = new MusicItemBean();
            bean.setMusicBean(bean.getBeanFromBean(musicsBean));
            selectedMusics.add(bean);
        }
        if (selectedMusics.size() > 2) {

            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);

            fromStart = false;
            updateSelectAllVisibility(null);

            visibleMusics.clear();

            if (fromStart) {
                visibleMusics.add(selectedMusics.get(0));
                visibleMusics.add(selectedMusics.get(1));
            } else {
                int size = selectedMusics.size();
                visibleMusics.add(selectedMusics.get(size - 2));
                visibleMusics.add(selectedMusics.get(size - 1));
            }
        } else {
            visibleMusics.clear();
            visibleMusics.addAll(selectedMusics);
        }

        // A single track with a valid lyric id turns lyrics on and blocks editing when
        // DurationFormatter's feature check passes; otherwise it shows the lyric row turned off.
        // Any other case hides the row.
        if (visibleMusics.size() == 1) {

            if (musicList.get(0) != null) {
                if (!DurationFormatter.isInvalidLyricId(musicList.get(0).getLyric_id())) {
                    if (DurationFormatter.isLyricFeatureOn()) {
                        lyricOn = true;
                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(3);

                        editable = false;
                        LiveEventBus.get("MUSIC_SELECT_EDIT_BTN").post(false);
                    } else {
                        lyricOn = false;

                        LiveEventBus.get("MUSIC_SELECT_LYRIC").post(4);

                        editable = true;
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

        // Two or more visible tracks show the tip and post code 5 again, so the lyric row stays
        // hidden.
        if (tv_title_right_tip != null && visibleMusics.size() >= 2) {
            tv_title_right_tip.setVisibility(View.VISIBLE);
            LiveEventBus.get("MUSIC_SELECT_LYRIC").post(5);
        }

        updateSelectedTime();
        if (adapter != null) {
            // The view holder's numbering mode is refreshed only when the adapter exists, before
            // the rows are redrawn and the select panel is shown.
            viewHolder.setSimpleNumbering(fromStart);
            adapter.notifyDataSetChanged();
        }
        showSelectPanel();
    }


    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
