// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// JSON on both sides of a call. The operation's variables are written through its own
// InputFieldMarshaller into a JSONObject, and the answer is read through the operation's own
// ResponseFieldMapper by a ResponseReader over the "data" object (fields looked up by their
// response names; custom scalars such as ID and AWSDateTime arrive and stay as strings).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GraphQLJson {
  private GraphQLJson() {
  }

  // ---- request -------------------------------------------------------------------------------

  /**
   * The "variables" object of a request. Operations without variables give {}.
   */
  static JSONObject variables(Operation.Variables variables) throws IOException {
    JSONObject json = new JSONObject();
    InputFieldMarshaller marshaller = variables.marshaller();
    if (marshaller != null) {
      marshaller.marshal(new JsonInputFieldWriter(json));
    }
    return json;
  }

  /**
   * A value as JSON: null becomes JSON null; numbers, booleans and strings stay as they are; any
   * other custom scalar value is sent as its string form.
   */
  private static Object jsonValue(Object value) {
    if (value == null) {
      return JSONObject.NULL;
    }
    if (value instanceof Number || value instanceof Boolean || value instanceof String) {
      return value;
    }
    return value.toString();
  }

  private static final class JsonInputFieldWriter implements InputFieldWriter {
    private final JSONObject json;

    JsonInputFieldWriter(JSONObject json) {
      this.json = json;
    }

    private void put(String fieldName, Object value) throws IOException {
      try {
        json.put(fieldName, value);
      } catch (JSONException e) {
        throw new IOException("Cannot write variable " + fieldName, e);
      }
    }

    @Override
    public void writeString(String fieldName, String value) throws IOException {
      put(fieldName, jsonValue(value));
    }

    @Override
    public void writeInt(String fieldName, Integer value) throws IOException {
      put(fieldName, jsonValue(value));
    }

    @Override
    public void writeLong(String fieldName, Long value) throws IOException {
      put(fieldName, jsonValue(value));
    }

    @Override
    public void writeDouble(String fieldName, Double value) throws IOException {
      put(fieldName, jsonValue(value));
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) throws IOException {
      put(fieldName, jsonValue(value));
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) throws IOException {
      // Custom scalars are written as their string form with no type adapter, whereas the AppSync
      // client encodes them through the adapters registered on its builder.
      put(fieldName, jsonValue(value));
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) throws IOException {
      if (marshaller == null) {
        put(fieldName, JSONObject.NULL);
        return;
      }
      JSONObject child = new JSONObject();
      marshaller.marshal(new JsonInputFieldWriter(child));
      put(fieldName, child);
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) throws IOException {
      if (listWriter == null) {
        put(fieldName, JSONObject.NULL);
        return;
      }
      JSONArray array = new JSONArray();
      listWriter.write(new JsonListItemWriter(array));
      put(fieldName, array);
    }
  }

  private static final class JsonListItemWriter implements InputFieldWriter.ListItemWriter {
    private final JSONArray array;

    JsonListItemWriter(JSONArray array) {
      this.array = array;
    }

    @Override
    public void writeString(String value) {
      array.put(jsonValue(value));
    }

    @Override
    public void writeInt(Integer value) {
      array.put(jsonValue(value));
    }

    @Override
    public void writeLong(Long value) {
      array.put(jsonValue(value));
    }

    @Override
    public void writeDouble(Double value) {
      array.put(jsonValue(value));
    }

    @Override
    public void writeBoolean(Boolean value) {
      array.put(jsonValue(value));
    }

    @Override
    public void writeCustom(ScalarType scalarType, Object value) {
      array.put(jsonValue(value));
    }

    @Override
    public void writeObject(InputFieldMarshaller marshaller) throws IOException {
      if (marshaller == null) {
        array.put(JSONObject.NULL);
        return;
      }
      JSONObject child = new JSONObject();
      marshaller.marshal(new JsonInputFieldWriter(child));
      array.put(child);
    }
  }

  // ---- answer --------------------------------------------------------------------------------

  /**
   * Builds the Response of one GraphQL answer. "data" is mapped with the operation's own mapper
   * and wrapped with wrapData; each entry of "errors" becomes an Error with its message, its
   * locations and its other keys as custom attributes. When the server reports errors, a data
   * object that cannot be mapped (a required field left null) is dropped rather than failing the
   * call, so the errors still reach the caller.
   */
  static <D extends Operation.Data, T, V extends Operation.Variables> Response<T> response(
      Operation<D, T, V> operation, JSONObject json) {
    List<Error> errors = errors(json.optJSONArray("errors"));
    T data = null;
    Object dataJson = json.opt("data");
    if (dataJson instanceof JSONObject) {
      try {
        D mapped = operation.responseFieldMapper().map(new JsonResponseReader((JSONObject) dataJson));
        data = mapped != null ? operation.wrapData(mapped) : null;
      } catch (RuntimeException e) {
        if (errors.isEmpty()) {
          throw e;
        }
      }
    }
    return Response.<T>builder(operation).data(data).errors(errors).build();
  }

  private static List<Error> errors(JSONArray array) {
    if (array == null) {
      return Collections.emptyList();
    }
    List<Error> errors = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject error = array.optJSONObject(i);
      if (error == null) {
        errors.add(new Error(String.valueOf(toJava(array.opt(i))), Collections.<Error.Location>emptyList(),
            Collections.<String, Object>emptyMap()));
        continue;
      }
      String message = error.isNull("message") ? null : error.optString("message");
      List<Error.Location> locations = new ArrayList<>();
      JSONArray locationsJson = error.optJSONArray("locations");
      if (locationsJson != null) {
        for (int j = 0; j < locationsJson.length(); j++) {
          JSONObject location = locationsJson.optJSONObject(j);
          if (location != null) {
            locations.add(new Error.Location(location.optLong("line"), location.optLong("column")));
          }
        }
      }
      Map<String, Object> attributes = new LinkedHashMap<>();
      Iterator<String> keys = error.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        if (!"message".equals(key) && !"locations".equals(key)) {
          attributes.put(key, toJava(error.opt(key)));
        }
      }
      errors.add(new Error(message, locations, attributes));
    }
    return errors;
  }

  /**
   * JSON null becomes null, objects become maps and arrays lists.
   */
  private static Object toJava(Object value) {
    if (value == null || value == JSONObject.NULL) {
      return null;
    }
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      Map<String, Object> map = new LinkedHashMap<>();
      Iterator<String> keys = object.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        map.put(key, toJava(object.opt(key)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(toJava(array.opt(i)));
      }
      return list;
    }
    return value;
  }

  private static Object orNull(Object value) {
    return value == JSONObject.NULL ? null : value;
  }

  private static String asString(Object value) {
    return value == null ? null : value.toString();
  }

  private static BigDecimal asNumber(Object value) {
    if (value == null) {
      return null;
    }
    return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
  }

  private static Integer asInt(Object value) {
    if (value instanceof Integer) {
      return (Integer) value;
    }
    BigDecimal number = asNumber(value);
    return number == null ? null : number.intValue();
  }

  private static Long asLong(Object value) {
    if (value instanceof Long) {
      return (Long) value;
    }
    BigDecimal number = asNumber(value);
    return number == null ? null : number.longValue();
  }

  private static Double asDouble(Object value) {
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    BigDecimal number = asNumber(value);
    return number == null ? null : number.doubleValue();
  }

  private static Boolean asBoolean(Object value) {
    if (value == null || value instanceof Boolean) {
      return (Boolean) value;
    }
    return Boolean.valueOf(value.toString());
  }

  /**
   * A custom scalar is handed over as a string when its Java type is String (ID and AWSDateTime
   * here), else as the JSON value.
   */
  @SuppressWarnings("unchecked")
  private static <T> T asCustom(ScalarType scalarType, Object value) {
    // No custom type adapter is consulted here: a scalar whose Java type is String comes back as
    // text and any other as the raw JSON value, whereas the AppSync client decodes custom scalars
    // through the adapters registered on its builder.
    if (value == null) {
      return null;
    }
    if (scalarType.javaType() == String.class) {
      return (T) value.toString();
    }
    return (T) value;
  }

  private static final class JsonResponseReader implements ResponseReader {
    private final JSONObject json;

    JsonResponseReader(JSONObject json) {
      this.json = json;
    }

    private Object value(ResponseField field) {
      return orNull(json.opt(field.responseName()));
    }

    @Override
    public String readString(ResponseField field) {
      return asString(value(field));
    }

    @Override
    public Integer readInt(ResponseField field) {
      return asInt(value(field));
    }

    @Override
    public Long readLong(ResponseField field) {
      return asLong(value(field));
    }

    @Override
    public Double readDouble(ResponseField field) {
      return asDouble(value(field));
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
      return asBoolean(value(field));
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
      Object value = value(field);
      return value == null ? null : objectReader.read(new JsonResponseReader((JSONObject) value));
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
      Object value = value(field);
      return value == null ? null : readItems((JSONArray) value, listReader);
    }

    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
      return asCustom(field.scalarType(), value(field));
    }

    /**
     * The field holds the type name (__typename); the reader picks what to read from it.
     */
    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
      String typeName = readString(field);
      return typeName == null ? null : conditionalTypeReader.read(typeName, this);
    }
  }

  private static <T> List<T> readItems(JSONArray array, ResponseReader.ListReader<T> listReader) {
    List<T> items = new ArrayList<>(array.length());
    for (int i = 0; i < array.length(); i++) {
      items.add(listReader.read(new JsonListItemReader(orNull(array.opt(i)))));
    }
    return items;
  }

  private static final class JsonListItemReader implements ResponseReader.ListItemReader {
    private final Object value;

    JsonListItemReader(Object value) {
      this.value = value;
    }

    @Override
    public String readString() {
      return asString(value);
    }

    @Override
    public Integer readInt() {
      return asInt(value);
    }

    @Override
    public Long readLong() {
      return asLong(value);
    }

    @Override
    public Double readDouble() {
      return asDouble(value);
    }

    @Override
    public Boolean readBoolean() {
      return asBoolean(value);
    }

    @Override
    public <T> T readCustomType(ScalarType scalarType) {
      return asCustom(scalarType, value);
    }

    @Override
    public <T> T readObject(ResponseReader.ObjectReader<T> objectReader) {
      return value == null ? null : objectReader.read(new JsonResponseReader((JSONObject) value));
    }

    @Override
    public <T> List<T> readList(ResponseReader.ListReader<T> listReader) {
      return value == null ? null : readItems((JSONArray) value, listReader);
    }
  }
}
