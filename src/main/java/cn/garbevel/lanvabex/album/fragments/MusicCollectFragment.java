/*
 * Shows the user's collected music as a paged list inside a pull-to-refresh layout, where the user
 * can play one item or check several and remove them. A MusicPresenter loads pages by offset and
 * answers through onListChanged, onReset, onSelect, onDelete and onError. The fields items, offset
 * and refreshing carry state between a load request and its reply, and refreshing decides whether
 * a page replaces the list or extends it. onRemoveClick and onCancelRemoveClick switch between
 * normal mode and edit mode, and other methods read the visibility of music_collect_remove to tell
 * which mode is on. LiveEventBus keys link the list to other screens in both directions.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import album2.EmptyMusicCollectViewBinder;
import app.abtest.CollectManager;
import album.RemoveTipDialog;
import util.DensityUtil;
import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.NetErrorViewBinder;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.widget.WidgetNamespace;
import cn.garbevel.lanvabex.album.CallbackDispatcher;
import cn.garbevel.lanvabex.album.EventDispatcher;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.MusicCollectViewBinder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import editor.view.ListActionListener;
import editor.view.MusicSelectListener;

import album.presenter.MusicPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的收藏音乐列表
 */
public class MusicCollectFragment extends BaseTrackFragment implements ListActionListener, MusicCollectViewBinder.MusicCollectCallback, NetErrorViewBinder.NetErrorRefreshListener {
    /**
     * Static, so it is shared by every instance. refreshList sets it to the current time, and
     * onMusicItemClick sets it to the current time when an unselected item is clicked and to 0
     * when an already selected one is clicked.
     */
    public static long playStartTime;
    private MultiTypeAdapter adapter;
    /**
     * Backing list for the adapter: music rows, or a single WidgetNamespace entry after a failed
     * refresh, or a single EmptyBean when the collection is empty.
     */
    private Items items = new Items();
    /**
     * The hosting activity, cast in onAttach; a non-null activity that does not implement
     * MusicSelectListener makes the cast throw ClassCastException. initViews reads the search key
     * from it, so onAttach must run first.
     */
    private MusicSelectListener host;
    private MusicPresenter presenter;
    /**
     * Position of the next page passed to loadMusics. onListChanged resets it to items.size(), and
     * each removed row lowers it by one so the next page starts where the server's shortened list
     * continues.
     */
    private int offset = 0;
    /**
     * Music ids gathered when a batch removal is confirmed; it is cleared on entering and on
     * leaving edit mode.
     */
    private ArrayList removeIds = new ArrayList();
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Item last clicked in normal mode; onPause clears its playing flag.
     */
    private MusicItemBean currentMusic;
    @BindView(R.id.music_all_count_tv)
    TextView music_all_count_tv;
    @BindView(R.id.music_all_count_iv)
    ImageView music_all_count_iv;
    @BindView(R.id.music_info_container)
    ConstraintLayout music_info_container;
    @BindView(R.id.music_collect_remove)
    TextView music_collect_remove;
    @BindView(R.id.music_collect_cancel_remove)
    TextView music_collect_cancel_remove;
    @BindView(R.id.music_collect_remove_bottom_container)
    ConstraintLayout music_collect_remove_bottom_container;
    /**
     * True while a load started from offset 0 is pending. Results then replace the list and
     * finishRefresh runs; otherwise results are appended and the footer is finished.
     */
    protected boolean refreshing = false;
    @BindView(R.id.music_remove_action)
    TextView music_remove_action;
    @BindView(R.id.check_all)
    CheckBox check_all;//全选
    @BindView(R.id.check_all_tv)
    TextView check_all_tv;//全选
    /**
     * Mirrors the check-all box; the box's click listener toggles it and updateRemoveButton
     * recomputes it from the item check flags.
     */
    boolean allSelected = false;


