/*
 * Hosts photo editing for one media item of the shared draft. It reads the draft from the
 * DraftDataLiveData singleton, puts the item at photoItemIndex into the ViewModel and shows
 * PhotoEditFragment, and showCutFragment layers PhotoCutFragment on top of it. The screen finishes
 * at once when the draft has no media. Fragments are tagged with their simple class name, so a
 * recreated activity finds them again instead of adding duplicates.
 */
package cn.garbevel.lanvabex.produce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.callbacks.PhotoEditHost;
import cn.garbevel.lanvabex.produce.fragments.PhotoCutFragment;
import cn.garbevel.lanvabex.produce.fragments.PhotoEditFragment;
import cn.garbevel.lanvabex.produce.presenter.PhotoEditViewModel;

/**
 * 图看编辑
 */
public class PhotoEditActivity extends BaseActivity implements PhotoEditHost {

	private PhotoCutFragment        cutFragment;
	private PhotoEditFragment       editFragment;
	private PhotoEditViewModel      viewModel;
	/**
	 * Index into the draft's media list. It is read from the "photoItem" extra in initView and
	 * passed on to the edit fragment's arguments.
	 */
	private int                     photoItemIndex = 0;

	@Override
	protected int getContentLayout() {
		return 2131492994;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		viewModel = ViewModelProviders.of(this).get(PhotoEditViewModel.class);
		FetchDraftData.DraftData draftData =
				DraftDataLiveData.getInstance().getValue();
		if (draftData != null && !ListUtils.isEmpty(draftData.getMedia())) {
			FetchDraftData.DraftData.MediaBean curentMediaBean = draftData.getMedia().get(photoItemIndex);
			viewModel.setSelectedMedia(curentMediaBean);
			// After recreation the fragment manager has already restored the fragments, so finding
			// the edit fragment by tag and returning avoids stacking a second one.
			editFragment = (PhotoEditFragment) getSupportFragmentManager().findFragmentByTag(PhotoEditFragment.class.getSimpleName());
			cutFragment = (PhotoCutFragment) getSupportFragmentManager().findFragmentByTag(PhotoCutFragment.class.getSimpleName());
			if (editFragment != null) {
				return;
			}
			PhotoEditFragment fragment = new PhotoEditFragment();
			Bundle args = new Bundle();
			args.putInt("photoItem", photoItemIndex);
			fragment.setArguments(args);
			editFragment = fragment;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fl_content, editFragment, editFragment.getClass().getSimpleName());
			// The edit fragment goes on the back stack, so when it is alone the entry count is 1,
			// which closeCurrentPage relies on.
			transaction.addToBackStack(editFragment.getClass().getSimpleName());
			transaction.commit();
		} else {
			finish();
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		photoItemIndex = getIntent().getIntExtra("photoItem", 0);
	}

	public static void start(Activity activity, int photoItem) {
		Intent starter = new Intent(activity, PhotoEditActivity.class);
		starter.putExtra("photoItem", photoItem);
		activity.startActivity(starter);
	}

	@Override
	public void closeCurrentPage() {
		// With the edit and cut fragments both shown the count is 2, so the cut fragment is
		// popped. With only the edit fragment the count is 1, so the activity finishes.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			if (!this.isFinishing()) {
				this.finish();
			}
		}

	}

	@Override
	public void showCutFragment() {
		// A new cut fragment is made on every call. The edit fragment is hidden rather than
		// removed, so it keeps its state and reappears when the cut entry is popped.
		cutFragment = new PhotoCutFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.hide(editFragment);
		transaction.add(R.id.fl_content, cutFragment, cutFragment.getClass().getSimpleName());
		transaction.addToBackStack(cutFragment.getClass().getSimpleName());
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called. A visible cut fragment handles its own close, and
		// otherwise the edit fragment reloads its media.
		if (cutFragment != null && cutFragment.isVisible()) {
			cutFragment.closeClick();
		} else {
			editFragment.reloadMediaFromDb();
		}
	}
}
