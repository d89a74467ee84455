/*
 * Defines one GraphQL subscription for the Apollo client, made up of the operation text, its
 * single targetId variable, and an immutable object tree that each pushed event is parsed into. A
 * caller builds the operation with the constructor or the Builder; queryDocument() and variables()
 * supply what is sent. Each event then goes through responseFieldMapper(): Data.Mapper descends
 * through the SubscribeAddedToLive, Target, User, FirstCheckIn and LastCheckIn mappers. Every
 * nested class keeps a static $responseFields array, and its marshaller must write and its Mapper
 * must read in that array's index order. Marshallers walk the same tree in reverse to write a
 * parsed event back out, and each value class caches its toString and hashCode lazily in volatile
 * fields.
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
 * Pushes each change to the live tracking flag of one racer (targetId is the registration).
 */
public final class SubscribeAddedToLiveSubscription implements Subscription<SubscribeAddedToLiveSubscription.Data, SubscribeAddedToLiveSubscription.Data, SubscribeAddedToLiveSubscription.Variables> {
  /**
   * Declares one required variable, $targetId of type ID!, and asks for __typename at every object
   * level so that each nested class can fill its non-null __typename field. The $responseFields
   * arrays below mirror this selection tree field for field. If a field is added or removed here
   * without changing the matching array, marshaller and Mapper, the parsed objects fall out of
   * step with the response.
   */
  public static final String OPERATION_DEFINITION = "subscription SubscribeAddedToLive($targetId: ID!) {\n"
      + "  subscribeAddedToLive(targetId: $targetId) {\n"
      + "    __typename\n"
      + "    target {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      user {\n"
      + "        __typename\n"
      + "        _id\n"
      + "        nickname\n"
      + "        profilePicture\n"
      + "      }\n"
      + "      completionTime\n"
      + "      bibNumber\n"
      + "      genderAgeGroup\n"
      + "      firstCheckIn {\n"
      + "        __typename\n"
      + "        beaconId\n"
      + "        sequenceId\n"
      + "        userId\n"
      + "        checkInTime\n"
      + "        elapsedRaceTime\n"
      + "        registerId\n"
      + "      }\n"
      + "      lastCheckIn {\n"
      + "        __typename\n"
      + "        beaconId\n"
      + "        sequenceId\n"
      + "        userId\n"
      + "        checkInTime\n"
      + "        elapsedRaceTime\n"
      + "        registerId\n"
      + "      }\n"
      + "      startTime\n"
      + "      cutOffTime\n"
      + "      racerStatus\n"
      + "      ranking\n"
      + "    }\n"
      + "    isActive\n"
      + "  }\n"
      + "}";

  /**
   * No fragments are appended, so queryDocument() returns exactly the operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance shared by every subscription object; the name it returns matches the operation
   * name written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SubscribeAddedToLive";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final SubscribeAddedToLiveSubscription.Variables variables;

  /**
   * Every instance is created here, whether directly or through Builder.build().
   */
  public SubscribeAddedToLiveSubscription(@Nonnull String targetId) {
    // Rejects a null targetId with the message "targetId == null" before any Variables object
    // exists, so the variables can never hold a null id.
    Utils.checkNotNull(targetId, "targetId == null");
    variables = new SubscribeAddedToLiveSubscription.Variables(targetId);
  }

