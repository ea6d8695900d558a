/*
 * Lets the user reorder topics by dragging them in a three-column grid and save the new order.
 * initView reads the topic list and a follow id from the intent, and initDate, which must run
 * after it, builds the adapter on that list. Saving sends the ids to the presenter, and
 * onSortSaved returns the reordered list; tapping an item returns only its name.
 */
package cn.garbevel.lanvabex.discover;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import analytics.Analytics;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.discover.adapter.TopicsSortAdapter;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.garbevel.lanvabex.discover.contract.TopicsSortView;
import cn.garbevel.lanvabex.discover.presenter.TopicsSortPresenter;
import cn.garbevel.lanvabex.discover.touch.ItemTouchCallback;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class TopicsSortActivity extends BaseActivity implements TopicsSortView, TopicsSortAdapter.ItemClickListener {

    RecyclerView recycleview;

    private TopicsSortAdapter adapter;
    private TopicsSortPresenter presenter;
    private ArrayList<TopicsInfoBean.DataBean.ListBean> sortList;
    private int followId;//关注

    @Override
    protected int getContentLayout() {
        return R.layout.activity_topic_sort;
    }

    @Override
    protected String getPageName() {
        return "topicSortPage";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        adapter = new TopicsSortAdapter(this, sortList, this);

        MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(this,3);

        recycleview.setLayoutManager(linearLayoutManager);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));

        mItemTouchHelper.attachToRecyclerView(recycleview);//要拖拽必须加这个

        recycleview.addItemDecoration(new SpaceItemDecoration2(Util.dpToPx(this, 20.0F)));

        //显示内容
        recycleview.setAdapter(adapter);
        presenter = new TopicsSortPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sortList = getIntent().getParcelableArrayListExtra("sortInfo");
        followId = getIntent().getIntExtra("followId", 0);
    }

    public void onClick() {
        backActivity();

    }

    public void onComplete() {

        TopicsSortPresenter topicsSortPresenter = this.presenter;
        List<Integer> list = new ArrayList<>();
        // The follow id goes first, then the item ids in their current display order: follow id 7
        // with items 3 and 5 gives [7, 3, 5].
        list.add(followId);
        for (int i = 0; i < adapter.getItems().size(); i++) {
            list.add(adapter.getItems().get(i).getId());
        }
        topicsSortPresenter.saveSort(list);

        ToastProgressDialog.show(this, "正在提交更改", true);
    }

    @Override
    public void onSortSaved() {
        // Dismisses the dialog opened in onComplete before returning the result.
        ToastProgressDialog.dismiss();
        Intent intent = new Intent();
        // The adapter's current items go back to the caller as the new sort list, together with
        // the tab name stored under home_current_tab.
        intent.putParcelableArrayListExtra("sortInfo", adapter.getItems());
        intent.putExtra("itemInfo", Analytics.getString("home_current_tab"));
        // Both exits use result code 3; only this one carries sortInfo, so a caller can tell a
        // saved order from a picked item.
        setResult(3, intent);
        finish();
    }

    @Override
    public void onItemSelected(TopicsInfoBean.DataBean.ListBean item) {
        Intent intent = new Intent();
        // Only the item's name is returned, and no save request is made.
        intent.putExtra("itemInfo", item.getName());
        setResult(3, intent);
        finish();
    }
}
