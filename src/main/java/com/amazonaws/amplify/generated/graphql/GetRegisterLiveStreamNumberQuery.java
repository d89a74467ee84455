/*
 * Builds a GraphQL query that sends one required register ID and gets back a single nullable
 * integer. Callers create it with the constructor or with Builder, and either path rejects a null
 * ID. Variables holds the ID as a map and writes it through its marshaller. Because the result is
 * a scalar with no selection set, Data stores the Integer directly, and Data.Mapper reads it with
 * one call with no nested mapper.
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

public final class GetRegisterLiveStreamNumberQuery implements Query<GetRegisterLiveStreamNumberQuery.Data, GetRegisterLiveStreamNumberQuery.Data, GetRegisterLiveStreamNumberQuery.Variables> {
  /**
   * The field returns a scalar, so the query has no selection set and no __typename.
   */
  public static final String OPERATION_DEFINITION = "query GetRegisterLiveStreamNumber($registerId: ID!) {\n"
      + "  getRegisterLiveStreamNumber(registerId: $registerId)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Its string must equal the operation name in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetRegisterLiveStreamNumber";
    }
  };

  private final GetRegisterLiveStreamNumberQuery.Variables variables;

  /**
   * A null registerId fails here, before Variables is created.
   */
  public GetRegisterLiveStreamNumberQuery(@Nonnull String registerId) {
    Utils.checkNotNull(registerId, "registerId == null");
    variables = new GetRegisterLiveStreamNumberQuery.Variables(registerId);
  }

  @Override
  public String operationId() {
    // Fixed identifier string, returned unchanged on every call.
    return "8eec1bb0d6d60e425f1da6f527e56c88b9954669a4875f7a1c5a6e0033390bb6";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetRegisterLiveStreamNumberQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetRegisterLiveStreamNumberQuery.Data> responseFieldMapper() {
    return new GetRegisterLiveStreamNumberQuery.Data.Mapper();
  }

  @Override
  public GetRegisterLiveStreamNumberQuery.Data wrapData(GetRegisterLiveStreamNumberQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * registerId starts out null and is checked only in build(), so calling build() without setting
   * it throws.
   */
  public static final class Builder {
    private @Nonnull String registerId;

    Builder() {
    }

    public Builder registerId(@Nonnull String registerId) {
      this.registerId = registerId;
      return this;
    }

    public GetRegisterLiveStreamNumberQuery build() {
      Utils.checkNotNull(registerId, "registerId == null");
      return new GetRegisterLiveStreamNumberQuery(registerId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String registerId;

    Variables(@Nonnull String registerId) {
      this.registerId = registerId;
      // The map ends up with exactly one key, registerId, and stays non-null because both
      // construction paths check it.
      this.valueMap.put("registerId", registerId);
    }

    public @Nonnull String registerId() {
      return registerId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot change the variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The only input written; its name matches $registerId in the query text.
          writer.writeString("registerId", registerId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * An integer field with one argument bound to the registerId variable; true marks the result
     * as nullable, so a missing value maps to null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forInt("getRegisterLiveStreamNumber", "getRegisterLiveStreamNumber", new UnmodifiableMapBuilder<String, Object>(1)
        .put("registerId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "registerId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Integer getRegisterLiveStreamNumber;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * A null argument is accepted and means the server returned no number.
     */
    public Data(@Nullable Integer getRegisterLiveStreamNumber) {
      this.getRegisterLiveStreamNumber = getRegisterLiveStreamNumber;
    }

    public @Nullable Integer getRegisterLiveStreamNumber() {
      return this.getRegisterLiveStreamNumber;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeInt($responseFields[0], getRegisterLiveStreamNumber);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getRegisterLiveStreamNumber=" + getRegisterLiveStreamNumber
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetRegisterLiveStreamNumberQuery.Data) {
        GetRegisterLiveStreamNumberQuery.Data that = (GetRegisterLiveStreamNumberQuery.Data) o;
        // Two instances are equal when both numbers are null or both are equal Integers.
        return ((this.getRegisterLiveStreamNumber == null) ? (that.getRegisterLiveStreamNumber == null) : this.getRegisterLiveStreamNumber.equals(that.getRegisterLiveStreamNumber));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, a value of 5 gives (1 * 1000003) ^ 5 = 1000006, and null gives 1000003. The
      // flag is set after $hashCode so the cached value is never read early.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getRegisterLiveStreamNumber == null) ? 0 : getRegisterLiveStreamNumber.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetRegisterLiveStreamNumberQuery.Data> {
      @Override
      public GetRegisterLiveStreamNumberQuery.Data map(ResponseReader reader) {
        // Reads the scalar at index 0 directly, with no nested mapper, because the field has no
        // sub-fields.
        final Integer getRegisterLiveStreamNumber = reader.readInt($responseFields[0]);
        return new GetRegisterLiveStreamNumberQuery.Data(getRegisterLiveStreamNumber);
      }
    }
  }
}
