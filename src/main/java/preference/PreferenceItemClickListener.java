/*
 * Handles clicks for one preference row. The constructor captures the adapter, item and position
 * at bind time, and onClick forwards all three to the static PreferenceAdapter.notifyItemClick.
 * The position therefore stays fixed even if rows later move.
 */
package preference;

import android.view.View;

import cn.garbevel.lanvabex.preference.bean.PreferenceBean;

/**
 * 偏好设置点击事件
 *
 */
public final class PreferenceItemClickListener implements View.OnClickListener {

    public final PreferenceAdapter owner;

    public final cn.garbevel.lanvabex.preference.bean.PreferenceBean.PreferenceItemBean item;
    public final int position;

    public PreferenceItemClickListener(PreferenceAdapter owner,
                                PreferenceBean.PreferenceItemBean item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PreferenceAdapter.notifyItemClick(owner, item, position);
    }
}
