/*
 * Shows a draft's media items in a three-column grid where taps toggle items in and out of a
 * selection, which can then be deleted or cleared through MaterialRemovePresenter. initDate builds
 * the presenter and asks it to load the list. The presenter answers through setMaterialList, which
 * resets the selection and gives the items to the adapter. The same selectedMaterials list
 * instance is passed to the adapter's constructor, and onItemClick edits that instance in place.
 * Loading progress reaches the adapter from the SubtitleManager singleton through a listener that
 * initView registers and onDestroy removes.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.produce.adapter.MaterialRemoveAdapter;
import cn.garbevel.lanvabex.produce.contract.MaterialRemoveView;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.MaterialRemovePresenter;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MaterialRemoveActivity extends BaseActivity implements MaterialRemoveView, MaterialRemoveAdapter.ItemClickListener<FetchDraftData.DraftData.MediaBean> {

    NavigationBar mNavigationBar;
    RecyclerView rvRecycleview;
    /**
     * Holds the selected items in tap order. It is only cleared or edited in place, never
     * reassigned, so the instance given to the adapter's constructor stays the one in use.
     */
    private List<FetchDraftData.DraftData.MediaBean> selectedMaterials = new ArrayList<>();
    private MaterialRemoveAdapter adapter;
    private MaterialRemovePresenter presenter;
    /**
     * Forwards per-position progress from SubtitleManager to the adapter. Finish and failure both
     * send -1 as the progress value, so the adapter gets the same signal either way. The null
     * checks cover events that arrive while no adapter exists.
     */
    private SubtitleManager.MaterialListener mediaListener = new SubtitleManager.MaterialListener() {
        @Override
        public void onProgress(int position, int progress) {
            if (adapter != null) {
                adapter.updateLoadingNum(position, progress);
            }
        }

        @Override
        public void onFinish(int position) {
            if (adapter != null) {
                adapter.updateLoadingNum(position, -1);
            }
        }

        @Override
        public void onFail(int position) {
            if (adapter != null) {
                adapter.updateLoadingNum(position, -1);
            }
        }
    };

    /**
     * The selected count comes from selectedMaterials and the total from the caller, so 2 picked
     * out of 9 items gives 移除(2/9).
     */
    private void updateTitle(int count) {
        mNavigationBar.setTitle("移除(" + selectedMaterials.size() + "/" + count + ")");
    }

    /**
     * Bound to a view by the generated binding. It calls presenter.clearAll only after
     * confirmation; cancel just closes the dialog.
     */
    public void onClearAllClick() {
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "确认要清空吗？");
        dialog.setCancelText("取消");
        dialog.setConfirmButton("确定", v -> {
            dialog.dismissDialog();
            presenter.clearAll();
        });
        dialog.showDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from the singleton so the manager stops reaching this activity's
        // adapter after destruction.
        SubtitleManager.getInstance().removeMaterialListener(mediaListener);
    }

    private void onDeleteClick(View view) {
        // An empty selection does nothing, so the presenter is never asked to remove zero items.
        if (selectedMaterials.size() > 0) {
            presenter.removeMedia(selectedMaterials);
        }

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The presenter gets this activity as both context and view, plus its lifecycle.
        presenter = new MaterialRemovePresenter(this, getLifecycle(), this);
        presenter.loadMediaList();
    }

    @Override
    protected int getContentLayout() {
        return 2131492965;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        long albumId = getIntent().getLongExtra("albumId", 0);
        long id = getIntent().getLongExtra("id", 0);
        boolean isDraft = getIntent().getBooleanExtra("local_draft", true);
        mNavigationBar.setLeftClickListener(v -> this.backActivity());
        mNavigationBar.setRightClickListener(v -> this.onDeleteClick(v));
        adapter = new MaterialRemoveAdapter(this, selectedMaterials);
        rvRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecycleview.addItemDecoration(new SpaceItemDecoration2(20));
        adapter.setListener(this);
        rvRecycleview.setAdapter(adapter);
        // Registered after the adapter exists, so progress events arriving from here on have a
        // target.
        SubtitleManager.getInstance().addMaterialListener(mediaListener);
    }

    @Override
    public void setMaterialList(List<FetchDraftData.DraftData.MediaBean> list) {
        // A fresh list makes the old selection meaningless, so it is emptied before the title is
        // rebuilt. For example, a list of 5 gives 0/5.
        selectedMaterials.clear();
        updateTitle(list.size());
        adapter.setMediaList(list);
    }

    @Override
    public void onItemClick(FetchDraftData.DraftData.MediaBean media, int position) {
        // Membership is decided by the bean's equals. Only the tapped cell is redrawn, and the
        // title total is read back from the adapter's current list.
        if (selectedMaterials.contains(media)) {
            selectedMaterials.remove(media);
        } else {
            selectedMaterials.add(media);
        }
        adapter.notifyItemChanged(position);
        updateTitle(adapter.getMediaList().size());

    }

    public static void start(Context context, long albumId, long id, boolean isLocal) {
        Intent intent = new Intent(context, MaterialRemoveActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("id", id);
        // The flag is inverted on the way in: isLocal true stores local_draft false. initView
        // reads the extra with a default of true.
        intent.putExtra("local_draft", !isLocal);
        context.startActivity(intent);
    }
}
