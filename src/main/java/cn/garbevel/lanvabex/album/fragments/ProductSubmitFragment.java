/*
 * Drives the album submit screen: it mirrors the shared draft from DraftDataLiveData into the
 * title field, cover, story, producer and visibility rows, and writes edits back into that same
 * draft. draftObserver delivers the draft and subjectObserver delivers the subject id, both
 * registered in initData; the isSubmitting and rangeInitPending flags decide whether these
 * callbacks may force the album public. On submit, uploads still listed in DraftDataManager's
 * progress map are shown in a SubmitProgressDialog that updateProgress advances, and at 100 the
 * commit goes through submitAlbum to host.commitAlbumRequest. onAlbumCommitted handles the commit
 * result: it posts LiveEventBus events, may open the segment render screen, and finishes the host.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import butterknife.BindView;
import butterknife.OnClick;

import app.album.listeners.ProductSubmitCallback;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ActionClickListener;
import cn.garbevel.common.widget.InfoDialog;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.common.widget.SubmitProgressDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.ProductCoverActivity;
import cn.garbevel.lanvabex.album.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.ProductViewModel;
import cn.garbevel.lanvabex.album.widget.ProductMainItem;
import cn.garbevel.lanvabex.album.widget.PublicAlbumRangeWidget;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.draft.dao.DataSourceChecker;
import app.guide.adapter.AgreeCallback;
import album2.SubmitTitleClickListener;
import util.KeyboardUtils;
import kotlinx.coroutines.scheduling.IoTask;
import app.draft2.DraftDataManager;
import album.presenter.ProductPresenter;
import album.presenter.ProductSubmitPresenter;
import com.alibaba.android.arouter.launcher.ARouter;
import app.abtest.CollectManager;
import analytics.Analytics;
import app.rx2.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.CommonUtils2;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class ProductSubmitFragment extends BaseFragment implements ProductSubmitPresenter.ProductSubmitListener {

    public static final int defaultInt = 0;

    @BindView(R.id.product_submit_title_et)
    EditText mTitleEt;
    @BindView(R.id.product_main_submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.product_submit_cover_iv)
    ImageView mCoverImageView;
    @BindView(R.id.product_top_tip)
    TopTipWidget mTopTipWidget;
    @BindView(R.id.product_main_nick_hint_tv)
    TextView mNickHintTv;
    @BindView(R.id.product_submit_root)
    ConstraintLayout mRootView;

    @BindView(R.id.product_submit_story_item_pi)
    ProductMainItem mProductStoryItem;
    @BindView(R.id.product_submit_author_item_pi)
    ProductMainItem mProductAuthorItem;
    @BindView(R.id.product_submit_range_item_pi)
    ProductMainItem mProductRangeItem;
    @BindView(R.id.topic_tag_root)
    ConstraintLayout mTagConstraintLayout;
    @BindView(R.id.topic_tag_tv)
    TextView mTopicTagTv;
    @BindView(R.id.topic_tag_select_tv)
    TextView mTopicSelectedTagTv;
    @BindView(R.id.topic_tag_clean_tv)
    ImageView mTopicCleanTagTv;
    @BindView(R.id.topic_tag_icon_tv)
    ImageView mTopicIconTagTv;
    @BindView(R.id.product_submit_nv)
    NavigationBar mNavigationBar;

    /**
     * Replaced on every draftObserver call, null included; this screen writes its edits into this
     * object, and saveDraftToStore pushes it back out, so most methods check it for null first.
     */
    private FetchDraftData.DraftData draftData;

    /**
     * Hosting activity, cast in onAttach and cleared in onDetach; most host calls below check for
     * null because of that window.
     */
    private ProductPresenter.ProductView host;

    /**
     * Set by loadCover from the draft's cover URL and reused for the Glide call.
     */
    private String coverUrl;

    /**
     * Created in initData and used only by onAlbumCommitted to attach the album to an activity.
     */
    private ProductSubmitPresenter submitHelper;

    /**
     * Set true in initData and cleared by the first subjectObserver call and by onTopicTagClick;
     * while true, subjectObserver neither forces the album public nor logs topic_show, so the
     * first delivery after registering counts as initial.
     */
    private boolean isSubmitting = false;

    /**
     * One-shot guard for applyDefaultPublic: it is cleared only once the draft has been forced
     * public, so later draft deliveries keep whatever visibility the user picks.
     */
    private boolean rangeInitPending = true;

    private ProductViewModel viewModel;

    /**
     * Makes the title bold when it is not empty and caps it at 64 characters. The EditText tag
     * marks whether the field has seen its first change: while the tag is null, an over-long text
     * (such as a restored draft title) is kept with no toast, and only the tag is set.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Captured before every change so an edit that pushes a full 64-character title over
            // the limit can be undone to this text.
            previousText = mTitleEt.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                mTitleEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (text.length() > 64) {
                    // A null tag means this is the first change since draftObserver reset it, so a
                    // long stored title is accepted as it is.
                    if (mTitleEt.getTag() == null) {
                        mTitleEt.setTag(true);
                        return;
                    }
                    ToastUtils2.showShortToast("最长可输入64个字");
                    // If the text was exactly 64 before the edit, restoring it undoes the whole
                    // insertion; otherwise, for example a 70-character paste into a 10-character
                    // title, the result is cut to its first 64 characters. The setText call
                    // re-enters this watcher with 64 characters, which passes the length check.
                    if (!TextUtils.isEmpty(previousText) && previousText.length() == 64) {
                        mTitleEt.setText(previousText);
                    } else {
                        mTitleEt.setText(text.substring(0, 64));
                    }
                    // Index 64 is valid here because both branches leave exactly 64 characters, so
                    // the cursor lands at the end.
                    mTitleEt.setSelection(64);
                }
            } else {
                mTitleEt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // An edit that reaches this point also marks the field as initialized, so later
            // over-long input is trimmed.
            if (mTitleEt.getTag() == null) {
                mTitleEt.setTag(true);
            }
        }
    };

    /**
     * Any IME action hides the keyboard, drops focus and stores the title into the draft;
     * returning true consumes the action so the default editor handling does not run.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            KeyboardUtils.hideSoftInput(v);
            ProductSubmitFragment.this.mTitleEt.clearFocus();
            ProductSubmitFragment.this.saveDraftToStore();
            return true;
        }
    };

    /**
     * Bound to this fragment's lifecycle in initData, so it runs while the fragment is active and
     * rebinds the whole form from the delivered draft each time.
     */
    private Observer<FetchDraftData.DraftData> draftObserver = draftData -> {
        xLog.v("ProductSubmitFragment", "draftLiveObser----->");
        ProductSubmitFragment.this.draftData = draftData;
        if (ProductSubmitFragment.this.draftData != null) {
            loadCover(ProductSubmitFragment.this, ProductSubmitFragment.this.draftData);
            // Clearing the tag before setText lets titleWatcher accept a stored title longer than
            // 64 characters without trimming it or showing a toast.
            mTitleEt.setTag(null);
            String title = ProductSubmitFragment.this.draftData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitleEt.setText(title);
                mTitleEt.setSelection(title.length());
            } else {
                // With no title, no setText runs to trigger titleWatcher, so the tag is set here
                // directly.
                mTitleEt.setTag(true);
            }
            String sub = ProductSubmitFragment.this.draftData.getStory();
            if (sub != null && mProductStoryItem != null) {
                // Every newline is dropped from the story preview.
                mProductStoryItem.setSubTitleText(sub.replaceAll("\\n", ""));
            }

            // A hidden producer shows a fixed not-shown-in-credits message in place of the
            // producer name.
            FetchDraftData.DraftData.ProducerBean producerBean = ProductSubmitFragment.this.draftData.getProducer();
            if (producerBean != null && mProductAuthorItem != null) {
                if (producerBean.isIs_hide()) {
                    mProductAuthorItem.setSubTitleText("片尾不显示制片人");
                } else {
                    mProductAuthorItem.setSubTitleText(producerBean.getName());
                }
            }
            // The range row is first synced with the stored state; applyDefaultPublic may then
            // switch it to public once.
            refreshRangeItem(ProductSubmitFragment.this);
            //保存默认状态
            applyDefaultPublic(ProductSubmitFragment.this);

        } else {
            xLog.v("ProductSubmitFragment", "draftLiveObser-----> draftData is NULL!");
        }
    };

    /**
     * Loads the draft cover into the cover view through GlideUtils, passing the crop_show_recover
     * x, y, w and h when that box exists and zeros otherwise. Both null draft and null cover leave
     * the view untouched.
     */
    static void loadCover(ProductSubmitFragment fragment, FetchDraftData.DraftData draftData) {
        // 设置封面
        if (draftData != null && draftData.getCover() != null) {
            FetchDraftData.DraftData.CoverBean bean = draftData.getCover();
            fragment.coverUrl = bean.getUrl();
            if (bean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover cropShowRecover = bean.getCrop_show_recover();
                GlideUtils.loadClipImage(fragment.context, fragment.mCoverImageView,
                        fragment.coverUrl,
                        bean.getAngle(),
                        0,
                        cropShowRecover.getX(),
                        cropShowRecover.getY(),
                        cropShowRecover.getW(),
                        cropShowRecover.getH(), false);
            } else {
                GlideUtils.loadClipImage(fragment.context, fragment.mCoverImageView, fragment.coverUrl,
                        bean.getAngle(),
                        0, 0, 0, 0, 0, false);
            }
        }
    }

    /**
     * True only when the view model and its subject LiveData exist and the current subject id is
     * non-empty.
     */
    final boolean hasSubjectId() {
        return viewModel != null
                && viewModel.getSubjectId() != null
                && !TextUtils.isEmpty(viewModel.getSubjectId().getValue());
    }

    /**
     * Copies the trimmed title into the draft and also into draft_name when it is non-empty, so a
     * cleared title keeps the old draft name. It then calls setMt with the current millis and,
     * through RequestHelper.subscribe, hands the draft to DraftDataLiveData and to
     * DataSourceChecker.updateDraft when that instance exists. Does nothing before a draft has
     * arrived.
     */
    private void saveDraftToStore() {
        final String title = mTitleEt.getText().toString().trim();
        if (draftData != null) {
            draftData.setTitle(title);
            if (!TextUtils.isEmpty(title)) {
                draftData.setDraft_name(title);
            }
            draftData.setMt(System.currentTimeMillis());
            RequestHelper.subscribe(() -> {
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                if (DataSourceChecker.getInstance() != null) {
                    DataSourceChecker.getInstance().updateDraft(draftData);
                }
            });
        }
    }

    /**
     * While rangeInitPending, forces both the row and the draft to public when the album joins an
     * activity (non-empty activity id), when sourceType is 1, or when a subject id is set. If none
     * of these holds, the flag stays set and the check repeats on the next draft delivery.
     */
    static void applyDefaultPublic(ProductSubmitFragment fragment) {
        if (fragment.rangeInitPending) {
            if (fragment.viewModel != null && fragment.mProductRangeItem != null &&
                    (
                            (fragment.viewModel != null && !TextUtils.isEmpty(fragment.viewModel.getActivityID())) || fragment.viewModel.sourceType == 1
                                    || fragment.hasSubjectId()
                    )) {
                fragment.rangeInitPending = false;
                fragment.mProductRangeItem.setSubTitleText("公开");
                fragment.setAlbumPublicState(true);
            }
        }
    }

    /**
     * Does nothing without a draft, and creates album_info when it is missing. Example: a stored 0
     * becomes 1 on public and stays 0 on private.
     */
    final void setAlbumPublicState(boolean isPublic) {
        if (draftData != null) {
            FetchDraftData.DraftData.AlbumInfo albumInfo = draftData.getAlbum_info();
            if (albumInfo == null) {
                albumInfo = new FetchDraftData.DraftData.AlbumInfo();
                draftData.setAlbum_info(albumInfo);
            }
            if (!isPublic) {
                albumInfo.setS(0);
            } else {
                if (getPublicState() < 2) {
                    // 设置公开时至少为公开状态，原状态值不小于2时保持不变
                    albumInfo.setS(1);
                }
            }
        }
    }

    /**
     * Writes the id and name into the first subject entry only, first building a one-element list
     * when Util.isEmpty reports the list empty. Needs draftData to be non-null; both callers check
     * it.
     */
    private void setSubject(String id, String name) {
        ArrayList<FetchDraftData.DraftData.SubjectInfo> subjects = draftData.getSubjects();
        if (Util.isEmpty(subjects)) {
            subjects = new ArrayList<>();
            subjects.add(new FetchDraftData.DraftData.SubjectInfo());
            draftData.setSubjects(subjects);
        }
        subjects.get(0).setId(id);
        subjects.get(0).setName(name);
    }

    /**
     * Debounced against fast double clicks. It logs the click, then refuses with a toast for
     * activity albums and for nice albums; otherwise it opens PublicAlbumRangeWidget with the
     * current state preselected and routes the choice to PrivacyRangeListener. The tracking block
     * catches its own exceptions and hands them to MediaLogger, so a tracking failure cannot stop
     * the rest of the handler.
     */
    public static void onChangePrivacyClick(ProductSubmitFragment fragment) {
        if (!Util.isFastDoubleClick()) {
            KeyboardUtils.hideSoftInput(fragment.mTitleEt);
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "submitAlbumMake");
                map.put("type", "button");
                map.put("name", "changePrivacy");
                CollectManager.trackEvent("click", map);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("submitPrivateEditClick"), "AlbumStaticsUtil");
            }
            if (fragment.viewModel != null) {
                // The activity check comes before the nice-album check, and both come before the
                // draft null check, so either toast can show even when no draft has been loaded.
                if ((fragment.viewModel != null && !TextUtils.isEmpty(fragment.viewModel.getActivityID()) || fragment.viewModel.sourceType == 1)) {
                    ToastUtils2.showShortToast("参与活动的作品不支持私密");
                    return;
                }
                if (fragment.viewModel.isNiceAlbum()) {
                    ToastUtils2.showShortToast("佳作必须要公开发表哦");
                    return;
                }
                if (fragment.draftData == null) {
                    return;
                }
                // Any state above 0 counts as public here, for example 1 or 2.
                boolean isPublic = fragment.getPublicState() > 0;
                FragmentActivity activity = fragment.getActivity();
                fragment.getLifecycle();
                PublicAlbumRangeWidget widget = PublicAlbumRangeWidget.createAndShow(activity, isPublic);
                widget.setSelectionListener(new PrivacyRangeListener(fragment));
            }
            KeyboardUtils.hideSoftInput(fragment.mTitleEt);
        }
    }

    /**
     * With media present, commits through the host using the album id from the draft currently in
     * DraftDataLiveData, the public state, and the subject id and name, passing this fragment as
     * the listener. This path expects host and the DraftDataLiveData value to be non-null. Without
     * media, an info dialog is shown instead.
     */
    final void submitAlbum() {
        if (draftData != null && !Util.isEmpty(draftData.getMedia())) {
            if (viewModel != null) {
                FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
                host.commitAlbumRequest(data.getAlbum_id(), getPublicState(),
                        viewModel.getSubjectId().getValue(),
                        viewModel.getSubjectName(), ProductSubmitFragment.this);
            }
        } else {
            InfoDialog infoDialog = new InfoDialog(getContext(), "您还没有添加任何照片或者视频");
            infoDialog.setSubmitText();
            infoDialog.setOnSubmitClickListener(new DismissClickListener(infoDialog));
            infoDialog.show();
        }
    }

    /**
     * Returns the album_info S value, or 0 when there is no draft or no album_info, so a missing
     * record reads as private in refreshRangeItem.
     */
    private int getPublicState() {
        if (draftData != null && draftData.getAlbum_info() != null) {
            return draftData.getAlbum_info().getS();
        }
        return 0;
    }

    /**
     * Debounced; stores the title into the draft before calling host.showCommitFailure, then logs
     * the click and hides the keyboard.
     */
    public static void onEditStoryClick(ProductSubmitFragment fragment) {
        if (!Util.isFastDoubleClick()) {
            fragment.saveDraftToStore();
            if (fragment.host != null) {
                fragment.host.showCommitFailure();
            }
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "submitAlbumMake");
                map.put("type", "button");
                map.put("name", "editStory");
                CollectManager.trackEvent("click", map);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("showPublicAlert"), "AlbumStaticsUtil");
            }
            KeyboardUtils.hideSoftInput(fragment.mTitleEt);
        }
    }

    /**
     * Unlike saveDraftToStore, this persists the draft through DataSourceChecker only: it does not
     * touch the title and does not publish to DraftDataLiveData. It passes draftData even when
     * that is null.
     */
    public static void saveDraftToDb(ProductSubmitFragment fragment) {
        if (DataSourceChecker.getInstance() != null) {
            DataSourceChecker.getInstance().updateDraft(fragment.draftData);
        }
    }

    /**
     * The title is saved even when the edit is refused. The refusal toast applies only to a nice
     * album in edit mode; otherwise host.showCommitSuccess is called and the click is logged.
     */
    public static void onEditAuthorClick(ProductSubmitFragment fragment) {
        if (!Util.isFastDoubleClick()) {
            fragment.saveDraftToStore();
            if (fragment.viewModel != null && fragment.viewModel.isEditAlbum() && fragment.viewModel.isNiceAlbum()) {
                ToastUtils2.showShortToast("佳作不支持此项修改哦");
            } else {
                if (fragment.host != null) {
                    fragment.host.showCommitSuccess();
                }
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "submitAlbumMake");
                    map.put("type", "button");
                    map.put("name", "editAuthor");
                    CollectManager.trackEvent("click", map);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("submitAuthorClick"), "AlbumStaticsUtil");
                }
                KeyboardUtils.hideSoftInput(fragment.mTitleEt);
            }

        }
    }

    /**
     * Shows public for any state above 0 and private otherwise, then writes the state back through
     * setAlbumPublicState. Examples: 2 shows public and stays 2, and -1 shows private and is
     * stored as 0. Needs the view model and the bound row.
     */
    static void refreshRangeItem(ProductSubmitFragment fragment) {
        if (fragment.viewModel != null && fragment.mProductRangeItem != null) {
            if (fragment.getPublicState() > 0) {
                fragment.mProductRangeItem.setSubTitleText("公开");
                fragment.setAlbumPublicState(true);
            } else {
                fragment.mProductRangeItem.setSubTitleText("私密");
                fragment.setAlbumPublicState(false);
            }
        }
    }

    /**
     * Switches the tag chip to its selected look: the selected text and clear icon are visible,
     * the icon is colored, and the plain label is hidden.
     */
    public final void showTopicTag(String topic) {
        mTopicSelectedTagTv.setVisibility(View.VISIBLE);
        mTopicCleanTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_topic_button_select);
        mTopicTagTv.setVisibility(View.GONE);
        mTopicSelectedTagTv.setText(topic);
    }

    /**
     * Only acts while the progress dialog is up. The message is built in doInBackground() and shown in onResult().
     * With no media the text is empty and no dialog appears.
     */
    public final void showUploadFailure(int localId) {
        // Dismissing first means the progress dialog is gone before the failure dialog built in
        // onResult appears; the task is tied to this fragment's lifecycle.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            RequestHelper.subscribeEmitter(getLifecycle(), new IoTask() {
                @Override
                public Object doInBackground() {
                    String content = "";
                    FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
                    if (data != null && !Util.isEmpty(data.getMedia())) {
                        // Defaults apply when no media has the given local id, so the message then
                        // names item 1 as a photo.
                        int index = 0;
                        int type = 0;
                        // Null entries are skipped and only the first match counts; the message
                        // shows the stored index plus 1, so index 2 appears as 3.
                        for (FetchDraftData.DraftData.MediaBean m : data.getMedia()) {
                            if (m != null && m.getLocal_id() == localId) {
                                index = m.getIndex();
                                type = m.getTy();
                                break;
                            }
                        }
                        // 类型 6 为视频，其余按照片处理
                        content = String.format("当前网络异常，序号为%d的%s上传失败，请调整网络后重新提交~",
                                index + 1, type == 6 ? "视频" : "照片");
                    }
                    return content;
                }

                @Override
                public void onResult(Object o) {
                    String content = (String) o;
                    // An empty string, which results when there is no draft or no media, shows no
                    // dialog at all.
                    if (!TextUtils.isEmpty(content)) {
                        InfoDialog infoDialog = new InfoDialog(getContext(), content);
                        infoDialog.setSubmitText();
                        infoDialog.setOnSubmitClickListener(new DialogOkClickListener(infoDialog));
                        infoDialog.show();
                    }

                }
            });
        }
    }

    /**
     * Averages the per-upload percentages in DraftDataManager's progress map with integer
     * division; for example 100, 50 and 30 give 180 / 3 = 60. An empty map counts as 100. Does
     * nothing unless the progress dialog is showing.
     */
    public final void updateProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            ConcurrentHashMap<?, Integer> progressMap = DraftDataManager.getInstance().getProgressMap();
            int percent = 0;
            for (Map.Entry<?, Integer> entry : progressMap.entrySet()) {
                percent += entry.getValue();
            }
            int value;
            if (progressMap.size() > 0) {
                value = percent / progressMap.size();
            } else {
                value = 100;
            }
            progressDialog.updateProgress(value);
            // The long-upload tip shows only while computeUploadTime returns non-empty text, and
            // is cleared otherwise.
            if (!TextUtils.isEmpty(DraftDataManager.getInstance().computeUploadTime())) {
                progressDialog.setProgressTip("当前提交文件较大，请耐心等待~");
            } else {
                progressDialog.setProgressTip("");
            }
            // At 100 or more the dialog closes and the flow either retries failed uploads or
            // commits.
            if (value >= 100) {
                progressDialog.dismiss();
                // The return keeps submitAlbum from running while ProductSubmitTask handles the
                // failed uploads.
                if (DraftDataManager.getInstance().hasFailedUploads()) {
                    //再提交一次
                    RequestHelper.subscribeEmitter(getLifecycle(), new ProductSubmitTask(this));
                    return;
                }
                submitAlbum();
            }
        }
    }

    /**
     * Created only in onSubmitClick when uploads are pending, so it stays null until then;
     * updateProgress and showUploadFailure act only while it is showing.
     */
    SubmitProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_submit_layout;
    }

    @Override
    protected String getPageName() {
        return "submitAlbumMake";
    }

    @Override
    protected void initData() {
        // Set before the subject observer is registered, so that observer's first delivery is
        // treated as initial rather than as a user pick.
        isSubmitting = true;
        submitHelper = new ProductSubmitPresenter(getContext(), getLifecycle());
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        if (getActivity() != null) {
            // Activity-scoped, so the same ProductViewModel instance is returned to any other
            // caller using this activity.
            viewModel = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
            viewModel.getSubjectId().observe(ProductSubmitFragment.this, subjectObserver);
        }
        // Edit mode relabels both the button and the bar title to the submit-changes text and
        // shows the top tip.
        if (viewModel != null && viewModel.isEditAlbum()) {
            mSubmitBtn.setText("提交修改");
            mNavigationBar.setTitle("提交修改");
            mTopTipWidget.setVisibility(View.VISIBLE);
        }
        // A preset subject appears as a selected, clearable chip only when changing the subject
        // tag is allowed and the album is not nice; otherwise it appears gray and plain, with no
        // clear button.
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getSubjectName())) {
            if (viewModel.isModifySubjectTag() && !viewModel.isNiceAlbum()) {
                showTopicTag(viewModel.getSubjectName());
            } else {
                String topicTitle = viewModel.getSubjectName();
                mTopicSelectedTagTv.setVisibility(View.GONE);
                mTopicCleanTagTv.setVisibility(View.GONE);
                mTopicTagTv.setVisibility(View.VISIBLE);
                mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
                mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
                mTopicTagTv.setText(topicTitle);
            }
        }
        mProductStoryItem.setOnClickListener(new SwitchClickListener(4, this));
        // Nice albums hide the producer and range rows and show mNickHintTv; only other albums get
        // click listeners on those rows.
        if (viewModel != null && viewModel.isNiceAlbum()) {
            mProductAuthorItem.setVisibility(View.GONE);
            mProductRangeItem.setVisibility(View.GONE);
            mNickHintTv.setVisibility(View.VISIBLE);
        } else {
            mProductAuthorItem.setOnClickListener(new AgreeCallback(3, this));
            mProductRangeItem.setOnClickListener(new ActionClickListener(3, this));
            mNickHintTv.setVisibility(View.GONE);
        }
    }

    /**
     * For a non-empty subject id with a draft loaded, a user-driven delivery (isSubmitting false)
     * forces the album public and logs topic_show with the subject name. An empty id forces public
     * only outside the initial delivery. After either branch the observer clears isSubmitting and
     * refreshes the range row.
     */
    private Observer<String> subjectObserver = subjectName -> {
        if (!TextUtils.isEmpty(subjectName) && ProductSubmitFragment.this.draftData != null) {
            if (!ProductSubmitFragment.this.isSubmitting) {
                ProductSubmitFragment.this.setAlbumPublicState(true);
                String topic = ProductSubmitFragment.this.viewModel.getSubjectName();
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "submitAlbumMake");
                    map.put("type", "button");
                    map.put("subject", topic);
                    map.put("name", "topic_show");
                    CollectManager.trackEvent("click", map);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("npsScoreClick"), "AlbumStaticsUtil");
                }
            }
            // Albums in edit mode and albums opened from the subject page keep the subject already
            // stored in the draft.
            if (!ProductSubmitFragment.this.viewModel.isEditAlbum() && !"subjectPage".equals(ProductSubmitFragment.this.viewModel.getRef())) {
                ProductSubmitFragment.this.setSubject(subjectName, ProductSubmitFragment.this.viewModel.getSubjectName());
            }
        } else if (!ProductSubmitFragment.this.isSubmitting) {
            ProductSubmitFragment.this.setAlbumPublicState(true);
        }
        ProductSubmitFragment.this.isSubmitting = false;
        refreshRangeItem(ProductSubmitFragment.this);
    };

    @Override
    protected void initViews() {
        mNavigationBar.setLeftClickListener(new NavigationClickListener(4, this));
        mTitleEt.addTextChangedListener(titleWatcher);
        mTitleEt.setOnEditorActionListener(editorActionListener);
        mTitleEt.setOnClickListener(new SubmitTitleClickListener(1));
        // The title is focused on open, and onHiddenChanged focuses it again when the fragment is
        // shown.
        mTitleEt.requestFocus();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the activity does not implement
        // ProductPresenter.ProductView.
        host = (ProductPresenter.ProductView) getActivity();
    }

    /**
     * Debounced like the other click handlers, then starts ProductCoverActivity.
     */
    @OnClick
    public void onCoverClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        context.startActivity(new Intent(context, ProductCoverActivity.class));
    }

    /**
     * Checks in order: double click, a queued album in DraftDataManager, a commit already running
     * on the host, and connectivity, each ending the click. If uploads remain in the progress map,
     * the progress dialog is shown and the commit is left to updateProgress. Otherwise the media
     * are validated, failed uploads are retried, the title gets its default, and the album is
     * committed.
     */
    @OnClick
    public void onSubmitClick(View v) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "submitAlbumMake");
            map.put("type", "button");
            map.put("name", "submit");
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("submitClick"), "AlbumStaticsUtil");
        }
        // A non-empty album id queue blocks submission and shows the album_doing toast.
        if (DraftDataManager.getInstance().getAlbumIdQueue().size() > 0) {
            ToastUtils2.showShortResToast(R.string.album_doing);
            return;
        }
        if (host != null && host.isCommitting()) {
            return;
        }

        if (!NetworkUtil.isConnected()) {
            InfoDialog infoDialog = new InfoDialog(getContext(), "提交失败，请恢复网络后再提交");
            infoDialog.setSubmitText();
            infoDialog.setOnSubmitClickListener(new DialogCloseClickListener(infoDialog));
            infoDialog.show();
            return;
        }
        ConcurrentHashMap<?, Integer> progressMap = DraftDataManager.getInstance().getProgressMap();
        int size = progressMap.size();
        int percent = 0;
        if (size > 0) {
            // The typed title goes into the draft that is submitted once the uploads end.
            saveDraftToStore();
            progressDialog = new SubmitProgressDialog(getContext());
            progressDialog.setupProgressMax();
            for (Map.Entry<?, Integer> entry : progressMap.entrySet()) {
                percent += entry.getValue();
            }
            int value;
            if (progressMap.size() > 0) {
                value = percent / progressMap.size();
            } else {
                value = percent;
            }
            progressDialog.updateProgress(value);
            if (!TextUtils.isEmpty(DraftDataManager.getInstance().computeUploadTime())) {
                progressDialog.setProgressTip("当前提交文件较大，请耐心等待~");
            } else {
                progressDialog.setProgressTip("");
            }
            // Cancelling the dialog is routed back to this fragment through
            // CancelSubmitClickListener.
            progressDialog.setOnCancelListener(new CancelSubmitClickListener(this));
            progressDialog.show();
        } else {
            if (draftData != null && !Util.isEmpty(draftData.getMedia())) {
                int total = draftData.getMedia().size();
                int localAssetCount = 0;
                for (FetchDraftData.DraftData.MediaBean media : draftData.getMedia()) {
                    // When every media item reports isNativePhoto, for example 3 of 3, the
                    // all-uploads-failed dialog ends the click; 2 of 3 continues.
                    if (media.isNativePhoto()) {
                        localAssetCount++;
                    }
                }
                if (localAssetCount >= total) {
                    InfoDialog infoDialog = new InfoDialog(getContext(), "所有照片视频上传失败，请稍后重新提交或联系客服");
                    infoDialog.setSubmitText();
                    infoDialog.setOnSubmitClickListener(new DialogHideClickListener(infoDialog));
                    infoDialog.show();
                    return;
                }
                //去提交一下
                if (DraftDataManager.getInstance().hasFailedUploads()) {
                    //再提交一次
                    RequestHelper.subscribeEmitter(getLifecycle(), new ProductSubmitTask(ProductSubmitFragment.this));
                    return;
                }
                // An empty title falls back to a fixed default title. When the result differs from
                // the stored title, it is written into the draft and ProductSubmitCallback is
                // scheduled before submitAlbum runs.
                String newTitle = mTitleEt.getText().toString().trim();
                if (TextUtils.isEmpty(newTitle)) {
                    newTitle = "星河影集";
                }
                if (draftData != null && !newTitle.equals(draftData.getTitle())) {
                    draftData.setTitle(newTitle);
                    RequestHelper.subscribe(new ProductSubmitCallback(1, this));
                }
                submitAlbum();
            } else {
                // Reached when there is no draft or its media list is empty.
                InfoDialog infoDialog = new InfoDialog(getContext(), "您还没有添加任何照片或者视频");
                infoDialog.setSubmitText();
                infoDialog.setOnSubmitClickListener(new DialogRetryClickListener(infoDialog));
                infoDialog.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The watcher and editor listener are detached before the views go away; the null check
        // covers a view that was never bound.
        if (mTitleEt != null) {
            mTitleEt.removeTextChangedListener(titleWatcher);
            mTitleEt.setOnEditorActionListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later callbacks which check host skip their host calls.
        host = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Focus returns to the title each time the fragment is shown again.
            mTitleEt.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(mTitleEt);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the white system bar and adjust-pan input mode hold even
        // after other screens change them; this assumes getActivity() is non-null.
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
        Activity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * Stores the title, logs the back click and hides the host's loading view; it does not finish
     * the host itself.
     */
    public void onBackClick() {
        saveDraftToStore();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "submitAlbumMake");
            map.put("type", "button");
            map.put("name", "back");
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("submitBackClick"), "AlbumStaticsUtil");
        }
        if (host != null) {
            host.hideLoading();
        }
    }

    /**
     * Saves the draft, sends a TransmitModel from this page when isJumpDraftEntry holds, and
     * finishes the host; the toast shows even when no host is attached. This assumes viewModel is
     * non-null whenever host is set.
     */
    @OnClick
    public void saveDraft(View v) {
        saveDraftToStore();
        if (host != null) {
            if (viewModel.isJumpDraftEntry()) {
                TransmitModel transmitModel = new TransmitModel();
                transmitModel.setFromPage("submitAlbumMake");
                CommonUtils2.sendTransmitModel(getContext(), transmitModel);
            }
            host.finish();
        }
        ToastUtils2.showShortToast("已保存至草稿箱");
    }

    /**
     * Opens the topic list only when no subject is preset and the album is not a nice album in
     * edit mode. ARouter starts it for a result with request code 999; clearing isSubmitting
     * afterwards makes the next subject delivery count as a user pick.
     */
    @OnClick
    public void onTopicTagClick(View v) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getSubjectName())) {
            return;
        }
        if (viewModel != null && viewModel.isEditAlbum() && viewModel.isNiceAlbum()) {
            return;
        }
        AlbumStatisticsUtil.trackAlbumMakeSubject();
        ARouter.getInstance().build("/topic/list")
                .navigation(getActivity(), 999);

        saveDraftToStore();

        isSubmitting = false;
    }


    /**
     * Resets the chip to its unselected look, clears the draft's first subject when a draft is
     * loaded, and empties the view model's subject id and name.
     */
    @OnClick
    public void onTopicCleanTagClick(View v) {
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
                setSubject("", "");
            }
            viewModel.setSubjectId("");
            viewModel.setSubjectName("");
        }
    }

    /**
     * Handles a commit result; a null result in an outside-business flow is ignored entirely.
     */
    public final void onAlbumCommitted(CommitAlbumBean aBean) {
        if (viewModel != null && viewModel.isOutsideBusiness() && aBean == null) {
            return;
        }

        // An album id of 0 or less, or missing data, skips the activity step; a positive id plus a
        // stored activity_id attaches the album and calls host.showMusic.
        boolean haveAlbum = aBean != null && aBean.getData() != null && aBean.getData().getAlbum_id() > 0;
        if (haveAlbum) {
            long albumId = aBean.getData().getAlbum_id();
            String activityId = Analytics.getString("activity_id");
            if (!TextUtils.isEmpty(activityId)) {
                submitHelper.addActivityAlbum(albumId, activityId);
                if (host != null) {
                    host.showMusic();
                }

            }
        }

        if (viewModel != null && viewModel.isPostSubmitSuc()) {
            LiveEventBus.get("album_submit_suc").post(true);
        }

        LiveEventBus.get("product_entry_finish").post(true);

        // A draft album id of 0 or less with no ref posts an AutoJump with index 0 and child index
        // 1; this line assumes viewModel is non-null.
        if (draftData != null && draftData.getAlbum_id() <= 0 && TextUtils.isEmpty(viewModel.getRef())) {
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            autoJump.setChildIndex(1);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        }

        // The render screen opens only when status is not 2 and m3u8_info exists with seg_render
        // set.
        boolean needJump = aBean != null
                && aBean.getData() != null
                && aBean.getData().getStatus() != 2
                && aBean.getData().getM3u8_info() != null
                && aBean.getData().getM3u8_info().isSeg_render();

        if (needJump && getActivity() != null) {
            //停止视频预览播放
            VideoViewManager.instance().releaseByTag("ProductSubsectionRenderPlayerFragemnt");
            ProductSubsectionEntryArgBean bean = new ProductSubsectionEntryArgBean();
            bean.setCoverUrl(aBean.getData().cover_url);
            bean.setTplName(aBean.getData().tpl_title);
            bean.setId(aBean.getData().getId());
            bean.setAlbumId(aBean.getData().getAlbum_id());
            bean.setPublicState((int) aBean.getData().getS());
            bean.setVideoTime(aBean.getData().getDu());
            long createdAt = aBean.getData().getT();
            // updateAt takes getUt() when it is positive and createdAt otherwise; for example,
            // getUt() 0 with getT() 1000 gives 1000.
            long updateAt = aBean.getData().getUt() > 0 ? aBean.getData().getUt() : createdAt;
            bean.setCreatTime(updateAt);
            // The subject is copied from the draft's first entry only when the list is non-empty.
            if (draftData != null && !Util.isEmpty(draftData.getSubjects())) {
                bean.setSubjectID(draftData.getSubjects().get(0).getId());
                bean.setSubjectName(draftData.getSubjects().get(0).getName());
            }

            TransmitModel transmitModel = new TransmitModel();
            transmitModel.setFromPage("submitAlbumMake");
            bean.setMTransmitModel(transmitModel);
            ProductSubsectionRenderActivity.Launcher.start(getActivity(), bean);
        }

        // The host finishes on every path past the early return, whether or not the render screen
        // was opened.
        if (host != null) {
            host.finish();
        }

    }

}
