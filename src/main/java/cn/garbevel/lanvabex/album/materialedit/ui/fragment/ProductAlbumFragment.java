/*
 * Drives the album-making screen: it shows the current draft's material grid, music, template and
 * subtitle entries, and routes taps to the matching editors. It works with the shared
 * DraftDataLiveData draft, which is the single source of draft state. initView reads the fragment
 * arguments and the activity-scoped ProductViewModel, then initData observes the draft and asks
 * ProductPresenter to load it. The presenter reports back through the ProductViewInterface
 * callbacks. On the first successful draft fetch, the fragment applies whatever the launch
 * arguments asked for (template music, a picked song or song list, or a brand-new local draft).
 * Database writes run through AsyncExecutor tasks bound to the fragment lifecycle.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.MessageDialog;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterGridAdapter;
import cn.garbevel.lanvabex.album.common.arouter.AlbumRouter;
import cn.garbevel.lanvabex.album.common.arouter.MusicRouter;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.bean.ProductViewModel;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.interfaces.ProductViewInterface;
import cn.garbevel.lanvabex.album.manager.AlbumManager;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.materialedit.ui.activity.MaterialEditActivity;
import cn.garbevel.lanvabex.album.presenter.ProductContract.OnEditFinishListener;
import cn.garbevel.lanvabex.album.presenter.ProductPresenter;
import cn.garbevel.lanvabex.album.ui.activity.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.ui.widget.ProductMainItem;
import cn.garbevel.lanvabex.album.ui.widget.SpacingItemDecoration;
import cn.garbevel.lanvabex.album.util.TimeUtils;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import support.outline.log.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, through ProductViewInterface, and as the grid adapter's item
 * listener. The host activity supplies OnEditFinishListener for navigation and state refresh.
 */
public class ProductAlbumFragment extends BaseFragment implements ProductViewInterface, ProduceMainMatterGridAdapter.OnItemActionListener {
    @BindView(R.id.product_matter_add_item_tv)
    TextView mAddNumTv;
    @BindView(R.id.product_main_matter_recycleview)
    RecyclerView mMatterRecycleView;
    @BindView(R.id.product_main_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.product_scrollview_sv)
    NestedScrollView mProductScrollviewSv;
    @BindView(R.id.product_main_matter_top_title)
    ProductMainItem mSubtitleMainItem;
    @BindView(R.id.product_main_music_pi)
    ProductMainItem mMusicMainItem;
    @BindView(R.id.product_main_template_pi)
    ProductMainItem mTemplateMainItem;
    @BindView(R.id.product_top_network_tip)
    TopTipWidget mTopNetworkTipWidget;
    @BindView(R.id.product_top_tip)
    TopTipWidget mTopTipWidget;
    @BindView(R.id.product_main_expect_ll)
    ConstraintLayout mExpectTimeLayout;
    @BindView(R.id.product_main_expect_time)
    TextView mExpectTimeTv;
    @BindView(R.id.groupGuidePop)
    Group groupGuidePop;

