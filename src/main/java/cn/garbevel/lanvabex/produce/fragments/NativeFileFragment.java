/*
 * Shows the local photos and videos of a chosen folder in a three-column grid, with an optional
 * draft tile first, and relays taps on a material to the parent fragment. The LocalMediaViewModel
 * scoped to the parent supplies the current folder. MaterialPresenter loads and filters the
 * materials and calls back into onMaterialsLoaded, which rebuilds the shared Items list behind the
 * MultiTypeAdapter. The "from" and "fileType" arguments read in onAttach decide whether drafts are
 * shown, which type buttons appear and whether the draft-box guide timer starts. onDetach cancels
 * that timer and onDestroy releases the presenter.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ItemClickListener;
import cn.garbevel.common.bean.FetchDraftData;
import analytics.Analytics;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.listener.MediaActionListener;
import cn.garbevel.lanvabex.produce.adapter.NativeMaterialViewBinder;
import cn.garbevel.lanvabex.produce.adapter.VideoClipViewBinder;
import cn.garbevel.lanvabex.produce.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.produce.callbacks.MaterialListCallback;
import cn.garbevel.lanvabex.produce.presenter.MaterialPresenter;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.database.VideoDraftEntity;
import cn.lanvabex.lib.video.util.VideoMakeUtil;
import cn.lanvabex.lib.widget.GridSpacingItemDecoration;

import com.jeremyliao.liveeventbus.LiveEventBus;

import common.outline.log.util.ErrorLogUtil;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NativeFileFragment extends BaseFragment2 implements MaterialListCallback, MediaActionListener {
    /**
     * Built on the same Items instance as the items field, so the grid is refreshed by clearing or
     * filling items and then calling notifyDataSetChanged.
     */
    MultiTypeAdapter adapter;

    /**
     * The parent fragment, cast in onAttach; select and choose events from the grid are forwarded
     * to it, so the parent must implement MediaActionListener or attaching throws
     * ClassCastException.
     */
    private MediaActionListener parentListener;

    private LocalMediaViewModel localMediaViewModel;

    /**
     * Taken from the presenter on each load, and only for light-video entry; while it is null
     * there is no draft tile, no draft-show tracking in onResume and no guide.
     */
    private List<VideoDraftEntity> draftList;

    private VideoClipViewBinder videoClipViewBinder;

    /**
     * Backing list of the adapter: at most one draft entity at position 0 followed by media beans,
     * or a single null entry when nothing was found.
     */
    private Items items = new Items();

    /**
     * Entry source read from the arguments; VideoMakeUtil checks on it choose the light-video
     * draft handling and the video-only button layout.
     */
    private String from;

    /**
     * Passed unchanged to the presenter on every folder load.
     */
    private String fileType;

    /**
     * Kept so that onDetach can cancel the guide timer started in onMaterialsLoaded.
     */
    private CountDownTimer guideTimer;

    @Override
    protected void initData(Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        this.localMediaViewModel = ViewModelProviders.of(getParentFragment()).get(LocalMediaViewModel.class);
        this.localMediaViewModel.getCurPhotoFollder().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                NativeFileFragment.this.onFolderChanged(str);
            }
        });
        LiveEventBus.get("logout_publishsuccess", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                NativeFileFragment.this.onLogoutOrPublish(bool);
            }
        });
    }

    private void onFolderChanged(String str) {
        // Replaces the localized label with a fixed literal, so the presenter receives the same
        // folder name whatever the app language.
        if (getResources().getString(R.string.photo_and_video).equals(str)) {
            str = "图片和视频";
        }
        // The folder data is read from the view model at call time and is passed on even when it
        // is null.
        this.presenter.loadMaterials(this.localMediaViewModel.getLocalMediaFolderData().getValue(), str, this.fileType);
    }

    private void onLogoutOrPublish(Boolean bool) {
        // Only a true payload reloads, and only for light-video entry, the one case that shows
        // drafts.
        if (bool.booleanValue()) {
            if (VideoMakeUtil.isLightVideo(this.from)) {
                this.presenter.reloadDrafts();
            }
        }
    }

    public void selectMaterial(FetchDraftData.DraftData.MediaBean mediaBean) {
        // Zero is always passed as the long argument of onSelectMaterial.
        this.parentListener.onSelectMaterial(mediaBean, 0L);
    }

    public void chooseMaterialAt(FetchDraftData.DraftData.MediaBean mediaBean, int i) {
        // The parent receives the item position and a ChooseMaterialListener that wraps this
        // fragment.
        this.parentListener.onChooseMaterial(mediaBean, i, new ChooseMaterialListener(this));
    }

    private MaterialPresenter presenter;
    GridLayoutManager layoutManager;
    PopupWindow guidePopup;
    RecyclerView rvRecycleview;
    RadioGroup rgNativeMaterial;
    RadioButton rbNativeMaterialAll;
    RadioButton rbNativeMaterialVideo;
    RadioButton rbNativeMaterialPhoto;
    TextView tvEmptyNotice;

    @Override
    protected int getLayoutId() {
        return 2131493224;
    }

    @Override
    public void onChooseMaterial(Object mediaBean, int i, ItemClickListener listener) {
        chooseMaterialAt((FetchDraftData.DraftData.MediaBean) mediaBean, i);
    }

    @Override
    protected void initView() {
        // The presenter must exist before the adapter is set up, because the material binder below
        // receives its selected materials.
        this.presenter = new MaterialPresenter(getLifecycle(), this);
        this.layoutManager = new MyGridLayoutManager(this.mContext, 3);
        this.rvRecycleview.setLayoutManager(this.layoutManager);
        // Uses the same span count of three as the layout manager, with 6 dp of spacing converted
        // to pixels for this screen, so a change in columns needs both numbers updated.
        this.rvRecycleview.addItemDecoration(new GridSpacingItemDecoration(3, Util.dpToPx(this.mContext, 6.0f), false));
        this.adapter = new MultiTypeAdapter(this.items);
        this.adapter.register(FetchDraftData.DraftData.MediaBean.class, new NativeMaterialViewBinder(this.mContext, this.presenter.getSelectedMaterials(), this.mActivity, this));
        this.videoClipViewBinder = new VideoClipViewBinder(this.mContext);
        this.adapter.register(VideoDraftEntity.class, this.videoClipViewBinder);
        this.rvRecycleview.setAdapter(this.adapter);
        // The first button is checked and styled before the change listener is attached below, so
        // this setup does not call filterByType. Video-only entry hides All (8 is View.GONE) and
        // starts on Video; otherwise All is visible (0) and highlighted at 18 sp (unit 2) in bold
        // (style 1).
        if (VideoMakeUtil.isVideoOnly(this.from)) {
            this.rbNativeMaterialAll.setVisibility(8);
            this.rbNativeMaterialVideo.setChecked(true);
            this.rbNativeMaterialVideo.setTextSize(2, 18.0f);
            this.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            this.rbNativeMaterialAll.setVisibility(0);
            this.rbNativeMaterialAll.setTextSize(2, 18.0f);
            this.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(1));
        }
        this.rgNativeMaterial.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                NativeFileFragment.this.onMaterialTypeChanged(radioGroup, i);
            }
        });
    }

    private void onMaterialTypeChanged(RadioGroup radioGroup, int i) {
        // The checked button gets 18 sp bold and the other two 16 sp normal, and the presenter
        // gets the filter key "all", "photo" or "video". An id matching none of the three changes
        // nothing.
        if (i == R.id.rb_native_material_all) {
            this.presenter.filterByType("all");
            this.rbNativeMaterialAll.setTextSize(2, 18.0f);
            this.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(1));
            this.rbNativeMaterialVideo.setTextSize(2, 16.0f);
            this.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(0));
            this.rbNativeMaterialPhoto.setTextSize(2, 16.0f);
            this.rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(0));
        } else if (i == R.id.rb_native_material_photo) {
            this.presenter.filterByType("photo");
            this.rbNativeMaterialAll.setTextSize(2, 16.0f);
            this.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(0));
            this.rbNativeMaterialVideo.setTextSize(2, 16.0f);
            this.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(0));
            this.rbNativeMaterialPhoto.setTextSize(2, 18.0f);
            this.rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(1));
        } else if (i == R.id.rb_native_material_video) {
            this.presenter.filterByType("video");
            this.rbNativeMaterialAll.setTextSize(2, 16.0f);
            this.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(0));
            this.rbNativeMaterialVideo.setTextSize(2, 18.0f);
            this.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(1));
            this.rbNativeMaterialPhoto.setTextSize(2, 16.0f);
            this.rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The fragment needs a parent that implements MediaActionListener and a non-null arguments
        // Bundle; otherwise attaching throws.
        super.onAttach(context);
        this.parentListener = (MediaActionListener) getParentFragment();
        this.from = getArguments().getString("from");
        this.fileType = getArguments().getString("fileType");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, so it is still null if the fragment is destroyed
        // before its view was built.
        MaterialPresenter materialPresenter = this.presenter;
        if (materialPresenter != null) {
            materialPresenter.release();
        }
    }

    @Override
    public void onDetach() {
        // The timer is cancelled before super.onDetach, so no guide tick runs once the fragment is
        // detached.
        CountDownTimer countDownTimer = this.guideTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.guideTimer = null;
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        // Redraws, because the selection may have changed while this screen was paused.
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyDataSetChanged();
        }
        // A "show" event for the draft entry is sent only when the light-video grid has a draft
        // list; a tracking error is only logged and does not affect the screen.
        if (VideoMakeUtil.isLightVideo(this.from)) {
            List<VideoDraftEntity> list = this.draftList;
            if (list != null) {
                try {
                    HashMap<String, String> hashMap = new HashMap<>(10);
                    hashMap.put("page", "chooseMaterialPage");
                    hashMap.put("type", "button");
                    hashMap.put("name", "draft");
                    hashMap.put("from_page", "albumMakeEntryPage");
                    hashMap.put("from_position", "lightVideo");
                    EventTracker.track("show", hashMap, null);
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("interceptMaterial"), "AlbumStaticsUtil");
                }
            }
        }
    }

    @Override
    public void onSelectMaterial(Object mediaBean, long j) {
        selectMaterial((FetchDraftData.DraftData.MediaBean) mediaBean);
    }

    @Override
    public void onMaterialsLoaded(List<FetchDraftData.DraftData.MediaBean> list, String str) {
        // The list is rebuilt from scratch on every load, so tiles from the previous folder or
        // filter never remain.
        this.items.clear();
        // For light-video entry the first draft becomes the first tile and the binder gets the
        // total count; for example, three drafts give one tile that shows 3.
        if (VideoMakeUtil.isLightVideo(this.from)) {
            this.draftList = this.presenter.getDraftList();
            List<VideoDraftEntity> drafts = this.draftList;
            if (drafts != null) {
                this.items.add(drafts.get(0));
                this.videoClipViewBinder.setDraftNum(this.draftList.size());
                this.tvEmptyNotice.setVisibility(8);
            }
        }
        if (list != null && list.size() > 0) {
            this.tvEmptyNotice.setVisibility(8);
            this.items.addAll(list);
        } else {
            // The presenter's notice text is shown only when the list is still empty, meaning no
            // draft tile was added, and a single null entry is then added. When a draft tile
            // exists, the notice stays hidden.
            Items currentItems = this.items;
            if (currentItems != null && currentItems.size() <= 0) {
                this.tvEmptyNotice.setText(str);
                this.tvEmptyNotice.setVisibility(0);
                this.items.add(null);
            }
        }
        this.adapter.notifyDataSetChanged();
        // Show the draft box guide until it has been recorded as seen
        if (!Analytics.getBoolean("draftBoxGuide") && VideoMakeUtil.isVideoOnly(this.from)) {
            List<VideoDraftEntity> drafts = this.draftList;
            if (drafts != null) {
                // The popup is sized to wrap its content (-2), has a transparent background and
                // accepts outside touches; it is not shown here. GuideCountDownTimer gets 10000 ms
                // and 1000 ms, and the started instance is stored for onDetach.
                View inflate = View.inflate(this.mContext, R.layout.guide_draftbox, null);
                this.guidePopup = new PopupWindow(inflate);
                this.guidePopup.setWidth(-2);
                this.guidePopup.setHeight(-2);
                this.guidePopup.setBackgroundDrawable(new ColorDrawable(0));
                this.guidePopup.setOutsideTouchable(true);
                this.guideTimer = new GuideCountDownTimer(this, 10000L, 1000L).start();
            }
        }
    }
}
