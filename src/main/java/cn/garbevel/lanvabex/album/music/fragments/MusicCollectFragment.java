/*
 * Shows the user's collected music as a paged, pull-to-refresh list in which a tap either plays a
 * track or, in edit mode, checks rows for bulk removal. The presenter fetches rows and reports
 * back through showData and showFail and through the uncollect and delete callbacks. The
 * SmartRefreshLayout header and footer drive refreshData and load-more. The fragment and the
 * adapter share one Items list, and the visibility of music_collect_remove acts as the mode flag:
 * visible means play mode, invisible means edit mode. LiveEventBus links the screen to others: it
 * reloads when the network music page changes collections, clears selection on play or state-clear
 * events, and announces its own uncollects and edit-mode changes.
 */
package cn.garbevel.lanvabex.album.music.fragments;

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

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.NetErrorBean;
import cn.garbevel.common.widget.NetErrorViewHolder;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.R2;
import cn.garbevel.lanvabex.album.music.adapter.EmptyViewBinder;
import cn.garbevel.lanvabex.album.music.adapter.MusicCollectViewBinder;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.garbevel.lanvabex.album.music.interfaces.MusicCollectInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicInterface;
import cn.garbevel.lanvabex.album.music.presenter.MusicCollectPresenter;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements MusicCollectInterface for presenter results, the row binder's CollectListener for row
 * taps and uncollect, and the error row's RefreshListener for retry.
 */
