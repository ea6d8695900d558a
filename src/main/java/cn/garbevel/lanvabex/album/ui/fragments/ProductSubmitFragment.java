/*
 * Shows an album draft's cover, title, story, author, publish range and topic, and lets the user
 * save the draft or submit it. Draft data arrives through the DraftDataLiveData observer into
 * draftData, which the update methods render; title edits go back through saveTitleToDraft, which
 * pushes the draft to DraftDataLiveData and AlbumDatabase on a background task. The topic id comes
 * from the activity-scoped ProductViewModel and is handled by subjectObserver, which also adjusts
 * the public/private state held in the draft's album info. A submit tap passes through a chain of
 * checks in onSubmitClick (pending covers, an ongoing submit, network, upload progress, empty or
 * unuploaded media, failed uploads) before submitAlbum hands the album id, state and topic to the
 * host activity. The response comes back through onSubmitResult, and the host must implement
 * ProductContract.OnEditFinishListener because onAttach casts it.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.live.LiveRouter;
import cn.garbevel.common.arouter.main.MainRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.LoadingDialog;
import cn.garbevel.common.widget.TipDialog;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.bean.ProductViewModel;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.presenter.ProductContract;
import cn.garbevel.lanvabex.album.presenter.ProductSubmitPresenter;
import cn.garbevel.lanvabex.album.ui.activity.PageClickTracker;
import cn.garbevel.lanvabex.album.ui.activity.ProductCoverActivity;
import cn.garbevel.lanvabex.album.ui.activity.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.ui.widget.ProductMainItem;
import cn.garbevel.lanvabex.album.ui.widget.PublicAlbumRangeWidget;
import cn.garbevel.lanvabex.album.util.TimeUtils;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoViewManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import support.outline.log.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 草稿详情展示
 */
public class ProductSubmitFragment extends BaseFragment implements ProductSubmitPresenter.SubmitCallback {

    /**
     * ButterKnife-bound views; the update methods and listeners below read them directly, and only
     * some of them (mProductStoryItem, mProductAuthorItem, mProductRangeItem, mTitleEt in
     * onDestroyView) are null-checked first.
     */
    @BindView
    ConstraintLayout mTagConstraintLayout;
    @BindView
    EditText mTitleEt;
    @BindView
    TextView mTopicSelectedTagTv;
    @BindView
    ImageView mTopicCleanTagTv;
    @BindView
    Button mSubmitBtn;
    @BindView
    TopTipWidget mTopTipWidget;

    /**
     * Host activity cast in onAttach and cleared in onDetach; submitting, the author and story
     * editors, back navigation and finishing all go through it, and most callers skip the call
     * when it is null.
     */
    private ProductContract.OnEditFinishListener activityCallback;
    @BindView
    NavigationBar mNavigationBar;
    @BindView
    ImageView mCoverImageView;
    @BindView
    ProductMainItem mProductStoryItem;
    @BindView
    ProductMainItem mProductAuthorItem;
    @BindView
    ProductMainItem mProductRangeItem;
    @BindView
    TextView mNickHintTv;
    @BindView
    ImageView mTopicIconTagTv;
    @BindView
    TextView mTopicTagTv;
    private ProductSubmitPresenter presenter;
    /**
     * Set in initData before the subject LiveData is observed, so the first subject emission
     * neither forces the public state nor logs a topic event; subjectObserver clears it after
     * every emission and onTopicTagClick clears it before opening the picker.
     */
    private boolean ignoreSubjectChange = false;
    /**
     * Latest draft from DraftDataLiveData; it stays null until the first emission, and most
     * handlers do nothing or fall back to defaults while it is null.
     */
    private DraftData draftData;
    /**
     * Taken from the host activity's ViewModelProvider in initData, so topic, activity and
     * edit-mode state are shared with the activity.
     */
    private ProductViewModel viewModel;

    /**
     * 是否还需要自动把发布范围设为公开
     */
    private boolean rangeInitialized = true;

