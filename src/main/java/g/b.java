package g;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener that view bindings and click classes extend under this name: ButterKnife's
 * DebouncingOnClickListener, with doClick named a.
 */
public abstract class b extends DebouncingOnClickListener {

    public abstract void a(View view);

    @Override
    public void doClick(View v) {
        a(v);
    }
}
