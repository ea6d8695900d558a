/*
 * Entry screen with tabs in a ViewPager. The draft tab is always present, and the light-video and
 * live tabs are added when their feature flags are on. initView fills the parallel title and
 * fragment lists, sets tab visibility and wires tab clicks and page changes. initDate builds the
 * adapter over that same fragment list and picks the starting page from the class name last saved
 * for the current user in Analytics. Page selection overwrites that saved name and tracks the
 * switch, and a "product_entry_finish" bus event closes the screen.
 */
package cn.garbevel.lanvabex.produce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import analytics.Analytics;
import cn.garbevel.lanvabex.config.feature.FeatureConfig;
import app.account.UserSession;
import cn.garbevel.lanvabex.produce.fragments.DraftFragment;
import cn.garbevel.lanvabex.produce.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.produce.widget.ProductDraftTabWidget;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.live.fragments.LiveSummaryFragment;
import cn.lanvabex.lib.video.ui.fragments.LightClipVideoFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import support.log.error.helper.ErrorLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 制品主页
 */
public class ProductEntryActivity extends BaseActivity {
	static final String TAG = ProductEntryActivity.class.getSimpleName();
	ViewPager vpProductEntry;
	ProductDraftTabWidget productDraftTabWidget;

	boolean needsTabSelect = false;

	private List<String> tabTitles = new ArrayList<>();

	/**
	 * The same list instance is passed to the adapter, so entries added here are what the pager
	 * shows.
	 */
	List<Fragment> fragments = new ArrayList<>();
	// 是否显示tab
	private boolean showTab = false;
	private ProductEntryPagerAdapter pagerAdapter;


	/**
	 * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
	 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
	 */
	private class ProductEntryPagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragments;

