/*
 * Maps one trigger to an Observable of one Permission per requested name, in input order. Each
 * name resolves as granted, denied by policy, or pending; a pending name waits on a PublishSubject
 * kept in the PermissionFragment from the selector's provider. Only names with no subject yet go
 * into a single requestPermissions call, and the fragment later emits and completes those subjects
 * when results arrive.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class CheckPermissionsFunction implements Function {
	@NonNull final OptionSelector selector;
	@NonNull final String[] permissions;

	CheckPermissionsFunction(@NonNull OptionSelector selector, @NonNull String[] permissions) {
		this.selector = selector;
		this.permissions = permissions;
	}

	@SuppressWarnings("unchecked")
	@Override public Object apply(Object o) throws Exception {
		// oss gets exactly one source per permission, in the same order as permissions.
		List oss = new ArrayList<>(permissions.length);
		List<String> unrequestedPermissions = new ArrayList<>();
		for (String permission : permissions) {
			int sdk = Build.VERSION.SDK_INT;
			// Below Android M every permission counts as granted
			boolean granted;
			if (sdk >= Build.VERSION_CODES.M) {
				// provider.get() attaches the headless fragment on first use, so its activity is
				// the host activity.
				Activity activity = selector.provider.get().getActivity();
				if (activity == null) {
					throw new IllegalStateException("This fragment must be attached to an activity.");
				}
				granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
			} else {
				granted = true;
			}
			if (granted) {
				oss.add(Observable.just(new Permission(permission, true, false)));
			} else {
				boolean revoked;
				if (sdk >= Build.VERSION_CODES.M) {
					Fragment fragment = selector.provider.get();
					Context activity = fragment.getActivity();
					if (activity == null) {
						throw new IllegalStateException("This fragment must be attached to an activity.");
					}
					revoked = activity.getPackageManager().isPermissionRevokedByPolicy(
							permission, fragment.getActivity().getPackageName());
				} else {
					revoked = false;
				}
				// A permission revoked by policy is reported as denied at once, with no rationale
				// flag, and is never requested.
				if (revoked) {
					oss.add(Observable.just(new Permission(permission, false, false)));
				} else {
					PublishSubject<Permission> subject = selector.provider.get().getSubject(permission);
					// An existing subject means an earlier request for this name is still waiting,
					// so this call shares it instead of asking the system again.
					if (subject == null) {
						unrequestedPermissions.add(permission);
						subject = PublishSubject.create();
						selector.provider.get().putSubject(permission, subject);
					}
					oss.add(subject);
				}
			}
		}

		if (!unrequestedPermissions.isEmpty()) {
			String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(
					new String[unrequestedPermissions.size()]);
			TextUtils.join(", ", unrequestedPermissionsArray);
			// The request code 42 must equal the one PermissionFragment accepts in
			// onRequestPermissionsResult, or the results are ignored and the subjects never emit.
			selector.provider.get().requestPermissions(unrequestedPermissionsArray, 42);
		}
		// concat keeps the results in input order, one Permission per name, which the buffer of
		// permissions.length in RequestTransformer depends on.
		return Observable.concat(Observable.fromIterable(oss));
	}
}
