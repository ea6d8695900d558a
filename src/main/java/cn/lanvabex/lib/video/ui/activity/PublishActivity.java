/*
 * Collects a title, story, cover, topic and privacy choice, then either publishes a new video or
 * updates an existing album, depending on the IS_MODIFY_VIDEO extra. initData builds the starting
 * state from intent extras, the EditDataManager singleton and the static EditState topic fields,
 * and the click handlers wired in initView keep updating isPublic, story, coverPath and coverId.
 * For a new video, submitPublish hands everything to the upload service through a LiveEventBus
 * channel and finishes. In modify mode it may first upload a local cover, then sends an
 * UpdateVideoRequest. The privacy choice is cached under Last.Publish.Status and restored on the
 * next open, and topic picks come back through onActivityResult with request code 999.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import video.editor.core.common.ConfigManager;
import app.video.core.common.request.UpdateVideoRequest;
import app.video.edit.core.state.EditState;
import cn.lanvabex.lib.collect.EventTracker;

import cn.garbevel.common.arouter.live.ARouterLive;
import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.FileUploadUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.utils.SoftKeyboardUtil;
import cn.garbevel.common.utils.StringUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.video.R;
import cn.garbevel.video.R2;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.cover.model.event.CustomCoverEvent;
import cn.lanvabex.lib.video.bean.VideoEditRecord;
import cn.lanvabex.lib.video.service.FloatWindowService;
import cn.lanvabex.lib.video.ui.dialog.MessageDialog;
import cn.lanvabex.lib.video.ui.fragments.StoryEditFragment;
import cn.lanvabex.lib.video.util.EditDataManager;
import cn.lanvabex.lib.video.util.ActivityHelper;
import cn.lanvabex.lib.video.util.TrackingUtils;
import cn.lanvabex.lib.video.view.BaseAlertDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文件名：PublishActivity
 * 功能: 发布页
 */
public class PublishActivity extends BaseFragmentActivity {

    /**
     * Log tag passed to the AvatarBindingAdapter info and error calls below.
     */
    static final String TAG = PublishActivity.class.getSimpleName();

    /**
     * 公开or私密
     */
    boolean isPublic = false;

    /**
     * 是否編輯
     */
    private boolean isModify = false;

    /**
     * 封面路径或url
     */
    private String coverPath;

    /**
     * 编辑功能封面id
     */
    private long coverId = 0L;

    /**
     * Stays 0 for a new video and is set from the album in modify mode; tracking calls send it as
     * a string only when it is greater than 0, otherwise an empty string.
     */
    private long albumId = 0L;

    /**
     * Views bound by ButterKnife from video_activity_publish; initData already dereferences them,
     * so binding has to happen before initData runs.
     */
    @BindView(R2.id.rl_publish_cover)
    CardView mRlPublishCover;
    @BindView(R2.id.iv_publish_cover)
    ImageView mIvPublishCover;
    @BindView(R2.id.et_publish_name)
    EditText mEtPublishName;
    @BindView(R2.id.tv_publish_status)
    TextView mTvPublishStatus;
    @BindView(R2.id.tv_publish)
    TextView mTvPublish;
    @BindView(R2.id.navigation_bar)
    NavigationBar mNavigationBar;
    @BindView(R2.id.video_story_tv)
    TextView mVideoStoryTv;
    @BindView(R2.id.video_story)
    View mVideoStory;
    @BindView(R2.id.video_content)
    FrameLayout mVideoContent;
    @BindView(R2.id.top_tip_widget)
    TopTipWidget mTopTipWidget;
    @BindView(R2.id.topic_tag_tv)
    TextView mTopicTagTv;
    @BindView(R2.id.topic_selected_tag_tv)
    TextView mTopicSelectedTagTv;
    @BindView(R2.id.topic_icon_tag_tv)
    ImageView mTopicIconTagTv;
    @BindView(R2.id.topic_clean_tag_tv)
    ImageView mTopicCleanTagTv;
    @BindView(R2.id.tag_constraint_layout)
    ConstraintLayout mTagConstraintLayout;
    /**
     * The privacy row; it is hidden in modify mode when the album has featured info, which removes
     * one of the two ways to open the privacy dialog.
     */
    @BindView(R2.id.publish_status)
    LinearLayout publish_status;

