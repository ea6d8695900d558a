// Stand-in for OkGo's com.lzy.okgo.convert.Converter (not served): turns an OkHttp 3 response into a result.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
