/*
 * Shows the media items of a draft in a three-column grid so the user can pick items to remove.
 * The presenter loads the draft, and showMediaList resets the selection and fills the adapter.
 * Taps reach toggleSelect, which edits selectedMedia, the one list object also handed to the
 * adapter's constructor, and refreshes the submit title. Submit sends the selection to the
 * presenter, and clear-all asks for confirmation before removing local materials. Upload progress
 * from the DraftDataManager singleton is forwarded to the adapter for as long as queueListener
 * stays registered between initView and onDestroy.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.adapter.MaterialRemoveAdapter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft2.DraftDataManager;
import album.presenter.MaterialRemovePresenter;
import editor.view.MaterialRemoveView;

import java.util.ArrayList;
import java.util.List;

public class MaterialRemoveActivity extends BaseActivity implements MaterialRemoveView, MaterialRemoveAdapter.RemoveActionListener<FetchDraftData.DraftData.MediaBean> {

    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.material_remove_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private MaterialRemovePresenter presenter;

    private MaterialRemoveAdapter adapter;
    /**
     * Selected MediaBeans in tap order; it is emptied whenever a new media list is shown, so a
     * selection never outlives the list it came from.
     */
    private ArrayList selectedMedia = new ArrayList();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_remove_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity is passed twice, once as the view and once as a lifecycle-aware context,
        // and loadDraft starts the load that eventually fills the grid.
        presenter = new MaterialRemovePresenter(this, getLifecycle(), this);
        presenter.loadDraft();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        long albumId = getIntent().getLongExtra("albumId", DEFAULT_FLAG);
        long productId = getIntent().getLongExtra("id", DEFAULT_FLAG);
        boolean isLocalDraft = getIntent().getBooleanExtra("local_draft", true);

        mNavigationBar.setLeftClickListener(v -> finish());
        mNavigationBar.setSubmitClickListener(v -> submit(this));

        adapter = new MaterialRemoveAdapter(this, selectedMedia);
        // Three equal columns, with a 20 spacing value passed to SpaceItemDecoration between
        // cells.
        rvRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecycleview.addItemDecoration(new SpaceItemDecoration(20));
        adapter.setListener(this);
        rvRecycleview.setAdapter(adapter);

        // queueListener is an instance field, so its initializer has already run by the time this
        // line registers it.
        DraftDataManager.getInstance().addProgressListener(queueListener);
    }


    /** The submit button's step (also as activity.NavClickListener calls it). */
    public static void submit(MaterialRemoveActivity activity) {
        // An empty selection makes submit do nothing, so no removal request is ever sent with an
        // empty list.
        if (activity.selectedMedia.size() > 0) {
            //取消列表上正在进行的触摸事件
            MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // A synthetic ACTION_CANCEL ends any gesture still in progress on the grid before the
            // items are removed, so a pending touch does not act on views that are about to
            // change.
            activity.rvRecycleview.dispatchTouchEvent(cancelEvent);
            activity.presenter.removeSelectedMaterials(activity.selectedMedia);
        }
    }

    private void updateTitle(int allChildrenSize) {
        // Shows selected over total, for example 2 picked out of 9 items gives "移除(2/9)".
        String title = "移除(" + selectedMedia.size() + "/" + allChildrenSize + ")";
        mNavigationBar.setSubmitText(title);
    }

    public void showMediaList(List<FetchDraftData.DraftData.MediaBean> childrenBeanList) {
        // Clearing before the title update makes a freshly loaded list always start at "(0/n)".
        selectedMedia.clear();
        updateTitle(childrenBeanList.size());
        adapter.setMediaList(childrenBeanList);
    }

    /**
     * 点击处理 选中状态改变
     */
    public void toggleSelect(int position, FetchDraftData.DraftData.MediaBean media) {
        // Membership relies on MediaBean.equals; because the list is raw, remove(media) resolves
        // to remove(Object) and drops the first equal item, not the item at position.
        if (selectedMedia.contains(media)) {
            selectedMedia.remove(media);
        } else {
            selectedMedia.add(media);
        }
        adapter.notifyItemChanged(position);
        // The total comes from the adapter's current list, so the title stays correct after that
        // list has been replaced.
        updateTitle(adapter.getMediaList().size());
    }

    //清空
    @OnClick(R.id.ll_remove_material)
    public void onClearAllClick() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "确认要清空吗？");
        confirmDialog.setNegativeText("取消");
        // Only the positive button leads to a removal; the negative button just closes the dialog.
        confirmDialog.setPositiveButton("确定", v -> onClearClick(this, confirmDialog));
        confirmDialog.showDialog();
    }

    public static void onClearClick(MaterialRemoveActivity activity, ConfirmDialog confirmDialog) {
        confirmDialog.dismissDialog();
        // The dialog is dismissed first, so it is already gone by the time the presenter's removal
        // runs.
        activity.presenter.removeLocalMaterials();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is required because the singleton would otherwise keep holding the
        // anonymous listener, and through it this destroyed activity and its adapter.
        DraftDataManager.getInstance().removeProgressListener(queueListener);
    }

    /**
     * Each callback checks for a null adapter, so progress that arrives before the grid is built
     * is dropped instead of throwing.
     */
    private DraftDataManager.ProgressListener queueListener = new DraftDataManager.ProgressListener() {
        @Override
        public void onProgress(int childIndex, int percent) {
            if (adapter != null) {
                adapter.updateProgress(childIndex, percent);
            }
        }

        @Override
        public void onFinished(int childIndex) {
            if (adapter != null) {
                // Completion is reported as -1 rather than as a percentage.
                adapter.updateProgress(childIndex, -1);
            }
        }

        @Override
        public void onError(int childIndex) {
            if (adapter != null) {
                // An error sends the same -1 as completion, so the adapter gets no way to tell the
                // two outcomes apart.
                adapter.updateProgress(childIndex, -1);
            }
        }
    };
}
