/*
 * Ties a TemplateMusicFragment to one item index so that any toggle, whatever its boolean result,
 * has the fragment's static updateItem refresh that item.
 */
package album.template;

import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateMusicFragment;

import editor.view.BooleanResultListener;

public final class TemplateMusicCallback implements BooleanResultListener {
    public final TemplateMusicFragment fragment;
    public final int index;

    public TemplateMusicCallback(TemplateMusicFragment templateMusicFragment, int index) {
        this.fragment = templateMusicFragment;
        this.index = index;
    }

    @Override
    public final void onToggle(boolean result) {
        TemplateMusicFragment.updateItem(this.fragment, this.index);
    }
}