    private ProductPresenter presenter;
    private ProduceMainMatterGridAdapter adapter;
    /**
     * Draft passed in the arguments. When present and the album is not being edited, it is copied
     * into a new local draft exactly once.
     */
    FetchDraftData.DraftData draftData;
    /**
     * Template detail from the arguments. replaceMusics sets it to null after writing it into the
     * draft, so the template and music are applied only once.
     */
    private PlayDetailBean.PlayerDetail playerDetail;
    private ProductViewModel viewModel;
    /**
     * Lets onResume skip its first refresh when the screen was opened with a draft, because
     * initData already loads that draft.
     */
    private boolean skipFirstResume = true;
    //选中的音乐库
    FetchDraftData.DraftData.MusicsBean selectedMusic;
    //列表音乐选中的音乐库
    List<FetchDraftData.DraftData.MusicsBean> selectedMusicList;
    /**
     * True when the music list screen cleared the music selection. It is handled like a non-empty
     * selectedMusicList in fetchDraftInfoSuccess.
     */
    boolean musicUnselected;
    private boolean editAlbum;
    /**
     * Gates onMusicClick. setCanUpdateMusic and setMusicData both write it, so whichever of them
     * runs last decides whether the music picker opens.
     */
    private boolean canUpdateMusic = true;
    /**
     * Subtitle mode last passed to setMatters (0, 1 or 2). It is forwarded to the material editor
     * and checked by onSubtitleClick.
     */
    private int subtitleType;
    /**
     * Set on the background thread in replaceMusics and consumed once by setTemplateData to show
     * the same-style toast. setTemplateFail clears it.
     */
    private boolean showSameStyleTip;
    private boolean createDraft;
    //草稿数据请求完成
    boolean draftFetched = false;
    /**
     * Limits the material-count log to the first non-empty render while editing.
     */
    private boolean firstRender = true;
    /**
     * Keeps the local draft from being created twice if the fetch callback repeats.
     */
    private boolean draftCreated = false;
    private boolean niceAlbum = false;
    /**
     * Returns the draft's album id only in edit mode with a loaded draft; otherwise it returns 0.
     * For example, a new album yields 0 even if the draft exists, and that 0 is what the routers
     * and activities receive.
     */
    private long getAlbumId() {
        return editAlbum && DraftDataLiveData.getInstance().getValue() != null ? DraftDataLiveData.getInstance().getValue().getAlbum_id() : 0L;
    }

