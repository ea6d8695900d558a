/*
 * Lets the user edit a draft's producer name and choose whether to hide it. The shared draft
 * LiveData feeds draftObserver, which keeps the draft and fills the check box and text field. The
 * check-box listener greys out and disables the field when checked, and the text watcher caps
 * input at 16 characters while updating the counter. Saving comes from the save button (via
 * onSaveClick) or the navigation action. It validates the input, writes the producer into the
 * draft, hands a database update to a background task runner and notifies the host activity. On
 * destroy the draft is pushed back into the LiveData.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.Task;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.presenter.ProduceState;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

import support.log.error.helper.ErrorLogUtil;

import java.util.HashMap;

/**
 * 设置制片人
 */
public class ProductAuthorFragment extends BaseFragment {

  /**
   * Set by casting the activity in onAttach and cleared in onDetach. saveAuthor calls it
   * unconditionally, so saving needs the fragment to be attached.
   */
  private ProduceState.ProductPresenterView host;
  NavigationBar     mNavigationBar;
  EditText          mAuthorEditText;
  Button            mSaveBtn;
  TextView          mAuthorEditTipTv;
  CheckBox          mHideCheckBox;

  /**
   * Last value delivered by the LiveData. While it is null, saveAuthor skips the draft update but
   * still notifies the host.
   */
  private FetchDraftData.DraftData draftData;

  @Override
  protected int getLayoutId() {
    return 2131493238;
  }

  @Override
  protected void initData(Bundle bundle) {

    // Using the fragment as lifecycle owner delivers the current draft once the fragment starts,
    // which fills the form. Delivery stops automatically when the fragment is destroyed.
    DraftDataLiveData.getInstance().observe(this, draftObserver);

  }

  public void setupNavigation() {
    // The navigation action saves directly and skips the click event that onSaveClick records.
    mNavigationBar.setActionListener(this::saveAuthor);
  }

