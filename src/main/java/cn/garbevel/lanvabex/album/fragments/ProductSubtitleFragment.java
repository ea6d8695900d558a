/*
 * Lists the current draft's media items for subtitle editing and keeps the item-count label,
 * upload progress and upload visibility in step with shared draft and network state. Draft updates
 * reach draftObserver through DraftDataLiveData; it hands the media list to the adapter and
 * refreshes the count. Upload progress arrives from DraftDataManager through mediaListener.
 * onItemFocused records which item is being edited, and handleKeyboardVisibility reads that
 * together with keyboardVisible to scroll the item above the soft keyboard, or to restore the list
 * position when the keyboard closes. draftObserver calls the adapter without a null check, so the
 * adapter from initViews must exist before initData registers it.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.MaterialEditActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.ProductViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import album.presenter.ProductPresenter;
import app.abtest.CollectManager;
import app.album.listeners.ProductSubtitleLayoutListener;
import app.draft.VideoViewPool;
import app.draft2.DraftDataManager;

public class ProductSubtitleFragment extends BaseFragment
        implements ProduceMainMatterAdapter.MatterActionListener, ProduceMainMatterAdapter.SubtitleHost {
    @BindView(R.id.product_subtitle_scrollview_sv)
    NestedScrollView mNestedScrollView;
    private ProductPresenter.ProductView callback;
    @BindView(R.id.product_subtitle_save_btn)
    Button mSaveBtn;
    @BindView(R.id.product_subtitle_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.product_main_subtitle_recycleview)
    RecyclerView mSubTitleRecycleView;
    @BindView(R.id.product_main_subtitle_add_item_tv)
    TextView mAddMaterialNumsTv;
    private ProduceMainMatterAdapter adapter;
    /**
     * Adapter position of the last focused item; the list scrolls back to it when the keyboard
     * closes.
     */
    private int scrollPosition;
    /**
     * Item view last reported by onItemFocused, scrolled into view when the keyboard opens.
     */
    private View focusedView;
    /**
     * Latest draft from DraftDataLiveData. It is null until the first update, and while null the
     * count shows zero, nothing is saved on pause and nothing is written back.
     */
    private FetchDraftData.DraftData draft;
    /**
     * Read from the "album_id" argument in onAttach and passed to MaterialEditActivity;
     * Bundle.getLong yields 0 if the key is absent.
     */
    private long albumId;
    /**
     * 键盘是否显示
     */
    private boolean keyboardVisible = false;

    /**
     * Decides keyboard state from how much of the decor view the visible window frame leaves
     * uncovered. It acts only when that state changes, so repeated layout passes don't scroll
     * again. For example, a decor height of 2000 and a frame bottom of 1200 give 800, so the
     * keyboard counts as shown and the focused item is scrolled after a 300 ms delay; a bottom of
     * 1950 gives 50 and counts as hidden. The Rect is filled in place, so callers can reuse one.
     */
    public static void handleKeyboardVisibility(ProductSubtitleFragment fragment, Rect rect) {
        fragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = fragment.getActivity().getWindow().getDecorView().getHeight();
        int keypadHeight = screenHeight - rect.bottom;
        // 可见区域比窗口矮200以上时视为键盘弹出
        if (keypadHeight > 200) {
            if (!fragment.keyboardVisible) {
                fragment.keyboardVisible = true;
                if (fragment.focusedView != null) {
                    fragment.focusedView.postDelayed(() -> scrollToView(fragment.mNestedScrollView, fragment.focusedView), 300);
                }
            }
        } else {
            if (fragment.keyboardVisible) {
                fragment.keyboardVisible = false;
                if (fragment.mSubTitleRecycleView != null) {
                    fragment.mSubTitleRecycleView.scrollToPosition(fragment.scrollPosition);
                }
            }
        }
    }

    /**
     * Passes the connection flag to the adapter's setUploadHidden unchanged; it is skipped while
     * no adapter exists.
     */
    static void updateNetworkStatus(ProductSubtitleFragment fragment, Boolean connected) {
        if (fragment.adapter != null) {
            fragment.adapter.setUploadHidden(connected);
        }
    }

    /**
     * Shows the media count over a fixed 100, so 7 items give "7/100"; no draft or an empty list
     * shows "0/100".
     */
    static void updateMaterialCount(ProductSubtitleFragment fragment) {
        if (fragment.draft != null) {
            List<FetchDraftData.DraftData.MediaBean> list = fragment.draft.getMedia();
            int i = VideoViewPool.poolSize;
            if (!Util.isEmpty(list)) {
                fragment.mAddMaterialNumsTv.setText(String.format("%d/100", fragment.draft.getMedia().size()));
                return;
            }
        }
        fragment.mAddMaterialNumsTv.setText("0/100");
    }

    /**
     * Scrolls so that a partly clipped view becomes fully visible, using its locally visible rect.
     * A view of height 300 clipped at the top, with visible top 120 and bottom 300, is scrolled by
     * -120. One clipped at the bottom, with top 0 and bottom 180, is scrolled by 120. A fully
     * visible view, or any other rect shape, leaves the scroll unchanged. Both scrolls animate
     * over 700 ms.
     */
    private static void scrollToView(NestedScrollView scrollView, View focusedView) {
        if (null == scrollView) {
            return;
        }
        if (null == focusedView) {
            return;
        }
        int height = focusedView.getHeight();
        Rect rect = new Rect();
        focusedView.getLocalVisibleRect(rect);
        if (rect.top > 0 && rect.left == 0 && rect.bottom == height) {
            scrollView.smoothScrollBy(0, -rect.top, 700);
        } else if (rect.top == 0 && rect.left == 0 && rect.bottom < height) {
            scrollView.smoothScrollBy(0, height - rect.bottom, 700);
        }
    }

    /**
     * Decor view the layout listener was added to, kept so that onDestroy removes it from the same
     * view.
     */
    View decorView;
    /**
     * Presenter bound to the fragment lifecycle in initData and used to save the draft on pause.
     */
    private ProductPresenter lifecycleHelper;
    private ProductSubtitleLayoutListener layoutListener;
    /**
     * Runs on each draft update. It stores the draft and refreshes the adapter's media list when
     * the draft is non-null. It always updates the count label, so a null draft resets it to
     * "0/100".
     */
    private Observer<FetchDraftData.DraftData> draftObserver = draftData -> {
        xLog.v("ProductSubtitleFragment", "draftLiveObser----->");
        draft = draftData;
        if (draft != null) {
            adapter.setMediaList(draft.getMedia());
        }
        updateMaterialCount(ProductSubtitleFragment.this);
    };


    /**
     * Relays upload progress per media index to the adapter. onError and onFinished both send -1,
     * so the adapter gets the same value for failure and for completion.
     */
    private DraftDataManager.ProgressListener mediaListener = new DraftDataManager.ProgressListener() {

        @Override
        public void onError(int index) {
            if (adapter != null) {
                adapter.updateUploadProgress(index, -1);
            }
        }

        @Override
        public void onFinished(int index) {
            if (adapter != null) {
                adapter.updateUploadProgress(index, -1);
            }
        }

        @Override
        public void onProgress(int index, int progress) {
            if (adapter != null) {
                adapter.updateUploadProgress(index, progress);
            }
        }
    };

    @Override
    protected String getPageName() {
        return "addSubtitlePage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_subtitle_layout;
    }

    @Override
    protected void initViews() {
        mNavigationBar.setLeftClickListener(view -> getActivity().finish());
        // The adapter is created here and wired both ways, with the fragment serving as its
        // subtitle host and action listener.
        adapter = new ProduceMainMatterAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Lays items out starting from the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        mSubTitleRecycleView.setLayoutManager(linearLayoutManager);
        mSubTitleRecycleView.setAdapter(adapter);
        adapter.subtitleHost = ProductSubtitleFragment.this;
        adapter.setActionListener(ProductSubtitleFragment.this);
        // Registered on each view creation and removed in onDestroyView, so each view lifetime
        // holds one registration.
        DraftDataManager.getInstance().addProgressListener(mediaListener);
        if(getActivity()!=null) {
            Rect rect = new Rect();
            if (layoutListener == null) {
                // Created once per fragment instance. It is removed from the decor view in
                // onDestroy, not in onDestroyView; removing it before each add keeps a single
                // registration when the view is created again.
                layoutListener = new ProductSubtitleLayoutListener(this, rect);
            }
            decorView = getActivity().getWindow().getDecorView();
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
    @OnClick
    public void addMaterialClick(View view) {
        try {
            // Analytics failures are caught and only logged, so they never stop the picker from
            // opening.
            Map<String,String> map = new HashMap<>();
            map.put("page", "addSubtitlePage");
            map.put("type", "button");
            map.put("name", "addSubtitle");
            map.put("from_page", "addSubtitlePage");
            map.put("from_position", "addSubtitle");
            CollectManager.trackEvent("click", (HashMap) map);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "subtitleAddMaterClick" + e);
        }
        TransmitModel transmitModel = new TransmitModel();
        transmitModel.setFromPage("addSubtitlePage");
        transmitModel.setFromPosition("addSubtitle");
        Context context = getContext();
        Intent intent = new Intent(context, MaterialActivity.class);
        // Passes -1 as index_key rather than a media position, unlike openMaterialEdit, which
        // targets one item.
        intent.putExtra("index_key", -1);
        intent.putExtra("from", "");
        BaseActivity.putTransmitModel(intent, transmitModel);
        context.startActivity(intent);
    }
    @OnClick
    public void onSaveClick(View view) {
        try {
            // Tracking is wrapped as in addMaterialClick, so a failure only logs before goToNext
            // runs.
            Map<String,String> map = new HashMap<>();
            map.put("page", "addSubtitlePage");
            map.put("type", "button");
            map.put("name", "save");
            CollectManager.trackEvent("click", (HashMap) map);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "subtitleSaveClick" + e);
        }
        goToNext();
    }
    /**
     * callback is the host activity set in onAttach and cleared in onDetach, so this must run only
     * while the fragment is attached.
     */
    public void goToNext() {
        callback.hideLoading();
    }

    @Override
    protected void initData() {
        // Sets the initial upload visibility from the current connection, before any
        // network-change event arrives.
        Boolean connected = NetworkUtil.isConnected();
        if (adapter != null) {
            adapter.setUploadHidden(connected);
        }
        lifecycleHelper = new ProductPresenter(getContext(), getLifecycle());
        // Observes with the fragment as lifecycle owner; onDestroyView also removes the observer
        // explicitly.
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        if (getActivity() != null) {
            ProductViewModel viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
        }
        // Network changes arrive as Boolean events on "network_change_status", tied to the
        // fragment lifecycle.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new ProductSubtitleObserver(this));
    }

    /**
     * Opens MaterialEditActivity for albumId and the given position, so albumId must already have
     * been read in onAttach.
     */
    public void openMaterialEdit(int position) {
        MaterialEditActivity.launch(getContext(), albumId, position, 0, false);
    }
    /**
     * 记录素材的位置和view，键盘已显示时滚动到该view
     *
     * @param position 素材的位置
     * @param view     素材view
     */
    public void onItemFocused(int position, ConstraintLayout view) {
        scrollPosition = position;
        focusedView = view;
        // When the keyboard is already up, no layout change will follow, so scroll now; otherwise
        // handleKeyboardVisibility scrolls once the keyboard opens.
        if (keyboardVisible) {
            scrollToView(mNestedScrollView, view);
        }
    }

    /**
     * Sets the draft's mt to the current millisecond time before storing the text on the item;
     * model must be non-null.
     */
    public void updateMediaText(FetchDraftData.DraftData.MediaBean model, String text) {
        if (draft != null) {
            draft.setMt(System.currentTimeMillis());
        }
        model.setTxt(text);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ProductPresenter.ProductView or this cast throws
        // ClassCastException, and arguments must be set or getArguments() returns null.
        callback = (ProductPresenter.ProductView) getActivity();
        albumId = getArguments().getLong("album_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout listener lives for the whole fragment, so it is removed here rather than
        // along with the view.
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        // The observer and listener are removed first, so writing the draft back does not call
        // draftObserver and no progress reaches an adapter whose view is gone.
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
        DraftDataManager.getInstance().removeProgressListener(mediaListener);
        if (draft != null) {
            // Pushes the locally edited draft back into the shared DraftDataLiveData.
            DraftDataLiveData.getInstance().setDraftDataValue(draft);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playing videos in the list; the draft is saved only once one has loaded.
        VideoViewPool.pauseVisibleVideos(mSubTitleRecycleView);
        if (lifecycleHelper != null && draft != null) {
            lifecycleHelper.saveDraft(true, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, and that height change is
        // what handleKeyboardVisibility measures; STATE_HIDDEN keeps the keyboard closed on entry.
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
