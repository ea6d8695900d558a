package cn.garbevel.lanvabex.album.manager;

/**
 * The manager of the album being edited: remembers which album the editor was opened for.
 */
public final class SubtitleManager {
    private static final SubtitleManager INSTANCE = new SubtitleManager();
    private long albumId;

    public static SubtitleManager getInstance() {
        return INSTANCE;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getAlbumId() {
        return albumId;
    }
}
