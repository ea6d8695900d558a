/*
 * Shows the current user's albums as a paged, pull-to-refresh list, grouped under date headers
 * with a recycle-bin entry on top, and handles each action from an album's popup menu. The
 * presenter loads pages by a time cursor, nextTime, and answers through showData, showEmpty or
 * showFail. isRefreshing tells those callbacks whether the reply is a first page, so it must be
 * set before each first-page request. Page data is handed with the fragment to AlbumGroupTask, and
 * the static helpers groupAlbumsByDate and rebuildItems fill albumsByDate and turn it into the
 * adapter's shared items list. LiveEventBus events trigger either an in-place row update or a full
 * reload, and edits, deletes, copies and cancels go through AlbumManager with callback objects.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.arouter.discover.DiscoverRouter;
import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.stat.Statistics;
import cn.garbevel.common.task.ActionCallback;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.PopupMenuDialog;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.AlbumDateItemViewBinder;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.garbevel.lanvabex.album.adapter.EmptyAlbumViewBinder;
import cn.garbevel.lanvabex.album.adapter.RecycleEnterViewBinder;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.album.bean.DateItemBean;
import cn.garbevel.lanvabex.album.bean.EmptyAlbumBean;
import cn.garbevel.lanvabex.album.bean.RecycleEnterBean;
import cn.garbevel.lanvabex.album.bean.SimpleListBean;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.interfaces.AlbumFragmentInterface;
import cn.garbevel.lanvabex.album.manager.AlbumManager;
import cn.garbevel.lanvabex.album.presenter.PublicAlbumPresenter;
import cn.garbevel.lanvabex.album.ui.activity.DownActivity;
import cn.garbevel.lanvabex.album.ui.activity.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.ui.activity.RecycleActivity;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.voice.VoiceDraftLauncher;
import cn.lanvabex.lib.voice.section.SectionProvider;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import outline.support.log.helper.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AlbumFragment extends BaseFragment2 implements AlbumFragmentInterface, AlbumViewHolder.AlbumItemListener, RecycleEnterViewBinder.RecycleEnterListener, PageExceptionViewBinder.RetryListener {

    /**
     * Bound from the layout; it drives both pull-to-refresh, which loads the first page, and
     * load-more, which loads the next page after nextTime.
     */
    @BindView
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView
    RecyclerView recycleview;

    /**
     * Created in initData; the methods below check it for null before each call.
     */
    PublicAlbumPresenter presenter;
    /**
     * Mixed row list: recycle entry, local albums, section rows, date headers, album rows, or the
     * empty or error row. It is the same object given to the MultiTypeAdapter, so a change to it
     * followed by a notify call is how the screen changes.
     */
    Items items = new Items();

    MultiTypeAdapter adapter;

    /**
     * Paging cursor for presenter.loadAlbums. -1 asks for the first page, and each reply's next_t
     * becomes the cursor for the next load-more. A value of 0 or below switches load-more off.
     */
    private long nextTime = -1;

    /**
     * Set by refreshFromStart and cleared at the end of showData. showData and showFail read it to
     * tell a first-page reply, which replaces the rows, from a load-more reply, which appends.
     */
    private boolean isRefreshing = false;

    /**
     * Set when the first row with a questionnaire is attached, so the nps_banner show event is
     * reported at most once per fragment instance; nothing in this class clears it.
     */
    private boolean npsShown = false;

    /**
     * Albums of all loaded pages, keyed by formatted creation date. LinkedHashMap keeps date
     * groups in the order they were first seen, which is the order rebuildItems emits headers in.
     * A refresh clears it; load-more adds to it.
     */
    LinkedHashMap<String, ArrayList<AlbumBean.DataBean.ListBean>> albumsByDate = new LinkedHashMap<>();
    /**
     * Only the states "wx" and "pw" start a pull-to-refresh. The null check skips the refresh when
     * the layout is not bound.
     */
    private Observer userStateObserver = (Observer<String>) state -> {
        if ("wx".equals(state) || "pw".equals(state)) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    };

    /**
     * Receives the date map in rebuildItems and supplies the section rows. It is bound to the
     * fragment lifecycle before each grouping task, and the local delete path also removes the
     * album from its sections.
     */
    SectionProvider sectionProvider = new SectionProvider();

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        recycleview.setLayoutManager(new MyLinearLayoutManager(mContext));

        RecyclerView.ItemAnimator itemAnimator = recycleview.getItemAnimator();
        // A zero change duration makes notifyItemChanged, as used by updateAlbumItem, redraw a row
        // without a change animation.
        itemAnimator.setChangeDuration(0L);

        adapter = new MultiTypeAdapter(items);

        // Every class put into items needs a binder registered here. The recycle entry opens the
        // bin through openRecycleBin, and the error row's retry comes back to onRefresh through
        // this fragment.
        adapter.register(RecycleEnterBean.class, new RecycleEnterViewBinder(this::openRecycleBin));
        adapter.register(DateItemBean.class, new AlbumDateItemViewBinder());
        adapter.register(EmptyAlbumBean.class, new EmptyAlbumViewBinder());
        adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        adapter.register(AlbumBean.DataBean.ListBean.class, new AlbumViewHolder(getContext(), this));
        recycleview.setAdapter(adapter);

        // Watches rows as they come on screen in order to report the first questionnaire banner
        // shown.
        recycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (npsShown) {
                    return;
                }
                int position = recycleview.getChildAdapterPosition(view);
                // getChildAdapterPosition returns NO_POSITION for a view whose adapter position is
                // not resolved, so there is no item to look up.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object o = adapter.getItems().get(position);
                if (o instanceof AlbumBean.DataBean.ListBean) {
                    AlbumBean.DataBean.ListBean listBean = (AlbumBean.DataBean.ListBean) o;
                    // A row counts as having a questionnaire only when the nested qnr id is
                    // non-empty. The event name is nps_ plus that id; for example, id 42 gives
                    // nps_42.
                    if (listBean.getQuestionnaire_answer() != null && !TextUtils.isEmpty(listBean.getQuestionnaire_answer().getData().getQnr().getId())) {
                        npsShown = true;
                        String qid = listBean.getQuestionnaire_answer().getData().getQnr().getId();
                        // A reporting failure is logged and does not leave the attach callback.
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("page", "meIndexPage");
                            map.put("type", "nps_banner");
                            map.put("name", "nps_" + qid);
                            CollectHelper.report("show", map, null);
                        } catch (Exception e) {
                            ErrorLogger.log(e, ErrorLogger.newBuilder("npsShow"), "AlbumStaticsUtil");
                        }
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after the current cursor, and showData or showFail
                // then finishes the footer.
                if (AlbumFragment.this.presenter != null) {
                    AlbumFragment.this.presenter.loadAlbums(nextTime);
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh, and every autoRefresh call in this class, reset the cursor and
                // reload from the first page.
                refreshFromStart(refreshLayout);
            }
        });
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_layout;
    }

    @Override
    protected void initEvents() {
        // Listeners and the adapter are set up before the event observers are registered, because
        // the observers reach refreshFromStart and updateAlbumItem, which use mSmartRefreshLayout
        // and adapter.
        initRefreshLayout();

        initRecyclerView();

        // An edited album arrives as a CommitAlbumBean.DataBean and is patched in place.
        // observe(this, ...) ties each observer to this fragment's lifecycle.
        LiveEventBus.get("refresh_me_album", CommitAlbumBean.DataBean.class).observe(this, (albumItem) -> {
            updateAlbumItem(albumItem);
        });

        // A completed production reloads the list from the first page. The Boolean payload is not
        // read.
        LiveEventBus.get("album_produce_complete", Boolean.class).observe(this, aBoolean -> refreshFromStart(null));
        LiveEventBus.get("refreshUserStates", String.class).observe(this, userStateObserver);
    }

    /**
     * 显示数据
     */
    @Override
    public void showData(Object data) {

        // The presenter passes an AlbumBean here; any other type would fail this cast.
        AlbumBean albumBean = (AlbumBean) data;

        if (isRefreshing) {

            // When the fragment is detached the reply is dropped, but the flag is still cleared so
            // the next reply is not handled as a first page.
            if (getActivity() == null) {
                isRefreshing = false;
                return;
            }

            this.mSmartRefreshLayout.finishRefresh(true);

            // Clearing the map before grouping is what makes a refresh replace the list instead of
            // appending to it.
            albumsByDate.clear();

            // An empty first page shows the empty state instead of running the grouping task.
            if (CollectionUtils.isEmpty(albumBean.getData().getList())) {
                showEmpty();
                isRefreshing = false;
                return;
            }

            List<AlbumBean.DataBean.ListBean> allItems = albumBean.getData().getList();

            // The section provider is bound to the fragment lifecycle before the grouping task is
            // started through AsyncExecutor with that same lifecycle.
            sectionProvider.bindLifecycle(getLifecycle());
            AsyncExecutor.execute(getLifecycle(), new AlbumGroupTask(this, allItems));

            nextTime = albumBean.getData().getNext_t();
            // A next_t of 0 or less marks the end of data. For example, next_t 1700 keeps
            // load-more on and becomes the cursor for the next onLoadMore.
            this.mSmartRefreshLayout.setNoMoreData(nextTime > 0 ? false : true);

        } else {

            // A load-more reply is merged into the existing map, which is not cleared on this
            // path.
            if (albumBean.getData().getList() != null && albumBean.getData().getList().size() != 0) {

                List<AlbumBean.DataBean.ListBean> allItems = albumBean.getData().getList();

                sectionProvider.bindLifecycle(getLifecycle());
                AsyncExecutor.execute(getLifecycle(), new AlbumGroupTask(this, allItems));

                nextTime = albumBean.getData().getNext_t();
                this.mSmartRefreshLayout.finishLoadMore(true);
                this.mSmartRefreshLayout.setNoMoreData(nextTime > 0 ? false : true);

            } else {
                // An empty load-more page only marks the end of data; finishLoadMore is not called
                // on this path.
                this.mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // Both early returns above clear the flag themselves; every other path ends here.
        isRefreshing = false;
    }

    /**
     * 按日期分组后重建列表数据
     */
    static void rebuildItems(AlbumFragment fragment) {
        // Rebuilds items from scratch in a fixed order: recycle entry, local albums from
        // VideoRouter, section rows, then a DateItemBean header followed by its albums for each
        // date group. A group with an empty list gets no header, so every header has at least one
        // album row after it, as removeDeletedAlbum expects. Nothing here notifies the adapter, so
        // the caller must do so afterwards. Because the method is static and package-private,
        // other classes in this package can call it with the fragment passed in.
        VideoRouter.fillLocalAlbums(fragment.albumsByDate);
        fragment.sectionProvider.bindAlbums(fragment.albumsByDate);
        fragment.items.clear();
        fragment.items.add(new RecycleEnterBean());
        fragment.items.addAll(VideoRouter.getLocalAlbumItems());
        fragment.items.addAll(fragment.sectionProvider.getSectionItems());
        LinkedHashMap<String, ArrayList<AlbumBean.DataBean.ListBean>> albumsByDate = fragment.albumsByDate;
        if (albumsByDate != null && albumsByDate.size() > 0) {
            for (Map.Entry<String, ArrayList<AlbumBean.DataBean.ListBean>> entry : fragment.albumsByDate.entrySet()) {
                DateItemBean dateItem = new DateItemBean(entry.getKey());
                ArrayList<AlbumBean.DataBean.ListBean> albums = entry.getValue();
                if (albums != null && albums.size() > 0) {
                    fragment.items.add(dateItem);
                    fragment.items.addAll(albums);
                }
            }
        }
    }

    /**
     * 把影集按创建日期分组
     */
    static void groupAlbumsByDate(AlbumFragment fragment, List<AlbumBean.DataBean.ListBean> list) {
        // The first album of a date opens a new group. Later albums join it only if contains,
        // which uses equals, does not find them already, so merging an overlapping page adds no
        // duplicate rows to a group.
        for (AlbumBean.DataBean.ListBean albumItem : list) {
            // t is divided by 1000 before formatting, so it is read as milliseconds; for example,
            // t = 1,500,000 becomes 1500.
            String standardTime = DataUtils.getStandardTime(albumItem.getT() / 1000L);
            List<AlbumBean.DataBean.ListBean> albums = fragment.albumsByDate.get(standardTime);
            if (albums == null) {
                ArrayList<AlbumBean.DataBean.ListBean> newAlbums = new ArrayList<>();
                newAlbums.add(albumItem);
                fragment.albumsByDate.put(standardTime, newAlbums);
                continue;
            }
            if (!albums.contains(albumItem)) {
                albums.add(albumItem);
            }
        }
    }

    /**
     * 显示空页面
     */
    @Override
    public void showEmpty() {

        // Nothing is done once the fragment is detached.
        if (getActivity() == null) {
            return;
        }

        this.mSmartRefreshLayout.finishRefresh(true);
        // Load-more stays off after an empty first page until refreshFromStart turns it back on.
        this.mSmartRefreshLayout.setEnableLoadMore(false);

        items.clear();
        // The empty state keeps the recycle-bin entry as the first row.
        items.add(new RecycleEnterBean());
        items.add(new EmptyAlbumBean());
        adapter.notifyDataSetChanged();

    }

    /**
     * 显示获取数据失败页面
     */
    @Override
    public void showFail() {

        if (getActivity() == null) {
            return;
        }

        // Only a first-page failure replaces the list, with an error row whose retry calls
        // onRefresh. A load-more failure only finishes the footer as failed and keeps the rows
        // already shown.
        if (isRefreshing) {

            if (getActivity() == null) {
                return;
            }

            this.mSmartRefreshLayout.finishRefresh(true);
            this.mSmartRefreshLayout.setEnableLoadMore(false);

            items.clear();
            items.add(new RecycleEnterBean());
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();

        } else {
            this.mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 设置作品是否在个人页面发布显示
     */
    @Override
    public void showPublishAlbum(boolean isPublic, AlbumBean.DataBean.ListBean albumItem, String msg) {

        // s holds the public state: 1 for public and 0 for private, as written here. showMenu
        // reads it to choose the toggle direction.
        albumItem.setS(isPublic ? 1 : 0);
        List<PopupViewBean> popupViewBeans = albumItem.getExtension().getPopup_view();
        if (popupViewBeans != null && popupViewBeans.size() > 0) {
            // Each menu entry is switched to offer the opposite action: set_private becomes
            // set_public with the text 设为公开, and set_public becomes set_private with 设为私密. Entries
            // of other types are left alone.
            for (PopupViewBean popupView : popupViewBeans) {
                if (popupView.getType().equals("set_private")) {
                    popupView.setType("set_public");
                    popupView.setText("设为公开");
                } else if (popupView.getType().equals("set_public")) {
                    popupView.setType("set_private");
                    popupView.setText("设为私密");
                }
            }
        }
        // The whole list is notified because the item's position is not known here.
        adapter.notifyDataSetChanged();

        // A server message takes priority. Otherwise a centred custom toast chosen by the new
        // state is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(msg);
        } else {
            //自定义Toast位置
            ToastUtil.showLayoutToast(isPublic ? R.layout.fragment_public_album_toast_layout : R.layout.fragment_private_album_toast_layout,
                    Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0, null);
        }


    }

    @Override
    public void showMenu(AlbumBean.DataBean.ListBean albumItem, int position) {
        // Menu entries come from the item's popup_view list. Each action string picks a branch
        // below, and an action with no case does nothing.
        PopupMenuDialog dialog = new PopupMenuDialog(getActivity(), albumItem, albumItem.getExtension().getPopup_view(), false, false);
        dialog.setOnActionListener(action -> {
            dialog.dismiss();
            switch (action) {
                case "set_private":   //设为私密
                case "set_public":   //设为公开

                    if (albumItem == null) {
                        return;
                    }
                    // An s of 0 or less is treated as not public, so anyPublic is true and asks
                    // the presenter to make the album public. For example, s = 1 gives false,
                    // which is a request to make it private.
                    int publicState = albumItem.getS();
                    boolean anyPublic = publicState <= 0;
                    int subjectId = 0;
                    // Only the first subject's id is sent. With no subjects, or an empty id,
                    // subjectId stays 0.
                    if (!CollectionUtils.isEmpty(albumItem.getSubjects()) && albumItem.getSubjects().get(0) != null) {
                        String id = albumItem.getSubjects().get(0).getId();
                        if (!TextUtils.isEmpty(id)) {
                            subjectId = Integer.parseInt(id);
                        }
                    }
                    presenter.togglePublic(anyPublic, albumItem.getId(), albumItem.getAlbum_id(), albumItem, subjectId);
                    break;
                case "modify_album":   //修改作品
                    startModifyAlbum(getLifecycle(), albumItem);
                    break;

                case "delete":    //删除
                    String simpleAlbum = getString(R.string.album_del_notice);
                    // An album in a topic gets a fixed warning about shared links and topic
                    // removal. Other albums use album_del_notice filled with 作品 when tpl_id is
                    // 600003, and with 影集 otherwise.
                    boolean hasSubject = !CollectionUtils.isEmpty(albumItem.getSubjects()) && (albumItem.getSubjects().get(0) != null);
                    String albumName = hasSubject ? "删除后，已分享的影集链接将无法播放，同时从已参加的话题中删除，是否继续？" :
                            String.format(simpleAlbum, albumItem.getTpl_id() == 600003 ? "作品" : "影集");
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", albumName);
                    confirmDialog.setNegativeText("取消");
                    confirmDialog.setTipText(getString(R.string.recycle_tip));
                    confirmDialog.setPositiveButton("确定", v -> {
                        confirmDialog.dismiss();
                        // A local album is removed without a network call, from both the rows and
                        // the section rows. A remote album shows a progress dialog and is deleted
                        // through AlbumManager, and DeleteAlbumCallback receives the fragment, the
                        // item and its position.
                        if (albumItem.isLocalRes()) {
                            VideoRouter.deleteLocalAlbum(getActivity(), items, adapter, albumItem, position);
                            sectionProvider.removeFromSections(items, adapter, albumItem, position);
                        } else {
                            ToastProgressDialog.show(mContext);
                            // album_type 2 is addressed by graphic_id; every other type is
                            // addressed by album_id.
                            long album_id = albumItem.getAlbum_type() == 2 ? albumItem.getGraphic_id() : albumItem.getAlbum_id();
                            int album_type = albumItem.getAlbum_type();
                            DeleteAlbumCallback deleteAlbumCallback = new DeleteAlbumCallback(this, albumItem, position);
                            AlbumManager.deleteAlbum(album_id, album_type, deleteAlbumCallback);
                        }
                    });
                    confirmDialog.show();
                    break;
                case "copy_redo": //重新制作
                    // The remake request passes the album's id and album_id; CopyAlbumCallback
                    // receives the fragment.
                    AlbumManager.copyAlbum(albumItem.getId(), albumItem.getAlbum_id(), new CopyAlbumCallback(this));
                    break;
                case "copy_url":     //复制链接
                    // Without share info there is no link to show, so the action is ignored.
                    if (albumItem == null || albumItem.getShare_info() == null) {
                        return;
                    }
                    @SuppressLint("InflateParams") View menuView = LayoutInflater.from(mContext)
                            .inflate(R.layout.fragment_copy_link_layout, null);
                    TextView tv_album_link = menuView.findViewById(R.id.tv_album_link);
                    Button btn_copy = menuView.findViewById(R.id.btn_copy);
                    tv_album_link.setText(albumItem.getShare_info().getWx_url());
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(menuView).create();
                    alertDialog.show();

                    // Copies the same wx_url shown in the dialog to the clipboard as plain text.
                    // If an exception is thrown before the dismiss, it is logged and the dialog
                    // stays open.
                    btn_copy.setOnClickListener(view -> {
                        try {
                            ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("Label", albumItem.getShare_info().getWx_url());
                            myClipboard.setPrimaryClip(myClip);
                            alertDialog.dismiss();
                            ToastUtil.showText("复制成功！");
                        } catch (Exception e) {
                            ErrorLogger.log(e, ErrorLogger.newBuilder("albumLink click error:"), "AlbumFragment");
                        }
                    });
                    break;

                case "download": // 下载
                    if (getActivity() != null) {
                        // Download copies duration, title, template id, cover url, v_url and vid
                        // into a SimpleListBean for DownActivity.
                        SimpleListBean bean = new SimpleListBean();
                        bean.du = albumItem.getDu();
                        bean.title = albumItem.getTitle();
                        bean.tpl_id = albumItem.getTpl_id();
                        bean.url = albumItem.getUrl();
                        bean.v_url = albumItem.getV_url();
                        bean.vid = albumItem.getVid();
                        DownActivity.start(getActivity(), bean);
                    }
                    break;
                case "mixing": // 重新配音
                    // Re-dubbing starts only when the mixing entry is enabled; a disabled entry
                    // shows its own text instead. The album_voice click below is tracked in either
                    // case, even when there is no popup list.
                    List<PopupViewBean> popupViewBeans = albumItem.getExtension().getPopup_view();
                    if (popupViewBeans != null && popupViewBeans.size() > 0) {
                        for (int i = 0; i < popupViewBeans.size(); i++) {
                            PopupViewBean popupView = popupViewBeans.get(i);
                            if (popupView != null && !TextUtils.isEmpty(popupView.getType())) {
                                if (popupView.getType().equals("mixing")) {
                                    if (popupView.isEnabled()) {
                                        VoiceDraftLauncher.launch(getActivity(), "meIndexPage", getLifecycle(), albumItem.getV_url(), String.valueOf(albumItem.getAlbum_id()), albumItem.getVid());
                                    } else {
                                        ToastUtil.showText(popupView.getText());
                                    }
                                }
                            }
                        }
                    }
                    // click album_voice  meIndexPage
                    Statistics.track("click", "meIndexPage", "button", "album_voice", (String) null);
                    break;
            }
        });
        dialog.show();
    }

    /**
     * 影集点击
     */
    @Override
    public void onAlbumClick(AlbumBean.DataBean.ListBean albumItem) {
        if (albumItem != null) {
            // DiscoverRouter.isEnabled("") selects the longer openAlbumDetail overload, which also
            // passes the user id a second time, the creation time t and stpl_id. Both calls use
            // the /v1/album/mine source and the meIndexPage / myAlbumList context.
            if (DiscoverRouter.isEnabled("")) {
                DiscoverRouter.openAlbumDetail(albumItem.getId(), UserRouter.getUserId(),
                        albumItem.getAlbum_id(), albumItem.getTpl_id(), "/v1/album/mine", false,
                        "meIndexPage", "myAlbumList",
                        UserRouter.getUserId(), albumItem.getT(), albumItem.getStpl_id(), albumItem);
            } else {
                DiscoverRouter.openAlbumDetail(albumItem.getId(), UserRouter.getUserId(),
                        albumItem.getAlbum_id(), albumItem.getTpl_id(), "/v1/album/mine", false, "meIndexPage",
                        "myAlbumList", albumItem);
            }
            //click album meIndexPage albumid albumdocid
            Statistics.track("click", "meIndexPage", "album", "myAlbumList",
                    String.valueOf(albumItem.getAlbum_id()), String.valueOf(albumItem.getId()));

        }
    }

    /**
     * 加载第一页影集
     */
    private void refreshFromStart(RefreshLayout refreshlayout) {
        // The flag must be set before the request so that the reply is handled as a first page.
        // nextTime -1 asks for the start, and load-more is turned back on because showEmpty and
        // showFail turn it off.
        isRefreshing = true;
        nextTime = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        if (presenter != null) {
            presenter.loadAlbums(nextTime);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before autoRefresh, because the refresh it starts reaches
        // refreshFromStart, which only loads when presenter is non-null.
        presenter = new PublicAlbumPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // On pause, the questionnaire id cached under last_edit_qid is sent to the presenter
            // with both flags false.
            String lastEditedQID = CacheManager.getString("last_edit_qid");
            presenter.updateQuestionnaire(lastEditedQID, false, false);
        }

    }

    @Override
    public void onRefresh() {
        // A retry from the error row runs the same pull-to-refresh as the user's gesture.
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void cancelAlbum(final AlbumBean.DataBean.ListBean albumItem) {
        // The album's current draft is fetched and saved to AlbumDatabase through AsyncExecutor.
        // Nothing is saved when there is no draft or no database instance. This runs even when
        // presenter is null, while the cancel request below does not.
        AsyncExecutor.execute(getLifecycle(), new ActionCallback() {
            @Override
            public void run() {
                FetchDraftData.DraftData draftData = AlbumManager.getDraftData(albumItem.getAlbum_id());
                if (draftData == null) {
                    return;
                }
                AlbumDatabase db = AlbumDatabase.getInstance();
                if (null != db) {
                    db.saveDraft(draftData);
                }
            }
        });
        if (presenter != null) {
            ToastProgressDialog.show(getContext());
            long albumId = albumItem.getAlbum_id();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    // The progress dialog is dismissed on both success and error. A failed result,
                    // or one without data, shows nothing more.
                    NetResultWrap netResultWrap = (NetResultWrap) object;
                    ToastProgressDialog.dismiss();
                    if (netResultWrap.isSuccess() && netResultWrap.getData() != null) {
                        ToastUtil.showText(netResultWrap.getMsg());
                        // Inside this anonymous class, this refers to the ResultCallback and not
                        // the fragment, so CancelAlbumCallback receives the callback object.
                        AsyncExecutor.execute(getLifecycle(), new CancelAlbumCallback(this, netResultWrap));
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastProgressDialog.dismiss();
                    xLog.e("AlbumFragment", "cancelAlbumTask error:" + msg);
                }
            };
            AlbumManager.cancelAlbum(albumId, callback);
        }
    }

    private void updateAlbumItem(CommitAlbumBean.DataBean albumBean) {
        // With no payload or no rows yet there is nothing to patch, so the whole list is reloaded
        // instead.
        if (albumBean == null || items == null || items.size() <= 0) {
            refreshFromStart(null);
            return;
        }

        // Both halves of the task are called directly at the end, so the search and the notify run
        // on the calling thread, one after the other.
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void onPostExecute(Object result) {
                int index = (int) result;
                if (index < 0) {
                    refreshFromStart(null);
                } else {
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public Object doInBackground() {
                // Finds the first album row with the same album_id and copies title, url, s
                // (narrowed to int) and extension onto it. If nothing matches, the result is -1,
                // which falls back to a full reload. t is not touched, so the row keeps its date
                // group.
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item instanceof AlbumBean.DataBean.ListBean) {
                        AlbumBean.DataBean.ListBean listBean = (AlbumBean.DataBean.ListBean) item;
                        if (listBean.getAlbum_id() == albumBean.getAlbum_id()) {
                            index = i;
                            listBean.setTitle(albumBean.getTitle());
                            listBean.setUrl(albumBean.getUrl());
                            listBean.setS((int) albumBean.getS());
                            listBean.setExtension(albumBean.getExtension());
                            break;
                        }
                    }
                }
                return index;
            }
        };
        task.onPostExecute(task.doInBackground());
    }


    @Override
    public void openSubsectionRender(AlbumBean.DataBean.ListBean albumItem) {
        if (getActivity() == null) {
            return;
        }
        ProductSubsectionEntryArgBean bean = new ProductSubsectionEntryArgBean();
        bean.setCoverUrl(albumItem.getUrl());
        bean.setTplName(albumItem.getTpl_title());
        bean.setId(albumItem.getId());
        bean.setAlbumId(albumItem.getAlbum_id());
        bean.setPublicState(albumItem.getS());
        bean.setSeamlessPlay(true);
        bean.setVideoTime(albumItem.getDu());
        long createTime = albumItem.getT();
        // Uses the update time ut when it is above 0, and the creation time t otherwise; for
        // example, ut 0 and t 5000 gives 5000.
        bean.setCreatTime(albumItem.getUt() > 0 ? albumItem.getUt() : createTime);
        // Only the first subject, when present, is passed as the subject id and name.
        if (!CollectionUtils.isEmpty(albumItem.getSubjects()) && albumItem.getSubjects().get(0) != null) {
            bean.setSubjectID(albumItem.getSubjects().get(0).getId());
            bean.setSubjectName(albumItem.getSubjects().get(0).getName());
        }
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage("meIndexPage");
        bean.setMTransmitModel(transmitModel);

        ProductSubsectionRenderActivity.launch(getActivity(), bean);
    }

    @Override
    public void openHelpPage(AlbumBean.DataBean.ListBean albumItem) {
        // Opens the card's help URL through the /web/webview route, titled with the card title.
        String helpUrl = albumItem.getExtension().getCard().getHelp_url();
        String title = albumItem.getExtension().getCard().getTitle();
        ARouter.getInstance().build("/web/webview").withString("paramter_key_title", title).
                withString("paramter_key_URL", helpUrl).navigation();
    }

    @Override
    public void submitNps(boolean score, String qid) {
        if (presenter != null) {
            // The third flag is !score, so a positive score sends false. Only a positive score
            // shows the thank-you toast.
            presenter.updateQuestionnaire(qid, true, !score);
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", "meIndexPage");
            map.put("type", "nps_submit");
            map.put("name", "nps_" + qid);
            CollectHelper.report("click", map, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.newBuilder("npsSubmitClick"), "AlbumStaticsUtil");
        }
        if (score) {
            ToastUtil.showText("感谢你的反馈~");
        }
    }

    @Override
    public void removeAlbumItem(AlbumBean.DataBean.ListBean albumItem, int position) {
        VideoRouter.deleteLocalAlbum(getActivity(), items, adapter, albumItem, position);
    }

    @Override
    public void onModifyResult(AlbumBean.DataBean.ListBean albumItem, boolean isAllowModify, String msg) {
        try {
            // The modify click is reported before the permission check, so refused attempts are
            // counted too.
            HashMap<String, String> map = new HashMap<>(8);
            map.put("page", "meIndexPage");
            map.put("type", "button");
            map.put("name", "modify");
            CollectHelper.report("click", map, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.newBuilder("clickMeModifyAlbum"), "StatisUtil");
        }
        // A refused modify shows the supplied message and goes no further.
        if (!isAllowModify) {
            ToastUtil.showText(msg);
            return;
        }

        //需要跳转到作品编辑页逻辑
        if (albumItem.getTpl_id() == 600003) {
            // tpl_id 600003 opens VideoRouter's work editor. Every other template goes through
            // startModifyAlbum.
            VideoRouter.openWorkEditor(getActivity(), albumItem);
        } else {
            //需要跳转到影集所有页的逻辑
            startModifyAlbum(getLifecycle(), albumItem);
        }
    }

    private void startModifyAlbum(Lifecycle lifecycle, AlbumBean.DataBean.ListBean albumItem) {
        // The progress dialog shown here is dismissed by ModifyAlbumCallback.jumpToEditor. The
        // lifecycle argument is handed to that callback, while execution is bound to the
        // fragment's own lifecycle.
        ToastProgressDialog.show(getContext());
        AsyncExecutor.execute(getLifecycle(), new ModifyAlbumCallback(this, albumItem, lifecycle));
    }

    /**
     * 有问卷时标记为已展示
     */
    static void markQuestionnaireShown(AlbumFragment fragment, AlbumBean.DataBean.ListBean albumItem) {
        // Uses the same non-empty qnr id test as the attach listener, and reports the id with the
        // flags true and false.
        if (albumItem.getQuestionnaire_answer() != null
                && !TextUtils.isEmpty(albumItem.getQuestionnaire_answer().getData().getQnr().getId())) {
            PublicAlbumPresenter presenter = fragment.presenter;
            if (presenter != null) {
                presenter.updateQuestionnaire(albumItem.getQuestionnaire_answer().getData().getQnr().getId(), true, false);
            }
        }
    }

    /**
     * 删除成功后从列表中移除影集，该日期下只剩它时连同日期标题一起移除
     */
    static void removeDeletedAlbum(AlbumFragment fragment, AlbumBean.DataBean.ListBean albumItem, int position) {
        // Relies on the layout from rebuildItems, with a date header directly above the first
        // album of its group. When the album's group holds only this album, the header at
        // position-1 goes too; for example, header 3 and album 4 removes index 4, then 3, and
        // notifies two items from 3. The group size is checked before the album is taken out of
        // the group. A position past the end, or a date with no group, changes nothing, and
        // exceptions are logged.
        if (position < fragment.items.size()) {
            try {
                String standardTime = DataUtils.getStandardTime(albumItem.getT() / 1000L);
                ArrayList<AlbumBean.DataBean.ListBean> albums = fragment.albumsByDate.get(standardTime);
                if (albums != null) {
                    fragment.items.remove(position);
                    if (albums.size() == 1) {
                        int headerPosition = position - 1;
                        fragment.items.remove(headerPosition);
                        fragment.adapter.notifyItemRangeRemoved(headerPosition, 2);
                    } else {
                        fragment.adapter.notifyItemRemoved(position);
                    }
                    // The matching album is then removed from its date group by album_id, so the
                    // map matches the rows when they are next rebuilt.
                    for (int i = 0; i < albums.size(); i++) {
                        if (albums.get(i).getAlbum_id() == albumItem.getAlbum_id()) {
                            albums.remove(i);
                            return;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                ErrorLogger.log(e, ErrorLogger.newBuilder("updateDeleteAlbum error:"), "AlbumFragment");
            }
        }
    }

    @Override
    public void shareAlbum(AlbumBean.DataBean.ListBean albumItem) {
        ShareInfo shareInfo = albumItem.getShare_info();
        // The album's album_id and id are written onto its share info before it is passed to
        // ShareWidget.
        shareInfo.setAlbum_id(albumItem.getAlbum_id());
        shareInfo.setId(albumItem.getId());
        ShareWidget.share(getActivity(), getLifecycle(), shareInfo, UserRouter.getUserId(), "meIndexPage",
                "", "", null, "", false, "", "", "myAlbumList");
    }

    @Override
    public void confirmModify(AlbumBean.DataBean.ListBean albumItem, boolean isAllowModify) {
        // When modifying needs confirmation, a non-cancelable dialog warns that it cancels the
        // current production. 修改 continues to startModifyAlbum, and 再等一下 only closes the dialog.
        if (!isAllowModify) {

            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "", "修改会取消当前制作，是否继续？");
            confirmDialog.setCancelable(false);
            confirmDialog.setNegativeButton("再等一下", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("修改", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    startModifyAlbum(getLifecycle(), albumItem);
                }
            });
            confirmDialog.show();
        } else {
            startModifyAlbum(getLifecycle(), albumItem);
        }

    }

    @Override
    public void openRecycleBin() {
        RecycleActivity.start(getContext(), "albumEntry");
    }
}
