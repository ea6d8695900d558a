/*
 * Lets the user enter the phone number currently bound to the account before changing it. initDate
 * asks the presenter for country codes, which arrive in onCountryCodeLoaded and fill the
 * bottom-sheet country list; picking a row in onCountrySelected sets the prefix and the input
 * length cap. Typed numbers go to presenter.checkBindedPhone, and onResult or onError then sets
 * oldPhoneNum, which onViewClicked requires before moving on to PhoneManualBindActivity. Every
 * text edit and country change clears that flag, so each new number needs its own successful
 * check.
 */
package cn.garbevel.lanvabex.bind;

import android.content.Context;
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

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.stats.report.PageStatsReporter;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.bind.adapter.PhoneChangeStartViewHolder;
import cn.garbevel.lanvabex.bind.contract.BindResultListener;
import cn.garbevel.lanvabex.bind.contract.CountryListView;
import cn.garbevel.lanvabex.me.bean.CheckBindedPhoneBean;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.dialog.CustomBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talmevo.jsbridge.R;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Serves the presenter as both the bind-check listener and the country list view, and serves each
 * country row as its selection listener.
 */
public class PhoneChangeStartActivity extends BaseActivity implements BindResultListener,
        PhoneChangeStartViewHolder.CountrySelectListener, CountryListView {
    /**
     * These view fields are set by PhoneChangeStartActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView phoneChangeSkipBackTv;
    ImageView phoneChangeSkipBackIv;
    TextView phoneChangeTitleTv;
    TextView phoneChangeSubTitleTv;
    TextView phoneChangeRegionCodeTv;
    LinearLayout phoneChangeRegionCodeLl;
    View phoneChangeLineView;
    ImageView phoneChangeInputPhoneNumberCleanIv;
    EditText phoneChangeInputPhoneNumberEt;
    RelativeLayout phoneChangePhoneInputLl;
    TextView phoneChangeGetVerificationCodeTv;
    EditText phoneChangeInputVerificationCodeEt;
    RelativeLayout phoneChangePhoneVerificationCodeLl;
    TextView phoneChangeUpperLimitTv;
    TextView phoneChangeCommitTv;
    LinearLayout phoneChangeSkipBackLl;

    private ImageView closeIv;
    private RecyclerView countryRv;
    @Override
    protected String getPageName() {
        return "inputOriginalPhonePage";
    }
    private BindPhonePresenter presenter;

    /**
     * 是否为旧手机号
     */
    private boolean oldPhoneNum;

    /**
     * Holds both group header entries and country entries in display order; onCountryCodeLoaded
     * appends to it and countryAdapter reads it.
     */
    protected Items items = new Items();
    private MultiTypeAdapter countryAdapter;

    BottomSheetBehavior bottomSheetBehavior;
    CustomBottomSheetDialog countryDialog;

    /**
     * Starts at 86; it chooses between the 11-character and the 100-character check in the text
     * watcher and is replaced only in onCountrySelected.
     */
    private int countryCode = 86;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_phone_change_start;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new BindPhonePresenter();
        presenter.setCountryListView(this);
        presenter.loadCountryCode();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneChangeInputPhoneNumberEt.setFocusable(true);
        phoneChangeInputPhoneNumberEt.setFocusableInTouchMode(true);
        final EditText finalPhoneChangeInputPhoneNumberEt = phoneChangeInputPhoneNumberEt;
        // ShowKeyboardRunnable is posted on the input's message queue to run 200 ms later rather
        // than at once.
        phoneChangeInputPhoneNumberEt.postDelayed(new ShowKeyboardRunnable(finalPhoneChangeInputPhoneNumberEt), 200);

        View view = View.inflate(this, R.layout.layout_dialog_country, null);
        closeIv = view.findViewById(R.id.close_iv);
        countryRv = view.findViewById(R.id.country_rv);

        closeIv.setOnClickListener(v -> {
            dismissDialog(v);
        });

        // The adapter wraps the items list itself, so entries appended later appear once
        // notifyDataSetChanged is called.
        countryRv.setAdapter(countryAdapter = new MultiTypeAdapter(items));
        countryRv.setLayoutManager(new MyLinearLayoutManager(this));


        // Only CountriesBean is registered; group headers are also CountriesBean objects, so one
        // view holder renders both kinds of row.
        countryAdapter.register(CountryCodeBean.DataBean.CountriesBean.class, new PhoneChangeStartViewHolder(this));


        countryDialog = new CustomBottomSheetDialog(this, R.style.normal_bottom_sheet_dialog);
        countryDialog.setContentView(view);
        // The content view only has a parent after setContentView, so this line must come after
        // it.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.c(getResources().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.c(new BottomSheetStateCallback(this));


        phoneChangeInputPhoneNumberEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit discards the previous check result, so Next cannot proceed on a number
                // that was changed after it was confirmed.
                oldPhoneNum = false;
                if (s.length() > 0) {
                    phoneChangeInputPhoneNumberCleanIv.setVisibility(View.VISIBLE);

                    // With code 86 the check fires exactly when the length reaches 11, e.g. on the
                    // eleventh digit; at any other length the limit text is hidden.
                    if (countryCode == 86) {

                        if (s.length() == 11) {
                            presenter.checkBindedPhone(phoneChangeInputPhoneNumberEt.getText().toString(), countryCode);
                            presenter.setBindResultListener(PhoneChangeStartActivity.this);
                        } else {
                            phoneChangeUpperLimitTv.setVisibility(View.GONE);
                        }
                    } else {
                        // 100 is the filter cap set in onCountrySelected for non-86 codes, so the
                        // check fires here only at that cap; shorter numbers are checked when Next
                        // is tapped. This path never hides the limit text.
                        if (s.length() == 100) {
                            presenter.checkBindedPhone(phoneChangeInputPhoneNumberEt.getText().toString(), countryCode);
                            presenter.setBindResultListener(PhoneChangeStartActivity.this);
                        }
                    }
                } else {
                    phoneChangeInputPhoneNumberCleanIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives the debounced clicks of the six views bound in PhoneChangeStartActivity_ViewBinding
     * and tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_change_skip_back_iv:
            case R.id.phone_change_skip_back_ll:
                PageStatsReporter.report("click", "inputOriginalPhonePage", "button", "back", null);
                finish();
                break;

            case R.id.phone_change_region_code_ll:
                countryDialog.show();
                break;

            case R.id.phone_change_input_phone_number_clean_iv:
                phoneChangeInputPhoneNumberEt.setText("");
                break;

            case R.id.phone_change_commit_tv:
                PageStatsReporter.report("click", "inputOriginalPhonePage", "button", "next", null);
                // Without a confirmed old number, the click only reports the stat; outside 86 it
                // also starts the check for the typed number.
                if(oldPhoneNum){
                    // Reached only after onResult confirmed the old number; finish removes this
                    // screen from the back stack.
                    PhoneManualBindActivity.start(this, 2, "", "");
                    finish();
                } else if (countryCode != 86 && phoneChangeInputPhoneNumberEt.length() > 0) {
                    presenter.checkBindedPhone(phoneChangeInputPhoneNumberEt.getText().toString(), countryCode);
                    presenter.setBindResultListener(this);
                }
                break;
            // Unlike the other back controls, this one finishes without reporting a stat.
            case R.id.phone_change_skip_back_tv:
                finish();
                break;
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneChangeStartActivity.class));
    }

    private void dismissDialog(View view) {
        countryDialog.dismiss();
    }

    @Override
    public void onCountrySelected(CountryCodeBean.DataBean.CountriesBean data, int position) {
        // Code 86 caps input at 11 characters and any other code at 100; setFilters replaces
        // whatever filters were set before.
        if (data.getCode() != 86) {
            phoneChangeInputPhoneNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        } else {
            phoneChangeInputPhoneNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }

        countryCode = data.getCode();
        // Switching country invalidates any earlier confirmation, so the number must be checked
        // again under the new code.
        oldPhoneNum = false;
        phoneChangeRegionCodeTv.setText(new StringBuilder("+").append(countryCode).toString());
        dismissDialog(countryRv);
    }

    @Override
    public void onResult(Object bindBean) {
        // The presenter's result is taken to be a CheckBindedPhoneBean; any other type throws
        // ClassCastException here.
        CheckBindedPhoneBean checkBindedPhoneBean = (CheckBindedPhoneBean) bindBean;
        oldPhoneNum = checkBindedPhoneBean.getData().isIs_old_phone_num();
        if (checkBindedPhoneBean.getData().isIs_old_phone_num()) {
            phoneChangeUpperLimitTv.setVisibility(View.GONE);
        } else {
            // A number that is not the old one shows the limit text and toasts the server message,
            // with 3000 passed as the duration.
            phoneChangeUpperLimitTv.setVisibility(View.VISIBLE);
            ToastUtil.show(checkBindedPhoneBean.getMsg(), 3000);

        }
    }

    @Override
    public void onError() {
        // An error shows the limit text and clears oldPhoneNum.
        oldPhoneNum = false;
        phoneChangeUpperLimitTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onCountryCodeLoaded(CountryCodeBean bean) {
        // Null or empty data leaves the list unchanged and skips the adapter refresh.
        if (bean.getData() == null || bean.getData().isEmpty()) {
            return;
        }

        // Groups without countries are skipped with no header; a group keyed default gets no
        // header; any other group gets a header built from its key with code 0, followed by its
        // countries. E.g. groups default:[A] and X:[X1, X2] give items A, X header, X1, X2.
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getCountries() == null || bean.getData().get(i).getCountries().isEmpty()) {
                continue;
            }
            if (!TextUtils.equals(bean.getData().get(i).getKey(), "default"))
                items.add(new CountryCodeBean.DataBean.CountriesBean(bean.getData().get(i).getKey(), 0));
            items.addAll(bean.getData().get(i).getCountries());
        }

        // Entries are appended rather than replaced, so a second load would list every country
        // twice.
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }
}
