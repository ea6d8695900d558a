/*
 * Shows a refreshable list of local music items that the user can select, preview and upload
 * before using one. The presenter fills the list through setMusicList and runs uploads, reporting
 * through onProgress, onUploadFinished and onUploadFailed, which drive the progress dialog. Row
 * and use-button taps arrive from MusicNativeViewHolder's listener. Selection and playing flags
 * live on the MusicItemBean objects in items, so each state change is followed by
 * notifyDataSetChanged. LiveEventBus links it to other screens: it posts MUSIC_USE_CLICK and
 * MUSIC_SELECT_PAUSE_CLICK, and it resets its rows on MUSIC_PLAY_CLICK and
 * MUSIC_STATE_CLEAR_CHANGE.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.NetWorkUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.adapter.EmptyItemBinder;
import cn.garbevel.lanvabex.produce.adapter.MusicNativeViewHolder;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.callbacks.FragmentHost;
import cn.garbevel.lanvabex.produce.callbacks.MusicHost;
import cn.garbevel.lanvabex.produce.callbacks.MusicNativeView;
import cn.garbevel.lanvabex.produce.presenter.MusicNativePresenter;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.dialog.UploadProgressDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.util.VideoMakeUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import upload.sdk.core.task.UploadTask;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MusicNativeFragment extends BaseFragment2 implements MusicNativeView, MusicNativeViewHolder.MusicNativeActionListener {

    /**
     * Assigned from the layout by MusicNativeFragment_ViewBinding; null before binding runs and
     * after unbind.
     */
    RecyclerView recycleview;
    SmartRefreshLayout mSmartRefreshLayout;

    private MultiTypeAdapter adapter;
    private MusicNativePresenter presenter;
    /**
     * Backing list handed to the adapter in initViews; setMusicList clears and refills this same
     * instance, so the adapter keeps rendering it.
     */
    private Items items = new Items();
    /**
     * Host activity cast in onAttach; it supplies the context for the row binder and the
     * selection, block, busy and limit checks used by onRowClick and onUseClick.
     */
    private MusicHost musicHost;
    /**
     * Created anew for each upload in onUseClick, and dismissed on finish, failure, cancel or
     * destroy.
     */
    UploadProgressDialog progressDialog;
    /**
     * Task returned by the presenter for the current upload, kept so the dialog's cancel listener
     * can cancel it.
     */
    UploadTask uploadTask;
    /**
     * Last row clicked in onRowClick; onPause uses it to turn off that row's playing flag when the
     * page is left.
     */
    private MusicItemBean playingItem;

    public MusicNativeFragment() {
    }

    /**
     * Pull-to-refresh only; load-more is switched off, so the list is replaced only through
     * presenter.refresh.
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Shows the host's loading state when the host implements FragmentHost, then asks the
     * presenter to reload; the answer comes back through setMusicList or finishRefresh.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setLoading(true);
        }
        presenter.refresh();
    }

    @Override
    public void finishRefresh() {
        // Skips UI work once the activity is finishing or destroyed, because the refresh layout
        // and dialog belong to it.
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        dismissProgressDialog();
        mSmartRefreshLayout.finishRefresh();
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setLoading(false);
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {
        RecyclerView.LayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        adapter = new MultiTypeAdapter(items);
        // MusicItemBean rows use the music view holder, which calls back into this fragment as its
        // action listener; EmptyBean renders the placeholder that setMusicList inserts. musicHost
        // must already be set by onAttach.
        adapter.register(MusicItemBean.class, new MusicNativeViewHolder(musicHost.getHostContext(), this));
        adapter.register(EmptyBean.class, new EmptyItemBinder());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(adapter);
        initRefreshLayout();
    }

    @Override
    public void onUseMusic(MusicItemBean item) {
        // Closes any upload dialog, then posts MUSIC_USE_CLICK, the same event onUseClick posts
        // when the music can be used directly.
        if ((mContext instanceof Activity) && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        dismissProgressDialog();
        LiveEventBus.get("MUSIC_USE_CLICK").post(item);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement MusicHost; initViews
        // and onUseClick rely on this field.
        musicHost = (MusicHost) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the last clicked row is reset; the whole list is redrawn so it stops showing as
        // playing.
        if (playingItem != null && playingItem.isPlaying()) {
            playingItem.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(int progress) {
        if ((mContext instanceof Activity) && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        // progressDialog stays null until the first upload starts, so progress reported before
        // that is ignored.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUploadFinished() {
        if ((mContext instanceof Activity) && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        dismissProgressDialog();
    }

    @Override
    public void onUploadFailed() {
        if ((mContext instanceof Activity) && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        dismissProgressDialog();
        ToastUtil.showText("上传失败，请稍后再试！");
    }

    @Override
    protected void initData(Bundle bundle) {
        // The presenter must exist before autoRefresh, which fires onRefresh and so calls
        // presenter.refresh.
        presenter = new MusicNativePresenter(mContext, this);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }

        // Both events reset every row; the observers are tied to this fragment's lifecycle and
        // stop when it is destroyed.
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, this::clearPlayingState);

        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, this::clearPlayingState);
    }

    private void clearPlayingState(MusicItemBean item) {
        // A hidden fragment keeps its row state.
        if (!isVisible()) {
            return;
        }
        List items = adapter.getItems();
        // Walks all adapter items and skips non-music entries such as the EmptyBean placeholder.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MusicItemBean) {
                MusicItemBean model = (MusicItemBean) items.get(i);
                model.setSelect(false);
                model.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRowClick(MusicItemBean model) {
        // Sends a show event for the use button, records this row as playingItem and broadcasts
        // MUSIC_SELECT_PAUSE_CLICK with it before updating the rows.
        HashMap<String, String> extras = new HashMap<>(10);
        extras.put("page", "uploadMusicPage");
        extras.put("type", "button");
        extras.put("name", "useMusicButton");
        EventTracker.track("show", extras, null);
        playingItem = model;
        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(model);
        List items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MusicItemBean) {
                MusicItemBean item = (MusicItemBean) items.get(i);
                // Rows are matched by music id. The clicked row stays selected and its playing
                // flag toggles, while every other row is deselected and stopped. Example: with A
                // playing, clicking A leaves A selected but not playing; then clicking B clears A
                // and makes B selected and playing.
                if (item.getMusicBean().getId() == model.getMusicBean().getId()) {
                    item.setSelect(true);
                    item.setPlaying(!item.isPlaying());
                } else {
                    item.setSelect(false);
                    item.setPlaying(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The host is told of the selection only after the list is redrawn.
        musicHost.onMusicSelected(model);
    }

    @Override
    public void onUseClick(MusicItemBean model) {
        // When the music can be used directly, the event is posted at once, with no tracking and
        // no upload.
        if (VideoMakeUtil.canUseDirectly(musicHost.getHostContext())) {
            LiveEventBus.get("MUSIC_USE_CLICK").post(model);
            return;
        }
        HashMap<String, String> extras = new HashMap<>(10);
        extras.put("page", "uploadMusicPage");
        extras.put("type", "button");
        extras.put("name", "useMusicButton");
        EventTracker.track("click", extras, null);
        // Blocked music returns here without a toast.
        if (musicHost.isMusicBlocked(model)) {
            return;
        }
        if (musicHost.isBusy()) {
            ToastUtil.showTextRes(R.string.music_uploading);
            return;
        }
        // On reaching the limit it shows the toast and calls resetLimit on the host before
        // returning.
        if (musicHost.isLimitReached()) {
            ToastUtil.showTextRes(R.string.music_limit_reached);
            musicHost.resetLimit();
            return;
        }
        // Without a connection it shows a failure toast and starts no upload.
        if (!NetWorkUtil.isConnect()) {
            ToastUtil.showText("上传失败，请稍后重试");
            return;
        }
        // The upload starts before the dialog is built; progress and outcome arrive through
        // onProgress, onUploadFinished and onUploadFailed.
        uploadTask = presenter.uploadMusic(model);
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        // Closes any earlier dialog so only one shows. Max 100 treats onProgress values as
        // percentages, so 45 fills the bar to 45 of 100.
        dismissProgressDialog();
        progressDialog = new UploadProgressDialog(mContext);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setTitle("正在上传中");
        progressDialog.setContent("");
        progressDialog.setCancelText("取消提交");
        // Cancelling closes the dialog and cancels the stored task when the presenter returned
        // one.
        progressDialog.setOnCancelListener(dialog -> {
            dismissProgressDialog();
            if (uploadTask != null) {
                uploadTask.cancel();
            }
        });
        progressDialog.show();

    }

    @Override
    public void setMusicList(List<MusicItemBean> list) {
        // Returns when the fragment has no activity, since the host and views can't be used then.
        if (getActivity() == null) {
            return;
        }
        mSmartRefreshLayout.finishRefresh();
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setLoading(false);
        }
        // A null or empty result replaces the list with a single EmptyBean, so a placeholder row
        // shows instead of a blank list.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            items.clear();
            items.add(new EmptyBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_native;
    }

    @Override
    protected String getPageName() {
        return "uploadMusicPage";
    }
}
