/*
 * Tells whether the caller runs on Android's main thread by comparing its Looper with the main
 * Looper, so a thread without a Looper yields false.
 */
package app.rx;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.internal.util.ExceptionHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MainThread {
    public static boolean isMainThread() {
        try {
            return Looper.myLooper() == Looper.getMainLooper();
        } catch (Exception e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
