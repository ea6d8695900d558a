/*
 * Lets the user reorder topic tabs by dragging them in a three-column grid and then saves the
 * order. The topics and a follow id arrive as intent extras. The complete button sends the ids to
 * TopicsSortPresenter and shows a progress dialog; returnSortResult closes the dialog and returns
 * the sorted list. Tapping a topic instead returns just its name, without saving. Both exits use
 * result code 3, so only their extras differ.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.TopicsSortPresenter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.adapter.TopicsSortAdapter;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import java.util.ArrayList;

import contract.TopicsSortView;
import analytics.Analytics;
import touch.TopicsDragCallback;

//标签页排序
public class TopicsSortActivity extends BaseActivity implements TopicsSortView, TopicsSortAdapter.TopicSelectListener {
    private TopicsSortPresenter presenter;
    private TopicsSortAdapter adapter;
    private ArrayList<TopicsInfoBean.DataBean.ListBean> sortList;
    private int followId;
    @BindView(R2.id.recycleview)
    RecyclerView recycleview;

    @Override
    protected String getPageName() {
        return "topicSortPage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topics_sort_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        sortList = getIntent().getParcelableArrayListExtra("sortInfo");
        // Defaults to 0 when the extra is missing. It is always sent first in the saved order.
        followId = getIntent().getIntExtra("followId", 0);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        adapter = new TopicsSortAdapter(this, sortList, this);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        // ItemTouchHelper with TopicsDragCallback supplies the drag gestures that reorder the
        // adapter's items.
        new ItemTouchHelper(new TopicsDragCallback(adapter)).attachToRecyclerView(recycleview);
        recycleview.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(this, 20)));
        recycleview.setAdapter(adapter);
        presenter = new TopicsSortPresenter(this);
    }

    @OnClick(R2.id.iv_close)
    public void onClick() {
        finishWithBack();
    }

    @OnClick(R2.id.btn_complete)
    public void onComplete() {
        // The follow id is followed by each topic id in the adapter's current order, so three
        // topics give four entries: followId, then the three topic ids as they now stand.
        ArrayList<Integer> array = new ArrayList<>();
        array.add(followId);
        for (int i = 0; i < adapter.getItems().size(); i++) {
            array.add(adapter.getItems().get(i).getId());
        }
        presenter.saveTopicsSort(array);
        // The dialog stays up until returnSortResult dismisses it.
        ToastProgressDialog.show(TopicsSortActivity.this, "正在提交更改", true);
    }

    /**
     * Returns the reordered list under "sortInfo" and the current home tab, read from Analytics,
     * under "itemInfo".
     */
    public void returnSortResult() {
        ToastProgressDialog.dismissInstance();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("sortInfo", adapter.getItems());
        intent.putExtra("itemInfo", Analytics.get("home_current_tab"));
        setResult(3, intent);
        finish();
    }

    @Override
    public void onTopicSelected(TopicsInfoBean.DataBean.ListBean bean) {
        // Only "itemInfo" is set here; no order is saved or returned.
        Intent intent = new Intent();
        intent.putExtra("itemInfo", bean.getName());
        setResult(3, intent);
        finish();
    }
}
