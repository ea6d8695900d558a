/*
 * Callback interface whose onResult receives a non-null CallbackAdapter result.
 */
package itemtypes;

import androidx.annotation.NonNull;

import app.rx2.CallbackAdapter;

public interface Callback<T> {
	void onResult(@NonNull CallbackAdapter t);
}
