/*
 * Dispatches a click to one of thirteen coded actions or a default, using the integer code and
 * receiver stored at construction. Each branch casts the receiver to the class it expects and
 * calls one handler. Most handlers close a dialog, fragment or activity, or confirm a choice.
 * Pairing a code with a receiver of another class throws ClassCastException when the view is
 * clicked. NoticeDialog uses code 0 for its close icon.
 */
package cn.garbevel.common.widget;

import android.view.View;

import app.activity.detail.ActDetailAdapter;
import album.MusicEditorDialog;
import album.RecycleSureDialog;
import cn.garbevel.lanvabex.activity.ActDetailActivity;
import cn.garbevel.lanvabex.album.ProductStoryEditActivity;
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;
import cn.garbevel.lanvabex.album.fragments.VideoEditAudioFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplatePlayFragment;
import cn.garbevel.lanvabex.me.activity.AccountManagerActivity;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cover.CoverEditor;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.template.settings.TemplateSettingDialog;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Branch selector. Codes 0 to 12 have dedicated cases, and every other value falls through to
     * the default.
     */
    public final int type;
    /**
     * Receiver of the action; its class must match the cast in the branch chosen by type.
     */
    public final Object target;

    public NavigationClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Routes the click to the handler of the target selected by type.
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // For example, code 0 dismisses a NoticeDialog, and code 12 calls the done handler of a
        // CoverEditor.
        switch (type) {

            case 0: {
                final NoticeDialog noticeDialog = (NoticeDialog)target;
                noticeDialog.dismiss();
                break;
            }

            case 1: {
                final ActDetailActivity actDetailActivity = (ActDetailActivity)target;
                int def = ActDetailActivity.DEFAULT_VALUE;
                actDetailActivity.onBackPressed();
                break;
            }

            case 2: {
                final ActDetailAdapter actDetailAdapter = (ActDetailAdapter)target;
                ActDetailAdapter.openTeachingPage(actDetailAdapter);
                break;
            }

            case 3: {
                final ConfirmDialog confirmDialog = (ConfirmDialog)target;
                int def = ProductStoryEditActivity.DEFAULT_VALUE;
                // Code 3 expects a ConfirmDialog receiver and only dismisses it.
                confirmDialog.dismiss();
                break;
            }

            case 4: {
                final ProductSubmitFragment productSubmitFragment = (ProductSubmitFragment)target;
                productSubmitFragment.onBackClick();
                break;
            }

            case 5: {
                final VideoEditAudioFragment videoEditAudioFragment = (VideoEditAudioFragment)target;
                VideoEditAudioFragment.applyAndClose(videoEditAudioFragment);
                break;
            }

            case 6: {
                final TemplateSettingDialog templateSettingDialog = (TemplateSettingDialog)target;
                // This handler also receives the clicked view, as do the handlers for codes 9 and
                // 11.
                TemplateSettingDialog.onModeClick(templateSettingDialog, view);
                break;
            }

            case 7: {
                final TemplatePlayFragment templatePlayFragment = (TemplatePlayFragment)target;
                int initialPage = TemplatePlayFragment.INITIAL_PAGE;
                templatePlayFragment.closeFragment();
                break;
            }

            case 8: {
                final MusicEditorDialog musicEditorDialog = (MusicEditorDialog)target;
                // Code 8 confirms the dialog's selection, while MultiClickListener code 1 for the
                // same dialog class only dismisses it.
                MusicEditorDialog.confirmSelection(musicEditorDialog);
                break;
            }

            case 9: {
                final RecycleSureDialog recycleSureDialog = (RecycleSureDialog)target;
                RecycleSureDialog.onPrimaryClick(recycleSureDialog, view);
                break;
            }

            case 10: {
                final AccountManagerActivity accountManagerActivity = (AccountManagerActivity)target;
                int def = AccountManagerActivity.DEFAULT_STATE;
                accountManagerActivity.onBackPressed();
                break;
            }

            case 11: {
                final MessageActivity messageActivity = (MessageActivity)target;
                messageActivity.onViewClicked(view);
                break;
            }

            case 12: {
                final CoverEditor coverEditor = (CoverEditor)target;
                CoverEditor.onDoneClick(coverEditor);
                break;
            }

            default: {
                final NavigationBar navigationBar = (NavigationBar)target;
                int def = NavigationBar.DEFAULT_STYLE;
                break;
            }
        }
    }
}
