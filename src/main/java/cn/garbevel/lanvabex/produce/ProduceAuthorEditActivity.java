/*
 * Edits the producer name and hide flag of the current draft. The presenter loads the draft and
 * calls showDraft to fill the input and the checkbox. Every exit path, the left and right
 * navigation buttons and system back, hides the keyboard and hands the current values to the
 * presenter's saveProducer.
 */
package cn.garbevel.lanvabex.produce;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.callbacks.ProducerEditView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * 作者编辑
 */
public class ProduceAuthorEditActivity extends BaseActivity implements ProducerEditView {
	@BindView(2131296882)
	EditText etAuthorInput;
	@BindView(2131298928)
	TextView tvInputNumber;
	@BindView(2131296646)
	CheckBox cbSelect;
	@BindView(2131296534)
	NavigationBar mNavigationBar;
	private boolean editMode;
	private cn.garbevel.lanvabex.produce.presenter.ProducerEditPresenter presenter;
	private long albumId;
	private long itemId;
	/**
	 * Shows the typed length against 16, so "abc" shows "3/16". It only displays the count and
	 * does not limit the input itself.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			final String s = editable.toString();
			tvInputNumber.setText(s.length() + "/16");
		}
	};

	@Override
	protected int getContentLayout() {
		return 2131492907;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		presenter = new cn.garbevel.lanvabex.produce.presenter.ProducerEditPresenter(this, this);
		presenter.loadDraft();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		albumId = getIntent().getLongExtra("albumId", 0);
		itemId = getIntent().getLongExtra("id", 0);
		// Read with the defaults 0, 0 and true when the extras are absent.
		editMode = getIntent().getBooleanExtra("edit", true);
		mNavigationBar.setLeftClickListener(v -> {
			ListUtils.hideKeyboard(etAuthorInput);
			saveAuthor();
		});
		mNavigationBar.setRightClickListener(v -> {
			ListUtils.hideKeyboard(etAuthorInput);
			saveAuthor();
		});
		etAuthorInput.addTextChangedListener(textWatcher);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so a back press only hides the keyboard and saves
		// through the presenter.
		ListUtils.hideKeyboard(etAuthorInput);
		saveAuthor();
	}

	private void saveAuthor() {
		String authorName = etAuthorInput.getText().toString();
		boolean      isHide    = cbSelect.isChecked();
		// Sends the raw text as typed, with no trimming, and the hide flag taken from the
		// checkbox.
		this.presenter.saveProducer(authorName, isHide);
	}

	@Override
	public void showDraft(FetchDraftData.DraftData draftData) {
		// A null draft leaves the fields as they are.
		if (draftData != null) {
			etAuthorInput.setText(draftData.getProducer().getName());
			cbSelect.setChecked(draftData.getProducer().isIs_hide());
		}
	}
}
