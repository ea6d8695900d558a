/*
 * Each permission is checked against the activity, and a single missing one starts a request. The
 * Asker fragment is committed synchronously, asks the system, publishes one verdict through its
 * subject and then removes itself.
 */
package requester;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions from a fragment or an activity and emits once whether all of them
 * were granted, then completes. Permissions already held give true at once; otherwise a headless
 * fragment asks the system.
 */
public final class PermissionRequest {
    private static final String TAG = "PermissionRequest";
    private final FragmentActivity activity;
    private final FragmentManager manager;

    /**
     * A fragment gets its Asker added to its own child fragment manager. requireActivity throws if
     * the fragment is not yet attached.
     */
    public PermissionRequest(Fragment fragment) {
        activity = fragment.requireActivity();
        manager = fragment.getChildFragmentManager();
    }

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
        manager = activity.getSupportFragmentManager();
    }

    public Observable<Boolean> withPermissions(String... permissions) {
        // An empty permission list leaves this true, so the call returns Observable.just(true)
        // without asking.
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(true);
        Asker asker = new Asker();
        // commitNow attaches the Asker before the next line, since a fragment that is not added
        // cannot call requestPermissions.
        manager.beginTransaction().add(asker, TAG).commitNow();
        asker.requestPermissions(permissions, 42);
        return asker.result;
    }

    public static final class Asker extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            result.onNext(granted);
            result.onComplete();
            // commitAllowingStateLoss lets the removal go through even after the host's state was
            // saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
