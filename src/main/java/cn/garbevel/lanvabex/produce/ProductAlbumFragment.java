/*
 * Drives the album-making screen: a four-column grid of the chosen media with an "n/100" count,
 * rows for template, music and subtitles, network banners, and a hint for long expected durations.
 * Draft state sits in the shared DraftDataLiveData singleton; the fragment observes it and hands
 * each non-null draft to ProductPresenter, which reports back through the AlbumView methods
 * implemented here. Many actions go to the host activity, which is cast in onAttach and cleared in
 * onDetach, so every use of it checks for null. initData reads createDraftFlag, which initView
 * sets from the arguments, so the flag only takes effect when initView has run first. Database
 * work runs through LifecycleTaskRunner, tied to this fragment's lifecycle.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import analytics.Analytics;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.produce.adapter.ProduceMainMatterGridAdapter;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.ProductViewModel;
import cn.garbevel.lanvabex.produce.callbacks.AlbumView;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.ProduceState;
import cn.garbevel.lanvabex.produce.presenter.ProductPresenter;
import cn.garbevel.lanvabex.produce.repository.template.TemplateLoader;
import cn.garbevel.lanvabex.produce.template.ui.activity.TemplateDetailActivity;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.garbevel.lanvabex.widget.ProductMainItem;
import cn.garbevel.lanvabex.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.widget.TopTipWidget;
import cn.garbevel.lanvabex.widget.dialog.MusicSwitchDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import support.log.util.error.ErrorLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives presenter callbacks through AlbumView, and grid clicks and upload retries through
 * GridItemListener.
 */
public class ProductAlbumFragment extends BaseFragment implements AlbumView, ProduceMainMatterGridAdapter.GridItemListener {
    /**
     * Ensures the draft passed in the arguments is turned into a new local draft at most once for
     * this fragment instance.
     */
    private boolean draftCreated = false;
    private ProductPresenter presenter;
    private ProductViewModel productViewModel;
    private boolean editAlbum = false;
    private boolean niceAlbum = false;
    /**
     * Last mode given to updateMatters: 2 locks the subtitle row because lyrics become subtitles,
     * 1 means the template has no subtitle support, and 0 restores the row. It is also passed to
     * the material editor.
     */
    private int materialMode = 0;
    /**
     * Gates onMusicClick. setMusicEnabled and setMusicName both change it.
     */
    private boolean musicEnabled = true;
    /**
     * Host activity, set in onAttach and null after onDetach.
     */
    ProduceState.ProductPresenterView productHost;
    TextView mAddNumTv;
    RecyclerView mMatterRecycleView;
    /**
     * Draft taken from the "draftInfoKey" argument. It is used to create a fresh draft in
     * startMakeAlbum and to skip the refresh on the first onResume.
     */
    FetchDraftData.DraftData draftInfo;
    /**
     * Applied once by applyPlayerDetail, which then sets it back to null.
     */
    private PlayDetailBean.PlayerDetail playerDetail; //播放页数据
    /**
     * Music picked before this screen opened. It is cleared when the current template forbids
     * changing music.
     */
    FetchDraftData.DraftData.MusicsBean selectedMusic;
    ProductMainItem mSubtitleMainItem, mMusicMainItem, mTemplateMainItem;
    NavigationBar mNavigationBar;
    NestedScrollView mProductScrollviewSv;
    TextView mExpectTimeTv;
    ConstraintLayout mExpectTimeLayout;
    TopTipWidget mTopNetworkTipWidget;
    TopTipWidget mTopTipWidget;
    private ProduceMainMatterGridAdapter matterAdapter;
    /**
     * Set in the background by applyPlayerDetail and consumed by the next setTemplateName, so the
     * "same style" toast appears at most once per application.
     */
    private boolean sameStyleApplied = false;

    /**
     * Cleared on the first onResume that has a draftInfo, so only that first resume skips the
     * refresh.
     */
    private boolean firstResume = true;
    private boolean createDraftFlag;

    /**
     * Multiple-music choice from the arguments. Together with musicUnselected it selects the third
     * branch of startMakeAlbum.
     */
    List<FetchDraftData.DraftData.MusicsBean> musicList;
    boolean musicUnselected = false;
    /**
     * Guide bubble shown in edit mode. Tapping Next hides it.
     */
    Group groupGuidePop;

