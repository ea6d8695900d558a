/*
 * Retrofit converter factory wrapping another factory. Requests pass straight through. Responses
 * decode through the delegate, and any Result is then reported to the global ApiHandler unless the
 * method carries an annotation named IgnoreTip. A failed decode is logged and replaced by the
 * ErrorDataAdapter stub, or by null when no adapter is set.
 */
package cn.garbevel.library.net.gson;

import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.Result;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ErrorJsonLenientConverterFactory extends Converter.Factory {
    private final Converter.Factory mGsonConverterFactory;

    public ErrorJsonLenientConverterFactory(Converter.Factory gsonFactory) {
        mGsonConverterFactory = gsonFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate converter is fetched once when this converter is created, not for each
        // response.
        Converter<ResponseBody, ?> delegate = mGsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        return body -> {
            try {
                Object result = delegate.convert(body);
                boolean shouldNotShowErrorTip = false;
                if (annotations != null && annotations.length > 0) {
                    for (Annotation annotation : annotations) {
                        try {
                            String annotationName = annotation.annotationType().getSimpleName();
                            // Matched by simple name, so an annotation called IgnoreTip from any
                            // package suppresses the report.
                            if (!TextUtils.isEmpty(annotationName) && "IgnoreTip".equals(annotationName)) {
                                shouldNotShowErrorTip = true;
                                break;
                            }
                        }catch (Exception e) {
                            xLog.e("xng_net","responseBodyConverter error -->"+e.toString());
                        }
                    }
                }
                // Every decoded Result reaches the handler, whatever its code; the handler decides
                // what counts as an error.
                if (!shouldNotShowErrorTip && result instanceof Result) {
                    if (NetLibary.getInstance().getApiHandler() != null) {
                        NetLibary.getInstance().getApiHandler().handleApiError(((Result) result).getCode(), ((Result) result).getMsgType(),((Result) result).getMessage());
                    }
                }
                return result;
            } catch (Exception e) {
                xLog.e("xng_net", "Json covert error -->"+e.toString());
                if (NetLibary.getInstance().getErrorDataAdapter() != null) {
                    return NetLibary.getInstance().getErrorDataAdapter().createErrorDataStub(type, annotations, retrofit,
                            body);
                }
                // Retrofit then receives null as the decoded body.
                return null;
            }
        };
    }

}