    /**
     * Used once a song choice is allowed. With no draft it does nothing. If the draft has no music
     * yet, it saves straight away. Otherwise it asks the user first: cancel finishes the host
     * activity without saving, and confirm saves.
     */
    private void confirmReplaceMusic() {
        if (DraftDataLiveData.getInstance().getValue() == null) {
            return;
        }
        if (DraftDataLiveData.getInstance().getValue().getMusics() == null || DraftDataLiveData.getInstance().getValue().getMusics().size() == 0) {
            saveDraft();
            return;
        }
        //草稿中已有音乐时，提示用户将替换成新的音乐
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "提示", "您还有影集正在编辑中，将替换成新的音乐，是否继续？");
        confirmDialog.setNegativeButton("取消", v -> {
            confirmDialog.dismiss();
            getActivity().finish();
        });
        confirmDialog.setPositiveButton("确定", v -> {
            confirmDialog.dismiss();
            saveDraft();
        });
        confirmDialog.show();
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        if (DraftDataLiveData.getInstance().getValue() == null || AlbumDatabase.getInstance() == null) {
            return;
        }
        AsyncExecutor.execute(getLifecycle(), new SaveDraftTask(this));
    }

    @Override
    public void fetchDraftInfoSuccess() {
        if (viewModel != null) {
            viewModel.setProductAlbumId(getAlbumId());
        }
        if (!draftFetched) {
            draftFetched = true;
            //提交后返回制作界面，不处理草稿数据
            if (viewModel != null && viewModel.isPostSubmitSuc()) {
                return;
            }
            //选择了模板  更新草稿信息为模板默认的音乐库
            if (playerDetail != null) {
                // If the template allows copying its music, the presenter fetches that music and
                // returns it through fetchReplaceMusic to replaceMusics. Otherwise
                // replaceMusics(null) empties the music but still writes the template.
                boolean musicCopyEnabled = playerDetail.getMusic() != null && playerDetail.getMusic().isCopy_enabled();
                //模板音乐
                if (musicCopyEnabled) {
                    presenter.requestReplaceMusic(playerDetail.getMusic().getList());
                } else {
                    //重置音乐
                    replaceMusics(null);
                }
            } else if (selectedMusic != null) {
                //在音乐列表页面选择了音乐 保存音乐到草稿
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                if (value == null) {
                    return;
                }
                // A template check is needed only when the draft already holds music and has a
                // template. A draft without music, or without a template, saves the picked song
                // directly.
                if (!CollectionUtils.isEmpty(value.getMusics()) && value.getMusics().size() > 0 && value.getTpl() != null) {
                    AlbumRouter.getTemplate(value.getTpl().getId(), tplBean -> {
                        if (tplBean != null) {
                            //存在模板并且模板不支持
                            if (tplBean.getMusic() == 0) {
                                //提示  模板不支持换音乐
                                MessageDialog dialog = new MessageDialog(getContext(), "提示", "当前影集模板不支持更换音乐，请选择支持更换音乐的模板。");
                                dialog.setOnConfirmListener(v -> dialog.dismiss());
                                dialog.show();
                                //还原
                                selectedMusic = null;
                            } else {
                                confirmReplaceMusic();
                            }
                        } else {
                            confirmReplaceMusic();
                        }
                    });
                } else {
                    saveDraft();
                }
            } else if (selectedMusicList != null && selectedMusicList.size() >= 1 || musicUnselected) {  //列表音乐选择的音乐
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                if (value == null) {
                    return;
                }
                if (!CollectionUtils.isEmpty(value.getMusics()) && value.getMusics().size() > 0 && value.getTpl() != null) {
                    //需要根据当前草稿模板id 获取信息
                    AlbumRouter.getTemplate(value.getTpl().getId(), tplBean -> {
                        if (tplBean != null) {
                            //存在模板并且模板不支持
                            if (tplBean.getMusic() == 0) {
                                //提示  模板不支持换音乐
                                MessageDialog dialog = new MessageDialog(getContext(), "提示", "当前影集模板不支持更换音乐，请选择支持更换音乐的模板。");
                                dialog.setOnConfirmListener(v -> dialog.dismiss());
                                dialog.show();
                                // All three selection inputs are reset so that nothing from the
                                // rejected choice is kept.
                                selectedMusic = null;
                                if (selectedMusicList != null) {
                                    selectedMusicList.clear();
                                }
                                musicUnselected = false;
                            } else {
                                confirmReplaceMusic();
                            }
                        } else {
                            confirmReplaceMusic();
                        }
                    });
                } else {
                    saveDraft();
                }
            } else if (!editAlbum && draftData != null && !draftCreated) {
                draftCreated = true;
                //新建草稿
                if (draftData != null) {
                    //重置草稿信息
                    draftData.setAlbum_id(0);
                    //本地草稿，id需要设置一个id
                    draftData.setId(TimeUtils.newDraftId());
                    draftData.setDraft_name(draftData.getTitle());
                    draftData.setMt(System.currentTimeMillis());
                    draftData.setSubjects(null);
                    // The activity is told a draft is being created before the progress dialog
                    // appears and the background creation task starts.
                    if (listener != null) {
                        listener.onCreateDraft();
                    }
                    ToastProgressDialog.show(getContext());
                    AsyncExecutor.execute(getLifecycle(), new CreateDraftTask(this));
                }
            }
        }
    }

    @Override
    public void fetchReplaceMusic(boolean z, List<FetchDraftData.DraftData.MusicsBean> musicInfo) {
        replaceMusics(musicInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_layout;
    }

    @Override
    protected void initView() {
        mTemplateMainItem.setOnClickListener(v -> onTemplateClick(v));
        mMusicMainItem.setOnClickListener(v -> onMusicClick(v));
        mSubtitleMainItem.setOnClickListener(v -> onSubtitleClick(v));
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
            viewModel.getExpectTime().observe(this, expectTimeObserver);
            editAlbum = viewModel.isEditAlbum();
            niceAlbum = viewModel.isNiceAlbum();
        }
        mNavigationBar.setOnBackClickListener(this::onCloseClick);
        //草稿信息
        if (getArguments() != null) {
            draftData = (FetchDraftData.DraftData) getArguments().getSerializable("draftInfoKey");
            playerDetail = (PlayDetailBean.PlayerDetail) getArguments().getSerializable("playinfoKey");
            selectedMusic = (FetchDraftData.DraftData.MusicsBean) getArguments().getSerializable("musicInfoKey");
            // A missing key yields null for the objects and false for the booleans. That sends
            // fetchDraftInfoSuccess down its later branches.
            selectedMusicList = (ArrayList<FetchDraftData.DraftData.MusicsBean>) getArguments().getSerializable("musicInfoList");
            musicUnselected = getArguments().getBoolean("musicInfoUnSel");
            createDraft = getArguments().getBoolean("create_draft_key", false);
        }
        // The top tip applies only to edit mode. updateNetworkState later hides it while offline.
        mTopTipWidget.setVisibility(editAlbum ? View.VISIBLE : View.GONE);
        mTopNetworkTipWidget.setOnClickListener(new NetworkTipClickListener(this));

        mNavigationBar.setTitle(editAlbum ? "修改影集" : "做影集");
        //素材列表
        adapter = new ProduceMainMatterGridAdapter(getContext());
        mMatterRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mMatterRecycleView.addItemDecoration(new SpacingItemDecoration(Util.dpToPx(mContext, 2.0F)));
        mMatterRecycleView.setAdapter(adapter);
        mMatterRecycleView.setHasFixedSize(true);
        //根据网络状态设置
        updateNetworkState(NetworkUtil.isConnected(), false);

        adapter.onItemActionListener = this;

        //网络状态监听
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnect) {
                updateNetworkState(isConnect, true);
                if (isConnect && listener != null) {
                    listener.refreshState();
                }
            }
        });
        // onResume posts this event, so every refresh after the first re-checks whether a default
        // music label is needed.
        LiveEventBus.get("MUSIC_REFRESH_CHECK_ALBUM").observe(this, aBoolean -> applyDefaultMusic(aBoolean));

        if (editAlbum) {
            // Shows the edit guide popup at most five times across sessions. For example, a stored
            // count of 4 shows it and stores 5, and from then on it stays hidden.
            int productCount = CacheManager.getInt("guide_count_max_5");
            if (productCount < 5) {
                groupGuidePop.setVisibility(View.VISIBLE);
                CacheManager.put("guide_count_max_5", ++productCount);
            }
        }
    }

    OnEditFinishListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnEditFinishListener, or this cast throws
        // ClassCastException.
        listener = (OnEditFinishListener) getActivity();
    }

    @OnClick
    public void onButtonClick() {
        if (groupGuidePop.getVisibility() == View.VISIBLE) {
            groupGuidePop.setVisibility(View.GONE);
        }
        if (listener != null && !listener.shouldBlockNext()) {
            TransmitModel model = listener.getTransmitModel();
            // Statistics failures are caught and logged so they cannot stop the navigation that
            // follows.
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "albumMake");
                map.put("type", "button");
                map.put("name", "next");
                // Without a transmit model, fixed default source values are reported.
                map.put("from_page", model != null ? model.getFromPage() : "melndexPage");
                map.put("from_position", model != null ? model.getFromPosition() : "modifyAlbum");
                CollectHelper.onEvent("click", map, null);
            } catch (Exception e2) {
                ErrorLogger.logError(e2, ErrorLogger.newBuilder("makeNextClick"), "AlbumStaticsUtil");
            }
            listener.onNext();

            if (editAlbum && adapter != null) {
                String log = String.format("修改影集---> 影集主页下一步,素材数目: %d", adapter.getItemCount());
                XngLogger.e("MediaSize", log);
                AlbumManager.uploadLog(String.valueOf(getAlbumId()), "", "", "",
                        0, "info", log);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The draft LiveData is a shared singleton, so the observer is removed explicitly when
        // this fragment is destroyed.
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener turns any activity callbacks after detach into no-ops.
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mProductScrollviewSv.scrollTo(0, 0);
        }
        if (listener != null && !hidden) {
            listener.refreshState();
        }
    }

    @OnClick
    public void onMatterDelClicks() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMake");
            map.put("type", "button");
            map.put("name", "removeMaterial");
            CollectHelper.onEvent("click", map, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeAddMateClick"), "AlbumStaticsUtil");
        }
        MaterialRemoveActivity.start(getContext(), getAlbumId(), 0L, editAlbum);
    }

    @Override
    public void onResume() {
        super.onResume();
        mProductScrollviewSv.scrollTo(0, 0);
        //带草稿信息进入时，首次onResume不刷新
        if (draftData != null && skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        LiveEventBus.get("MUSIC_REFRESH_CHECK_ALBUM").post(null);
        if (this.listener != null) {
            this.listener.refreshState();
        }
    }

    @Override
    public void setAlbumPrivateInfo(int privateStatus) {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        FetchDraftData.DraftData.AlbumInfo album_info = value.getAlbum_info();
        if (album_info == null) {
            album_info = new FetchDraftData.DraftData.AlbumInfo();
        }
        album_info.setS(privateStatus);
        value.setAlbum_info(album_info);
        DraftDataLiveData.getInstance().setDraftDataValue(value);
    }

    @Override
    public void setCanUpdateMusic(boolean z) {
        if (niceAlbum || z) {
            if (mMusicMainItem != null) {
                mMusicMainItem.clearTip();
            }
            canUpdateMusic = true;
        } else {
            if (mMusicMainItem != null) {
                mMusicMainItem.setTip("已选模板不支持换音乐", true);
            }
            canUpdateMusic = false;
        }
    }

    @Override
    public void setMatterTitle(String title) {
        if (mSubtitleMainItem != null) {
            mSubtitleMainItem.setContent(title);
        }
    }

    @Override
    public void setMatters(List<FetchDraftData.DraftData.MediaBean> mMedias, int type) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        subtitleType = type;
        switch (type) {
            case 1:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.setTip("已选模板不支持加字幕", true);
                }
                break;
            case 2:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.setTip("歌词将作为字幕", true);
                    mSubtitleMainItem.setClickable(true);
                }
                break;
            case 0:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.clearTip();
                }
                break;
        }
        // With no media, the counter reads "0/100", the grid is emptied, and the method returns
        // before the render log.
        if (CollectionUtils.isEmpty(mMedias)) {
            mAddNumTv.setText("0/100");
            adapter.clear();
            return;
        }
        // The counter shows the item count over 100. For example, 12 items display as "12/100".
        mAddNumTv.setText(String.format("%d/100", mMedias.size()));
        adapter.setData(mMedias);

        if (editAlbum && firstRender) {
            firstRender = false;
            String log = String.format("修改影集---> 影集主页渲染,素材数目: %d", adapter.getItemCount());
            XngLogger.e("MediaSize", log);
            AlbumManager.uploadLog(String.valueOf(getAlbumId()), "", "", "",
                    0, "info", log);
        }
    }

    @Override
    public void setMusicData(String musicName) {
        if (mMusicMainItem != null) {
            mMusicMainItem.setContent(musicName);
            mMusicMainItem.setTip(String.format("不支持修改%s如需修改请联系客服", "音乐"), editAlbum && niceAlbum);
            canUpdateMusic = true;
        }
    }

    @Override
    public void setTemplateData(String templateName) {
        if (mTemplateMainItem != null) {
            mTemplateMainItem.setContent(templateName);
            mTemplateMainItem.setTip(String.format("不支持修改%s如需修改请联系客服", "模板"), editAlbum && niceAlbum);

            if (showSameStyleTip) {
                showSameStyleTip = false;
                ToastUtil.show("已为你选好同款模板和音乐");
            }
        }
    }

    @Override
    public void setTemplateFail() {
        showSameStyleTip = false;
    }

    @Override
    protected String getPageName() {
        return "albumMake";
    }

    @Override
    protected Map<String, String> getStatisticsParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "albumMake");
        if (listener != null && listener.getTransmitModel() != null) {
            map.put("from_page", listener.getTransmitModel().getFromPage());
            map.put("from_position", listener.getTransmitModel().getFromPosition());
        }
        return map;
    }

    /**
     * Requires at least one media item in the draft. In lyrics mode (subtitleType 2) it shows a
     * centred custom toast instead of opening the subtitle editor.
     */
    private void onSubtitleClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMake");
            map.put("type", "button");
            map.put("name", "addSubtitle");
            CollectHelper.onEvent("click", map, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeSubtitleClick"), "AlbumStaticsUtil");
        }
        if (value != null && !CollectionUtils.isEmpty(value.getMedia())) {
            if (subtitleType == 2) {
                ToastUtil.showCustom(R.layout.toast_album_subtitle_tip_layout, 0, 17, 0, 0, null);
                return;
            }
            if (listener != null) {
                listener.openSubtitleEdit(getAlbumId());
            }
        } else {
            ToastUtil.show("请选择照片/视频后再加字幕~");
        }
    }

    private void onTemplateClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMake");
            map.put("type", "button");
            map.put("name", "chooseTemplate");
            CollectHelper.onEvent("click", map, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeTemplateClick"), "AlbumStaticsUtil");
        }
        AlbumRouter.openTemplateSelect(getContext(), ProductAlbumFragment.class.getSimpleName(), getAlbumId(), 0L);
    }

    /**
     * The click is always recorded, but the music picker opens only while canUpdateMusic is true.
     */
    private void onMusicClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMake");
            map.put("type", "button");
            map.put("name", "chooseMusic");
            CollectHelper.onEvent("click", map, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeMusicClick"), "AlbumStaticsUtil");
        }
        if (canUpdateMusic) {
            MusicRouter.start(getActivity(), getAlbumId(), 0L, "produce");
        }
    }

    /**
     * 草稿标记为无音乐且含有照片时，显示随机音乐并重置标记
     */
    private void applyDefaultMusic(Object event) {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        if (value == null) {
            return;
        }
        if (value.getIs_no_music() == 1) {
            if (value.getMedia() != null && value.getMedia().size() >= 1 && value.getMedia().size() == value.getVideoNum()) {
                //全部为视频时不处理
                return;
            }
            if (value.getMedia() != null && value.getMedia().size() > 0) {
                if (value.getMedia() != null) {
                    setMusicData("随机音乐");
                    ToastUtil.showRes(R.string.album_has_photo);
                    //重置is_no_music
                    if (AlbumDatabase.getInstance() != null) {
                        value.setIs_no_music(0);
                        AlbumDatabase.getInstance().updateDraft(value);
                    }
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
        }
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        presenter = new ProductPresenter(getContext(), getLifecycle(), this);
        presenter.loadDraft();
        if (createDraft) {
            presenter.createDraft();
        }
    }

    /**
     * 替换音乐
     */
    private void replaceMusics(List<FetchDraftData.DraftData.MusicsBean> musics) {
        if (DraftDataLiveData.getInstance().getValue() == null || playerDetail == null || AlbumDatabase.getInstance() == null) {
            return;
        }

        ToastProgressDialog.show(getContext());
        AsyncExecutor.execute(getLifecycle(), new BackgroundTask<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                ToastProgressDialog.dismiss();
            }

            @Override
            public Boolean doInBackground() {
                FetchDraftData.DraftData item = DraftDataLiveData.getInstance().getValue();
                //移除草稿中音乐
                AlbumDatabase.getInstance().deleteMusics(item.getId());

                item.setMusics(new ArrayList<>());
                if (!CollectionUtils.isEmpty(musics)) {
                    item.setMusics(musics);
                    //保存音乐到草稿
                    AlbumDatabase.getInstance().saveMusics(item.getId(), musics);
                }
                // An existing template keeps its object but gets the new id and model, with color
                // and name fields blanked. A missing one is created holding only the id and model.
                if (item.getTpl() != null) {
                    item.getTpl().setId(playerDetail.getTpl_id());
                    item.getTpl().setColor("");
                    item.getTpl().setFname("");
                    item.getTpl().setFlevel("");
                    item.getTpl().setModel(playerDetail.getTpl_type());
                } else {
                    FetchDraftData.DraftData.TplBean tplBean = new FetchDraftData.DraftData.TplBean();
                    tplBean.setId(playerDetail.getTpl_id());
                    tplBean.setModel(playerDetail.getTpl_type());
                    item.setTpl(tplBean);
                }
                AlbumDatabase.getInstance().updateDraft(item);

                //模板类型为0并且所选模板支持同款时，才提示用户
                showSameStyleTip = playerDetail.getEnable_same_style() == 1 && playerDetail.getTpl_type() == 0;
                // Clearing the detail keeps a later replaceMusics call from reapplying this
                // template.
                playerDetail = null;
                DraftDataLiveData.getInstance().setDraftDataValue(item);
                return true;
            }
        });
    }

    /**
     * 关闭回调
     */
    public void onCloseClick(View view) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMake");
            map.put("type", "button");
            map.put("name", "closePage");
            CollectHelper.onEvent("click", map, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeCloseClick"), "AlbumStaticsUtil");
        }
        if (this.listener != null) {
            this.listener.onClose();
        }
    }

    @Override
    public void onThumbnailClick(long draftId, int fragId) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMake");
            map.put("type", "button");
            map.put("name", "thumbnail");
            CollectHelper.onEvent("click", map, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeThumbNailClick"), "AlbumStaticsUtil");
        }
        MaterialEditActivity.launch(getContext(), getAlbumId(), 0L, fragId, subtitleType, editAlbum);
    }

    @Override
    public void onMediaDelete(FetchDraftData.DraftData.MediaBean bean) {
        CoverManager.getInstance().handleMedia(bean);
    }

    /**
     * Lets the host refresh one grid item. Before initView creates the adapter it does nothing.
     */
    public void updateMatterItem(int draftId, int fragId) {
        if (adapter != null) {
            adapter.updateItem(draftId, fragId);
        }
    }

    /**
     * Offline, it shows the network tip, hides the edit tip, and toasts a warning. Online, it
     * reverses this, toasts only when isShowTip is set, and calls CoverManager.handleMedia with
     * null.
     */
    private void updateNetworkState(Boolean isConnect, boolean isShowTip) {
        mTopNetworkTipWidget.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        if (editAlbum) {
            mTopTipWidget.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        }
        if (!isConnect) {
            ToastUtil.show(getString(R.string.network_no_use_notice));
        } else if (isShowTip) {
            ToastUtil.show("网络已恢复~");
        }
        if (adapter != null) {
            adapter.setNetworkAvailable(isConnect);
        }
        if (isConnect) {
            CoverManager.getInstance().handleMedia(null);
        }
    }

    /**
     * Each non-null draft change, including the ones this fragment republishes, is forwarded to
     * the presenter once it exists.
     */
    private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public void onChanged(@Nullable FetchDraftData.DraftData data) {
            if (data != null && presenter != null) {
                presenter.onDraftChanged(data);
            }
        }
    };

    /**
     * Shows the formatted expected time only for values above 1800000. For example, 1800001 shows
     * the row and 1800000 hides it.
     */
    private Observer<Long> expectTimeObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long aLong) {
            if (aLong > 1800000L) {
                String time = DataUtils.formatChinMillSecond(aLong);
                mExpectTimeTv.setText(time);
                mExpectTimeLayout.setVisibility(View.VISIBLE);
            } else {
                mExpectTimeLayout.setVisibility(View.GONE);
            }
        }
    };
}
