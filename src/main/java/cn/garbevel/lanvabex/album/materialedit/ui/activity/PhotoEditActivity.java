/*
 * Hosts photo editing for one media item of the current draft, chosen by index. The index arrives
 * as the photoItem extra, and the item is read from DraftDataLiveData and pushed into
 * PhotoEditViewModel. PhotoEditFragment is then added as the first back-stack entry.
 * showCutFragment and popFragment, from PhotoEditCallback, switch to the cut view and back, and
 * the back key goes to whichever of the two fragments is visible.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.callback.edit.PhotoEditCallback;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.materialedit.bean.PhotoEditViewModel;
import cn.garbevel.lanvabex.album.materialedit.ui.fragment.PhotoCutFragment;
import cn.garbevel.lanvabex.album.materialedit.ui.fragment.PhotoEditFragment;

/**
 * 图片编辑界面
 */
public class PhotoEditActivity extends BaseActivity implements PhotoEditCallback {

    /**
     * Only the item index travels in the intent; the item itself is read from the draft when the
     * screen starts.
     */
    public static void launch(Activity activity, int item) {
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra("photoItem", item);
        activity.startActivity(intent);
    }

    private PhotoEditViewModel viewModel;

    private int photoIndex = 0;

    private PhotoEditFragment photoEditFragment;
    private PhotoCutFragment photoCutFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_photo_edit_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // A missing extra falls back to the first item.
        photoIndex = intent.getIntExtra("photoItem", 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(PhotoEditViewModel.class);

        // With no draft or an empty media list the screen closes at once; otherwise photoIndex
        // must lie within the list, since get throws for an out-of-range index.
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData == null || CollectionUtils.isEmpty(draftData.getMedia())) {
            finish();
            return;
        }
        FetchDraftData.DraftData.MediaBean photoBean = draftData.getMedia().get(photoIndex);
        viewModel.setPhoto(photoBean);
        // After recreation the fragment manager has already restored the fragments, which are
        // found here by their class-name tags; the early return keeps a second edit fragment from
        // being added.
        photoEditFragment = (PhotoEditFragment) getSupportFragmentManager()
                .findFragmentByTag(PhotoEditFragment.class.getSimpleName());
        photoCutFragment = (PhotoCutFragment) getSupportFragmentManager()
                .findFragmentByTag(PhotoCutFragment.class.getSimpleName());
        if (photoEditFragment != null) {
            return;
        }
        photoEditFragment = new PhotoEditFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("photoItem", photoIndex);
        photoEditFragment.setArguments(arguments);
        // The edit fragment goes on the back stack too, so popFragment counts it as the first
        // entry and finishes the activity rather than popping to an empty container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_photo_content, photoEditFragment, photoEditFragment.getClass().getSimpleName())
                .addToBackStack(photoEditFragment.getClass().getSimpleName())
                .commit();

    }

    @Override
    public void showCutFragment() {
        // The edit fragment is hidden rather than removed, so its state survives and popping this
        // entry shows it again.
        photoCutFragment = new PhotoCutFragment();
        getSupportFragmentManager().beginTransaction()
                .hide(photoEditFragment)
                .add(R.id.activity_photo_content, photoCutFragment, photoCutFragment.getClass().getSimpleName())
                .addToBackStack(photoCutFragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void popFragment() {
        // For example, with both the edit and cut entries stacked the count is 2 and the cut view
        // is popped; with only the edit entry the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (!isFinishing()) {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: while the cut fragment is visible its closeClick
        // handles back, otherwise the edit fragment's refreshMediaList does.
        if (photoCutFragment == null || !photoCutFragment.isVisible()) {
            photoEditFragment.refreshMediaList();
        } else {
            photoCutFragment.closeClick();
        }
    }
}
