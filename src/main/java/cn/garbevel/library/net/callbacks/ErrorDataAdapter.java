/*
 * Builds the fallback object that a response converter returns when JSON decoding fails, and
 * recognizes such objects later.
 */
package cn.garbevel.library.net.callbacks;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface ErrorDataAdapter {
    Object createErrorDataStub(Type type, Annotation[] annotations, Retrofit retrofit, ResponseBody body);

    boolean isErrorDataStub(Object data);
}
