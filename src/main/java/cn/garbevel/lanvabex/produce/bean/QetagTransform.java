/*
 * Room entity for the table qetag_table. It maps an original etag, the non-null primary key, to a
 * compressed etag and a compressed file path. The fields are package-private and reached through
 * the getters and setters, and the no-argument constructor lets Room build rows. Because
 * originalEtag is the key, only one row can exist per original etag.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "qetag_table")
public class QetagTransform {
    @PrimaryKey
    @NonNull
    String originalEtag;
    String compressEtag;
    String compressPath;

    public QetagTransform() {
    }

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
