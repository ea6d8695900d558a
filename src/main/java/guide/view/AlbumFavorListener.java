package guide.view;

/**
 * Written from its callers (the interface was missing): told whether a like or unlike went through.
 */
public interface AlbumFavorListener {
    void onResult(boolean isSuccess);
}
