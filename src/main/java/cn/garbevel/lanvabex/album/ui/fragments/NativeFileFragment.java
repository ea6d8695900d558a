/*
 * Lists local media for the folder chosen in a LocalMediaViewModel shared with the parent
 * fragment, in a three-column grid with radio tabs that filter by all, video or photo. Each folder
 * change in the view model calls presenter.loadFolderMedia, and in video mode showData puts a
 * single drafts entry ahead of the media. Item and preview clicks go to the parent fragment, which
 * must implement MaterialClickListener. The from and fileType arguments, read in onAttach, choose
 * video or photo mode and are passed on to loading.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.NativeMaterialViewBinder;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.album.interfaces.MaterialClickListener;
import cn.garbevel.lanvabex.album.interfaces.PhotoFragmentInterface;
import cn.garbevel.lanvabex.album.presenter.NativeMediaPresenter;
import cn.garbevel.lanvabex.produce.adapter.VideoClipViewBinder;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.widget.GridSpacingItemDecoration;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NativeFileFragment extends BaseFragment2 implements PhotoFragmentInterface, MaterialClickListener {
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.tv_empty_notice)
    TextView tvEmptyNotice;
    @BindView(R.id.rb_native_material_all)
    RadioButton rbNativeMaterialAll;
    @BindView(R.id.rb_native_material_video)
    RadioButton rbNativeMaterialVideo;
    @BindView(R.id.rb_native_material_photo)
    RadioButton rbNativeMaterialPhoto;
    @BindView(R.id.rg_native_material)
    RadioGroup rgNativeMaterial;

    /**
     * Read from the arguments in onAttach. VideoRouter.isVideo(from) selects video mode, which
     * hides the filter tabs and adds the drafts entry.
     */
    String from;
    MultiTypeAdapter adapter;
    private LocalMediaViewModel viewModel;
    private GridLayoutManager gridManager;
    private MaterialClickListener parentListener;
    private NativeMediaPresenter presenter;
    NativeMaterialViewBinder binder;
    private VideoClipViewBinder videoClipViewBinder;
    private String fileType;
    private CountDownTimer countDownTimer;
    /**
     * Backing list handed to the adapter in initView, so showData edits it in place and only needs
     * notifyDataSetChanged.
     */
    private Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native_file_layout;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the parent fragment is not a MaterialClickListener. The
        // fragment must also be created with arguments, since getArguments() is dereferenced
        // directly.
        parentListener = (MaterialClickListener) getParentFragment();
        from = getArguments().getString("from");
        fileType = getArguments().getString("fileType");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, so it may be null if the view was never set up.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDetach() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetach();
    }

    @Override
    public void onItemClick(Object item, int position, ResultConsumer iCallback) {
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) item;
        // The caller's result callback is not used; a NativeItemClickCallback that points back at
        // this fragment goes up instead.
        parentListener.onItemClick(mediaBean, position, new NativeItemClickCallback(this));
    }

    @Override
    public void onPreviewClick(Object item, long id) {
        FetchDraftData.DraftData.MediaBean previewMedia = (FetchDraftData.DraftData.MediaBean) item;
        // The id argument is not forwarded; the parent always receives 0.
        parentListener.onPreviewClick(previewMedia, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the cells on return, so selections made or cleared elsewhere show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        // The presenter receives this fragment's lifecycle and the fragment itself to call back.
        presenter = new NativeMediaPresenter(getLifecycle(), this);
        gridManager = new MyGridLayoutManager(context, 3);
        rvRecycleview.setLayoutManager(gridManager);
        // A 6dp spacing is converted to pixels for the 3-column grid.
        rvRecycleview.addItemDecoration(new GridSpacingItemDecoration(3, Util.dpToPx(context, 6.0F), false));
        adapter = new MultiTypeAdapter(items);
        binder = new NativeMaterialViewBinder(context, disposables, new MaterialClickForwarder(this));
        // Media rows and DraftRecord rows use separate binders, so one list can hold both kinds.
        adapter.register(FetchDraftData.DraftData.MediaBean.class, binder);
        videoClipViewBinder = new VideoClipViewBinder(context);
        adapter.register(DraftRecord.class, videoClipViewBinder);
        rvRecycleview.setAdapter(adapter);
        // In video mode the video tab is checked before the listener below is attached, so this
        // does not call filterByType. Otherwise only styling is applied here.
        if (VideoRouter.isVideo(from)) {
            rgNativeMaterial.setVisibility(View.GONE);
            rbNativeMaterialAll.setVisibility(View.GONE);
            rbNativeMaterialVideo.setChecked(true);
            rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            rbNativeMaterialAll.setVisibility(View.VISIBLE);
            rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The checked tab is drawn at 18sp bold and the other two at 16sp normal. The filter keys
        // passed are all, video and album_photo.
        rgNativeMaterial.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_native_material_all) {
                presenter.filterByType("all");
                rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbNativeMaterialPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (checkedId == R.id.rb_native_material_video) {
                presenter.filterByType("video");
                rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rbNativeMaterialAll.setTypeface(Typeface
                    .defaultFromStyle(Typeface.NORMAL));
                rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                rbNativeMaterialVideo.setTypeface(Typeface
                    .defaultFromStyle(Typeface.BOLD));
                rbNativeMaterialPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (checkedId == R.id.rb_native_material_photo) {
                presenter.filterByType("album_photo");
                rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbNativeMaterialPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });
    }

    @Override
    public void showData(List<FetchDraftData.DraftData.MediaBean> list, String errorMsg) {
        // A non-empty list replaces the items and hides the notice. Otherwise, unless a draft entry
        // went in, the notice shows errorMsg and one null item is added.
        items.clear();
        // In video mode the saved drafts come first, as one entry with their count that opens the draft box.
        List<DraftRecord> drafts = VideoRouter.isVideo(from) ? presenter.getDraftList() : null;
        // Only the first draft becomes a row, and the total count goes to the binder. With 3
        // drafts and 5 media, the list is one draft row followed by 5 media, with a count of 3.
        if (drafts != null) {
            items.add(drafts.get(0));
            videoClipViewBinder.setDraftNum(drafts.size());
            tvEmptyNotice.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            tvEmptyNotice.setVisibility(View.GONE);
            items.addAll(list);
        } else if (items.size() <= 0) {
            tvEmptyNotice.setText(errorMsg);
            tvEmptyNotice.setVisibility(View.VISIBLE);
            items.add(null);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without an activity, neither the view model nor the observers are set up.
        if (getActivity() == null) {
            return;
        }
        // Scoped to the parent fragment, so fragments under the same parent share one folder
        // selection.
        viewModel = ViewModelProviders.of(getParentFragment()).get(LocalMediaViewModel.class);
        viewModel.getCurPhotoFollder().observe(this, s -> {
            boolean b;
            if (VideoRouter.isVideo(from)) {
                b = getResources().getString(R.string.video_all).equals(s);
            } else {
                b = getResources().getString(R.string.photo_album).equals(s);
            }
            // When the name matches the all-videos or photo-album string for the current mode, it
            // is replaced by a fixed label before loading; other folder names pass through
            // unchanged.
            if (b) {
                s = "图片和视频";
            }
            // Each folder change reloads using the view model's current folder data and this
            // fragment's fileType.
            presenter.loadFolderMedia(viewModel.getLocalMediaFolderData().getValue(), s, fileType);
        });
        LiveEventBus.get("logout_publishsuccess", Boolean.class).observe(this, this::onLogoutPublished);
    }

    private void onLogoutPublished(Boolean aBoolean) {
        // Only a true value in video mode reloads; every other case is ignored.
        if (aBoolean) {
            if (VideoRouter.isVideo(from)) {
                presenter.reload();
            }
        }
    }
}
