/*
 * Click handler that records a click analytics event for any action code except 0. The event
 * carries page submitAlbumMake, type button and name editTitle and is sent via CollectManager.
 * Code 0 does nothing.
 */
package album2;

import android.view.View;

import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;

import app.abtest.CollectManager;

import java.util.HashMap;

public final class SubmitTitleClickListener implements View.OnClickListener {
    public final int action;

    public SubmitTitleClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        int action = this.action;
        switch (action) {
            default: {
                final int defaultInt = ProductSubmitFragment.defaultInt;
                // Any exception from building or sending the event is logged under the
                // AlbumStaticsUtil tag instead of escaping the click.
                try {
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("page", "submitAlbumMake");
                    hashMap.put("type", "button");
                    hashMap.put("name", "editTitle");
                    CollectManager.trackEvent("click", hashMap);
                }
                catch (Exception ex) {
                    android.support.v4.media.MediaLogger.error(ex, new StringBuilder("submitTitleEditClick"), "AlbumStaticsUtil");
                }
            }
            case 0: {
            }
        }
    }
}