    /**
     * Created lazily on the first story click and reused afterwards, so its state survives being
     * popped off the back stack.
     */
    private StoryEditFragment storyFragment;

    /**
     * 修改的作品
     */
    private AlbumBean.DataBean.ListBean album;

    /**
     * 资源路径列表(json)
     */
    private String resPaths;
    /**
     * Topic passed in by the caller; a non-empty subjectName locks the topic for a new publish and
     * forces it public.
     */
    private String subjectId;
    private String subjectName;

    /*
    * 话题是否可点击选择
    * */
    private boolean topicClickable = true;

    /**
     * Pause and resume tracking both get a fresh map from buildCollectData, so each report carries
     * the same keys.
     */
    @Nullable
    @Override
    protected Map<String, String> getPauseParams() {
        return buildCollectData();
    }

    @Nullable
    @Override
    protected Map<String, String> getResumeParams() {
        return buildCollectData();
    }

    /**
     * Also written as the "page" entry of every tracking map.
     */
    @Override
    protected String getPageName() {
        return "submitVideoMake";
    }

    /**
     * from_page and from_position are added only when non-empty; e.g. fromPage "home" with an
     * empty position gives {page=submitVideoMake, from_page=home}.
     */
    private Map<String, String> buildCollectData() {
        Map<String, String> data = new HashMap<>();
        data.put("page", getPageName());
        if (!TextUtils.isEmpty(transmitModel.getFromPage())) {
            data.put("from_page", transmitModel.getFromPage());
        }
        if (!TextUtils.isEmpty(transmitModel.getFromPosition())) {
            data.put("from_position", transmitModel.getFromPosition());
        }
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_activity_publish;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts as selectable; the branches below set it to false when the topic comes fixed from
        // the album or the caller.
        topicClickable = true;
        // 设置状态栏黑色字体调子
        SystemBarUtils.setStatusBarColor(this, R.color.ffffffff, true);
        ActivityHelper.attach(this);
        // resPaths is a JSON array of strings that onCoverClick parses before opening the cover
        // picker.
        resPaths = getIntent().getStringExtra("resPaths");
        subjectId = getIntent().getStringExtra("subjectId");
        subjectName = getIntent().getStringExtra("subjectName");
        // 设置封面
        coverPath = EditDataManager.getInstance().getCoverPath();
        // loadCover skips empty paths, so the preview stays unchanged until a cover exists.
        loadCover(coverPath);
        // 封面选择回调
        LiveEventBus.get(CustomCoverEvent.TAG, CustomCoverEvent.class).observe(this, customCoverEvent -> {
            if (customCoverEvent.type == 3) {
                if (!customCoverEvent.coverPath.equals(coverPath)) {
                    coverId = customCoverEvent.id == 0 ? 0 : customCoverEvent.id;
                    coverPath = customCoverEvent.coverPath;
                }
            } else {
                coverPath = customCoverEvent.coverPath;
                EditDataManager.getInstance().setCoverPath(coverPath);
                PublishBean serviceBean = new PublishBean();
                serviceBean.setStatus("startService");
                LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE").post(serviceBean);
            }
            loadCover(coverPath);
        });
        // Restore the privacy choice cached by showPrivacyDialog or a topic selection. isPublic is
        // true when the cache matches "公开" or holds nothing yet (first publish). Otherwise the
        // cached text is shown as is.
        String lastStatus = CacheManager.getString("Last.Publish.Status");
        isPublic = "公开".endsWith(lastStatus);
        mTvPublishStatus.setText(isPublic ? "公开" : lastStatus);
        // Read after the cached privacy is restored, so the modify branch below can override it
        // with the album's own state.
        isModify = getIntent().getBooleanExtra("IS_MODIFY_VIDEO", false);
        // 启动上传
        if (!isModify && !FloatWindowService.isRunning()) {
            PublishBean serviceBean = new PublishBean();
            serviceBean.setStatus("startService");
            LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE").post(serviceBean);
        }
        // Shows the story kept by the editor; updateStory substitutes a placeholder when it is
        // empty.
        updateStory(EditDataManager.getInstance().getStory());
        VideoEditRecord record = EditDataManager.getInstance().getRecord();
        // The tracking uuid comes from the edit record and is generated when the record has none;
        // it stays null without a record and is set to "" in modify mode.
        if (record != null) {
            mUuid = record.getUuid();
            if (TextUtils.isEmpty(mUuid)) {
                mUuid = UUID.randomUUID().toString();
            }
        }
        //如果是修改视频，显示原作品数据
        if (isModify) {
            // The static topic is cleared first so a topic left over from an earlier session
            // cannot attach to this album; it is then refilled from the album's first subject.
            EditState.topicId = "";
            EditState.topicName = "";
            album = (AlbumBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
            mTopTipWidget.setVisibility(View.VISIBLE);
            mNavigationBar.setTitle(getString(R.string.publish_title_modify));
            mTvPublish.setText(R.string.publish_title_modify);
            mEtPublishName.setText(album.getTitle());
            updateStory(album.getStory());
            // The album's s field above 0 means public; this overrides the cached privacy.
            isPublic = album.getS() > 0;
            mTvPublishStatus.setText(!isPublic ? "私密" : "公开");
            // Featured albums cannot change privacy here, so the privacy row is hidden.
            if (album.getFeatured_info() != null) {
                publish_status.setVisibility(View.GONE);
            }
            coverPath = album.getCover_original_url();
            loadCover(coverPath);
            albumId = album.getAlbum_id();
            mUuid = "";
            List<PlayDetailBean.PlayerDetail.TopicBean> subjects = album.getSubjects();
            // Only the first subject is used. When it has a name, the topic is locked and shown in
            // the plain style by resetTopicTag.
            if (subjects != null && !subjects.isEmpty() && subjects.get(0) != null) {
                EditState.topicId = subjects.get(0).getId();
                EditState.topicName = subjects.get(0).getName();
                if (!TextUtils.isEmpty(EditState.topicName)) {
                    topicClickable = false;
                    resetTopicTag(EditState.topicName);
                }
            }
        } else {
            // A caller-supplied topic locks the tag and forces public without writing the cache.
            // Otherwise a topic still held in EditState is shown as selected and stays changeable.
            if (!TextUtils.isEmpty(subjectName)) {
                topicClickable = false;
                resetTopicTag(subjectName);
                mTopicSelectedTagTv.setText(subjectName);
                EditState.topicId = subjectId;
                EditState.topicName = subjectName;
                isPublic = true;
                mTvPublishStatus.setText("公开");
            } else if (!TextUtils.isEmpty(EditState.topicName)) {
                showTopicSelected(EditState.topicName);
                topicClickable = true;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The privacy dialog opens from both the status label and its row; the topic tag clicks
        // are bound through @OnClick instead.
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mTvPublish.setOnClickListener(this::onPublishClick);
        mTvPublishStatus.setOnClickListener(this::showPrivacyDialog);
        publish_status.setOnClickListener(this::showPrivacyDialog);
        mVideoStory.setOnClickListener(this::onStoryClick);
        mRlPublishCover.setOnClickListener(this::onCoverClick);

        // 标题字数监听
        mEtPublishName.addTextChangedListener(mNameWatcher);
    }

    /**
     * 标题非空时字体加粗，最长64个字
     */
    private TextWatcher mNameWatcher = new TextWatcher() {

        // Snapshot of the text before each edit, used to roll back when an edit pushes the title
        // past 64 characters.
        String lastText;

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = mEtPublishName.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The view tag acts as a one-shot flag: the first change (e.g. the setText of an album
            // title in modify mode) is accepted even above 64 characters and sets the tag. Later
            // over-length edits show a toast and trim. If the text was exactly 64 before, it is
            // restored; otherwise the first 64 characters are kept. E.g. 63 characters plus a
            // 5-character paste gives 68, lastText is 63, so substring(0, 64) is kept. The setText
            // call re-enters this watcher with 64 characters, which passes, and setSelection(64)
            // moves the cursor to the end.
            String input = s.toString();
            if (TextUtils.isEmpty(input)) {
                mEtPublishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mEtPublishName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (input.length() > 64) {
                    if (mEtPublishName.getTag() == null) {
                        mEtPublishName.setTag(true);
                    } else {
                        ToastUtil.show("最长可输入64个字");
                        if (!TextUtils.isEmpty(lastText) && lastText.length() == 64) {
                            mEtPublishName.setText(lastText);
                        } else {
                            mEtPublishName.setText(input.substring(0, 64));
                        }
                        mEtPublishName.setSelection(64);
                    }
                }
            }
            // Sets the flag after the first change on every path, including an empty one, so only
            // that first change skips the limit.
            if (mEtPublishName.getTag() == null) {
                mEtPublishName.setTag(true);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // While the story editor is on the back stack, back closes it and hides its container
        // instead of leaving the page.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            mVideoContent.setVisibility(View.GONE);
            fm.popBackStack();
        } else {
            // 构造返回上页数据
            boolean hasChanged = false;
            // Change detection runs only in modify mode, so a new video always leaves directly.
            // The title is compared only when the old title is non-empty, the story only when the
            // old one is non-null, then privacy and cover URL; e.g. old title "A" edited to "B"
            // sets hasChanged.
            if (isModify) {
                if (album != null) {
                    String oldTitle = album.getTitle();
                    String oldStory = album.getStory();
                    Boolean oldState = album.getS() > 0;
                    String title = mEtPublishName.getText().toString();
                    String story = this.story;
                    Boolean state = isPublic;
                    hasChanged = (!TextUtils.isEmpty(oldTitle) && !oldTitle.equals(title)) ||
                            (oldStory != null && !oldStory.equals(story)) ||
                            !oldState.equals(state) ||
                            (!TextUtils.isEmpty(album.getCover_original_url()) && !album.getCover_original_url().equals(coverPath));
                }
            }
            // When something changed, the user must confirm; "放弃" finishes without setting a
            // result.
            if (hasChanged) {
                ConfirmDialog dialog = new ConfirmDialog(this, "提示", "放弃修改吗？");
                dialog.setOutsideCancelable(false);
                dialog.setBackCancelable(false);
                dialog.setLeftButton("取消", v -> dialog.dismissDialog());
                dialog.setRightButton("放弃", v -> {
                    dialog.dismissDialog();
                    Util.reSetLastClickTime();
                    finish();
                });
                dialog.showDialog();
            } else {
                // When nothing changed, an empty intent is returned with RESULT_FIRST_USER before
                // the normal back handling.
                Intent returnData = new Intent();
                setResult(Activity.RESULT_FIRST_USER, returnData);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the title watcher and deletes the video_cover cache directory every time the
        // page is destroyed.
        super.onDestroy();
        if (mEtPublishName != null) {
            mEtPublishName.removeTextChangedListener(mNameWatcher);
            mEtPublishName.setOnEditorActionListener(null);
        }
        // 删除封面缓存目录
        Util.deleteAllFiles(PathUtil.mkCacheFile(getApplicationContext(), "video_cover"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page loses focus.
        SoftKeyboardUtil.hideInput2(getBaseContext(), mEtPublishName);
    }

    private long lastResumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        // The resume time is paired with onStop; e.g. resumed at 10000 ms and stopped at 25000 ms
        // reports a stay of 15000 ms.
        lastResumeTime = System.currentTimeMillis();
        TrackingUtils.trackPageShow("editLightVideo", albumId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TrackingUtils.trackStayTime(System.currentTimeMillis() - lastResumeTime, albumId);
    }

    /**
     * mUuid is the tracking id also sent with the publish request; story holds the raw text, which
     * may be empty, not the placeholder shown.
     */
    private String mUuid;
    private String story;

    /**
     * The raw value is stored before substitution, so an empty story is submitted as empty. An
     * empty story shows the placeholder in #828A99, and real text shows in #4D5566.
     */
    public void updateStory(String story) {
        this.story = story;
        int color = Color.parseColor("#4D5566");
        if (TextUtils.isEmpty(story)) {
            color = Color.parseColor("#828A99");
            story = "讲讲视频背后的故事";
        }
        mVideoStoryTv.setText(story);
        mVideoStoryTv.setTextColor(color);
    }

    /**
     * executePendingTransactions runs first so isAdded also reflects a commit still pending from a
     * quick earlier tap, which prevents adding the fragment twice. The back-stack entry is what
     * onBackPressed pops. In modify mode an existing story is pre-filled.
     */
    private void onStoryClick(View v) {
        EventTracker.trackClick(mUuid, "editStory", albumId);
        if (storyFragment == null) {
            storyFragment = new StoryEditFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        if (storyFragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.video_content, storyFragment, storyFragment.getClass().getSimpleName());
        transaction.addToBackStack(storyFragment.getClass().getSimpleName());
        transaction.commit();
        if (isModify) {
            if (!TextUtils.isEmpty(story)) {
                storyFragment.setStory(story, true);
            }
        }
        mVideoContent.setVisibility(View.VISIBLE);
    }

    /**
     * resPaths is parsed into a string list and serialized again before it is passed on. A parse
     * failure is only logged, and the cover page is not opened.
     */
    private void onCoverClick(View v) {
        EventTracker.trackClickWithAlbum(mUuid, "chooseCover", albumId > 0 ? String.valueOf(albumId) : "");
        try {
            Type type = TypeToken.getParameterized(List.class, String.class).getType();
            List<String> reqPaths = new Gson().fromJson(resPaths, type);
            String content = new Gson().toJson(reqPaths);
            openCoverActivity(content);
        } catch (Exception e) {
            AvatarBindingAdapter.error(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * A new video passes the cover generated in the edit record; modify mode passes the current
     * cover plus the album and its width and height.
     */
    private void openCoverActivity(String content) {
        String genCover = isModify ? null : EditDataManager.getInstance().getRecord().getCoverPath();
        Intent intent = new Intent(this, CoverActivity.class);
        intent.putExtra("path", content);
        intent.putExtra("cover_path", isModify ? coverPath : genCover);
        if (album != null) {
            intent.putExtra("listBean", album);
            intent.putExtra("isModify", true);
            intent.putExtra("width", album.getW());
            intent.putExtra("height", album.getH());
        }
        startActivity(intent);
    }

    /**
     * Entry point for modify mode: sets IS_MODIFY_VIDEO and the album that initData reads back as
     * listBean.
     */
    public static void start(Activity activity, AlbumBean.DataBean.ListBean listBean) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("IS_MODIFY_VIDEO", true);
        intent.putExtra("listBean", listBean);
        activity.startActivity(intent);
    }

    /**
     * In modify mode a local cover (no id yet and not an http URL) is uploaded first, and its id
     * is stored before submitting. A null bean, a native-photo bean or an error shows a toast and
     * submits nothing. The subscription is kept in disposables.
     */
    private void onPublishClick(View view) {
        EventTracker.trackClickWithAlbum(mUuid, "publish", albumId > 0 ? String.valueOf(albumId) : "");
        // 新建的作品提交上去是使用service的方式提交的，逻辑不在此处
        if (isModify && coverId <= 0 && !coverPath.startsWith("http")) {
            // 修改时才在此处提交封面
            Observable<FetchDraftData.DraftData.MediaBean> cover =
                    FileUploadUtil.uploadMaterial(0, coverPath, true);
            disposables.add(cover.subscribe(bean -> {
                if (bean == null || bean.isNativePhoto()) {
                    ToastUtil.show("上传失败，请重试");
                } else {
                    coverId = bean.getId();
                    submitPublish();
                }
            }, throwable -> ToastUtil.show("上传失败,请重试")));
        } else {
            submitPublish();
        }
    }

    private void submitPublish() {
        // Checks run in order (double click, network, login), and each one returns without
        // submitting.
        if (ClickUtil.isFastDoubleClick()) {//点击过快
            return;
        }
        if (!NetworkUtil.isConnected()) {
            showMessageDialog("提交失败\n请恢复网络后再提交");
            return;
        }
        if (!UserRouter.isLogin()) {
            UserRouter.toLogin();
            return;
        }
        if (isModify) {
            if (album != null) {
                String title = mEtPublishName.getText().toString();
                // An unchanged cover is sent as id 0; e.g. coverPath equal to the album's original
                // URL resets an earlier id 5 to 0.
                coverId = coverPath.equals(album.getCover_original_url()) ? 0 : coverId;
                ToastProgressDialog.show(this, "", true);
                AvatarBindingAdapter.info(TAG, "submit modify video: album_id=" + album.getAlbum_id() + " " +
                        "coverId=" + coverId + " mStory=" + story + " isPublic=" + isPublic);
                UpdateVideoRequest updateVideoRequest = new UpdateVideoRequest(album.getAlbum_id(), coverId, title,
                        story, isPublic, EditState.topicId, new UpdateCallback(this));
                updateVideoRequest.runPost();
            }
        } else {
            // The record id is stored in ConfigManager and the cleaned title, privacy, cover,
            // story, uuid and topic are posted to the upload service. public_finish is then
            // broadcast, the next page opened and this one finished. The static topic is cleared
            // only after the bean has copied it, so the next publish starts without a topic.
            ConfigManager.getInstance().setRecordId(EditDataManager.getInstance().getRecord().getRecordId());
            String title = StringUtil.clearSpaceTrim(StringUtil.clearLine(mEtPublishName.getText().toString()));
            PublishBean publishBean = new PublishBean();
            publishBean.setStatus("publish");
            publishBean.setTitle(title);
            publishBean.setDraftId(String.valueOf(EditDataManager.getInstance().getRecord().getRecordId()));
            publishBean.setPublic(isPublic);
            publishBean.setCoverPath(coverPath);
            publishBean.setStory(story);
            publishBean.setUuid(mUuid);
            publishBean.setTopicId(EditState.topicId);
            publishBean.setTopicName(EditState.topicName);
            LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE").post(publishBean);
            LiveEventBus.get("public_finish").post(true);
            VideoRouter.navigateAfterPublish(this);
            PublishActivity.this.finish();
            EditState.topicId = "";
            EditState.topicName = "";
        }
    }

    /**
     * Skipped while the activity is finishing or destroyed, since a dialog cannot be shown on a
     * window that is going away.
     */
    final void showMessageDialog(String msg) {
        if (!isFinishing() && !isDestroyed()) {
            MessageDialog dialog = new MessageDialog(this, msg);
            dialog.setButtonText("我知道了");
            dialog.setBackCancelable(false);
            dialog.setOnButtonClickListener(v -> dialog.dismissDialog());
            dialog.showDialog();
        }
    }

    /**
     * Hides the keyboard, then opens a dialog pre-checked with the current privacy. The negative
     * button sets public and the positive button sets private, and both write the cache that
     * initData restores. Going private with a topic selected shows a warning toast.
     */
    private void showPrivacyDialog(View view) {
        EventTracker.trackClick(mUuid, "changePrivacy", albumId);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtPublishName.getWindowToken(), 0);
        }
        //isPublic 是否公开
        final boolean changeStatus = isPublic;
        DialogInterface.OnClickListener leftClick = (dialog, which) -> {
            isPublic = true;
            mTvPublishStatus.setText("公开");
            CacheManager.put("Last.Publish.Status", "公开");
            dialog.dismiss();
        };

        DialogInterface.OnClickListener rightClick = (dialog, which) -> {
            isPublic = false;
            if (mTopicSelectedTagTv != null && !TextUtils.isEmpty(mTopicSelectedTagTv.getText())) {
                ToastUtil.show("设为私密，将无法正常参加话题活动~");
            }
            mTvPublishStatus.setText("私密");
            CacheManager.put("Last.Publish.Status", "私密");
            dialog.dismiss();
        };

        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setChecked(changeStatus);
        builder.setNegativeButton(leftClick);
        builder.setPositiveButton(rightClick);
        Dialog alertDialog = builder.createChoosePermissionDialog();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Empty or null paths are ignored, so the current preview stays.
     */
    private void loadCover(String coverPath) {
        if (!TextUtils.isEmpty(coverPath)) {
            GlideUtils.loadImage(mIvPublishCover, coverPath);
        }
    }

    /**
     * Shows the topic name in the plain, grey style with no clear button; used when the topic is
     * fixed and cannot be changed.
     */
    private void resetTopicTag(String subjectName) {
        mTopicSelectedTagTv.setVisibility(View.GONE);
        mTopicCleanTagTv.setVisibility(View.GONE);
        mTopicTagTv.setVisibility(View.VISIBLE);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
        mTopicTagTv.setText(subjectName);
    }

    /**
     * Shows the highlighted topic tag with its clear button; used for topics the user picked and
     * can still remove.
     */
    public void showTopicSelected(String s) {
        mTopicSelectedTagTv.setVisibility(View.VISIBLE);
        mTopicCleanTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_topic_button_select);
        mTopicTagTv.setVisibility(View.GONE);
        mTopicSelectedTagTv.setText(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent is ignored even when the result is RESULT_OK.
        if (data == null) return;
        if (resultCode == Activity.RESULT_OK) {
            // 主题选择弹窗返回
            if (requestCode == 999) {
                // Request code 999 matches openTopicSelect. EditState is overwritten even when the
                // name is empty, but only a named topic updates the tag and forces public, which
                // is also written to the cache.
                String Id = data.getStringExtra("topic_id");
                String name = data.getStringExtra("topic_name");
                data.getStringExtra("topic_icon");
                EditState.topicId = Id;
                EditState.topicName = name;
                if (!TextUtils.isEmpty(name)) {
                    showTopicSelected(name);
                    isPublic = true;
                    mTvPublishStatus.setText("公开");
                    CacheManager.put("Last.Publish.Status", "公开");
                }
            }
        }
    }

    @OnClick(R2.id.topic_tag_tv)
    public void onTopicTagClick(View v) {
        // Order matters: the double-click and lock checks return silently, tracking is sent next,
        // and then modify mode with an existing topic stops before the selector opens.
        if (Util.isFastDoubleClick()) return;
        if (!topicClickable) return;
        TrackingUtils.trackTopicClick();
        if (isModify && !TextUtils.isEmpty(EditState.topicName)) return;
        ARouterLive.openTopicSelect(this, 999);
    }

    @OnClick(R2.id.topic_clean_tag_tv)
    public void onTopicCleanTagClick(View v) {
        if (Util.isFastDoubleClick()) return;
        mTopicSelectedTagTv.setVisibility(View.GONE);
        mTopicCleanTagTv.setVisibility(View.GONE);
        mTopicTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
        EditState.topicId = "";
        EditState.topicName = "";
    }

}