public class MusicCollectFragment extends BaseFragment implements MusicCollectInterface, MusicCollectViewBinder.CollectListener, NetErrorViewHolder.RefreshListener {

    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.music_info_container)
    ConstraintLayout music_info_container;

    @BindView(R2.id.music_all_count_iv)
    ImageView music_all_count_iv;
    @BindView(R2.id.music_all_count_tv)
    TextView music_all_count_tv;
    @BindView(R2.id.music_collect_remove)
    TextView music_collect_remove;
    @BindView(R2.id.music_collect_cancel_remove)
    TextView music_collect_cancel_remove;
    @BindView(R2.id.music_collect_remove_bottom_container)
    ConstraintLayout music_collect_remove_bottom_container;
    @BindView(R2.id.check_all)
    CheckBox check_all;
    @BindView(R2.id.music_remove_action)
    TextView music_remove_action;
    @BindView(R2.id.check_all_tv)
    TextView check_all_tv;

    /**
     * Backing list handed to the adapter; besides MusicItemBean rows it may hold a single
     * EmptyBean or NetErrorBean placeholder, which is why every loop here tests instanceof.
     */
    private Items items = new Items();
    MultiTypeAdapter adapter;
    /**
     * An item offset rather than a page index: it is reset to 0 on refresh and set to items.size()
     * after each load or removal, so after 20 rows are loaded the next loadCollectMusic call
     * passes 20.
     */
    private int page = 0;
    private MusicInterface musicInterface;
    /**
     * Static, so it is shared by every instance; it is set to the current time on refresh and when
     * an unselected row is tapped, and to 0 when the selected row is tapped again.
     */
    public static long playStartTime;

    MusicCollectPresenter presenter;
    /**
     * Only ever cleared here, on entering and leaving edit mode; deletion reads the rows' check
     * flags instead.
     */
    List<Long> selectedIds = new ArrayList<>();
    /**
     * Last row tapped in play mode; onPause uses it to drop that row's playing indicator.
     */
    private MusicItemBean currentItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect_layout;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Plain cast, so an activity that does not implement MusicInterface throws
        // ClassCastException here.
        musicInterface = (MusicInterface) getActivity();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new MusicCollectPresenter(context, this);
        // Fires the refresh listener, which resets the offset and loads the first batch in replace
        // mode.
        mSmartRefreshLayout.autoRefresh();
        // Observers are bound to this fragment as lifecycle owner, so they stop receiving when it
        // is destroyed.
        LiveEventBus.get("music_collect", String.class).observe(this, s -> onCollectEvent(s));
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, musicItemBean -> clearSelection(musicItemBean));
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, musicItemBean -> clearSelection(musicItemBean));

        //全选
        check_all.setOnClickListener(v -> {
            // The CheckBox has already flipped before this listener runs, so isChecked() is the
            // new state and every row is made to match it.
            setAllChecked(check_all.isChecked());
            List<?> list = adapter.getItems();
            if (check_all.isChecked()) {
                music_remove_action.setClickable(true);
                isAllChecked = true;
                Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.album_music_collect_remove_act_icon);
                newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                music_remove_action.setCompoundDrawables(newDrawable, null, null, null);
                music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_FF0000));
            } else {
                isAllChecked = false;
                // Looks for any row still checked; only when none is does the remove action return
                // to its grey, unclickable look.
                boolean isCheck = false;
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);
                    if (o instanceof MusicItemBean) {
                        MusicItemBean bean = (MusicItemBean) o;
                        if (bean.isCheck()) {
                            isCheck = true;
                            break;
                        }
                    }
                }
                if (!isCheck) {
                    music_remove_action.setClickable(false);
                    Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.album_music_collect_cancel_remove_act_icon);
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    music_remove_action.setCompoundDrawables(newDrawable, null, null, null);
                    music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_B4BCCC));
                }
            }
        });
        //全选文字
        check_all_tv.setOnClickListener(v -> {
            // Tapping the label does not toggle the box by itself, so it is toggled here and the
            // rows follow its new state.
            check_all.setChecked(!check_all.isChecked());
            setAllChecked(check_all.isChecked());
            List<?> list = adapter.getItems();
            // When the box ends up checked, the next branch sets isAllChecked to true anyway, so
            // this flip only survives in the unchecked case.
            isAllChecked = !isAllChecked;
            if (check_all.isChecked()) {
                isAllChecked = true;
                music_remove_action.setClickable(true);
                Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.album_music_collect_remove_act_icon);
                newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                music_remove_action.setCompoundDrawables(newDrawable, null, null, null);
                music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_FF0000));
            } else {
                boolean isCheck = false;
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);
                    if (o instanceof MusicItemBean) {
                        MusicItemBean bean = (MusicItemBean) o;
                        if (bean.isCheck()) {
                            isCheck = true;
                            break;
                        }
                    }
                }
                if (!isCheck) {
                    music_remove_action.setClickable(false);
                    Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.album_music_collect_cancel_remove_act_icon);
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    music_remove_action.setCompoundDrawables(newDrawable, null, null, null);
                    music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_B4BCCC));
                }
            }
        });
    }

    //网络音乐页的收藏变化时重新加载列表
    private void onCollectEvent(String s) {
        // Reloads only for posts from MusicNetFragment; this fragment posts its own simple name
        // after an uncollect, so it does not reload on its own events.
        if (s.equals(MusicNetFragment.class.getSimpleName())) {
            // Replace mode from offset 0, so showData swaps the list instead of appending.
            isRefreshing = true;
            page = 0;
            loadData();
        }
    }

    private void clearSelection(MusicItemBean musicItemBean) {
        // A hidden instance skips the reset and keeps its rows' selected and playing flags.
        if (!isVisible()) {
            return;
        }
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MusicItemBean) {
                MusicItemBean itemsBean = (MusicItemBean) list.get(i);
                itemsBean.setSelect(false);
                itemsBean.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tells showData and showFail whether a response replaces the list or appends to it;
     * refreshData and onCollectEvent set it, and the load-more listener and each showData clear
     * it.
     */
    protected boolean isRefreshing = false;
    @Override
    protected void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        adapter = new MultiTypeAdapter(items);
        // The row binder needs musicInterface.getFrom(), so onAttach must have run before this.
        adapter.register(MusicItemBean.class, new MusicCollectViewBinder(context ,musicInterface.getFrom(),this));
        // The error row calls onRefresh on this fragment to retry.
        adapter.register(NetErrorBean.class, new NetErrorViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(adapter);
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        // Load-more keeps the current offset and switches to append mode.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefreshing = false;
            loadData();
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    public void onRefresh() {
        // The field is null once the bindings are cleared, so a late retry does nothing.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    boolean isAllChecked = false;

    /**
     * Recomputes select-all and the remove action from the rows' check flags. count is compared
     * with the size of the whole list: with three rows and two checked, 2 != 3 clears the box,
     * while an empty list gives 0 == 0 and checks it. b only records that at least one row is
     * checked, which makes the remove action red and clickable.
     */
    final void updateCheckState() {
        // Returns once detached, because the drawable and colour lookups below need the activity.
        if (getActivity() == null) {
            return;
        }
        List<?> list = adapter.getItems();
        int count = 0;
        boolean b = false;
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                if (bean.isCheck()) {
                    count++;
                    b = true;
                }
            }
        }
        if (count == list.size()) {
            check_all.setChecked(true);
        } else {
            check_all.setChecked(false);
            isAllChecked = false;
        }
        if (b) {
            music_remove_action.setClickable(true);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.album_music_collect_remove_act_icon);
            newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
            music_remove_action.setCompoundDrawables(newDrawable, null, null, null);
            music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_FF0000));
        } else {
            resetRemoveButton();
        }
    }

    /**
     * Gives the remove action its disabled look; the null check covers calls made after the
     * bindings are cleared.
     */
    private void resetRemoveButton() {
        if (music_remove_action == null) return;
        music_remove_action.setClickable(false);
        Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.album_music_collect_cancel_remove_act_icon);
        if (newDrawable != null) {
            newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
            music_remove_action.setCompoundDrawables(newDrawable, null, null, null);
        }
        music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_B4BCCC));
    }

    /**
     * Besides resetting to offset 0 in replace mode, it asks the host to pause playback before
     * reloading.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        playStartTime = System.currentTimeMillis();
        isRefreshing = true;
        page = 0;
        if (getActivity() instanceof MusicInterface) {
            ((MusicInterface) getActivity()).pauseMusic(true);
        }
        loadData();
    }

    public void loadData() {
        // The response comes back through showData or showFail.
        presenter.loadCollectMusic(page);
    }

    /**
     * In replace mode an empty result becomes one EmptyBean row with the header hidden and
     * load-more off; otherwise the rows are shown with the header and load-more on. In append mode
     * an empty result marks the footer as having no more data. The header total always comes from
     * the server's total.
     */
    @Override
    public void showData(List<MusicItemBean> list, int total) {
        MusicCollectFragment.this.music_all_count_tv.setText("共" + total + "首");
        if (isRefreshing) {
            // When detached, the view updates are skipped, but the mode and offset below are still
            // updated.
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh(true);
                if (list == null || list.size() == 0) {
                    items.clear();
                    items.add(new EmptyBean());
                    adapter.notifyDataSetChanged();
                    music_info_container.setVisibility(View.GONE);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                    music_info_container.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }

        } else {
            if (list == null || list.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            }

        }
        // Every response leaves append mode on and the offset at the row count, e.g. 20 after a
        // refresh returning 20 rows, then 35 after a load-more returning 15.
        isRefreshing = false;
        page = items.size();

    }

    @Override
    public void showFail() {
        if (isRefreshing) {
            if (mSmartRefreshLayout != null)
                mSmartRefreshLayout.finishRefresh(true);
            items.clear();
            items.add(new NetErrorBean());
            adapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null)
                mSmartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected String getPageName() {
        // Matches the page value sent in the analytics event from onItemClick.
        return "myCollectMusicPage";
    }

    @Override
    public void onCheckChanged(MusicItemBean bean, int position, boolean isCheck) {
    }

    @Override
    public void onItemClick(MusicItemBean bean) {
        // Returns without acting when Util.isFastDoubleClick() reports a repeated tap.
        if (Util.isFastDoubleClick()) {
            return;
        }

        // The remove entry is visible only outside edit mode, so this branch is play mode and the
        // else branch toggles checks.
        if (music_collect_remove.getVisibility() == View.VISIBLE) {
            //插入埋点
            HashMap<String, Object> map = new HashMap<>(10);
            map.put("page", "myCollectMusicPage");
            map.put("type", "button");
            map.put("name", "useMusicButton");
            CollectHelper.onEvent("show", map, null);
            currentItem = bean;
            LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(bean);
            // Tapping the already selected row zeroes the start time; any other row starts timing
            // from now.
            if (bean.isSelect()) {
                playStartTime = 0;
            } else {
                playStartTime = System.currentTimeMillis();
            }
            List<?> list = adapter.getItems();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof MusicItemBean) {
                    MusicItemBean itemsBean = (MusicItemBean) list.get(i);
                    if (!itemsBean.isSelect()) {
                        itemsBean.setShowUnKnowMusic(true);
                    }
                }
            }
            List<?> list1 = adapter.getItems();
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i) instanceof MusicItemBean) {
                    MusicItemBean itemsBean = (MusicItemBean) list1.get(i);
                    // Only the tapped row stays selected and its playing flag flips, so a second
                    // tap on it shows it as paused; every other row loses both flags.
                    if (itemsBean.getMusicBean().getId() == bean.getMusicBean().getId()) {
                        itemsBean.setSelect(true);
                        itemsBean.setPlaying(!itemsBean.isPlaying());
                    } else {
                        itemsBean.setSelect(false);
                        itemsBean.setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The host performs the actual playback switch.
            this.musicInterface.switchMusicPlay(bean);

        } else {
            //编辑状态下切换勾选
            List<?> list = adapter.getItems();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof MusicItemBean) {
                    MusicItemBean itemsBean = (MusicItemBean) list.get(i);
                    if (itemsBean.getMusicBean().getId() == bean.getMusicBean().getId()) {
                        // The tapped row's check flag flips; the else branch sets each other row
                        // to its own value, so those rows stay as they were.
                        itemsBean.setCheck(!itemsBean.isCheck());
                    } else {
                        itemsBean.setCheck(itemsBean.isCheck());
                    }
                }
            }
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // Select-all and the remove action follow the new flags.
            updateCheckState();
        }
    }

    @Override
    public void onCollectClick(MusicItemBean bean, int pos) {
        ToastProgressDialog.show(context, "操作中...", true);
        // pos is passed through so cancelCollectSuccess can remove the same row.
        presenter.cancelCollect(bean, pos);
    }

    @Override
    public void cancelCollectSuccess(int pos) {
        // Removes by the position captured at tap time, then lowers the offset to the new row
        // count.
        items.remove(pos);
        page = items.size();
        adapter.notifyDataSetChanged();
        // Tells other pages about the change; onCollectEvent in this fragment ignores this name.
        LiveEventBus.get("music_collect").post(MusicCollectFragment.class.getSimpleName());
        musicInterface.pauseMusic();
        try {
            //减少头部的总数显示
            String numStr = music_all_count_tv.getText().toString().trim();
            String num = "";
            if (numStr != null && !"".equals(numStr)) {
                for (int j = 0; j < numStr.length(); j++) {
                    if (numStr.charAt(j) >= 48 && numStr.charAt(j) <= 57) {
                        num += numStr.charAt(j);
                    }
                }
            }
            int n = Integer.parseInt(num);
            music_all_count_tv.setText("共" + (n - 1) + "首");
            //删完当前显示页数据的判断
            if (items.size() == 0) {
                updateCheckState();
                music_info_container.setVisibility(View.GONE);
                onCancelRemoveClick();
                mSmartRefreshLayout.autoRefresh();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.music_collect_remove)
    public void onRemoveClick() {
        // The remove action starts disabled until a row is checked (see updateCheckState).
        music_remove_action.setClickable(false);
        music_all_count_iv.setVisibility(View.INVISIBLE);
        music_all_count_tv.setVisibility(View.INVISIBLE);
        music_collect_remove.setVisibility(View.INVISIBLE);
        music_collect_cancel_remove.setVisibility(View.VISIBLE);
        music_collect_remove_bottom_container.setVisibility(View.VISIBLE);
        setItemsShowCheck(true);
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                bean.setPlaying(false);
                bean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycleview.getLayoutParams();
        // A 60 dp bottom margin keeps the last rows above the bottom bar shown in edit mode;
        // onCancelRemoveClick sets it back to 0.
        params.bottomMargin = (int) CollectionUtils.dpToPx(60);
        recycleview.setLayoutParams(params);
        selectedIds.clear();
        // Other screens receive 1 on entering edit mode and 2 on leaving it.
        LiveEventBus.get("music_collect_edit").post(1);
    }

    private void setItemsShowCheck(boolean showCcheck) {
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                bean.setShowCheck(showCcheck);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the check flag of every MusicItemBean and redraws; select-all uses it, and so does
     * leaving edit mode to clear all checks.
     */
    private void setAllChecked(boolean isCheck) {
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                bean.setCheck(isCheck);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.music_collect_cancel_remove)
    public void onCancelRemoveClick() {
        music_all_count_iv.setVisibility(View.VISIBLE);
        music_all_count_tv.setVisibility(View.VISIBLE);
        music_collect_remove.setVisibility(View.VISIBLE);
        music_collect_cancel_remove.setVisibility(View.INVISIBLE);
        music_collect_remove_bottom_container.setVisibility(View.INVISIBLE);
        setItemsShowCheck(false);
        setAllChecked(false);
        check_all.setChecked(false);
        isAllChecked = false;
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycleview.getLayoutParams();
        params.bottomMargin = 0;
        recycleview.setLayoutParams(params);
        selectedIds.clear();
        resetRemoveButton();
        LiveEventBus.get("music_collect_edit").post(2);
    }

    @OnClick(R2.id.music_remove_action)
    public void onRemoveActionClick() {
        // Nothing is sent until the user confirms.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", "确认移除所选歌曲吗？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v, boolean isSelect) {
                List<String> deleteList = new ArrayList<>();
                List<?> list = adapter.getItems();
                Iterator<?> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    if (o instanceof MusicItemBean) {
                        MusicItemBean bean = (MusicItemBean) o;
                        // Ids of checked rows are sent as strings; a row without a MusicBean is
                        // left out.
                        if (bean != null && bean.isCheck() && bean.getMusicBean() != null) {
                            deleteList.add(bean.getMusicBean().getId() + "");
                        }
                    }
                }
                ToastProgressDialog.show(context, "操作中...", true);
                // The reply comes back as deleteMusicSuccess or deleteMusicFailed.
                presenter.deleteMusic(deleteList);
            }
        });
        dialog.showDialog();
    }

    @Override
    public void deleteMusicSuccess(int musicCount) {
        music_all_count_tv.setText("共" + musicCount + "首");
        List<?> list = adapter.getItems();
        Iterator<?> iterator = list.iterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                if (bean.isCheck()) {
                    iterator.remove();
                }
            }
        }
        page = items.size();
        // An emptied list leaves edit mode and refreshes from the server; otherwise edit mode
        // closes over the remaining rows.
        if (list.size() == 0) {
            updateCheckState();
            music_info_container.setVisibility(View.GONE);
            onCancelRemoveClick();
            mSmartRefreshLayout.autoRefresh();
        } else {
            updateCheckState();
            onCancelRemoveClick();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMusicFailed(String tip) {
        // Only shows the message; the checks and edit mode stay as they were.
        ToastUtil.show(tip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the presenter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the playing indicator of the last played row.
        if (currentItem != null && currentItem.isPlaying()) {
            currentItem.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
        // An open edit mode is closed, so the screen comes back in play mode.
        if (music_collect_remove.getVisibility() != View.VISIBLE) {
            onCancelRemoveClick();
            isAllChecked = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
