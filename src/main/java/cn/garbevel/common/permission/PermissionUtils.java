/*
 * Checks every permission first and answers at once when all are held. Otherwise it adds a
 * RequestFragment that has no view; that fragment asks the system, removes itself and passes the
 * combined result to the callback. An activity that is not a FragmentActivity cannot host the
 * fragment, so it gets an immediate answer with no prompt.
 */
package cn.garbevel.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permission requests of the app's screens: answers at once when every permission is held,
 * else asks through a headless fragment and answers from its result.
 */
public final class PermissionUtils {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        boolean all = true;
        for (String p : permissions) {
            // &= keeps checking every entry. An empty array leaves all true, so the callback gets
            // true without a prompt.
            all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        // On the non-FragmentActivity branch all is false here, so the callback receives false and
        // no dialog shows.
        if (all || !(activity instanceof FragmentActivity)) {
            callback.onResult(all);
            return;
        }
        // The permissions and callback go in through plain fields, not fragment arguments, so a
        // fragment recreated by the system comes back with them null.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }

    public static void requestPermissionsAgain(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }

    public static boolean isNotificationEnabled(android.content.Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This is that recreated case: with nothing to ask, the fragment removes itself and
            // calls no callback.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code 1 is not checked in onRequestPermissionsResult.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // An empty results array, which the system gives when the request is interrupted,
            // counts as denied.
            boolean all = results.length > 0;
            for (int r : results) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment is removed before the callback runs, so a callback that asks again adds
            // a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(all);
        }
    }
}
