package favor;

import guide.view.AlbumFavorListener;

/**
 * Hands the result of an unlike on to the row's callback.
 */
public final class ThumbUpUnlikeCallback implements AlbumFavorListener {
    private final AlbumFavorListener callback;

    public ThumbUpUnlikeCallback(Object widget, int kind, AlbumFavorListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (callback != null) {
            callback.onResult(isSuccess);
        }
    }
}
