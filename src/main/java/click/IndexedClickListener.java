package click;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.garbevel.lanvabex.album.widget.RangeDragView;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import cn.garbevel.lanvabex.widget.player.PlayerCreatorDetailControlView;

/**
 * A click handed to the target its kind names. Kind 2: the back button of the cover picker page
 * (ProductCoverSelectFragment) closes its screen; kind 3: the delete point of a watermark box
 * (RangeDragView); kind 6: the send button of the comment input (InputCommentwidget); kind 7: the
 * back button of the creator player (PlayerCreatorDetailControlView); kind 8: the back button of
 * the cover editor (CoverActivity).
 */
public final class IndexedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                Activity activity = ((Fragment) target).getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 3:
                RangeDragView.handlePointClick((RangeDragView) target);
                break;
            case 6:
                InputCommentwidget.submitComment((InputCommentwidget) target);
                break;
            case 7:
                PlayerCreatorDetailControlView.handleBack((PlayerCreatorDetailControlView) target);
                break;
            case 8:
                ((Activity) target).onBackPressed();
                break;
            default:
                break;
        }
    }
}