    public MusicCollectFragment() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_music_collect_layout;
    }

    @Override
    protected final String getPageName() {
        return "myCollectMusicPage";
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (MusicSelectListener) getActivity();
    }

    @Override
    protected final void initData() {
        // The presenter gets this fragment as its callback target and must exist before any load
        // call below.
        presenter = new MusicPresenter(this.context, this);
        // autoRefresh shows the header and fires the refresh listener that initViews installed,
        // which starts the first load.
        mSmartRefreshLayout.autoRefresh();
        // Only the value "MusicNetFragment" triggers a reload. onDelete posts
        // "MusicCollectFragment" to this same key, and reloadOnEvent ignores that value, so the
        // fragment does not reload from its own post.
        LiveEventBus.get("music_collect", String.class).observe(this, s -> reloadOnEvent(this, s));
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, variableBean -> onMusicItemClick(variableBean));
        //清除播放状态
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, musicItem -> clearPlayState(this));

        // Toggles between checking and unchecking every music row. The box state is set explicitly
        // from allSelected rather than read back from the click, and then updateRemoveButton
        // recounts the checks to enable or disable the remove action.
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CheckBox checkBox = (CheckBox) v;
                    if (!allSelected) {
                        checkBox.setChecked(true);
                        allSelected = true;
                        setAllItemsChecked(true);
                    } else {
                        checkBox.setChecked(false);
                        allSelected = false;
                        setAllItemsChecked(false);
                    }
                    updateRemoveButton();
                } catch (Exception e) {

                }
            }
        });
        check_all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Does nothing while the fragment is not visible. Otherwise it resets the select and playing
     * flags on every music row.
     */
    public static void clearPlayState(MusicCollectFragment self) {//取消所有音乐的选中和播放状态
        if (!self.isVisible())
            return;
        List list = self.adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) list.get(i);
                bean.setSelect(false);
                bean.setPlaying(false);
            }
        }
        self.adapter.notifyDataSetChanged();
    }

    /**
     * Clears refreshing so the reply is appended to the list, and continues from the current
     * offset.
     */
    public static void reloadPage(MusicCollectFragment self) {//从当前偏移继续加载
        self.refreshing = false;
        self.presenter.loadMusics(self.offset);
    }

    /** AlbumFragmentObserver 1. */
    public static void handleEvent(MusicCollectFragment self) {
        refreshList(self);
    }

    /**
     * Restarts from offset 0 with refreshing set, so onListChanged replaces the whole list. It
     * records the start time and calls the host's onShow only when the activity implements
     * MusicSelectListener.
     */
    public static void refreshList(MusicCollectFragment self) {//从头刷新列表
        playStartTime = System.currentTimeMillis();
        self.refreshing = true;
        self.offset = 0;
        if (self.getActivity() instanceof MusicSelectListener) {
            ((MusicSelectListener) self.getActivity()).onShow();
        }
        self.presenter.loadMusics(self.offset);
    }

    /**
     * who must be non-null because equals is called on it. The reload starts from offset 0 without
     * touching playStartTime or the host.
     */
    public static void reloadOnEvent(MusicCollectFragment self, String who) {
        if (who.equals("MusicNetFragment")) {//音乐库页面的收藏变化时刷新
            self.refreshing = true;
            self.offset = 0;
            self.presenter.loadMusics(self.offset);
        }
    }

  @Override
    protected final void initViews() {
        final MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        // Each item class gets its own binder: music rows, the network error row, whose refresh
        // action reaches this fragment as a NetErrorRefreshListener, and the empty placeholder.
        adapter = new MultiTypeAdapter(items);
        adapter.register(MusicItemBean.class, new MusicCollectViewBinder(context, host.getSearchKey(), this));
        adapter.register(WidgetNamespace.class, new NetErrorViewBinder(this));
        adapter.register(EmptyBean.class, new EmptyMusicCollectViewBinder());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(adapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new CallbackDispatcher(2, this));
        mSmartRefreshLayout.setOnRefreshListener(new EventDispatcher(1, this));

        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));
    }

    @Override
    public final void onReset() {//加载失败
       // After a failed refresh, the list is replaced by a single error entry. After a failed
       // load-more, only the footer is finished and the rows already loaded stay.
       if (refreshing) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh(true);
            }
            items.clear();
            items.add(new WidgetNamespace());
            adapter.notifyDataSetChanged();
        } else {
           if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public final void onSelect(int count) {//批量移除成功，更新总音乐个数
        // count is the new total supplied by the caller. Each checked row is removed and offset is
        // lowered by one. For example, with 20 rows loaded and 3 removed, offset becomes 17.
        music_all_count_tv.setText("共" + count + "首");
        List<?> list = adapter.getItems();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (next instanceof MusicItemBean) {
                MusicItemBean musicItemBean = (MusicItemBean) next;
                if (musicItemBean.isCheck()) {
                    iterator.remove();
                    offset--;
                }
            }
        }
        // updateRemoveButton runs before onCancelRemoveClick. On an empty list, 0 checked equals
        // size 0, so the check-all box is first set, and onCancelRemoveClick then clears it. An
        // emptied list triggers a refresh from the server instead of showing nothing.
        if (list.size() == 0) {
            updateRemoveButton();
            music_info_container.setVisibility(View.GONE);
            onCancelRemoveClick();
            mSmartRefreshLayout.autoRefresh();
        } else {
            updateRemoveButton();
            onCancelRemoveClick();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDelete(int position) {//移除当前选中项目
        // position must be a valid index into items. The removal lowers offset by one, like the
        // batch path in onSelect.
        items.remove(position);
        offset--;
        adapter.notifyDataSetChanged();
        // Tells other listeners on "music_collect" that the collection changed; this fragment's
        // own observer ignores this value.
        LiveEventBus.get("music_collect").post("MusicCollectFragment");
        host.onHide();

        try {
            // The total is parsed back from the label by keeping only its digits. For example,
            // "共12首" gives "12", which becomes 11 and is written as "共11首". An empty label makes
            // parseInt throw, so the count and the empty-list refresh are both skipped and the
            // exception is only printed.
            String s = music_all_count_tv.getText().toString().trim();
            StringBuilder stringBuilder = new StringBuilder();
            if (null == s || "".equals(s)) {
            } else {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c >= '0' && c <= '9') {
                        stringBuilder.append(s.charAt(i));
                    }
                }
            }
            int i = Integer.parseInt(stringBuilder.toString());
            i--;
            music_all_count_tv.setText("共" + i + "首");
            if (items.size() == 0) {
                updateRemoveButton();
                music_info_container.setVisibility(View.GONE);
                onCancelRemoveClick();
                mSmartRefreshLayout.autoRefresh();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onRemoveClick() {//显示编辑状态布局删除按钮
        music_remove_action.setClickable(false);
        music_all_count_iv.setVisibility(View.INVISIBLE);
        music_all_count_tv.setVisibility(View.INVISIBLE);
        music_collect_remove.setVisibility(View.INVISIBLE);
        music_collect_cancel_remove.setVisibility(View.VISIBLE);
        music_collect_remove_bottom_container.setVisibility(View.VISIBLE);
        setAllItemsShowCheck(true);
        // Entering edit mode stops any playing or selected row, so no row shows as playing while
        // rows are being checked.
        List list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) list.get(i);
                bean.setPlaying(false);
                bean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();

        // Refresh and load-more are disabled so the rows cannot change while the user is checking
        // them. onCancelRemoveClick turns both back on.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        //为底部删除栏留出列表间距
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleview.getLayoutParams();
        layoutParams.bottomMargin = (int) DensityUtil.dpToPx(60.0F);
        recycleview.setLayoutParams(layoutParams);
     removeIds.clear();
        // The value 1 announces entering edit mode on "music_collect_edit"; onCancelRemoveClick
        // posts 2 when leaving it.
        LiveEventBus.get("music_collect_edit").post(1);
    }

    @OnClick
    public void onCancelRemoveClick() {//取消删除按钮
        // Undoes onRemoveClick: it also clears every check flag and the check-all state and greys
        // out the remove action. onSelect, onDelete and onPause call it as well as the cancel
        // view.
        music_all_count_iv.setVisibility(View.VISIBLE);
        music_all_count_tv.setVisibility(View.VISIBLE);
        music_collect_remove.setVisibility(View.VISIBLE);
        music_collect_cancel_remove.setVisibility(View.INVISIBLE);
        music_collect_remove_bottom_container.setVisibility(View.INVISIBLE);
        setAllItemsShowCheck(false);
        setAllItemsChecked(false);
        check_all.setChecked(false);
        allSelected = false;

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        //退出编辑状态，列表底部间距回缩
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleview.getLayoutParams();
        layoutParams.bottomMargin = 0;
        recycleview.setLayoutParams(layoutParams);

        removeIds.clear();
        disableRemoveAction();
        LiveEventBus.get("music_collect_edit").post(2);//退出编辑状态
    }

    @Override
    public final void onListChanged(int total, ArrayList list) {//音乐列表,正常显示列表效果
        // total always updates the label. During a refresh, a detached fragment only resets
        // refreshing and offset, with no change to the rows.
        music_all_count_tv.setText("共" + total + "首");
        if (refreshing) {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh(true);
                // An empty first page shows the EmptyBean placeholder, hides the header and
                // disables load-more.
                if (list.size() == 0) {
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
            // An empty further page marks the footer as having no more data, and the existing rows
            // stay.
            if (list.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        refreshing = false;
        // offset follows the row count. After an empty refresh the list holds only the
        // placeholder, so offset becomes 1, but load-more is disabled then.
        offset = items.size();

    }

    final void updateRemoveButton() {
        // Returns early when detached, because the resources used below come from the activity.
        if(getActivity() == null){
            return;
        }
        List<?> list = adapter.getItems();
        int count = 0;
        boolean hasSelect = false;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof MusicItemBean) {
                if (((MusicItemBean) object).isCheck()) {
                    hasSelect = true;
                    count++;
                }
            }
        }
        // count only covers checked music rows but is compared with the size of the whole list. So
        // 5 of 5 checked rows set the box, and an empty list (0 == 0) also sets it.
        if(count == list.size()){
            check_all.setChecked(true);
            allSelected = true;
        }else{
            check_all.setChecked(false);
            allSelected = false;
        }


        if (hasSelect) {
            music_remove_action.setClickable(true);
            Drawable drawable2 = getActivity().getResources().getDrawable(R.drawable.album_music_collect_remove_act_icon);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set to its intrinsic size first.
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            music_remove_action.setCompoundDrawables(drawable2, null, null, null);
            music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_FF0000));
        } else {
            disableRemoveAction();
        }
    }

    private void disableRemoveAction() {
        // Returns when the view fields have been cleared by unbind, since onCancelRemoveClick can
        // reach this method.
        if(music_remove_action == null) {
            return;
        }
        music_remove_action.setClickable(false);
        Drawable drawable2 = getActivity().getResources().getDrawable(R.drawable.album_music_collect_cancel_remove_act_icon);
        if(drawable2!=null) {
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            music_remove_action.setCompoundDrawables(drawable2, null, null, null);
        }
        music_remove_action.setTextColor(getActivity().getResources().getColor(R.color.color_B4BCCC));
    }

    @Override
    public final void onError(String error) {
        ToastUtils2.showShortToast(error);
    }

    public final void deleteMusic(MusicItemBean music, int position) {
        // Shows a progress dialog before asking the presenter to cancel the collection for this
        // item at the given position; this method does not dismiss it.
        ToastProgressDialog.show(context, "操作中...", true);
        presenter.cancelCollect(music, position);
    }

    @Override
    public final void onRefresh() {//刷新按钮
        // The null check covers calls after the view bindings are cleared.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the playing flag of the last clicked item is cleared, and the list is redrawn.
        if (currentMusic != null && currentMusic.isPlaying()) {
            currentMusic.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
        // A hidden remove entry means edit mode is on, so pausing leaves edit mode.
        if(music_collect_remove.getVisibility() != View.VISIBLE){
            onCancelRemoveClick();
            allSelected = false;
        }
    }

    public final void onMusicItemClick(MusicItemBean bean) {//点击列表中的音乐
        // Util.isFastDoubleClick filters out rapid repeat clicks before either mode's handling.
        if (Util.isFastDoubleClick()) {
            return;
        }
        // Normal mode: the click plays or selects the item. In edit mode it toggles the item's
        // check instead.
        if (music_collect_remove.getVisibility() == View.VISIBLE) {
            HashMap pageParams = new HashMap(10);
            pageParams.put("page", "myCollectMusicPage");
            pageParams.put("type", "button");
            pageParams.put("name", "useMusicButton");
            CollectManager.trackEvent("show", pageParams);
            currentMusic = bean;
            LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(bean);
            if (bean.isSelect()) {
                playStartTime = 0;
            } else {
                playStartTime = System.currentTimeMillis();
            }
            List list = adapter.getItems();
            // Runs before the selection is moved below, so a row that is already selected is not
            // flagged. Every other music row gets setShowUnKnowMusic(true).
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof MusicItemBean) {
                    MusicItemBean bean2 = (MusicItemBean) list.get(i);
                    if(!bean2.isSelect()) {
                        bean2.setShowUnKnowMusic(true);
                    }
                }
            }
            List list2 = adapter.getItems();
            // Rows are matched by music id. The matching row becomes selected and its playing flag
            // flips, so a second click on the same row stops it; all other rows are reset.
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i) instanceof MusicItemBean) {
                    MusicItemBean bean2 = (MusicItemBean) list2.get(i);
                    if (bean2.getMusicBean().getId() == bean.getMusicBean().getId()) {
                        bean2.setSelect(true);
                        bean2.setPlaying(!bean2.isPlaying());
                    } else {
                        bean2.setSelect(false);
                        bean2.setPlaying(false);
                    }
                }
            }

            adapter.notifyDataSetChanged();
            host.onMusicSelected(bean);
        } else {
            // Edit mode: only the matching row's check flag flips, and the other rows keep their
            // value.
            List list2 = adapter.getItems();
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i) instanceof MusicItemBean) {
                    MusicItemBean bean2 = (MusicItemBean) list2.get(i);
                    if (bean2.getMusicBean().getId() == bean.getMusicBean().getId()) {
                        bean2.setCheck(!bean2.isCheck());
                    } else {
                        bean2.setCheck(bean2.isCheck());
                    }
                }
            }

            adapter.notifyDataSetChanged();

            adapter.notifyDataSetChanged();
            updateRemoveButton();
        }
    }

    @OnClick
    public void onRemoveActionClick() {//多选删除按钮
        RemoveTipDialog dialog = new RemoveTipDialog(getActivity());
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id list is rebuilt from the check flags each time the user confirms, then
                // passed to deleteMusics.
                removeIds.clear();
                List<?> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof MusicItemBean && ((MusicItemBean) list.get(i)).isCheck()) {
                        removeIds.add(((MusicItemBean) list.get(i)).getMusicBean().getId());
                    }
                }
                presenter.deleteMusics(removeIds);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran, so detach is skipped then.
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Sets the check flag on every music row and redraws; other entry types are skipped.
     */
    final void setAllItemsChecked(boolean ischecked){
        List list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                bean.setCheck(ischecked);
            }
        }
        adapter.notifyDataSetChanged();
    }
//状态为显示或者隐藏
    private void setAllItemsShowCheck(boolean show) {
        // Sets whether each music row shows its checkbox, which marks entering or leaving edit
        // mode.
        List list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if(o instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) o;
                bean.setShowCheck(show);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
