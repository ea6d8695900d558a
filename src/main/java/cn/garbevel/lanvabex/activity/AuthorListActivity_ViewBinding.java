/*
 * Binds the author list screen's title bar, refresh container and list into the activity's fields
 * by view id. Each lookup is required: a missing view or a view of the wrong class throws, with
 * the quoted field name in the message. unbind later drops these references so the views can be
 * released.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorListActivity_ViewBinding implements Unbinder {
	private AuthorListActivity target;

	@UiThread
	public AuthorListActivity_ViewBinding(AuthorListActivity target, View source) {
		this.target = target;

		target.mNbTitleBar = Utils.findRequiredViewAsType(source, R.id.nb_title_bar, "field 'mNbTitleBar'", NavigationBar.class);
		target.mSmlRefreshContainer = Utils.findRequiredViewAsType(source, R.id.sml_refresh_container, "field 'mSmlRefreshContainer'", SmartRefreshLayout.class);
		target.mRlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		AuthorListActivity target = this.target;
		// A null target means unbind already ran once, so a repeated call is rejected with an
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNbTitleBar = null;
		target.mSmlRefreshContainer = null;
		target.mRlvList = null;
	}
}
