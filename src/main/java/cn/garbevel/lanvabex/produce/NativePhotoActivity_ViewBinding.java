/*
 * Fills NativePhotoActivity's five view fields from an inflated source view and makes the folder
 * row's click call photoFolderClick. unbind nulls those fields and removes the click listener. It
 * must be called at most once after construction, because a second call throws.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NativePhotoActivity_ViewBinding implements Unbinder {
	private NativePhotoActivity target;

	/**
	 * Holds the folder row so that unbind can remove its click listener.
	 */
	private View view2131297435;

	@UiThread
	public NativePhotoActivity_ViewBinding(final NativePhotoActivity target, View source) {
		this.target = target;

		View view;
		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
		target.tvCurrentFolder = Utils.findRequiredViewAsType(source, R.id.tv_current_folder, "field 'tvCurrentFolder'", TextView.class);
		target.ivFolderArrow = Utils.findRequiredViewAsType(source, R.id.iv_folder_arrow, "field 'ivFolderArrow'", ImageView.class);
		// The folder row is both a bound field and the click target, so it is looked up once and
		// then cast to LinearLayout.
		view = Utils.findRequiredView(source, R.id.ll_folder_root, "field 'llFolderRoot' and method 'photoFolderClick'");
		target.llFolderRoot = Utils.castView(view, R.id.ll_folder_root, "field 'llFolderRoot'", LinearLayout.class);
		view2131297435 = view;
		// DebouncingOnClickListener ignores a click that comes right after an earlier one, so the
		// popup is not toggled twice by a double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.photoFolderClick();
			}
		});
		target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NativePhotoActivity target = this.target;
		// Clearing target first makes a second unbind fail here instead of touching views that
		// were already cleared.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.navigationBar = null;
		target.tvCurrentFolder = null;
		target.ivFolderArrow = null;
		target.llFolderRoot = null;
		target.recycleview = null;

		// Removing the listener drops the lambda's reference to the activity.
		view2131297435.setOnClickListener(null);
		view2131297435 = null;
	}
}