    /**
     * Keeps the title to 64 characters and switches it to bold while it is non-empty. The EditText
     * tag acts as a flag: draftObserver resets it to null, the first change after that reset only
     * sets the tag, and every later change is limited, so a stored title longer than 64 characters
     * is shown uncut when loaded.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        // Snapshot of the title taken before each edit, used to roll back an edit that pushes a
        // 64-character title past the limit.
        String previousText;

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            previousText = mTitleEt.getText().toString();
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            final String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                mTitleEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Example with the tag set: pasting 10 characters into a 60-character title gives
                // 70; previousText was 60 long, so the text is cut to its first 64 characters.
                // Typing into a 64-character title restores previousText, dropping the new
                // character wherever the cursor was.
                if (text.length() > 64){
                    if (mTitleEt.getTag() == null) {
                        mTitleEt.setTag(true);
                    }else {
                        ToastUtil.showText("\u6700\u957f\u53ef\u8f93\u516564\u4e2a\u5b57");
                        if (!TextUtils.isEmpty(previousText) && previousText.length() == 64){
                            // setText re-enters afterTextChanged, but the new text is exactly 64
                            // characters long, so the limit branch is skipped and the recursion
                            // stops there.
                            mTitleEt.setText(previousText);
                        } else {
                            mTitleEt.setText(text.substring(0, 64));
                        }
                        // Index 64 is always valid here because both branches leave the text
                        // exactly 64 characters long.
                        mTitleEt.setSelection(64);
                    }
                }
            } else {
                mTitleEt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Marks that a change has been seen, so only the very first change after a reset
            // bypasses the length limit.
            if (mTitleEt.getTag() == null) {
                mTitleEt.setTag(true);
            }
        }
    };

    /**
     * On the keyboard's action key the keyboard is hidden, focus dropped and the title persisted;
     * returning true consumes the action so the IME does not apply its default behaviour.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            CollectionUtils.hideKeyboard(v);
            mTitleEt.clearFocus();
            saveTitleToDraft();
            return true;
        }
    };

    /**
     * Writes the trimmed title into the draft, updating draft_name only for a non-empty title so
     * clearing the title keeps the previous draft name, and stamps mt with the current time. Both
     * the LiveData update and the database write run in one background task; without a draft
     * nothing is saved.
     */
    private void saveTitleToDraft() {
        final String title = mTitleEt.getText().toString().trim();
        if (draftData != null) {
            draftData.setTitle(title);
            if (!TextUtils.isEmpty(title)) {
                draftData.setDraft_name(title);
            }
            draftData.setMt(TimeUtils.currentTime());
            //保存到数据库
            AsyncExecutor.runAsync(() -> {
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                // The database write is skipped when AlbumDatabase.getInstance() returns null.
                if (AlbumDatabase.getInstance() != null) {
                    AlbumDatabase.getInstance().updateDraft(draftData);
                }
            });
        }
    }

    /**
     * Each emission replaces draftData and re-renders every field. The tag is reset before
     * updateTitle so a loaded title longer than 64 characters is not trimmed, and
     * checkAutoConfigRange runs after updateRange so on first load it can override the shown range
     * with public for activity or topic albums.
     */
    private Observer<DraftData> draftObserver = new Observer<DraftData>() {
        @Override
        public void onChanged(DraftData data) {
            xLog.v("ProductSubmitFragment", "draftLiveObser----->");
            ProductSubmitFragment.this.draftData = data;
            if (draftData != null) {
                updateCover();
                mTitleEt.setTag(null);
                updateTitle();
                updateStory();
                updateAuthor();
                updateRange();
                checkAutoConfigRange();
            } else {
                xLog.v("ProductSubmitFragment", "draftLiveObser-----> draftData is NULL!");
            }
        }
    };
    /**
     * Handles topic id changes. With a non-empty id and a draft, an emission that is not ignored
     * forces the public state and logs a topic event, and the id and name go into the draft's
     * first subject unless an existing album is being edited or the ref is "subjectPage". An empty
     * id also forces public unless ignored. The range text is refreshed in every case.
     */
    private Observer<String> subjectObserver = new Observer<String>() {
        @Override
        public void onChanged(final String subjectId) {
            if (!TextUtils.isEmpty(subjectId) && draftData != null) {
                if (!ignoreSubjectChange) {
                    applyPublicState(true);
                    String subjectName = viewModel.getSubjectName();
                    try {
                        HashMap<String, String> parameter = new HashMap<>();
                        parameter.put("page", "submitAlbumMake");
                        parameter.put("type", "button");
                        parameter.put("subject", subjectName);
                        parameter.put("name", "topic_show");
                        CollectHelper.onEvent("click", parameter, null);
                    } catch (Exception e) {
                        ErrorLogger.log(e, ErrorLogger.message("npsScoreClick"), "AlbumStaticsUtil");
                    }
                }
                if (!viewModel.isEditAlbum() && !"subjectPage".equals(viewModel.getRef())) {
                    setSubjectInfo(subjectId, viewModel.getSubjectName());
                }
            } else {
                if (!ignoreSubjectChange) {
                    applyPublicState(true);
                }

            }
            // Because the flag is cleared after every emission, only the first emission after
            // initData or after a flag reset is ignored.
            ignoreSubjectChange = false;
            updateRange();
        }
    };

    /**
     * True when the view model carries a non-empty activity id or a sourceType of 1; onRangeClick
     * refuses to make such albums private and checkAutoConfigRange forces them public.
     */
    private boolean isFromActivity() {
        return (viewModel != null && !TextUtils.isEmpty(viewModel.getActivityID())) || viewModel.sourceType == 1;
    }

