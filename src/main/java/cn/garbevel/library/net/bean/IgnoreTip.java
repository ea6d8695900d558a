/*
 * Method annotation taking one string, retained at runtime so it can be read by reflection on the
 * method.
 */
package cn.garbevel.library.net.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreTip {
    /**
     * 忽略某个code的tip提示
     */
    String value();
}
