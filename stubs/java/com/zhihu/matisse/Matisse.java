// Stand-in for Matisse's com.zhihu.matisse.Matisse (not served): the entry of a picker that is the
// framework's own content chooser (see MatisseActivity).
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
