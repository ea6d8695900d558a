package app.json;

import b5.i0_2;
import b5.t0_2;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public final class JsonSerializer implements t0_2 {
  public static final JsonSerializer instance = new JsonSerializer();

  @Override
  public final void b(i0_2 serializer, Object object, Object fieldName, Type fieldType, int features)
      throws IOException {
    // Any object that is not a Json throws ClassCastException; fieldName, fieldType and features
    // are unused.
    Json json = (Json) object;
    serializer.n().write(json.value());
  }
}
