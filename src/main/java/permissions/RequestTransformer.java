/*
 * Turns a trigger stream into Booleans. Each trigger runs CheckPermissionsFunction, whose
 * Permission results are grouped into lists of permissions.length and reduced by
 * AllGrantedFunction to whether all were granted. When every permission already has a pending
 * subject, an extra trigger is merged in with the upstream.
 */
package permissions;

import androidx.annotation.NonNull;

import io.reactivex.internal.operators.observable.ObservableBuffer;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFromArray;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class RequestTransformer implements ObservableTransformer<Object, Boolean> {

	@NonNull final OptionSelector selector;
	@NonNull final String[] permissions;

	RequestTransformer(@NonNull OptionSelector selector, @NonNull String[] permissions) {
		this.selector = selector;
		this.permissions = permissions;
	}

	@SuppressWarnings("unchecked")
	@Override public ObservableSource<Boolean> apply(Observable<Object> o2) {
		// Rejected before provider.get() is called, so no fragment is added for an empty request.
		if (permissions == null || permissions.length == 0) {
			throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
		}
		// Emits the trigger only when every permission already has a pending request
		boolean isInTwoCycle = true;
		for (String perm : permissions) {
			if (!selector.provider.get().isRequested(perm)) {
				isInTwoCycle = false;
				break;
			}
		}

		Observable pending = isInTwoCycle
				? Observable.just(OptionSelector.TRIGGER)
				: ObservableEmpty.INSTANCE;
		Observable all;
		if (o2 == null) {
			all = Observable.just(OptionSelector.TRIGGER);
		} else {
			if (pending == null) {
				throw new NullPointerException("source2 is null");
			}
			ObservableSource[] sources = {o2, pending};
			// The upstream and pending sources are merged with at most two subscribed at once.
			all = new ObservableFromArray<>(sources).flatMap(Functions.identity(), 2);
		}

		// Each trigger is checked independently, with no limit on concurrent inner sources.
		Observable checked = all.flatMap(new CheckPermissionsFunction(selector, permissions), Integer.MAX_VALUE);
		int count = permissions.length;
		ObjectHelper.verifyPositive(count, "count");
		ObjectHelper.verifyPositive(count, "skip");
		// Example: two permissions, one trigger, results granted then denied; checked emits two
		// Permissions, the buffer of 2 yields one list, and AllGrantedFunction emits false.
		return new ObservableBuffer<>(checked, count, count).flatMap(new AllGrantedFunction(), Integer.MAX_VALUE);
	}
}
