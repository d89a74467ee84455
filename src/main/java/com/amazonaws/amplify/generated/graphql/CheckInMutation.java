/*
 * Wraps one CheckInInput in an Apollo mutation and turns the server's reply into immutable
 * objects. The input reaches Variables through the constructor or the Builder. Variables offers
 * the input two ways: as a read-only map keyed by "input", and through a marshaller that writes it
 * under that same key. When a reply arrives, responseFieldMapper supplies a Data.Mapper, which
 * reads the checkIn object through CheckIn.Mapper. The marshaller of Data and of CheckIn writes
 * the same fields back out in the same order. Data and CheckIn cache their toString and hashCode
 * the first time either is asked for.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import type.CheckInInput;
import type.CustomType;

/**
 * Uploads one beacon check-in of a registration and returns the check-in as stored.
 */
public final class CheckInMutation implements Mutation<CheckInMutation.Data, CheckInMutation.Data, CheckInMutation.Variables> {
  /**
   * The fields selected here must match CheckIn.$responseFields, because CheckIn.Mapper reads only
   * the response names listed there. A field added here with no matching entry there is never read
   * into CheckIn.
   */
  public static final String OPERATION_DEFINITION = "mutation CheckIn($input: CheckInInput!) {\n"
      + "  checkIn(input: $input) {\n"
      + "    __typename\n"
      + "    userId\n"
      + "    registerId\n"
      + "    beaconId\n"
      + "    sequenceId\n"
      + "    distance\n"
      + "    avgSpeed\n"
      + "    avgPace\n"
      + "    createdAt\n"
      + "    checkInTime\n"
      + "    elapsedRaceTime\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION, kept under the name that queryDocument() returns.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, returned by name() for every CheckInMutation. The returned name matches
   * the operation name written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckIn";
    }
  };

  private final CheckInMutation.Variables variables;

  /**
   * Rejects a null input before any Variables object exists, so every built mutation carries an
   * input.
   */
  public CheckInMutation(@Nonnull CheckInInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new CheckInMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Constant identifier for this operation, returned unchanged on every call.
    return "1d8d9793e78f3ad756516d7e96078a2af14e267233f8c6b7d17c3d6adf33f3d5";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CheckInMutation.Data wrapData(CheckInMutation.Data data) {
    // The data type and the wrapped type are the same here, so the parsed Data is passed through
    // unchanged.
    return data;
  }

  @Override
  public CheckInMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CheckInMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call; the mapper's only state is its own CheckIn.Mapper.
    return new CheckInMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Lets the input be set after creation. build() repeats the null check, so a Builder whose input
   * was never set fails at build() instead of producing a mutation.
   */
  public static final class Builder {
    private @Nonnull CheckInInput input;

    Builder() {
    }

    public Builder input(@Nonnull CheckInInput input) {
      this.input = input;
      return this;
    }

    public CheckInMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new CheckInMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull CheckInInput input;

    /**
     * transient keeps the map out of Java serialization. valueMap() hands out only a read-only
     * view, so callers cannot change the variables that are sent.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull CheckInInput input) {
      this.input = input;
      // The key must equal the $input variable name declared in OPERATION_DEFINITION.
      this.valueMap.put("input", input);
    }

    public @Nonnull CheckInInput input() {
      return input;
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
          // Delegates to CheckInInput's own marshaller, writing it under the same "input" key used
          // in valueMap.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares the single top-level field. The argument map says that checkIn's "input" argument
     * takes its value from the variable named "input", not from a literal. The true flag marks the
     * field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("checkIn", "checkIn", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries no checkIn object.
     */
    final @Nullable CheckIn checkIn;

    /**
     * These three fields hold the cached toString and hashCode. volatile lets another thread see
     * the cached value; if two threads race, both compute the same result because every other
     * field is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CheckIn checkIn) {
      this.checkIn = checkIn;
    }

    public @Nullable CheckIn checkIn() {
      return this.checkIn;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null checkIn is written as null, which avoids calling marshaller() on it.
          writer.writeObject($responseFields[0], checkIn != null ? checkIn.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards.
      if ($toString == null) {
        $toString = "Data{"
          + "checkIn=" + checkIn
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
        // Null-safe comparison, so two Data objects that both lack checkIn are equal.
        return ((this.checkIn == null) ? (that.checkIn == null) : this.checkIn.equals(that.checkIn));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // h starts at 1 and is multiplied by 1000003 before the XOR. With a null checkIn the
        // result is 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (checkIn == null) ? 0 : checkIn.hashCode();
        $hashCode = h;
        // The flag is written after $hashCode. Both are volatile, so a thread that sees the flag
        // as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused by the nested reader below.
       */
      final CheckIn.Mapper checkInFieldMapper = new CheckIn.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The object reader hands the nested reader to checkInFieldMapper, which builds the
        // CheckIn from the field values.
        final CheckIn checkIn = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CheckIn>() {
          @Override
          public CheckIn read(ResponseReader reader) {
            return checkInFieldMapper.map(reader);
          }
        });
        return new Data(checkIn);
      }
    }
  }

  /**
   * The stored check-in. CheckIn and ReUpdateCheckIn turn it into JSON with Gson, so these
   * field names are the keys CheckInModel reads.
   */
  public static class CheckIn {
    /**
     * The marshaller and the Mapper address these entries by index, 0 to 10, so inserting an entry
     * shifts every later index. Only __typename is marked false, meaning required; the rest are
     * optional. The ID and AWSDATETIME custom types are still held as plain Strings in the fields
     * below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("sequenceId", "sequenceId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgSpeed", "avgSpeed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String userId;

    final @Nullable String registerId;

    final @Nullable String beaconId;

    final @Nullable String sequenceId;

    final @Nullable String distance;

    final @Nullable String avgSpeed;

    final @Nullable String avgPace;

    final @Nullable String createdAt;

    final @Nullable String checkInTime;

    final @Nullable String elapsedRaceTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CheckIn(@Nonnull String __typename, @Nullable String userId, @Nullable String registerId,
        @Nullable String beaconId, @Nullable String sequenceId, @Nullable String distance,
        @Nullable String avgSpeed, @Nullable String avgPace, @Nullable String createdAt,
        @Nullable String checkInTime, @Nullable String elapsedRaceTime) {
      // Only __typename is checked; every other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.userId = userId;
      this.registerId = registerId;
      this.beaconId = beaconId;
      this.sequenceId = sequenceId;
      this.distance = distance;
      this.avgSpeed = avgSpeed;
      this.avgPace = avgPace;
      this.createdAt = createdAt;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String userId() {
      return this.userId;
    }

    public @Nullable String registerId() {
      return this.registerId;
    }

    public @Nullable String beaconId() {
      return this.beaconId;
    }

    public @Nullable String sequenceId() {
      return this.sequenceId;
    }

    public @Nullable String distance() {
      return this.distance;
    }

    public @Nullable String avgSpeed() {
      return this.avgSpeed;
    }

    public @Nullable String avgPace() {
      return this.avgPace;
    }

    public @Nullable String createdAt() {
      return this.createdAt;
    }

    public @Nullable String checkInTime() {
      return this.checkInTime;
    }

    public @Nullable String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The write order and the indices follow $responseFields. Custom-type entries must be
          // cast to CustomTypeField for writeCustom.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], userId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], registerId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], beaconId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], sequenceId);
          writer.writeString($responseFields[5], distance);
          writer.writeString($responseFields[6], avgSpeed);
          writer.writeString($responseFields[7], avgPace);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], checkInTime);
          writer.writeString($responseFields[10], elapsedRaceTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CheckIn{"
          + "__typename=" + __typename + ", "
          + "userId=" + userId + ", "
          + "registerId=" + registerId + ", "
          + "beaconId=" + beaconId + ", "
          + "sequenceId=" + sequenceId + ", "
          + "distance=" + distance + ", "
          + "avgSpeed=" + avgSpeed + ", "
          + "avgPace=" + avgPace + ", "
          + "createdAt=" + createdAt + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckIn) {
        CheckIn that = (CheckIn) o;
        // __typename is compared without a null test, because the constructor guarantees it is
        // non-null; every other field uses the null-safe form.
        return this.__typename.equals(that.__typename)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId))
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId))
         && ((this.sequenceId == null) ? (that.sequenceId == null) : this.sequenceId.equals(that.sequenceId))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.avgSpeed == null) ? (that.avgSpeed == null) : this.avgSpeed.equals(that.avgSpeed))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies the running value by 1000003 and then XORs in the next field's
        // hash, with 0 for null. The first step gives 1 × 1000003 = 1000003, which is then XORed
        // with __typename.hashCode(). int overflow wraps silently, and that is acceptable for a
        // hash.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        h *= 1000003;
        h ^= (sequenceId == null) ? 0 : sequenceId.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (avgSpeed == null) ? 0 : avgSpeed.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckIn> {
      @Override
      public CheckIn map(ResponseReader reader) {
        // Every read uses the same index as the marshaller. A null __typename from the reply is
        // rejected by the constructor's check.
        final String __typename = reader.readString($responseFields[0]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String distance = reader.readString($responseFields[5]);
        final String avgSpeed = reader.readString($responseFields[6]);
        final String avgPace = reader.readString($responseFields[7]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String elapsedRaceTime = reader.readString($responseFields[10]);
        // The arguments must follow the constructor's parameter order, because most of them share
        // the type String and a swap would compile silently.
        return new CheckIn(__typename, userId, registerId, beaconId, sequenceId, distance, avgSpeed, avgPace, createdAt, checkInTime, elapsedRaceTime);
      }
    }
  }
}
