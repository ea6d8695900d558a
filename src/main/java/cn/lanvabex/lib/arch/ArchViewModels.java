/*
 * Every lookup goes through get, which asks a ViewModelProvider built on the owner for the class;
 * the other four methods are aliases and add no behavior.
 */
package cn.lanvabex.lib.arch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** View models of the live screens, kept per activity or fragment. */
public final class ArchViewModels {

    private ArchViewModels() {
    }

    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> clazz) {
        // The instance lives in the owner's ViewModelStore, so repeated calls with the same owner
        // and class return the same object until that store is cleared.
        return new ViewModelProvider(owner).get(clazz);
    }

    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> clazz) {
        return get(owner, clazz);
    }

    public static <T extends ViewModel> T getActivityViewModel(ViewModelStoreOwner activity, Class<T> clazz) {
        return get(activity, clazz);
    }

    public static <T extends ViewModel> T getFragmentViewModel(ViewModelStoreOwner fragment, Class<T> clazz) {
        return get(fragment, clazz);
    }

    public static <T extends ViewModel> T of(ViewModelStoreOwner owner, Class<T> clazz) {
        return get(owner, clazz);
    }
}
