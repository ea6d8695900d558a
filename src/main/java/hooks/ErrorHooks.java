package hooks;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Errors that have nowhere else to go, handed to RxJava's global error handler.
 */
public final class ErrorHooks {

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
