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

import app.abtest.CollectManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the missing fragment base of the creation and profile pages (the twin of
 * BaseTrackFragment). Its subclasses come from several versions and name their set-up steps
 * differently; each step they may override runs once when the view is first made, in this order:
 * initPresenter, initViewModel, initView, initViews, setupViews, then initData and loadData (on the
 * first resume instead for a lazy page). The page is reported
 * to CollectManager while it is resumed and not hidden, and onVisible runs each time it shows.
 */
public abstract class BaseFragment2 extends Fragment {
    public Context context;
    public Context mContext;
    protected Unbinder unbinder;
    protected ViewGroup rootView;
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected boolean visible;
    protected boolean hidden;
    private boolean dataLoaded;

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initPresenter(Bundle savedInstanceState) {
    }

    protected void initViewModel(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected String getPageName() {
        return "";
    }

    /** True to run initData when the page is first shown rather than when its view is made. */
    public boolean isLazyLoad() {
        return false;
    }

    public boolean isAutoLoad() {
        return false;
    }

    /** Fills the page's placeholders before initData. */
    protected void initDataPlaceholder() {
    }

    /** Each time the page shows: resumed and not hidden. */
    protected void onVisible() {
    }

    private void startData(Bundle savedInstanceState) {
        dataLoaded = true;
        initDataPlaceholder();
        initData();
        initData(savedInstanceState);
        loadData(savedInstanceState);
    }

    /** The first load of the page's data, after initData. */
    protected void loadData(Bundle savedInstanceState) {
    }

    protected Map<String, String> getPageStartParams() {
        return new HashMap<>();
    }

    protected Map<String, String> getPageEndParams() {
        return new HashMap<>();
    }

    public final TrackLoginInfo createTrackLoginInfo(int tag) {
        return new TrackLoginInfo("track_login_event_" + getClass().getName() + hashCode(), tag);
    }

    public final TrackLoginInfo createTrackInfo(int tag) {
        return createTrackLoginInfo(tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            viewsPending = true;
        }
        return rootView;
    }

    private boolean viewsPending;

    /** The init steps run once the view is the fragment's, so Kotlin pages can reach it through getView(). */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewsPending) {
            return;
        }
        viewsPending = false;
        initPresenter(savedInstanceState);
        initViewModel(savedInstanceState);
        initView();
        initView(savedInstanceState);
        initViews();
        initViews(savedInstanceState);
        setupViews();
        if (!isLazyLoad() && !isAutoLoad()) {
            startData(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            startData(null);
        }
        visible = true;
        if (!hidden) {
            CollectManager.enterFragment(getPageName(), getPageStartParams());
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible && !hidden) {
            CollectManager.leaveFragment(getPageName(), getPageEndParams());
        }
        visible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden && visible) {
            CollectManager.leaveFragment(getPageName(), getPageEndParams());
        }
        if (!hidden && visible) {
            CollectManager.enterFragment(getPageName(), getPageStartParams());
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
