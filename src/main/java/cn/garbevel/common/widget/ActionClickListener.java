/*
 * Maps a click to one of several screen actions, chosen by an integer code fixed at construction,
 * so one listener class can serve many views. The constructor stores the code and a receiver
 * object. onClick casts the receiver to the class that code expects and calls that class's
 * handler. If the code and the receiver's class do not match, the cast throws ClassCastException
 * when the view is clicked. InfoDialog wires its submit button with code 0.
 */
package cn.garbevel.common.widget;

import android.view.View;

import cn.garbevel.lanvabex.activity.ActDetailActivity;
import cn.garbevel.lanvabex.album.fragments.PhotoCutFragment;
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;
import cn.garbevel.lanvabex.me.activity.AboutActivity;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.me.activity.TeenModeSwitchActivity;
import cn.garbevel.lanvabex.search.SearchMainActivity;
import app.discover.DailyNiceAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 7 have their own cases, and every other value
     * falls to the default.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must be the one that the chosen branch casts to.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Routes the click to the handler of the target selected by type.
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // There is no range check on type, so for example 8 and -1 both reach the default branch
        // and treat target as a SearchMainActivity.
        switch (type) {

            case 0: {
                final InfoDialog infoDialog = (InfoDialog)target;
                // Hands the clicked view to the dialog, which passes it on to its own submit
                // listener only when one has been set.
                InfoDialog.dispatchClick(infoDialog, view);
                break;
            }

            case 1: {
                final ActDetailActivity actDetailActivity = (ActDetailActivity)target;
                ActDetailActivity.hideActTips(actDetailActivity);
                break;
            }

            case 2: {
                final PhotoCutFragment photoCutFragment = (PhotoCutFragment)target;
                PhotoCutFragment.confirmSave(photoCutFragment);
                break;
            }

            case 3: {
                final ProductSubmitFragment productSubmitFragment = (ProductSubmitFragment)target;
                ProductSubmitFragment.onChangePrivacyClick(productSubmitFragment);
                break;
            }

            case 4: {
                final DailyNiceAdapter dailyNiceAdapter = (DailyNiceAdapter)target;
                DailyNiceAdapter.onMoreTextClickSafe(dailyNiceAdapter);
                break;
            }

            case 5: {
                final AboutActivity aboutActivity = (AboutActivity)target;
                int initialCount = AboutActivity.INITIAL_COUNT;
                aboutActivity.onBackPressed();
                break;
            }

            case 6: {
                final MessageActivity messageActivity = (MessageActivity)target;
                int unset = MessageActivity.UNSET_FLAG;
                messageActivity.onBackPressed();
                break;
            }

            case 7: {
                final TeenModeSwitchActivity teenModeSwitchActivity = (TeenModeSwitchActivity)target;
                teenModeSwitchActivity.onNavigationBack();
                break;
            }

            default: {
                final SearchMainActivity searchMainActivity = (SearchMainActivity)target;
                SearchMainActivity.clearRecentSearch(searchMainActivity);
                break;
            }
        }
    }
}
