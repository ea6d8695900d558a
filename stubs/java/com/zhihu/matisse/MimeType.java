// Stand-in for Matisse's com.zhihu.matisse.MimeType (not served); a() is the short name one build gave
// ofImage().
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> a() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
