package cn.garbevel.common.ui.empty;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.empty.NoMoreDataBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Written from its callers (the class was missing; callers name it binder.*, footer.*,
 * loadmore.*): the last row of a list that has no more pages.
 */
public class NoMoreDataViewBinder extends ItemViewBinder<NoMoreDataBean, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("没有更多了");
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, NoMoreDataBean item) {
    }
}
