/*
 * Defines an Apollo GraphQL query that takes a required brand string and returns a single nullable
 * string value. The brand goes into Variables and is written as $brand. Because the result is a
 * scalar, there is no nested type or nested mapper: Data.Mapper reads the value with readString,
 * and Data's marshaller writes it back the same way. Data caches its toString and hashCode after
 * first use.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * URL of the phone setting guide PDF for a device brand.
 */
public final class GetAppDevicePDFURLQuery implements Query<GetAppDevicePDFURLQuery.Data, GetAppDevicePDFURLQuery.Data, GetAppDevicePDFURLQuery.Variables> {
  /**
   * The field returns a scalar, so the query has no selection set and the response carries no
   * __typename.
   */
  public static final String OPERATION_DEFINITION = "query GetAppDevicePDFURL($brand: String!) {\n"
      + "  getAppDevicePDFURL(brand: $brand)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAppDevicePDFURL";
    }
  };

  private final GetAppDevicePDFURLQuery.Variables variables;

  /**
   * Rejects a null brand with the message brand == null before Variables is built; Builder.build()
   * makes the same check for callers who use the builder.
   */
  public GetAppDevicePDFURLQuery(@Nonnull String brand) {
    Utils.checkNotNull(brand, "brand == null");
    variables = new GetAppDevicePDFURLQuery.Variables(brand);
  }

  @Override
  public String operationId() {
    return "93c5307b9623781091cd94a6ac59df5e403d6c6c4d6700de42b59effe2ed6c71";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetAppDevicePDFURLQuery.Data wrapData(GetAppDevicePDFURLQuery.Data data) {
    return data;
  }

  @Override
  public GetAppDevicePDFURLQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetAppDevicePDFURLQuery.Data> responseFieldMapper() {
    return new GetAppDevicePDFURLQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * brand stays null until brand(...) is called, so calling build() on a fresh Builder throws from
   * the null check.
   */
  public static final class Builder {
    private @Nonnull String brand;

    Builder() {
    }

    public Builder brand(@Nonnull String brand) {
      this.brand = brand;
      return this;
    }

    public GetAppDevicePDFURLQuery build() {
      Utils.checkNotNull(brand, "brand == null");
      return new GetAppDevicePDFURLQuery(brand);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String brand;

    /**
     * Maps the GraphQL variable name to its value, in insertion order. It is transient, so it is
     * left out of Java serialization, and valueMap() hands out only a read-only view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String brand) {
      this.brand = brand;
      this.valueMap.put("brand", brand);
    }

    public @Nonnull String brand() {
      return brand;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // This key and $brand in OPERATION_DEFINITION must stay equal.
          writer.writeString("brand", brand);
        }
      };
    }
  }

  /**
   * The field is a plain String scalar (the URL of the phone setting guide for a brand), so Data
   * holds it directly with no nested object.
   */
  public static class Data implements Operation.Data {
    /**
     * Built with forString rather than forObject, so the result is read and written as a plain
     * string. The argument map binds brand to the query variable, and true marks the result
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("getAppDevicePDFURL", "getAppDevicePDFURL", new UnmodifiableMapBuilder<String, Object>(1)
        .put("brand", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "brand")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable String getAppDevicePDFURL;

    /**
     * These three volatile fields cache toString and hashCode so that a value computed on one
     * thread is visible to others; the only data field is final, so a race just repeats the same
     * computation.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable String getAppDevicePDFURL) {
      this.getAppDevicePDFURL = getAppDevicePDFURL;
    }

    public @Nullable String getAppDevicePDFURL() {
      return this.getAppDevicePDFURL;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], getAppDevicePDFURL);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAppDevicePDFURL=" + getAppDevicePDFURL
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getAppDevicePDFURL == null) ? (that.getAppDevicePDFURL == null) : this.getAppDevicePDFURL.equals(that.getAppDevicePDFURL));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null URL, h = 1 * 1000003 ^ 0 = 1000003; otherwise the URL's String hash is XORed
        // into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getAppDevicePDFURL == null) ? 0 : getAppDevicePDFURL.hashCode();
        $hashCode = h;
        // The flag is set after the hash is stored, so a thread that reads the volatile flag as
        // true also reads the finished hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // A null value in the response gives a Data holding null, which the optional field
        // permits.
        final String getAppDevicePDFURL = reader.readString($responseFields[0]);
        return new Data(getAppDevicePDFURL);
      }
    }
  }
}
