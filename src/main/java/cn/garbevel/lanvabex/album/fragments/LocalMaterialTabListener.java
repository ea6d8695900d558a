/*
 * Keeps the local-material screen in step with its tab bar. A selection moves the view pager to
 * the same page, restyles the fragment's title and shows or hides the folder popup according to
 * isFolderWindowShowing. Pages other than 0 also record an analytics click event.
 */
package cn.garbevel.lanvabex.album.fragments;

import app.abtest.CollectManager;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.album.R;

import com.androidkun.xtablayout.XTabLayout;

import java.util.HashMap;

/**
 * Tab listener for LocalMaterialFragment; only onTabSelected does any work.
 */
final class LocalMaterialTabListener implements XTabLayout.OnTabSelectedListener {
    final LocalMaterialFragment fragment;

    LocalMaterialTabListener(LocalMaterialFragment localMaterialFragment) {
        this.fragment = localMaterialFragment;
    }

    @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
    public final void onTabReselected(XTabLayout.Tab tab) {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
    public final void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
    public final void onTabSelected(XTabLayout.Tab tab) {
        // The value of tab.getPosition() picks the pager page. Value 0 styles the title as selected and
        // reopens the folder popup if it was showing; any other value unstyles it and dismisses
        // the popup.
        final int h = tab.getPosition();
        this.fragment.viewPager.setCurrentItem(h);
        if (h == 0) {
            this.fragment.tabTitle.getPaint().setFakeBoldText(true);
            this.fragment.tabTitle.setTextColor(this.fragment.getResources().getColor(R.color.cloud_photo_tab_select_color));
            // The flag is only read here; this listener never sets it.
            if (this.fragment.isFolderWindowShowing) {
                this.fragment.showFolderWindow();
                return;
            }
            return;
        }
        this.fragment.tabTitle.getPaint().setFakeBoldText(false);
        this.fragment.tabTitle.setTextColor(this.fragment.getResources().getColor(R.color.cloud_photo_tab_unselect_color));
        if (this.fragment.isFolderWindowShowing) {
            this.fragment.folderPopupWindow.dismiss();
        }
        // The event carries the page and position the screen was opened from, taken from the
        // fragment's transmitModel.
        TransmitModel transmitModel = this.fragment.transmitModel;
        // Any exception while building or sending the event, including one from a null
        // transmitModel, is caught and logged under alreadyUploadClick, so the tab switch itself
        // is never interrupted.
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "chooseMaterialPage");
            hashMap.put("type", "button");
            hashMap.put("name", "alreadyUpload");
            hashMap.put("from_page", transmitModel.getFromPage());
            hashMap.put("from_position", transmitModel.getFromPosition());
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("alreadyUploadClick"), "AlbumStaticsUtil");
        }
    }
}
