/*
 * Runtime-retained type annotation naming the class whose Gson adapter handles the annotated type.
 */
package cn.garbevel.library.net.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoGson {
	Class autoClass();
}