    /**
     * True only when the view model's subject LiveData holds a non-empty id.
     */
    private boolean hasSubjectId() {
        return viewModel != null && viewModel.getSubjectId() != null && !TextUtils.isEmpty(viewModel.getSubjectId().getValue());
    }

    /**
     * Final gate before handing off to the host: it repeats the empty-media check, then reads the
     * album id from DraftDataLiveData's current value, the state from draftData and the topic from
     * the view model, and passes this fragment as the SubmitCallback so the response reaches
     * onSubmitResult. Nothing happens when the view model is null.
     */
    final void submitAlbum() {
        if (draftData == null || CollectionUtils.isEmpty(draftData.getMedia())) {
            final TipDialog dialog = new TipDialog(getContext(), "\u60a8\u8fd8\u6ca1\u6709\u6dfb\u52a0\u4efb\u4f55\u7167\u7247\u6216\u8005\u89c6\u9891");
            dialog.setButtonText("\u6211\u77e5\u9053\u4e86");
            dialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismissDialog();
                }
            });
            dialog.showDialog();
        } else {
            if (viewModel != null) {
                DraftData value = DraftDataLiveData.getInstance().getValue();
                long id = value.getAlbum_id();//作品id
                int state = getAlbumState(); //获取公开私密
                String subjectId = viewModel.getSubjectId().getValue(); //获取话题id
                String subjectName = viewModel.getSubjectName(); //获取话题名称
                activityCallback.submitAlbum(id, state, subjectId, subjectName, this);
            }

        }

    }

    /**
     * Returns the draft's album info s value, or 0 when there is no draft or no album info;
     * callers treat values above 0 as public and 0 as private.
     */
    private int getAlbumState() {
        int state = 0;
        if (draftData != null) {
            if (draftData.getAlbum_info() != null) {
                state = draftData.getAlbum_info().getS();
            }
        }
        return state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_submit_layout;
    }

    @Override
    protected String getPageName() {
        return "submitAlbumMake";
    }

    /**
     * Wires back navigation, the title length watcher, the keyboard action handler and a
     * click-tracking listener on the title, then focuses the title field.
     */
    @Override
    protected void initView() {

        mNavigationBar.setOnBackClickListener(this::onBackClick);
        mTitleEt.addTextChangedListener(titleWatcher);
        mTitleEt.setOnEditorActionListener(editorActionListener);
        //打点：编辑标题
        mTitleEt.setOnClickListener(view -> {
            try {
                HashMap<String, String> parameter = new HashMap<>();
                parameter.put("page", "submitAlbumMake");
                parameter.put("type", "button");
                parameter.put("name", "editTitle");
                CollectHelper.onEvent("click", parameter, null);
            } catch (Exception e) {
                ErrorLogger.log(e, ErrorLogger.message("submitTitleEditClick"), "AlbumStaticsUtil");
            }
        });

        mTitleEt.requestFocus();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // OnEditFinishListener.
        activityCallback = (ProductContract.OnEditFinishListener) getActivity();
    }

    @OnClick
    public void onCoverClick() {
        // Repeated taps reported by Util.isFastDoubleClick are ignored here and in the other click
        // handlers.
        if (Util.isFastDoubleClick()) {
            return;
        }
        ProductCoverActivity.start(mContext);
    }

    /**
     * Removes the field-held watcher and editor listener from the title before the view goes away;
     * the null check covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        if (mTitleEt != null) {
            mTitleEt.removeTextChangedListener(titleWatcher);
            mTitleEt.setOnEditorActionListener(null);
        }
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        activityCallback = null;
    }

    /**
     * Re-focuses the title whenever the fragment is shown again through a show/hide transaction.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTitleEt.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CollectionUtils.hideKeyboard(mTitleEt);
    }

    /**
     * Tints the system bar white and sets adjust-pan, so the keyboard pans the window instead of
     * resizing the layout while this fragment is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Created only when uploads are still in progress at submit time; updateUploadProgress
     * continues the submission through it once progress reaches 100, and showUploadError dismisses
     * it.
     */
    LoadingDialog progressDialog;

    /**
     * Runs the submit checks in order: pending covers, an ongoing submit, network, uploads still
     * running, no media, all media still local, failed uploads, and only then the title default
     * and submitAlbum. Each check that fails shows a toast or dialog, or does nothing, and stops
     * the chain.
     */
    @OnClick
    public void onSubmitClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("page", "submitAlbumMake");
            parameter.put("type", "button");
            parameter.put("name", "submit");
            CollectHelper.onEvent("click", parameter, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.message("submitClick"), "AlbumStaticsUtil");
        }
        // While CoverManager still lists covers being processed, the submit stops with a toast.
        if (CoverManager.getInstance().getDoingList().size() > 0) {
            ToastUtil.showRes(R.string.album_doing);
        } else {

            // When the host reports a submit already under way, the tap is ignored.
            if (activityCallback != null && activityCallback.isSubmitting()) {

            } else {
                if (!NetworkUtil.isConnected()) {
                    final TipDialog dialog = new TipDialog(getContext(), "提交失败，请恢复网络后再提交");
                    dialog.setButtonText("我知道了");
                    dialog.setOnButtonClickListener(new NetworkErrorClickListener(this, dialog));
                    dialog.showDialog();
                } else {

                    // Progress is the integer mean of all per-item percentages, e.g. {1: 40, 2:
                    // 80} gives 120 / 2 = 60, and {1: 50, 2: 51} gives 101 / 2 = 50 because the
                    // division truncates.
                    int max = 0;
                    Map<Integer, Integer> map = CoverManager.getInstance().getProgressMap();
                    if (map.size() > 0) {

                        progressDialog = new LoadingDialog(getContext());
                        progressDialog.setMax(100);
                        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                            //作品上传进度计算
                            max += entry.getValue();
                        }
                        if (map.size() > 0) {
                            max = max / map.size();
                        }
                        progressDialog.setProgress(max);
                        if (!TextUtils.isEmpty(CoverManager.getInstance().getLargeFile())) {
                            progressDialog.setMessage("\u5f53\u524d\u63d0\u4ea4\u6587\u4ef6\u8f83\u5927\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85~");
                        } else {
                            progressDialog.setMessage("");
                        }
                        // From here the submission continues in updateUploadProgress once the
                        // average reaches 100.
                        progressDialog.setOnButtonClickListener(new UploadProgressClickListener(this));
                        progressDialog.showDialog();

                    } else {

                        if (draftData == null || CollectionUtils.isEmpty(draftData.getMedia())) {
                            final TipDialog dialog = new TipDialog(getContext(), "\u60a8\u8fd8\u6ca1\u6709\u6dfb\u52a0\u4efb\u4f55\u7167\u7247\u6216\u8005\u89c6\u9891");
                            dialog.setButtonText("\u6211\u77e5\u9053\u4e86");
                            dialog.setOnButtonClickListener(new EmptyMediaClickListener(this, dialog));
                            dialog.showDialog();
                        } else {

                            // Counts media still marked as native photos; when every item is
                            // native, e.g. 3 of 3, all uploads are treated as failed and a dialog
                            // is shown, while 2 of 3 lets the submit continue.
                            int localCount = draftData.getMedia().size();
                            int count = 0;
                            for (final DraftData.MediaBean item : draftData.getMedia()) {
                                if (item.isNativePhoto()) {
                                    count++;
                                }
                            }
                            if (count >= localCount) {
                                final TipDialog dialog = new TipDialog(getContext(), "所有照片视频上传失败，请稍后重新提交或联系客服");
                                dialog.setButtonText("我知道了");
                                dialog.setOnButtonClickListener(new UploadFailedClickListener(this, dialog));
                                dialog.showDialog();
                            } else {

                                // With failed uploads, the check runs as a lifecycle-bound
                                // background task instead of submitting directly.
                                if (CoverManager.getInstance().hasFailedUpload()) {

                                    AsyncExecutor.runTask(getLifecycle(), new SubmitCheckTask(this));
                                } else {
                                    // An empty title is replaced by a fixed default title, and the
                                    // draft is written to the database only when that title
                                    // differs from the stored one; unlike saveTitleToDraft, this
                                    // write leaves draft_name, mt and DraftDataLiveData unchanged.
                                    String title = mTitleEt.getText().toString().trim();
                                    if (TextUtils.isEmpty(title)) {
                                        title = "\u5c0f\u5e74\u7cd5\u5f71\u96c6";
                                    }
                                    if (draftData != null && !title.equals(draftData.getTitle())) {
                                        draftData.setTitle(title);
                                        //保存到数据库
                                        AsyncExecutor.runAsync(() -> {
                                            if (AlbumDatabase.getInstance() != null) {
                                                AlbumDatabase.getInstance().updateDraft(draftData);
                                            }
                                        });
                                    }

                                    submitAlbum();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the unselected topic look, clears the draft's first subject when there is a draft,
     * then empties the view model's topic id and name.
     */
    @OnClick
    public void onTopicCleanTagClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        mTopicSelectedTagTv.setVisibility(View.GONE);
        mTopicCleanTagTv.setVisibility(View.GONE);
        mTopicTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
        if (viewModel != null) {
            if (draftData != null) {
                setSubjectInfo("", "");
            }
            viewModel.setSubjectId("");
            viewModel.setSubjectName("");
        }

    }

    /**
     * Opens the topic picker with request code 999 only when no topic name is set yet and the
     * album is not a nice album being edited; the title is saved as well, and the ignore flag is
     * cleared so the returning topic emission is handled fully.
     */
    @OnClick
    public void onTopicTagClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getSubjectName())) {
            return;
        }
        //编辑佳作时不可以选择话题
        if (viewModel != null && viewModel.isEditAlbum() && viewModel.isNiceAlbum()) {
            return;
        }
        PageClickTracker.trackTopicClick();
        LiveRouter.open(getActivity(), 999);
        saveTitleToDraft();
        ignoreSubjectChange = false;
    }

    /**
     * 退出存草稿
     */
    @OnClick
    public void saveDraft() {
        saveTitleToDraft();
        if (activityCallback != null) {
            if (viewModel.isJumpDraftEntry()) {
                TransmitModel transmitModel = BaseActivity.createTransmitModel();
                transmitModel.setFromPage("submitAlbumMake");
                MainRouter.open(getContext(), false, transmitModel);
            }
            activityCallback.finish();
        }
        ToastUtil.showText("\u5df2\u4fdd\u5b58\u81f3\u8349\u7a3f\u7bb1");
    }

    /**
     * Runs only while the progress dialog is showing, averaging progress as in onSubmitClick but
     * treating an empty map as 100. At 100 or more the dialog is dismissed and the submission
     * continues, through SubmitCheckTask when an upload failed, or straight to submitAlbum
     * otherwise.
     */
    public void updateUploadProgress() {
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            Map<Integer, Integer> map = CoverManager.getInstance().getProgressMap();
            int max = 0;
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                max += entry.getValue();
            }
            if (map.size() > 0) {
                max = max / map.size();
            } else {
                max = 100;
            }
            progressDialog.setProgress(max);
            if (!TextUtils.isEmpty(CoverManager.getInstance().getLargeFile())) {
                progressDialog.setMessage("\u5f53\u524d\u63d0\u4ea4\u6587\u4ef6\u8f83\u5927\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85~");
            } else {
                progressDialog.setMessage("");
            }
            if (max >= 100) {
                progressDialog.dismissDialog();

                if (CoverManager.getInstance().hasFailedUpload()) {

                    AsyncExecutor.runTask(getLifecycle(), new SubmitCheckTask(this));
                } else {

                    submitAlbum();
                }
            }
        }
    }

    /**
     * Saves the title first, even when the change is then refused with a toast for a nice album
     * being edited; otherwise the host opens the author editor.
     */
    private void onAuthorClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        saveTitleToDraft();
        if (viewModel != null && viewModel.isEditAlbum() && viewModel.isNiceAlbum()) {
            ToastUtil.showText("\u4f73\u4f5c\u4e0d\u652f\u6301\u6b64\u9879\u4fee\u6539\u54e6");
            return;
        }
        if (activityCallback != null) {
            activityCallback.showAuthorEdit();
        }
        try {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("page", "submitAlbumMake");
            parameter.put("type", "button");
            parameter.put("name", "editAuthor");
            CollectHelper.onEvent("click", parameter, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.message("submitAuthorClick"), "AlbumStaticsUtil");
        }
        CollectionUtils.hideKeyboard(mTitleEt);
    }

    /**
     * Refuses with a toast for activity albums and nice albums, and does nothing without a draft.
     * The range dialog preselects public when the state is above 0; either choice updates the
     * draft's state and the subtitle, and choosing private while a topic is set adds a warning
     * toast.
     */
    private void onRangeClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        CollectionUtils.hideKeyboard(mTitleEt);
        try {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("page", "submitAlbumMake");
            parameter.put("type", "button");
            parameter.put("name", "changePrivacy");
            CollectHelper.onEvent("click", parameter, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.message("submitPrivateEditClick"), "AlbumStaticsUtil");
        }
        if (viewModel != null) {
            if (isFromActivity()) {
                ToastUtil.showText("\u53c2\u4e0e\u6d3b\u52a8\u7684\u4f5c\u54c1\u4e0d\u652f\u6301\u79c1\u5bc6");
                return;
            }
            if (viewModel.isNiceAlbum()) {
                ToastUtil.showText("\u4f73\u4f5c\u5fc5\u987b\u8981\u516c\u5f00\u53d1\u8868\u54e6");
                return;
            }
            if (draftData == null) {
                return;
            }
            int state = getAlbumState();
            boolean isCurPublish;
            isCurPublish = state > 0;//是否预选中为公开
            PublicAlbumRangeWidget.showRangeDialog(getActivity(), getLifecycle(), isCurPublish).setOnRangeSelectedListener(new PublicAlbumRangeWidget.OnRangeSelectedListener() {
                @Override
                public void onPublicSelected() {
                    // applyPublicState changes draftData only in memory; it reaches the database
                    // with the next draft write, such as saveTitleToDraft.
                    applyPublicState(true);
                    updateRange();
                    //打点：设置为公开
                    PageClickTracker.trackRangeChange(true);
                }

                @Override
                public void onSecretSelected() {
                    applyPublicState(false);
                    updateRange();
                    //打点：设置为私密
                    PageClickTracker.trackRangeChange(false);
                    if (hasSubjectId()) {
                        ToastUtil.showText("\u8bbe\u4e3a\u79c1\u5bc6\uff0c\u5c06\u65e0\u6cd5\u6b63\u5e38\u53c2\u52a0\u8bdd\u9898\u6d3b\u52a8~");
                    }

                }
            });

        }
        CollectionUtils.hideKeyboard(mTitleEt);
    }

    private void onStoryClick(View view) {

        if (Util.isFastDoubleClick()) {
            return;
        }
        saveTitleToDraft();
        if (activityCallback != null) {
            activityCallback.showStoryEdit();
        }
        try {
            final HashMap<String, String> parameter = new HashMap<>();
            parameter.put("page", "submitAlbumMake");
            parameter.put("type", "button");
            parameter.put("name", "editStory");
            CollectHelper.onEvent("click", parameter, null);
        } catch (final Exception e) {
            ErrorLogger.log(e, ErrorLogger.message("showPublicAlert"), "AlbumStaticsUtil");
        }
        CollectionUtils.hideKeyboard(mTitleEt);
    }

    /**
     * Switches the topic badge to its selected style, showing the name with a clear button;
     * initData calls it when the topic may still be modified.
     */
    public void showSelectedTopic(String topicName) {
        // 话题
        mTopicSelectedTagTv.setVisibility(View.VISIBLE);
        mTopicCleanTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_topic_button_select);
        mTopicTagTv.setVisibility(View.GONE);
        mTopicSelectedTagTv.setText(topicName);
    }

    /**
     * Sets ignoreSubjectChange before observing, so the subject LiveData's first dispatch is
     * ignored, then observes the draft and the activity-scoped view model. Edit mode changes the
     * button and title text and shows the top tip. A preset topic shows in the selectable style
     * only when it may be modified and the album is not a nice album; otherwise it is shown gray
     * and unselected. Nice albums hide the author and range rows, so their click handlers are
     * never attached.
     */
    @Override
    protected void initData(final Bundle savedInstanceState) {

        ignoreSubjectChange = true;
        presenter = new ProductSubmitPresenter(getContext(), getLifecycle());
        DraftDataLiveData.getInstance().observe(this, draftObserver);

        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
            viewModel.getSubjectId().observe(this, subjectObserver);
        }
        if (viewModel != null && viewModel.isEditAlbum()) {
            mSubmitBtn.setText("提交修改");
            mNavigationBar.setTitleText("提交修改");
            mTopTipWidget.setVisibility(View.VISIBLE);
        }

        if (viewModel != null && !TextUtils.isEmpty(viewModel.getSubjectName())) {
            //话题角标的显示
            if (viewModel.isModifySubjectTag() && !viewModel.isNiceAlbum()) {
                showSelectedTopic(viewModel.getSubjectName());
            } else {
                String topicName = viewModel.getSubjectName();
                mTopicSelectedTagTv.setVisibility(View.GONE);
                mTopicCleanTagTv.setVisibility(View.GONE);
                mTopicTagTv.setVisibility(View.VISIBLE);
                mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
                mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
                mTopicTagTv.setText(topicName);
            }
        }
        mProductStoryItem.setOnClickListener(this::onStoryClick);
        if (viewModel != null && viewModel.isNiceAlbum()) {
            mProductAuthorItem.setVisibility(View.GONE);
            mProductRangeItem.setVisibility(View.GONE);
            mNickHintTv.setVisibility(View.VISIBLE);
        } else {
            mProductAuthorItem.setOnClickListener(this::onAuthorClick);
            mProductRangeItem.setOnClickListener(this::onRangeClick);
            mNickHintTv.setVisibility(View.GONE);
        }

    }


    /**
     * A non-empty title is loaded with the cursor at its end; an empty title sets the tag directly
     * because no text change will fire, so the next user edit is length-limited normally.
     */
    private void updateTitle() {
        final String title = draftData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitleEt.setText(title);
            mTitleEt.setSelection(title.length());
        } else {
            mTitleEt.setTag(true);
        }
    }

    /**
     * A null story leaves the subtitle from the previous draft in place.
     */
    private void updateStory() {
        final String story = draftData.getStory();
        if (story != null) {
            ProductMainItem item = mProductStoryItem;
            if (item != null) {
                // Every newline is removed. For example, "\nabc\nd" becomes "abcd".
                item.setSubtitle(story.replaceAll("\\n", ""));
            }
        }

    }

    /**
     * A hidden producer shows a fixed label instead of the name; a null producer leaves the row
     * unchanged.
     */
    private void updateAuthor() {
        final DraftData.ProducerBean producerBean = draftData.getProducer();
        if (producerBean != null && mProductAuthorItem != null) {
            if (producerBean.isIs_hide()) {
                mProductAuthorItem.setSubtitle("\u7247\u5c3e\u4e0d\u663e\u793a\u5236\u7247\u4eba");
            } else {
                mProductAuthorItem.setSubtitle(producerBean.getName());
            }
        }
    }

    /**
     * Shows the range text from the stored state and writes it back through applyPublicState,
     * which normalises it: e.g. s = -1 becomes 0 and shows as private, s = 1 stays 1, and s = 3
     * shows public and stays 3.
     */
    private void updateRange() {
        if (viewModel == null) return;
        if (mProductRangeItem != null) {
            final int state = getAlbumState();
            if (state > 0) {
                mProductRangeItem.setSubtitle("\u516c\u5f00");
                applyPublicState(true);
            } else {
                mProductRangeItem.setSubtitle("\u79c1\u5bc6");
                applyPublicState(false);
            }
        }
    }


    /**
     * One-shot: the first time a draft arrives for an activity album or one with a topic id, the
     * range is forced to public, and rangeInitialized then blocks any repeat.
     */
    private void checkAutoConfigRange() {
        if (!rangeInitialized || viewModel == null) return;
        if (mProductRangeItem != null) {
            if (isFromActivity() || hasSubjectId()) {
                rangeInitialized = false;
                mProductRangeItem.setSubtitle("\u516c\u5f00");
                applyPublicState(true);
            }
        }
    }

    /**
     * Creates the album info when missing. Private always stores 0; public stores 1 only when the
     * current state is below 2, so 0 becomes 1 and 1 stays 1, while 2 or higher is kept as it is.
     */
    private void applyPublicState(boolean isPublic) {
        if (draftData != null) {

            DraftData.AlbumInfo albumInfo = draftData.getAlbum_info();
            if (albumInfo == null) {
                albumInfo = new DraftData.AlbumInfo();
                draftData.setAlbum_info(albumInfo);
            }
            //如果是私密
            if (!isPublic) {
                albumInfo.setS(0);
            } else {
                // 状态值小于2时才改为公开
                if (getAlbumState() < 2) {
                    albumInfo.setS(1);
                }
            }

        }
    }

    /**
     * Loads the cover through GlideUtils, passing the saved crop rectangle when there is one and
     * zeros for it otherwise, and remembers the URL in coverUrl.
     */
    private void updateCover() {
        if (draftData != null && draftData.getCover() != null) {
            final DraftData.CoverBean cover = draftData.getCover();
            coverUrl = cover.getUrl();
            if (cover.getCrop_show_recover() != null) {
                final DraftData.CropShowRecover crop_show_recover = cover.getCrop_show_recover();
                GlideUtils.loadClipImage(mContext, mCoverImageView, coverUrl, cover.getAngle(), 0, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), false);
            } else {
                GlideUtils.loadClipImage(mContext, mCoverImageView, coverUrl, cover.getAngle(), 0, 0.0F, 0.0F, 0.0F, 0.0F, false);
            }
        }
    }

    private String coverUrl;

    /**
     * Acts only while the progress dialog is showing: it dismisses it, then builds the error text
     * in a lifecycle-bound background task and shows it in a dialog when the text is non-empty.
     */
    public void showUploadError(final int sequence) {
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissDialog();
        } else {
            return;
        }
        AsyncExecutor.runTask(getLifecycle(), new BackgroundTask() {

            @Override
            public void onResult(Object o) {
                String result = (String) o;
                if (!TextUtils.isEmpty(result)) {
                    final TipDialog dialog = new TipDialog(ProductSubmitFragment.this.getContext(), result);
                    dialog.setButtonText("\u6211\u77e5\u9053\u4e86");
                    dialog.setOnButtonClickListener(new UploadErrorClickListener(this, dialog));
                    dialog.showDialog();
                }
            }

            @Override
            public Object doInBackground() {
                DraftData data = DraftDataLiveData.getInstance().getValue();
                int index = 0;
                int type = 0;
                if (data != null && !CollectionUtils.isEmpty(data.getMedia())) {
                    for (final DraftData.MediaBean mediaBean : data.getMedia()) {
                        // Finds the media item whose local_id equals the failed sequence; if none
                        // matches, index and type stay 0.
                        if (mediaBean != null && mediaBean.getLocal_id() == sequence) {
                            type = mediaBean.getTy();
                            index = mediaBean.getIndex();
                            break;
                        }
                    }
                    // The shown number is index + 1, e.g. an item with index 2 is reported as 3,
                    // and type 6 selects one media label while every other type selects the other.
                    return String.format("\u5f53\u524d\u7f51\u7edc\u5f02\u5e38\uff0c\u5e8f\u53f7\u4e3a%d\u7684%s\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u8c03\u6574\u7f51\u7edc\u540e\u91cd\u65b0\u63d0\u4ea4~", index + 1, type == 6 ? "\u89c6\u9891" : "\u7167\u7247");
                } else {
                    return "";
                }

            }
        });
    }

    /**
     * Saves the title before tracking and telling the host to go back, so the host sees the latest
     * title.
     */
    public void onBackClick(View view) {
        saveTitleToDraft();
        try {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("page", "submitAlbumMake");
            parameter.put("type", "button");
            parameter.put("name", "back");
            CollectHelper.onEvent("click", parameter, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.message("submitBackClick"), "AlbumStaticsUtil");
        }
        if (activityCallback != null) {
            activityCallback.onSubmitBack();
        }
    }

    /**
     * Writes only the first subject entry, creating a one-entry list when the draft has none; any
     * further entries are left untouched, and callers make sure draftData is non-null.
     */
    private void setSubjectInfo(final String subjectId, final String subjectName) {
        ArrayList<DraftData.SubjectInfo> subjects = draftData.getSubjects();
        if (CollectionUtils.isEmpty(subjects)) {
            subjects = new ArrayList<>();
            final DraftData.SubjectInfo subjectInfo = new DraftData.SubjectInfo();
            subjects.add(subjectInfo);
            draftData.setSubjects(subjects);
        }
        subjects.get(0).setId(subjectId);
        subjects.get(0).setName(subjectName);

    }

    /**
     * Handles the submit response. For outside-business albums a null response returns without
     * finishing the host. A positive album id with a cached activity_id joins that activity.
     * Success events are posted, and a new album with no ref also posts a jump to main tab 0,
     * child 1.
     */
    @Override
    public void onSubmitResult(CommitAlbumBean response) {
        if (viewModel != null && viewModel.isOutsideBusiness()) {
            if (response == null) {
                return;
            }
        }
        boolean isActivityAlbum = response != null && response.getData() != null && response.getData().getAlbum_id() > 0;
        if (isActivityAlbum) {
            long albumId = response.getData().getAlbum_id();
            String activityId = CacheManager.getString("activity_id");
            if (!TextUtils.isEmpty(activityId)) {
                presenter.joinActivity(activityId, albumId);
                if (activityCallback != null) {
                    activityCallback.onActivityJoined();
                }
            }
        }
        if (viewModel != null && viewModel.isPostSubmitSuc()) {
            LiveEventBus.get("album_submit_suc").post(true);
        }
        LiveEventBus.get("product_entry_finish").post(true);
        if (draftData != null && draftData.getAlbum_id() <= 0 && TextUtils.isEmpty(viewModel.getRef())) {
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            autoJump.setChildIndex(1);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        }
        // Segment rendering is chosen only when the response data exists, its status is not 2, and
        // its m3u8 info has seg_render set; in every other case, including a null response, this
        // is false.
        boolean isSubSectionRender = response != null && response.getData() != null &&
                response.getData().getStatus() != 2 && response.getData().getM3u8_info() != null ?
                response.getData().getM3u8_info().isSeg_render() : false;
        if (isSubSectionRender && getActivity() != null) {
            // Releases the player registered under this tag before the render activity starts.
            VideoViewManager.instance().releaseByTag("ProductSubsectionRenderPlayerFragemnt");
            ProductSubsectionEntryArgBean bean = new ProductSubsectionEntryArgBean();
            bean.setCoverUrl(response.getData().cover_url);
            bean.setTplName(response.getData().tpl_title);
            bean.setId(response.getData().getId());
            bean.setAlbumId(response.getData().getAlbum_id());
            bean.setPublicState((int) response.getData().getS());
            bean.setVideoTime(response.getData().getDu());
            // The creation time uses ut when it is above 0, otherwise t.
            long recentCreatTime = response.getData().getT();
            if (response.getData().getUt() > 0) {
                recentCreatTime = response.getData().getUt();
            }
            bean.setCreatTime(recentCreatTime);
            if (draftData != null && !CollectionUtils.isEmpty(draftData.getSubjects())) {
                bean.setSubjectID(draftData.getSubjects().get(0).getId());
                bean.setSubjectName(draftData.getSubjects().get(0).getName());
            }
            final TransmitModel transmitModel = BaseActivity.createTransmitModel();
            transmitModel.setFromPage("submitAlbumMake");
            bean.setMTransmitModel(transmitModel);
            ProductSubsectionRenderActivity.launch(getActivity(), bean);
        }
        // The host is finished after every path that reaches here, whether or not the render
        // activity was launched.
        if (activityCallback != null) {
            activityCallback.finish();
        }

    }


}