  @Override
  protected void initView() {
    setupNavigation();
    mAuthorEditText.addTextChangedListener(authorTextWatcher);

    mHideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means hidden here. setChecked from draftObserver also lands in this listener, so
        // loading a hidden producer sends the displayAuthor event too.
        applyHiddenState(isChecked);
        // 点击显示制片人打点
        if (isChecked) {
          try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "editAuthorPage");
            hashMap.put("type", "button");
            hashMap.put("name", "displayAuthor");
            EventTracker.track("click", hashMap, null);
          } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("authorDisplayClick"), "AlbumStaticsUtil");
          }
        }
      }
    });
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the activity does not implement ProductPresenterView.
    host = (ProduceState.ProductPresenterView) getActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mAuthorEditText != null) {
      mAuthorEditText.removeTextChangedListener(authorTextWatcher);
    }
    // The observer is removed first, so republishing the draft below does not call back into this
    // fragment.
    DraftDataLiveData.getInstance().removeObserver(draftObserver);
    if (draftData != null) {
      DraftDataLiveData.getInstance().setDraftDataValue(draftData);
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
    ListUtils.hideSoftInput(mAuthorEditText);

  }

  @Override
  public void onResume() {
    super.onResume();
    SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
  }

  /**
   * 保存制片人点击发送打点
   */
  public void onSaveClick() {
    // 保存制片人点击发送打点
    try {
      HashMap hashMap = new HashMap();
      hashMap.put("page", "editAuthorPage");
      hashMap.put("type", "button");
      hashMap.put("name", "save");
      EventTracker.track("click", hashMap, null);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("authorSaveClick"), "AlbumStaticsUtil");
    }
    saveAuthor(null);
  }

  /**
   * 保存制片人
   */
  public void saveAuthor(View v) {
    // An empty name is accepted only when the box is checked. For example, "" with the box
    // unchecked shows the toast and saves nothing, while "" with the box checked is saved as an
    // empty name.
    final boolean isChecked = mHideCheckBox.isChecked();
    String authorName = mAuthorEditText.getText().toString().trim();
    if (TextUtils.isEmpty(authorName) && !isChecked) {

      ToastUtil.show("显示制片人时，制片人名称不能为空");
      return;
    }

    //保存草稿,根据情况记录mt
    if (draftData != null) {
      // The existing producer object is mutated in place; a new one is created only when the draft
      // has none.
      final FetchDraftData.DraftData.ProducerBean producer = draftData.getProducer();
      FetchDraftData.DraftData.ProducerBean producerBean;
      if (producer == null) {
        producerBean = new FetchDraftData.DraftData.ProducerBean();
      } else {
        producerBean = producer;
      }
      // The modify time changes only on a real difference. A stored null name never equals the
      // trimmed text, so it counts as a change.
      if ((isChecked != producerBean.isIs_hide()) || (!authorName.equals(producerBean.getName()))) {
        draftData.setMt(DraftCacheUtil.getModifyTime());
      }

      producerBean.setIs_hide(isChecked);
      producerBean.setName(authorName);
      draftData.setProducer(producerBean);
      // The database write is handed to LifecycleTaskRunner, and host.onAuthorSaved follows the
      // hand-off.
      LifecycleTaskRunner.execute(new Task() {
        @Override
        public void run() {
          if (DraftDatabase.getInstance() != null) {
            DraftDatabase.getInstance().updateDraft(draftData);
          }
        }
      });
    }

    // Reached even when draftData is null, so the host is told the save happened without a draft
    // update.
    host.onAuthorSaved();
  }

  /**
   *  保存页面的唯一标识
   */
  @Override
  protected String getPageName() {
    return "editAuthorPage";
  }

  /**
   * 根据是否隐藏制片人设置输入框的背景色和可用状态
   */
  private void applyHiddenState(boolean isHidden) {
    if (isHidden) {
      mAuthorEditText.setBackgroundColor(Color.parseColor("#828A99"));
      mAuthorEditText.setEnabled(false);

    } else {
      mAuthorEditText.setBackgroundColor(Color.parseColor("#F7F9FF"));
      mAuthorEditText.setEnabled(true);
    }
  }

  private TextWatcher authorTextWatcher = new TextWatcher() {

    // Snapshot of the text before each edit, used to roll back to a 16-character value.
    private String lastText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      lastText = mAuthorEditText.getText().toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {
      String content = text.toString();
      if (!TextUtils.isEmpty(content)) {
        int length = content.length();
        // The counter is clamped: a 20-character text shows "16/16".
        mAuthorEditTipTv.setText(String.format("%d/16", length > 16 ? 16 : length));
        if (length > 16) {
          // The null tag marks the first change. An overlong first change, such as a long name
          // loaded from the draft, is kept untrimmed and only sets the tag.
          if (mAuthorEditText.getTag() == null) {
            mAuthorEditText.setTag(true);
            return;
          }
          ToastUtil.show("最长可输入16个字");
          // Typing a 17th character after 16 restores the previous text. Pasting 10 characters
          // into 10 has a lastText of 10, so the first 16 characters are kept. The setText call
          // re-enters this method with at most 16 characters, so trimming does not repeat.
          if (!TextUtils.isEmpty(lastText) && lastText.length() == 16) {
            mAuthorEditText.setText(lastText);
          } else {
            mAuthorEditText.setText(content.substring(0, 16));
          }
          // Position 16 is valid because the text is exactly 16 characters after trimming.
          mAuthorEditText.setSelection(16);
        }
      } else {
        mAuthorEditTipTv.setText("0/16");
      }
      // After any first change, later overlong edits are trimmed.
      if (mAuthorEditText.getTag() == null) {
        mAuthorEditText.setTag(true);
      }
    }
  };


  private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
    @Override
    public void onChanged(FetchDraftData.DraftData draftDataTemp) {
      xLog.v("ProductAuthorFragment", "draftLiveObser----->");
      // Stored even when null. The views are refreshed only when a producer exists.
      draftData = draftDataTemp;
      if (draftData != null && draftData.getProducer() != null) {
        final FetchDraftData.DraftData.ProducerBean producer = draftData.getProducer();
        // setChecked fires the listener only if the state changes, so applyHiddenState is called
        // directly as well to cover an unchanged box.
        mHideCheckBox.setChecked(producer.isIs_hide());
        applyHiddenState(producer.isIs_hide());
        // This setText goes through the text watcher. When it is the first change, a stored name
        // longer than 16 characters stays untrimmed.
        mAuthorEditText.setText(producer.getName());
      }
    }
  };




}
