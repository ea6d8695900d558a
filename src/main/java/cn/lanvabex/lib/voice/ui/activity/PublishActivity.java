/*
 * Screen where a finished dubbed video gets a title, cover, story and public/private setting
 * before it is handed off for publishing. initData reads the edit record and cover from
 * VideoRecordManager, loads the matching draft off the main thread and fills the title field.
 * nameWatcher caps the title at 64 characters and writes each accepted change back to that draft.
 * Cover changes arrive as CustomCoverEvent posts, and the story editor is pushed as a fragment
 * over video_content. Publishing does no upload here: it posts a PublishVoiceBean with status
 * "publish" on the START_OR_STOP_PUBLISHVOICE_SERVICE channel, earlier posts carry "startService",
 * and the page then finishes.
 */
package cn.lanvabex.lib.voice.ui.activity;

import android.app.Dialog;
import android.content.Context;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.task.ActionCallback;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.stats.StatsUtil;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SoftKeyboardUtil;
import cn.garbevel.common.utils.StringUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.lanvabex.lib.cover.model.event.CustomCoverEvent;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.R2;
import cn.lanvabex.lib.voice.bean.PublishVoiceBean;
import cn.lanvabex.lib.voice.bean.VideoEditRecord;
import cn.lanvabex.lib.voice.db.VoiceDraftDb;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;
import cn.lanvabex.lib.voice.track.VoiceTracker;
import cn.lanvabex.lib.voice.helper.ClipJsonUtil;
import cn.lanvabex.lib.voice.helper.VideoRecordManager;
import cn.lanvabex.lib.voice.service.FloatWindowVoiceService;
import cn.lanvabex.lib.voice.ui.fragment.StoryEditorFragment;
import cn.lanvabex.lib.voice.view.BaseAlertDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.video.ui.activity.CoverActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布配音视频页
 */
public class PublishActivity extends BaseFragmentActivity {
    /**
     * Filled by PublishActivity_ViewBinding from these ids and set back to null by its unbind.
     */
    @BindView(R2.id.aca_nv) NavigationBar mNavigationBar;
    @BindView(R2.id.et_publish_name) EditText mEtPublishName;
    @BindView(R2.id.rl_publish_cover) CardView mRlPublishCover;
    @BindView(R2.id.iv_publish_cover) ImageView mIvPublishCover;
    @BindView(R2.id.video_story) View mVideoStory;
    @BindView(R2.id.video_story_tv) TextView mVideoStoryTv;
    @BindView(R2.id.tv_publish_status) TextView mTvPublishStatus;
    @BindView(R2.id.publish_status) LinearLayout publish_status;
    @BindView(R2.id.tv_publish) TextView mTvPublish;
    @BindView(R2.id.video_content) FrameLayout mVideoContent;

    /**
     * Starts as the cover from VideoRecordManager, is replaced by each CustomCoverEvent, and is
     * sent with the publish request.
     */
    private String coverPath;
    /**
     * Restored from the "Last.Publish.Status" cache in initData, changed only by the privacy
     * dialog, and sent as the publish visibility.
     */
    private boolean isPublic = false;
    private String story;
    /**
     * Null until the background lookup in initData returns a draft, so title edits made before
     * then do not rename any draft.
     */
    private VoiceDraftInfo draft;
    /**
     * Name the draft had when loaded; put back on the draft when the title field is emptied, so
     * clearing the field saves this name rather than an empty one.
     */
    private String draftName;
    /**
     * JSON array of resource paths from the launching intent, re-serialized and passed to
     * CoverActivity.
     */
    private String resPaths;

