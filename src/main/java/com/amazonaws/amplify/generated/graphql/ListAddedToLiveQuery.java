/*
 * Describes one GraphQL query that fetches, for a given course id, a list of entries, each with an
 * optional racer target and an active flag. The caller creates the query with a course id,
 * directly or through Builder, and Variables holds that id for the request, writing it through its
 * marshaller. A response is turned into objects top-down: Data.Mapper reads the list,
 * ListAddedToLive.Mapper reads each entry, and Target.Mapper reads the user and the first and last
 * check-ins. Each response class keeps a static $responseFields array whose index order is shared
 * by its mapper and its marshaller, so both read and write fields in the same sequence. Response
 * objects have only final fields and cache their toString and hashCode results.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.RacerStatusType;

public final class ListAddedToLiveQuery implements Query<ListAddedToLiveQuery.Data, ListAddedToLiveQuery.Data, ListAddedToLiveQuery.Variables> {
  /**
   * Text of the query sent to the server. Each selection set here must match the $responseFields
   * array of the class that reads it, because the mappers only read fields listed in those arrays.
   * Adding a field means updating the query text, the array, the field, the constructor, the
   * mapper, the marshaller, equals and hashCode together.
   */
  public static final String OPERATION_DEFINITION = "query listAddedToLive($courseId: ID!) {\n"
      + "  listAddedToLive(courseId: $courseId) {\n"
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
   * Identical to the operation text because nothing further is appended to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance for every query object; its name matches the operation name declared in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "listAddedToLive";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final ListAddedToLiveQuery.Variables variables;

  /**
   * Rejects a null course id at construction through Utils.checkNotNull, so Variables never holds
   * a null id.
   */
  public ListAddedToLiveQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new ListAddedToLiveQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Returns the same fixed identifier on every call, whatever the course id, so all instances of
    // this query report the same value.
    return "159e0610dd7efe0b8987ab42b86615510627a972ad896560d61d577bbc3c0f8f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns its argument unchanged, because the raw response type and the wrapped type of this
   * query are both Data.
   */
  @Override
  public ListAddedToLiveQuery.Data wrapData(ListAddedToLiveQuery.Data data) {
    return data;
  }

  @Override
  public ListAddedToLiveQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a new Data.Mapper on each call; that mapper in turn creates its nested mappers once
   * and reuses them for every list element.
   */
  @Override
  public ResponseFieldMapper<ListAddedToLiveQuery.Data> responseFieldMapper() {
    return new ListAddedToLiveQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the constructor that lets the course id be set step by step before build() is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder; courseId stays null until courseId(String) is called, and setting it again
   * overwrites the earlier value.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Accepts null without complaint; the null is only caught later, when build() runs.
     */
    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    /**
     * Throws through checkNotNull if courseId was never set or was set to null; each call returns
     * a new, independent query.
     */
    public ListAddedToLiveQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new ListAddedToLiveQuery(courseId);
    }
  }

  /**
   * Holds the single $courseId variable of the query, both as a field and as a map entry, so the
   * two views always agree.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order; with one entry that order is trivial, but the map is
     * rebuilt only by the constructor. Marked transient so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String courseId;

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // Filled in the constructor so valueMap() and marshaller() both report the same course id
      // under the key "courseId".
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; an attempt to put or remove entries throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id as a string under the name "courseId", which must match the $courseId
          // variable in the query text.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * Root of the response, holding the list returned by the listAddedToLive field.
   */
  public static class Data implements Operation.Data {
    /**
     * Single list field whose argument map binds courseId to the variable of the same name, e.g.
     * {courseId: {kind: Variable, variableName: courseId}}, so the request argument comes from
     * Variables. The true flag marks the field as optional, so the list may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listAddedToLive", "listAddedToLive", new UnmodifiableMapBuilder<String, Object>(1)
        .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the server returns no list.
     */
    final @Nullable List<ListAddedToLiveQuery.ListAddedToLive> listAddedToLive;

    /**
     * Cached text of toString; volatile so a value written by one thread is seen by others. Two
     * threads may both build it, but they produce equal strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Separate flag because a computed hash may itself be 0, so $hashCode == 0 cannot signal that
     * no hash has been computed yet.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListAddedToLiveQuery.ListAddedToLive> listAddedToLive) {
      this.listAddedToLive = listAddedToLive;
    }

    public @Nullable List<ListAddedToLiveQuery.ListAddedToLive> listAddedToLive() {
      return this.listAddedToLive;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // For each element, the ListWriter casts it to ListAddedToLive and hands over that
          // element's own marshaller, so nested objects are written by their own classes.
          writer.writeList($responseFields[0], listAddedToLive, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListAddedToLiveQuery.ListAddedToLive) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call only; the list's text is made from each element's toString.
      if ($toString == null) {
        $toString = "Data{"
          + "listAddedToLive=" + listAddedToLive
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListAddedToLiveQuery.Data) {
        ListAddedToLiveQuery.Data that = (ListAddedToLiveQuery.Data) o;
        // Null-safe comparison: two Data objects with null lists are equal, and non-null lists are
        // compared element by element through List.equals.
        return ((this.listAddedToLive == null) ? (that.listAddedToLive == null) : this.listAddedToLive.equals(that.listAddedToLive));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then reused. With a null list, h = 1 * 1000003 ^ 0 = 1000003. The int
      // multiplication wraps on overflow without error.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (listAddedToLive == null) ? 0 : listAddedToLive.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates one ListAddedToLive.Mapper per Data.Mapper and reuses it for every list element.
     */
    public static final class Mapper implements ResponseFieldMapper<ListAddedToLiveQuery.Data> {
      final ListAddedToLiveQuery.ListAddedToLive.Mapper listAddedToLiveFieldMapper = new ListAddedToLiveQuery.ListAddedToLive.Mapper();

      @Override
      public ListAddedToLiveQuery.Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // delegated to the shared nested mapper, so the order of elements follows the response.
        final List<ListAddedToLiveQuery.ListAddedToLive> listAddedToLive = reader.readList($responseFields[0], new ResponseReader.ListReader<ListAddedToLiveQuery.ListAddedToLive>() {
          @Override
          public ListAddedToLiveQuery.ListAddedToLive read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListAddedToLiveQuery.ListAddedToLive>() {
              @Override
              public ListAddedToLiveQuery.ListAddedToLive read(ResponseReader reader) {
                return listAddedToLiveFieldMapper.map(reader);
              }
            });
          }
        });
        // The list is stored as returned by the reader, including null when the field was absent
        // or null.
        return new ListAddedToLiveQuery.Data(listAddedToLive);
      }
    }
  }

  /**
   * One element of the returned list: a type name, an optional racer target and an optional active
   * flag.
   */
  public static class ListAddedToLive {
    /**
     * Index order here (0 __typename, 1 target, 2 isActive) is the order used by both the mapper
     * and the marshaller. Only __typename is marked non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("target", "target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isActive", "isActive", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable ListAddedToLiveQuery.Target target;

    final @Nullable Boolean isActive;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListAddedToLive(@Nonnull String __typename, @Nullable ListAddedToLiveQuery.Target target,
        @Nullable Boolean isActive) {
      // __typename is the only required value; a null makes checkNotNull throw, while target and
      // isActive may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.target = target;
      this.isActive = isActive;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable ListAddedToLiveQuery.Target target() {
      return this.target;
    }

    public @Nullable Boolean isActive() {
      return this.isActive;
    }

    /**
     * Writes the fields in array index order, so the output keeps the same field order as the
     * query.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null target is written as null instead of calling its marshaller, which would fail
          // on a null reference.
          writer.writeObject($responseFields[1], target != null ? target.marshaller() : null);
          writer.writeBoolean($responseFields[2], isActive);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListAddedToLive{"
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
      if (o instanceof ListAddedToLiveQuery.ListAddedToLive) {
        ListAddedToLiveQuery.ListAddedToLive that = (ListAddedToLiveQuery.ListAddedToLive) o;
        // __typename is compared directly because the constructor guarantees it is not null; the
        // other two fields use null-safe checks.
        return this.__typename.equals(that.__typename)
         && ((this.target == null) ? (that.target == null) : this.target.equals(that.target))
         && ((this.isActive == null) ? (that.isActive == null) : this.isActive.equals(that.isActive));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in a fixed order: h starts at 1000003, is XORed with the __typename hash,
      // then each later field first multiplies h by 1000003 and XORs in its hash or 0 for null.
      // For isActive equal to Boolean.TRUE, the last step XORs in 1231, so reordering fields
      // changes every hash.
      if (!$hashCodeMemoized) {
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
     * Holds one Target.Mapper, created with this mapper and reused for each entry it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ListAddedToLiveQuery.ListAddedToLive> {
      final ListAddedToLiveQuery.Target.Mapper targetFieldMapper = new ListAddedToLiveQuery.Target.Mapper();

      @Override
      public ListAddedToLiveQuery.ListAddedToLive map(ResponseReader reader) {
        // Fields are read in index order 0 to 2 to match $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        // The ObjectReader hands a reader scoped to the target object to the shared Target.Mapper,
        // which builds the nested Target.
        final ListAddedToLiveQuery.Target target = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ListAddedToLiveQuery.Target>() {
          @Override
          public ListAddedToLiveQuery.Target read(ResponseReader reader) {
            return targetFieldMapper.map(reader);
          }
        });
        final Boolean isActive = reader.readBoolean($responseFields[2]);
        // Passing a null __typename here makes the constructor throw, so a response without a type
        // name fails at this point.
        return new ListAddedToLiveQuery.ListAddedToLive(__typename, target, isActive);
      }
    }
  }

  /**
   * Racer data for one entry: two required identifiers, an optional user, times, bib number, age
   * group, first and last check-ins, status and ranking.
   */
  public static class Target {
    /**
     * Twelve fields in index order 0 to 11. Indexes 1, 3, 8 and 9 are custom scalars (ID or
     * AWSDATETIME) and must be read and written through the CustomTypeField casts. racerStatus is
     * declared as a plain string and converted to the enum by the mapper.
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

    final @Nonnull String _id;

    final @Nullable User user;

    /**
     * Date and time values are kept as the strings the reader returns; nothing in this class
     * parses or compares them as times.
     */
    final @Nullable String completionTime;

    final @Nullable String bibNumber;

    final @Nullable String genderAgeGroup;

    final @Nullable FirstCheckIn firstCheckIn;

    final @Nullable LastCheckIn lastCheckIn;

    final @Nullable String startTime;

    final @Nullable String cutOffTime;

    /**
     * Held as an enum here but sent and received as its constant name; the mapper converts string
     * to enum and the marshaller converts back with name().
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String ranking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked; all other ten arguments are stored as given, null
     * included.
     */
    public Target(@Nonnull String __typename, @Nonnull String _id, @Nullable User user,
        @Nullable String completionTime, @Nullable String bibNumber,
        @Nullable String genderAgeGroup, @Nullable FirstCheckIn firstCheckIn,
        @Nullable LastCheckIn lastCheckIn, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String ranking) {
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

    /**
     * custom-scalar ID is the unique identifier
     */
    public @Nonnull String _id() {
      return this._id;
    }

    /**
     * user profile corresponding to the racer
     */
    public @Nullable User user() {
      return this.user;
    }

    /**
     * Date/time when the racer completed the course
     */
    public @Nullable String completionTime() {
      return this.completionTime;
    }

    public @Nullable String bibNumber() {
      return this.bibNumber;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    /**
     * first beacon checkin
     */
    public @Nullable FirstCheckIn firstCheckIn() {
      return this.firstCheckIn;
    }

    /**
     * last beacon checkin
     */
    public @Nullable LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    /**
     * Date/time when the racer began their race
     */
    public @Nullable String startTime() {
      return this.startTime;
    }

    /**
     * Date/time when to close the course for the racer
     */
    public @Nullable String cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable String ranking() {
      return this.ranking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField holds only because index 1 was built with forCustomType.
          // Moving entries in $responseFields without updating these indexes would break the casts
          // or write values under the wrong names.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], completionTime);
          writer.writeString($responseFields[4], bibNumber);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeObject($responseFields[6], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeObject($responseFields[7], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], cutOffTime);
          // Writes the enum constant's name, which is the same form the mapper later passes to
          // RacerStatusType.valueOf, so writing and reading give back the same constant.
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
      if (o instanceof ListAddedToLiveQuery.Target) {
        ListAddedToLiveQuery.Target that = (ListAddedToLiveQuery.Target) o;
        // All twelve fields must match. Nested User and check-in objects are compared through
        // their own equals methods, so the whole tree is compared field by field.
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
      // Folds twelve fields in declaration order, multiplying by 1000003 before each XOR; a null
      // field contributes 0. Nested objects contribute their own memoized hashes.
      if (!$hashCodeMemoized) {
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
     * The three nested mappers are created once per Target.Mapper and reused for every Target it
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ListAddedToLiveQuery.Target> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final FirstCheckIn.Mapper firstCheckInFieldMapper = new FirstCheckIn.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      @Override
      public ListAddedToLiveQuery.Target map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the ID custom scalar into a String; a null here makes the constructor throw.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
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
        // Read as a plain string first, because the enum conversion happens only when the Target
        // is constructed.
        final String racerStatusStr = reader.readString($responseFields[10]);
        final String ranking = reader.readString($responseFields[11]);
        // Arguments must follow the constructor's parameter order. A null status stays null.
        // Otherwise RacerStatusType.valueOf needs an exact, case-sensitive match with a constant
        // name, and any other string throws IllegalArgumentException, which fails mapping of the
        // whole response.
        return new ListAddedToLiveQuery.Target(__typename, _id, user, completionTime, bibNumber, genderAgeGroup, firstCheckIn, lastCheckIn, startTime, cutOffTime, racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null, ranking);
      }
    }
  }

  /**
   * Profile data attached to a Target: type name and id are required, nickname and picture are
   * optional.
   */
  public static class User {
    /**
     * Four fields in index order; index 1 is an ID custom scalar and needs the CustomTypeField
     * cast in both the mapper and the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String nickname;

    final @Nullable String profilePicture;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String profilePicture) {
      // Both required values are checked here, so a response without a user id fails while the
      // User is being built.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.profilePicture = profilePicture;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    /**
     * custom-scalar ID is the unique identifier
     */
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
     * Writes index 1 as a custom scalar and the rest as strings, in the same order the mapper
     * reads them.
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
      if (o instanceof ListAddedToLiveQuery.User) {
        ListAddedToLiveQuery.User that = (ListAddedToLiveQuery.User) o;
        // Required fields are compared directly; nickname and profilePicture use null-safe checks,
        // so two missing values count as equal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over the four fields in declaration order, computed once and
      // cached.
      if (!$hashCodeMemoized) {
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
     * Has no nested mappers because User contains only scalar fields.
     */
    public static final class Mapper implements ResponseFieldMapper<ListAddedToLiveQuery.User> {
      @Override
      public ListAddedToLiveQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the ID custom scalar as a String, matching the cast index 1 in $responseFields.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String profilePicture = reader.readString($responseFields[3]);
        return new ListAddedToLiveQuery.User(__typename, _id, nickname, profilePicture);
      }
    }
  }

  /**
   * One check-in record; only the type name is required and all six other values may be null.
   */
  public static class FirstCheckIn {
    /**
     * Seven fields; every one except __typename (index 0) and elapsedRaceTime (index 5) is a
     * custom scalar of type ID or AWSDATETIME.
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

    public FirstCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
      // Unlike Target and User, no id is required here, so a check-in made only of nulls besides
      // its type name is accepted.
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

    /**
     * user identifier
     */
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
     * Writes indexes 0 and 5 with writeString and all others with writeCustom; the casts depend on
     * those indexes being custom-type fields.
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
      if (o instanceof ListAddedToLiveQuery.FirstCheckIn) {
        ListAddedToLiveQuery.FirstCheckIn that = (ListAddedToLiveQuery.FirstCheckIn) o;
        // Compares all seven fields, with null-safe checks for every optional one.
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
      // Folds the seven fields in declaration order into one cached int, with 0 for each null
      // field.
      if (!$hashCodeMemoized) {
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

    /**
     * Reads the seven fields in index order and passes them to the constructor in the same order.
     */
    public static final class Mapper implements ResponseFieldMapper<ListAddedToLiveQuery.FirstCheckIn> {
      @Override
      public ListAddedToLiveQuery.FirstCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // elapsedRaceTime is a plain string field, so it uses readString rather than
        // readCustomType.
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new ListAddedToLiveQuery.FirstCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }

  /**
   * Same field layout as FirstCheckIn but a separate class. equals checks instanceof LastCheckIn,
   * so a LastCheckIn never equals a FirstCheckIn holding the same values.
   */
  public static class LastCheckIn {
    /**
     * Must stay in step with the lastCheckIn selection set in the query text; index 5 is the only
     * optional plain string.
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
      // Only __typename is required; the six optional values are stored as given.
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

    /**
     * user identifier
     */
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
     * Writes the fields in index order, using writeCustom for the five custom-scalar entries and
     * writeString for indexes 0 and 5.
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
      if (o instanceof ListAddedToLiveQuery.LastCheckIn) {
        ListAddedToLiveQuery.LastCheckIn that = (ListAddedToLiveQuery.LastCheckIn) o;
        // Field-by-field comparison, null-safe for each optional field.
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
      // Cached after the first call; the multiply-then-XOR order follows the field declarations,
      // and the int math wraps on overflow.
      if (!$hashCodeMemoized) {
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

    /**
     * Stateless mapper, so one instance can read any number of check-ins.
     */
    public static final class Mapper implements ResponseFieldMapper<ListAddedToLiveQuery.LastCheckIn> {
      @Override
      public ListAddedToLiveQuery.LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // A null __typename from the response makes this constructor throw and stops mapping of
        // the enclosing Target.
        return new ListAddedToLiveQuery.LastCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }
}
