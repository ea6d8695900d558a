package callback;

import app.favor.FavorResultCallback;

/** A yes/no outcome handed back by an operation, such as a like or unlike going through. */
public interface ResultListener extends FavorResultCallback {
}