    @Override
    protected int getLayoutId() {
        return 2131493002;
    }

    /**
     * 获取页面名称
     *
     * @return 页面名称
     */
    @Override
    protected String getPageName() {
        return "albumMake";
    }

    /**
     * Handles only the Next button. It hides the guide, does nothing while the host reports busy,
     * records the click, then asks the host to advance. Tracking sits in a try block so a tracking
     * failure cannot stop navigation.
     */
    public void onButtonClick(View view) {
        if (view.getId() == R.id.produce_main_bottom_next) {
            if (groupGuidePop.getVisibility() == View.VISIBLE) {
                groupGuidePop.setVisibility(View.GONE);
            }
            if (productHost != null) {
                if (productHost.isBusy()) {
                    return;
                }

                TransmitModel transmitModel = productHost.getTransmitModel();

                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("page", getPageName());
                    map.put("type", "button");
                    map.put("name", "next");
                    // Fixed fallback values are sent when the host has no TransmitModel.
                    map.put("from_page", transmitModel != null ? transmitModel.getFromPage() : "melndexPage");
                    map.put("from_position", transmitModel != null ? transmitModel.getFromPosition() : "modifyAlbum");
                    EventTracker.track("click", map, null);
                } catch (Exception e) {
                    ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeNextClick"),
                            "AlbumStaticsUtil");
                }

                productHost.goNext();
            }
        }
    }

    /**
     * Skips null drafts, and skips updates that arrive before initData has created the presenter.
     */
    private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public void onChanged(FetchDraftData.DraftData draftData) {
            if (draftData != null && presenter != null) {
                presenter.onDraftLoaded(draftData);
            }
        }
    };

    /**
     * No current draft means nothing happens. If the draft already has music, the user must
     * confirm the replacement: Cancel closes the whole activity and OK replaces. A draft without
     * music is replaced straight away with no prompt.
     */
    private void showMusicReplaceDialog() {
        if (DraftDataLiveData.getInstance().getValue() == null) {
            return;
        }
        if (DraftDataLiveData.getInstance().getValue().getMusics() != null &&
                DraftDataLiveData.getInstance().getValue().getMusics().size() != 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "提示", "您还" +
                    "有影集正在编辑中，将替换成新的音乐，是否继续？");
            confirmDialog.setNegativeButton("取消", view -> {
                confirmDialog.dismiss();
                getActivity().finish();
            });
            confirmDialog.setPositiveButton("确定", view -> {
                confirmDialog.dismiss();
                submitAlbum();
            });
            confirmDialog.show();
        } else {
            submitAlbum();
        }
    }

    /**
     * Needs both a current draft and a database instance. Otherwise the request is dropped
     * silently. The replacement runs as ReplaceMusicTask under this fragment's lifecycle.
     */
    private void submitAlbum() {
        if (DraftDataLiveData.getInstance().getValue() == null || DraftDatabase.getInstance() == null) {
            return;
        }
        LifecycleTaskRunner.execute(getLifecycle(), new ReplaceMusicTask(this));
    }

    /**
     * Wires the row clicks, reads the shared view-model flags and the arguments, builds the media
     * grid, and subscribes to the event-bus channels. The editAlbum flag read here decides the
     * title and which banners show.
     */
    @Override
    protected void initView() {

        mTemplateMainItem.setOnClickListener(this::onTemplateClick);
        mMusicMainItem.setOnClickListener(this::onMusicClick);
        mSubtitleMainItem.setOnClickListener(this::onSubtitleClick);
        if (getActivity() != null) {
            // Scoped to the activity, so editAlbum, niceAlbum and the expected time are shared
            // with the activity's other fragments.
            productViewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
            productViewModel.getExpectTime().observe(this, expectTimeObserver);
            editAlbum = productViewModel.isEditAlbum();
            niceAlbum = productViewModel.isNiceAlbum();
        }

        bindNavigation();
        if (getArguments() != null) {
            // Each argument is optional. A missing key leaves the field null or false, and that
            // decides which branch startMakeAlbum takes.
            draftInfo = (FetchDraftData.DraftData) getArguments().getSerializable("draftInfoKey");
            playerDetail = (PlayDetailBean.PlayerDetail) getArguments().getSerializable("playinfoKey");
            selectedMusic = (FetchDraftData.DraftData.MusicsBean) getArguments().getSerializable("musicInfoKey");
            musicList = (ArrayList) getArguments().getSerializable("musicInfoList");
            musicUnselected = getArguments().getBoolean("musicInfoUnSel");
            createDraftFlag = getArguments().getBoolean("create_draft_key", false);
        }

        mTopTipWidget.setVisibility(editAlbum ? View.VISIBLE : View.GONE);
        mTopNetworkTipWidget.setOnClickListener(this::onNetworkTipClick);

        mNavigationBar.setTitle(editAlbum ? "修改影集" : "做影集");
        matterAdapter = new ProduceMainMatterGridAdapter(getContext());
        // Four media thumbnails per row, with 2dp spacing between cells.
        mMatterRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mMatterRecycleView.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(mContext, 2.0F)));
        mMatterRecycleView.setAdapter(matterAdapter);
        mMatterRecycleView.setHasFixedSize(true);
        // Sets the starting banner state without the "network restored" toast, since showTip is
        // false.
        updateNetworkState(NetworkUtil.isConnected(), false);

        matterAdapter.gridItemListener = this;

        // On each connectivity change, updates the banners and toasts. When the device comes back
        // online, the host also recomputes the duration.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, isConnected -> {
            updateNetworkState(isConnected, true);
            if (isConnected && productHost != null) {
                productHost.refreshDuration();
            }
        });
        // Also posted by onResume, so the no-music check runs again whenever the screen returns to
        // the front.
        LiveEventBus.get("MUSIC_REFRESH_CHECK_ALBUM")
                .observe(this, o -> checkNoMusicDraft(o));

        // The count is kept in Analytics under "guide_count_max_5". The guide shows on the first
        // five edit sessions: a stored 0 shows it and stores 1, and a stored 5 no longer shows it.
        if (editAlbum) {
            int ans = Analytics.getInt("guide_count_max_5");
            if (ans < 5) {
                groupGuidePop.setVisibility(View.VISIBLE);
                Analytics.put("guide_count_max_5", ++ans);
            }
        }
    }

    /**
     * Acts only on drafts flagged as having no music. With the null check inside, the net
     * condition is a non-empty media list whose size differs from the video count. For example, 3
     * media against videoNum 5 passes, 5 against 5 is skipped, and an empty list is skipped. The
     * flag is then cleared and saved, so later checks do nothing.
     */
    private void checkNoMusicDraft(Object data) {
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null && draftData.getIs_no_music() == 1) {
            if ((draftData.getMedia() == null || draftData.getMedia().size() < 1
                    || draftData.getMedia().size() != draftData.getVideoNum()) && (draftData.getMedia() == null || draftData.getMedia().size() > 0)) {
                if (draftData.getMedia() != null) {
                    setMusicName("随机音乐");
                    ToastUtil.showTextRes(2131755053);
                    if (DraftDatabase.getInstance() != null) {
                        draftData.setIs_no_music(0);
                        DraftDatabase.getInstance().updateDraft(draftData);
                    }
                }
            }
        }
    }

    /**
     * The page name is always included. The source page and position are added only when the host
     * has a TransmitModel.
     */
    @Override
    protected Map<String, String> getStatParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page", getPageName());
        if (productHost != null && productHost.getTransmitModel() != null) {
            map.put("from_page", productHost.getTransmitModel().getFromPage());
            map.put("from_position", productHost.getTransmitModel().getFromPosition());
        }
        return map;
    }

    /**
     * Returns the server album id only in edit mode with a loaded draft. A new album passes 0 to
     * every child screen.
     */
    private long getAlbumId() {
        return editAlbum && DraftDataLiveData.getInstance().getValue() != null
                ? DraftDataLiveData.getInstance().getValue().getAlbum_id() : 0;
    }

    public void bindNavigation() {
        mNavigationBar.setLeftClickListener(this::onCloseClick);
    }

    @Override
    public void setSubtitleText(String text) {
        if (mSubtitleMainItem != null) {
            mSubtitleMainItem.setContent(text);
        }
    }

    /**
     * The album id goes to the view model on every call. The rest runs at most once, because
     * actionStarted is set first, and not at all after a successful post-submit. Branches are
     * tried in order: play-page data, a single preselected music, a music list or explicit
     * no-music, then creation of a fresh draft.
     */
    @Override
    public void startMakeAlbum() {
        if (productViewModel != null) {
            productViewModel.setProductAlbumId(getAlbumId());
        }
        if (actionStarted) {
            return;
        }
        actionStarted = true;
        if (productViewModel != null && productViewModel.isPostSubmitSuc()) {
            return;
        }
        // If the play page allows copying its music, the list goes to the presenter. Otherwise
        // only the template is applied, with an empty music list.
        if (playerDetail != null) {
            boolean r = playerDetail.getMusic() != null && playerDetail.getMusic().isCopy_enabled();
            if (r) {
                presenter.applyMusicList(playerDetail.getMusic().getList());
            } else {
                applyPlayerDetail(null);
            }
        } else if (selectedMusic != null) {
            FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
            if (data != null) {
                // With no music or no template in the draft, there is nothing to conflict with, so
                // the replacement is submitted without any prompt.
                if (ListUtils.isEmpty(data.getMusics()) || data.getMusics().size() <= 0
                        || data.getTpl() == null) {
                    submitAlbum();
                } else {
                    // Template music value 0 means the template forbids changing music: the user
                    // is told and the preselection is dropped. Any other value, or a failed load,
                    // leads to the replace confirmation.
                    TemplateLoader.load(data.getTpl().getId(), templateAllBean -> {
                        if (templateAllBean != null) {
                            if (templateAllBean.getMusic() == 0) {
                                MusicSwitchDialog musicSwitchDialog = new MusicSwitchDialog(
                                        getContext(), "提示", "当前影集模板不支持更换音乐，请选择支持更换音乐的模板。");
                                musicSwitchDialog.setConfirmListener(v -> musicSwitchDialog.dismiss());
                                musicSwitchDialog.show();
                                selectedMusic = null;
                            } else {
                                showMusicReplaceDialog();
                            }
                        } else {
                            showMusicReplaceDialog();
                        }
                    });
                }
            }
        } else if (musicList != null && musicList.size() >= 1 || musicUnselected) {
            FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
            if (data != null) {
                if (ListUtils.isEmpty(data.getMusics()) || data.getMusics().size() <= 0
                        || data.getTpl() == null) {
                    submitAlbum();
                } else {
                    TemplateLoader.load(data.getTpl().getId(), templateAllBean -> {
                        if (templateAllBean != null) {
                            if (templateAllBean.getMusic() == 0) {
                                MusicSwitchDialog musicSwitchDialog = new MusicSwitchDialog(
                                        getContext(), "提示", "当前影集模板不支持更换音乐，请选择支持更换音乐的模板。");
                                musicSwitchDialog.setConfirmListener(v -> musicSwitchDialog.dismiss());
                                musicSwitchDialog.show();
                                selectedMusic = null;
                                // Clears every pending music choice so nothing from the arguments
                                // is applied later.
                                if (musicList != null) {
                                    musicList.clear();
                                }
                                musicUnselected = false;
                            } else {
                                showMusicReplaceDialog();
                            }
                        } else {
                            showMusicReplaceDialog();
                        }
                    });
                }
            }
        } else if (!editAlbum && draftInfo != null && !draftCreated) {
            draftCreated = true;
            if (draftInfo != null) {
                // Album id 0 and a newly generated local id make this a separate new draft, not a
                // reference to a server album. The title becomes its name and the current time its
                // modification time.
                draftInfo.setAlbum_id(0);
                draftInfo.setId(DraftCacheUtil.generateDraftId());
                draftInfo.setDraft_name(draftInfo.getTitle());
                draftInfo.setMt(System.currentTimeMillis());
                // 清空 subjects
                draftInfo.setSubjects(null);
                if (productHost != null) {
                    productHost.prepareDraft();
                }

                // Shows a progress toast, then runs draft creation as CreateDraftTask under this
                // fragment's lifecycle.
                ToastProgressDialog.show(getContext());
                LifecycleTaskRunner.execute(getLifecycle(), new CreateDraftTask(this));
            }
        }
    }

    /**
     * The observer is registered before the presenter exists, which is why draftObserver checks
     * presenter for null.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getActivity() != null) {
            productViewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
        }
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        presenter = new ProductPresenter(getContext(), getLifecycle(), this);
        presenter.start();

        // Set in initView from the "create_draft_key" argument, with a default of false.
        if (createDraftFlag) {
            presenter.createDraft();
        }
    }

    /**
     * Ignored once the activity is gone or finishing. The mode is stored whatever its value, but
     * only 0, 1 and 2 change the subtitle row. Only mode 2 also locks the row.
     */
    @Override
    public void updateMatters(List<FetchDraftData.DraftData.MediaBean> medias, int mode) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        materialMode = mode;
        switch (mode) {
            case 2:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.setDisabledTip("歌词将作为字幕", true);
                    mSubtitleMainItem.markLocked();
                }
                break;
            case 1:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.setDisabledTip("已选模板不支持加字幕", true);
                }
                break;
            case 0:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.resetState();
                }
                break;
        }

        // Null or empty media shows "0/100" and clears the grid. Seven items would show "7/100".
        if (ListUtils.isEmpty(medias)) {
            mAddNumTv.setText("0/100");
            matterAdapter.clearMediaList();
        } else {
            mAddNumTv.setText(String.format("%d/100", medias.size()));
            matterAdapter.setMediaList(medias);
        }
    }

    /**
     * The second argument of setTitle is true only for an edited nice album.
     */
    @Override
    public void setTemplateName(String name) {
        if (mTemplateMainItem != null) {
            mTemplateMainItem.setContent(name);
            mTemplateMainItem.setTitle("模板", editAlbum && niceAlbum);

            // Shows the same-style toast once, after applyPlayerDetail has matched the play page's
            // template.
            if (sameStyleApplied) {
                sameStyleApplied = false;
                ToastUtil.showText("已为你选好同款模板和音乐");
            }
        }
    }

    /**
     * Expects a current draft value. Creates the album info if it is missing, stores the style,
     * and republishes the draft through setDraftDataValue.
     */
    @Override
    public void setAlbumStyle(int albumStyle) {
        FetchDraftData.DraftData currentDraftData = DraftDataLiveData.getInstance().getValue();
        FetchDraftData.DraftData.AlbumInfo albumInfo = currentDraftData.getAlbum_info();
        if (albumInfo == null) {
            albumInfo = new FetchDraftData.DraftData.AlbumInfo();
        }
        albumInfo.setS(albumStyle);
        currentDraftData.setAlbum_info(albumInfo);
        DraftDataLiveData.getInstance().setDraftDataValue(currentDraftData);
    }

    @Override
    public void resetSameStyleFlag() {
        sameStyleApplied = false;
    }

    private Observer<Long> expectTimeObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long duration) {
            updateExpectTime(duration);
        }
    };

    /**
     * 更新预期成片时间
     */
    private void updateExpectTime(Long im) {
        // Only durations over 30 minutes (1,800,000 ms) are shown. For example, 2,400,000 ms is
        // formatted and displayed, while 600,000 ms hides the layout.
        if (im > 30 * 60 * 1000) {
            String expectTime = DurationFormatter.format(im);
            mExpectTimeTv.setText(expectTime);
            mExpectTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mExpectTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One-shot guard for startMakeAlbum. It is never reset in this class.
     */
    boolean actionStarted = false;

    /**
     * Showing a music name also turns music clicks back on, even after setMusicEnabled(false).
     */
    @Override
    public void setMusicName(String text) {
        if (mMusicMainItem != null) {
            mMusicMainItem.setContent(text);
            mMusicMainItem.setTitle("音乐", editAlbum && niceAlbum);
            musicEnabled = true;
        }
    }

    /**
     * A nice album keeps music selectable even when the template would disable it.
     */
    @Override
    public void setMusicEnabled(boolean enabled) {
        if (niceAlbum || enabled) {
            if (mMusicMainItem != null) {
                mMusicMainItem.resetState();
            }
            musicEnabled = true;
        } else {
            if (mMusicMainItem != null) {
                mMusicMainItem.setDisabledTip("已选模板不支持换音乐", true);
            }
            musicEnabled = false;
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement ProductPresenterView.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        productHost = (ProduceState.ProductPresenterView) getActivity();
    }

    /**
     * Each time the fragment becomes visible again, it scrolls to the top and the host recomputes
     * the duration.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mProductScrollviewSv.scrollTo(0, 0);
        }
        if (productHost != null && !hidden) {
            productHost.refreshDuration();
        }
    }

    /**
     * The first resume of a screen opened with a draft only scrolls to the top. Every later
     * resume, and every resume without a draft, posts the no-music check event and refreshes the
     * duration.
     */
    @Override
    public void onResume() {
        super.onResume();
        mProductScrollviewSv.scrollTo(0, 0);
        if (draftInfo != null && firstResume) {
            firstResume = false;
        } else {
            LiveEventBus.get("MUSIC_REFRESH_CHECK_ALBUM").post(null);
            if (productHost != null) {
                productHost.refreshDuration();
            }
        }
    }

    /**
     * Detaches from the singleton LiveData so it no longer holds a reference to this observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
    }

    /**
     * After detaching, every host call in this class is skipped by its null check.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        productHost = null;
    }

    /**
     * Records the close click, then lets the host decide how to close.
     */
    public void onCloseClick(View view) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "closePage");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeCloseClick"),
                    "AlbumStaticsUtil");
        }

        if (productHost != null) {
            productHost.close();
        }
    }

    /**
     * Subtitles need at least one media item. In mode 2 a custom toast explains that lyrics are
     * used. Otherwise the host opens subtitle editing for the current album id.
     */
    private void onSubtitleClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "addSubtitle");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeSubtitleClick"),
                    "AlbumStaticsUtil");
        }

        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null && !ListUtils.isEmpty(draftData.getMedia())) {
            if (materialMode == 2) {
                ToastUtil.showCustom(2131493553, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else if (productHost != null) {
                productHost.addSubtitle(getAlbumId());
            }
        } else {
            ToastUtil.showText("请选择照片/视频后再加字幕~");
        }
    }

    /**
     * Passes this class's simple name as the tag, with the album id from getAlbumId.
     */
    private void onTemplateClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "chooseTemplate");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeTemplateClick"),
                    "AlbumStaticsUtil");
        }

        String tag = ProductAlbumFragment.class.getSimpleName();
        TemplateDetailActivity.launch(getContext(), tag, getAlbumId(), 0);
    }

    /**
     * The click is recorded even when music is disabled, but the picker opens only when
     * musicEnabled is true.
     */
    private void onMusicClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "chooseMusic");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeMusicClick"),
                    "AlbumStaticsUtil");
        }
        if (musicEnabled) {
            Bundle bundle = new Bundle();
            bundle.putLong("albumId", getAlbumId());
            bundle.putLong("id", 0);
            MusicActivity.startWithBundle(getActivity(), 11, "produce", bundle);
        }

    }

    /**
     * Marks the material picker's source as this page and the "addMaterial" position.
     */
    public void onMatterAddClicks() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "addMaterial");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeAddMateClick"),
                    "AlbumStaticsUtil");
        }

        TransmitModel model = BaseActivity.createTransmitModel();
        model.setFromPage(getPageName());
        model.setFromPosition("addMaterial");
        MaterialActivity.start(getContext(), -1, "", model);
    }

    /**
     * The remover receives the album id and the edit flag, so it works on the same draft as this
     * screen.
     */
    public void onMatterDelClicks() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "removeMaterial");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeAddMateClick"),
                    "AlbumStaticsUtil");
        }
        MaterialRemoveActivity.start(getContext(), getAlbumId(), 0, editAlbum);
    }

    /**
     * Opens the editor at the tapped grid position, with the current material mode and edit flag.
     */
    @Override
    public void onItemClick(long mediaId, int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", "thumbnail");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logException(e, ErrorLogUtil.prefix("makeThumbNailClick"),
                    "AlbumStaticsUtil");
        }

        MaterialEditActivity.start(getContext(), getAlbumId(), 0, position, materialMode, editAlbum);
    }

    /**
     * Hands the failed media item to SubtitleManager to upload again.
     */
    @Override
    public void onRetryUpload(FetchDraftData.DraftData.MediaBean mediaBean) {
        SubtitleManager.getInstance().retryUpload(mediaBean);
    }

    /**
     * Updates one grid cell's upload state. It does nothing if called before initView has built
     * the adapter.
     */
    public void notifyMatterItemChanged(int position, int state) {
        if (matterAdapter != null) {
            matterAdapter.updateProgress(position, state);
        }
    }

    public void onNetworkTipClick(View v) {
        NetworkErrorActivity.start(getContext());
    }

    /**
     * 更新网络状态
     *
     * @param isConnected 是否已连接
     * @param showTip     是否显示Tip
     */
    private void updateNetworkState(Boolean isConnected, boolean showTip) {
        // The offline banner shows only when disconnected. In edit mode the edit tip shows only
        // when connected. Being offline always toasts, but the restored toast appears only when
        // showTip is true.
        mTopNetworkTipWidget.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        if (editAlbum) {
            mTopTipWidget.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        }

        if (!isConnected) {
            ToastUtil.showText(getString(2131755728));
        } else if (showTip) {
            ToastUtil.showText("网络已恢复~");
        }

        // Grid uploads follow connectivity, and reconnecting also calls retryUpload with a null
        // media item.
        if (matterAdapter != null) {
            matterAdapter.setUploadEnabled(isConnected);
        }

        if (isConnected) {
            SubtitleManager.getInstance().retryUpload((FetchDraftData.DraftData.MediaBean) null);
        }
    }

    /**
     * Passes the chosen music list on to applyPlayerDetail.
     */
    @Override
    public void onMusicSelected(boolean reuse, List<FetchDraftData.DraftData.MusicsBean> music) {
        applyPlayerDetail(music);
    }

    /**
     * Needs a draft, play-page data and a database. Otherwise it returns before showing progress.
     * In the background it swaps the draft's stored music for the given list and points the
     * template at the play page's template. The progress toast is dismissed when the task returns.
     */
    private void applyPlayerDetail(List<FetchDraftData.DraftData.MusicsBean> musics) {
        if (DraftDataLiveData.getInstance().getValue() == null || playerDetail == null) {
            return;
        }
        if (DraftDatabase.getInstance() == null) {
            return;
        }
        ToastProgressDialog.show(getContext());
        LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                ToastProgressDialog.dismiss();
            }

            @Override
            public Boolean doInBackground() {
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                // Existing stored music for this draft id is always deleted first. A null or empty
                // list leaves the draft with no music.
                DraftDatabase.getInstance().deleteMusics(value.getId());

                value.setMusics(new ArrayList<>());
                //先清除music  cache 有且同步更新数据库的值
                if (!ListUtils.isEmpty(musics)) {
                    value.setMusics(musics);
                    DraftDatabase.getInstance().insertMusics(value.getId(), musics);
                }

                //同步更新TplBean数据
                if (value.getTpl() != null) {
                    // An existing template keeps its object but takes the play page's id and type,
                    // and its colour and level fields are blanked.
                    value.getTpl().setId(playerDetail.getTpl_id());
                    value.getTpl().setColor("");
                    value.getTpl().setFname("");
                    value.getTpl().setFlevel("");
                    value.getTpl().setModel(playerDetail.getTpl_type());
                } else {
                    FetchDraftData.DraftData.TplBean tplBean = new FetchDraftData.DraftData.TplBean();
                    tplBean.setId(playerDetail.getTpl_id());
                    tplBean.setModel(playerDetail.getTpl_type());
                    value.setTpl(tplBean);
                }
                DraftDatabase.getInstance().updateDraft(value);
                // True only when the play page enables same style and its template type is 0.
                // setTemplateName reads it later.
                sameStyleApplied = playerDetail.getEnable_same_style() == 1 && playerDetail.getTpl_type() == 0;
                // Cleared so the play-page data is applied only once.
                playerDetail = null;

                DraftDataLiveData.getInstance().setDraftDataValue(value);
                return true;
            }
        });


    }

    public void onMatterItemClicks() {
    }
}
