/*
 * Edit screen for a draft's story text, capped at 480 characters. The shared DraftDataLiveData
 * feeds drafts in through mDraftObserver, which stores each one in draft and copies its story into
 * the edit text. storyTextWatcher keeps the count hint current and cuts overflowing input back to
 * 480. On teardown, onDestroyView writes the trimmed text into draft and stamps its modification
 * time if the story changed, and onDestroy hands the draft back to the same LiveData. host is the
 * attaching activity, so the hideLoading calls work only between onAttach and onDetach.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.ViewClickDispatcher;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import album.presenter.ProductPresenter.ProductView;
import app.abtest.CollectManager;
import app.draft.dao.DataSourceChecker;
import app.draft.VideoViewPool;
import app.rx2.RequestHelper;

import java.util.HashMap;

/**
 * 编辑发布作品的故事页
 */
public class ProductStoryFragment extends BaseFragment {

    @BindView(R2.id.product_storyedit_nv)
    NavigationBar mNavigationBar;
    @BindView(R2.id.product_story_et)
    EditText mStoryEditText;
    @BindView(R2.id.product_story_save_btn)
    Button mSaveBtn;
    @BindView(R2.id.product_story_story_et_tip)
    TextView mHimtTv;

    /**
     * Set in onAttach and cleared in onDetach; finishEdit and onSaveClick dereference it, so they
     * must only run while the fragment is attached.
     */
    private ProductView host;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_product_story_layout;
    }

    @Override
    protected final String getPageName() {
        return "editStoryPage";
    }

    @Override
    protected final void initData() {
        // With the fragment as lifecycle owner, drafts reach mDraftObserver only while the
        // fragment is active, and the latest value is delivered when it becomes active.
        DraftDataLiveData.getInstance().observe(this, mDraftObserver);
    }

    @Override
    protected final void initViews() {
        mNavigationBar.setLeftClickListener(new ViewClickDispatcher(4, this));

        mStoryEditText.addTextChangedListener(storyTextWatcher);
    }

    public final void finishEdit() {
        host.hideLoading();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // ProductView.
        host = (ProductView) getActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DraftDataLiveData.getInstance().observe(this, mDraftObserver);
        // The view binding's unbind sets mStoryEditText to null, so it may already be gone here.
        if (mStoryEditText != null) {
            mStoryEditText.removeTextChangedListener(storyTextWatcher);
        }
        // Publishes the draft, carrying the story written in onDestroyView, back to the shared
        // DraftDataLiveData.
        if (draft != null) {
            DraftDataLiveData.getInstance().setDraftDataValue(draft);
        }
    }

    @Override
    public final void onDestroyView() {
        if (draft!=null){
            String newStory=mStoryEditText.getText().toString().trim();
            // A null or empty stored story becomes "" so the comparison below treats no text as
            // unchanged; a null story with an empty box leaves mt untouched.
            if (TextUtils.isEmpty(draft.getStory())){
                draft.setStory("");
            }
            // The text is trimmed before comparing, so a stored "abc" against a typed "abc  "
            // counts as unchanged and mt keeps its value.
            if (!newStory.equals(draft.getStory())){
                draft.setMt(System.currentTimeMillis());
            }
            draft.setStory(newStory);

            // The callback is subscribed only when a data source exists; without one the draft is
            // still updated in memory.
            if (DataSourceChecker.getDataSource() != null) {
                RequestHelper.subscribe(new ProductStoryCallback(this));
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoViewPool.release(mStoryEditText);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
    }

    @OnClick(R2.id.product_story_save_btn)
    public void onSaveClick(View view) {
        // Analytics errors are caught and logged so the click still reaches host.hideLoading.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "editStoryPage");
            params.put("type", "button");
            params.put("name", "save");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            Log.e("AlbumStaticsUtil", "storySaveClick", e);
        }
        host.hideLoading();
    }

    /**
     * Latest draft from the LiveData; null until the first delivery, and showDraftStory,
     * onDestroyView and onDestroy each skip their work while it is null.
     */
    FetchDraftData.DraftData draft;
    private TextWatcher storyTextWatcher = new TextWatcher() {
        // Text as it stood before the current edit, kept so an overflow can fall back to a full
        // 480-character version.
        String previousText;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = mStoryEditText.getText().toString();
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                int length = text.length();
                // The hint count stops at 480: a 500-character text still shows 480/480.
                int inputNumLimit = length > 480 ? 480 : length;
                mHimtTv.setText(String.format("%d/480", inputNumLimit));
                if (length > 480) {
                    // the first change only marks the field; later overflows are cut back to 480
                    if (mStoryEditText.getTag() == null) {
                        mStoryEditText.setTag(true);
                    } else {
                        ToastUtils2.showShortToast("\u6700\u957f\u53ef\u8f93\u5165480\u4e2a\u5b57");
                        // If the text held exactly 480 characters before the edit, that text is
                        // restored; otherwise the first 480 characters are kept. For example,
                        // pasting 30 characters into the middle of a full 480 gives 510 and
                        // restores the old 480. Either setText runs this watcher again, but the
                        // text is then at most 480 long, so it does not loop.
                        if (!TextUtils.isEmpty(previousText) && previousText.length() == 480) {
                            mStoryEditText.setText(previousText);
                        } else {
                            mStoryEditText.setText(text.substring(0, 480));
                        }
                        // Moving the cursor to the end is valid because the text is now exactly
                        // 480 characters.
                        mStoryEditText.setSelection(480);
                    }
                }
            } else {
                mHimtTv.setText("0/480");
            }
            // Any first change sets the tag even without overflow, so only an overflowing first
            // change, such as a long story loaded by showDraftStory, is left untruncated.
            if (mStoryEditText.getTag() == null) {
                mStoryEditText.setTag(true);
            }

        }
    };

    /**
     * 显示草稿数据中的故事
     */
    static void showDraftStory(ProductStoryFragment fragment) {
        // Nothing happens before a draft arrives; setText runs storyTextWatcher, so the count hint
        // updates as well.
        if (fragment.draft != null) {
            fragment.mStoryEditText.setText(fragment.draft.getStory());
        }
    }

    private Observer<FetchDraftData.DraftData> mDraftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public final void onChanged(FetchDraftData.DraftData draftData) {
            xLog.v("ProductStoryFragment", "draftLiveObser----->");
            // The draft is stored first because showDraftStory reads it from this field.
            draft = draftData;
            showDraftStory(ProductStoryFragment.this);
        }
    };
}
