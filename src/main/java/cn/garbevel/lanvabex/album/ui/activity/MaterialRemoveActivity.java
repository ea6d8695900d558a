/*
 * Lets the user pick media from a draft in a three-column grid, then remove the picked items or
 * clear everything. The presenter delivers media to showData, and taps toggle items in
 * selectedMedia. The title shows the selected count over the total. Removal and a confirmed
 * clear-all are handed to the presenter. While the activity is alive, CoverManager progress
 * callbacks are forwarded to the adapter by position.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.MaterialRemoveAdapter;
import cn.garbevel.lanvabex.album.interfaces.MaterialRemoveInterface;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.presenter.MaterialRemovePresenter;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MaterialRemoveActivity extends BaseActivity implements MaterialRemoveInterface, MaterialRemoveAdapter.OnItemClickListener {
    @BindView(R.id.material_remove_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private MaterialRemovePresenter presenter;
    private MaterialRemoveAdapter adapter;
    /**
     * The same list object is given to the adapter's constructor; membership relies on MediaBean
     * equality via contains and remove.
     */
    private List<FetchDraftData.DraftData.MediaBean> selectedMedia = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_material_remove_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new MaterialRemovePresenter(this, getLifecycle(), this);
        presenter.loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        long albumId = getIntent().getLongExtra("albumId", 0l);
        long id = getIntent().getLongExtra("id", 0l);
        boolean localDraft = getIntent().getBooleanExtra("local_draft", true);
        mNavigationBar.setLeftClickListener(v -> backActivity());
        mNavigationBar.setRightClickListener(v -> onRemoveClick(v));

        adapter = new MaterialRemoveAdapter(this, selectedMedia);
        rvRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecycleview.addItemDecoration(new SpaceItemDecoration(20));
        adapter.setOnItemClickListener(this);
        rvRecycleview.setAdapter(adapter);
        // Registered here and removed in onDestroy, so CoverManager keeps no listener after the
        // activity ends.
        CoverManager.getInstance().addListener(mediaListener);


    }

    /**
     * Stores the inverse flag: a server draft launches with local_draft false.
     */
    public static void start(Context context, long albumId, long subjectId, boolean isServerDraft) {
        Intent intent = new Intent(context, MaterialRemoveActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("id", subjectId);
        intent.putExtra("local_draft", !isServerDraft);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoverManager.getInstance().removeListener(mediaListener);
    }

    @Override
    public void showData(List<FetchDraftData.DraftData.MediaBean> list) {
        // The selection is emptied before the title is built, so a list of 12 shows 0 of 12
        // selected.
        selectedMedia.clear();
        updateTitle(list.size());
        adapter.setData(list);
    }

    private void updateTitle(int allSize) {
        mNavigationBar.setTitle("移除(" + selectedMedia.size() + "/" + allSize + ")");
    }

    /**
     * Complete and fail both pass -1 to the adapter as the item's progress.
     */
    private CoverManager.DraftChangeListener mediaListener = new CoverManager.DraftChangeListener() {
        @Override
        public void onProgress(int position, int value) {
            if (null != adapter) {
                adapter.updateProgress(position, value);
            }
        }

        @Override
        public void onComplete(int position) {
            if (null != adapter) {
                adapter.updateProgress(position,-1);
            }
        }

        @Override
        public void onFail(int position) {
            if (null != adapter) {
                adapter.updateProgress(position,-1);
            }
        }
    };

    @Override
    public void onItemClick(Object obj, int position) {
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) obj;
        // A tap adds the item when absent and removes it otherwise; only that cell is redrawn, and
        // the total comes from the adapter's current data.
        if (selectedMedia.contains(mediaBean)) {
            selectedMedia.remove(mediaBean);
        } else {
            selectedMedia.add(mediaBean);
        }
        adapter.notifyItemChanged(position);
        List<FetchDraftData.DraftData.MediaBean> allList = adapter.getData();
        updateTitle(allList.size());
    }

    /**
     * Does nothing with no selection. An ACTION_CANCEL is dispatched to the grid first, so any
     * touch in progress ends before the presenter changes the data.
     */
    private void onRemoveClick(View v) {
        if (selectedMedia.size() > 0) {

            MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
                    0, 0, 0);
            rvRecycleview.dispatchTouchEvent(obtain);
            presenter.removeMedia(selectedMedia);
        }
    }

    @OnClick({R.id.ll_remove_material})
    public void onClearAllClick(View v) {
        // Only the confirm button reaches presenter.clearAll, after the dialog is dismissed.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "确认要清空吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirm("确定", view -> onClearConfirm(confirmDialog, view));
        confirmDialog.show();
    }

    public void onClearConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        presenter.clearAll();

    }
}