  @Override
  public String operationId() {
    // A fixed identifier string that is the same for every instance and does not depend on
    // targetId.
    return "58de27e67667e853a6a2cb5af7c34248af0362816f5b62d50c486b19edff3b5b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The raw data type and the wrapped type are both Data, so the parsed value is returned
   * unchanged.
   */
  @Override
  public SubscribeAddedToLiveSubscription.Data wrapData(SubscribeAddedToLiveSubscription.Data data) {
    return data;
  }

  @Override
  public SubscribeAddedToLiveSubscription.Variables variables() {
    return variables;
  }

  /**
   * Creates a new Data.Mapper on each call. A mapper holds only its child mapper instances and
   * keeps no state from one response to the next.
   */
  @Override
  public ResponseFieldMapper<SubscribeAddedToLiveSubscription.Data> responseFieldMapper() {
    return new SubscribeAddedToLiveSubscription.Data.Mapper();
  }

  /**
   * The public way to get a Builder, since the Builder constructor is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private @Nonnull String targetId;

    Builder() {
    }

    /**
     * Stores the value without checking it, so a null passed here is caught only by build().
     * Returns the same builder so that calls can be chained.
     */
    public Builder targetId(@Nonnull String targetId) {
      this.targetId = targetId;
      return this;
    }

    /**
     * Can be called more than once; each call creates a new subscription from the targetId
     * currently stored.
     */
    public SubscribeAddedToLiveSubscription build() {
      // Uses the same check and message as the constructor, so a Builder that never received a
      // targetId fails here before any object is created.
      Utils.checkNotNull(targetId, "targetId == null");
      return new SubscribeAddedToLiveSubscription(targetId);
    }
  }

  /**
   * Holds the single operation variable in two forms: a name-to-value map for valueMap(), and a
   * marshaller that writes the same value into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String targetId;

    /**
     * Filled only in the constructor, with the single key targetId; LinkedHashMap keeps insertion
     * order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come only from the outer constructor, which has already
     * rejected a null targetId.
     */
    Variables(@Nonnull String targetId) {
      this.targetId = targetId;
      // The key must equal the variable name in OPERATION_DEFINITION without its dollar sign, and
      // the name that marshaller() writes.
      this.valueMap.put("targetId", targetId);
    }

