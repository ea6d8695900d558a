package permissions;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

/**
 * Headless fragment that requests runtime permissions and delivers each result
 * to the subject waiting for that permission.
 */
public class PermissionFragment extends Fragment {
	/**
	 * Maps each permission name to the subject of its pending request; CheckPermissionsFunction
	 * adds entries, RequestTransformer checks them through isRequested, and results remove them.
	 */
	private HashMap<String, PublishSubject<Permission>> subjects = new HashMap<>();

	public final boolean isRequested(@NonNull String permission) {
		return subjects.containsKey(permission);
	}

	public final PublishSubject<Permission> getSubject(@NonNull String permission) {
		return subjects.get(permission);
	}

	public final void putSubject(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
		subjects.put(permission, subject);
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps subjects across configuration changes, so results arriving
		// after a rotation still reach the waiting subjects.
		setRetainInstance(true);
	}

	@TargetApi(Build.VERSION_CODES.M) @Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 42, the one CheckPermissionsFunction sends, is handled.
		if (requestCode != 42) return;

		// All rationale flags are read before any subject is notified, so each flag reflects the
		// state right after the system dialog.
		boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

		for (int i = 0; i < permissions.length; i++) {
			shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
		}

		for (int i = 0, size = permissions.length; i < size; i++) {
			// Find the corresponding subject
			PublishSubject<Permission> subject = subjects.get(permissions[i]);
			if (subject == null) {
				// Returns rather than continues, so permissions after the missing one in this
				// result get no emission.
				Log.e("e", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
				return;
			}
			// Removing the entry before emitting lets a later request for the same name create a
			// fresh subject and ask the system again.
			subjects.remove(permissions[i]);
			boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
			subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
			// Completing the subject lets the concat in CheckPermissionsFunction move on to the
			// next permission.
			subject.onComplete();
		}
	}
}
