/*
 * Click handler for a guide item cover that keeps the bean and position passed at bind time and
 * hands them to the adapter's current listener, skipping the call when it is null.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import android.view.View;

import cn.garbevel.lanvabex.activity.bean.GuideListBean;

final class ItemClickListener implements View.OnClickListener {
    final GuideVideoAdapter adapter;
    final GuideListBean bean;
    final int position;

    ItemClickListener(GuideVideoAdapter adapter, GuideListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View v){
        if(adapter.listener != null){
            adapter.listener.onItemClick(bean, position);
        }
    }
}
