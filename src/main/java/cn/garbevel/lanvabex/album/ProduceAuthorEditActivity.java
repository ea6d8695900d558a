/*
 * Edits the draft's author name and whether the author is hidden. The presenter loads the current
 * values at start and calls showAuthor to fill the field and checkbox. Leaving by the back key or
 * through either static click entry point hides the keyboard and passes the typed name and
 * checkbox state to presenter.saveProducer. A text watcher keeps a character counter beside the
 * field.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import editor.view.ProduceAuthorView;
import album.presenter.ProduceAuthorPresenter;
import util.KeyboardUtils;

/**
 * @Description 作者编辑
 */
public class ProduceAuthorEditActivity extends BaseActivity implements ProduceAuthorView {

    @BindView(R2.id.et_author_input)
    EditText etAuthorInput;
    @BindView(R2.id.tv_input_number)
    TextView tvInputNumber;
    @BindView(R2.id.cb_select)
    CheckBox cbSelect;
    @BindView(R2.id.author_edit_nv)
    NavigationBar mNavigationBar;

    private ProduceAuthorPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_author_edit_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        presenter = new ProduceAuthorPresenter(this, this);
        presenter.onEditAuthor();
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        long albumId = getIntent().getLongExtra("albumId", 0);
        long draftId = getIntent().getLongExtra("", 0);
        boolean isEdit = getIntent().getBooleanExtra("edit", true);
        mNavigationBar.setLeftClickListener(new ViewClickDispatcher(1, this));
        mNavigationBar.setSubmitClickListener(new SwitchClickListener(2, this));
        // inputWatcher is a field initializer, so it already exists when initView attaches it.
        etAuthorInput.addTextChangedListener(inputWatcher);
    }

    /**
     * @param loginInfo 草稿数据
     */
    public final void showAuthor(FetchDraftData.DraftData loginInfo) {
        // A null draft leaves the inputs as they are; a non-null one must carry a producer.
        if (loginInfo != null) {
            etAuthorInput.setText(loginInfo.getProducer().getName());
            cbSelect.setChecked(loginInfo.getProducer().isIs_hide());
        }
    }


    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // Shows the current length against 16, for example "hello" shows "5/16"; here the
            // count is only displayed.
            tvInputNumber.setText(string.length() + "/16");
        }
    };

    /**
     * Static handler that takes the activity explicitly. It runs the same hide-keyboard-then-save
     * sequence as onBackSaveClick and onBackPressed.
     */
    public static void onSaveClick(ProduceAuthorEditActivity activity) {
        KeyboardUtils.hideKeyboard(activity.etAuthorInput);
        activity.saveAuthor();
    }

    /**
     * @description: 返回保存作者
     */
    public static void onBackSaveClick(ProduceAuthorEditActivity activity) {
        KeyboardUtils.hideKeyboard(activity.etAuthorInput);
        activity.saveAuthor();
    }

    /**
     * Saves whatever is in the field, even an empty name, with the checkbox state as the hidden
     * flag.
     */
    private void saveAuthor() {
        String name = etAuthorInput.getText().toString();
        boolean isHidden = cbSelect.isChecked();
        presenter.saveProducer(name, isHidden);
    }

    /**
     * 返回键, 保存作者
     */
    @Override
    public final void onBackPressed() {
        // Does not call super, so here the back key only hides the keyboard and saves.
        KeyboardUtils.hideKeyboard(etAuthorInput);
        saveAuthor();
    }

}
