/*
 * Lets fastjson write a springfox Json object as its value string, passed straight to the writer
 * without quoting or escaping, so the JSON text it holds is embedded as is.
 */
package app.json;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public final class JsonSerializer implements ObjectSerializer {
  public static final JsonSerializer instance = new JsonSerializer();

  @Override
  public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
      throws IOException {
    Json json = (Json) object;
    serializer.getWriter().write(json.value());
  }
}
