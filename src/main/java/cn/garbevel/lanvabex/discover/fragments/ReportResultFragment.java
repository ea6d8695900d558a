/*
 * Last page of the report flow, shown after a successful submit. It loads no data and has a single
 * button that closes the host activity.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;

/**
 * 举报成功页
 */

public class ReportResultFragment extends BaseFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_report_result_layout;
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initViews() {
    }

    @OnClick(R2.id.report_result_btn)
    public void onClick(View view) {
        getActivity().finish();
    }
}
