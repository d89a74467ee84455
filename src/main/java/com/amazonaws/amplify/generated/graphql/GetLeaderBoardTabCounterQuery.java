/*
 * Builds a GraphQL query that sends a required course ID and an optional ranking filter, and reads
 * back one object holding a type name and four nullable integer counts. Callers create it with the
 * constructor or with Builder, and either path checks the course ID for null. Variables holds the
 * inputs as a map and writes them out through its marshaller. Data.Mapper parses the response by
 * handing the nested object to GetLeaderBoardTabCounter.Mapper. Both marshallers write fields in
 * the same order that their $responseFields arrays define.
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

import type.ListRankingFilter;

public final class GetLeaderBoardTabCounterQuery implements Query<GetLeaderBoardTabCounterQuery.Data, GetLeaderBoardTabCounterQuery.Data, GetLeaderBoardTabCounterQuery.Variables> {
  /**
   * courseId is declared ID! (required) and filter is optional, which is why only courseId is
   * null-checked. The five selected fields must stay in step with
   * GetLeaderBoardTabCounter.$responseFields.
   */
  public static final String OPERATION_DEFINITION = "query GetLeaderBoardTabCounter($courseId: ID!, $filter: ListRankingFilter) {\n"
      + "  getLeaderBoardTabCounter(courseId: $courseId, filter: $filter) {\n"
      + "    __typename\n"
      + "    preStart\n"
      + "    racing\n"
      + "    finish\n"
      + "    others\n"
      + "  }\n"
      + "}";

  /**
   * Same string as OPERATION_DEFINITION; queryDocument() returns it unchanged.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance returned by name(); its string must equal the operation name inside
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetLeaderBoardTabCounter";
    }
  };

  private final GetLeaderBoardTabCounterQuery.Variables variables;

  /**
   * Fails at once on a null courseId, so a query is never built without it; a null filter is
   * accepted and passed through.
   */
  public GetLeaderBoardTabCounterQuery(@Nonnull String courseId, @Nullable ListRankingFilter filter) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetLeaderBoardTabCounterQuery.Variables(courseId,filter);
  }

  @Override
  public String operationId() {
    // Fixed identifier string, returned unchanged on every call.
    return "211239265508b0109716facb2fdcc26e6c205edb72c323fde11a419c4bd34d5a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetLeaderBoardTabCounterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetLeaderBoardTabCounterQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call, and each one builds its own nested mapper.
    return new GetLeaderBoardTabCounterQuery.Data.Mapper();
  }

  @Override
  public GetLeaderBoardTabCounterQuery.Data wrapData(GetLeaderBoardTabCounterQuery.Data data) {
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
   * Fields start out null, and courseId is checked only in build(), so setters may be called in
   * any order, but build() throws if courseId was never set.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    private @Nullable ListRankingFilter filter;

    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public Builder filter(@Nullable ListRankingFilter filter) {
      this.filter = filter;
      return this;
    }

    public GetLeaderBoardTabCounterQuery build() {
      // Checks before the constructor runs, so the error comes from the builder; the constructor
      // repeats the same check.
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetLeaderBoardTabCounterQuery(courseId, filter);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the insertion order courseId then filter; transient keeps the map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String courseId;

    private final @Nullable ListRankingFilter filter;

    Variables(@Nonnull String courseId, @Nullable ListRankingFilter filter) {
      this.courseId = courseId;
      this.filter = filter;
      this.valueMap.put("courseId", courseId);
      // filter goes into the map even when it is null, so both keys are always present; for
      // example ("c1", null) gives {courseId=c1, filter=null}.
      this.valueMap.put("filter", filter);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    public @Nullable ListRankingFilter filter() {
      return filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot alter the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("courseId", courseId);

          // A null filter is written as a null object; otherwise the nested input writes itself
          // through its own marshaller.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One field, the nested object. Its arguments bind filter and courseId to the variables of the
     * same names, and true marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getLeaderBoardTabCounter", "getLeaderBoardTabCounter", new UnmodifiableMapBuilder<String, Object>(2)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
      .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "courseId")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter getLeaderBoardTabCounter;

    /**
     * These three fields cache toString and hashCode, which works because every data field is
     * final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter getLeaderBoardTabCounter) {
      this.getLeaderBoardTabCounter = getLeaderBoardTabCounter;
    }

    public @Nullable GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter getLeaderBoardTabCounter() {
      return this.getLeaderBoardTabCounter;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through its own marshaller, or null when the response had
          // none.
          writer.writeObject($responseFields[0], getLeaderBoardTabCounter != null ? getLeaderBoardTabCounter.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // A race between threads can build the string twice, but both results are equal because the
      // field never changes.
      if ($toString == null) {
        $toString = "Data{"
          + "getLeaderBoardTabCounter=" + getLeaderBoardTabCounter
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetLeaderBoardTabCounterQuery.Data) {
        GetLeaderBoardTabCounterQuery.Data that = (GetLeaderBoardTabCounterQuery.Data) o;
        return ((this.getLeaderBoardTabCounter == null) ? (that.getLeaderBoardTabCounter == null) : this.getLeaderBoardTabCounter.equals(that.getLeaderBoardTabCounter));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null field the result is 1 * 1000003 ^ 0 = 1000003. $hashCode is written before the
      // flag, so a thread that sees the flag as true also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getLeaderBoardTabCounter == null) ? 0 : getLeaderBoardTabCounter.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetLeaderBoardTabCounterQuery.Data> {
      /**
       * Created once for each Data.Mapper and reused for every response it maps.
       */
      final GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter.Mapper getLeaderBoardTabCounterFieldMapper = new GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter.Mapper();

      @Override
      public GetLeaderBoardTabCounterQuery.Data map(ResponseReader reader) {
        // The reader passes the nested object's reader to this callback, which delegates to the
        // shared nested mapper.
        final GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter getLeaderBoardTabCounter = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter>() {
          @Override
          public GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter read(ResponseReader reader) {
            return getLeaderBoardTabCounterFieldMapper.map(reader);
          }
        });
        return new GetLeaderBoardTabCounterQuery.Data(getLeaderBoardTabCounter);
      }
    }
  }

  public static class GetLeaderBoardTabCounter {
    /**
     * The array order sets the indices that marshaller() and Mapper use. __typename is marked
     * non-nullable (false) and each count nullable (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("preStart", "preStart", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("racing", "racing", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("finish", "finish", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("others", "others", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable Integer preStart;

    final @Nullable Integer racing;

    final @Nullable Integer finish;

    final @Nullable Integer others;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetLeaderBoardTabCounter(@Nonnull String __typename, @Nullable Integer preStart,
        @Nullable Integer racing, @Nullable Integer finish, @Nullable Integer others) {
      // A null type name throws here, which lets equals and hashCode call __typename methods
      // without null checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.preStart = preStart;
      this.racing = racing;
      this.finish = finish;
      this.others = others;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer preStart() {
      return this.preStart;
    }

    public @Nullable Integer racing() {
      return this.racing;
    }

    public @Nullable Integer finish() {
      return this.finish;
    }

    public @Nullable Integer others() {
      return this.others;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Indices 0 to 4 match $responseFields, so the output order is __typename, preStart,
          // racing, finish, others.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], preStart);
          writer.writeInt($responseFields[2], racing);
          writer.writeInt($responseFields[3], finish);
          writer.writeInt($responseFields[4], others);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetLeaderBoardTabCounter{"
          + "__typename=" + __typename + ", "
          + "preStart=" + preStart + ", "
          + "racing=" + racing + ", "
          + "finish=" + finish + ", "
          + "others=" + others
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter) {
        GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter that = (GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter) o;
        // __typename is compared directly because the constructor guarantees it is non-null; each
        // nullable count counts as equal only when both are null or both are equal.
        return this.__typename.equals(that.__typename)
         && ((this.preStart == null) ? (that.preStart == null) : this.preStart.equals(that.preStart))
         && ((this.racing == null) ? (that.racing == null) : this.racing.equals(that.racing))
         && ((this.finish == null) ? (that.finish == null) : this.finish.equals(that.finish))
         && ((this.others == null) ? (that.others == null) : this.others.equals(that.others));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with 0 for a
        // null count, so the field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (preStart == null) ? 0 : preStart.hashCode();
        h *= 1000003;
        h ^= (racing == null) ? 0 : racing.hashCode();
        h *= 1000003;
        h ^= (finish == null) ? 0 : finish.hashCode();
        h *= 1000003;
        h ^= (others == null) ? 0 : others.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter> {
      @Override
      public GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter map(ResponseReader reader) {
        // Each read uses the same index as the matching entry in $responseFields; a missing
        // __typename makes the constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        final Integer preStart = reader.readInt($responseFields[1]);
        final Integer racing = reader.readInt($responseFields[2]);
        final Integer finish = reader.readInt($responseFields[3]);
        final Integer others = reader.readInt($responseFields[4]);
        return new GetLeaderBoardTabCounterQuery.GetLeaderBoardTabCounter(__typename, preStart, racing, finish, others);
      }
    }
  }
}
