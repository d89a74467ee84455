/*
 * Defines an Apollo GraphQL query that fetches the time gaps for one registration id, plus the
 * types that carry its input and its result. A caller supplies a non-null registerId, either
 * through the constructor or through the Builder, and it is stored in Variables. The client sends
 * OPERATION_DEFINITION with the variable written by Variables.marshaller. Data.Mapper then reads
 * the single optional getAheadBehind object and hands its three string fields to
 * GetAheadBehind.Mapper. Data and GetAheadBehind are immutable, and each caches its toString and
 * hashCode after first use.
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
 * Time gaps around one racer on the live map.
 */
public final class GetAheadBehindQuery implements Query<GetAheadBehindQuery.Data, GetAheadBehindQuery.Data, GetAheadBehindQuery.Variables> {
  /**
   * Sent to the server as the query text. The three selected fields must match the response names
   * in GetAheadBehind.$responseFields, because the mapper reads each value by that name, and
   * $registerId must match the key that Variables writes.
   */
  public static final String OPERATION_DEFINITION = "query GetAheadBehind($registerId: ID!) {\n"
      + "  getAheadBehind(registerId: $registerId) {\n"
      + "    __typename\n"
      + "    aheadTime\n"
      + "    behindTime\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAheadBehind";
    }
  };

  private final GetAheadBehindQuery.Variables variables;

  /**
   * Utils.checkNotNull throws with the message registerId == null before Variables is built, so no
   * query object can exist with a null id; Builder.build() makes the same check first.
   */
  public GetAheadBehindQuery(@Nonnull String registerId) {
    Utils.checkNotNull(registerId, "registerId == null");
    variables = new GetAheadBehindQuery.Variables(registerId);
  }

  @Override
  public String operationId() {
    return "c754bde1d3a36a069657cc24631f6b8215dd233aa31176a4ee36143ae5247702";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetAheadBehindQuery.Data wrapData(GetAheadBehindQuery.Data data) {
    return data;
  }

  @Override
  public GetAheadBehindQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetAheadBehindQuery.Data> responseFieldMapper() {
    return new GetAheadBehindQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fluent alternative to the constructor. registerId stays null until registerId(...) is called,
   * so calling build() first throws from the null check; a null passed to the setter is accepted
   * here and fails only in build().
   */
  public static final class Builder {
    private @Nonnull String registerId;

    Builder() {
    }

    public Builder registerId(@Nonnull String registerId) {
      this.registerId = registerId;
      return this;
    }

    public GetAheadBehindQuery build() {
      Utils.checkNotNull(registerId, "registerId == null");
      return new GetAheadBehindQuery(registerId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String registerId;

    /**
     * Holds the single variable under its GraphQL name, in insertion order. It is transient, so it
     * is left out of Java serialization, and callers see it only through the unmodifiable view
     * from valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String registerId) {
      this.registerId = registerId;
      this.valueMap.put("registerId", registerId);
    }

    public @Nonnull String registerId() {
      return registerId;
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
          // The key must equal $registerId in OPERATION_DEFINITION. The value is written as a
          // plain string even though the query declares the variable as ID!.
          writer.writeString("registerId", registerId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level field. The argument map binds registerId to the query variable
     * of that name, and the true flag marks the field optional, so Mapper may produce a Data whose
     * getAheadBehind is null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getAheadBehind", "getAheadBehind", new UnmodifiableMapBuilder<String, Object>(1)
        .put("registerId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "registerId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetAheadBehind getAheadBehind;

    /**
     * Together with $hashCode and $hashCodeMemoized, this caches a derived value. The fields are
     * volatile so that a value cached by one thread is visible to others; because every data field
     * is final, two threads racing here only build the same string twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetAheadBehind getAheadBehind) {
      this.getAheadBehind = getAheadBehind;
    }

    public @Nullable GetAheadBehind getAheadBehind() {
      return this.getAheadBehind;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getAheadBehind != null ? getAheadBehind.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAheadBehind=" + getAheadBehind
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
        return ((this.getAheadBehind == null) ? (that.getAheadBehind == null) : this.getAheadBehind.equals(that.getAheadBehind));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in the field's hash; with no result, h = 1 *
        // 1000003 ^ 0 = 1000003. Int overflow wraps silently, so the result can be any int,
        // including a negative one.
        int h = 1;
        h *= 1000003;
        h ^= (getAheadBehind == null) ? 0 : getAheadBehind.hashCode();
        // The hash is stored before the flag is set. Because the flag is volatile, a thread that
        // reads it as true also sees the stored hash rather than the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetAheadBehind.Mapper getAheadBehindFieldMapper = new GetAheadBehind.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Passes the nested object to the mapper created together with this Data.Mapper, reusing
        // that instance instead of building one for each read.
        final GetAheadBehind getAheadBehind = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetAheadBehind>() {
          @Override
          public GetAheadBehind read(ResponseReader reader) {
            return getAheadBehindFieldMapper.map(reader);
          }
        });
        return new Data(getAheadBehind);
      }
    }
  }

  /**
   * Gaps to the racers just ahead of and behind a registration, read by AheadBehindTimeModel.
   */
  public static class GetAheadBehind {
    /**
     * The order fixes the indexes used by marshaller() and Mapper.map(): 0 is the required
     * __typename, 1 is aheadTime and 2 is behindTime, both optional. Reordering this array without
     * changing both users would swap values between fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("aheadTime", "aheadTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("behindTime", "behindTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String aheadTime;

    final @Nullable String behindTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetAheadBehind(@Nonnull String __typename, @Nullable String aheadTime,
        @Nullable String behindTime) {
      // Only __typename is required, and a null there throws; either time may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.aheadTime = aheadTime;
      this.behindTime = behindTime;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String aheadTime() {
      return this.aheadTime;
    }

    public @Nullable String behindTime() {
      return this.behindTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], aheadTime);
          writer.writeString($responseFields[2], behindTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetAheadBehind{"
          + "__typename=" + __typename + ", "
          + "aheadTime=" + aheadTime + ", "
          + "behindTime=" + behindTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAheadBehind) {
        GetAheadBehind that = (GetAheadBehind) o;
        // __typename is compared directly because the constructor guarantees it is non-null. The
        // times use null-safe checks, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.aheadTime == null) ? (that.aheadTime == null) : this.aheadTime.equals(that.aheadTime))
         && ((this.behindTime == null) ? (that.behindTime == null) : this.behindTime.equals(that.behindTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (aheadTime == null) ? 0 : aheadTime.hashCode();
        h *= 1000003;
        h ^= (behindTime == null) ? 0 : behindTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAheadBehind> {
      @Override
      public GetAheadBehind map(ResponseReader reader) {
        // Reads each value by index, in the constructor's argument order. A null __typename in the
        // response makes the constructor throw instead of yielding a partial object.
        final String __typename = reader.readString($responseFields[0]);
        final String aheadTime = reader.readString($responseFields[1]);
        final String behindTime = reader.readString($responseFields[2]);
        return new GetAheadBehind(__typename, aheadTime, behindTime);
      }
    }
  }
}
