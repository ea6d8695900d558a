/*
 * Binds a day entry's date title and nested album list into NiceViewHolder.ViewHolder. Both views
 * are required and type-checked when the binding is built. unbind releases them and rejects a
 * repeated call.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class NiceViewHolder$ViewHolder_ViewBinding implements Unbinder {
	private NiceViewHolder.ViewHolder target;

	@UiThread
	public NiceViewHolder$ViewHolder_ViewBinding(NiceViewHolder.ViewHolder target, View source) {
		this.target = target;

		target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
		target.recycleview = Utils.findRequiredViewAsType(source, R.id.rv_home_nice_list, "field 'recycleview'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		NiceViewHolder.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the stored target first turns a double unbind into an IllegalStateException.
		this.target = null;

		target.tvDateTitle = null;
		target.recycleview = null;
	}
}
