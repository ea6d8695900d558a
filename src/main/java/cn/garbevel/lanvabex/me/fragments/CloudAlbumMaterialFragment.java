/*
 * Shows a paged grid of cloud albums that expand in place into their photos. Data is loaded
 * through CloudAlbumPresenter, which reports back through handleAlbumList, showError and
 * showAlbumPhotos. Albums and open photos share the one items list behind the MultiTypeAdapter,
 * with an open album directly followed by its photos; toggleAlbum, onPhotoSelected and
 * refreshSelection all depend on that order. Fetched photo lists are cached per album key in
 * albumPhotos, and nextTime carries the paging cursor between loads. LiveEventBus events trigger
 * reloads, edit-mode switches and the removal of deleted photos.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import basic.app.async.task.Task;
import basic.app.async.task.TaskHelper;

import butterknife.BindView;

import cn.garbevel.lanvabex.R;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.me.adapter.CloudAlbumMaterialViewHolder;
import cn.garbevel.lanvabex.me.adapter.EmptyViewHolder;
import cn.garbevel.lanvabex.me.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.bean.AlbumBean;
import cn.garbevel.lanvabex.me.bean.CloudMaterialAlbumBean;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.me.listener.PhotoClickListener;
import cn.garbevel.lanvabex.me.listener.PhotosListener;
import cn.garbevel.lanvabex.me.store.CloudPhotoStore;
import cn.garbevel.lanvabex.me.presenter.CloudAlbumPresenter;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.decoration.GridSpaceDecoration;
import cn.garbevel.lanvabex.utils.CollectionUtils;
import cn.garbevel.lanvabex.widget.CustomerClassicsFooter;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;
import cn.garbevel.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CloudAlbumMaterialFragment extends BaseFragment
        implements PhotosListener, PageExceptionViewHolder.Listener, CloudAlbumMaterialViewHolder.Listener, PhotoClickListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    /**
     * -1 requests the first page. After that it holds the last page's next_t cursor, and any value
     * not above 0 means there is no more data.
     */
    private long nextTime = -1;

    /**
     * True while a first-page load is pending, so handleAlbumList and showError replace the list
     * instead of appending to it; only handleAlbumList clears it.
     */
    private boolean refreshing = false;

    private MyPhotosViewBinder photosViewBinder;
    private boolean editMode = false;
    /**
     * Photo lists per album, keyed by getAlbumKey. An entry appears only after an album's photos
     * are fetched, and refreshSelection removes deleted photos from these lists in place.
     */
    protected LinkedHashMap<Long, List> albumPhotos = new LinkedHashMap<>();
    /**
     * All loaded albums in load order, kept apart from items so refreshSelection can rebuild the
     * rows without the photo entries.
     */
    private List<CloudMaterialAlbumBean> albums = new ArrayList<>();
    private CloudAlbumPresenter presenter;

    /**
     * An optional outside receiver; onPhotoSelected forwards each selection to it when it is set.
     */
    protected PhotoClickListener selectionListener;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_material;
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        initRecycleView();
        observeEvents();
    }
    
    /**
     * Each subscription passes this fragment as lifecycle owner, so delivery follows the
     * fragment's lifecycle.
     */
    public void observeEvents(){
        // 照片更新后重新加载影集
        LiveEventBus.get("photos_update", Boolean.class).observe(this, this::reloadOnUpdate);
        // 是否正在编辑模式中
        LiveEventBus.get("photos_model_change", Boolean.class).observe(this, this::applyEditMode);
        // 重置已选中的照片的状态
        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, new ResetPhotoStatusObserver(this));
        // 观察删除照片
        LiveEventBus.get("photos_del", Boolean.class).observe(this, this::refreshSelection);
    }
    
    @Override
    protected void initData(Bundle bundle) {
        presenter = new CloudAlbumPresenter(this);
        // autoRefresh fires the refresh listener set in initRefreshLayout, which requests the
        // first page through refreshAlbums, so the presenter must already exist at this point.
        mSmartRefreshLayout.autoRefresh();
    }


    /**
     * Same reset as refreshAlbums, triggered by the photos_update event; the event's value is
     * ignored.
     */
    private void reloadOnUpdate(Boolean done) {
        refreshing = true;
        nextTime = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadAlbums(nextTime);
    }

    /**
     * Wraps each server entry in a CloudMaterialAlbumBean and adds it both to albums and to the
     * end of items, then redraws every row.
     */
    private void appendAlbums(List<AlbumBean.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            AlbumBean.DataBean.ListBean bean = list.get(i);
            CloudMaterialAlbumBean albumVO = new CloudMaterialAlbumBean();
            albumVO.setListBean(bean);
            albums.add(albumVO);
            items.add(albumVO);
        }

        adapter.notifyDataSetChanged();
    }

    private void initRecycleView() {
        GridLayoutManager layoutManager = new MyGridLayoutManager(context, 3);

        // On the 3-column grid, album rows and the empty and error rows take all 3 spans while
        // each photo takes 1, so photos sit three to a row under their album.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // If the position is out of range, the exception is logged and the item falls back
                // to a single span.
                try {
                    Object item = items.get(i);
                    if (item instanceof CloudMaterialAlbumBean || item instanceof EmptyBean || item instanceof PageExceptionBean) {
                        return 3;
                    }
                } catch (Exception e) {
                    Log.e("CloudAlbumMaterialFragment", "initRecycleView error:" + e);
                }
                return 1;
            }
        });
        // A zero change duration makes an album row redraw without animation when
        // notifyItemChanged flips its open state.
        recycleview.getItemAnimator().setChangeDuration(0);
        recycleview.addItemDecoration(new GridSpaceDecoration(20));
        recycleview.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter(items);
        adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewHolder("暂无影集"));
        adapter.register(CloudMaterialAlbumBean.class, new CloudAlbumMaterialViewHolder(this));

        // The photo binder is kept in a field so that applyEditMode can switch its edit flag
        // later.
        initPhotosBinder();
        recycleview.setAdapter(adapter);
    }

    /**
     * The pull-to-refresh handler. It resets the cursor to -1 and turns load-more back on;
     * handleAlbumList turns it off again if the first page is empty.
     */
    private void refreshAlbums(RefreshLayout refreshLayout) {
        refreshing = true;
        nextTime = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);

        presenter.loadAlbums(nextTime);
    }
    
    /**
     * Handles both first-page and next-page results, telling them apart by refreshing. A refresh
     * drops the cached photos and albums and rebuilds items, showing an EmptyBean row if the page
     * is empty. A later page only appends. Example: next_t 0 sets no-more-data, while next_t 1500
     * keeps load-more on with nextTime 1500.
     */
    public void handleAlbumList(AlbumBean bean) {
        if (refreshing) {
            // If the fragment has no activity, the refresh result is dropped, but refreshing is
            // still cleared at the end.
            if (getActivity() != null) {
                albumPhotos.clear();
                albums.clear();
                mSmartRefreshLayout.finishRefresh(true);
                List<AlbumBean.DataBean.ListBean> list = bean.getData().getList();
                if (CollectionUtils.isEmpty(list)) {
                    items.clear();
                    items.add(new EmptyBean()); //显示空视图
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    items.clear();
                    appendAlbums(list);
                    nextTime = bean.getData().getNext_t();
                    mSmartRefreshLayout.setNoMoreData(nextTime > 0 ? false : true);
                }
            }
        } else {
            // An empty later page only marks that there is no more data.
            if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                appendAlbums(bean.getData().getList());
                nextTime = bean.getData().getNext_t();
                mSmartRefreshLayout.finishLoadMore(true);
                mSmartRefreshLayout.setNoMoreData(nextTime > 0 ? false : true);
            }
        }

        refreshing = false;
    }

    /**
     * A failed refresh replaces the whole list with one error row and turns off load-more; a
     * failed page load only finishes the footer as failed. refreshing stays true here, so the next
     * result is handled as a refresh.
     */
    public void showError() {
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Relies on an open album's photos starting at position+1. Closing removes as many rows as the
     * cached list holds: for an album at row 4 with 6 cached photos, rows 5 to 10 go. Opening uses
     * the cache when it has photos. Otherwise it shows a progress dialog and leaves the album
     * closed until showAlbumPhotos flips the flag.
     */
    public void toggleAlbum(CloudMaterialAlbumBean albumVO, int position) {
        long albumId = getAlbumKey(albumVO);
        if (albumVO.isOpen()) {
            //如果影集已经打开
            albumVO.setOpen(!albumVO.isOpen());
            adapter.notifyItemChanged(position);

            // When this album's cache is empty but a photo row still follows it, only that single
            // row is removed.
            List list = albumPhotos.get(albumId);
            if (!CollectionUtils.isEmpty(list)) {
                //有数据才清空
                for (int i = 0; i < list.size(); i++) {
                    items.remove(position + 1);
                }
                //刷新
                adapter.notifyItemRangeRemoved(position + 1, list.size());
            } else if (position + 1 < items.size() && items.get(position + 1) instanceof FetchDraftBean.DataBean.PhotosBean) {
                //无数据只移除一项
                items.remove(position + 1);
                adapter.notifyItemRangeRemoved(position + 1, 1);
            }
        } else {
            List list = albumPhotos.get(albumId);
            //如果数据列表为空，请求接口获取
            if (CollectionUtils.isEmpty(list)) {
                ToastProgressDialog.show(context);
                // position is passed along so that showAlbumPhotos can find this album's row again
                // when the photos arrive.
                presenter.loadAlbumPhotos(albumId, albumVO.getListBean().getAlbum_type(), position);
            } else {
                //已有数据时直接展开
                albumVO.setOpen(!albumVO.isOpen());
                adapter.notifyItemChanged(position);
                items.addAll(position + 1, list);
                adapter.notifyItemRangeInserted(position + 1, list.size());
            }
        }
    }

    /**
     * Album type 2 is keyed by graphic_id and every other type by album_id. The key indexes
     * albumPhotos and is the id passed to loadAlbumPhotos.
     */
    public long getAlbumKey(CloudMaterialAlbumBean albumVO) {
        long albumId;
        int albumType = albumVO.getListBean().getAlbum_type();
        AlbumBean.DataBean.ListBean m = albumVO.getListBean();
        if (albumType == 2) {
            albumId = m.getGraphic_id();
        } else {
            albumId = m.getAlbum_id();
        }

        return albumId;
    }

    /**
     * Handles the fetch started by toggleAlbum. It closes the progress dialog, opens the album at
     * position, caches the list under albumId and inserts the photos right after the album. It
     * requires the row at position to still be that album, or the cast fails.
     */
    public void showAlbumPhotos(List<FetchDraftBean.DataBean.PhotosBean> photosList, long albumId, int position) {
        //取消加载框
        ToastProgressDialog.dismiss();

        //展开影集
        CloudMaterialAlbumBean albumVO = (CloudMaterialAlbumBean) items.get(position);
        albumVO.setOpen(!albumVO.isOpen());
        adapter.notifyItemChanged(position);

        //保存照片列表
        albumPhotos.put(albumId, photosList);
        items.addAll(position + 1, photosList);
        adapter.notifyItemRangeInserted(position + 1, photosList.size());

    }

    //删除照片后刷新列表
    private void refreshSelection(Boolean event) {
        // With no albums loaded there is nothing to rebuild.
        if (albums.size() == 0) {
            return;
        }
        // Works in two passes. The first deletes from every cached photo list each photo whose id
        // matches one in CloudPhotoStore's selection. The second lists each album, followed by its
        // photos only if it is open and still has some. The task is tied to the fragment's
        // lifecycle.
        TaskHelper.execute(getLifecycle(), new Task() {
            @Override
            public Object doInBackground() {
                // A new list is built in background work and swapped into the adapter's list in
                // onResult.
                Items newItems = new Items();
                //去除列表中已删除的资源
                for (int i = 0; i < albums.size(); i++) {
                    CloudMaterialAlbumBean item = albums.get(i);
                    long albumId = getAlbumKey(item);
                    List<FetchDraftBean.DataBean.PhotosBean> subPhotos = albumPhotos.get(albumId);
                    if (subPhotos != null && subPhotos.size() > 0) {
                        Iterator<FetchDraftBean.DataBean.PhotosBean> iterator = subPhotos.iterator();
                        while (iterator.hasNext()) {
                            FetchDraftBean.DataBean.PhotosBean photosBean = iterator.next();
                            // Matching is by id, not by object identity.
                            List<FetchDraftBean.DataBean.PhotosBean> cloudSelected = CloudPhotoStore.getInstance().getSelectedPhotos();
                            int index = -1;
                            for (int j = 0; j < cloudSelected.size(); j++) {
                                if (cloudSelected.get(j).getId() == photosBean.getId()) {
                                    index = j;
                                    break;
                                }
                            }

                            if (index != -1) {
                                iterator.remove();
                            }
                        }
                    }
                }

                //重新生成列表
                for (int i = 0; i < albums.size(); i++) {
                    CloudMaterialAlbumBean item = albums.get(i);
                    long albumId = getAlbumKey(item);
                    List<FetchDraftBean.DataBean.PhotosBean> subPhotos = albumPhotos.get(albumId);
                    if (subPhotos == null || subPhotos.size() == 0) {
                        // An album left with no photos is forced closed, so the next toggleAlbum
                        // tap opens it instead of closing it.
                        item.setOpen(false);
                        newItems.add(item);
                    } else {
                        newItems.add(item);
                        if (item.isOpen()) {
                            newItems.addAll(subPhotos);
                        }
                    }
                }
                return newItems;
            }

            @Override
            public void onResult(Object o) {
                items.clear();
                items.addAll((Items) o);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    //点选状态更新
    @Override
    public void onPhotoSelected(FetchDraftBean.DataBean.PhotosBean bean, int position) {
        // Outside edit mode, it walks back from the photo's row to the nearest album row and
        // passes that album's whole cached list to CloudPhotoStore.updateSelection. Example: with
        // the album at row 2 and the photo at row 5, it checks rows 5, 4, 3, 2. If no album row is
        // found, albumId stays 0. The outside listener is called in either mode.
        if (!editMode) {
            //如果不是编辑状态，更新选中的照片
            //查找所在影集的图片列表
            long albumId = 0;
            for (int i = position; i >= 0; i--) {
                if (items.get(i) instanceof CloudMaterialAlbumBean) {//当前照片所在影集
                    albumId = getAlbumKey((CloudMaterialAlbumBean) items.get(i));
                    break;
                }
            }
            CloudPhotoStore.getInstance().updateSelection(albumPhotos.get(albumId));
        }
        if (selectionListener != null){
            selectionListener.onPhotoSelected(bean, position);
        }
    }

    /**
     * Only sets the flag; unlike applyEditMode, it leaves the photo binder and the rows unchanged.
     */
    public void setEditMode(Boolean mode ){
        editMode = mode;
    }

    @Override
    public void onPhotoUnselected(FetchDraftBean.DataBean.PhotosBean bean, int position) {
    }

    /**
     * Redraws all rows without changing any state.
     */
    public void onModelChanged(Boolean aBoolean) {
        adapter.notifyDataSetChanged();
    }

    //修改模式的时候，Adapter需要重新设置
    private void applyEditMode(Boolean aBoolean) {
        // The flag has to reach both this fragment, which onPhotoSelected reads, and the photo
        // binder; the full redraw then makes every visible photo row use it.
        editMode = aBoolean;
        photosViewBinder.setEditMode(aBoolean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more requests the page after nextTime while refreshing is false, so handleAlbumList
     * appends the result.
     */
    private void initRefreshLayout() {
        //上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadAlbums(nextTime));

        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshAlbums(refreshLayout));

        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    /**
     * Needs adapter to exist, so it is called from initRecycleView after the adapter is built; the
     * binder starts with the current edit flag.
     */
    public void initPhotosBinder() {
        photosViewBinder = new MyPhotosViewBinder(context, this);
        photosViewBinder.setEditMode(editMode);
        adapter.register(FetchDraftBean.DataBean.PhotosBean.class, photosViewBinder);
    }


    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setSelectionListener(PhotoClickListener l) {
        this.selectionListener = l;
    }
}
