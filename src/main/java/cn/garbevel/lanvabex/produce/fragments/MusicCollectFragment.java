/*
 * Shows the user's collected songs as a paged, pull-to-refresh list where a row can be picked to
 * play or select, or checked in an edit mode and removed. MusicCollectPresenter fetches pages by
 * offset and answers through onCollectListLoaded or onLoadFailed. The refreshing flag set before
 * each load decides whether results replace or append to items, and pageOffset follows how many
 * rows are loaded. Edit mode is read from whether music_collect_remove is visible: onRemoveClick
 * enters it, onCancelRemoveClick leaves it, and onRowClick, onPause and onDeleteDone act on it.
 * LiveEventBus keys tie this list to other screens.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.adapter.MusicCollectViewBinder;
import cn.garbevel.lanvabex.produce.adapter.NetErrorExceptionViewHolder;
import cn.garbevel.lanvabex.produce.adapter.EmptyViewBinder;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.bean.NetErrorExceptionBean;
import cn.garbevel.lanvabex.produce.callbacks.MusicListView;
import cn.garbevel.lanvabex.produce.callbacks.FragmentHost;
import cn.garbevel.lanvabex.produce.presenter.MusicCollectPresenter;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.bonree.agent.android.engine.external.MethodInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import cn.garbevel.lanvabex.produce.adapter.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talmevo.jsbridge.R;

import common.util.map.builder.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我喜欢得音乐（收藏得音乐）
 *
 */
