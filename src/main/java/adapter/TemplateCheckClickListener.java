/*
 * Handles taps on a row's check icon. It forwards the tap to the adapter's listener only while
 * check mode is on and a listener is set, and it logs every tap either way.
 */
package adapter;

import android.view.View;

import cn.garbevel.common.xlog.xLog;

public final class TemplateCheckClickListener implements android.view.View.OnClickListener {
    public final TemplateClassifyAdapter.TemplateClassifyViewHolder holder;

    @Override
    public final void onClick(View v) {
        if (holder.adapter.checkMode && holder.adapter.listener != null) {
            holder.adapter.listener.onCheckClick();
        }

        xLog.i("j", "点击 check 按钮");
    }

    public TemplateCheckClickListener(TemplateClassifyAdapter.TemplateClassifyViewHolder holder) {
        this.holder = holder;
    }
}
