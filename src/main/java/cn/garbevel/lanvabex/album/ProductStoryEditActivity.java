/*
 * Screen for editing the title, story and topic of the draft held by DraftDataLiveData. initData
 * reads that draft into the two fields. The text watchers keep character counters and set dirty on
 * every change, and picking or clearing a topic also sets it. Submit copies fields and topic back
 * into the same draft object, republishes and saves it, then clears dirty. Back from the bar or
 * the system button goes through finishWithBack, which asks for confirmation only while dirty is
 * set; topics come from the /topic/list route through onActivityResult with request code 999.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import app.draft.dao.DataSourceChecker;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft.VideoViewPool;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collections;

public class ProductStoryEditActivity
        extends BaseActivity {
    @BindView(R.id.product_storyedit_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.product_story_story_et)
    EditText mStoryEdit;
    @BindView(R.id.topic_tag_root)
    ConstraintLayout mTagConstraintLayout;
    @BindView(R.id.product_story_story_et_tip)
    TextView mStoryTipTv;
    @BindView(R.id.product_story_title_et)
    EditText mTitleEdit;
    @BindView(R.id.product_story_title_et_tip)
    TextView mTitleTipTv;
    @BindView(R.id.topic_tag_select_tv)
    TextView mTopicSelectedTagTv;
    @BindView(R.id.topic_tag_clean_tv)
    ImageView mTopicCleanTagTv;
    @BindView(R.id.topic_tag_icon_tv)
    ImageView mTopicIconTagTv;
    @BindView(R.id.topic_tag_tv)
    TextView mTopicTagTv;
    /**
     * 主题名称
     */
    private String topicName;
    /**
     * topicName and topicId start from the intent extras subject_name and subject_id, are replaced
     * by a picked topic, and are set to empty strings by the clean button.
     */
    private String topicId;
    /**
     * 默认赋值0
     */
    public static final int DEFAULT_VALUE = 0;
    private boolean editSubject = false;
    /**
     * Set by any text change, topic pick or topic clear; cleared after initData loads the draft
     * and after a submit. finishWithBack reads it to decide whether to ask before leaving.
     */
    private boolean dirty = false;
    /**
     * The same object read from DraftDataLiveData; submit changes it in place before republishing
     * it.
     */
    private FetchDraftData.DraftData draft;
    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dirty = true;
            // Text longer than 64 characters returns before the counter is set, so typing a 65th
            // character leaves 64/64 shown, though dirty is already set. Empty text falls through
            // and shows 0/64.
            if (TextUtils.isEmpty(s)) {
            } else if (s.length() > 64) {
                return;
            }
            mTitleTipTv.setText(s.length() + "/64");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher storyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            dirty = true;
            // Same rule as the title with a 480 limit: over 480 characters the counter is not
            // updated, but dirty is still set.
            if (TextUtils.isEmpty(s)) {
            } else if (s.length() > 480) {
                return;
            }
            mStoryTipTv.setText(s.length() + "/480");

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_product_storyedit_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

        draft = DraftDataLiveData.getInstance().getValue();
        // Without a draft in the LiveData there is nothing to edit, so the screen shows a toast
        // and closes before touching any view.
        if (draft == null) {
            ToastUtils2.showShortToast("数据错误,请重试");
            finish();
            return;
        }

        if (!TextUtils.isEmpty(draft.getTitle())) {
            mTitleEdit.setText(draft.getTitle());
        }


        if (!TextUtils.isEmpty(draft.getStory())) {
            mStoryEdit.setText(draft.getStory());
        }
        // If the watchers are already attached, the setText calls above fire them and set dirty;
        // the reset keeps loaded draft text from counting as an unsaved edit.
        dirty = false;
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {

        mTitleEdit.addTextChangedListener(titleWatcher);
        mStoryEdit.addTextChangedListener(storyWatcher);

        if (getIntent() != null) {
            editSubject = getIntent().getBooleanExtra("edit_subject", false);
            topicName = getIntent().getStringExtra("subject_name");

            topicId = getIntent().getStringExtra("subject_id");

            // A name from the intent is shown in the selected style when edit_subject is true and
            // in the gray unselected style otherwise. Either way topicName is now non-empty, so
            // onTopicTagClick will not open the picker until the topic is cleared.
            if (!TextUtils.isEmpty(topicName)) {

                if (!editSubject) {
                    showTopicUnselected(topicName);
                } else {
                    showTopicSelected(topicName);
                }
            }
        }

        mNavigationBar.setLeftClickListener(v -> finishWithBack());
        mNavigationBar.setSubmitClickListener(v -> {
            // Submit does nothing when DataSourceChecker has no instance. Otherwise the field text
            // and the topic, when one was passed in, picked or cleared, are copied into the draft,
            // published to the LiveData, then saved.
            if (DataSourceChecker.getInstance() != null) {
                draft.setTitle(mTitleEdit.getText().toString());
                draft.setStory(mStoryEdit.getText().toString());
                // A cleared topic is an empty string, not null, so after a clear this branch still
                // replaces the subjects with one entry whose id and name are empty; only a null
                // topicName leaves the draft's subjects as they were.
                if (topicName != null) {
                    FetchDraftData.DraftData.SubjectInfo subject = new FetchDraftData.DraftData.SubjectInfo();
                    subject.setId(topicId);
                    subject.setName(topicName);
                    draft.setSubjects(new ArrayList<>(Collections.singletonList(subject)));
                }
                DraftDataLiveData.getInstance().setDraftDataValue(draft);

                DataSourceChecker.getInstance().saveDraft(draft);
                dirty = false;
            }
        });


    }

    private void showTopicUnselected(String topicName) {
        mTopicSelectedTagTv.setVisibility(View.GONE);
        mTopicCleanTagTv.setVisibility(View.GONE);
        mTopicTagTv.setVisibility(View.VISIBLE);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
        mTopicTagTv.setText(topicName);
    }

    private void showTopicSelected(String topicName) {
        mTopicSelectedTagTv.setVisibility(View.VISIBLE);
        mTopicCleanTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_topic_button_select);
        mTopicTagTv.setVisibility(View.GONE);
        mTopicSelectedTagTv.setText(topicName);
    }

    @Override
    public final void onBackPressed() {

        finishWithBack();


    }

    @Override
    public final void finishWithBack() {

        // With unsaved changes, the dialog's positive button finishes through the base handler and
        // the negative button does nothing more, leaving the user on the screen; without changes,
        // the base handler runs at once.
        if (dirty) {

            ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "是否放弃本次标题和故事编辑?");

            confirmDialog.setNegativeButton("返回编辑", v -> {
            });

            confirmDialog.setPositiveButton("确认放弃", v -> {
                superFinishWithBack();
            });

            confirmDialog.show();

        } else {
            super.finishWithBack();
        }

    }

    /**
     * Lets the dialog lambda and invokeBaseBackHandler reach BaseActivity.finishWithBack,
     * bypassing this class's dirty check.
     */
    private void superFinishWithBack() {
        super.finishWithBack();
    }

    /** The base back handler, as share.ClickDispatcher (type 3) calls it. */
    public static void invokeBaseBackHandler(ProductStoryEditActivity activity) {
        activity.superFinishWithBack();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999, the code onTopicTagClick uses for /topic/list, with RESULT_OK is
        // handled. The returned id and name replace the current topic and set dirty; the icon
        // extra is only logged.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            String topicId = data.getStringExtra("topic_id");
            String topicName = data.getStringExtra("topic_name");
            String topicIcon = data.getStringExtra("topic_icon");
            xLog.v("ProductStoryEditActivity", topicId + "->" + topicName + "->" + topicIcon);
            this.topicName = topicName;
            this.topicId = topicId;
            dirty = true;
            showTopicSelected(topicName);
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        VideoViewPool.release(mNavigationBar);
    }

    /**
     * Resets the tag to the unselected look and sets both topic fields to empty strings, which
     * lets onTopicTagClick open the picker again.
     */
    @OnClick
    public void onTopicCleanTagClick(View view) {
        mTopicSelectedTagTv.setVisibility(View.GONE);
        mTopicCleanTagTv.setVisibility(View.GONE);
        mTopicTagTv.setVisibility(View.VISIBLE);
        mTopicIconTagTv.setBackgroundResource(R.drawable.album_topic_icon_gray);
        mTagConstraintLayout.setBackgroundResource(R.drawable.shape_white_button_unpress);
        topicName = "";
        topicId = "";
    }


    @OnClick
    public void onTopicTagClick(View view) {
        // A non-empty topicName, from the intent or a pick, blocks the picker; after a clear, the
        // tap is reported and /topic/list is started for a result.
        if (!TextUtils.isEmpty(topicName)) {
            return; //已经有主题了
        }
        AlbumStatisticsUtil.trackAlbumMakeSubject();

        ARouter.getInstance();
        ARouter.getInstance().build("/topic/list")
                .navigation(this, 999);
    }

    @OnClick
    public void onTopicSelectTagClick(View view) {
    }
}
