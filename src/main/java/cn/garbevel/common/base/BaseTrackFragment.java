/*
 * Base for fragments whose enter and leave page events both carry subclass-supplied parameters,
 * and whose login event key is exposed through getTrackLoginKey so callers can build matching
 * TrackLoginInfo objects. Views are inflated and bound only on the first onCreateView, and later
 * calls return the kept rootView with the bindings from that first call. initData runs once, on
 * the first tracked onResume, rather than when the view is created. CollectManager events are sent
 * only while the fragment is resumed (visible) and not hidden, with hidden kept by
 * onHiddenChanged.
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
import cn.garbevel.lanvabex.discover.fragments.NiceRankingsFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.abtest.CollectManager;
import config.AppSettings;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseTrackFragment extends Fragment {
	public Context context;
	protected Unbinder unbinder;

	protected ViewGroup rootView;
	protected CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * True between a tracked onResume and onPause; it gates both page events and the recording of
	 * hidden.
	 */
	protected boolean visible;

	@LayoutRes
	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected abstract void initData();

	protected String getPageName() {
		return "";
	}

	/**
	 * Pairs this instance's bus key with the caller's tag, so an event posted with it reaches this
	 * fragment's own login observer.
	 */
	public final TrackLoginInfo createTrackLoginInfo(int tag) {
		return new TrackLoginInfo(getTrackLoginKey(), tag);
	}
	protected boolean hidden = false;

	/**
	 * Sends a leave event only when an enter event would have been sent for this visible period,
	 * then clears visible.
	 */
	protected void trackPageEnd() {
		if(visible && !hidden){
			CollectManager.leaveFragment(getPageName(), getPageEndParams());
		}
		visible = false;
	}

	protected void trackPageStart() {
		visible = true;
		if(!hidden){
			CollectManager.enterFragment(getPageName(), getPageStartParams());
		}
	}

	/**
	 * Enter parameters default to an empty map with initial capacity 20; subclasses override this
	 * to describe the page.
	 */
	protected Map<String, String> getPageStartParams() {
		return new HashMap<>(20);
	}

	/**
	 * Leave parameters default to an empty map and are used by both trackPageEnd and a hide in
	 * onHiddenChanged.
	 */
	protected Map<String, String> getPageEndParams() {
		return new HashMap<>();
	}

	/**
	 * Called with null from onCreateView as an opt-in check; returning true subscribes to login
	 * events, so overrides must handle a null info.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// NiceRankingsFragment instances keep the activity's existing status bar.
		if (getActivity() != null && !(this instanceof NiceRankingsFragment)) {
			SystemBarUtils.setStatusBarDefault(getActivity());
		}
		xLog.v(getClass().getSimpleName(), "onCreate");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		xLog.v(getClass().getSimpleName(), "onCreateView");
		// Only the first call inflates, binds and runs initViews; a recreated view reuses rootView
		// without binding again.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
			unbinder = ButterKnife.bind(this, rootView);
			initViews();

			if (onTrackLogin(null)) {
				// Uses the same key that createTrackLoginInfo embeds, so login info built there is
				// delivered to this observer.
				LiveEventBus.get(getTrackLoginKey(), TrackLoginInfo.class).observe(this,
						new MultiFragmentObserver(this, 0)
				);
			}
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
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A hide or show arriving while paused is not recorded, so the next trackPageStart uses
		// the last recorded hidden value.
		if (visible) {
			this.hidden = hidden;
			if (hidden) {
				CollectManager.leaveFragment(getPageName(), getPageEndParams());
			} else {
				CollectManager.enterFragment(getPageName(), getPageStartParams());
			}
		}
	}

	@Override
	public final void onLowMemory() {
		xLog.v(getClass().getSimpleName(), "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		// While AppSettings.visible is false, pause skips logging and all page-end tracking.
		if (!AppSettings.visible) {
			super.onPause();
			return;
		}
		xLog.v(getClass().getSimpleName(), "onPause");

		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		trackPageEnd();
	}

	/**
	 * Protected, so subclasses can read or clear it; clearing it makes the next tracked onResume
	 * call initData again.
	 */
	protected boolean initialized;

	public String getTrackLoginKey() {
		// For example "track_login_event_" + "a.b.Foo" + "12345"; including hashCode gives two
		// instances of one class separate keys.
		return "track_login_event_" + (getClass().getName()) + hashCode();
	}

	@Override
	public void onResume() {
		if (!AppSettings.visible) {
			super.onResume();
			return;
		}

		xLog.v(getClass().getSimpleName(), "onResume");
		super.onResume();
		// Runs after super.onResume and only on a tracked resume, so initData is deferred while
		// AppSettings.visible is false.
		if (!initialized) {
			initData();
			initialized = true;
		}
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
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		xLog.v(getClass().getSimpleName(), "onViewCreated");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
