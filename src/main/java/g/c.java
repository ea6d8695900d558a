package g;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups that view bindings call under this name: ButterKnife's Utils, with
 * findRequiredView named b and castView named a.
 */
public final class c {

    private c() {
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
