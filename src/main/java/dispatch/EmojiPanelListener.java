package dispatch;

import android.view.View;

import album.MusicPassageDialog;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.widget.SugItemWidget;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * A click handed on by kind. 2: the material picker's back button closes it; 5: the music passage
 * dialog marks the end; 6: a search suggestion's delete; 10: a NavigationBar's help view. Another
 * copy is panel.EmojiPanelListener.
 */
public final class EmojiPanelListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public EmojiPanelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((LocalMaterialFragment) target).requireActivity().finish();
                return;
            case 5:
                MusicPassageDialog.markEnd((MusicPassageDialog) target);
                return;
            case 6:
                SugItemWidget.notifyItemDelete((SugItemWidget) target, view);
                return;
            default:
                NavigationBar.dispatchHelpClick((NavigationBar) target, view);
        }
    }
}
