/*
 * Retrofit converter factory that serializes request bodies and parses response bodies through one
 * shared Gson instance. For each call type it asks Gson for a TypeAdapter and wraps it in the
 * matching request or response converter.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * GSON转换工厂
 */
public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        // Rejects null when the factory is created, so later adapter lookups never run on a null
        // Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson1 = gson;
        // The adapter is resolved when Retrofit asks for this converter, then reused for every
        // conversion that converter performs.
        TypeAdapter<?> typeAdapter = gson1.getAdapter(typeToken);
        return new GsonRequestBodyConverter<>(gson1, typeAdapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson1 = gson;
        TypeAdapter<?> typeAdapter = gson1.getAdapter(typeToken);
        return new GsonResponseBodyConverter<>(gson1, typeAdapter);
    }

}
