/*
 * Lets the user edit the text attached to each media item of a draft. Draft data arrives through
 * the shared DraftDataLiveData observer, which fills the adapter and the "n/100" count label. Text
 * edits are written into the media bean and stamp the draft's modify time. The draft is saved
 * through DraftPresenter on pause and republished to DraftDataLiveData when the view is destroyed.
 * Upload progress from SubtitleManager and network-status events update the adapter, while a
 * global layout listener on the activity's decor view detects the soft keyboard and scrolls the
 * focused item into view.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.adapter.ProduceMainMatterAdapter;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.ProductViewModel;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.DraftPresenter;
import cn.garbevel.lanvabex.produce.presenter.ProduceState;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import app.outline.log.util.ErrorLogUtil;

import java.util.HashMap;

public class ProductSubtitleFragment extends BaseFragment implements ProduceMainMatterAdapter.ItemActionListener, ProduceMainMatterAdapter.ItemFocusListener {
    /**
     * Created in initView. The network, upload and initData paths null-check it, because they may
     * run when it does not exist.
     */
    private ProduceMainMatterAdapter adapter;

    /**
     * Kept so the listener is removed from the same decor view's observer it was added to.
     */
    View decorView;
    /**
     * Holds the latest value from draftObserver and stays null until the first emission.
     * onTextEdited changes beans the fragment receives, and this object is what onPause saves and
     * onDestroyView republishes.
     */
    private FetchDraftData.DraftData draftData;
    /**
     * The host activity, cast in onAttach, which throws ClassCastException if the activity does
     * not implement ProductPresenterView. It is cleared in onDetach.
     */
    private ProduceState.ProductPresenterView callback;

    /**
     * The keyboard state from the last layout pass. Comparing with it makes the listener act only
     * when the keyboard goes from hidden to shown or back.
     */
    private boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    TextView mAddMaterialNumsTv;
    NavigationBar mNavigationBar;
    NestedScrollView mNestedScrollView;
    Button mSaveBtn;
    RecyclerView mSubTitleRecycleView;

    /**
     * The item that last gained focus, as reported through onFocusChanged. The layout listener
     * uses it when the keyboard appears or disappears.
     */
    private int selectedPosition;
    private View selectedView;

    /**
     * Read from the "album_id" argument in onAttach. Bundle.getLong returns 0 when the key is
     * absent.
     */
    private long albumId = 0;

    private DraftPresenter presenter;

    @Override
    protected int getLayoutId() {
        return 2131493007;
    }

    @Override
    protected String getPageName() {
        return "addSubtitlePage";
    }

    /**
     * Tracking runs inside try/catch, so a tracking failure is only logged and MaterialActivity
     * still opens. The transmit model records this page and "addSubtitle" as where the user came
     * from.
     */
    public void addMaterialClick() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "addSubtitlePage");
            hashMap.put("type", "button");
            hashMap.put("name", "addSubtitle");
            hashMap.put("from_page", "addSubtitlePage");
            hashMap.put("from_position", "addSubtitle");
            EventTracker.track("click", hashMap, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("subtitleAddMaterClick"), "AlbumStaticsUtil");
        }
        TransmitModel createTransmitModel = BaseActivity.createTransmitModel();
        createTransmitModel.setFromPage(getPageName());
        createTransmitModel.setFromPosition("addSubtitle");
        MaterialActivity.start(getContext(), -1, "", createTransmitModel);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.callback = (ProduceState.ProductPresenterView) getActivity();
        this.albumId = getArguments().getLong("album_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout listener sits on the activity's decor view, which outlives this fragment, so
        // it must be removed when the view or the fragment is destroyed. decorView is null if
        // initView ran without an activity.
        View view = this.decorView;
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before the draft is republished, so the new value is not
        // delivered to draftObserver. That observer writes to views that unbind is about to null.
        DraftDataLiveData.getInstance().removeObserver(this.draftObserver);
        SubtitleManager.getInstance().removeMaterialListener(this.materialListener);
        if (this.draftData != null) {
            // Publishes the edited draft so that other observers of DraftDataLiveData receive the
            // text changes made here.
            DraftDataLiveData.getInstance().setDraftDataValue(this.draftData);
        }
        if (this.decorView != null) {
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ListUtils.pauseList(this.mSubTitleRecycleView);
        // Saves only when initData has created the presenter and at least one draft has arrived. A
        // pause before the first emission saves nothing.
        if (this.presenter != null && this.draftData != null) {
            this.presenter.saveDraft(this.draftData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
        // The soft-input mode is set on every resume, not once, so it is in place whenever this
        // screen returns to the foreground.
        getActivity().getWindow().setSoftInputMode(18);
    }

    public void onSaveClick() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "addSubtitlePage");
            hashMap.put("type", "button");
            hashMap.put("name", "save");
            EventTracker.track("click", hashMap, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("subtitleSaveClick"), "AlbumStaticsUtil");
        }
        // Finishing the edit is handed to the host activity through the callback set in onAttach.
        this.callback.finishSubtitleEdit();
    }

    @Override
    protected void initView() {
        initNavigationBar();
        this.adapter = new ProduceMainMatterAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // stackFromEnd lays items out from the bottom of the list, so a short list sits against
        // its lower edge.
        linearLayoutManager.setStackFromEnd(true);
        this.mSubTitleRecycleView.setLayoutManager(linearLayoutManager);
        this.mSubTitleRecycleView.setAdapter(this.adapter);
        // The adapter reports item actions and focus changes back to this fragment, which feeds
        // onTextEdited, onImageClick and onFocusChanged.
        this.adapter.itemListener = this;
        this.adapter.setFocusListener(this);
        // Registered here and removed in onDestroyView, so upload callbacks stop with the view.
        SubtitleManager.getInstance().addMaterialListener(this.materialListener);
        if (getActivity() != null) {
            final Rect rect = new Rect();
            // The listener is created only once and then reused, so every removal targets the same
            // instance that was added.
            if (this.layoutListener == null) {
                this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        // the soft keyboard counts as shown when it covers more than 200px of the window
                        int height = getActivity().getWindow().getDecorView().getHeight() - rect.bottom;
                        if (height > 200) {
                            if (!keyboardShown) {
                                keyboardShown = true;
                                if (selectedView != null) {
                                    // The scroll runs 300 ms later, so the item's visible area is
                                    // measured against the layout at that moment rather than the
                                    // pass in progress.
                                    selectedView.postDelayed(() -> scrollToView(mNestedScrollView, 
                                              selectedView), 300);
                                }
                            }
                        } else if (keyboardShown) {
                            keyboardShown = false;
                            if (mSubTitleRecycleView != null) {
                                // When the keyboard hides, the list is scrolled back to the item
                                // that last had focus.
                                mSubTitleRecycleView.scrollToPosition(selectedPosition);
                            }
                        }
                    }
                };
            }
            this.decorView = getActivity().getWindow().getDecorView();
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The upload state starts from the connectivity at this moment. Later changes arrive
        // through the "network_change_status" event observed below.
        Boolean isConnected = NetworkUtil.isConnected();
        ProduceMainMatterAdapter produceMainMatterAdapter = this.adapter;
        if (produceMainMatterAdapter != null) {
            produceMainMatterAdapter.setUploadEnabled(isConnected.booleanValue());
        }
        this.presenter = new DraftPresenter(getContext(), getLifecycle());
        // Uses the fragment as lifecycle owner. onDestroyView also removes the observer
        // explicitly, because the fragment can outlive its view.
        DraftDataLiveData.getInstance().observe(this, this.draftObserver);
        if (getActivity() != null) {
            ProductViewModel productViewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
        }
        // Each network-status event turns uploads in the adapter on or off. The observer is bound
        // to the fragment's lifecycle, so it stops with the fragment.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean bool = (Boolean) o;
                if (adapter != null) {
                    adapter.setUploadEnabled(bool.booleanValue());
                }
            }
        });
    }

    public void onBackClick(View view) {
        this.callback.finishSubtitleEdit();
    }

    @Override
    public void onItemClick(long id, int position) {
    }

    @Override
    public void onTextEdited(FetchDraftData.DraftData.MediaBean mediaBean, String str) {
        FetchDraftData.DraftData draftData2 = this.draftData;
        if (draftData2 != null) {
            draftData2.setMt(DraftCacheUtil.getModifyTime());
        }
        mediaBean.setTxt(str);
    }

    @Override
    public void onRetryUpload(FetchDraftData.DraftData.MediaBean mediaBean) {
        SubtitleManager.getInstance().retryUpload(mediaBean);
    }

    @Override
    public void onImageClick(FetchDraftData.DraftData.MediaBean mediaBean, int position) {
        // Opens the media editor for the tapped position within this album. The remaining
        // arguments are fixed.
        MaterialEditActivity.start(getContext(), albumId, 0L, position, 0, false);
    }

    /**
     * getLocalVisibleRect gives the visible part of the view in its own coordinates. If the view
     * is 300 tall and the rect is 120..300, the top is clipped, so it scrolls by -120. If the rect
     * is 0..180, the bottom is clipped, so it scrolls by 120. A fully visible view, or one clipped
     * on both ends or on the left, is not scrolled.
     */
    private void scrollToView(NestedScrollView nestedScrollView, View view) {
        if (nestedScrollView != null && view != null) {
            int height = view.getHeight();
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            if (rect.top > 0 && rect.left == 0 && rect.bottom == height) {
                nestedScrollView.smoothScrollBy(0, -rect.top, 700);
            } else if (rect.top == 0 && rect.left == 0 && rect.bottom < height) {
                nestedScrollView.smoothScrollBy(0, height - rect.bottom, 700);
            }
        }
    }

    @Override
    public void onFocusChanged(View view, int i) {
        this.selectedPosition = i;
        this.selectedView = view;
        if (this.keyboardShown) {
            scrollToView(this.mNestedScrollView, view);
        }
    }

    public void initNavigationBar() {
        this.mNavigationBar.setBackClickListener(v -> onBackClick(v));
    }

    /**
     * Feeds the adapter and the count label from each draft emission. With 7 media items the label
     * reads "7/100", and a null draft or empty media list shows "0/100".
     */
    private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public void onChanged(FetchDraftData.DraftData draftData) {
            xLog.v("ProductSubtitleFragment", "draftLiveObser----->");
            ProductSubtitleFragment.this.draftData = draftData;
            if (draftData != null) {
                adapter.setMediaList(draftData.getMedia());
            }
            if (draftData != null && !Util.isEmpty(draftData.getMedia())) {
                mAddMaterialNumsTv.setText(String.format("%d/100", new Object[]{Integer.valueOf(draftData.getMedia().size())}));
            } else {
                mAddMaterialNumsTv.setText("0/100");
            }
        }
    };

    /**
     * Forwards upload events for item index i to the adapter. Progress passes its value, while
     * failure and success both pass -1.
     */
    private SubtitleManager.MaterialListener materialListener = new SubtitleManager.MaterialListener() {
        @Override
        public void onUploadFailed(int i) {
            if (adapter != null) {
                adapter.updateProgress(i, -1);
            }
        }

        @Override
        public void onUploadProgress(int i, int i2) {
            if (adapter != null) {
                adapter.updateProgress(i, i2);
            }
        }

        @Override
        public void onUploadSuccess(int i) {
            if (adapter != null) {
                adapter.updateProgress(i, -1);
            }
        }
    };
}