    public @Nonnull String targetId() {
      return targetId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add or remove entries. The
      // map is never changed after construction, so the view always holds the one targetId entry.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id as a plain string under "targetId", because a GraphQL ID value is
          // carried as a string.
          writer.writeString("targetId", targetId);
        }
      };
    }
  }

  /**
   * Root of a parsed event. It holds the one top-level field of the subscription result, and that
   * field may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the single root field. The response key and the field name are both
     * "subscribeAddedToLive", the argument map binds its targetId argument to the operation
     * variable named targetId (kind "Variable"), and true marks the field as optional. The Mapper
     * and the marshaller both refer to this entry as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeAddedToLive", "subscribeAddedToLive", new UnmodifiableMapBuilder<String, Object>(1)
        .put("targetId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the event carries no object for the root field, so readers must check it before
     * descending.
     */
    final @Nullable SubscribeAddedToLive subscribeAddedToLive;

    /**
     * toString text built on first use; volatile makes a value written by one thread visible to
     * others. Two threads may both build it, but they get equal strings because every input is a
     * final field.
     */
    private volatile String $toString;

    /**
     * Cached hash, valid only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set after $hashCode is written. Because both fields are volatile, a thread that sees true
     * here also sees the stored hash; swapping the two writes in hashCode() could let a reader
     * return a stale 0.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * No null check, because the root field is optional and a null child is a valid event.
     */
    public Data(@Nullable SubscribeAddedToLive subscribeAddedToLive) {
      this.subscribeAddedToLive = subscribeAddedToLive;
    }

    public @Nullable SubscribeAddedToLive subscribeAddedToLive() {
      return this.subscribeAddedToLive;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null in place of a marshaller when the child is absent, so no nested write is
          // attempted for a missing object.
          writer.writeObject($responseFields[0], subscribeAddedToLive != null ? subscribeAddedToLive.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The text is built on the first call, and later calls return the cached string.
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeAddedToLive=" + subscribeAddedToLive
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also rejects null. Equality depends only on the child, compared null-safely, so
      // two Data objects with null children are equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.subscribeAddedToLive == null) ? (that.subscribeAddedToLive == null) : this.subscribeAddedToLive.equals(that.subscribeAddedToLive));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1 and multiplies by 1000003 before each field's XOR, so the order of fields
        // affects the result. Worked example: a null child contributes 0, giving 1 * 1000003 =
        // 1000003, and 1000003 ^ 0 = 1000003. Int multiplication wraps on overflow, which only
        // mixes the bits further.
        int h = 1;
        h *= 1000003;
        h ^= (subscribeAddedToLive == null) ? 0 : subscribeAddedToLive.hashCode();
        // The hash is stored before the flag is raised; $hashCodeMemoized explains why this order
        // matters.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns a reader positioned at the root into Data, passing the nested object to a
     * SubscribeAddedToLive.Mapper. That child mapper is created once per Data.Mapper and reused
     * for every event.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SubscribeAddedToLive.Mapper subscribeAddedToLiveFieldMapper = new SubscribeAddedToLive.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject takes the description at index 0 and an ObjectReader callback, and the
        // callback runs the child mapper on a reader scoped to the nested object. The result may
        // be null because the field is optional.
        final SubscribeAddedToLive subscribeAddedToLive = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeAddedToLive>() {
          @Override
          public SubscribeAddedToLive read(ResponseReader reader) {
            return subscribeAddedToLiveFieldMapper.map(reader);
          }
        });
        // Wraps whatever was read, null included, without further checks.
        return new Data(subscribeAddedToLive);
      }
    }
  }

  /**
   * One pushed change of a racer's live flag, read by AddedToLiveModel.
   */
  public static class SubscribeAddedToLive {
    /**
     * The index order is a contract: 0 is __typename, 1 is target, 2 is isActive. The marshaller
     * writes and the Mapper reads by these indices, so inserting a field means renumbering both.
     * __typename is the only required entry, shown by false in the optional position.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("target", "target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isActive", "isActive", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required. The constructor rejects null, so equals and hashCode call methods on this field
     * without a null check.
     */
    final @Nonnull String __typename;

    /**
     * Null when the event carries no registration object.
     */
    final @Nullable Target target;

    /**
     * A boxed Boolean, so a missing or null value in the event stays null instead of turning into
     * false.
     */
    final @Nullable Boolean isActive;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SubscribeAddedToLive(@Nonnull String __typename, @Nullable Target target,
        @Nullable Boolean isActive) {
      // checkNotNull returns its argument when it is not null, so the check and the assignment
      // happen in one step.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.target = target;
      this.isActive = isActive;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Target target() {
      return this.target;
    }

    public @Nullable Boolean isActive() {
      return this.isActive;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null target is written as a null object, and marshaller() is never called on it.
          writer.writeObject($responseFields[1], target != null ? target.marshaller() : null);
          writer.writeBoolean($responseFields[2], isActive);
        }
      };
    }

    @Override
    public String toString() {
      // Built once from final fields; nested objects add their own cached toString text.
      if ($toString == null) {
        $toString = "SubscribeAddedToLive{"
          + "__typename=" + __typename + ", "
          + "target=" + target + ", "
          + "isActive=" + isActive
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscribeAddedToLive) {
        SubscribeAddedToLive that = (SubscribeAddedToLive) o;
        // __typename is compared directly because the constructor forbids null. The two nullable
        // fields use the null-safe form, so null equals only null.
        return this.__typename.equals(that.__typename)
         && ((this.target == null) ? (that.target == null) : this.target.equals(that.target))
         && ((this.isActive == null) ? (that.isActive == null) : this.isActive.equals(that.isActive));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Data.hashCode, with three rounds. A Boolean contributes 1231 for true and
        // 1237 for false, while null contributes 0, so a null isActive and a false one hash
        // differently.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : target.hashCode();
        h *= 1000003;
        h ^= (isActive == null) ? 0 : isActive.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Target.Mapper, reused for the nested target of every event this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscribeAddedToLive> {
      final Target.Mapper targetFieldMapper = new Target.Mapper();

      @Override
      public SubscribeAddedToLive map(ResponseReader reader) {
        // Reads in the same index order the marshaller writes. A missing __typename makes the
        // constructor below throw, which fails the whole event.
        final String __typename = reader.readString($responseFields[0]);
        final Target target = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Target>() {
          @Override
          public Target read(ResponseReader reader) {
            return targetFieldMapper.map(reader);
          }
        });
        // Stays null when the event has no isActive value; no default is substituted.
        final Boolean isActive = reader.readBoolean($responseFields[2]);
        return new SubscribeAddedToLive(__typename, target, isActive);
      }
    }
  }

  /**
   * The registration the live flag belongs to; its field names are the keys
   * RankingRegisterModel reads.
   */
  public static class Target {
    /**
     * Twelve entries, indices 0 to 11, in the same order as the selection under target in
     * OPERATION_DEFINITION. Indices 1, 3, 8 and 9 are custom types (CustomType.ID or
     * CustomType.AWSDATETIME), and the marshaller and Mapper cast exactly those indices to
     * CustomTypeField. Moving a custom field to another index without updating those casts breaks
     * them at runtime. Only indices 0 and 1 are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completionTime", "completionTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("firstCheckIn", "firstCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required registration id. The constructor rejects null, matching false in the optional
     * position at index 1.
     */
    final @Nonnull String _id;

    final @Nullable User user;

    /**
     * completionTime, startTime and cutOffTime keep their AWSDATETIME values as the raw String;
     * this class parses no dates.
     */
    final @Nullable String completionTime;

    final @Nullable String bibNumber;

    final @Nullable String genderAgeGroup;

    final @Nullable FirstCheckIn firstCheckIn;

    final @Nullable LastCheckIn lastCheckIn;

    final @Nullable String startTime;

    final @Nullable String cutOffTime;

    /**
     * Kept as the enum, though the response carries it as a string. The Mapper converts it on
     * read, and the marshaller converts it back with name().
     */
    final @Nullable RacerStatusType racerStatus;

    /**
     * Kept as a String exactly as received; nothing here parses it as a number.
     */
    final @Nullable String ranking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Target(@Nonnull String __typename, @Nonnull String _id, @Nullable User user,
        @Nullable String completionTime, @Nullable String bibNumber,
        @Nullable String genderAgeGroup, @Nullable FirstCheckIn firstCheckIn,
        @Nullable LastCheckIn lastCheckIn, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String ranking) {
      // The two required fields are checked first; every other parameter is stored as given, null
      // included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.user = user;
      this.completionTime = completionTime;
      this.bibNumber = bibNumber;
      this.genderAgeGroup = genderAgeGroup;
      this.firstCheckIn = firstCheckIn;
      this.lastCheckIn = lastCheckIn;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
      this.ranking = ranking;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable User user() {
      return this.user;
    }

    public @Nullable String completionTime() {
      return this.completionTime;
    }

    public @Nullable String bibNumber() {
      return this.bibNumber;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    public @Nullable FirstCheckIn firstCheckIn() {
      return this.firstCheckIn;
    }

    public @Nullable LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable String ranking() {
      return this.ranking;
    }

    /**
     * Writes all twelve indices in order. Custom fields go through writeCustom with a cast to
     * CustomTypeField, and nested objects pass their own marshaller or null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], completionTime);
          writer.writeString($responseFields[4], bibNumber);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeObject($responseFields[6], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeObject($responseFields[7], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], cutOffTime);
          // name() is the inverse of valueOf in the Mapper, so a status read as a given constant
          // name is written back as that same name.
          writer.writeString($responseFields[10], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[11], ranking);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Target{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "user=" + user + ", "
          + "completionTime=" + completionTime + ", "
          + "bibNumber=" + bibNumber + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "firstCheckIn=" + firstCheckIn + ", "
          + "lastCheckIn=" + lastCheckIn + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "ranking=" + ranking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Target) {
        Target that = (Target) o;
        // Compares all twelve fields: __typename and _id directly, since they are never null, and
        // the rest null-safely. Nested User and check-in objects use their own equals, so equality
        // is structural through the whole tree.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.completionTime == null) ? (that.completionTime == null) : this.completionTime.equals(that.completionTime))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.firstCheckIn == null) ? (that.firstCheckIn == null) : this.firstCheckIn.equals(that.firstCheckIn))
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Twelve rounds of multiply-by-1000003 then XOR, one per field in declaration order, with
        // each null field contributing 0. racerStatus contributes the enum's hashCode, which is
        // based on object identity and can differ between JVM runs, so these hashes should not be
        // stored across runs.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (completionTime == null) ? 0 : completionTime.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (firstCheckIn == null) ? 0 : firstCheckIn.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : lastCheckIn.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper for each nested object type, created with this mapper and reused for every
     * read.
     */
    public static final class Mapper implements ResponseFieldMapper<Target> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final FirstCheckIn.Mapper firstCheckInFieldMapper = new FirstCheckIn.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      @Override
      public Target map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType is generic, so its result is assigned here as a String. The client's
        // adapter for CustomType.ID must therefore yield a String, or the implicit cast fails at
        // runtime.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // The same String requirement applies to the AWSDATETIME adapter, here and for startTime
        // and cutOffTime.
        final String completionTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String bibNumber = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final FirstCheckIn firstCheckIn = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<FirstCheckIn>() {
          @Override
          public FirstCheckIn read(ResponseReader reader) {
            return firstCheckInFieldMapper.map(reader);
          }
        });
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        // The status is read as plain text first, because the response carries it as a string.
        final String racerStatusStr = reader.readString($responseFields[10]);
        // A null string stays null. Otherwise valueOf needs an exact constant name, and any other
        // text throws IllegalArgumentException, which fails the whole Target read.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String ranking = reader.readString($responseFields[11]);
        // Arguments must follow the constructor's parameter order. Many parameters are Strings, so
        // a swapped pair would still compile but silently misplace values.
        return new Target(__typename, _id, user, completionTime, bibNumber, genderAgeGroup, firstCheckIn, lastCheckIn, startTime, cutOffTime, racerStatus, ranking);
      }
    }
  }

  /**
   * Nested user of a registration, with two required strings (__typename and _id) and two optional
   * ones.
   */
  public static class User {
    /**
     * Indices 0 to 3 match the user selection in OPERATION_DEFINITION; only index 1 is a custom
     * type, and index 1 is the one the marshaller and Mapper cast.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    /**
     * Optional, like profilePicture; both stay null when absent, and no default is filled in.
     */
    final @Nullable String nickname;

    final @Nullable String profilePicture;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String profilePicture) {
      // The two required values are checked here, so equals and hashCode can use them without null
      // checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.profilePicture = profilePicture;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String nickname() {
      return this.nickname;
    }

    public @Nullable String profilePicture() {
      return this.profilePicture;
    }

    /**
     * Writes in $responseFields order, with _id going through writeCustom as the ID custom type.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], nickname);
          writer.writeString($responseFields[3], profilePicture);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "nickname=" + nickname + ", "
          + "profilePicture=" + profilePicture
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // The required fields are compared directly and the two optional fields null-safely.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four rounds. With nickname and profilePicture both null, the last two rounds only
        // multiply, because each XOR with 0 leaves the product unchanged.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (profilePicture == null) ? 0 : profilePicture.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no child mappers, because User contains no nested objects.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String profilePicture = reader.readString($responseFields[3]);
        return new User(__typename, _id, nickname, profilePicture);
      }
    }
  }

  /**
   * Check-in record selected as firstCheckIn. It has the same seven fields as LastCheckIn but is a
   * separate class, and its equals checks instanceof on its own type, so it never equals a
   * LastCheckIn holding identical values.
   */
  public static class FirstCheckIn {
    /**
     * Only __typename is required. beaconId, sequenceId, userId and registerId are ID custom
     * types, checkInTime is AWSDATETIME, and elapsedRaceTime (index 5) is a plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("sequenceId", "sequenceId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String beaconId;

    final @Nullable String sequenceId;

    final @Nullable String userId;

    final @Nullable String checkInTime;

    /**
     * A plain String rather than a custom type, unlike checkInTime; it keeps whatever text the
     * response holds.
     */
    final @Nullable String elapsedRaceTime;

    final @Nullable String registerId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FirstCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
      // Only __typename is checked; every id and time may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.beaconId = beaconId;
      this.sequenceId = sequenceId;
      this.userId = userId;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.registerId = registerId;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String beaconId() {
      return this.beaconId;
    }

    public @Nullable String sequenceId() {
      return this.sequenceId;
    }

    public @Nullable String userId() {
      return this.userId;
    }

    public @Nullable String checkInTime() {
      return this.checkInTime;
    }

    public @Nullable String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public @Nullable String registerId() {
      return this.registerId;
    }

    /**
     * Index 5 uses writeString and every other index after 0 uses writeCustom, matching how each
     * entry is declared in $responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], beaconId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], sequenceId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], userId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], checkInTime);
          writer.writeString($responseFields[5], elapsedRaceTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], registerId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FirstCheckIn{"
          + "__typename=" + __typename + ", "
          + "beaconId=" + beaconId + ", "
          + "sequenceId=" + sequenceId + ", "
          + "userId=" + userId + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "registerId=" + registerId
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
        // __typename is compared directly and the six optional fields null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId))
         && ((this.sequenceId == null) ? (that.sequenceId == null) : this.sequenceId.equals(that.sequenceId))
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seven rounds, one per field in declaration order, with each null field contributing 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        h *= 1000003;
        h ^= (sequenceId == null) ? 0 : sequenceId.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FirstCheckIn> {
      @Override
      public FirstCheckIn map(ResponseReader reader) {
        // Reads by index in the marshaller's order, using readString for indices 0 and 5 and
        // readCustomType for the rest. The custom values must arrive as Strings, as for Target.
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // Values are passed in constructor order. All seven are Strings, so a swapped pair would
        // compile unnoticed.
        return new FirstCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }

  /**
   * Selected as lastCheckIn, and the same as FirstCheckIn field for field, with its own Mapper,
   * marshaller, equals and hashCode. A change to the check-in shape must be made in both classes
   * and in both selections in OPERATION_DEFINITION to keep them in step.
   */
  public static class LastCheckIn {
    /**
     * Same layout as FirstCheckIn.$responseFields: only index 0 is required, and index 5 is the
     * one plain-string field after it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("sequenceId", "sequenceId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String beaconId;

    final @Nullable String sequenceId;

    final @Nullable String userId;

    final @Nullable String checkInTime;

    final @Nullable String elapsedRaceTime;

    final @Nullable String registerId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LastCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
      // Only __typename is required; every other value is stored as given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.beaconId = beaconId;
      this.sequenceId = sequenceId;
      this.userId = userId;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.registerId = registerId;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String beaconId() {
      return this.beaconId;
    }

    public @Nullable String sequenceId() {
      return this.sequenceId;
    }

    public @Nullable String userId() {
      return this.userId;
    }

    public @Nullable String checkInTime() {
      return this.checkInTime;
    }

    public @Nullable String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public @Nullable String registerId() {
      return this.registerId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in $responseFields order, with the custom indices cast to CustomTypeField.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], beaconId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], sequenceId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], userId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], checkInTime);
          writer.writeString($responseFields[5], elapsedRaceTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], registerId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastCheckIn{"
          + "__typename=" + __typename + ", "
          + "beaconId=" + beaconId + ", "
          + "sequenceId=" + sequenceId + ", "
          + "userId=" + userId + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "registerId=" + registerId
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
        // __typename is compared directly and the optional fields null-safely. Because of the
        // instanceof check, a FirstCheckIn with the same values is not equal.
        return this.__typename.equals(that.__typename)
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId))
         && ((this.sequenceId == null) ? (that.sequenceId == null) : this.sequenceId.equals(that.sequenceId))
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same seven-round scheme as FirstCheckIn, so equal field values give the same hash in
        // both classes, even though the objects are never equal to each other.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        h *= 1000003;
        h ^= (sequenceId == null) ? 0 : sequenceId.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LastCheckIn> {
      @Override
      public LastCheckIn map(ResponseReader reader) {
        // Reads in the marshaller's index order. The custom-type indices must yield Strings, as in
        // the other mappers.
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // All seven values are passed in constructor order; because they are all Strings, a
        // swapped pair would still compile.
        return new LastCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }
}
