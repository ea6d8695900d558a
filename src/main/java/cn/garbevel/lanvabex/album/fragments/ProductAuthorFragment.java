/*
 * Edits the producer shown on an album draft through a name field limited to 16 characters and a
 * check box that disables the field when checked. The fragment observes the shared
 * DraftDataLiveData, copies each new draft into the draft field and fills the views from it
 * through refreshDraftView. Saving checks the input, writes it into the draft's producer entry,
 * changes the draft's modification time only when something really changed, and starts a
 * ProductAuthorCallback request. On destroy the possibly edited draft is published back to
 * DraftDataLiveData. The hosting activity must implement ProductPresenter.ProductView, because
 * onAttach casts it to that type.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.MultiActionClickListener;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.util.HashMap;

import album.presenter.ProductPresenter;
import stat.EventReporter;
import app.rx2.RequestHelper;
import app.draft.VideoViewPool;

public class ProductAuthorFragment extends BaseFragment {
    @BindView(R.id.product_author_edit_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.product_author_et)
    EditText mAuthorEditText;
    @BindView(R.id.product_author_save_btn)
    Button mSaveBtn;
    @BindView(R.id.product_author_et_tip)
    TextView mAuthorEditTipTv;
    @BindView(R.id.product_author_select)
    CheckBox mHideCheckBox;
    /**
     * Host activity cast in onAttach and cleared in onDetach; saveAuthor calls hideLoading on it.
     */
    private ProductPresenter.ProductView host;
    /**
     * Latest draft received from DraftDataLiveData. It stays null until the first value arrives,
     * and while it is null saving leaves the draft alone.
     */
    FetchDraftData.DraftData draft;

    /**
     * Enforces the 16-character limit and keeps the counter label current. The edit text's tag
     * works as a flag that stays null until the first change has been seen. That first over-limit
     * change only sets the flag and does not trim, so a longer name filled in from the draft is
     * left as it is.
     */
    private TextWatcher authorTextWatcher = new TextWatcher() {
        String lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before the edit, used to restore it when the new edit
            // overflows.
            lastText = mAuthorEditText.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (!TextUtils.isEmpty(str)) {
                int length = str.length();
                // The counter never shows more than 16; for example, 20 characters still display
                // 16/16.
                mAuthorEditTipTv.setText(String.format("%d/16", length > 16 ? 16 : length));
                if (length > 16) {
                    if (mAuthorEditText.getTag() != null) {
                        ToastUtils2.showShortToast("最长可输入16个字");
                        // keep the earlier text if it was already at the limit
                        if (!TextUtils.isEmpty(lastText) && lastText.length() == 16) {
                            mAuthorEditText.setText(lastText);
                        } else {
                            // Otherwise the text is cut to its first 16 characters; for example,
                            // pasting 5 characters into 14 gives 19, which becomes the first 16.
                            // Either setText re-enters this watcher with exactly 16 characters,
                            // which passes the length check, so it does not loop.
                            mAuthorEditText.setText(str.substring(0, 16));
                        }
                        // Puts the cursor after the 16th character, which is valid because the
                        // text now has exactly 16.
                        mAuthorEditText.setSelection(16);
                    } else {
                        mAuthorEditText.setTag(true);
                    }
                    return;
                }
            } else {
                mAuthorEditTipTv.setText("0/16");
            }
            if (mAuthorEditText.getTag() == null) {
                mAuthorEditText.setTag(true);
            }
        }

    };
    private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
        @Override
        public void onChanged(FetchDraftData.DraftData draft) {
            xLog.v("ProductAuthorFragment", "draftLiveObser----->");
            ProductAuthorFragment.this.draft = draft;
            refreshDraftView(ProductAuthorFragment.this);
        }
    };

    /**
     * Fills the check box, the field's enabled state and the name from the draft's producer. A
     * null draft or producer leaves the views unchanged. Setting the text here runs the text
     * watcher.
     */
    static void refreshDraftView(ProductAuthorFragment fragment) {
        FetchDraftData.DraftData draft = fragment.draft;
        if (draft != null && draft.getProducer() != null) {
            fragment.mHideCheckBox.setChecked(fragment.draft.getProducer().isIs_hide());
            fragment.setAuthorInputEnabled(fragment.draft.getProducer().isIs_hide());
            fragment.mAuthorEditText.setText(fragment.draft.getProducer().getName());
        }
    }

    /**
     * Callers pass the producer's hidden state. True disables the field and switches its
     * background, and false enables it with the other background.
     */
    private void setAuthorInputEnabled(boolean isShowAuthor) {
        if (isShowAuthor) {
            mAuthorEditText.setBackgroundColor(Color.parseColor("#828A99"));
            mAuthorEditText.setEnabled(false);
        } else {
            mAuthorEditText.setBackgroundColor(Color.parseColor("#F7F9FF"));
            mAuthorEditText.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_author_layout;
    }

    @Override
    protected void initData() {
        // Registers for draft updates tied to this fragment's lifecycle; the observer is removed
        // again in onDestroy.
        DraftDataLiveData.getInstance().observe(this, draftObserver);
    }

    @Override
    protected void initViews() {
        mNavigationBar.setLeftClickListener(new MultiActionClickListener(4, this));
        mAuthorEditText.addTextChangedListener(authorTextWatcher);
        // Toggling the check box locks or unlocks the field at once. Only checking it reports a
        // click event, and a reporting failure is logged rather than thrown.
        mHideCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAuthorInputEnabled(isChecked);
            if (isChecked) {
                try {
                    HashMap map = new HashMap<>();
                    map.put("page", "editAuthorPage");
                    map.put("type", "button");
                    map.put("name", "displayAuthor");
                    EventReporter.onEvent("click", map);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("authorDisplayClick"), "AlbumStaticsUtil");
                }
            }
        });
    }

    @OnClick
    public void onSaveClick(View v) {
        try {
            HashMap map = new HashMap<>();
            map.put("page", "editAuthorPage");
            map.put("type", "button");
            map.put("name", "save");
            EventReporter.onEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("authorSaveClick"), "AlbumStaticsUtil");
        }
        // The save event is reported before saving, so it is sent even when validation fails.
        saveAuthor();
    }

    public void saveAuthor() {
        boolean isHide = mHideCheckBox.isChecked();
        String authorName = mAuthorEditText.getText().toString().trim();
        // An empty name is accepted only while the producer is hidden. Because of the trim, a name
        // made only of spaces counts as empty.
        if (TextUtils.isEmpty(authorName) && !isHide) {
            ToastUtils2.showShortToast("显示制片人时，制片人名称不能为空");
            return;
        } else {
            if (draft != null) {
                FetchDraftData.DraftData.ProducerBean producerBean = draft.getProducer();
                if (producerBean == null) {
                    producerBean = new FetchDraftData.DraftData.ProducerBean();
                }
                // Changes mt only when the hidden flag or the name differs from the stored
                // producer, so saving unchanged values keeps the old modification time.
                if (isHide != producerBean.isIs_hide() || !authorName.equals(producerBean.getName())) {
                    //修改时间
                    draft.setMt(System.currentTimeMillis());
                }
                producerBean.setIs_hide(isHide);
                producerBean.setName(authorName);
                draft.setProducer(producerBean);
                // The new producer values are set on the draft before the request starts.
                RequestHelper.subscribe(new ProductAuthorCallback(this));
            }
        }
        // Reached after starting the request and also when no draft has arrived, but not after the
        // empty-name toast.
        host.hideLoading();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity must implement ProductPresenter.ProductView, otherwise this cast throws
        // ClassCastException.
        host = (ProductPresenter.ProductView) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAuthorEditText != null) {
            mAuthorEditText.removeTextChangedListener(authorTextWatcher);
        }
        // The observer is removed before publishing so that this fragment does not receive its own
        // draft while it is being destroyed.
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
        if (draft != null) {
            DraftDataLiveData.getInstance().setDraftDataValue(draft);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoViewPool.hideSoftInput(mAuthorEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
    }

    @Override
    protected String getPageName() {
        return "editAuthorPage";
    }
}
