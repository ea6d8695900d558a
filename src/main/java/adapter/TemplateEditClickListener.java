/*
 * Forwards a tap on a row's edit hint to the adapter's onEditClick with the template captured when
 * the row was bound. When no listener is set, the tap is ignored.
 */
package adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

public final class TemplateEditClickListener implements android.view.View.OnClickListener {
    public final TemplateClassifyAdapter.TemplateClassifyViewHolder holder;
    public final TemplateAllBean.Tpl tpl;

    @Override
    public final void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onEditClick(tpl);
        }
    }

    public TemplateEditClickListener(TemplateClassifyAdapter.TemplateClassifyViewHolder holder, TemplateAllBean.Tpl tpl) {
        this.holder = holder;
        this.tpl = tpl;
    }
}
