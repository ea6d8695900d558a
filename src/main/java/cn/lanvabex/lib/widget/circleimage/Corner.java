/*
 * Marker annotation with source retention, so it is absent from compiled classes.
 */
package cn.lanvabex.lib.widget.circleimage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Corner {
}
