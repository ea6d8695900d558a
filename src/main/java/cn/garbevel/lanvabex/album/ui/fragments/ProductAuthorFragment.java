/*
 * Lets the user edit a draft's producer name and choose whether to hide it. A shared draft
 * LiveData feeds the current draft into the views through draftObserver. A text watcher caps the
 * name at 16 characters and keeps a count label updated, and the hide box locks the field.
 * onSaveClick, reached from the back button or the bound save button, writes the values into the
 * draft, stores it in the album database on a background thread and tells the hosting activity;
 * onDestroy detaches the observer and republishes the held draft.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.task.ActionCallback;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.utils.CommonUtils;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.presenter.ProductContract;
import cn.garbevel.lanvabex.album.util.TimeUtils;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import helper.log.error.util.ErrorLogger;

import java.util.HashMap;

public class ProductAuthorFragment extends BaseFragment {
    @BindView
    NavigationBar mNavigationBar;
    @BindView
    EditText mAuthorEditText;
    @BindView
    TextView mAuthorEditTipTv;
    @BindView
    CheckBox mHideCheckBox;
    // 编辑完成回调
    private ProductContract.OnEditFinishListener host;
    // 数据源
    private DraftData draftData;

    /**
     * The edit text's tag acts as a flag: it is null only until the first afterTextChanged run,
     * and from then on every change over 16 characters is cut back.
     */
    private TextWatcher authorTextWatcher = new TextWatcher() {
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //改变之前的文本
            previousText = mAuthorEditText.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            //这里接收的是变化之后的文本
            String changeText = s.toString();
            if (!TextUtils.isEmpty(changeText)) {
                int curInputCount = changeText.length();
                // 限制显示的个数
                mAuthorEditTipTv.setText(String.format("%d/16", curInputCount > 16 ? 16 : curInputCount));
                if (curInputCount > 16) {
                    // 首次触发时只设置Tag，之后才截断并提示
                    if (mAuthorEditText.getTag() == null) {
                        mAuthorEditText.setTag(true);
                    } else {
                        ToastUtil.show("最长可输入16个字");
                        // 之前已是最大长度时恢复之前的文本，否则截断
                        if (TextUtils.isEmpty(previousText) || previousText.length() != 16) {
                            mAuthorEditText.setText(changeText.substring(0, 16));
                        } else {
                            mAuthorEditText.setText(previousText);
                        }
                        mAuthorEditText.setSelection(16);
                    }
                }
            } else {
                mAuthorEditTipTv.setText("0/16");
            }
            // Marks the field after any first change, including the one caused by the observer's
            // setText, so later over-long input is trimmed.
            if (mAuthorEditText.getTag() == null) {
                mAuthorEditText.setTag(true);
            }
        }
    };

    // 监听草稿数据变化，将数据反映到视图
    private Observer<FetchDraftData.DraftData> draftObserver = new Observer<DraftData>() {
        @Override
        public void onChanged(final DraftData draftData) {
            xLog.v("ProductAuthorFragment", "draftLiveObser----->");
            // Keeps a reference to the same draft object that onSaveClick later modifies in place
            // and onDestroy republishes.
            ProductAuthorFragment.this.draftData = draftData;
            if (ProductAuthorFragment.this.draftData != null && ProductAuthorFragment.this.draftData.getProducer() != null) {
                // updateHideState also runs here so the field's enabled state matches the stored
                // flag; the setText that follows passes through the text watcher, so the count
                // label updates too.
                mHideCheckBox.setChecked(ProductAuthorFragment.this.draftData.getProducer().isIs_hide());
                updateHideState(ProductAuthorFragment.this.draftData.getProducer().isIs_hide());
                mAuthorEditText.setText(ProductAuthorFragment.this.draftData.getProducer().getName());
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_author_layout;
    }

    @Override
    protected void initViews() {
        // Back goes through the same save and validation path as the save button, so leaving with
        // a shown but empty name is refused with a toast.
        mNavigationBar.setOnBackClickListener(this::onSaveClick);
        mAuthorEditText.addTextChangedListener(authorTextWatcher);
        mHideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The click event is reported only when the box becomes checked, not when it is
                // unchecked.
                updateHideState(isChecked);
                // 统计点击事件
                if (isChecked) {
                    try {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("page", "editAuthorPage");
                        param.put("type", "button");
                        param.put("name", "displayAuthor");
                        CollectHelper.onEvent("click", param, null);
                    } catch (Exception e) {
                        ErrorLogger.logError(e, ErrorLogger.newMessage("authorDisplayClick"), "AlbumStaticsUtil");
                    }
                }
            }
        });
    }

    private void updateHideState(boolean isHide) {
        // 控制editText的置灰状态
        if (isHide) {
            mAuthorEditText.setBackgroundColor(Color.parseColor("#828A99"));
            mAuthorEditText.setEnabled(false);
        } else {
            mAuthorEditText.setBackgroundColor(Color.parseColor("#F7F9FF"));
            mAuthorEditText.setEnabled(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement OnEditFinishListener; otherwise this cast throws a
        // ClassCastException on attach.
        host = (ProductContract.OnEditFinishListener) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除输入监听
        if (mAuthorEditText != null) {
            this.mAuthorEditText.removeTextChangedListener(authorTextWatcher);
        }
        // 移除草稿数据的观察者
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
        // Publishing the held draft again lets other observers see any producer changes that
        // onSaveClick made in place.
        if (draftData != null) {
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideSoftKeyboard(mAuthorEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        DraftDataLiveData.getInstance().observe(this, draftObserver);
    }

    public void onSaveClick(View view) {
        boolean is_hide = mHideCheckBox.isChecked();
        String name = mAuthorEditText.getText().toString().trim();
        boolean empty = TextUtils.isEmpty(name);
        // The name may be empty only when it is hidden; a blank or whitespace-only name with the
        // box unchecked stops the save with a toast and leaves the screen open.
        if (empty && !is_hide) {
            ToastUtil.show("显示制片人时，制片人名称不能为空");
            return;
        }
        if (draftData != null) {
            DraftData.ProducerBean producer = draftData.getProducer();
            if (producer == null) {
                producer = new DraftData.ProducerBean();
            }
            // The modified time is bumped only on a real change: a different hide flag, or a
            // trimmed name that differs from the stored one.
            if (is_hide != producer.isIs_hide() || !name.equals(producer.getName())) {
                draftData.setMt(TimeUtils.getCurrentTime());
            }
            producer.setIs_hide(is_hide);
            producer.setName(name);
            draftData.setProducer(producer);
            //更新 编辑草稿数据库
            AsyncExecutor.runInBackground(new ActionCallback() {
                @Override
                public void run() {
                    if (AlbumDatabase.getInstance() != null) {
                        AlbumDatabase.getInstance().saveDraft(draftData);
                    }
                }
            });
        }
        // Reached even when no draft has arrived yet, so the host is told the edit is done
        // although nothing was saved.
        host.onEditFinish();
    }


    @Override
    protected String getPageName() {
        return "editAuthorPage";
    }
}
