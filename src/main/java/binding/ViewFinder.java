package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups that view bindings call under this name: ButterKnife's Utils.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** A lookup that may find nothing: gives null then. */
    public static View findView(View source, int id, String who) {
        return source.findViewById(id);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
