package favor;

import guide.view.AlbumFavorListener;

/**
 * Hands the result of a like on to the row's callback.
 */
public final class ProfileFavorCallback implements AlbumFavorListener {
    private final AlbumFavorListener callback;

    public ProfileFavorCallback(int kind, Object widget, AlbumFavorListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (callback != null) {
            callback.onResult(isSuccess);
        }
    }
}
