package hooks;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Written from its callers (the class was missing): errors that have nowhere else to go, handed to
 * RxJava's global error handler.
 */
public final class ErrorHooks {

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
