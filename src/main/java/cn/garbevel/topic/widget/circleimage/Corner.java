/*
 * A source-retention annotation with no members; the compiler discards it, so it has no runtime
 * effect.
 */
package cn.garbevel.topic.widget.circleimage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Corner {

}
