/*
 * Shows a grid of local media for one folder, filtered by all, video or photo, and passes item
 * actions up to its parent fragment. initViews builds the presenter, the adapter and the radio
 * listener, and initData ties the fragment to a view model shared through the parent fragment. The
 * presenter fills the grid through updateItems, which rewrites the same items list the adapter
 * holds. Folder and tab changes come in through the static onFolderChanged and
 * onMaterialTypeChecked. Both use the presenter, so initViews must have run before either is
 * called.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.lanvabex.activity.SwitchObserver;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.NativeMaterialViewBinder;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import editor.view.NativeFileView;
import editor.view.PagedDataListener;
import cn.garbevel.common.widget.SpaceItemDecoration;
import app.album.listeners.NativeFileCheckListener;
import album.presenter.NativeFilePresenter;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NativeFileFragment extends BaseTrackFragment implements NativeFileView, PagedDataListener {

    @BindView(R.id.tv_empty_notice)
    TextView tvEmptyNotice;
    /**
     * Read from the "fileType" argument in onAttach and passed with each loadFolder call.
     */
    private String fileType;
    private LocalMediaViewModel viewModel;
    private NativeFilePresenter presenter;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.rg_native_material)
    RadioGroup rgNativeMaterial;
    @BindView(R.id.rb_native_material_all)
    RadioButton rbNativeMaterialAll;
    @BindView(R.id.rb_native_material_video)
    RadioButton rbNativeMaterialVideo;
    @BindView(R.id.rb_native_material_photo)
    RadioButton rbNativeMaterialPhoto;
    MultiTypeAdapter adapter;
    private Items items = new Items();
    /**
     * The parent fragment, cast in onAttach; item actions and updates are forwarded to it.
     */
    private PagedDataListener parentCallback;

    // Switches the media filter and highlights the checked tab
    public static void onMaterialTypeChecked(NativeFileFragment fragment, int checkedId) {
        // The checked tab gets 18sp bold and the other two get 16sp normal, so exactly one tab
        // looks selected; an id that matches none of the three changes nothing.
        if (checkedId == R.id.rb_native_material_all) {
            fragment.presenter.filterByType("all");
            fragment.rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fragment.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fragment.rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            fragment.rbNativeMaterialPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (checkedId == R.id.rb_native_material_video) {
            fragment.presenter.filterByType("video");
            fragment.rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            fragment.rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fragment.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fragment.rbNativeMaterialPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (checkedId == R.id.rb_native_material_photo) {
            fragment.presenter.filterByType("album_photo");
            fragment.rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            fragment.rbNativeMaterialVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.rbNativeMaterialVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            fragment.rbNativeMaterialPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fragment.rbNativeMaterialPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public static void onFolderChanged(NativeFileFragment fragment, String folderName) {
        // When the chosen folder is the album entry named by R.string.photo_album, a fixed name is
        // passed on instead of the displayed one; any other folder name goes through unchanged.
        String name = fragment.getResources().getString(R.string.photo_album).equals(folderName) ? "\u56fe\u7247\u548c\u89c6\u9891"
                : folderName;
        // Loads from the folder list the shared view model holds at this moment; the raw List cast
        // drops its element type.
        fragment.presenter.loadFolder((List) fragment.viewModel.getLocalMediaFolderData().getValue(), name, fragment.fileType);
    }

    /**
     * The presenter fills the grid through this. A non-empty list replaces the items and hides the
     * notice; a null or empty list shows str as the notice and leaves one null entry in items.
     */
    public void updateItems(String str, List list) {
        items.clear();
        if (list != null && list.size() > 0) {
            tvEmptyNotice.setVisibility(View.GONE);
            items.addAll(list);
        } else {
            if (items != null && items.size() <= 0) {
                //当前内容为空
                tvEmptyNotice.setText(str);
                tvEmptyNotice.setVisibility(View.VISIBLE);
                items.add(null);
            }
        }
        // items is the list given to the adapter in initViews, so the whole grid redraws from it.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native_file_layout;
    }

    @Override
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the parent fragment, so the folder data is shared with anything else that asks
        // the parent's provider.
        viewModel = ViewModelProviders.of(getParentFragment()).get(LocalMediaViewModel.class);
        // Observes the current folder with a SwitchObserver bound to this fragment's lifecycle.
        viewModel.getCurPhotoFollder().observe(this, new SwitchObserver(2, this));
    }

    @Override
    protected void initViews() {
        // The static handlers and the binder below both depend on the presenter created here.
        presenter = new NativeFilePresenter(getLifecycle(), this);
        // Three columns with 6dp spacing between cells.
        RecyclerView.LayoutManager layoutManager = new MyGridLayoutManager(context, 3);
        rvRecycleview.setLayoutManager(layoutManager);
        rvRecycleview.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(context, 6.0f)));
        adapter = new MultiTypeAdapter(items);
        NativeMaterialViewBinder viewProvider = new NativeMaterialViewBinder(context, presenter.getEtagCache(), disposables, this);
        // Only MediaBean items have a binder registered.
        adapter.register(FetchDraftData.DraftData.MediaBean.class, viewProvider);
        rvRecycleview.setAdapter(adapter);

        // Starts with the All tab styled as checked, the same styling onMaterialTypeChecked gives
        // it.
        rbNativeMaterialAll.setVisibility(View.VISIBLE);
        rbNativeMaterialAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rbNativeMaterialAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        rgNativeMaterial.setOnCheckedChangeListener(new NativeFileCheckListener(this));

    }

    @Override
    public void onItemAction(Object item, int type, ResultConsumer consumer) {
        FetchDraftData.DraftData.MediaBean draftData = (FetchDraftData.DraftData.MediaBean) item;
        // The consumer passed in is not used; the parent instead gets a NativeFileRefreshCallback
        // for this fragment.
        parentCallback.onItemAction(draftData, type, new NativeFileRefreshCallback(this));
    }

    @Override
    public void onItemUpdated(Object item, long type) {
        FetchDraftData.DraftData.MediaBean draftData = (FetchDraftData.DraftData.MediaBean) item;
        // Always forwards 0L as the type, whatever value came in.
        parentCallback.onItemUpdated(draftData, 0L);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment must implement PagedDataListener, or this cast throws
        // ClassCastException.
        parentCallback = (PagedDataListener) getParentFragment();
        getArguments().getString("from");
        // Arguments must be set before attach, or these calls throw NullPointerException.
        fileType = getArguments().getString("fileType");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers a fragment destroyed before initViews created the presenter.
            presenter.saveCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return so selection marks made or cleared elsewhere show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
