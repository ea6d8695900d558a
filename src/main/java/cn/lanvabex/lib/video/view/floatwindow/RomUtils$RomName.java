/*
 * Source-retained marker annotation for methods; it declares no members and is dropped when
 * compiled.
 */
package cn.lanvabex.lib.video.view.floatwindow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface RomUtils$RomName{}
