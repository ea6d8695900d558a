/*
 * Forwards a tap on a row's select button to onItemClick with the position and template captured
 * at bind time. It does nothing when no listener is set. bindItem makes a new instance on every
 * bind, so these values follow view recycling.
 */
package adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

public final class TemplateItemClickListener implements android.view.View.OnClickListener {
    public final TemplateClassifyAdapter.TemplateClassifyViewHolder holder;
    public final int position;
    public final TemplateAllBean.Tpl tpl;

    @Override
    public final void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(position, tpl);
        }
    }

    public TemplateItemClickListener(TemplateClassifyAdapter.TemplateClassifyViewHolder holder, int position, TemplateAllBean.Tpl tpl) {
        this.holder = holder;
        this.position = position;
        this.tpl = tpl;
    }
}