public class MusicCollectFragment extends BaseFragment2
        implements MusicListView, MusicCollectViewBinder.MusicCollectActionListener,
        NetErrorExceptionViewHolder.OnRefreshListener {
    /**
     * View fields are filled in by MusicCollectFragment_ViewBinding and set back to null by its
     * unbind, so they must not be used after unbinding.
     */
    RecyclerView                      recycleview;
    SmartRefreshLayout                mSmartRefreshLayout;
    ConstraintLayout                  music_info_container;
    ImageView   music_all_count_iv;
    TextView    music_all_count_tv, music_collect_remove, music_collect_cancel_remove;
    CheckBox    check_all;
    TextView    check_all_tv;
    TextView    music_remove_action;
    ConstraintLayout music_collect_remove_bottom_container;

    /**
     * The attaching activity, cast in onAttach; it gives the row binder its from-page and receives
     * song selection and collect-change callbacks.
     */
    private FragmentHost      host;
    private MultiTypeAdapter  adapter;
    /**
     * Backing list shared with the adapter. It is replaced on refresh and appended on load more,
     * and it may hold a single EmptyBean or NetErrorExceptionBean row instead of songs.
     */
    private Items             items         = new Items();
    private MusicCollectPresenter  presenter;
    /**
     * Last row clicked outside edit mode; onPause clears its playing flag.
     */
    private MusicItemBean     playingItem;
    /**
     * Offset for the next page: set to items.size() after each result, lowered by one per removed
     * row, and reset to 0 on refresh. Example: 20 rows loaded, 2 removed, so the next page asks
     * from 18.
     */
    private int               pageOffset    = 0;
    private List<Long>        selectedIds   = new ArrayList<>();
    /**
     * True makes the next result replace the list; it is set by pull-to-refresh and the
     * music_collect event, cleared by load more and after every loaded result.
     */
    protected boolean         refreshing    = false;
    /**
     * Static, so it is shared by every instance. It is 0 when an already selected row is clicked
     * again, otherwise the current time in milliseconds; refresh also stamps it.
     */
    public static long                lastSelectTime;

    /**
     * Mirrors check_all after each update.
     */
    boolean allChecked = false;

    /**
     * 更新“全选”点击框的状态
     */
    final void updateCheckAllState() {
        // Resources come from the activity, so nothing is done while detached.
        if (getActivity() == null) {
            return;
        }

        List<?> list = adapter.getItems();
        boolean hasChecked = false;
        int checkedCount = 0;
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean item = (MusicItemBean) o;
                if (item.isCheck()) {
                    hasChecked = true;
                    checkedCount++;
                }
            }
        }
        // Compares against every adapter entry, not just songs. Example: 3 songs with all 3
        // checked gives 3 == 3, so the box is checked; an empty list gives 0 == 0 and is also
        // checked.
        if (checkedCount == list.size()) {
            check_all.setChecked(true);
            allChecked = true;
        } else {
            check_all.setChecked(false);
            allChecked = false;
        }

        // With at least one checked row, the remove button becomes clickable and gets its active
        // icon and colour.
        if (hasChecked) {
            music_remove_action.setClickable(true);
            Drawable drawable = getActivity().getResources().getDrawable(2131231661);
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            music_remove_action.setCompoundDrawables(drawable, null, null, null);
            music_remove_action.setTextColor(getActivity().getResources().getColor(2131099767));
        } else {
            resetRemoveAction();
        }
    }

    private void resetRemoveAction() {
        // Skips the work when the views are not bound.
        if (music_remove_action == null) {
            return;
        }
        music_remove_action.setClickable(false);
        Drawable drawable = getActivity().getResources().getDrawable(2131231658);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            music_remove_action.setCompoundDrawables(drawable, null, null, null);
        }
        music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_B4BCCC));
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {

        // Load more clears refreshing so the page is appended at pageOffset.
        mSmartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            refreshing = false;
            loadData();
        });
        // Pull-to-refresh goes through onRefreshData, which restarts from offset 0.
        mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefreshData);
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    }

    /**
     * 全选或全不选
     *
     * @param checked 选中状态
     */
    private void setAllItemsChecked(boolean checked) {
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean item = (MusicItemBean) o;
                item.setCheck(checked);
            }
        }
        // One full notify after the loop redraws every row's checkbox.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置是否是编辑模式
     */
    private void setAllItemsShowCheck(boolean showCheck) {
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean item = (MusicItemBean) o;
                // showCheck decides whether each row shows its checkbox, that is, edit mode.
                item.setShowCheck(showCheck);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onMusicCollectEvent(String value) {
        // Reloads from the start only for MusicNetFragment's name, so this fragment's own post in
        // onItemRemoved does not reload it.
        if (value.equals(MusicNetFragment.class.getSimpleName())) {
            refreshing = true;
            pageOffset = 0;
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493211;
    }

    @Override
    protected void initViews() {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext);
        // The adapter wraps items directly, so changes to items appear after a notify call.
        adapter = new MultiTypeAdapter(items);
        // host must already be set by onAttach. This fragment receives the row clicks and collect
        // actions.
        adapter.register(MusicItemBean.class, new MusicCollectViewBinder(mContext, host.getFromPage(), this));
        // The error row's retry calls back onRefresh.
        adapter.register(NetErrorExceptionBean.class, new NetErrorExceptionViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder());
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);
        initRefreshLayout();
    }

    public void loadData() {
        // Needs presenter, which initData creates.
        presenter.loadCollectList(pageOffset);
    }

    @Override
    protected String getPageName() {
        return "myCollectMusicPage";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement FragmentHost.
        host = (FragmentHost) getActivity();
    }

    public void onCancelRemoveClick() {
        music_all_count_iv.setVisibility(View.VISIBLE);
        music_all_count_tv.setVisibility(View.VISIBLE);
        music_collect_remove.setVisibility(View.VISIBLE);
        music_collect_cancel_remove.setVisibility(View.INVISIBLE);
        music_collect_remove_bottom_container.setVisibility(View.INVISIBLE);
        setAllItemsShowCheck(false);
        setAllItemsChecked(false);
        check_all.setChecked(false);
        allChecked = false;
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Drops the 60dp bottom margin that onRemoveClick reserved for the bottom remove bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleview.getLayoutParams();
        layoutParams.bottomMargin = 0;
        recycleview.setLayoutParams(layoutParams);
        selectedIds.clear();
        resetRemoveAction();
        // Posts 2 on music_collect_edit to announce that edit mode has ended; onRemoveClick posts
        // 1.
        LiveEventBus.get("music_collect_edit").post(2);//编辑状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the fragment is destroyed before initData ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the playing mark so the row does not still show as playing on return.
        if (playingItem != null && playingItem.isPlaying()) {
            playingItem.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
        // A hidden manage button means edit mode is on; leaving the page exits it and unchecks all
        // rows.
        if (music_collect_remove.getVisibility() != View.VISIBLE) {
            onCancelRemoveClick();
            allChecked = false;
        }
    }

    @Override
    public void onRefresh() {
        if (mSmartRefreshLayout != null) {
            // Starts the header refresh, which runs onRefreshData; the error row's retry uses
            // this.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 移除收藏的音乐
     * 点击移除
     */
    public void onRemoveActionClick() {

        // Removal only happens after the user confirms in this dialog.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", "确认移除所选歌曲吗？");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MusicCollectFragment.class);
                // Ids come from the rows checked at confirm time and replace any left in selectedIds.
                selectedIds.clear();
                List<?> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    Object o = items.get(i);
                    if (o instanceof MusicItemBean && ((MusicItemBean) o).isCheck()) {
                        selectedIds.add(((MusicItemBean) o).getMusicBean().getId());
                    }
                }
                // Checked rows stay in the list here; onDeleteDone is what drops them.
                presenter.removeCollect(selectedIds);
                dialog.dismissDialog();
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.showDialog();
    }

    /**
     * 点击管理
     */
    public void onRemoveClick() {
        // The remove button starts disabled until a row is checked, and rows lose their playing
        // and selected state.
        music_remove_action.setClickable(false);
        music_all_count_iv.setVisibility(View.INVISIBLE);
        music_all_count_tv.setVisibility(View.INVISIBLE);
        music_collect_remove.setVisibility(View.INVISIBLE);
        music_collect_cancel_remove.setVisibility(View.VISIBLE);
        music_collect_remove_bottom_container.setVisibility(View.VISIBLE);
        setAllItemsShowCheck(true);
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean item = (MusicItemBean) o;
                item.setPlaying(false);
                item.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Refresh and load more are switched off so the list cannot change while rows are being
        // checked.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleview.getLayoutParams();
        // Leaves 60dp below the list so the bottom remove bar does not cover the last rows.
        layoutParams.bottomMargin = (int) ListUtils.dpToPx(60.0F);
        recycleview.setLayoutParams(layoutParams);
        selectedIds.clear();
        LiveEventBus.get("music_collect_edit").post(1);//编辑状态
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCollectListLoaded(List<MusicItemBean> data, int total) {
        // The total label updates on every result, whichever path follows.
        music_all_count_tv.setText("共" + total + "首");
        // Refresh path: the result replaces the list. An empty result shows a single EmptyBean
        // row, hides the header and turns load more off.
        if (refreshing) {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh();
                if (data != null && data.size() != 0) {
                    items.clear();
                    items.addAll(data);
                    adapter.notifyDataSetChanged();
                    music_info_container.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    items.clear();
                    items.add(new EmptyBean());
                    adapter.notifyDataSetChanged();
                    music_info_container.setVisibility(View.GONE);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // Load-more path: the page is appended. An empty page marks no more data, which stops
            // further load-more calls.
            if (data != null && data.size() != 0) {
                items.addAll(data);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        refreshing = false;
        // Example: 20 rows plus a 15-row page gives offset 35 for the next request.
        pageOffset = items.size();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before autoRefresh, since the refresh callback calls loadData.
        presenter = new MusicCollectPresenter(mContext, this);
        mSmartRefreshLayout.autoRefresh();
        // Observers are tied to this fragment's lifecycle.
        LiveEventBus
                .get("music_collect", String.class)
                .observe(this, this::onMusicCollectEvent);

        // Both a play click elsewhere and a state-clear event reset selection and playing on every
        // row.
        LiveEventBus
                .get("MUSIC_PLAY_CLICK", MusicItemBean.class)
                .observe(this, this::resetPlayState);//点击播放
        LiveEventBus
                .get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class)
                .observe(this, this::resetPlayState);

        check_all.setOnClickListener(new CheckAllListener(this));
        check_all_tv.setOnClickListener(new CheckAllTextListener(this));
    }

    @Override
    public void onRowClick(MusicItemBean item) {
        // Ignores a second click that comes too soon after the previous one.
        if (Util.isFastDoubleClick()) {
            return;
        }
        int musicRemoveVisibility = music_collect_remove.getVisibility();
        // Visible manage button means normal mode, so the click selects or plays the song;
        // otherwise it toggles the row's check.
        if (musicRemoveVisibility == View.VISIBLE) {
            HashMap select = MapUtil.newHashMap(10, "page", "myCollectMusicPage", "type", "button");
            select.put("name", "useMusicButton");
            EventTracker.track("show", select, null);
            playingItem = item;
            LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(item);
            if (item.isSelect()) {
                lastSelectTime = 0;
            } else {
                lastSelectTime = System.currentTimeMillis();
            }
            // Every row not yet selected is flagged with setShowUnKnowMusic(true) before the
            // selection changes.
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof MusicItemBean) {
                    MusicItemBean item1 = (MusicItemBean) o;
                    if (!item1.isSelect()) {
                        item1.setShowUnKnowMusic(true);
                    }
                }
            }
            List<?> items1 = adapter.getItems();
            for (int i = 0; i < items1.size(); i++) {
                Object o = items1.get(i);
                if (o instanceof MusicItemBean) {
                    MusicItemBean item1 = (MusicItemBean) o;
                    // Rows are matched by music id. The clicked song becomes the only selected row
                    // and its playing flag flips, so a second click on it pauses; all other rows
                    // stop.
                    if (item1.getMusicBean().getId() == item.getMusicBean().getId()) {
                        item1.setSelect(true);
                        item1.setPlaying(!item1.isPlaying());
                    } else {
                        item1.setSelect(false);
                        item1.setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            host.onMusicSelect(item);
        } else {
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof MusicItemBean) {
                    MusicItemBean item1 = (MusicItemBean) o;
                    // In edit mode only the matching row's check flips; the else branch writes
                    // back each row's current value.
                    if (item1.getMusicBean().getId() == item.getMusicBean().getId()) {
                        item1.setCheck(!item1.isCheck());
                    } else {
                        item1.setCheck(item1.isCheck());
                    }
                }
            }
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // Refreshes the check-all box and the remove button from the new checks.
            updateCheckAllState();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onLoadFailed() {
        // A failed refresh replaces the list with a single error row that offers retry. A failed
        // load more only closes the footer and keeps the rows. refreshing is left unchanged here.
        if (refreshing) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
            items.clear();
            items.add(new NetErrorExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void onCheckChanged(MusicItemBean item, int position, boolean isCheck) {

    }

    @Override
    public void onCollectClick(MusicItemBean musicCollectBean, int position) {
        // Shows a progress dialog before asking the presenter to cancel this row's collect at the
        // given position.
        ToastProgressDialog.showProgress(mContext, "操作中...", true);
        presenter.cancelCollect(musicCollectBean, position);
    }

    @Override
    public void onDeleteDone(int totalCount) {
        music_all_count_tv.setText("共" + totalCount + "首");
        List<?> items = adapter.getItems();
        // The iterator lets checked rows be removed during the pass. Each removal lowers
        // pageOffset so the next load starts after the rows still shown.
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (o instanceof MusicItemBean && ((MusicItemBean) o).isCheck()) {
                iterator.remove();
                pageOffset--;
            }
        }
        // If nothing is left, the header is hidden, edit mode ends and a refresh reloads the list,
        // which may show the empty row.
        if (items.size() == 0) {
            updateCheckAllState();
            music_info_container.setVisibility(View.GONE);
            onCancelRemoveClick();
            mSmartRefreshLayout.autoRefresh();
        } else {
            updateCheckAllState();
            onCancelRemoveClick();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout 刷新控件
     */
    private void onRefreshData(RefreshLayout refreshLayout) {
        lastSelectTime = System.currentTimeMillis();
        refreshing = true;
        pageOffset = 0;
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setRefreshing(true);
        }
        loadData();
    }

    @Override
    public void onItemRemoved(int adapterPosition) {
        // Removes one row by adapter position and tells other screens through the music_collect
        // event and host.onCollectChanged.
        items.remove(adapterPosition);
        pageOffset--;
        adapter.notifyDataSetChanged();
        LiveEventBus.get("music_collect").post(MusicCollectFragment.class.getSimpleName());
        host.onCollectChanged();
        try {

            // The count is cut by one using the digits of the label. Example: "共12首" keeps "12"
            // and becomes 11. If the label has no digits, parseInt throws, the catch logs it, and
            // the steps below are skipped.
            String satisfactionString = music_all_count_tv.getText().toString().trim();
            String str = "";
            if (satisfactionString != null && !"".equals(satisfactionString)) {
                for (int i = 0; i < satisfactionString.length(); i++) {
                    // 48 to 57 are the character codes of '0' to '9'.
                    if (satisfactionString.charAt(i) >= 48 && satisfactionString.charAt(i) <= 57) {
                        str += satisfactionString.charAt(i);
                    }
                }
            }
            int count = Integer.parseInt(str) - 1;

            music_all_count_tv.setText("共" + count + "首");

            // Same empty-list handling as in onDeleteDone.
            if (items.size() == 0) {
                updateCheckAllState();
                music_info_container.setVisibility(View.GONE);
                onCancelRemoveClick();
                mSmartRefreshLayout.autoRefresh();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前播放状态清除
     */
    private void resetPlayState(MusicItemBean musicItemBean) {
        // Runs only while the fragment is visible; it clears selection and playing on every song
        // row.
        if (isVisible()) {
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object obj = items.get(i);
                if (obj instanceof MusicItemBean) {
                    MusicItemBean item = (MusicItemBean) items.get(i);
                    item.setSelect(false);
                    item.setPlaying(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
