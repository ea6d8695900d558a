package app.favor;

/** Hears whether an album like or unlike went through. */
public interface FavorResultCallback {

    void onResult(boolean success);
}
