package permissions;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Requests runtime permissions and emits whether all of them were granted.
 */
public final class OptionSelector {
	/**
	 * Marker emitted to start a check. Only its identity matters.
	 */
	static final Object TRIGGER = new Object();
	/**
	 * get() finds or adds the fragment on first use, not at construction.
	 */
	@VisibleForTesting Provider<PermissionFragment> provider;

	/**
	 * Hosts the permission fragment in the child fragment manager of {@code fragment}.
	 */
	public OptionSelector(@NonNull Fragment fragment) {
		FragmentManager fragmentManager = fragment.getChildFragmentManager();
		provider = new LazyFragmentProvider(this, fragmentManager);
	}

	/**
	 * Hosts the permission fragment in the support fragment manager of {@code activity}.
	 */
	public OptionSelector(@NonNull FragmentActivity activity) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		provider = new LazyFragmentProvider(this, fragmentManager);
	}

	/**
	 * Emits one Boolean that is true only if every listed permission is granted. Null or empty
	 * arguments make the transformer throw IllegalArgumentException.
	 */
	public final Observable<Boolean> request(String... permissions) {
		return Observable.just(TRIGGER).compose(new RequestTransformer(this, permissions));
	}

	@FunctionalInterface
	public interface Provider<V> {
		V get();
	}
}