    private StoryEditorFragment storyFragment;
    /**
     * Caps the title at 64 characters. The first change ever seen only sets the field tag and is
     * neither cut nor saved, so a long name filled in from the draft stays whole. Later overflows
     * are cut, and the setText that does the cut fires this watcher again with valid text, which
     * is what gets saved.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        String lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before the change, used to undo an edit that pushes a full
            // 64-character title over the limit.
            lastText = mEtPublishName.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                mEtPublishName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (text.length() > 64) {
                    if (mEtPublishName.getTag() != null) {
                        ToastUtil.show("最长可输入64个字");
                        // Typing one character into a 64-character title gives 65, and lastText is
                        // 64 long, so the old title is restored. Pasting 10 characters into a
                        // 60-character title gives 70, and lastText is 60 long, so the first 64
                        // characters are kept.
                        if (TextUtils.isEmpty(lastText) || lastText.length() != 64) {
                            mEtPublishName.setText(text.substring(0, 64));
                        } else {
                            mEtPublishName.setText(lastText);
                        }
                        // Both replacement branches leave exactly 64 characters, so the cursor
                        // goes to the end.
                        mEtPublishName.setSelection(64);
                        return;
                    } else {
                        // 第一次变化时只打标记，不截断
                        mEtPublishName.setTag(true);
                        return;
                    }
                }
                if (draft != null) {
                    draft.setDraftName(text);
                }
            } else {
                mEtPublishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (draft != null) {
                    draft.setDraftName(draftName);
                }
            }
            // Every accepted change, including clearing the field, is saved off the main thread.
            AsyncExecutor.execute(new ActionCallback() {
                @Override
                public void run() {
                    VoiceDraftDb.getInstance().updateDraft(draft);
                }
            });
            // Marks that the field has changed once, which turns on truncation for later changes.
            if (mEtPublishName.getTag() == null) {
                mEtPublishName.setTag(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.white, true);

        ClipJsonUtil.attach(this);
        resPaths = getIntent().getStringExtra("resPaths");
        coverPath = VideoRecordManager.getInstance().getCoverPath();
        // With no record there is no draft lookup, and draft stays null for the life of the page.
        final VideoEditRecord record = VideoRecordManager.getInstance().getRecord();
        if (record != null) {
            // Tied to the lifecycle so onResult does not touch views after the page is gone.
            AsyncExecutor.executeWithLifecycle(getLifecycle(), new BackgroundTask() {
                @Override
                public Object doInBackground() {
                    long recordId = record.getRecordId();
                    return VoiceDraftDb.getInstance().getDraftByRecordId(recordId);
                }

                @Override
                public void onResult(Object result) {
                    VoiceDraftInfo voiceDraftInfo = (VoiceDraftInfo) result;
                    if (voiceDraftInfo != null) {
                        draft = voiceDraftInfo;
                        draftName = voiceDraftInfo.getName();
                        // 默认生成的草稿名不作为标题显示
                        if (!TextUtils.isEmpty(draftName)
                                && (draftName.startsWith("影集配音-") || draftName.contains("未命名"))) {
                            mEtPublishName.setText("");
                        } else {
                            mEtPublishName.setText(voiceDraftInfo.getName());
                        }
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(coverPath)) { GlideUtils.loadImage(mIvPublishCover,coverPath);}
        ;

        // Observer bound to this activity. Each new cover is shown, saved on VideoRecordManager,
        // and followed by a "startService" post.
        LiveEventBus.get(CustomCoverEvent.TAG, CustomCoverEvent.class).observe(this, event -> {
            coverPath = event.coverPath;
            if (!TextUtils.isEmpty(coverPath)) {
                GlideUtils.loadImage(mIvPublishCover, coverPath);
            }
            VideoRecordManager.getInstance().setCoverPath(coverPath);

            PublishVoiceBean publishVoiceBean = new PublishVoiceBean();
            publishVoiceBean.setStatus("startService");
            LiveEventBus.get("START_OR_STOP_PUBLISHVOICE_SERVICE").post(publishVoiceBean);
        });


        // isPublic is true when the cached text is a suffix of "公开", such as "公开" itself.
        // Otherwise the cached text is shown unchanged. For example, cached "私密" gives isPublic
        // false and the label "私密".
        String lastStatus = CacheManager.getString("Last.Publish.Status");
        isPublic = "公开".endsWith(lastStatus);
        String status = isPublic ? "公开" : lastStatus;
        mTvPublishStatus.setText(status);
        // The service start is posted only while FloatWindowVoiceService reports no publish in
        // progress.
        if (!FloatWindowVoiceService.isPublishing) {
            PublishVoiceBean publishVoiceBean = new PublishVoiceBean();
            publishVoiceBean.setStatus("startService");
            LiveEventBus.get("START_OR_STOP_PUBLISHVOICE_SERVICE").post(publishVoiceBean);
        }
        setStory(VideoRecordManager.getInstance().getStory());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mTvPublish.setOnClickListener(this::publishVoice);
        mTvPublishStatus.setOnClickListener(this::showPrivacyDialog);
        publish_status.setOnClickListener(this::showPrivacyDialog);
        mVideoStory.setOnClickListener(this::showStoryEditor);
        mRlPublishCover.setOnClickListener(this::chooseCover);
        mEtPublishName.addTextChangedListener(nameWatcher);
    }

    /**
     * The field keeps the raw story, which may be empty. The placeholder and grey colour only
     * change what is shown, so publishing never sends the placeholder text.
     */
    public void setStory(String story) {
        this.story = story;
        int storyColor = Color.parseColor("#4D5566");
        if (TextUtils.isEmpty(story)) {
            storyColor = Color.parseColor("#828A99");
            story = "讲讲视频背后的故事";
        }
        mVideoStoryTv.setText(story);
        mVideoStoryTv.setTextColor(storyColor);
    }

    @Override
    public void onBackPressed() {
        // A back stack entry means the story editor is open. It is popped and its container
        // hidden, and the page stays.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            mVideoContent.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
        } else {
            // Leaving the page returns result code 1 with an empty intent.
            setResult(1, new Intent());
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the view fields may already have been cleared by the binding's
        // unbind.
        if (mEtPublishName != null) {
            mEtPublishName.removeTextChangedListener(nameWatcher);
            mEtPublishName.setOnEditorActionListener(null);
        }
    }

