/*
 * Registers one or more item binders and returns a Callback the caller must use.
 */
package itemtypes;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public interface Registrar<T> {
	@CheckResult
	@NonNull
	Callback<T> register(@NonNull me.drakeet.multitype.ItemViewBinder<T, ?>... timeline);
}
