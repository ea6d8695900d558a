/*
 * Room entity stored in table qetag_table that maps an original etag, used as the primary key, to
 * a compressed etag and a compressed path, with plain getters and setters.
 */
package cn.garbevel.lanvabex.album.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "qetag_table")
public class QetagTransform {

    /**
     * Room requires this primary key to be non-null, so an entity whose originalEtag was never set
     * or was set to null cannot be stored. Each originalEtag identifies at most one row.
     */
    @PrimaryKey
    @NonNull
    String originalEtag;

    String compressEtag;
    String compressPath;

    public String getCompressEtag() {
        return compressEtag;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getOriginalEtag() {
        return originalEtag;
    }

    public void setCompressEtag(String compressEtag) {
        this.compressEtag = compressEtag;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setOriginalEtag(String originalEtag) {
        this.originalEtag = originalEtag;
    }
}
