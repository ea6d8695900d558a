/*
 * Parses a response body into a value with the stored TypeAdapter, reading the body's character
 * stream through a Gson JsonReader.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        ResponseBody value = (ResponseBody) obj;
        Reader reader = value.charStream();
        Gson gson1 = gson;
        JsonReader jsonReader = gson1.newJsonReader(reader);
        TypeAdapter<T> typeAdapter = adapter;
        try {
            T result = typeAdapter.read(jsonReader);
            // Anything left after the parsed value, such as a second object, raises
            // JsonIOException instead of being ignored.
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) return result;
            else throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            // The body is closed in every case, including parse failures.
            value.close();
        }
    }
}
