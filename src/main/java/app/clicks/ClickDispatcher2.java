/*
 * Routes a click to one of several screens and widgets, so a single listener class can serve many
 * views. The constructor fixes an integer type and a target object. onClick switches on the type,
 * casts the target to the class that type expects, and calls that class's static handler or its
 * onBackPressed.
 */
package app.clicks;

import android.view.View;

import album.MusicPassageDialog;

import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.album.fragments.VideoEditSliceFragment;
import cn.garbevel.lanvabex.discover.activity.ReportActivity;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.WebViewWithJSBridgeActivity;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 each have their own case, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen case casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatcher2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                EmojiInputActivity.submitComment((EmojiInputActivity) target);
                break;
            case 1:
                LocalMaterialFragment.onAlbumTabClick((LocalMaterialFragment) target);
                break;
            case 2:
                ProductAlbumFragment.onAddCaptionClick((ProductAlbumFragment) target);
                break;
            case 3:
                VideoEditSliceFragment.discardChanges((VideoEditSliceFragment) target);
                break;
            case 4:
                MusicPassageDialog.resetPassage((MusicPassageDialog) target);
                break;
            case 5:
                ((ReportActivity) target).onBackPressed();
                break;
            case 6:
                ((CustomServiceActivity) target).onBackPressed();
                break;
            case 7:
                NavigationBar.dispatchHelpClick((NavigationBar) target, view);
                break;
            default:
                WebViewWithJSBridgeActivity.handleViewClick((WebViewWithJSBridgeActivity) target, view);
                break;
        }
    }
}
