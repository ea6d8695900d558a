/*
 * Screen where the user types a reason for a report in a chosen category and submits it. The
 * category and the reported object's id travel in the arguments, and onAttach reloads them
 * together with the host activity, so both constructors end in the same state. A submit shows a
 * loading dialog and starts the request; ReportSubmitCallback closes the dialog and, on success,
 * asks the host to show the result page.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.discover.request.AddAlbumCommentTask;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.activity.ReportActivity;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

/**
 * 举报理由编辑页
 */

public class ReportEditFragment extends BaseFragment {

    @BindView(R2.id.report_edit_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.report_edit_et)
    EditText mEditText;

    /**
     * Package-visible so ReportSubmitCallback can reach the host; it is set from the attaching
     * context, which must implement ReportHost.
     */
    ReportHost host;
    private ReportCategoriesBean.DataBean.ReportCategory category;
    private long objectId;

    /**
     * Keeps the host activity, the chosen category and the id of the reported object, the last two
     * also in the arguments. The submit callback later casts host back to ReportActivity.
     */
    public ReportEditFragment(ReportActivity activity, ReportCategoriesBean.DataBean.ReportCategory category,
                              long objectId) {
        host = activity;
        this.category = category;
        this.objectId = objectId;
        Bundle arguments = new Bundle();
        arguments.putSerializable("category", category);
        arguments.putLong("objectId", objectId);
        setArguments(arguments);
    }

    /**
     * Used when the system makes the fragment anew; onAttach takes the host, category and id back.
     */
    public ReportEditFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after either constructor and replaces the host it set; the values come back from
        // the arguments, which the framework keeps when it recreates the fragment.
        host = (ReportHost) context;
        category = (ReportCategoriesBean.DataBean.ReportCategory) getArguments().getSerializable("category");
        objectId = getArguments().getLong("objectId");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_report_edit_layout;
    }

    @Override
    protected final void initData() {
        mTitleTv.setText("举报理由：" + category.getName());
    }

    @Override
    protected final void initViews() {

    }

    @OnClick(R2.id.report_edit_sumit_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.report_edit_sumit_btn) {
            // The empty check uses the untrimmed text; only the value that is sent is trimmed.
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                ToastUtils2.showShortToast("不能为空");
                return;
            }
            String content = mEditText.getText().toString().trim();
            ToastProgressDialog.showLoading(getActivity());

            // The category's type and the object id are sent with the text; the callback holds
            // this fragment so it can reach host.
            new AddAlbumCommentTask(category.getType(), objectId, new ReportSubmitCallback(this), content).runPost();
        }
    }

    /**
     * Marker with no methods; onAttach only needs the activity to implement it for the cast.
     */
    public interface ReportHost {

    }
}
