/*
 * Runs the album-making screen: a four-column grid of the draft's photos and videos, rows for
 * template, music and subtitles, network and edit tip banners, and an expected-duration label.
 * Draft data comes from the shared DraftDataLiveData holder. draftObserver passes each non-null
 * draft to AlbumDraftPresenter.bindDraft, and the presenter calls back through the AlbumView
 * methods such as showMediaList, setMusicName and setTemplateName. initViews reads the fragment
 * arguments and the activity's ProductViewModel flags. loadContent then uses them on its first
 * call to pick one path: copy a played album's music, re-check template music, replace music, or
 * seed a new draft. The host activity is held from onAttach to onDetach and receives loading,
 * cover, music and album-id calls; createDraft is set only in initViews, so initData loads album
 * info only if initViews has already run.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx2.RequestHelper;
import butterknife.BindView;
import butterknife.OnClick;

import listeners.CallbackDispatcher;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.InfoDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.library.net.rxjava.ListenerAdapter;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.garbevel.lanvabex.activity.NavigationClickListener;
import cn.garbevel.lanvabex.album.InfoDialogAction;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.MaterialEditActivity;
import cn.garbevel.lanvabex.album.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.MusicActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterGridAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.ProductViewModel;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.ui.activity.TemplateDetailActivity;
import cn.garbevel.lanvabex.album.widget.ProductMainItem;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import editor.view.AlbumView;
import app.draft.dao.DataSourceChecker;
import album.SpacingDecoration;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft.DraftManager;
import app.album.listeners.PageStateObserver;
import app.album.listeners.ViewClickListener;
import app.activity.detail.CollectClickListener;
import app.activity.detail.VideoClickListener;
import analytics.Analytics;
import album.presenter.AlbumDraftPresenter;
import album.presenter.ProductPresenter;
import app.abtest.CollectManager;
import template.TemplateDataManager;
import app.draft2.AlbumReporter;
import app.draft2.DraftDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAlbumFragment extends BaseFragment implements AlbumView, ProduceMainMatterGridAdapter.MatterListener {
    public static final int defaultIndex = 0;
    /**
     * Draft passed under "draftInfoKey". When it is non-null, onResume skips its first refresh,
     * and loadContent seeds a new draft from it when this is not an edit.
     */
    FetchDraftData.DraftData draftInfo;
    /**
     * Play-page album detail passed under "playinfoKey". saveMusics copies its template id and
     * type into the draft and then sets this field to null, so every later saveMusics call returns
     * at its precondition.
     */
    private PlayDetailBean.PlayerDetail playerDetail;
    /**
     * Template music passed under "musicInfoKey". A non-null value makes loadContent take the
     * template-music path; the static template handlers set it back to null when the template has
     * no music.
     */
    FetchDraftData.DraftData.MusicsBean musicInfo;
    /**
     * Raw list passed under "musicInfoList". A list with one or more entries, or musicUnSelected
     * being true, sends loadContent down the replace-music path.
     */
    ArrayList musicInfoList;
    /**
     * Activity cast in onAttach and set to null in onDetach, so every use checks it for null
     * first.
     */
    ProductPresenter.ProductView host;
    @BindView(R.id.groupGuidePop)
    Group groupGuidePop;
    @BindView(R.id.product_main_matter_recycleview)
    RecyclerView mMatterRecycleView;
    @BindView(R.id.product_top_network_tip)
    TopTipWidget mTopNetworkTipWidget;
    @BindView(R.id.product_matter_add_item_tv)
    TextView mAddNumTv;
    @BindView(R.id.product_main_template_pi)
    ProductMainItem mTemplateMainItem;
    @BindView(R.id.product_main_music_pi)
    ProductMainItem mMusicMainItem;
    @BindView(R.id.product_main_matter_top_title)
    ProductMainItem mSubtitleMainItem;
    @BindView(R.id.product_main_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.product_main_expect_ll)
    ConstraintLayout mExpectTimeLayout;
    @BindView(R.id.product_main_expect_time)
    TextView mExpectTimeTv;
    @BindView(R.id.product_scrollview_sv)
    NestedScrollView mProductScrollviewSv;
    @BindView(R.id.product_top_tip)
    TopTipWidget mTopTipWidget;
    private ProduceMainMatterGridAdapter matterAdapter;
    private ProductViewModel viewModel;
    /**
     * Makes the edit-mode media-count log in showMediaList run only once per fragment instance,
     * and only after a non-empty list has arrived.
     */
    private boolean mediaSizeLogPending = true;
    /**
     * Set before a new draft is seeded so the seeding in loadContent cannot start twice.
     */
    private boolean draftSaving = false;
    private boolean editAlbum = false;
    private boolean niceAlbum = false;
    /**
     * Last subtitleType given to showMediaList. 0 is plain, 1 means the template has no subtitles,
     * and 2 means lyrics serve as subtitles. A value of 2 blocks the add-subtitle click, and the
     * value is also passed to MaterialEditActivity.
     */
    private int subtitleState = 0;
    /**
     * onChooseMusicClick opens the music picker only while this is true. updateMusicItem and
     * setMusicName keep it current.
     */
    private boolean musicEnabled = true;
    /**
     * Set by saveMusics. setTemplateName shows one toast when it is true and then clears it;
     * resetSameStyle clears it without a toast.
     */
    private boolean sameStyleTemplate = false;
    /**
     * Lets the first onResume return early when a draft was passed in.
     */
    private boolean skipFirstResume = true;
    private boolean createDraft;

    boolean musicUnSelected = false;
    /**
     * Makes the branching in loadContent run at most once; the album id is still pushed to the
     * view model on every call.
     */
    boolean loadStarted = false;

    private AlbumDraftPresenter presenter;
    /**
     * Registered in initData just before the presenter is created, so the presenter check drops
     * any value delivered while it is still null.
     */
    private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public void onChanged(FetchDraftData.DraftData draftData) {
            if (draftData != null && presenter != null) {
                presenter.bindDraft(draftData);
            }
        }
    };

    private Observer<Long> expectTimeObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long duration) {
            // 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes. The comparison is strict:
            // 2,400,000 shows the formatted time, while exactly 1,800,000 hides the label.
            if (duration > 30 * 60 * 1000) {
                String timeStr = DataUtils.formatChinMillSecond(duration);
                mExpectTimeTv.setText(timeStr);
                mExpectTimeLayout.setVisibility(View.VISIBLE);
            } else {
                mExpectTimeLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Static entry for outside handlers. A template whose getMusic() is 0 gets an info dialog with
     * a NavClickListener(3) submit action, and musicInfo is cleared. A null template, or one with
     * music, goes to confirmMusicReplace.
     */
    public static void handleTemplateMusic(ProductAlbumFragment fragment, TemplateAllBean.Tpl tpl) {
        if (tpl != null && tpl.getMusic() == 0) {
            InfoDialog dialog = new InfoDialog(fragment.getContext());
            dialog.setOnSubmitClickListener(new NavClickListener(3, dialog));
            dialog.show();
            fragment.musicInfo = null;
        } else {
            fragment.confirmMusicReplace();
        }
    }

    /**
     * Same check as handleTemplateMusic, but the dialog uses InfoDialogAction(1). It also empties
     * musicInfoList and resets musicUnSelected, so a later loadContent skips both music paths.
     */
    public static void handleChangedMusicTemplate(ProductAlbumFragment fragment, TemplateAllBean.Tpl tpl) {
        if (tpl != null && tpl.getMusic() == 0) {
            InfoDialog dialog = new InfoDialog(fragment.getContext());
            dialog.setOnSubmitClickListener(new InfoDialogAction(1, dialog));
            dialog.show();
            fragment.musicInfo = null;
            if (fragment.musicInfoList != null) {
                fragment.musicInfoList.clear();
            }
            fragment.musicUnSelected = false;
        } else {
            fragment.confirmMusicReplace();
        }
    }

    /** The make-template click, as app.clicks.ClickDispatcher (kind 5) calls it. */
    public static void onMakeTemplateClick(ProductAlbumFragment fragment) {
        fragment.onMakeTemplateClick();
    }

    /** The add-subtitle click, as app.clicks.ClickDispatcher2 (type 2) calls it. */
    public static void onAddCaptionClick(ProductAlbumFragment fragment) {
        fragment.onAddSubtitleClick();
    }

    /**
     * Closes the replace dialog before the draft is saved.
     */
    public static void onReplaceConfirmed(ProductAlbumFragment fragment, ConfirmDialog dialog) {
        dialog.dismiss();
        fragment.saveDraft();
    }

    public void updateMusicItem(boolean fromNet) {
        // Music is locked only when the album is not a nice album and the state did not come from
        // the network. For example, niceAlbum false and fromNet false shows the cover text and
        // disables the row; if either one is true, the row is enabled.
        if ((!niceAlbum) && (!fromNet)) {
            if (mMusicMainItem != null) {
                mMusicMainItem.setCoverText("已选模板不支持换音乐", true);
            }
            musicEnabled = false;
        } else {
            if (mMusicMainItem != null) {
                mMusicMainItem.showSubTitle();
            }
            musicEnabled = true;
        }
    }

    private void onMakeTemplateClick() {
        // Ignores rapid repeat taps. The analytics call sits in try/catch so a tracking failure
        // cannot stop the navigation below.
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "chooseTemplate");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeTemplateClick"), "AlbumStaticsUtil");
        }
        Context context = getContext();
        Intent intent = new Intent(context, TemplateDetailActivity.class);
        intent.putExtra("from", "ProductAlbumFragment");
        // getAlbumId gives 0 for a new album, so the template screen receives 0 there and the real
        // album id only when editing.
        intent.putExtra("albumId", getAlbumId());
        intent.putExtra("id", 0L);
        context.startActivity(intent);
    }
    /**
     * The click is tracked even when music is locked; only the picker launch depends on
     * musicEnabled.
     */
    private void onChooseMusicClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "chooseMusic");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeMusicClick"), "AlbumStaticsUtil");
        }
        if (musicEnabled) {
            Bundle bundle = new Bundle();
            bundle.putLong("albumId", getAlbumId());
            bundle.putLong("id", 0L);
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, MusicActivity.class);
            intent.putExtra("fromKey", "produce");
            intent.putExtra("bundle", bundle);
            if (activity != null) {
                // Started from the activity with request code 11, so the result returns to the
                // activity rather than to this fragment.
                activity.startActivityForResult(intent, 11);
            }
        }
    }

    private void onAddSubtitleClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "addSubtitle");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeSubtitleClick"), "AlbumStaticsUtil");
        }
        // Subtitles need a draft with at least one media item; otherwise a toast is shown and
        // nothing opens.
        FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
        if (data == null || Util.isEmpty(data.getMedia())) {
            ToastUtils2.showShortToast("请选择照片/视频后再加字幕~");
            return;
        }
        // In lyric mode (state 2), a custom tip toast is shown instead of the subtitle flow.
        if (subtitleState == 2) {
            ToastUtils2.showCustomLayoutToast(R.layout.toast_album_subtitle_tip_layout, Toast.LENGTH_SHORT);
            return;
        }

        if (host != null) {
            host.showAlbumId(getAlbumId());
        }
    }

    /**
     * Keeps the banners, toasts, adapter upload state and upload check in step with connectivity.
     * initViews passes showRecover as false, so an app that starts online shows no recovery toast.
     */
    private void updateNetworkState(Boolean isNetConnected, boolean showRecover) {
        mTopNetworkTipWidget.setVisibility(isNetConnected ? View.GONE : View.VISIBLE);
        // The edit tip banner is shown only for edit albums and only while online; for new albums
        // it is left alone here.
        if (editAlbum) {
            mTopTipWidget.setVisibility(isNetConnected ? View.VISIBLE : View.GONE);
        }
        if (!isNetConnected) {
            ToastUtils2.showShortToast(getString(R.string.network_no_use_notice));
        } else if (showRecover) {
            ToastUtils2.showShortToast("网络已恢复~");
        }
        if (matterAdapter != null) {
            // Passes the connection flag to the adapter, so upload state is hidden while
            // connected.
            matterAdapter.setHideUploadState(isNetConnected);
        }
        if (isNetConnected) {
            // Upload tasks are re-checked only on a connected state.
            DraftDataManager.getInstance().checkUploadTask(null);
        }
    }

    /**
     * 草稿已有音乐时，确认是否替换为新的音乐
     */
    private void confirmMusicReplace() {
        if (DraftDataLiveData.getInstance().getValue() == null) {
            return;
        }

        // A draft with null or empty musics is saved right away. Otherwise a dialog asks first:
        // its cancel button gets CollectClickListener(2) and its confirm button
        // VideoClickListener(1).
        if (DraftDataLiveData.getInstance().getValue().getMusics() == null || DraftDataLiveData.getInstance().getValue().getMusics().size() == 0) {
            saveDraft();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "提示", "您还有影集正在编辑中，将替换成新的音乐，是否继续？");
            confirmDialog.setNegativeButton("取消", new CollectClickListener(2, this, confirmDialog));
            confirmDialog.setPositiveButton("确定", new VideoClickListener(1, this, confirmDialog));
            confirmDialog.show();
        }
    }
    private void saveMusics(final List<FetchDraftData.DraftData.MusicsBean> musicInfos) {
        // Needs a draft, the play detail and the data-source checker. If any is null, the call
        // does nothing and no loading dialog opens.
        if (DraftDataLiveData.getInstance().getValue() == null || this.playerDetail == null || DataSourceChecker.getInstance() == null) {
            return;
        }
        ToastProgressDialog.showLoading(getContext());
        // doInBackground() runs the database work off the main thread. onResult() only closes the loading dialog that
        // was opened just above.
        RequestHelper.subscribeEmitter(getLifecycle(), new kotlinx.coroutines.scheduling.IoTask() {
            @Override
            public final Object doInBackground() {
                FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
                // Stored musics are deleted and the list is reset to empty first. A null or empty
                // musicInfos therefore leaves the draft with no music, which is what loadContent
                // relies on when copying is disabled.
                DataSourceChecker.getInstance().deleteMusics(data.getId());
                data.setMusics(new ArrayList<FetchDraftData.DraftData.MusicsBean>());
                if (!Util.isEmpty(musicInfos)) {
                    data.setMusics(musicInfos);
                    DataSourceChecker.getInstance().insertMusics(data.getId(), musicInfos);
                }
                // An existing template keeps its object, but color, fname and flevel are cleared
                // and its id and model are taken from the play detail. With no template, a new one
                // carries only the id and model.
                if (data.getTpl() != null) {
                    data.getTpl().setId(playerDetail.getTpl_id());
                    data.getTpl().setColor("");
                    data.getTpl().setFname("");
                    data.getTpl().setFlevel("");
                    data.getTpl().setModel(playerDetail.getTpl_type());
                } else {
                    FetchDraftData.DraftData.TplBean tplBean = new FetchDraftData.DraftData.TplBean();
                    tplBean.setId(playerDetail.getTpl_id());
                    tplBean.setModel(playerDetail.getTpl_type());
                    data.setTpl(tplBean);
                }
                DataSourceChecker.getInstance().updateDraft(data);
                // Example: enable_same_style 1 with tpl_type 0 gives true; tpl_type 1, or
                // enable_same_style 0, gives false.
                sameStyleTemplate = 1 == playerDetail.getEnable_same_style() && playerDetail.getTpl_type() == 0;
                playerDetail = null;
                // The updated draft goes back into the shared holder that draftObserver watches.
                DraftDataLiveData.getInstance().setDraftDataValue(data);
                return true;
            }

            @Override
            public final void onResult(Object result) {
                ToastProgressDialog.dismissInstance();
            }
        });
    }

    private void saveDraft() {
        // Same preconditions as saveMusics except the play detail. The save callback is bound to
        // this fragment's lifecycle.
        if (DraftDataLiveData.getInstance().getValue() == null || DataSourceChecker.getInstance() == null) {
            return;
        }
        RequestHelper.subscribeWithLifecycle(getLifecycle(), new ProductAlbumSaveCallback(this));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_layout;
    }

    @Override
    protected String getPageName() {
        return "albumMake";
    }

    @Override
    protected void initData() {
        if (getActivity() != null) {
            // Scoped to the activity, so it shares state with other fragments of the same
            // activity.
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
        }
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        // The presenter gets this fragment as its AlbumView and loads the draft right away.
        presenter = new AlbumDraftPresenter(getContext(), getLifecycle(), this);
        presenter.loadDraft();

        // createDraft holds its default false until initViews reads the arguments.
        if (createDraft) {
            presenter.loadAlbumInfo();
        }
    }

    @Override
    protected void initViews() {
        mTemplateMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMakeTemplateClick();
            }
        });
        mMusicMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChooseMusicClick();
            }
        });
        mSubtitleMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddSubtitleClick();
            }
        });
        // The edit and nice-album flags read here set the title, the tip banners, getAlbumId and
        // which music or template rows are locked.
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
            viewModel.getExpectTime().observe(this, expectTimeObserver);
            editAlbum = viewModel.isEditAlbum();
            niceAlbum = viewModel.isNiceAlbum();
        }
        mNavigationBar.setLeftClickListener(new ViewClickListener(0, this));

        if (getArguments() != null) {
            draftInfo = (FetchDraftData.DraftData) getArguments().getSerializable("draftInfoKey");
            playerDetail = (PlayDetailBean.PlayerDetail) getArguments().getSerializable("playinfoKey");
            musicInfo = (FetchDraftData.DraftData.MusicsBean) getArguments().getSerializable("musicInfoKey");
            musicInfoList = (ArrayList) getArguments().getSerializable("musicInfoList");
            musicUnSelected = getArguments().getBoolean("musicInfoUnSel");
            // Defaults to false when the argument is missing.
            createDraft = getArguments().getBoolean("create_draft_key", false);
        }
        mTopTipWidget.setVisibility(editAlbum ? View.VISIBLE : View.GONE);
        mTopNetworkTipWidget.setOnClickListener(new NavigationClickListener(2, this));
        mNavigationBar.setTitle(editAlbum ? "修改影集" : "做影集");
        matterAdapter = new ProduceMainMatterGridAdapter(getContext());
        // Four items per row with 2 dp spacing between them.
        mMatterRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mMatterRecycleView.addItemDecoration(new SpacingDecoration(Util.dpToPx(context, 2.0F)));
        mMatterRecycleView.setAdapter(matterAdapter);
        mMatterRecycleView.setHasFixedSize(true);
        updateNetworkState(NetworkUtil.isConnected(), false);
        // The listener is attached after the adapter is set up, so thumbnail and move callbacks
        // reach this fragment.
        matterAdapter.listener = this;
        // On each connectivity broadcast, the banners are updated with a recovery toast, and the
        // host refreshes its cover when the connection is back.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNetworkConnected) {
                updateNetworkState(isNetworkConnected, true);
                if (isNetworkConnected && host != null) {
                    host.showCover();
                }
            }
        });
        // onResume posts to this same key, so each later resume reaches this observer.
        LiveEventBus.get("MUSIC_REFRESH_CHECK_ALBUM").observe(this, new PageStateObserver(1, this));
        if (editAlbum) {
            int count = Analytics.getInt("guide_count_max_5");
            // The guide is shown at most five times. A stored count of 4 shows it and stores 5;
            // after that it stays hidden.
            if (count < 5) {
                groupGuidePop.setVisibility(View.VISIBLE);
                Analytics.putInt("guide_count_max_5", count + 1);
            }
        }
    }

    @Override
    protected Map<String, String> getPageParams() {
        // Starts with the page name, and adds the origin fields only when the host has a transmit
        // model.
        Map<String, String> params = android.taobao.windvane.cache.Shorthands.mapOf("page", "albumMake");
        if (host != null && host.getTransmitModel() != null) {
            params.put("from_page", host.getTransmitModel().getFromPage());
            params.put("from_position", host.getTransmitModel().getFromPosition());
        }
        return params;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is read from the activity, not from the context argument.
        this.host = (ProductPresenter.ProductView) getActivity();
    }

    @OnClick
    public void onButtonClick(View view) {
        // Any tap first hides the guide pop-up, even when the host is missing or busy.
        if (groupGuidePop.getVisibility() == View.VISIBLE) {
            groupGuidePop.setVisibility(View.GONE);
        }
        ProductPresenter.ProductView listener = host;
        if (listener != null) {
            // A tap during an ongoing commit is ignored after the guide is hidden.
            if (listener.isCommitting()) {
                return;
            }
            TransmitModel transmitModel = listener.getTransmitModel();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("page", "albumMake");
                params.put("type", "button");
                params.put("name", "next");
                // Defaults are used when the host has no transmit model.
                params.put("from_page", transmitModel != null ? transmitModel.getFromPage() : "melndexPage");
                params.put("from_position", transmitModel != null ? transmitModel.getFromPosition() : "modifyAlbum");
                CollectManager.trackEvent("click", (HashMap) params);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeNextClick"), "AlbumStaticsUtil");
            }

            listener.showLoading();
            // In edit mode, the item count at the time of the tap is logged and reported under the
            // album id.
            if (editAlbum && matterAdapter != null) {
                String message = String.format("修改影集---> 影集主页下一步,素材数目: %d", matterAdapter.getItemCount());
                XngLogger.e("MediaSize", message);
                AlbumReporter.report(String.valueOf(getAlbumId()), "info", message);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Explicitly detaches draftObserver from the shared holder.
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it scrolls back to the top and asks the host to
        // refresh the cover.
        if (!hidden) {
            mProductScrollviewSv.scrollTo(0, 0);
        }
        if (host != null && !hidden) {
            host.showCover();
        }
    }

    @OnClick
    public void onMatterAddClicks(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "addMaterial");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeAddMateClick"), "AlbumStaticsUtil");
        }
        TransmitModel model = new TransmitModel();
        model.setFromPage("albumMake");
        model.setFromPosition("addMaterial");
        Context context = getContext();
        Intent intent = new Intent(context, MaterialActivity.class);
        // -1 as index_key, with an empty "from", plus a transmit model marking this page and the
        // add-material position as the origin.
        intent.putExtra("index_key", -1);
        intent.putExtra("from", "");
        BaseActivity.putTransmitModel(intent, model);
        context.startActivity(intent);
    }

    @OnClick
    public void onMatterDelClicks(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "removeMaterial");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeAddMateClick"), "AlbumStaticsUtil");
        }
        Context context = getContext();
        Intent intent = new Intent(context, MaterialRemoveActivity.class);
        intent.putExtra("albumId", getAlbumId());
        intent.putExtra("id", 0L);
        // Marked as a local draft only when this is not an edit.
        intent.putExtra("local_draft", !editAlbum);
        context.startActivity(intent);
    }

    @OnClick
    public void onMatterItemClicks() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mProductScrollviewSv.scrollTo(0, 0);
        // With a passed-in draft, the first resume only scrolls. Later resumes post a refresh on
        // MUSIC_REFRESH_CHECK_ALBUM and refresh the cover.
        if (draftInfo != null && skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        LiveEventBus.get("MUSIC_REFRESH_CHECK_ALBUM").post(null);
        if (host != null) {
            host.showCover();
        }
    }

    /**
     * Tracks the close tap and hides the host's loading state; the closing itself is left to the
     * caller.
     */
    public void onCloseClick() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "closePage");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeCloseClick"), "AlbumStaticsUtil");
        }
        if (host != null) {
            host.hideLoading();
        }
    }

    /**
     * Returns 0 for a new album or when no draft is loaded. For example, editing a draft whose
     * album_id is 123 returns 123.
     */
    private long getAlbumId() {
        long getAlbumId = 0L;
        if (!editAlbum) {
            return getAlbumId;
        }
        if (DraftDataLiveData.getInstance().getValue() == null) {
            return getAlbumId;
        }
        getAlbumId = DraftDataLiveData.getInstance().getValue().getAlbum_id();
        return getAlbumId;
    }

    public void loadContent() {
        if (viewModel != null) {
            // Runs on every call, ahead of the once-only guard, so the view model always gets the
            // current id.
            viewModel.setProductAlbumId(getAlbumId());
        }
        if (loadStarted) return;
        loadStarted = true;
        // Nothing more is done after a successful submit.
        if (viewModel != null && viewModel.isPostSubmitSuc()) {
            return;
        }
        // 使用播放页影集的模板和音乐
        if (this.playerDetail != null) {
            // When copying is allowed, the presenter copies the played album's music list.
            // Otherwise saveMusics(null) clears the music but still writes the play detail's
            // template.
            boolean isCopyEnable = this.playerDetail.getMusic() != null && this.playerDetail.getMusic().isCopy_enabled();
            if (isCopyEnable) {
                presenter.copyMusics(playerDetail.getMusic().getList());
            } else {
                saveMusics(null);
            }
            return;
        }
        // 模板音乐
        if (musicInfo != null) {
            FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
            // A draft that already has music and a template makes this path fetch that template
            // first; any other draft is saved directly.
            if (data != null && !Util.isEmpty(data.getMusics()) && data.getMusics().size() > 0 && data.getTpl() != null) {
                TemplateDataManager.fetchTemplate(data.getTpl().getId(), new ListenerAdapter(5, this));
            } else {
                saveDraft();
            }
            return;
        }
        // 换音乐
        if ((musicInfoList != null && musicInfoList.size() >= 1) || musicUnSelected) {
            FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
            if (data != null && !Util.isEmpty(data.getMusics()) && data.getMusics().size() > 0 && data.getTpl() != null) {
                TemplateDataManager.fetchTemplate(data.getTpl().getId(), new CallbackDispatcher(3, this));
            } else {
                saveDraft();
            }
            return;
        }
        // 新影集草稿事件
        if (!editAlbum && draftInfo != null && !draftSaving) {
            draftSaving = true;
            // 初始化新影集的影集ID、草稿ID，以及时间
            draftInfo.setAlbum_id(0L);
            // The album id of 0 and the temporary draft id mark this as unsaved; the name comes
            // from the title and the modified time is now.
            draftInfo.setId(DraftManager.nextTempId());
            draftInfo.setDraft_name(draftInfo.getTitle());
            draftInfo.setMt(System.currentTimeMillis());
            draftInfo.setSubjects(null);
            if (host != null) {
                host.showMusic();
            }

            ToastProgressDialog.showLoading(getContext());
            // A loading dialog is shown before the copy task is started under this fragment's
            // lifecycle.
            RequestHelper.subscribeEmitter(getLifecycle(), new ProductAlbumCopyTask(this));
        }
    }

    public void setSubtitleName(String subtitleName) {
        if (mSubtitleMainItem != null) {
            mSubtitleMainItem.setSubTitleText(subtitleName);
        }
    }

    @Override
    public void setMusicName(String musicName) {
        if (mMusicMainItem != null) {
            mMusicMainItem.setSubTitleText(musicName);
            // The lock cover text is shown only when editing a nice album. Receiving a name always
            // re-enables the music row.
            mMusicMainItem.setCoverText(String.format("不支持修改%s如需修改请联系客服", "音乐"), editAlbum && niceAlbum);
            musicEnabled = true;
        }
    }

    @Override
    public void setTemplateName(String templateName) {
        if (mTemplateMainItem != null) {
            mTemplateMainItem.setSubTitleText(templateName);
            // Uses the same lock rule as the music row.
            mTemplateMainItem.setCoverText(String.format("不支持修改%s如需修改请联系客服", "模板"), editAlbum && niceAlbum);
            if (sameStyleTemplate) {
                sameStyleTemplate = false;
                ToastUtils2.showShortToast("已为你选好同款模板和音乐");
            }
        }
    }

    @Override
    public void showMediaList(int subtitleType, List<FetchDraftData.DraftData.MediaBean> mediaBeans) {
        // Updates that arrive after the activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        subtitleState = subtitleType;
        // Any subtitleType other than 0, 1 or 2 leaves the subtitle row as it was, but it is still
        // stored in subtitleState.
        switch (subtitleType) {
            case 0:
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.showSubTitle();
                }
                break;
            case 1:
                String msg = "已选模板不支持加字幕";
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.setCoverText(msg, true);
                }
                break;
            case 2:
                String lyric = "歌词将作为字幕";
                if (mSubtitleMainItem != null) {
                    mSubtitleMainItem.setCoverText(lyric, true);
                    mSubtitleMainItem.setClickable(true);
                }
                break;
        }
        // An empty or null list shows "0/100" and clears the grid. It returns early, so the
        // once-only edit log is still pending.
        if (Util.isEmpty(mediaBeans)) {
            mAddNumTv.setText("0/100");
            matterAdapter.clearItems();
            return;
        }

        // Example: seven items show "7/100".
        mAddNumTv.setText(String.format("%d/100", mediaBeans.size()));
        matterAdapter.setItems(mediaBeans);
        if (editAlbum && mediaSizeLogPending) {
            mediaSizeLogPending = false;
            String logMessage = String.format("修改影集---> 影集主页渲染,素材数目: %d", matterAdapter.getItemCount());
            XngLogger.e("MediaSize", logMessage);
            AlbumReporter.report(String.valueOf(getAlbumId()), "info", logMessage);
        }
    }

    @Override
    public void resetSameStyle() {
        this.sameStyleTemplate = false;
    }

    public void onMusicsSelected(List<FetchDraftData.DraftData.MusicsBean> musicInfoList) {
        // Goes through saveMusics, so it does nothing once the play detail has been used or when
        // none was passed.
        saveMusics(musicInfoList);
    }
    public void onThumbnailClick(int position) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "albumMake");
            params.put("type", "button");
            params.put("name", "thumbnail");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeThumbNailClick"), "AlbumStaticsUtil");
        }
        // Opens the editor at the tapped position with the album id, the subtitle state and the
        // edit flag.
        MaterialEditActivity.launch(getContext(), getAlbumId(), position, subtitleState, editAlbum);
    }

    @Override
    public void moveMatter(int fromPosition, int toPosition) {
        if (matterAdapter != null) {
            // Forwards both positions to the adapter's updateProgress, and does nothing before the
            // adapter exists.
            matterAdapter.updateProgress(fromPosition, toPosition);
        }
    }
}