    /**
     * Set in onResume. onStop reports the milliseconds since the last resume as stay time.
     */
    long resumeTime;

    @Override
    protected void onPause() {
        super.onPause();
        SoftKeyboardUtil.hideInput2(this.getBaseContext(), mEtPublishName);//隐藏键盘
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        StatsUtil.trackPageResume("editLightVideo");
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsUtil.trackStayTime(System.currentTimeMillis() - resumeTime);
    }

    @Override
    protected String getPageName() {
        return "submitVideoMake";
    }

    @Override
    protected Map<String, String> getResumeParams() {
        return buildCollectData();
    }

    @Override
    protected Map<String, String> getPauseParams() {
        return buildCollectData();
    }

    /**
     * Builds the analytics parameters sent on both resume and pause. from_page and from_position
     * are added only when the base class's transmitModel has non-empty values for them.
     */
    private Map<String, String> buildCollectData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", getPageName());
        if (!TextUtils.isEmpty(transmitModel.getFromPage())) {
            map.put("from_page", transmitModel.getFromPage());
        }
        if (!TextUtils.isEmpty(transmitModel.getFromPosition())) {
            map.put("from_position", transmitModel.getFromPosition());
        }
        return map;
    }

    /**
     * Round-trips resPaths through Gson as a list of strings before passing it on. Any exception,
     * such as a missing record or malformed JSON, is swallowed and CoverActivity is not opened. A
     * picked cover comes back through the CustomCoverEvent observer, not as an activity result.
     */
    private void chooseCover(View v) {
        StatsUtil.trackChooseCover();
        VoiceTracker.trackClick("chooseCover");
        try {
            List<String> paths = new Gson().fromJson(resPaths,
                    TypeToken.getParameterized(List.class, String.class).getType());
            String path = new Gson().toJson(paths);
            String cusPath = VideoRecordManager.getInstance().getRecord().getCoverPath();
            Intent intent = new Intent(this, CoverActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("cover_path", cusPath);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void publishVoice(View v) {
        // Tracking runs before the double-click guard, so rapid repeated taps are still counted.
        StatsUtil.trackPublish();
        VoiceTracker.trackClick("publish");
        // Guards run in order: duplicate tap, no network (toast), not logged in (login screen).
        // Each one returns without posting anything.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show("发布失败，请检查网络后重试");
            return;
        }
        if (!UserRouter.isLoggedIn()) {
            UserRouter.toLogin();
            return;
        }

        // Line breaks and surrounding spaces are removed from the typed title before it is sent.
        String title = StringUtil.clearSpaceTrim(StringUtil.clearLine(mEtPublishName.getText().toString()));
        PublishVoiceBean publishVoiceBean = new PublishVoiceBean();
        publishVoiceBean.setStatus("publish");
        publishVoiceBean.setTitle(title);
        publishVoiceBean.setPublic(isPublic);
        publishVoiceBean.setCoverPath(coverPath);
        publishVoiceBean.setStory(story);
        LiveEventBus.get("START_OR_STOP_PUBLISHVOICE_SERVICE").post(publishVoiceBean);

        // Signals other listeners that draft editing and publishing are done, then leaves this
        // page.
        LiveEventBus.get("voice_draft_edit_finish").post(true);
        LiveEventBus.get("voice_public_finish").post(true);

        VideoRouter.navigateAfterPublish(PublishActivity.this);
        finish();
    }

    private void showStoryEditor(View view) {
        VoiceTracker.trackClick("editStory");
        // One fragment instance is reused across openings.
        if (storyFragment == null) {
            storyFragment = new StoryEditorFragment();
        }
        // Runs any queued commit first so isAdded reflects a transaction from an earlier tap,
        // which stops the editor from being added twice.
        getSupportFragmentManager().executePendingTransactions();
        if (storyFragment.isAdded()) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.video_content, storyFragment, storyFragment.getClass().getSimpleName());
        beginTransaction.addToBackStack(storyFragment.getClass().getSimpleName());
        beginTransaction.commit();
        // Hidden again in onBackPressed when the entry is popped.
        mVideoContent.setVisibility(View.VISIBLE);
    }

    private void showPrivacyDialog(View view) {
        VoiceTracker.trackClick("changePrivacy");
        // The keyboard is closed first so it does not stay over the dialog.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtPublishName.getWindowToken(), 0);
        }
        // The dialog opens with the current choice selected. The negative button means public, the
        // positive button means private, and each choice updates the label, the field and the
        // cache read by initData next time.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setPublicSelected(isPublic);
        DialogInterface.OnClickListener publicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isPublic = true;
                mTvPublishStatus.setText("公开");
                CacheManager.put("Last.Publish.Status", (Object) "公开");
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener privateListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isPublic = false;
                mTvPublishStatus.setText("私密");
                CacheManager.put("Last.Publish.Status", (Object) "私密");
                dialog.dismiss();
            }
        };

        builder.setNegativeButton(publicListener);
        builder.setPositiveButton(privateListener);
        Dialog dialog = builder.createChoosePermissionDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
