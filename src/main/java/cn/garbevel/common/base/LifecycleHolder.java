package cn.garbevel.common.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

/**
 * Holds a context together with its lifecycle.
 */
public class LifecycleHolder {
	protected Lifecycle lifecycle;
	public Context context;

	/**
	 * Neither argument is checked; both are stored as given.
	 */
	public LifecycleHolder(Context context, Lifecycle lifecycle){
		this.context = context;
		this.lifecycle = lifecycle;
	}
}
