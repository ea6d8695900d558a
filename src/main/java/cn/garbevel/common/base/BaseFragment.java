/*
 * Base for fragments that inflate their layout once, bind views with ButterKnife, run initData a
 * single time and report page enter and leave events to CollectManager and Umeng. onCreateView
 * keeps the inflated rootView, so a fragment returning from the back stack gets the same views
 * back and only rebinds them. Page tracking rests on two flags: visible is set by tracked resume
 * and pause, and hidden by onHiddenChanged. An enter or leave event is sent only when the page is
 * resumed and not hidden. Subclasses opt into login callbacks by returning true from
 * onTrackLogin(null).
 */
package cn.garbevel.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.abtest.CollectManager;
import config.AppSettings;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {
	public Context context;
	protected Unbinder unbinder;
	
	protected ViewGroup rootView;
	/**
	 * Holds subscriptions made by subclasses; it is disposed in onDestroy, not onDestroyView, so
	 * subscriptions survive a view teardown.
	 */
	protected CompositeDisposable disposables = new CompositeDisposable();
	
	/**
	 * True between a tracked onResume and onPause; while it is false, hide and show changes are
	 * not recorded.
	 */
	protected boolean visible;
	
	@LayoutRes
	protected abstract int getLayoutId();
	
	protected void initViews() {
	}
	
	protected abstract void initData();
	
	protected String getPageName() {
		return "";
	}
	
	/**
	 * Checked in onCreate to decide whether the host activity gets the default status bar;
	 * MusicSelectBottomFragment instances return false and leave it unchanged.
	 */
	public boolean shouldSetStatusBar() {
		return !(this instanceof MusicSelectBottomFragment);
	}
	
	protected boolean hidden = false;
	
	/**
	 * hidden is only updated while visible, so a hide or show arriving while paused is not stored,
	 * and the next trackPageStart uses the last recorded value.
	 */
	protected void onVisibilityChanged(boolean hidden) {
		if (visible) {
			this.hidden = hidden;
			if (hidden) {
				// Leave events always carry an empty map, while enter events use getPageParams.
				CollectManager.leaveFragment(getPageName(), new HashMap<>());
			} else {
				CollectManager.enterFragment(getPageName(), getPageParams());
			}
		}
	}
	
	/**
	 * Sends a leave event under the same condition that made trackPageStart send an enter event,
	 * then clears visible so later hide changes are ignored.
	 */
	protected void trackPageEnd() {
		if(visible && !hidden){
			CollectManager.leaveFragment(getPageName(), new HashMap<>());
		}
		visible = false;
	}
	
	protected void trackPageStart() {
		visible = true;
		if(!hidden){
			CollectManager.enterFragment(getPageName(), getPageParams());
		}
	}
	
	protected Map<String, String> getPageParams() {
		// Default enter parameters are an empty map with initial capacity 20; subclasses override
		// this to add page fields.
		return new HashMap<>(20);
	}
	
	/**
	 * Also acts as a capability check: onCreateView calls it with null, and a true result
	 * subscribes this fragment to login events, so overrides must accept a null info.
	 */
	public boolean onTrackLogin(TrackLoginInfo info) {
		return false;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		xLog.v(getClass().getSimpleName(), "onActivityCreated");
	}
	
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() != null && shouldSetStatusBar()) {
			SystemBarUtils.setStatusBarDefault(getActivity());
		}
		xLog.v(getClass().getSimpleName(), "onCreate");
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		xLog.v(getClass().getSimpleName(), "onCreateView");
		// Inflation, initViews and the login subscription happen only on the first call per
		// instance; later calls reuse rootView and only rebind it, because onDestroyView unbinds.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
			unbinder = ButterKnife.bind(this, rootView);
			initViews();
			
			if (onTrackLogin(null)) {
				// The key joins a fixed prefix, the class name and hashCode, for example
				// "track_login_event_" + "a.b.Foo" + "12345", so each instance has its own
				// channel. The observer is bound to the fragment's lifecycle, not the view's.
				LiveEventBus.get("track_login_event_" + (getClass().getName()) + hashCode(), TrackLoginInfo.class).observe(this,
						new FragmentDispatchObserver(this, 0)
				);
			}
		} else {
			unbinder = ButterKnife.bind(this, rootView);
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		xLog.v(getClass().getSimpleName(), "onDestroy");
		super.onDestroy();
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
	
	@Override
	public void onDestroyView() {
		xLog.v(getClass().getSimpleName(), "onDestroyView");
		super.onDestroyView();
		// Only the view bindings are released; rootView stays referenced for the next
		// onCreateView.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		onVisibilityChanged(hidden);
	}
	
	@Override
	public final void onLowMemory() {
		xLog.v(getClass().getSimpleName(), "onLowMemory");
		super.onLowMemory();
	}
	
	@Override
	public void onPause() {
		// While AppSettings.visible is false, pause skips logging and both Umeng and
		// CollectManager page-end tracking.
		if (!AppSettings.visible) {
			super.onPause();
			return;
		}
		
		super.onPause();
		xLog.v(getClass().getSimpleName(), "onPause");
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		trackPageEnd();
	}
	
	private boolean initialized;
	
	@Override
	public void onResume() {
		if (!AppSettings.visible) {
			super.onResume();
			return;
		}
		
		xLog.v(getClass().getSimpleName(), "onResume");
		// onViewCreated normally sets the flag first; this check covers a resume that comes
		// without it, so initData still runs exactly once per instance.
		if(!initialized){
			initData();
			initialized = true;
		}
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		trackPageStart();
	}
	
	@Override
	public void onStart() {
		xLog.v(getClass().getSimpleName(), "onStart");
		super.onStart();
	}
	
	@Override
	public void onStop() {
		xLog.v(getClass().getSimpleName(), "onStop");
		super.onStop();
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(!initialized){
			initData();
			initialized = true;
		}
		xLog.v(getClass().getSimpleName(), "onViewCreated");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
