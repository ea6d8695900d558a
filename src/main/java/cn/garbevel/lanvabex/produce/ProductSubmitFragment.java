/*
 * Drives the submit step for an album draft: it shows the draft's cover, title, story, producer
 * and visibility, takes title edits and opens the other editors, then commits the album through
 * the host activity. Draft data arrives through the DraftDataLiveData observer and is kept in
 * draftData. Edits change that object and are persisted on a background task through
 * DraftDatabase. The topic comes from the activity-scoped ProductViewModel, and any topic forces
 * the album public. Submitting checks SubtitleManager for pending tasks and in-flight or failed
 * uploads, may show a progress dialog that refreshUploadProgress advances or a SubmitCallback
 * confirmation, and ends in onAlbumCommitted. The host activity must implement
 * ProduceState.ProductPresenterView, because onAttach casts to it.
 */
package cn.garbevel.lanvabex.produce;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.cache.PreferenceStore;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.main.bean.AutoJump;
import cn.garbevel.lanvabex.produce.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.ProductSubsectionEntryArgBean;
import cn.garbevel.lanvabex.produce.bean.ProductViewModel;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.ProduceState;
import cn.garbevel.lanvabex.produce.presenter.ProductContract;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.garbevel.lanvabex.widget.ProductMainItem;
import cn.garbevel.lanvabex.widget.PublicAlbumRangeWidget;
import cn.garbevel.lanvabex.widget.TopTipWidget;
import cn.garbevel.lanvabex.widget.dialog.NoticeDialog;
import cn.garbevel.lanvabex.widget.dialog.UploadProgressDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.launcher.ARouter;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import shared.util.log.error.ErrorLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductSubmitFragment extends BaseFragment implements ProductContract.CommitListener {
    ImageView mCoverImageView;
    NavigationBar mNavigationBar;
    ConstraintLayout mRootView;
    EditText mTitleEt;
    ProductMainItem mProductStoryItem;
    ConstraintLayout mTagConstraintLayout;
    TextView mNickHintTv;
    TextView mTopicTagTv;
    TextView mTopicSelectedTagTv;
    ImageView mTopicCleanTagTv;
    ImageView mTopicIconTagTv;
    Button mSubmitBtn;
    /**
     * Created only when submit finds uploads still in flight; refreshUploadProgress and
     * showUploadError act only while it is showing.
     */
    UploadProgressDialog progressDialog;

    private ProductViewModel viewModel;
    private ProductContract submitPresenter;

    /**
     * Set in onAttach and cleared in onDetach, so callers check it for null before forwarding
     * clicks and results to the activity.
     */
    private ProduceState.ProductPresenterView activityCallback;
    ProductMainItem mProductAuthorItem;
    ProductMainItem mProductRangeItem;
    TopTipWidget mTopTipWidget;

    @Override
    protected String getPageName() {
        return "submitAlbumMake";
    }

    /**
     * Latest draft from the live data, null until the first emission. Edits here change it in
     * place before it is persisted. getPublicState assumes it is non-null, and each caller checks
     * that first.
     */
    private FetchDraftData.DraftData draftData;

    /**
     * URL of the cover most recently loaded by updateCover.
     */
    private String coverUrl;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityCallback = (ProduceState.ProductPresenterView) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityCallback = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_submit;
    }

    /**
     * Caps the title at 64 characters, using the view's tag as an arm flag. While the tag is null,
     * one over-length change (a stored title filled in from the draft) is let through and the tag
     * is set. Once the tag is set, any over-length edit shows a toast and is reverted.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        // Snapshot of the text before each change, used to restore an exact 64-character title.
        String previousText;

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = mTitleEt.getText().toString();
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                // Bold while the field has text, normal while it is empty.
                mTitleEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (content.length() > 64) {
                    // A null tag here means this change came from the draft observer, which clears
                    // the tag just before filling in the title.
                    if (mTitleEt.getTag() == null) {
                        mTitleEt.setTag(true);
                    } else {
                        ToastUtil.show("最长可输入64个字");

                        // Example: the previous text had 64 characters and a paste makes it 74, so
                        // the old 64 characters come back and the pasted text is dropped. With 60
                        // characters before and 70 after, the first 64 characters of the new text
                        // are kept instead.
                        if (!TextUtils.isEmpty(previousText) && previousText.length() == 64) {
                            mTitleEt.setText(previousText);
                        } else {
                            mTitleEt.setText(content.substring(0, 64));
                        }
                        // Both branches leave exactly 64 characters, so the caret can go to index
                        // 64. The nested setText fires this watcher again with length 64, which
                        // does not re-enter the trim.
                        mTitleEt.setSelection(64);
                    }
                }
            } else {
                mTitleEt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Arms the limit after the first change of any length, so later user edits are
            // checked.
            if (mTitleEt.getTag() == null) {
                mTitleEt.setTag(true);
            }
        }
    };
    /**
     * On the keyboard action it hides the keyboard, drops focus and persists the title. Returning
     * true tells the framework the action was handled.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            ListUtils.hideKeyboard(v);
            mTitleEt.clearFocus();
            saveTitleToDraft();
            return true;
        }
    };
    /**
     * Each emission replaces draftData and refreshes the UI. The tag is cleared before updateTitle
     * so that a stored title longer than 64 characters is shown once without being trimmed.
     */
    private final Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public void onChanged(final FetchDraftData.DraftData data) {
            xLog.v("ProductSubmitFragment", "draftLiveObser----->");
            draftData = data;
            if (draftData != null) {
                updateCover(draftData);
                mTitleEt.setTag(null);
                updateTitle(draftData.getTitle());
                updateStory(draftData.getStory());
                updateProducer(draftData.getProducer());
                if (viewModel != null && mProductRangeItem != null && draftData != null) {
                    // Private only when no topic is set and the stored state is 0 or less.
                    // Otherwise public. Example: no topic and s=0 shows private and keeps 0. A
                    // topic with s=0 shows public and writes 1. No topic with s=2 shows public and
                    // keeps 2.
                    if (TextUtils.isEmpty(viewModel.getSubjectId().getValue()) && getPublicState()
                        <= 0) {
                        mProductRangeItem.setSubtitle("私密");
                        setPublicState(false);
                    } else {
                        mProductRangeItem.setSubtitle("公开");
                        setPublicState(true);
                    }
                }
            } else {
                xLog.v("ProductSubmitFragment", "draftLiveObser-----> draftData is NULL!");
            }
        }
    };

    /**
     * Creates AlbumInfo when it is missing. false writes 0; true writes 1 only if the current
     * value is below 2, so a value of 2 or more is kept. Does nothing while draftData is null.
     */
    private void setPublicState(boolean isPublic) {
        if (draftData != null) {
            FetchDraftData.DraftData.AlbumInfo albumInfo = draftData.getAlbum_info();
            if (albumInfo == null) {
                albumInfo = new FetchDraftData.DraftData.AlbumInfo();
                draftData.setAlbum_info(albumInfo);
            }
            if (!isPublic) {
                albumInfo.setS(0);
            } else if (getPublicState() < 2) {
                albumInfo.setS(1);
            }
        }
    }

    /**
     * 监听话题选择结果
     */
    private final Observer<String> subjectObserver = new Observer<String>() {
        // Runs for each subject id the view model emits, including the empty id written when the
        // topic is cleared.
        @Override
        public void onChanged(final String subjectId) {
            // Any non-empty topic forces the album public before the visibility row is reconciled.
            if (!TextUtils.isEmpty(subjectId) && draftData != null) {
                // 选择公开
                setPublicState(true);

                // 非二传后选择话题、或者 subjectPage入口不更新草稿箱
                if (!viewModel.isEditAlbum() && !"subjectPage".equals(viewModel.getRef())) {
                    // Copies the topic into the first subject slot of the draft, only on the entry
                    // paths the guard above allows.
                    String subName = viewModel.getSubjectName();
                    updateSubject(subjectId, subName);
                }
            }

            // Same reconciliation as in the draft observer. After a topic has set s to 1, clearing
            // the topic leaves s at 1, so the row stays public.
            if (viewModel != null && mProductRangeItem != null && draftData != null) {
                if (TextUtils.isEmpty(viewModel.getSubjectId().getValue()) && getPublicState()
                    <= 0) {
                    mProductRangeItem.setSubtitle("私密");
                    setPublicState(false);
                } else {
                    mProductRangeItem.setSubtitle("公开");
                    setPublicState(true);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Detaches the title listeners before the view is torn down, because they are fields of
        // this fragment and refer to mTitleEt.
        if (mTitleEt != null) {
            mTitleEt.removeTextChangedListener(titleWatcher);
            mTitleEt.setOnEditorActionListener(null);
        }
        super.onDestroyView();
    }

    /**
     * The trimmed title is always stored, even when empty. The draft name changes only for a
     * non-empty title, so clearing the title keeps the previous name. The modification time is
     * stamped before the draft is published. Does nothing without a draft.
     */
    private void saveTitleToDraft() {
        String title = mTitleEt.getText().toString().trim();

        if (draftData != null) {
            draftData.setTitle(title);
            if (!TextUtils.isEmpty(title)) {
                draftData.setDraft_name(title);
            }
            draftData.setMt(DraftCacheUtil.getCurrentTime());

            // The lambda reads the draftData field when it runs, not when it is posted, then
            // publishes it to the live data and writes it to the database if one is available.
            LifecycleTaskRunner.runAsync(() -> {
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);

                DraftDatabase draftDatabase = DraftDatabase.getInstance();
                if (draftDatabase != null) {
                    draftDatabase.updateDraft(draftData);
                }
            });
        }
    }

    /**
     * Takes the cover from the parameter but the template from this.draftData. The observer sets
     * the field before calling, so both refer to the same draft. With a template it loads a
     * clipped image using the crop rectangle, or zeros when there is none. Without a template it
     * loads a rounded, rotated image.
     */
    private void updateCover(FetchDraftData.DraftData draftData) {
        if (draftData != null && draftData.getCover() != null) {
            FetchDraftData.DraftData.CoverBean coverBean = draftData.getCover();
            coverUrl = coverBean.getUrl();
            if (this.draftData.getTpl() != null) {
                int model = this.draftData.getTpl().getModel();
                if (coverBean.getCrop_show_recover() != null) {
                    FetchDraftData.DraftData.CropShowRecover crop_show_recover = coverBean.getCrop_show_recover();
                    GlideUtils.loadClipImage(getContext(), mCoverImageView, null, coverUrl, coverBean.getAngle(), 12, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), model, true, null);
                } else {
                    GlideUtils.loadClipImage(getContext(), mCoverImageView, null, coverUrl, coverBean.getAngle(), 12, 0f, 0f, 0f, 0f, model, true, null);
                }
            } else {
                GlideUtils.loadRoundRotateImage(getContext(), mCoverImageView, coverUrl, coverBean.getAngle(), 4, true);
            }
        }
    }

    private void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // setText goes through the title watcher, and the caret is then placed at the end.
            mTitleEt.setText(title);
            mTitleEt.setSelection(title.length());
        } else {
            // With no title no text change fires, so the limit is armed here instead.
            mTitleEt.setTag(true);
        }
    }

    private void updateStory(String story) {
        // A null story leaves the subtitle as it is. Newlines are removed before display.
        if (story != null && mProductStoryItem != null) {
            // 发布页不能回车
            mProductStoryItem.setSubtitle(story.replaceAll("\\n", ""));
        }
    }

    private void updateProducer(FetchDraftData.DraftData.ProducerBean producerBean) {
        if (producerBean != null && mProductAuthorItem != null) {
            // When the producer is hidden, a fixed hint replaces the name.
            if (producerBean.isIs_hide()) {
                mProductAuthorItem.setSubtitle("片尾不显示制片人");
            } else {
                mProductAuthorItem.setSubtitle(producerBean.getName());
            }
        }
    }

    /**
     * Makes sure the draft has at least one subject entry and overwrites only index 0. Empty
     * strings clear it. Needs draftData to be non-null, which every caller checks.
     */
    private void updateSubject(String subId, String subName) {
        ArrayList<FetchDraftData.DraftData.SubjectInfo> subjects = draftData.getSubjects();
        if (ListUtils.isEmpty(subjects)) {
            subjects = new ArrayList<>();
            subjects.add(new FetchDraftData.DraftData.SubjectInfo());
            draftData.setSubjects(subjects);
        }
        subjects.get(0).setId(subId);
        subjects.get(0).setName(subName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: white system bar, and the activity window pans for the keyboard
        // instead of resizing.
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the page is left.
        ListUtils.hideKeyboard(mTitleEt);
    }

    @Override protected void bindListeners() {
        bindNavigationBar();
        mTitleEt.addTextChangedListener(titleWatcher);
        mTitleEt.setOnEditorActionListener(editorActionListener);
        // Tracking failures are logged and swallowed so the click still works.
        mTitleEt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    HashMap<String,String> args = new HashMap<>();
                    args.put("page",getPageName());
                    args.put("type","button");
                    args.put("name","editTitle");
                    EventTracker.track("click",args, null);
                } catch (Exception ex) {
                    ErrorLogUtil.logError(ex, ErrorLogUtil.buildMessage("submitTitleEditClick"),
                        "AlbumStaticsUtil");
                }
            }
        });
        // Focus is requested on the title once the listeners are in place.
        mTitleEt.requestFocus();
    }

    public void bindNavigationBar() {
        mNavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the bar goes through onBackClick, which saves the title first.
                onBackClick(v);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Presenter tied to this lifecycle; it is used only in onAlbumCommitted to submit to an
        // activity.
        submitPresenter = new ProductContract(getContext(), getLifecycle());
        // The observer is bound to this fragment as owner, so emissions stop when the fragment's
        // lifecycle ends.
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        if (getActivity() != null) {
            // The view model is activity-scoped, so subject id, subject name and entry flags are
            // shared with the host activity.
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
            viewModel.getSubjectId().observe(this, subjectObserver);
        }
        if (viewModel != null && viewModel.isEditAlbum()) {
            mSubmitBtn.setText("提交修改");
            mNavigationBar.setTitle("提交修改");
            mTopTipWidget.setVisibility(View.VISIBLE);
        }

        // A subject name that is already set picks the tag style: the outlined selected style with
        // a clear button, or the plain button showing the name.
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getSubjectName())) {
            if (viewModel.isModifySubjectTag() && !viewModel.isNiceAlbum()) {
                // 二传编辑话题tag显示为已选择
                showTopicTag(viewModel.getSubjectName());
            } else {
                // 草稿箱编辑话题tag在btn上显示tag的name
                String subName = viewModel.getSubjectName();
                mTopicSelectedTagTv.setVisibility(View.GONE);
                mTopicCleanTagTv.setVisibility(View.GONE);
                mTopicTagTv.setVisibility(View.VISIBLE);
                mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
                mTopicIconTagTv.setBackgroundResource(R.drawable.icon_product_select_topic_tag);
                mTopicTagTv.setText(subName);
            }
        }

        // The story row is always clickable. The author and range rows get listeners only outside
        // nice-album mode, where they are hidden.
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

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refocuses the title each time the fragment is shown again.
        if (!hidden) mTitleEt.requestFocus();
    }

    /**
     * 设置封面
     */
    public void onCoverClick() {
        // Ignores rapid repeat taps and saves the title before the cover page opens, so the edit
        // is not lost.
        if (Util.isFastDoubleClick()) {
            return;
        }
        saveTitleToDraft();
        ProductCoverActivity.start(mContext);
    }

    /**
     * 提交草稿箱
     */
    public void onSubmitClick(View v) {
        // Only the submit button is handled. The checks run in order: pending subtitle tasks, an
        // ongoing commit, network, uploads in flight, empty media, all media still native photos,
        // failed uploads, then submit.
        switch (v.getId()) {
            case R.id.submit_btn:
                if (Util.isFastDoubleClick()) return;
                try {
                    HashMap<String,String> args = new HashMap<>();
                    args.put("page",getPageName());
                    args.put("type","button");
                    args.put("name","submit");
                    EventTracker.track("click",args, null);
                } catch (Exception ex) {
                    ErrorLogUtil.logError(ex, ErrorLogUtil.buildMessage("submitClick"),
                        "AlbumStaticsUtil");
                }

                // While subtitle tasks are pending, submitting is refused with a toast.
                if (SubtitleManager.getInstance().getPendingTasks().size() > 0) {
                    ToastUtil.showRes(R.string.submit_latter);
                } else {
                    // Ignores the tap while the activity reports a commit in progress, so one
                    // album is not committed twice.
                    if (activityCallback != null && activityCallback.isCommitting()) {
                        return;
                    }
                    if (NetworkUtil.isConnected()) {
                        // Map of upload to percentage. The dialog shows the integer mean. Example:
                        // 40 and 80 give 60; 33 and 34 give 33.
                        Map<Integer, Integer> uploadProgress = SubtitleManager.getInstance().getUploadProgress();
                        if (uploadProgress.size() > 0 ) {
                            progressDialog = new UploadProgressDialog(getContext());
                            progressDialog.setMax(100);
                            int progress = 0;
                            for (Map.Entry<Integer, Integer> stringIntegerEntry : uploadProgress.entrySet()) {
                                progress += stringIntegerEntry.getValue();
                            }
                            if (uploadProgress.size() > 0) {
                                progress = progress / uploadProgress.size();
                            } else {
                                progress = 100;
                            }
                            progressDialog.setProgress(progress);
                            if (!TextUtils.isEmpty(SubtitleManager.getInstance().getLargeFile())) {
                                progressDialog.setTip("当前提交文件较大，请耐心等待~");
                            } else {
                                progressDialog.setTip("");
                            }
                            // Only closing the dialog acts, sending the user to the draft box. The
                            // upload keeps running and refreshUploadProgress drives the dialog.
                            progressDialog.setOnButtonClickListener(new UploadProgressDialog.OnButtonClickListener() {
                                @Override
                                public void onCancelClick(UploadProgressDialog progressDialog) {

                                }

                                @Override
                                public void onConfirmClick(UploadProgressDialog progressDialog) {

                                }

                                @Override
                                public void onCloseClick(UploadProgressDialog progressDialog) {
                                    if (activityCallback != null) {
                                        activityCallback.goToDraftBox();
                                    }
                                }
                            });
                            progressDialog.show();
                        } else {
                            if (draftData != null && !ListUtils.isEmpty(draftData.getMedia())) {
                                int totalMediaSize = draftData.getMedia().size();
                                int photoCount = 0;
                                for (FetchDraftData.DraftData.MediaBean mediaBean : draftData.getMedia()) {
                                    // Counts items whose isNativePhoto() is true. Example: 3 of 3
                                    // shows the all-failed notice, while 2 of 3 goes on to submit.
                                    if (mediaBean.isNativePhoto()) {
                                        photoCount++;
                                    }
                                }
                                if (photoCount >= totalMediaSize) {
                                    NoticeDialog noticeDialog = new NoticeDialog(getContext(), "所有照片视频上传失败，请稍后重新提交或联系客服");
                                    noticeDialog.setButtonText("我知道了");
                                    noticeDialog.setOnButtonClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            noticeDialog.dismiss();
                                            if (activityCallback != null) {
                                                activityCallback.goToDraftBox();
                                            }
                                        }
                                    });
                                    noticeDialog.show();
                                } else {
                                    // 有上传失败的文件时先检查再提交
                                    if (SubtitleManager.getInstance().hasFailedUploads()) {
                                        // Failed uploads are listed for confirmation before
                                        // anything is committed.
                                        checkUploadsThenSubmit();
                                    } else {
                                        // An empty title falls back to a fixed default. The draft
                                        // is written only when the title differs from the stored
                                        // one, and that write runs in the background while
                                        // submitAlbum proceeds at once.
                                        String title = mTitleEt.getText().toString().trim();
                                        if (TextUtils.isEmpty(title)) {
                                            title = "晴天影集";
                                        }
                                        if (draftData != null && !title.equals(draftData.getTitle())) {
                                            draftData.setTitle(title);
                                            LifecycleTaskRunner.runAsync(() -> {
                                                DraftDatabase draftDatabase = DraftDatabase.getInstance();
                                                if (draftDatabase != null) {
                                                    draftDatabase.updateDraft(draftData);
                                                }
                                            });
                                        }
                                        submitAlbum();
                                    }
                                }
                            } else {
                                // 提示
                                NoticeDialog noticeDialog = new NoticeDialog(getContext(), "您还没有添加任何照片或者视频");
                                noticeDialog.setButtonText("我知道了");
                                noticeDialog.setOnButtonClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        noticeDialog.dismiss();
                                    }
                                });
                                noticeDialog.show();
                            }
                        }
                    } else {
                        // Offline submission is refused, and acknowledging the notice opens the
                        // draft box.
                        NoticeDialog noticeDialog = new NoticeDialog(getContext(), "提交失败，请恢复网络后再提交");
                        noticeDialog.setButtonText("我知道了");
                        noticeDialog.setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                if (activityCallback != null) {
                                    activityCallback.goToDraftBox();
                                }
                            }
                        });
                        noticeDialog.show();
                    }
                }
                break;
        }
    }

    private void checkUploadsThenSubmit() {
        // SubmitCallback is bound to this lifecycle. It gathers the failure description, then
        // either asks the user or calls submitAlbum.
        LifecycleTaskRunner.runWithLifecycle(getLifecycle(), new SubmitCallback(this));
    }

    /**
     * Package-private so SubmitCallback can call it. The album id is read from the live data's
     * current value rather than from draftData, while the public state comes from draftData and
     * the topic from the view model. This fragment is passed as the listener, so the result
     * arrives in onAlbumCommitted. Nothing happens when viewModel is null.
     */
    final void submitAlbum() {
        if (draftData != null && !ListUtils.isEmpty(draftData.getMedia())) {
            if (viewModel != null) {
                FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
                activityCallback.commitAlbum(
                    data.getAlbum_id(), getPublicState(),
                    viewModel.getSubjectId().getValue(), viewModel.getSubjectName(), this);
            }
        } else {
            // 提示
            NoticeDialog noticeDialog = new NoticeDialog(getContext(), "您还没有添加任何照片或者视频");
            noticeDialog.setButtonText("我知道了");
            noticeDialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            noticeDialog.show();
        }
    }

    /**
     * Acts only while the progress dialog is showing: it is dismissed, then a warning naming the
     * failed item is built in the background and shown.
     */
    public void showUploadError(int localId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            //上传失败关闭进度弹窗，并弹出失败提示界面
            progressDialog.dismiss();
            LifecycleTaskRunner.runWithLifecycle(getLifecycle(), new LifecycleCallback() {

                @Override
                public Object load() {
                    int idx = 0;
                    int mediaType = 0;

                    FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
                    if (data != null && !ListUtils.isEmpty(data.getMedia())) {
                        for (FetchDraftData.DraftData.MediaBean media : data.getMedia()) {
                            // Matches the failed upload by local id to read its index and media
                            // type.
                            if (media != null && media.getLocal_id() == localId) {
                                idx = media.getIndex();
                                mediaType = media.getTy();
                                break;
                            }
                        }
                        // The index is shown 1-based. Type 6 is worded as a video and any other
                        // type as a photo. With no match, idx stays 0, so the text names item 1.
                        return String.format("当前网络异常，序号为%d的%s上传失败，请调整网络后重新提交~",
                            idx + 1, (mediaType == 6 ? "视频" : "照片"));
                    }
                    return "";
                }

                @Override
                public void onLoaded(Object o) {
                    String warning = (String) o;
                    // An empty result (no media) shows nothing; otherwise acknowledging opens the
                    // draft box.
                    if (!TextUtils.isEmpty(warning)) {

                        NoticeDialog noticeDialog = new NoticeDialog(getContext(),warning);
                        noticeDialog.setButtonText("我知道了");
                        noticeDialog.setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                if (activityCallback != null) {
                                    activityCallback.goToDraftBox();
                                }
                            }
                        });
                        noticeDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Recomputes the mean upload percentage for the open dialog. An empty map counts as 100. At
     * 100 or more the dialog closes and submission continues.
     */
    public void refreshUploadProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            Map<Integer, Integer> uploadProgress = SubtitleManager.getInstance().getUploadProgress();
            int progress = 0;
            for (Map.Entry<Integer, Integer> stringIntegerEntry : uploadProgress.entrySet()) {
                progress += stringIntegerEntry.getValue();
            }
            if (uploadProgress.size() > 0) {
                progress = progress / uploadProgress.size();
            } else {
                progress = 100;
            }
            progressDialog.setProgress(progress);
            if (!TextUtils.isEmpty(SubtitleManager.getInstance().getLargeFile())) {
                progressDialog.setTip("当前提交文件较大，请耐心等待~");
            } else {
                progressDialog.setTip("");
            }
            if (progress >= 100) {
                progressDialog.dismiss();
                // 有上传失败的文件时先检查再提交
                if (SubtitleManager.getInstance().hasFailedUploads()) {
                    // Returns so submitAlbum is not also called here; SubmitCallback calls it
                    // after its check.
                    LifecycleTaskRunner.runWithLifecycle(getLifecycle(), new SubmitCallback(this));
                    return;
                }
                submitAlbum();
            }
        }
    }

    /**
     * Saves the title, opens the entry screen when the view model asks for a jump back to drafts,
     * and finishes the host. The toast shows even without a host.
     */
    public void saveDraft() {
        saveTitleToDraft();
        if (activityCallback != null) {
            if (viewModel.isJumpDraftEntry()) {
                TransmitModel transmitModel = BaseActivity.createTransmitModel();
                transmitModel.setFromPage(getPageName());
                ProductEntryActivity.startWithTransmit(getContext(), false, transmitModel);
            }
            activityCallback.finish();
        }
        ToastUtil.show("已保存至草稿箱");
    }

    public void onBackClick(View v) {
        // The title is saved before the activity handles back, so leaving keeps the edit.
        saveTitleToDraft();
        try {
            HashMap<String,String> args = new HashMap<>();
            args.put("page",getPageName());
            args.put("type","button");
            args.put("name","back");
            EventTracker.track("click",args, null);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, ErrorLogUtil.buildMessage("submitBackClick"),
                "AlbumStaticsUtil");
        }

        if (activityCallback != null) {
            activityCallback.backFromSubmit();
        }
    }

    /**
     * Resets the tag to its unselected look and empties the subject in the draft (when there is
     * one) and in the view model.
     */
    public void onTopicCleanTagClick() {
        if (Util.isFastDoubleClick()) return;
        mTopicSelectedTagTv.setVisibility(View.GONE);
        mTopicCleanTagTv.setVisibility(View.GONE);
        mTopicTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.icon_product_select_topic_tag);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);

        if (viewModel != null) {
            if (draftData != null) {
                updateSubject("", "");
            }
            viewModel.setSubjectId("");
            viewModel.setSubjectName("");
        }
    }

    /**
     * 进入话题标签界面
     */
    public void onTopicTagClick() {
        if (Util.isFastDoubleClick()) return;
        // Once a subject name is set, the picker is not reopened; the tag has to be cleared first.
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getSubjectName())) {
            // 二传入口、已传过话题不允许再次编辑
            return;
        }
        if (viewModel != null && viewModel.isEditAlbum() && viewModel.isNiceAlbum()) {
            // 草稿箱 - 佳作 不允许编辑
            return;
        }
        // 进入标签选择界面
        DurationFormatter.reset();
        FragmentActivity activity = getActivity();
        // Opens the topic list route for a result with request code 999, then saves the title.
        ARouter.getInstance().build("/topic/list").navigation(activity, 999);
        saveTitleToDraft();
    }

    private void onStoryClick(View v) {
        if (Util.isFastDoubleClick()) return;
        // The title is saved before the story page opens.
        saveTitleToDraft();
        if (activityCallback != null) {
            activityCallback.openStoryPage();
        }
        try {
            HashMap<String,String> args = new HashMap<>();
            args.put("page",getPageName());
            args.put("type","button");
            args.put("name","editStory");
            EventTracker.track("click",args, null);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, ErrorLogUtil.buildMessage("showPublicAlert"),
                "AlbumStaticsUtil");
        }
        ListUtils.hideKeyboard(mTitleEt);
    }

    private void onAuthorClick(View v) {
        if (Util.isFastDoubleClick()) return;
        // The title is saved before the nice-album guard, so a blocked tap still persists it.
        saveTitleToDraft();
        if (viewModel != null && viewModel.isEditAlbum() && viewModel.isNiceAlbum()) {
            // 草稿箱 - 佳作 不允许编辑
            ToastUtil.show("佳作不支持此项修改哦");
            return;
        }
        if (activityCallback != null) {
            activityCallback.openAuthorPage();
        }
        try {
            HashMap<String,String> args = new HashMap<>();
            args.put("page",getPageName());
            args.put("type","button");
            args.put("name","editAuthor");
            EventTracker.track("click",args, null);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, ErrorLogUtil.buildMessage("submitAuthorClick"),
                "AlbumStaticsUtil");
        }
        ListUtils.hideKeyboard(mTitleEt);
    }

    private void onRangeClick(View view) {
        if (Util.isFastDoubleClick()) return;
        ListUtils.hideKeyboard(mTitleEt);
        try {
            HashMap<String,String> args = new HashMap<>();
            args.put("page",getPageName());
            args.put("type","button");
            args.put("name","changePrivacy");
            EventTracker.track("click",args, null);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, ErrorLogUtil.buildMessage("submitPrivateEditClick"),
                "AlbumStaticsUtil");
        }
        // 弹出可见范围选择弹窗
        if (viewModel != null) {
            // Albums with a topic, and nice albums, must stay public, so the range picker is not
            // shown for them.
            if (viewModel.getSubjectId() != null && !TextUtils.isEmpty(
                viewModel.getSubjectId().getValue())) {
                ToastUtil.show("参与话题的作品必须要公开发表哦");
                return;
            } else if (viewModel.isNiceAlbum()) {
                ToastUtil.show("佳作必须要公开发表哦");
                return;
            } else {
                if (draftData == null) return;
                // Any positive state counts as public when the picker opens.
                boolean isPublic = getPublicState() > 0;// getPublicState==1公开 getPublicState==0私密
                PublicAlbumRangeWidget.show(getActivity(), getLifecycle(), isPublic).setRangeListener(new PublicAlbumRangeWidget.OnRangeSelectListener() {
                    @Override
                    public void onPublicSelected() {
                        // The choice is written first and then reconciled with the topic. Example:
                        // private with no topic gives s=0 and shows private; public gives s=1, or
                        // keeps 2 or more.
                        setPublicState(true);
                        if (viewModel != null && mProductRangeItem != null && draftData != null) {
                            if (TextUtils.isEmpty(viewModel.getSubjectId().getValue()) && getPublicState() <= 0) {
                                mProductRangeItem.setSubtitle("私密");
                                setPublicState(false);
                            } else {
                                mProductRangeItem.setSubtitle("公开");
                                setPublicState(true);
                            }
                        }
                        PrivacyStatistics.report(true);
                    }

                    @Override
                    public void onSecretSelected() {
                        setPublicState(false);
                        if (viewModel != null && mProductRangeItem != null && draftData != null) {
                            if (TextUtils.isEmpty(viewModel.getSubjectId().getValue()) && getPublicState() <= 0) {
                                mProductRangeItem.setSubtitle("私密");
                                setPublicState(false);
                            } else {
                                mProductRangeItem.setSubtitle("公开");
                                setPublicState(true);
                            }
                        }
                        PrivacyStatistics.report(false);
                    }
                });
            }
        }
        // The keyboard is hidden again after the picker has been shown.
        ListUtils.hideKeyboard(mTitleEt);
    }

    /**
     * Returns album_info.s, or 0 when there is no album info. Requires draftData to be non-null.
     */
    private int getPublicState() {
        if (draftData.getAlbum_info() != null) {
            return draftData.getAlbum_info().getS();
        }
        return 0;
    }

    /**
     * Shows the outlined selected-topic style with a clear button in place of the plain tag text.
     */
    public void showTopicTag(String name) {
        // 话题tag描边样式
        mTopicSelectedTagTv.setVisibility(View.VISIBLE);
        mTopicCleanTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.icon_product_selected_topic_tag);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_topic_button_select);
        mTopicTagTv.setVisibility(View.GONE);
        mTopicSelectedTagTv.setText(name);
    }

    @Override
    public void onAlbumCommitted(CommitAlbumBean bean) {
        // For the outside-business entry a null result returns early without finishing the host.
        if (viewModel != null && viewModel.isOutsideBusiness() && bean == null) {
            return;
        }
        // For a committed album with a positive id, a stored activity id makes it submit to that
        // activity and notify the host.
        if (bean != null && bean.getData() != null && bean.getData().getAlbum_id() > 0L) {
            long albumId = bean.getData().getAlbum_id();
            String activityId = PreferenceStore.getString("activity_id");
            if (!TextUtils.isEmpty(activityId)) {
                submitPresenter.submitActivityAlbum(activityId, albumId);
                if (activityCallback != null) {
                    activityCallback.onActivityAlbumSubmitted();
                }
            }
        }
        if (viewModel != null && viewModel.isPostSubmitSuc()) {
            LiveEventBus.get("album_submit_suc").post(true);
        }
        LiveEventBus.get("product_entry_finish").post(true);
        // A new draft (album id 0 or less) opened with no ref makes the main screen jump to bottom
        // tab 0, child 1.
        if (draftData != null && draftData.getAlbum_id() <= 0L && TextUtils.isEmpty(viewModel.getRef())) {
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            autoJump.setChildIndex(1);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        }
        // 分段渲染的作品跳转到分段渲染页
        boolean segRender = bean != null && bean.getData() != null && bean.getData().getStatus() != 2L
            && bean.getData().getM3u8_info() != null && bean.getData().getM3u8_info().isSeg_render();
        if (segRender && getActivity() != null) {
            // Releases the player registered under this tag before the render page opens.
            VideoViewManager.instance().releaseByTag("ProductSubsectionRenderPlayerFragemnt");
            ProductSubsectionEntryArgBean argBean = new ProductSubsectionEntryArgBean();
            argBean.setCoverUrl(bean.getData().cover_url);
            argBean.setTplName(bean.getData().tpl_title);
            argBean.setId(bean.getData().getId());
            argBean.setAlbumId(bean.getData().getAlbum_id());
            argBean.setPublicState((int) bean.getData().getS());
            argBean.setVideoTime(bean.getData().getDu());
            long createTime = bean.getData().getT();
            // The update time is used when it is positive; otherwise the creation time is used.
            argBean.setCreatTime(bean.getData().getUt() > 0L ? bean.getData().getUt() : createTime);
            // The first subject of the draft is passed along when there is one.
            if (draftData != null && !ListUtils.isEmpty(draftData.getSubjects())) {
                argBean.setSubjectID(draftData.getSubjects().get(0).getId());
                argBean.setSubjectName(draftData.getSubjects().get(0).getName());
            }
            TransmitModel transmitModel = BaseActivity.createTransmitModel();
            transmitModel.setFromPage(getPageName());
            argBean.setMTransmitModel(transmitModel);
            ProductSubsectionRenderActivity.Companion.start(getActivity(), argBean);
        }
        // The host is finished after every result that reaches this point.
        if (activityCallback != null) {
            activityCallback.finish();
        }
    }
}
