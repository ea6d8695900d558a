/*
 * Type-level annotation holding one or more host strings, kept at runtime so reflection can read
 * it.
 */
package cn.garbevel.library.net.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Host {
    String[] value();
}
