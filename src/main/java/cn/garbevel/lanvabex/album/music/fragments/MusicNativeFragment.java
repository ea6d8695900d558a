/*
 * Lists local music items in a pull-to-refresh list, toggles selection and playback when a row is
 * tapped, and uploads an item when its use button is pressed. A refresh goes through onRefresh to
 * presenter.load, and the presenter answers with showData or showFail. onUseClick starts
 * presenter.upload and opens a progress dialog. The presenter then drives that dialog through
 * onProgress, uploadFinish, uploadError and onRemove. The items list is shared with the adapter,
 * and selection changes set flags on its entries and then redraw the whole list. The host activity
 * must implement MusicSelectUpdateInterface.
 */
package cn.garbevel.lanvabex.album.music.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.utils.NetWorkUtil;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.LoadingDialog;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.R2;
import cn.garbevel.lanvabex.album.music.adapter.EmptyItemViewBinder;
import cn.garbevel.lanvabex.album.music.adapter.MusicNativeViewHolder;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.interfaces.MusicInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicNativeInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicSelectUpdateInterface;
import cn.garbevel.lanvabex.album.music.presenter.MusicUploadPresenter;
import cn.lanvabex.lib.collect.CollectHelper;
import dialog.BaseDialog;
import generated.outline.support.util.ErrorLogger;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okserver.upload.UploadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MusicNativeFragment extends BaseFragment2 implements MusicNativeInterface, MusicNativeViewHolder.NativeItemListener {

    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initData and released in onDestroy; it reports back through this fragment's
     * MusicNativeInterface callbacks.
     */
    private MusicUploadPresenter presenter;
    private MultiTypeAdapter adapter;
    private MusicSelectUpdateInterface selectUpdate;
    /**
     * Backing list handed to the adapter: it holds either the loaded MusicItemBean rows or a
     * single EmptyBean placeholder.
     */
    private Items items = new Items();
    /**
     * Last row tapped in onItemClick; onPause reads it to clear the playing flag.
     */
    private MusicItemBean playingMusic;

    /**
     * Progress dialog for the current upload; onUseClick dismisses it and replaces it each time an
     * upload starts.
     */
    LoadingDialog loadingDialog;

    UploadTask uploadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_native_layout;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // MusicSelectUpdateInterface. initView and both click handlers depend on this reference.
        selectUpdate = (MusicSelectUpdateInterface) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the presenter is released, so no upload window outlives
        // the fragment.
        dismissLoading();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the playing flag is cleared, so the row stays selected but redraws as stopped.
        if (playingMusic != null && playingMusic.isPlaying()) {
            playingMusic.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(int progress) {
        // nothing to update once the host activity is going away
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    @Override
    public void onRemove() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        adapter = new MultiTypeAdapter(items);
        // The view holder gets the host's getFrom() value and this fragment as its listener, which
        // routes row taps to onItemClick and onUseClick.
        adapter.register(MusicItemBean.class, new MusicNativeViewHolder(selectUpdate.getFrom(), this));
        adapter.register(EmptyBean.class, new EmptyItemViewBinder());
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);
        initRefresh();
    }

    // 显示获取到的本地音乐
    @Override
    public void showData(List<MusicItemBean> data) {
        // Returns when the fragment is detached, because the bound views may already be gone.
        if (getActivity() == null) {
            return;
        }
        // The refresh spinner is stopped on both paths. A null or zero-size list becomes one
        // EmptyBean row, so the empty binder is shown instead of a blank list.
        mSmartRefreshLayout.finishRefresh(true);
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            items.clear();
            items.add(new EmptyBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFail() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // Leaves the current items untouched; it only closes any upload dialog and stops the
        // refresh spinner.
        dismissLoading();
        mSmartRefreshLayout.finishRefresh(true);
    }

    @Override
    public void uploadError() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dismissLoading();
        ToastUtil.showToast("上传失败，请稍后再试！");
    }

    @Override
    public void uploadFinish(MusicItemBean info) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dismissLoading();
        // Posts the presenter's uploaded item on MUSIC_USE_CLICK, the same event onUseClick posts
        // directly when checkLogin returns true.
        LiveEventBus.get("MUSIC_USE_CLICK").post(info);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new MusicUploadPresenter(context, this);
        if (mSmartRefreshLayout != null) {
            // Starts a refresh that reaches onRefresh and presenter.load, but only when the
            // refresh layout has been bound.
            mSmartRefreshLayout.autoRefresh();
        }
        // Both events reset every row's select and playing flags. They are observed with this
        // fragment as lifecycle owner, so delivery stops when it is destroyed.
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, musicItemBean -> clearSelection(musicItemBean));
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, musicItemBean -> clearSelection(musicItemBean));
    }

    /**
     * 使用按钮事件监听
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onUseClick(MusicItemBean pItemBean) {
        // When checkLogin is true, the item is posted at once with no upload. Otherwise the click
        // is reported and four guards run in order: repeat tips, maximum selection, lyric already
        // selected, then network. Each guard returns before any upload starts.
        boolean checkLogin = VideoRouter.checkLogin(selectUpdate.getFrom());
        if (checkLogin) {
            LiveEventBus.get("MUSIC_USE_CLICK").post(pItemBean);
        } else {
            HashMap<String, String> map = ErrorLogger.buildMap(10, "page", "uploadMusicPage", "type", "button");
            map.put("name", "useMusicButton");
            CollectHelper.report("click", map, null);
            if (selectUpdate.checkRepTips(pItemBean)) {
                return;
            }
            if (selectUpdate.isHasMaxSelectMusic()) {
                ToastUtil.showToast(R.string.music_select_max_tip);
                return;
            }
            if (selectUpdate.isSelectedLyric()) {
                ToastUtil.showToast(R.string.music_select_lyric_max_tip);
                selectUpdate.collectToastOnLyOne();
                return;
            }
            if (!NetWorkUtil.isConnect()) {
                ToastUtil.showToast("上传失败，请稍后重试");
                return;
            }
            // The upload starts before the dialog is built. If the activity is finishing at that
            // point, the method returns and the upload runs with no progress dialog.
            uploadTask = presenter.upload(pItemBean);
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            // Any earlier dialog is closed first so only one shows. The maximum of 100 matches the
            // progress values that onProgress passes in.
            dismissLoading();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMax(100);
            loadingDialog.setProgress(0);
            loadingDialog.setMessage("正在上传中");
            loadingDialog.setTitle("");
            loadingDialog.setCancelText("取消提交");
            loadingDialog.setCancelListener(new UploadCancelListener(this));
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        BaseDialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void clearSelection(MusicItemBean musicItemBean) {
        // Events arriving while the fragment is not visible are ignored, and the flags stay as
        // they are.
        if (!isVisible()) return;
        List<?> options = this.adapter.getItems();
        MusicItemBean item = null;
        for (int i1 = 0; i1 < options.size(); i1++) {
            if (options.get(i1) instanceof MusicItemBean) {
                item = (MusicItemBean) options.get(i1);
                item.setSelect(false);
                item.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 列表点击事件监听
     */
    @Override
    public void onItemClick(MusicItemBean pItemBean) {
        HashMap<String, String> map = ErrorLogger.buildMap(10, "page", "uploadMusicPage", "type", "button");
        map.put("name", "useMusicButton");
        CollectHelper.report("show", map, null);
        playingMusic = pItemBean;
        // The pause event is posted before the rows are updated and before switchMusicPlay is
        // called.
        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(pItemBean);
        List<?> options = this.adapter.getItems();
        MusicItemBean item = null;
        for (int i1 = 0; i1 < options.size(); i1++) {
            if (options.get(i1) instanceof MusicItemBean) {
                item = (MusicItemBean) options.get(i1);
                // Rows are matched by music id with ==. For example, tapping the same row twice
                // leaves it selected and flips playing from true to false. Every other row is
                // deselected and stopped.
                if (item.getMusicBean().getId() == pItemBean.getMusicBean().getId()) {
                    item.setSelect(true);
                    item.setPlaying(!item.isPlaying());
                } else {
                    item.setSelect(false);
                    item.setPlaying(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The host is told to switch playback only after the list has been redrawn.
        selectUpdate.switchMusicPlay(pItemBean);
    }

    @Override
    protected String getPageName() {
        return "uploadMusicPage";
    }


    private void initRefresh() {
        // the cast selects the listener overload
        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * Pauses the host's music when the activity implements MusicInterface, then reloads. The
     * result returns through showData or showFail.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() instanceof MusicInterface) {
            ((MusicInterface) getActivity()).pauseMusic(true);
        }
        presenter.load();
    }
}
