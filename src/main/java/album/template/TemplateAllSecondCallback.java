/*
 * Ties a TemplateAllSecondFragment to one item index so that any toggle, whatever its boolean
 * result, has the fragment's static updateItem refresh that index.
 */
package album.template;

import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllSecondFragment;

import editor.view.BooleanResultListener;

public final class TemplateAllSecondCallback implements BooleanResultListener {
    public final TemplateAllSecondFragment fragment;
    public final int index;

    public TemplateAllSecondCallback(TemplateAllSecondFragment templateAllSecondFragment, int index) {
        this.fragment = templateAllSecondFragment;
        this.index = index;
    }

    @Override
    public final void onToggle(boolean result) {
        TemplateAllSecondFragment.updateItem(this.fragment, this.index);
    }
}
