/*
 * Hosts photo editing as stacked fragments. initData takes one media item from the shared
 * DraftDataLiveData draft, gives it to PhotoEditViewModel and adds PhotoEditFragment. onStop2
 * layers a PhotoCutFragment above the editor, and onStart2 pops that layer or finishes. Back
 * presses go to whichever fragment is showing instead of the default back handling.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.fragments.PhotoCutFragment;
import cn.garbevel.lanvabex.album.fragments.PhotoEditFragment;
import cn.garbevel.lanvabex.album.presenter.PhotoEditViewModel;
import editor.view.LoadingView;

import java.util.List;

/**
 * @description 普通图片编辑页
 */
public class PhotoEditActivity extends BaseActivity implements LoadingView {
    private PhotoEditFragment editFragment;
    private PhotoCutFragment cutFragment;
    private PhotoEditViewModel viewModel;
    /**
     * Index into the draft's media list; initView sets it from the "photoItem" extra, with 0 as
     * the default. It must be within the list when initData reads it.
     */
    private int startPosition = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_edit_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(PhotoEditViewModel.class);
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            List<FetchDraftData.DraftData.MediaBean> media = draftData.getMedia();
            if (!Util.isEmpty(media)) {
                FetchDraftData.DraftData.MediaBean mediaBean = draftData.getMedia().get(startPosition);
                viewModel.setMediaBean(mediaBean);
                // After a recreation the manager restores fragments by tag. Finding the edit
                // fragment means it is already on screen, so nothing is added again.
                editFragment = (PhotoEditFragment) getSupportFragmentManager().findFragmentByTag(PhotoEditFragment.class.getSimpleName());
                cutFragment = (PhotoCutFragment) getSupportFragmentManager().findFragmentByTag(PhotoCutFragment.class.getSimpleName());
                if (editFragment != null) {
                    return;
                }
                editFragment = new PhotoEditFragment();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.activity_photo_content, editFragment, editFragment.getClass().getSimpleName());
                // The editor is itself a back-stack entry, so the stack holds one entry with only
                // the editor and two once the cut layer is on top.
                transaction.addToBackStack(editFragment.getClass().getSimpleName());
                transaction.commit();
                return;
            }
        }
        // A missing draft or an empty media list leaves nothing to edit.
        finish();
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        startPosition = getIntent().getIntExtra("photoItem", 0);
    }

    @Override
    public final void onStart2() {
        //移除栈内Fragment
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (!isFinishing()) {
                finish();
            }
        }

    }

    @Override
    public final void onStop2() {
        // Each call creates a new cut fragment and overwrites the reference; the editor is only
        // hidden, not removed.
        cutFragment = new PhotoCutFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(editFragment);
        transaction.add(R.id.activity_photo_content, cutFragment, cutFragment.getClass().getSimpleName());
        transaction.addToBackStack(cutFragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // Does not call super, so back never pops the stack here; the cut fragment closes itself,
        // or else the editor saves.
        if (cutFragment != null && cutFragment.isVisible()) {
            cutFragment.closeClick();
        } else {
            editFragment.saveMedia();
        }
    }

}
