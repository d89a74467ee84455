/*
 * Defines a GraphQL query that fetches one registration record by id, with its first and last
 * check-in, and maps the JSON reply into immutable value objects. A caller supplies a non-null
 * registerId, either directly or through Builder; it is kept in Variables, and the client library
 * gets the query text from queryDocument. The client library then calls responseFieldMapper, whose
 * Data.Mapper hands the nested reader down to GetRegister.Mapper and then to the two check-in
 * mappers. Each value class keeps a static ResponseField array whose index order is shared by its
 * marshaller and its Mapper, so writing and reading walk the same positions. The value classes
 * cache toString and hashCode after first use; this is sound because every data field they hold is
 * final.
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

import type.CustomType;
import type.RacerStatusType;

public final class GetRegisterOnMapQuery implements Query<GetRegisterOnMapQuery.Data, GetRegisterOnMapQuery.Data, GetRegisterOnMapQuery.Variables> {
  /**
   * The selection here must agree with the $responseFields arrays below, because each
   * ResponseField is read from the reply by its name. A field added here but not there is never
   * read, and a ResponseField with no matching selection looks for a key the server never sends.
   * __typename is selected at every object level because each value class requires it to be
   * non-null.
   */
  public static final String OPERATION_DEFINITION = "query GetRegisterOnMap($registerId: ID!) {\n"
      + "  getRegister(registerId: $registerId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    courseId\n"
      + "    startTime\n"
      + "    racerStatus\n"
      + "    completionTime\n"
      + "    ranking\n"
      + "    ranking_gender\n"
      + "    ranking_gender_age_group\n"
      + "    gender\n"
      + "    genderAgeGroup\n"
      + "    formattedRanking\n"
      + "    firstCheckIn {\n"
      + "      __typename\n"
      + "      registerId\n"
      + "      sequenceOrder\n"
      + "      checkInTime\n"
      + "      elapsedRaceTime\n"
      + "      beaconId\n"
      + "    }\n"
      + "    lastCheckIn {\n"
      + "      __typename\n"
      + "      registerId\n"
      + "      sequenceOrder\n"
      + "      checkInTime\n"
      + "      elapsedRaceTime\n"
      + "      beaconId\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The query document is the operation text alone, since the operation uses no fragments that
   * would need to be appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance; name() returns it for every query object, whatever registerId was given.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetRegisterOnMap";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a given query object always sends the
   * same registerId.
   */
  private final GetRegisterOnMapQuery.Variables variables;

  public GetRegisterOnMapQuery(@Nonnull String registerId) {
    // Rejects a null id before any Variables object exists, so a half-built query can never be
    // sent.
    Utils.checkNotNull(registerId, "registerId == null");
    variables = new GetRegisterOnMapQuery.Variables(registerId);
  }

  @Override
  public String operationId() {
    // Returns one fixed identifier string for every instance; it does not depend on registerId, so
    // it names the operation text, not a particular call.
    return "e141d9047769b8973e10752b8b4249a95ae2ce337bc43b1123b5367188f2341f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetRegisterOnMapQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetRegisterOnMapQuery.Data> responseFieldMapper() {
    // A new Data.Mapper on each call; it builds and owns the nested mappers for the registration
    // and both check-ins.
    return new GetRegisterOnMapQuery.Data.Mapper();
  }

  @Override
  public GetRegisterOnMapQuery.Data wrapData(GetRegisterOnMapQuery.Data data) {
    // Data serves as both the raw and the wrapped result type in the Query declaration, so the
    // response is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The Builder constructor is package-private, so code outside this package must obtain a Builder
   * here.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until registerId(...) is called; nothing is validated before build.
     */
    private @Nonnull String registerId;

    Builder() {
    }

    public Builder registerId(@Nonnull String registerId) {
      // A null is accepted here without complaint; the check is deferred to build.
      this.registerId = registerId;
      return this;
    }

    public GetRegisterOnMapQuery build() {
      // The same check the constructor makes, repeated so that a missing registerId(...) call
      // fails with this message before a query object is created.
      Utils.checkNotNull(registerId, "registerId == null");
      return new GetRegisterOnMapQuery(registerId);
    }
  }

  /**
   * Immutable snapshot of the lastCheckIn object nested under getRegister. It has the same fields,
   * indices and rules as FirstCheckIn, but it is a separate type.
   */
  public static class LastCheckIn {
    /**
     * The index order is the contract: the marshaller writes and the Mapper reads by these
     * positions; for example, index 2 is sequenceOrder, written with writeInt and read with
     * readInt. Only __typename passes false as the nullable flag, matching the one constructor
     * argument that is null-checked.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("sequenceOrder", "sequenceOrder", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String registerId;

    final @Nullable Integer sequenceOrder;

    /**
     * Declared as a date-time custom type in the response fields but held as a plain String; the
     * Mapper casts the custom-type value to String and does no parsing.
     */
    final @Nullable String checkInTime;

    final @Nullable String elapsedRaceTime;

    final @Nullable String beaconId;

    /**
     * Lazily built text; volatile so that a string built by one thread is fully visible to
     * another. A race between threads only builds the same string twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set after $hashCode has been written. Both fields are volatile, so a thread that sees true
     * also sees the stored hash and not the default 0.
     */
    private volatile boolean $hashCodeMemoized;

    public LastCheckIn(@Nonnull String __typename, @Nullable String registerId,
        @Nullable Integer sequenceOrder, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String beaconId) {
      // A reply that lacks __typename fails here when the Mapper constructs the object, not later
      // when a caller reads the field.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.registerId = registerId;
      this.sequenceOrder = sequenceOrder;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.beaconId = beaconId;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String registerId() {
      return this.registerId;
    }

    public @Nullable Integer sequenceOrder() {
      return this.sequenceOrder;
    }

    public @Nullable String checkInTime() {
      return this.checkInTime;
    }

    public @Nullable String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public @Nullable String beaconId() {
      return this.beaconId;
    }

    /**
     * Returns a new marshaller on each call. It reads this object's final fields, so marshalling
     * twice writes the same values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The casts are needed because writeCustom takes a CustomTypeField. They hold because
          // indices 1, 3 and 5 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], registerId);
          writer.writeInt($responseFields[2], sequenceOrder);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], checkInTime);
          writer.writeString($responseFields[4], elapsedRaceTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], beaconId);
        }
      };
    }

    @Override
    public String toString() {
      // Caching is valid because every field shown in the text is final. Under a race the string
      // may be built more than once, but each build gives an equal result.
      if ($toString == null) {
        $toString = "LastCheckIn{"
          + "__typename=" + __typename + ", "
          + "registerId=" + registerId + ", "
          + "sequenceOrder=" + sequenceOrder + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "beaconId=" + beaconId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LastCheckIn) {
        LastCheckIn that = (LastCheckIn) o;
        // __typename is compared directly because the constructor guarantees it is non-null; for
        // each nullable field, two nulls count as equal and a null never equals a value.
        return this.__typename.equals(that.__typename)
         && (this.registerId == null ? that.registerId == null : this.registerId.equals(that.registerId))
         && (this.sequenceOrder == null ? that.sequenceOrder == null : this.sequenceOrder.equals(that.sequenceOrder))
         && (this.checkInTime == null ? that.checkInTime == null : this.checkInTime.equals(that.checkInTime))
         && (this.elapsedRaceTime == null ? that.elapsedRaceTime == null : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && (this.beaconId == null ? that.beaconId == null : this.beaconId.equals(that.beaconId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order: multiply by 1000003, then XOR the field's hash,
      // with a null counting as 0. Because of the multiply, the same values in different fields
      // give different results, so field order matters.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        h *= 1000003;
        h ^= (sequenceOrder == null) ? 0 : sequenceOrder.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        // The hash is stored before the flag is raised, so a reader that sees the flag set never
        // picks up an unset $hashCode.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state. It reads each field by its index in $responseFields and passes all six
     * values to the constructor, which throws if __typename came back null.
     */
    public static final class Mapper implements ResponseFieldMapper<LastCheckIn> {
      @Override
      public LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the custom-type read for an ID yields a String; if the registered
        // adapter returns another type, a ClassCastException is thrown here.
        final String registerId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer sequenceOrder = reader.readInt($responseFields[2]);
        final String checkInTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String elapsedRaceTime = reader.readString($responseFields[4]);
        final String beaconId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new LastCheckIn(__typename, registerId, sequenceOrder, checkInTime, elapsedRaceTime, beaconId);
      }
    }
  }

  /**
   * The same as LastCheckIn but for the firstCheckIn selection, with an identical field list,
   * index order and null rules. A change to one class usually needs the same change to the other
   * so that both still match the query text.
   */
  public static class FirstCheckIn {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("sequenceOrder", "sequenceOrder", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String registerId;

    final @Nullable Integer sequenceOrder;

    final @Nullable String checkInTime;

    final @Nullable String elapsedRaceTime;

    final @Nullable String beaconId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FirstCheckIn(@Nonnull String __typename, @Nullable String registerId,
        @Nullable Integer sequenceOrder, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String beaconId) {
      // As in LastCheckIn, a null __typename fails fast here; every other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.registerId = registerId;
      this.sequenceOrder = sequenceOrder;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.beaconId = beaconId;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String registerId() {
      return this.registerId;
    }

    public @Nullable Integer sequenceOrder() {
      return this.sequenceOrder;
    }

    public @Nullable String checkInTime() {
      return this.checkInTime;
    }

    public @Nullable String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public @Nullable String beaconId() {
      return this.beaconId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], registerId);
          // A null Integer is passed through as is, so an absent sequenceOrder is written as null
          // rather than 0.
          writer.writeInt($responseFields[2], sequenceOrder);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], checkInTime);
          writer.writeString($responseFields[4], elapsedRaceTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], beaconId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FirstCheckIn{"
          + "__typename=" + __typename + ", "
          + "registerId=" + registerId + ", "
          + "sequenceOrder=" + sequenceOrder + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "beaconId=" + beaconId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FirstCheckIn) {
        FirstCheckIn that = (FirstCheckIn) o;
        return this.__typename.equals(that.__typename)
         && (this.registerId == null ? that.registerId == null : this.registerId.equals(that.registerId))
         && (this.sequenceOrder == null ? that.sequenceOrder == null : this.sequenceOrder.equals(that.sequenceOrder))
         && (this.checkInTime == null ? that.checkInTime == null : this.checkInTime.equals(that.checkInTime))
         && (this.elapsedRaceTime == null ? that.elapsedRaceTime == null : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && (this.beaconId == null ? that.beaconId == null : this.beaconId.equals(that.beaconId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as LastCheckIn; two check-ins with equal fields hash equally even though they
      // are different types, but equals still tells them apart by class.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        h *= 1000003;
        h ^= (sequenceOrder == null) ? 0 : sequenceOrder.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FirstCheckIn> {
      @Override
      public FirstCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String registerId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer sequenceOrder = reader.readInt($responseFields[2]);
        // As with registerId, the cast relies on the custom-type read yielding a String for this
        // date-time field.
        final String checkInTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String elapsedRaceTime = reader.readString($responseFields[4]);
        final String beaconId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new FirstCheckIn(__typename, registerId, sequenceOrder, checkInTime, elapsedRaceTime, beaconId);
      }
    }
  }

  /**
   * The registration record returned by getRegister: scalar fields, one enum status and the two
   * nested check-in objects. It is built only through its constructor, most often by its Mapper.
   */
  public static class GetRegister {
    /**
     * Index 4, racerStatus, is declared as a string field; conversion to and from RacerStatusType
     * happens in the Mapper and the marshaller. Indices 12 and 13 are object fields whose values
     * are read and written through the nested check-in classes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("courseId", "courseId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completionTime", "completionTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking_gender", "ranking_gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking_gender_age_group", "ranking_gender_age_group", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedRanking", "formattedRanking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("firstCheckIn", "firstCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String courseId;

    final @Nullable String startTime;

    /**
     * The only enum-typed field; the server's text is turned into a constant by name when the
     * object is mapped.
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String completionTime;

    final @Nullable String ranking;

    final @Nullable String ranking_gender;

    final @Nullable String ranking_gender_age_group;

    /**
     * Racer's gender
     */
    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    final @Nullable String formattedRanking;

    /**
     * Null when the reply has null for firstCheckIn; equals, hashCode and toString all handle that
     * case.
     */
    final @Nullable FirstCheckIn firstCheckIn;

    final @Nullable LastCheckIn lastCheckIn;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable String courseId,
        @Nullable String startTime, @Nullable RacerStatusType racerStatus,
        @Nullable String completionTime, @Nullable String ranking,
        @Nullable String ranking_gender, @Nullable String ranking_gender_age_group,
        @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable String formattedRanking, @Nullable FirstCheckIn firstCheckIn,
        @Nullable LastCheckIn lastCheckIn) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // _id is the second required field; like __typename, a null here throws before the object
      // exists.
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.courseId = courseId;
      this.startTime = startTime;
      this.racerStatus = racerStatus;
      this.completionTime = completionTime;
      this.ranking = ranking;
      this.ranking_gender = ranking_gender;
      this.ranking_gender_age_group = ranking_gender_age_group;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.formattedRanking = formattedRanking;
      this.firstCheckIn = firstCheckIn;
      this.lastCheckIn = lastCheckIn;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String courseId() {
      return this.courseId;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable String completionTime() {
      return this.completionTime;
    }

    public @Nullable String ranking() {
      return this.ranking;
    }

    public @Nullable String ranking_gender() {
      return this.ranking_gender;
    }

    public @Nullable String ranking_gender_age_group() {
      return this.ranking_gender_age_group;
    }

    /**
     * Racer's gender
     */
    public @Nullable String gender() {
      return this.gender;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    public @Nullable String formattedRanking() {
      return this.formattedRanking;
    }

    public @Nullable FirstCheckIn firstCheckIn() {
      return this.firstCheckIn;
    }

    public @Nullable LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], courseId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], startTime);
          // Writes the enum constant's name, which is the same text that valueOf in the Mapper
          // expects, so a marshalled object can be read back into an equal one.
          writer.writeString($responseFields[4], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], completionTime);
          writer.writeString($responseFields[6], ranking);
          writer.writeString($responseFields[7], ranking_gender);
          writer.writeString($responseFields[8], ranking_gender_age_group);
          writer.writeString($responseFields[9], gender);
          writer.writeString($responseFields[10], genderAgeGroup);
          writer.writeString($responseFields[11], formattedRanking);
          // Each nested object is written through its own marshaller; a null check-in is written
          // as null, not as an empty object.
          writer.writeObject($responseFields[12], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeObject($responseFields[13], lastCheckIn != null ? lastCheckIn.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetRegister{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "courseId=" + courseId + ", "
          + "startTime=" + startTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "completionTime=" + completionTime + ", "
          + "ranking=" + ranking + ", "
          + "ranking_gender=" + ranking_gender + ", "
          + "ranking_gender_age_group=" + ranking_gender_age_group + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "formattedRanking=" + formattedRanking + ", "
          + "firstCheckIn=" + firstCheckIn + ", "
          + "lastCheckIn=" + lastCheckIn
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetRegister) {
        GetRegister that = (GetRegister) o;
        // The nested check-ins are compared through their own equals, so equality is deep across
        // the whole record.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && (this.courseId == null ? that.courseId == null : this.courseId.equals(that.courseId))
         && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
         && (this.racerStatus == null ? that.racerStatus == null : this.racerStatus.equals(that.racerStatus))
         && (this.completionTime == null ? that.completionTime == null : this.completionTime.equals(that.completionTime))
         && (this.ranking == null ? that.ranking == null : this.ranking.equals(that.ranking))
         && (this.ranking_gender == null ? that.ranking_gender == null : this.ranking_gender.equals(that.ranking_gender))
         && (this.ranking_gender_age_group == null ? that.ranking_gender_age_group == null : this.ranking_gender_age_group.equals(that.ranking_gender_age_group))
         && (this.gender == null ? that.gender == null : this.gender.equals(that.gender))
         && (this.genderAgeGroup == null ? that.genderAgeGroup == null : this.genderAgeGroup.equals(that.genderAgeGroup))
         && (this.formattedRanking == null ? that.formattedRanking == null : this.formattedRanking.equals(that.formattedRanking))
         && (this.firstCheckIn == null ? that.firstCheckIn == null : this.firstCheckIn.equals(that.firstCheckIn))
         && (this.lastCheckIn == null ? that.lastCheckIn == null : this.lastCheckIn.equals(that.lastCheckIn));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Calling hashCode here also calls hashCode on each non-null check-in, which fills their own
      // caches. For a null check-in the step is multiply then XOR 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this._id.hashCode();
        h *= 1000003;
        h ^= (courseId == null) ? 0 : courseId.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (completionTime == null) ? 0 : completionTime.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        h *= 1000003;
        h ^= (ranking_gender == null) ? 0 : ranking_gender.hashCode();
        h *= 1000003;
        h ^= (ranking_gender_age_group == null) ? 0 : ranking_gender_age_group.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (formattedRanking == null) ? 0 : formattedRanking.hashCode();
        h *= 1000003;
        h ^= (firstCheckIn == null) ? 0 : firstCheckIn.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : lastCheckIn.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetRegister> {
      /**
       * Created once per GetRegister.Mapper and reused on every map call; they hold no state, so
       * reuse across reads is harmless.
       */
      final FirstCheckIn.Mapper firstCheckInFieldMapper = new FirstCheckIn.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      @Override
      public GetRegister map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String courseId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String startTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Read as plain text here; it becomes a RacerStatusType only when the constructor
        // arguments are assembled below.
        final String racerStatus = reader.readString($responseFields[4]);
        final String completionTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String ranking = reader.readString($responseFields[6]);
        final String ranking_gender = reader.readString($responseFields[7]);
        final String ranking_gender_age_group = reader.readString($responseFields[8]);
        final String gender = reader.readString($responseFields[9]);
        final String genderAgeGroup = reader.readString($responseFields[10]);
        final String formattedRanking = reader.readString($responseFields[11]);
        // readObject passes a reader scoped to the firstCheckIn object into this callback, which
        // delegates to the shared check-in mapper.
        final FirstCheckIn firstCheckIn = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<FirstCheckIn>() {
          @Override
          public FirstCheckIn read(ResponseReader reader) {
            return firstCheckInFieldMapper.map(reader);
          }
        });
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        // RacerStatusType.valueOf matches names exactly and is case-sensitive, so any status text
        // that is not a constant name throws IllegalArgumentException and the whole mapping fails.
        // A null status skips the conversion and stays null.
        return new GetRegister(__typename, _id, courseId, startTime, racerStatus != null ? RacerStatusType.valueOf(racerStatus) : null, completionTime, ranking, ranking_gender, ranking_gender_age_group, gender, genderAgeGroup, formattedRanking, firstCheckIn, lastCheckIn);
      }
    }
  }

  /**
   * Root of the result. Its single field getRegister is nullable, so a successful reply may still
   * carry no registration.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the registerId argument to the operation variable of that name, with
     * kind Variable, rather than to a literal. It must therefore match the key that Variables
     * stores and the $registerId name in the query text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getRegister", "getRegister", new UnmodifiableMapBuilder<String, Object>(1)
        .put("registerId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "registerId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetRegister getRegister;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No null check: a null getRegister is a valid result.
     */
    public Data(@Nullable GetRegister getRegister) {
      this.getRegister = getRegister;
    }

    public @Nullable GetRegister getRegister() {
      return this.getRegister;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null registration is written as null; otherwise the GetRegister marshaller writes
          // the nested fields.
          writer.writeObject($responseFields[0], getRegister != null ? getRegister.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getRegister=" + getRegister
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
        return (this.getRegister == null ? that.getRegister == null : this.getRegister.equals(that.getRegister));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with getRegister null, h starts at 1, becomes 1000003 after the multiply,
      // and stays 1000003 after XOR with 0, so every empty Data hashes to 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getRegister == null) ? 0 : getRegister.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per Data.Mapper. Because responseFieldMapper creates a new Data.Mapper on each
       * call, each new Data.Mapper also gets a new set of nested mappers.
       */
      final GetRegister.Mapper getRegisterFieldMapper = new GetRegister.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final GetRegister getRegister = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetRegister>() {
          @Override
          public GetRegister read(ResponseReader reader) {
            // Delegates to the GetRegister mapper; the nested reader it receives covers only the
            // getRegister object.
            return getRegisterFieldMapper.map(reader);
          }
        });
        // Wraps whatever the nested read produced, including null, without further checks.
        return new Data(getRegister);
      }
    }
  }

  /**
   * Holds the single operation variable. It is created only by the outer constructor, which has
   * already rejected a null registerId.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String registerId;

    /**
     * An insertion-ordered map with one entry, keyed by the name the query text declares. It is
     * transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String registerId) {
      this.registerId = registerId;
      // The key must match $registerId in OPERATION_DEFINITION and the variableName in Data's
      // argument map, or the argument would refer to a variable that was never supplied.
      this.valueMap.put("registerId", registerId);
    }

    public @Nonnull String registerId() {
      return registerId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables; the view tracks the
      // backing map, which never changes after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written with writeString although the query declares the variable as ID!; the value is
          // the same registerId that the constructor received.
          writer.writeString("registerId", registerId);
        }
      };
    }
  }
}
