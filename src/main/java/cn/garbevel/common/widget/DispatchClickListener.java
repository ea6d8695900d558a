/*
 * Dispatches a click to one of thirteen coded actions or a default, using an integer code and a
 * receiver object fixed at construction. onClick casts the receiver to the class that its code
 * expects and calls that class's handler, which mostly closes a screen, confirms a dialog or
 * toggles a widget. A code paired with a receiver of another class throws ClassCastException when
 * the view is clicked. Two branches also report analytics around their action.
 */
package cn.garbevel.common.widget;

import android.view.View;

import album.MixedAudioDialog;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.NetworkErrorActivity;
import cn.garbevel.lanvabex.album.adapter.NativePreviewAdapter;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;
import cn.garbevel.lanvabex.album.fragments.ProductCoverSelectFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateMusicFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.me.activity.SubFansActivity;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import cn.garbevel.lanvabex.widget.player.PlayerCreatorDetailControlView;
import app.abtest.CollectManager;
import comment.CommentDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.discover.TitleAdapter;

import java.util.HashMap;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Branch selector. Codes 0 to 12 have their own cases, and every other value, negatives
     * included, runs the default ConfirmDialog branch.
     */
    public final int type;
    /**
     * Receiver of the action; it must be an instance of the class that the selected branch casts
     * to.
     */
    public final Object target;

    public DispatchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Routes the click to the handler of the target selected by type.
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // For example, code 3 closes the draft entry screen and logs one click event, while code
        // 13 goes to the confirm branch.
        switch (type) {

            case 0: {
                final TopTipWidget topTipWidget = (TopTipWidget)target;
                int def = TopTipWidget.DEFAULT_FLAG;
                topTipWidget.hideTip();
                break;
            }

            case 1: {
                final NetworkErrorActivity networkErrorActivity = (NetworkErrorActivity)target;
                int def = NetworkErrorActivity.DEFAULT_CODE;
                networkErrorActivity.onBackPressed();
                break;
            }

            case 2: {
                final NativePreviewAdapter nativePreviewAdapter = (NativePreviewAdapter)target;
                NativePreviewAdapter.notifyPreviewUpdate(nativePreviewAdapter);
                break;
            }

            case 3: {
                final DraftFragment draftFragment = (DraftFragment)target;
                int def = DraftFragment.DEFAULT_VALUE;
                // Navigation happens first, so the page closes even if the tracking that follows
                // throws.
                draftFragment.getActivity().onBackPressed();
                try {
                    // These parameters describe a close-button click on the album entry page, and
                    // they are sent under the event name click.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "albumMakeEntryPage");
                    params.put("type", "button");
                    params.put("name", "closePage");
                    CollectManager.trackEvent("click", params);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("closeDraftEntryClick"), "AlbumStaticsUtil");
                }
                break;
            }

            case 4: {
                final ProductCoverSelectFragment productCoverSelectFragment = (ProductCoverSelectFragment)target;
                // The save click is recorded before saving, so it is counted even if saveAndFinish
                // then fails.
                AlbumStatisticsUtil.trackCoverPageItemClick("save");
                productCoverSelectFragment.saveAndFinish();
                break;
            }

            case 5: {
                final TemplateMusicFragment templateMusicFragment = (TemplateMusicFragment)target;
                TemplateMusicFragment.closeFragment(templateMusicFragment);
                break;
            }

            case 6: {
                final MixedAudioDialog mixedAudioDialog = (MixedAudioDialog)target;
                MixedAudioDialog.confirm(mixedAudioDialog);
                break;
            }

            case 7: {
                final PlayerDetailActivity playerDetailActivity = (PlayerDetailActivity)target;
                int def = PlayerDetailActivity.DEFAULT_ZERO;
                playerDetailActivity.onBackPressed();
                break;
            }

            case 8: {
                final TitleAdapter titleAdapter = (TitleAdapter)target;
                TitleAdapter.onActionTwo(titleAdapter);
                break;
            }

            case 9: {
                final CommentDialog commentDialog = (CommentDialog)target;
                CommentDialog.onCancel(commentDialog);
                break;
            }

            case 10: {
                final SubFansActivity subFansActivity = (SubFansActivity)target;
                int def = SubFansActivity.DEFAULT_TYPE;
                subFansActivity.onBackPressed();
                break;
            }

            case 11: {
                final InputCommentwidget inputCommentwidget = (InputCommentwidget)target;
                InputCommentwidget.toggleForward(inputCommentwidget);
                break;
            }

            case 12: {
                final PlayerCreatorDetailControlView playerCreatorDetailControlView = (PlayerCreatorDetailControlView)target;
                PlayerCreatorDetailControlView.handleBack(playerCreatorDetailControlView);
                break;
            }

            default: {
                final ConfirmDialog confirmDialog = (ConfirmDialog)target;
                ConfirmDialog.onConfirmClick(confirmDialog, view);
                break;
            }
        }
    }
}
