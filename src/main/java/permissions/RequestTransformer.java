package permissions;

import androidx.annotation.NonNull;

import io.reactivex.internal.operators.observable.ObservableBuffer;
import io.reactivex.internal.operators.observable.g_2;

import checks.Preconditions;
import helpers.Functions;
import reactive.Observable2;
import reactive.ObservableSource;
import reactive.ObservableTransformer;

final class RequestTransformer implements ObservableTransformer<Object, Boolean> {

	@NonNull final OptionSelector selector;
	@NonNull final String[] permissions;

	RequestTransformer(@NonNull OptionSelector selector, @NonNull String[] permissions) {
		this.selector = selector;
		this.permissions = permissions;
	}

	@SuppressWarnings("unchecked")
	@Override public ObservableSource<Boolean> apply(Observable2<Object> o2) {
		// Checked first, since zero permissions would also make the buffer size below zero.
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

		Observable2 pending = isInTwoCycle
				? Observable2.just(OptionSelector.TRIGGER)
				: io.reactivex.internal.operators.observable.d.a;
		Observable2 all;
		if (o2 == null) {
			all = Observable2.just(OptionSelector.TRIGGER);
		} else {
			if (pending == null) {
				throw new NullPointerException("source2 is null");
			}
			ObservableSource[] sources = {o2, pending};
			// Merges the caller's stream with pending, subscribing to at most two sources at once.
			all = new g_2<>(sources).flatMap(Functions.identity(), 2);
		}

		// Every trigger produces one Permission per requested name, in array order.
		Observable2 checked = all.flatMap(new CheckPermissionsFunction(selector, permissions), Integer.MAX_VALUE);
		int count = permissions.length;
		Preconditions.verifyPositive(count, "count");
		Preconditions.verifyPositive(count, "skip");
		// Buffers of exactly permissions.length group the results of one trigger. For example, 3
		// permissions give lists of 3, each reduced to one Boolean.
		return new ObservableBuffer<>(checked, count, count).flatMap(new AllGrantedFunction(), Integer.MAX_VALUE);
	}
}
