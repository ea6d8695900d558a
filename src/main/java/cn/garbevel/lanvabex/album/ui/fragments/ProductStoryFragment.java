/*
 * Edits the story text of a shared draft and caps it at 480 characters. The draft arrives from
 * DraftDataLiveData through draftObserver, which fills the EditText, and storyWatcher then updates
 * the counter and cuts back over-long input. When the view is torn down, the trimmed text goes
 * back into the draft, with its edit time bumped if the text changed, and a SaveStoryRunnable is
 * queued. onDestroy then republishes the draft. Save and back both end by calling onEditFinish on
 * the host activity, which onAttach casts to ProductContract.OnEditFinishListener.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.utils.KeyboardUtils;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.presenter.ProductContract;
import cn.garbevel.lanvabex.album.util.TimeUtils;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import helper.outline.log.util.ErrorLogger;

import java.util.HashMap;

public class ProductStoryFragment extends BaseFragment {

    @BindView(R.id.product_storyedit_nv)
    NavigationBar mNavigationBar;

    @BindView(R.id.product_story_et)
    EditText mStoryEditText;

    /**
     * Holds the latest draft from the observer and stays null until one arrives. Every write-back
     * step below is skipped while it is null.
     */
    FetchDraftData.DraftData draft;
    private ProductContract.OnEditFinishListener listener;

    /**
     * Runs on each draft emission: it keeps the draft and copies its story into the EditText. That
     * setText fires storyWatcher, which refreshes the counter. A null emission clears draft but
     * leaves the text as it was.
     */
    private Observer<FetchDraftData.DraftData> draftObserver = FetchDraftData -> {
        xLog.v("ProductStoryFragment", "draftLiveObser----->");
        draft = FetchDraftData;
        if (draft != null) {
            mStoryEditText.setText(draft.getStory());
        }
    };

    @BindView(R.id.product_story_story_et_tip)
    TextView mHimtTv;

    private TextWatcher storyWatcher = new TextWatcher() {
        // Holds the text as it was just before the current edit. It is used to undo an edit that
        // overflows a story already at exactly 480 characters.
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = mStoryEditText.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            boolean setPre = true;
            if (!TextUtils.isEmpty(s)) {
                int length = s.length();
                // The counter never shows more than 480, so 500 characters reads as 480/480.
                mHimtTv.setText(String.format("%d/480", length > 480 ? 480 : length));
                if (length > 480) {
                    // The tag is null until the first change is seen. If that first change is
                    // already over 480, as when a long draft story is loaded, it is kept whole and
                    // only sets the tag. Overflows after that are cut back.
                    if (mStoryEditText.getTag() == null) {//初始化
                        mStoryEditText.setTag(setPre);
                    } else {
                        ToastUtil.show("最长可输入480个字");
                        // If the story was exactly 480 before, the edit is undone: typing one more
                        // character gives 481 and restores the previous 480. Otherwise, for
                        // example pasting 300 characters into 400, the first 480 of the 700 are
                        // kept. Either setText re-enters this method with length 480, so no second
                        // toast follows.
                        if (!TextUtils.isEmpty(previousText) && previousText.length() == 480) {
                            mStoryEditText.setText(previousText);
                        } else {
                            mStoryEditText.setText(s.substring(0, 480));
                        }
                        mStoryEditText.setSelection(480);
                    }
                }
            } else {
                mHimtTv.setText("0/480");
            }
            // Marks the watcher as set up after any first change, including a change to empty
            // text, so the overflow branch acts from then on.
            if (mStoryEditText.getTag() == null) {
                mStoryEditText.setTag(setPre);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_story_layout;
    }

    @Override
    protected void initListeners() {
        mNavigationBar.setOnBackClickListener(this::onBackClick);
        mStoryEditText.addTextChangedListener(storyWatcher);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement the listener.
        // onSaveClick and onBackClick call onEditFinish on this listener.
        listener = ((ProductContract.OnEditFinishListener) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DraftDataLiveData.getInstance().observe(this, draftObserver);
        // The field is checked for null before the watcher is detached from it.
        if (mStoryEditText != null) {
            mStoryEditText.removeTextChangedListener(storyWatcher);
        }
        // Publishes the draft, with the story written in onDestroyView, back to the shared
        // LiveData.
        if (draft != null) {
            DraftDataLiveData.getInstance().setDraftDataValue(draft);
        }
    }

    @Override
    public void onDestroyView() {
        if (null != draft) {
            // 如果内容有改变 修改其编辑时间
            String text = mStoryEditText.getText().toString().trim();
            // A null story is treated as empty so the comparison below works. A null story with an
            // empty box counts as unchanged and keeps its edit time. The box text is trimmed
            // before comparing, so text that differs only by leading or trailing spaces still
            // counts as a change.
            if (TextUtils.isEmpty(draft.getStory())) {
                draft.setStory("");
            }
            if (!text.equals(draft.getStory())) {
                draft.setMt(TimeUtils.now());
            }
            // 将修改内容写回 草稿
            draft.setStory(text);

            // The save is queued on AsyncExecutor only when a database instance exists. Otherwise
            // the edit stays only in the draft object.
            if (AlbumDatabase.getInstance() != null) {
                AsyncExecutor.execute(new SaveStoryRunnable(this));
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(mStoryEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
    }

    @OnClick
    public void onSaveClick() {
        // Tracking failures are caught and logged, so they never stop onEditFinish from being
        // called.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "editStoryPage");
            map.put("type", "button");
            map.put("name", "save");
            CollectHelper.track("click", map, null);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.format("storySaveClick"), "AlbumStaticsUtil");
        }
        listener.onEditFinish();
    }

    @Override
    protected void observeDraft(Bundle bundle) {
        DraftDataLiveData.getInstance().observe(this, draftObserver);
    }

    @Override
    protected String getPageName() {
        return "editStoryPage";
    }

    /**
     * Set as the navigation bar's back handler in initListeners. It acts like save, and persisting
     * is left to the teardown methods.
     */
    public void onBackClick(View view) {
        listener.onEditFinish();
    }
}
