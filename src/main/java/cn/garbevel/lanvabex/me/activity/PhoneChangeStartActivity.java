/*
 * Screen where the user enters their current phone number and picks a region code from a
 * bottom-sheet list; it moves on only after the presenter confirms that the number is the old one.
 * initData asks PhoneBindPresenter for country codes, which arrive in showCountryCode and fill the
 * shared items list that the dialog's RecyclerView shows. Picking a row calls onRegionSelected,
 * which sets countryCode and the input length limit. Text changes and the commit tap start
 * checkBindedPhone, whose answer arrives in onData and sets isOldPhone. onViewClicked reads that
 * flag to decide whether to open PhoneManualBindActivity. Any edit, region change or reset clears
 * the flag until the next answer arrives.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.bind.adapter.PhoneChangeStartViewHolder;
import cn.garbevel.lanvabex.me.bean.CheckBindedPhoneBean;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;
import cn.lanvabex.lib.widget.dialog.CustomBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.view.CountryCodeView;
import app.view.CropCallback;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import app.me.bind.PhoneBindPresenter;
import app.draft.LoginStatisticsUtil;

public class PhoneChangeStartActivity extends BaseActivity implements CropCallback, PhoneChangeStartViewHolder.RegionSelectListener, CountryCodeView {

    @BindView(R2.id.phone_change_skip_back_tv)
    TextView phoneChangeSkipBackTv;
    @BindView(R2.id.phone_change_skip_back_iv)
    ImageView phoneChangeSkipBackIv;
    @BindView(R2.id.phone_change_title_tv)
    TextView phoneChangeTitleTv;
    @BindView(R2.id.phone_change_sub_title_tv)
    TextView phoneChangeSubTitleTv;
    @BindView(R2.id.phone_change_region_code_tv)
    TextView phoneChangeRegionCodeTv;
    @BindView(R2.id.phone_change_region_code_ll)
    LinearLayout phoneChangeRegionCodeLl;
    @BindView(R2.id.phone_change_line_view)
    View phoneChangeLineView;
    @BindView(R2.id.phone_change_input_phone_number_et)
    EditText phoneChangeInputPhoneNumberEt;
    @BindView(R2.id.phone_change_input_phone_number_clean_iv)
    ImageView phoneChangeInputPhoneNumberCleanIv;
    @BindView(R2.id.phone_change_phone_input_ll)
    RelativeLayout phoneChangePhoneInputLl;
    @BindView(R2.id.phone_change_get_verification_code_tv)
    TextView phoneChangeGetVerificationCodeTv;
    @BindView(R2.id.phone_change_input_verification_code_et)
    EditText phoneChangeInputVerificationCodeEt;
    @BindView(R2.id.phone_change_phone_verification_code_ll)
    RelativeLayout phoneChangePhoneVerificationCodeLl;
    @BindView(R2.id.phone_change_upper_limit_tv)
    TextView phoneChangeUpperLimitTv;
    @BindView(R2.id.phone_change_commit_tv)
    TextView phoneChangeCommitTv;
    @BindView(R2.id.phone_change_skip_back_ll)
    LinearLayout phoneChangeSkipBackLl;

    /**
     * Backing list for the region adapter, filled by showCountryCode with group header beans and
     * country beans in display order.
     */
    protected Items items = new Items();
    private PhoneBindPresenter presenter;
    private MultiTypeAdapter adapter;

    private ImageView regionCloseIv;
    private RecyclerView regionRv;
    CustomBottomSheetDialog regionDialog;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Region prefix without the "+"; 86 takes the 11-digit check path, and any other value takes
     * the 100-character path.
     */
    private int countryCode = 86; //默认是86
    /**
     * Verdict of the last check: true only between an onData that reported an old number and the
     * next edit, region change or reset.
     */
    private boolean isOldPhone;

    /**
     * Closes the region sheet from outside the instance; regionDialog must already exist, which is
     * only true after initView, or this throws NullPointerException.
     */
    public static void dismissRegionDialog(PhoneChangeStartActivity activity) {
        activity.regionDialog.dismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected String getPageName() {
        // The same string is also the page key passed to LoginStatisticsUtil.reportClick in
        // onViewClicked.
        return "inputOriginalPhonePage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_start_bind_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new PhoneBindPresenter();
        // The country view is registered before loading starts, so the code list is delivered to
        // showCountryCode.
        presenter.setCountryView(this);
        presenter.loadCountryCodes();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneChangeInputPhoneNumberEt.setFocusable(true);
        phoneChangeInputPhoneNumberEt.setFocusableInTouchMode(true);
        // The keyboard request is posted to run 200 ms later rather than immediately, after the
        // field has been made focusable.
        phoneChangeInputPhoneNumberEt.postDelayed(new ShowSoftInputTask(phoneChangeInputPhoneNumberEt), 200L);
        // The region sheet is built once here and reused by every tap on the region code row.
        View regionView = View.inflate(this, R.layout.dialog_phone_region_layout, null);
        regionCloseIv = regionView.findViewById(R.id.phone_region_close_iv);
        regionRv = regionView.findViewById(R.id.phone_region_rv);
        //关闭按钮
        regionCloseIv.setOnClickListener(new NavClickListener(8, this));

        //地区列表
        regionRv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Every CountriesBean, header rows included, is drawn by PhoneChangeStartViewHolder, which
        // gets this activity as its RegionSelectListener.
        adapter.register(CountryCodeBean.DataBean.CountriesBean.class, new PhoneChangeStartViewHolder(this));
        regionRv.setAdapter(adapter);
        regionDialog = new CustomBottomSheetDialog(this, R.style.normal_bottom_sheet_dialog);
        regionDialog.setContentView(regionView);
        // The bottom-sheet behaviour belongs to the container that setContentView wrapped
        // regionView in, so getParent must be read after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from((View) regionView.getParent());
        // A peek height equal to the screen height makes the sheet open at full height instead of
        // half-way.
        bottomSheetBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.addBottomSheetCallback(new PhoneChangeSheetCallback(this));

        phoneChangeInputPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke drops the previous verdict, so "next" cannot navigate until a new
                // onData sets the flag.
                isOldPhone = false;
                if (s.length() > 0) {
                    phoneChangeInputPhoneNumberCleanIv.setVisibility(View.VISIBLE);
                    if (countryCode == 86) {
                        // For +86 the check fires exactly when the 11th digit is typed: with 10
                        // characters the else branch only hides the hint, and the 11th character
                        // sends the full text.
                        if (s.length() == 11) {
                            presenter.checkBindedPhone(PhoneChangeStartActivity.this.countryCode, phoneChangeInputPhoneNumberEt.getText().toString());
                            presenter.setAccountView(PhoneChangeStartActivity.this);
                        } else {
                            // Below 11 digits the upper-limit hint is hidden; reset or a negative
                            // answer in onData shows it again.
                            phoneChangeUpperLimitTv.setVisibility(View.GONE);
                        }
                    } else {
                        // Other regions check here only at 100 characters, the same as the LengthFilter
                        // set in onRegionSelected; shorter numbers are checked when "next" is tapped.
                        if (s.length() == 100) {
                            presenter.checkBindedPhone(PhoneChangeStartActivity.this.countryCode, phoneChangeInputPhoneNumberEt.getText().toString());
                            presenter.setAccountView(PhoneChangeStartActivity.this);
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the input row does not
                    // shift when it toggles.
                    phoneChangeInputPhoneNumberCleanIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCountrySelected() {

    }

    @Override
    public void reset() {
        // Shows the upper-limit hint again and clears isOldPhone.
        isOldPhone = false;
        phoneChangeUpperLimitTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onData(Object data) {
        // Assumes every onData payload is a CheckBindedPhoneBean, and any other type throws
        // ClassCastException. A true is_old_phone_num hides the hint and unlocks "next"; false
        // shows the hint and toasts the server message for 3000 ms.
        CheckBindedPhoneBean checkBindedPhoneBean = (CheckBindedPhoneBean) data;
        isOldPhone = checkBindedPhoneBean.getData().isIs_old_phone_num();
        if (checkBindedPhoneBean.getData().isIs_old_phone_num()) {
            phoneChangeUpperLimitTv.setVisibility(View.GONE);
        } else {
            phoneChangeUpperLimitTv.setVisibility(View.VISIBLE);
            ToastUtils2.showToastWithDuration(3000, checkBindedPhoneBean.getMsg());
        }
    }


    @Override
    public void showCountryCode(CountryCodeBean data) {
        // Flattens groups into items: a group with countries adds a header bean built from its key
        // with code 0, skipped for the key "default", and then its countries. For example,
        // default[A,B] and X[C] give A, B, header X, C. A group with null or empty countries adds
        // nothing, not even a header. Items are appended, not replaced, so each call adds to what
        // is already listed.
        if (data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        for (int i = 0; i < data.getData().size(); i++) {
            if (data.getData().get(i).getCountries() == null || data.getData().get(i).getCountries().isEmpty()) {
                continue;
            }
            if (!TextUtils.equals(data.getData().get(i).getKey(), "default")) {
                items.add(new CountryCodeBean.DataBean.CountriesBean(data.getData().get(i).getKey(), 0));
            }
            items.addAll(data.getData().get(i).getCountries());
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick({R2.id.phone_change_skip_back_tv, R2.id.phone_change_skip_back_ll,
            R2.id.phone_change_skip_back_iv, R2.id.phone_change_region_code_ll,
            R2.id.phone_change_input_phone_number_clean_iv, R2.id.phone_change_commit_tv})
    public void onViewClicked(View view) {
        // The back text finishes without reporting, while the back row and back icon report "back"
        // first.
        if (view.getId() == R.id.phone_change_skip_back_tv) {
            finish();
        } else if (view.getId() == R.id.phone_change_skip_back_ll || view.getId() == R.id.phone_change_skip_back_iv) {
            LoginStatisticsUtil.reportClick(getPageName(),
                    "back");
            finish();
        } else if (view.getId() == R.id.phone_change_region_code_ll) {
            regionDialog.show();
        } else if (view.getId() == R.id.phone_change_input_phone_number_clean_iv) {
            // Clearing the field fires the text watcher with length 0, which hides the clean icon
            // and clears isOldPhone.
            phoneChangeInputPhoneNumberEt.setText("");
        } else if (view.getId() == R.id.phone_change_commit_tv) {
            LoginStatisticsUtil.reportClick(getPageName(), "next");
            // "next" is always reported, but it only navigates once the last check said the number
            // is the old one; otherwise, outside +86, the tap starts the check for the typed number.
            if (isOldPhone) {
                Intent commitOldPhoneIntent = new Intent(this, PhoneManualBindActivity.class);
                commitOldPhoneIntent.putExtra("come_from_type", 2);
                commitOldPhoneIntent.putExtra("from_page", "");
                commitOldPhoneIntent.putExtra("from_position", "");
                startActivity(commitOldPhoneIntent);
                // The screen finishes right after starting the bind screen, so going back from
                // there does not return here.
                finish();
            } else if (countryCode != 86 && phoneChangeInputPhoneNumberEt.length() > 0) {
                presenter.checkBindedPhone(countryCode, phoneChangeInputPhoneNumberEt.getText().toString());
                presenter.setAccountView(this);
            }
        }
    }

    @Override
    public void onRegionSelected(CountryCodeBean.DataBean.CountriesBean data) {
        // Limits of 11 for +86 and 100 elsewhere match the lengths at which onTextChanged starts a
        // check.
        if (data.getCode() != 86) {
            phoneChangeInputPhoneNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        } else {
            phoneChangeInputPhoneNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        countryCode = data.getCode();
        // A number accepted under the previous code has to be checked again under the new one.
        isOldPhone = false;
        // The header shows the code with a plus sign; for example, code 1 becomes "+1".
        phoneChangeRegionCodeTv.setText(String.format("+%s", countryCode));
        regionDialog.dismiss();
    }

}
