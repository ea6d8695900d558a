package guide.view;

/**
 * Told whether a like or unlike went through.
 */
public interface AlbumFavorListener {
    void onResult(boolean isSuccess);
}
