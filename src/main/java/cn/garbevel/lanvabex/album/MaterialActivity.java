/*
 * Routed screen that reads its launch extras and hosts a LocalMaterialFragment built from them in
 * the fragment_content container. initData uses the fields that initView fills, so initView must
 * run first.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registers this activity with ARouter under the given path, so it can be opened by path rather
 * than by class.
 */
@Route(path = "/product/material")
public class MaterialActivity extends BaseActivity {
    private int index = -1;
    private String from;
    private boolean draftEntry = false;
    private String subjectId;
    private String subjectName;
    private PlayDetailBean.PlayerDetail playerDetail;

    public static final int ZERO = 0X00;

    /**
     * 布局文件
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_material_layout;
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        // Missing extras fall back to -1 for index, false for draftEntry and null for the strings
        // and playerDetail.
        index = getIntent().getIntExtra("index_key", -1);
        from = getIntent().getStringExtra("from");
        subjectId = getIntent().getStringExtra("subject_id");
        subjectName = getIntent().getStringExtra("subject_name");
        draftEntry = getIntent().getBooleanExtra("draft_entry_key", false);
        playerDetail = (PlayDetailBean.PlayerDetail) getIntent().getSerializableExtra("player_detail_key");
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        // commit() schedules the add rather than running it at once.
        beginTransaction.add(R.id.fragment_content, LocalMaterialFragment.newInstance(from, index, subjectId, subjectName, playerDetail, draftEntry, transmitModel));
        beginTransaction.commit();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
