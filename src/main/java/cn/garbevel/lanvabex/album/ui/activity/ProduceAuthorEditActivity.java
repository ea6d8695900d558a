/*
 * Edits the producer name and a hide checkbox for a draft. The presenter loads the current values
 * and calls showAuthorInfo to fill the form. Leaving by the bar's back or action button or by the
 * system back key hides the keyboard and passes the text and checkbox state to
 * presenter.saveAuthor. A text watcher keeps a length counter beside the input.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.interfaces.ProduceAuthorEditInterface;
import cn.garbevel.lanvabex.album.presenter.ProduceAuthorEditPresenter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProduceAuthorEditActivity extends BaseActivity implements ProduceAuthorEditInterface {

    private ProduceAuthorEditPresenter presenter;
    @BindView(R.id.et_author_input)
    EditText etAuthorInput;
    @BindView(R.id.tv_input_number)
    TextView tvInputNumber;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.author_edit_nv)
    NavigationBar mNavigationBar;

    private long albumId;
    private long id;
    private boolean isEditMode;

    private TextWatcher authorTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //输入文本改变前
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入文本改变
        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入文本改变后
            String name = s.toString();
            // Counts String length, so five typed characters show 5/16; this watcher only displays
            // the count and does not trim the text.
            tvInputNumber.setText(name.length() + "/16");

        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_author_edit_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new ProduceAuthorEditPresenter(this,this);

        presenter.loadAuthorInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Missing extras fall back to 0 for both ids and to edit mode on.
        albumId = getIntent().getLongExtra("albumId", 0L);

        id = getIntent().getLongExtra("id", 0L);
        isEditMode = getIntent().getBooleanExtra("edit", true);

        mNavigationBar.setOnBackClickListener(v->{
            CollectionUtils.hideKeyboard(etAuthorInput);
            submitAuthor();
        });
        mNavigationBar.setOnActionClickListener(v->{
            CollectionUtils.hideKeyboard(etAuthorInput);
            submitAuthor();
        });
        etAuthorInput.addTextChangedListener(authorTextWatcher);



    }

    private void submitAuthor(){
        String author = etAuthorInput.getText().toString();
        boolean checked = cbSelect.isChecked();
        presenter.saveAuthor(author,checked);
    }

    @Override
    public void onBackPressed() {
        CollectionUtils.hideKeyboard(etAuthorInput);
        submitAuthor();
    }

    @Override
    public void showAuthorInfo(FetchDraftData.DraftData draftData) {
        // A null draft leaves the form unchanged; otherwise the name and hidden flag come from the
        // draft's producer.
        if (draftData != null){
            etAuthorInput.setText(draftData.getProducer().getName());
            cbSelect.setChecked(draftData.getProducer().isIs_hide());
        }
    }
}
