/*
 * Supplies the PermissionFragment lazily, creating or finding it only on the first get. The
 * synchronized check keeps one instance per provider; commitNow attaches a new fragment at once,
 * so it is findable by tag "e" before get returns.
 */
package permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

//懒加载
final class LazyFragmentProvider implements OptionSelector.Provider<PermissionFragment> {

	@NonNull final OptionSelector selector;
	@NonNull final FragmentManager fragmentManager;
	/**
	 * Cached after the first get and reused by every later call.
	 */
	private PermissionFragment fragment;

	LazyFragmentProvider(@NonNull OptionSelector selector, @NonNull FragmentManager fragmentManager) {
		this.selector = selector;
		this.fragmentManager = fragmentManager;
	}

	@Override public final PermissionFragment get() {
		synchronized (this) {
			if (fragment == null) {
				// Reuse a fragment that is already attached, otherwise add a new one
				PermissionFragment found = (PermissionFragment) fragmentManager.findFragmentByTag("e");
				if (found == null) {
					found = new PermissionFragment();
					fragmentManager.beginTransaction().add(found, "e").commitNow();
				}
				fragment = found;
			}
			return fragment;
		}
	}
}
