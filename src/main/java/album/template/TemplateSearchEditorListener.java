/*
 * Passes editor actions from a TextView to TemplateSearchFragment.handleEditorAction with the held
 * fragment and the action id; the view and key event are dropped, and the returned boolean tells
 * the TextView whether the action was consumed.
 */
package album.template;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment;

public final class TemplateSearchEditorListener implements TextView.OnEditorActionListener {
    public final TemplateSearchFragment fragment;

    public TemplateSearchEditorListener(TemplateSearchFragment templateSearchFragment) {
        this.fragment = templateSearchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return TemplateSearchFragment.handleEditorAction(this.fragment, actionId);
    }
}
