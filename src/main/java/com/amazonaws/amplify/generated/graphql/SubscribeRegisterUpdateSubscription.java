/*
 * Describes one Apollo GraphQL subscription that takes an optional courseId and receives register
 * updates, each carrying racer timing, status, rankings and two nested check-in records. A caller
 * creates the operation through the constructor or Builder, which stores the argument in
 * Variables; queryDocument supplies the operation text and Variables.marshaller writes the
 * argument. Each incoming payload is turned into objects by Data.Mapper, which passes the nested
 * object to SubscribeRegisterUpdate.Mapper, which in turn passes the check-ins to the FirstCheckIn
 * and LastCheckIn mappers. Every response class keeps a static $responseFields table, and its
 * mapper and marshaller address that table by position, so both read and write the fields in the
 * same order.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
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

/**
 * Implements Subscription with Data as both the raw and the wrapped result type, which is why
 * wrapData can return its argument unchanged.
 */
public final class SubscribeRegisterUpdateSubscription
    implements Subscription<SubscribeRegisterUpdateSubscription.Data, SubscribeRegisterUpdateSubscription.Data, SubscribeRegisterUpdateSubscription.Variables> {
  public static final String OPERATION_DEFINITION =
      "subscription SubscribeRegisterUpdate($courseId: ID) {\n"
          + "  subscribeRegisterUpdate(courseId: $courseId) {\n"
          + "    __typename\n"
          + "    _id\n"
          + "    courseId\n"
          + "    startTime\n"
          + "    cutOffTime\n"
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
   * Alias of OPERATION_DEFINITION; queryDocument returns this one, so both names always hold the
   * same text.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, returned by name() for every subscription object, since the name does not
   * depend on the variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SubscribeRegisterUpdate";
    }
  };

  /**
   * Fixed at construction and never replaced, so a different courseId needs a new subscription
   * instance.
   */
  private final SubscribeRegisterUpdateSubscription.Variables variables;

  /**
   * A null courseId is accepted and still stored as an explicit entry in the variables map.
   */
  public SubscribeRegisterUpdateSubscription(@Nullable String courseId) {
    variables = new SubscribeRegisterUpdateSubscription.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Returns the same constant for every instance, whatever courseId was given.
    return "ccac9aa2783165af5ce39ed9caffb0a2651d2c565205be367b2e3a459097c36f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SubscribeRegisterUpdateSubscription.Data wrapData(SubscribeRegisterUpdateSubscription.Data data) {
    // Identity, because the raw and wrapped data types are both Data.
    return data;
  }

  @Override
  public SubscribeRegisterUpdateSubscription.Variables variables() {
    // Returns the same Variables instance on every call.
    return variables;
  }

  @Override
  public ResponseFieldMapper<SubscribeRegisterUpdateSubscription.Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call; each Data.Mapper creates its nested mapper chain
    // once and reuses it for every payload it maps.
    return new SubscribeRegisterUpdateSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent form; the Builder constructor is package-private, so code outside
   * this package goes through this method.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the optional courseId; leaving it unset yields a null courseId, the same as passing
   * null to the constructor.
   */
  public static final class Builder {
    @Nullable
    private String courseId;

    Builder() {
    }

    /**
     * Returns this builder so calls can be chained; a later call replaces an earlier value.
     */
    public Builder courseId(@Nullable String courseId) {
      this.courseId = courseId;
      return this;
    }

    /**
     * Each call makes a new subscription from the current courseId, so one builder can produce
     * several.
     */
    public SubscribeRegisterUpdateSubscription build() {
      return new SubscribeRegisterUpdateSubscription(courseId);
    }
  }

  /**
   * Holds the single courseId argument in two forms: the field read by courseId() and
   * marshaller(), and an ordered map returned by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    @Nullable
    private final String courseId;

    /**
     * Transient so it is left out of Java serialization; LinkedHashMap keeps keys in insertion
     * order, here just courseId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String courseId) {
      this.courseId = courseId;
      // The key is put even when courseId is null, so valueMap always holds exactly one entry,
      // whose value may be null.
      this.valueMap.put("courseId", courseId);
    }

    @Nullable
    public String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map; callers cannot add, change or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Passes courseId as it is, null included; how a null is encoded is left to the writer.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * Root of a subscription payload: the single subscribeRegisterUpdate object, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry: the subscribeRegisterUpdate object field, marked optional by the true flag, whose
     * courseId argument is bound to the operation variable of the same name through the kind and
     * variableName map rather than given as a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeRegisterUpdate", "subscribeRegisterUpdate", new UnmodifiableMapBuilder<String, Object>(1)
        .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate subscribeRegisterUpdate;

    /**
     * Lazily built toString result; the field it describes is final, so once cached the text stays
     * correct.
     */
    private volatile String $toString;

    /**
     * Cached hash, meaningful only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Raised only after $hashCode has been written, so a reader that sees true finds the stored
     * hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate subscribeRegisterUpdate) {
      this.subscribeRegisterUpdate = subscribeRegisterUpdate;
    }

    @Nullable
    public SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate subscribeRegisterUpdate() {
      return this.subscribeRegisterUpdate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 is the only field; a null child is passed as a null marshaller rather than
          // skipped.
          writer.writeObject($responseFields[0], subscribeRegisterUpdate != null ? subscribeRegisterUpdate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The cache check is unsynchronized; concurrent first calls may each build the string, and
      // every build yields equal text.
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeRegisterUpdate=" + subscribeRegisterUpdate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only another Data can match; two Data objects are equal when both children are null or the
      // children are equal.
      if (o instanceof SubscribeRegisterUpdateSubscription.Data) {
        SubscribeRegisterUpdateSubscription.Data that = (SubscribeRegisterUpdateSubscription.Data) o;
        return ((this.subscribeRegisterUpdate == null) ? (that.subscribeRegisterUpdate == null) : this.subscribeRegisterUpdate.equals(that.subscribeRegisterUpdate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1 and mixes the child hash after multiplying by 1000003; with a null child the
        // result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (subscribeRegisterUpdate == null) ? 0 : subscribeRegisterUpdate.hashCode();
        // The hash is written before the flag; both fields are volatile, so a thread that reads
        // the flag as true also sees this hash, and a race only makes two threads compute the same
        // value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeRegisterUpdateSubscription.Data> {
      /**
       * Created once per Data.Mapper and reused for every payload it maps.
       */
      final SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate.Mapper subscribeRegisterUpdateFieldMapper = new SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate.Mapper();

      @Override
      public SubscribeRegisterUpdateSubscription.Data map(ResponseReader reader) {
        // readObject hands the callback a reader for the nested object, and the callback forwards
        // it to the shared nested mapper.
        final SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate subscribeRegisterUpdate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate>() {
          @Override
          public SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate read(ResponseReader reader) {
            return subscribeRegisterUpdateFieldMapper.map(reader);
          }
        });
        // Data is built even when readObject returned null, in which case
        // subscribeRegisterUpdate() returns null.
        return new SubscribeRegisterUpdateSubscription.Data(subscribeRegisterUpdate);
      }
    }
  }

  /**
   * One register update: identity, course, timing, status, several ranking strings and the first
   * and last check-ins.
   */
  public static class SubscribeRegisterUpdate {
    /**
     * Order matters: marshaller and Mapper address these entries by position, and their casts to
     * ResponseField.CustomTypeField at positions 1, 2, 3, 4 and 6 throw if a forString or
     * forObject entry is moved there. The false flag on __typename and _id marks the two required
     * fields, matching the null checks in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("courseId", "courseId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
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

    /**
     * Non-null by the constructor's check, which lets equals and hashCode dereference it without a
     * null guard.
     */
    @Nonnull
    final String __typename;

    /**
     * Also checked by the constructor, so it is likewise used without null guards.
     */
    @Nonnull
    final String _id;

    @Nullable
    final String courseId;

    /**
     * startTime, cutOffTime and completionTime are kept as the strings read for
     * CustomType.AWSDATETIME; nothing in this class parses them.
     */
    @Nullable
    final String startTime;

    @Nullable
    final String cutOffTime;

    /**
     * Stored as RacerStatusType; Mapper converts the incoming string with valueOf and marshaller
     * writes name(), so the two conversions must stay inverse to each other.
     */
    @Nullable
    final RacerStatusType racerStatus;

    @Nullable
    final String completionTime;

    /**
     * The ranking fields are strings, not numbers, so comparing them as strings puts 10 before 9.
     */
    @Nullable
    final String ranking;

    @Nullable
    final String ranking_gender;

    @Nullable
    final String ranking_gender_age_group;

    @Nullable
    final String gender;

    @Nullable
    final String genderAgeGroup;

    @Nullable
    final String formattedRanking;

    /**
     * First and last check-ins are distinct types even though their fields match, so a
     * FirstCheckIn never equals a LastCheckIn.
     */
    @Nullable
    final FirstCheckIn firstCheckIn;

    @Nullable
    final LastCheckIn lastCheckIn;

    /**
     * Same lazy caching scheme as in Data.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Takes every field in the same order as $responseFields; only __typename and _id are checked,
     * and all the rest may be null.
     */
    public SubscribeRegisterUpdate(@Nonnull String __typename, @Nonnull String _id,
        @Nullable String courseId, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String completionTime,
        @Nullable String ranking, @Nullable String ranking_gender,
        @Nullable String ranking_gender_age_group, @Nullable String gender,
        @Nullable String genderAgeGroup, @Nullable String formattedRanking,
        @Nullable FirstCheckIn firstCheckIn, @Nullable LastCheckIn lastCheckIn) {
      // Rejects a null __typename with this message, as the next line does for _id.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.courseId = courseId;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String _id() {
      return this._id;
    }

    @Nullable
    public String courseId() {
      return this.courseId;
    }

    @Nullable
    public String startTime() {
      return this.startTime;
    }

    @Nullable
    public String cutOffTime() {
      return this.cutOffTime;
    }

    @Nullable
    public RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    @Nullable
    public String completionTime() {
      return this.completionTime;
    }

    @Nullable
    public String ranking() {
      return this.ranking;
    }

    @Nullable
    public String ranking_gender() {
      return this.ranking_gender;
    }

    @Nullable
    public String ranking_gender_age_group() {
      return this.ranking_gender_age_group;
    }

    @Nullable
    public String gender() {
      return this.gender;
    }

    @Nullable
    public String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    @Nullable
    public String formattedRanking() {
      return this.formattedRanking;
    }

    @Nullable
    public FirstCheckIn firstCheckIn() {
      return this.firstCheckIn;
    }

    @Nullable
    public LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    /**
     * Writes the fields back in table order; each nested check-in contributes its own marshaller,
     * or null when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField; it holds only because
          // index 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], courseId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], cutOffTime);
          // Writes the constant's name, the inverse of the valueOf call in Mapper; a null status
          // is written as null.
          writer.writeString($responseFields[5], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], completionTime);
          writer.writeString($responseFields[7], ranking);
          writer.writeString($responseFields[8], ranking_gender);
          writer.writeString($responseFields[9], ranking_gender_age_group);
          writer.writeString($responseFields[10], gender);
          writer.writeString($responseFields[11], genderAgeGroup);
          writer.writeString($responseFields[12], formattedRanking);
          // Hands over the child's marshaller so the writer can write the nested object from that
          // child's own field table.
          writer.writeObject($responseFields[13], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeObject($responseFields[14], lastCheckIn != null ? lastCheckIn.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Includes the nested check-ins through their own cached toString results.
      if ($toString == null) {
        $toString = "SubscribeRegisterUpdate{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "courseId=" + courseId + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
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
      if (o instanceof SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate) {
        SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate that = (SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate) o;
        // __typename and _id are dereferenced directly because the constructor rejected nulls;
        // every other field uses the null-tolerant pattern, where two nulls count as equal.
        return this.__typename.equals(that.__typename) && this._id.equals(that._id)
         && ((this.courseId == null) ? (that.courseId == null) : this.courseId.equals(that.courseId))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.completionTime == null) ? (that.completionTime == null) : this.completionTime.equals(that.completionTime))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking))
         && ((this.ranking_gender == null) ? (that.ranking_gender == null) : this.ranking_gender.equals(that.ranking_gender))
         && ((this.ranking_gender_age_group == null) ? (that.ranking_gender_age_group == null) : this.ranking_gender_age_group.equals(that.ranking_gender_age_group))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.formattedRanking == null) ? (that.formattedRanking == null) : this.formattedRanking.equals(that.formattedRanking))
         && ((this.firstCheckIn == null) ? (that.firstCheckIn == null) : this.firstCheckIn.equals(that.firstCheckIn))
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in one field's hash, in declaration order;
        // products overflow and wrap in int arithmetic. After the first step h is 1000003 ^
        // __typename.hashCode(), and a null field mixes in 0, the same as a field whose hash is 0.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this._id.hashCode();
        h *= 1000003;
        h ^= (courseId == null) ? 0 : this.courseId.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : this.startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : this.cutOffTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : this.racerStatus.hashCode();
        h *= 1000003;
        h ^= (completionTime == null) ? 0 : this.completionTime.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : this.ranking.hashCode();
        h *= 1000003;
        h ^= (ranking_gender == null) ? 0 : this.ranking_gender.hashCode();
        h *= 1000003;
        h ^= (ranking_gender_age_group == null) ? 0 : this.ranking_gender_age_group.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : this.gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : this.genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (formattedRanking == null) ? 0 : this.formattedRanking.hashCode();
        h *= 1000003;
        h ^= (firstCheckIn == null) ? 0 : this.firstCheckIn.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : this.lastCheckIn.hashCode();
        // Same write-then-flag order as in Data.hashCode, for the same reason.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate> {
      /**
       * Both check-in mappers hold no state and are kept for the life of this Mapper, one for each
       * nested field.
       */
      final SubscribeRegisterUpdateSubscription.FirstCheckIn.Mapper firstCheckInFieldMapper = new SubscribeRegisterUpdateSubscription.FirstCheckIn.Mapper();

      final SubscribeRegisterUpdateSubscription.LastCheckIn.Mapper lastCheckInFieldMapper = new SubscribeRegisterUpdateSubscription.LastCheckIn.Mapper();

      @Override
      public SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate map(ResponseReader reader) {
        // Reads go by table index, the same positions marshaller writes; if the reader returns
        // null for __typename or _id, the constructor rejects it.
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType is generic and its result is assigned to String here, so whatever adapter
        // is in use for CustomType.ID and CustomType.AWSDATETIME has to yield strings for these
        // assignments to hold.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String courseId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // Read as a raw string and converted to RacerStatusType only when the object is built
        // below.
        final String racerStatus = reader.readString($responseFields[5]);
        final String completionTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String ranking = reader.readString($responseFields[7]);
        final String ranking_gender = reader.readString($responseFields[8]);
        final String ranking_gender_age_group = reader.readString($responseFields[9]);
        final String gender = reader.readString($responseFields[10]);
        final String genderAgeGroup = reader.readString($responseFields[11]);
        final String formattedRanking = reader.readString($responseFields[12]);
        final FirstCheckIn firstCheckIn = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<FirstCheckIn>() {
          @Override
          public FirstCheckIn read(ResponseReader reader) {
            return firstCheckInFieldMapper.map(reader);
          }
        });
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        // A non-null status is converted by name through RacerStatusType.valueOf, the same form
        // marshaller writes with name(); a null status stays null. Arguments follow constructor
        // order, which matches the table order.
        return new SubscribeRegisterUpdateSubscription.SubscribeRegisterUpdate(__typename, _id, courseId, startTime, cutOffTime, racerStatus != null ? RacerStatusType.valueOf(racerStatus) : null, completionTime, ranking, ranking_gender, ranking_gender_age_group, gender, genderAgeGroup, formattedRanking, firstCheckIn, lastCheckIn);
      }
    }
  }

  /**
   * Check-in record nested under firstCheckIn; only __typename is required, and every other field
   * may be null.
   */
  public static class FirstCheckIn {
    /**
     * Positions 1, 3 and 5 are custom-type fields and 2 is an int field; marshaller and Mapper
     * rely on this order and on the casts it implies.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("sequenceOrder", "sequenceOrder", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String registerId;

    /**
     * Boxed Integer so a missing sequence position can be null rather than 0.
     */
    @Nullable
    final Integer sequenceOrder;

    @Nullable
    final String checkInTime;

    /**
     * A plain string, unlike checkInTime, which is read as a CustomType.AWSDATETIME value.
     */
    @Nullable
    final String elapsedRaceTime;

    @Nullable
    final String beaconId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; a check-in with every other field null is accepted.
     */
    public FirstCheckIn(@Nonnull String __typename, @Nullable String registerId,
        @Nullable Integer sequenceOrder, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String beaconId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.registerId = registerId;
      this.sequenceOrder = sequenceOrder;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.beaconId = beaconId;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String registerId() {
      return this.registerId;
    }

    @Nullable
    public Integer sequenceOrder() {
      return this.sequenceOrder;
    }

    @Nullable
    public String checkInTime() {
      return this.checkInTime;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    @Nullable
    public String beaconId() {
      return this.beaconId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], registerId);
          // writeInt receives the boxed value, so a null sequenceOrder is passed through without
          // unboxing.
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
        // Plain concatenation shows null fields as the text null.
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
      if (o instanceof SubscribeRegisterUpdateSubscription.FirstCheckIn) {
        SubscribeRegisterUpdateSubscription.FirstCheckIn that = (SubscribeRegisterUpdateSubscription.FirstCheckIn) o;
        // Compares field by field; __typename skips the null guard because the constructor rejects
        // null.
        return this.__typename.equals(that.__typename)
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId))
         && ((this.sequenceOrder == null) ? (that.sequenceOrder == null) : this.sequenceOrder.equals(that.sequenceOrder))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same mixing scheme as SubscribeRegisterUpdate.hashCode: with __typename hash t and all
        // other fields null, h is 1000003 ^ t multiplied by 1000003 five more times, wrapping in
        // int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : this.registerId.hashCode();
        h *= 1000003;
        h ^= (sequenceOrder == null) ? 0 : this.sequenceOrder.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : this.checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : this.elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : this.beaconId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can serve any number of reads.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscribeRegisterUpdateSubscription.FirstCheckIn> {
      @Override
      public SubscribeRegisterUpdateSubscription.FirstCheckIn map(ResponseReader reader) {
        // Reads in table order; a null __typename from the reader is rejected by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readInt yields a boxed Integer, which is stored as it is, null included.
        final Integer sequenceOrder = reader.readInt($responseFields[2]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String elapsedRaceTime = reader.readString($responseFields[4]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new SubscribeRegisterUpdateSubscription.FirstCheckIn(__typename, registerId, sequenceOrder, checkInTime, elapsedRaceTime, beaconId);
      }
    }
  }

  /**
   * Same shape and field table as FirstCheckIn but a separate type for the lastCheckIn field; a
   * field change here must also be made in the lastCheckIn block of the operation text.
   */
  public static class LastCheckIn {
    /**
     * Index layout matches FirstCheckIn's table; marshaller and Mapper below depend on it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("sequenceOrder", "sequenceOrder", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String registerId;

    /**
     * Boxed so an absent value is null rather than 0.
     */
    @Nullable
    final Integer sequenceOrder;

    @Nullable
    final String checkInTime;

    @Nullable
    final String elapsedRaceTime;

    @Nullable
    final String beaconId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; every other argument may be null.
     */
    public LastCheckIn(@Nonnull String __typename, @Nullable String registerId,
        @Nullable Integer sequenceOrder, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String beaconId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.registerId = registerId;
      this.sequenceOrder = sequenceOrder;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.beaconId = beaconId;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String registerId() {
      return this.registerId;
    }

    @Nullable
    public Integer sequenceOrder() {
      return this.sequenceOrder;
    }

    @Nullable
    public String checkInTime() {
      return this.checkInTime;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    @Nullable
    public String beaconId() {
      return this.beaconId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Same write order as the table, with the same casts at positions 1, 3 and 5.
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof SubscribeRegisterUpdateSubscription.LastCheckIn) {
        SubscribeRegisterUpdateSubscription.LastCheckIn that = (SubscribeRegisterUpdateSubscription.LastCheckIn) o;
        // A LastCheckIn only equals another LastCheckIn, even when some FirstCheckIn holds
        // identical values.
        return this.__typename.equals(that.__typename)
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId))
         && ((this.sequenceOrder == null) ? (that.sequenceOrder == null) : this.sequenceOrder.equals(that.sequenceOrder))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same hashing scheme as FirstCheckIn, so equal-valued first and last check-ins hash alike
      // yet are never equal.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : this.registerId.hashCode();
        h *= 1000003;
        h ^= (sequenceOrder == null) ? 0 : this.sequenceOrder.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : this.checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : this.elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : this.beaconId.hashCode();
        // The hash is stored before the flag is raised; Data.hashCode shows why that order
        // matters.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Mirrors FirstCheckIn.Mapper and holds no state.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscribeRegisterUpdateSubscription.LastCheckIn> {
      @Override
      public SubscribeRegisterUpdateSubscription.LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer sequenceOrder = reader.readInt($responseFields[2]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String elapsedRaceTime = reader.readString($responseFields[4]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        // Arguments follow constructor order; only a null __typename is rejected.
        return new SubscribeRegisterUpdateSubscription.LastCheckIn(__typename, registerId, sequenceOrder, checkInTime, elapsedRaceTime, beaconId);
      }
    }
  }
}
