/*
 * Wraps PermissionRequest in a single-callback API for a fragment or an activity. Each method
 * subscribes to withPermissions, keeps the latest emitted Boolean and reports it once on
 * completion, or reports false if the stream errors. The two methods differ only in the host the
 * request is built from.
 */
package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import requester.PermissionRequest;

public final class PermissionHelper {

    public interface PermissionCallback {
        /**
         * The helpers below pass either false or an unboxed flag, so isGranted is never null from
         * them.
         */
        void onResult(Boolean isGranted);
    }

    public static void requestPermissionByFragment(Fragment fragment, String[] permissions, PermissionCallback callback) {
        PermissionRequest request = new PermissionRequest(fragment);
        request.withPermissions(permissions)
                .subscribe(new Observer() {
                    // Starts false, so a stream that completes without emitting reports not
                    // granted.
                    boolean granted = false;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object t) {
                        // Each emission overwrites the previous one, so with several emissions
                        // only the last counts.
                        granted = ((Boolean) t).booleanValue();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A null callback just drops the outcome; the request still runs.
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onResult(granted);
                        }
                    }
                });
    }

    public static void requestPermissionByActivity(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        PermissionRequest request = new PermissionRequest(activity);
        request.withPermissions(permissions)
                .subscribe(new Observer() {
                    // Same flow as the fragment variant, with its own granted flag per request.
                    boolean granted = false;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object t) {
                        granted = ((Boolean) t).booleanValue();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onResult(granted);
                        }
                    }
                });
    }

}