		@SuppressLint("WrongConstant")
		public ProductEntryPagerAdapter(@NonNull FragmentManager fm, List<Fragment> albumPageBeans) {
			super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
			this.fragments = albumPageBeans;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			return POSITION_NONE;
		}
	}



	/**
	 * Other fragment types leave name null, and the event is still sent with it. A failure inside
	 * the block, for example a null transmit model, is caught and logged instead of thrown.
	 */
	final void trackTabSwitch(Fragment fragment) {
		String name = null;
		if (fragment != null) {
			if (fragment instanceof DraftFragment) {
				name = "makeAlbum";
			} else if (fragment instanceof LocalMaterialFragment) {
				name = "lightVideo";
			} else if (fragment instanceof LiveSummaryFragment) {
				name = "liveBroadcast";
			}

			TransmitModel model = mTransmitModel;
			try {
				HashMap hashMap = new HashMap();
				hashMap.put("page", "albumMakeEntryPage");
				hashMap.put("type", "button");
				hashMap.put("name", name);
				hashMap.put("from_page", model.getFromPage());
				hashMap.put("from_position", "albumMakeTab");
				EventTracker.track("click", hashMap, null);
			} catch (Exception e) {
				ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("draftEntryHaveDraftTabSwitch"), "AlbumStaticsUtil");
			}
		}
	}


	/**
	 * Stores the value under the current user id as key, so each user keeps their own last tab.
	 * Empty values are ignored.
	 */
	final void saveFromPage(String fromPage) {
		if (!TextUtils.isEmpty(fromPage)) {
			Analytics.put(String.valueOf(UserSession.getUserId()), (Object) fromPage);
		}
	}



	@Override
	protected void initDate(Bundle savedInstanceState) {

		pagerAdapter = new ProductEntryPagerAdapter(getSupportFragmentManager(), fragments);
		vpProductEntry.setAdapter(pagerAdapter);

		// A single tab always starts on page 0.
		if (fragments != null && fragments.size() == 1) {
			vpProductEntry.setCurrentItem(0);
		} else {
			// The saved value is a fragment class simple name written by saveFromPage. The
			// fallback title matches no class name, so with nothing saved the loop leaves the
			// pager on its current item.
			String hasSavedTabName = Analytics.getString(String.valueOf(UserSession.getUserId()));
			if (TextUtils.isEmpty(hasSavedTabName)) {
				hasSavedTabName = "做影集";
			}
			final int itemCount = fragments.size();
			for (int i = 0; i < itemCount; i++) {
				String itemTitle = fragments.get(i).getClass().getSimpleName();
				if (hasSavedTabName.equals(itemTitle)) {
					vpProductEntry.setCurrentItem(i);
					break;
				}
			}
		}
		// Only a true value finishes the activity. The observation ends with this activity's
		// lifecycle.
		LiveEventBus.get("product_entry_finish", Boolean.class).observe(this, aBoolean -> {
			if (aBoolean) {
				finish();
			}
		});

		LiveEventBus.get("draft_entry_stop", Boolean.class).observe(this, aBoolean -> {

		});
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		// Tabs show only when this extra is true and more than one tab exists.
		showTab = getIntent().getBooleanExtra("show_tab_key", false);
		tabTitles.add("做影集");
		fragments.add(new DraftFragment());
		if (FeatureConfig.isLightVideoEnabled()) {
			tabTitles.add("发视频");
			TransmitModel mTransModel = createTransmitModel();
			mTransModel.setFromPage("albumMakeEntryPage");
			mTransModel.setFromPosition("lightVideo");
			fragments.add(LocalMaterialFragment.newInstance(LightClipVideoFragment.class.getSimpleName(), -1, "",
																											"", null, true, mTransModel));


			// mTransmitModel comes from the base activity. The show event fires once, when the
			// light-video tab is added.
			String fromPageName = this.mTransmitModel.getFromPage();
			try {
				HashMap hashMap = new HashMap(10);
				hashMap.put("page", "albumMakeEntryPage");
				hashMap.put("type", "button");
				hashMap.put("name", "lightVideo");
				hashMap.put("from_page", fromPageName);
				hashMap.put("from_position", "albumMakeTab");
				EventTracker.track("show", hashMap, null);
			} catch (Exception e) {
				ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("interceptMaterial"), "AlbumStaticsUtil");
			}
		}
		if (FeatureConfig.isLiveEnabled()) {
			tabTitles.add("开直播");
			fragments.add(LiveSummaryFragment.Companion.newInstance());
		}
		if ((tabTitles != null && tabTitles.size() == 1) || !showTab ) {
			productDraftTabWidget.setVisibility(View.GONE);
		} else {
			productDraftTabWidget.setVisibility(View.VISIBLE);
		}
		productDraftTabWidget.setTitles(tabTitles.toArray(new String[0]));
		// Tab clicks only move the pager, and saving and tracking happen in onPageSelected.
		productDraftTabWidget.setOnTabClickListener((view, position) -> {
			vpProductEntry.setCurrentItem(position);
		});
		vpProductEntry.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				String fromPage;
				// Guards against a position outside the fragment list.
				if (fragments.size() > position && position >= 0) {
					// Read before saveFromPage overwrites it. A switch is tracked only when a
					// previous tab was already saved for this user.
					fromPage = Analytics.getString(String.valueOf(UserSession.getUserId()));
					Fragment f = fragments.get(position);
					String curPageName = f.getClass().getSimpleName();
					saveFromPage(curPageName);
					if (!TextUtils.isEmpty(fromPage)) {
						trackTabSwitch(f);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	@Override
	protected int getContentLayout() {
		return 2131493003;
	}


	public static void startWithFromPage( Context context, String fromPage) {
		Intent intent = new Intent(context, ProductEntryActivity.class);
		intent.putExtra("show_tab_key", true);
		intent.putExtra("fromPage", fromPage);
		context.startActivity(intent);
	}

	public static void startWithTransmit(Context context, boolean showTab, TransmitModel model) {
		Intent intent = new Intent(context, ProductEntryActivity.class);
		// When showTab is false, visibility falls back to the light-video flag.
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
		intent.putExtra("show_tab_key", showTab? showTab: FeatureConfig.isLightVideoEnabled());
		if (model != null) {
			setTransmitIntent(intent, model);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
  }


}
