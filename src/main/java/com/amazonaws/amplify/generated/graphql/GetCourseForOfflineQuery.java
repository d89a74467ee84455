/*
 * Describes one GraphQL query that fetches a single course by id and turns the JSON response into
 * immutable value objects, and can write those objects back out. The fetched course comes with its
 * event, its latest registration with that registrant's user, its gender-age groups and its
 * elevation bands. A caller builds the query with a non-null course id, through the constructor or
 * the Builder; the id goes into Variables, whose marshaller writes it as the only request
 * variable. On a response, responseFieldMapper supplies Data.Mapper, which reads getCourse through
 * GetCourse.Mapper, which in turn delegates to the FormattedGenderAgeGroup, Event, LatestRegister
 * (and its User) and PredictiveElevation mappers. Each value class pairs a static $responseFields
 * table with a marshaller and a Mapper that use the same indexes, and caches its toString and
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CourseStatus;
import type.CourseType;
import type.CustomType;
import type.ElevationType;
import type.RacerStatusType;

/**
 * Implements Apollo's Query with Data as both the raw and the wrapped result type, which is why
 * wrapData can return its argument unchanged. After construction an instance holds only its
 * Variables, so it can be passed around and reused for repeated fetches of the same course.
 */
public final class GetCourseForOfflineQuery implements Query<GetCourseForOfflineQuery.Data, GetCourseForOfflineQuery.Data, GetCourseForOfflineQuery.Variables> {
  /**
   * The query text sent to the server. The readers and writers key on the response names in each
   * class's $responseFields table, not on this string. Adding or removing a selected field here
   * therefore also needs a matching table entry, a field, a constructor parameter, and a line in
   * both map and marshal of the class that owns it.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseForOffline($courseId: ID!) {\n"
      + "  getCourse(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    type\n"
      + "    description\n"
      + "    distance\n"
      + "    category\n"
      + "    location\n"
      + "    mapboxUrl\n"
      + "    mapCenterLatitude\n"
      + "    mapCenterLongitude\n"
      + "    mapZoomLevel\n"
      + "    registrationStartTime\n"
      + "    registrationEndTime\n"
      + "    preStartTime\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    cutOffTime\n"
      + "    coursePicture\n"
      + "    avgPace\n"
      + "    formattedGenderAgeGroup {\n"
      + "      __typename\n"
      + "      slug\n"
      + "      name\n"
      + "      gender\n"
      + "      type\n"
      + "      min\n"
      + "      max\n"
      + "    }\n"
      + "    isVirtualRace\n"
      + "    status\n"
      + "    event {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      name\n"
      + "      image\n"
      + "      location\n"
      + "      startTime\n"
      + "      endTime\n"
      + "      emergencyServiceContact\n"
      + "      organizerContact\n"
      + "      organizerEmail\n"
      + "    }\n"
      + "    totalRegisterCount\n"
      + "    latestRegister {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      user {\n"
      + "        __typename\n"
      + "        _id\n"
      + "        nickname\n"
      + "        profilePicture\n"
      + "      }\n"
      + "      bibNumber\n"
      + "      gender\n"
      + "      genderAgeGroup\n"
      + "      completionTime\n"
      + "      startTime\n"
      + "      cutOffTime\n"
      + "      racerStatus\n"
      + "      teamName\n"
      + "      teamCategory\n"
      + "      teamSequence\n"
      + "    }\n"
      + "    predictiveElevation {\n"
      + "      __typename\n"
      + "      elevationType\n"
      + "      upper\n"
      + "      lower\n"
      + "      icon\n"
      + "      color\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The document has no fragment spreads, so the full document sent is the operation definition
   * alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance for all queries of this type; the returned name equals the operation name
   * declared at the start of OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCourseForOffline";
    }
  };

  /**
   * The single course id wrapped as request variables; set once in the constructor and returned
   * unchanged by variables().
   */
  private final GetCourseForOfflineQuery.Variables variables;

  /**
   * Rejects a null id at once: Utils.checkNotNull throws with the message "courseId == null", so
   * no query ever carries Variables built around a null. An empty string passes this check and is
   * sent as is.
   */
  public GetCourseForOfflineQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetCourseForOfflineQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Returns the same constant on every call. Nothing here derives it from QUERY_DOCUMENT, so
    // editing the query text leaves this value as it is.
    return "1e375c1757f4694ee790abd326563f20bda60528dddef929daceedbea59e099b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCourseForOfflineQuery.Data wrapData(GetCourseForOfflineQuery.Data data) {
    return data;
  }

  @Override
  public GetCourseForOfflineQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetCourseForOfflineQuery.Data> responseFieldMapper() {
    return new GetCourseForOfflineQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the constructor for callers that want to set the id in a separate step before
   * building.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and not thread-confined by anything here; the null check is deferred until build().
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Stores the value without checking it and returns this for chaining; calling it twice keeps
     * only the second value.
     */
    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    /**
     * Calling build() before courseId(...), or after passing null to it, throws from checkNotNull
     * here; the constructor then runs the same check again on the non-null value.
     */
    public GetCourseForOfflineQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseForOfflineQuery(courseId);
    }
  }

  /**
   * Request variables for this query: one string, courseId, exposed both as a read-only map and
   * through an input marshaller that writes it under the same key.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String courseId;

    /**
     * Insertion-ordered map filled once in the constructor with a single entry; transient keeps it
     * out of default Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so callers outside the package obtain Variables only through the query
     * constructor or Builder, both of which have already checked the id for null.
     */
    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    /**
     * Each call wraps the same backing map in a fresh unmodifiable view; writes through the view
     * throw UnsupportedOperationException, so callers cannot change the variables a query sends.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * Root of the response, holding just the nullable getCourse field. A null getCourse is a valid
   * result and is carried through mapping, marshalling, equality and hashing without error.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry: getCourse, whose argument map {courseId: {kind: Variable, variableName:
     * courseId}} tells the library to take the value from the request variables rather than a
     * literal. The boolean true marks the field optional, which matches the nullable getCourse
     * field below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getCourse", "getCourse", new UnmodifiableMapBuilder<String, Object>(1)
        .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetCourse getCourse;

    /**
     * $toString, $hashCode and $hashCodeMemoized are caches filled on first use; volatile makes a
     * value written by one thread visible to readers on other threads.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written only after $hashCode, so a thread that reads true here through this volatile field
     * also sees the finished hash value.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Stores the argument as given, with no copy and no null check, since getCourse may
     * legitimately be null.
     */
    public Data(@Nullable GetCourse getCourse) {
      this.getCourse = getCourse;
    }

    public @Nullable GetCourse getCourse() {
      return this.getCourse;
    }

    /**
     * Returns a fresh marshaller on each call. A null getCourse is passed as a null marshaller, so
     * the field is written as null instead of dereferencing an absent object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getCourse != null ? getCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Lazy init without locking: two threads may both build the string, but every input field is
      // final, so both produce the same text and either write leaves a correct cache.
      if ($toString == null) {
        $toString = "Data{"
          + "getCourse=" + getCourse
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof is false for null, so equals(null) returns false without a separate check.
      if (o instanceof GetCourseForOfflineQuery.Data) {
        GetCourseForOfflineQuery.Data that = (GetCourseForOfflineQuery.Data) o;
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same hash scheme as every class in this query: start at 1, and for each field multiply by
      // 1000003 then XOR in the field's hash, using 0 for null. With getCourse null: 1 * 1000003 =
      // 1000003, then 1000003 XOR 0 stays 1000003. The int multiply wraps on overflow, which only
      // scrambles the bits further.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetCourseForOfflineQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every response that mapper reads.
       */
      final GetCourse.Mapper getCourseFieldMapper = new GetCourse.Mapper();

      @Override
      public GetCourseForOfflineQuery.Data map(ResponseReader reader) {
        // readObject calls the inner ObjectReader only when getCourse holds an object, handing it
        // a reader scoped to that object; when the response value is null, getCourse stays null
        // and GetCourse.Mapper is not called.
        final GetCourse getCourse = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetCourse>() {
          @Override
          public GetCourse read(ResponseReader reader) {
            return getCourseFieldMapper.map(reader);
          }
        });
        return new GetCourseForOfflineQuery.Data(getCourse);
      }
    }
  }

  /**
   * The course itself: 27 selected fields, from the required __typename, _id and
   * totalRegisterCount to optional scalars, two enums, two nested objects and two lists. All
   * fields are final, but the constructor stores the two list references as given, without copying
   * them.
   */
  public static class GetCourse {
    /**
     * Index i here is the same field as index i in marshal and in map; inserting an entry shifts
     * every later index, so all three places must change together. The boolean marks a field
     * optional; only __typename, _id and totalRegisterCount are false. type and status are
     * declared as strings and converted to enums in the Mapper; _id uses CustomType.ID and the
     * five time fields CustomType.AWSDATETIME, all held as String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mapboxUrl", "mapboxUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("mapCenterLatitude", "mapCenterLatitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("mapCenterLongitude", "mapCenterLongitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("mapZoomLevel", "mapZoomLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registrationStartTime", "registrationStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registrationEndTime", "registrationEndTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("formattedGenderAgeGroup", "formattedGenderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalRegisterCount", "totalRegisterCount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("predictiveElevation", "predictiveElevation", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required by the table and checked non-null in the constructor; it carries the server's type
     * name and takes part in equals and hashCode.
     */
    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    /**
     * Enum decoded from the wire string by CourseType.valueOf in the Mapper and written back with
     * name(), so a value survives a read and write unchanged.
     */
    final @Nullable CourseType type;

    final @Nullable String description;

    /**
     * distance and the three map doubles are boxed so an absent value stays null instead of
     * becoming 0.0.
     */
    final @Nullable Double distance;

    final @Nullable String category;

    final @Nullable String location;

    final @Nullable String mapboxUrl;

    final @Nullable Double mapCenterLatitude;

    final @Nullable Double mapCenterLongitude;

    final @Nullable Double mapZoomLevel;

    /**
     * Kept as the raw AWSDATETIME string; nothing in this class parses, compares or validates the
     * date, so equality is plain string equality.
     */
    final @Nullable String registrationStartTime;

    final @Nullable String registrationEndTime;

    final @Nullable String preStartTime;

    final @Nullable String startTime;

    final @Nullable String endTime;

    /**
     * An Int here, while LatestRegister.cutOffTime is an AWSDATETIME string; the two fields share
     * a name but not a type.
     */
    final @Nullable Integer cutOffTime;

    final @Nullable String coursePicture;

    final @Nullable String avgPace;

    /**
     * Stored by reference; null means the field was null in the response, while an empty list
     * means the course has no groups.
     */
    final @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup;

    final @Nullable Boolean isVirtualRace;

    final @Nullable CourseStatus status;

    final @Nullable Event event;

    /**
     * Primitive because the field is non-nullable in the table; unlike the boxed fields around it,
     * it cannot represent absence.
     */
    final int totalRegisterCount;

    final @Nullable LatestRegister latestRegister;

    final @Nullable List<PredictiveElevation> predictiveElevation;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked; a null in either throws from checkNotNull with a
     * message naming the field. Every other argument, including both lists and nested objects, is
     * stored as given.
     */
    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable CourseType type, @Nullable String description, @Nullable Double distance,
        @Nullable String category, @Nullable String location, @Nullable String mapboxUrl,
        @Nullable Double mapCenterLatitude, @Nullable Double mapCenterLongitude,
        @Nullable Double mapZoomLevel, @Nullable String registrationStartTime,
        @Nullable String registrationEndTime, @Nullable String preStartTime,
        @Nullable String startTime, @Nullable String endTime, @Nullable Integer cutOffTime,
        @Nullable String coursePicture, @Nullable String avgPace,
        @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status, @Nullable Event event,
        int totalRegisterCount, @Nullable LatestRegister latestRegister,
        @Nullable List<PredictiveElevation> predictiveElevation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.type = type;
      this.description = description;
      this.distance = distance;
      this.category = category;
      this.location = location;
      this.mapboxUrl = mapboxUrl;
      this.mapCenterLatitude = mapCenterLatitude;
      this.mapCenterLongitude = mapCenterLongitude;
      this.mapZoomLevel = mapZoomLevel;
      this.registrationStartTime = registrationStartTime;
      this.registrationEndTime = registrationEndTime;
      this.preStartTime = preStartTime;
      this.startTime = startTime;
      this.endTime = endTime;
      this.cutOffTime = cutOffTime;
      this.coursePicture = coursePicture;
      this.avgPace = avgPace;
      this.formattedGenderAgeGroup = formattedGenderAgeGroup;
      this.isVirtualRace = isVirtualRace;
      this.status = status;
      this.event = event;
      this.totalRegisterCount = totalRegisterCount;
      this.latestRegister = latestRegister;
      this.predictiveElevation = predictiveElevation;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable CourseType type() {
      return this.type;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable Double distance() {
      return this.distance;
    }

    public @Nullable String category() {
      return this.category;
    }

    public @Nullable String location() {
      return this.location;
    }

    public @Nullable String mapboxUrl() {
      return this.mapboxUrl;
    }

    public @Nullable Double mapCenterLatitude() {
      return this.mapCenterLatitude;
    }

    public @Nullable Double mapCenterLongitude() {
      return this.mapCenterLongitude;
    }

    public @Nullable Double mapZoomLevel() {
      return this.mapZoomLevel;
    }

    public @Nullable String registrationStartTime() {
      return this.registrationStartTime;
    }

    public @Nullable String registrationEndTime() {
      return this.registrationEndTime;
    }

    public @Nullable String preStartTime() {
      return this.preStartTime;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String endTime() {
      return this.endTime;
    }

    public @Nullable Integer cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable String coursePicture() {
      return this.coursePicture;
    }

    public @Nullable String avgPace() {
      return this.avgPace;
    }

    public @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup() {
      return this.formattedGenderAgeGroup;
    }

    public @Nullable Boolean isVirtualRace() {
      return this.isVirtualRace;
    }

    public @Nullable CourseStatus status() {
      return this.status;
    }

    public @Nullable Event event() {
      return this.event;
    }

    public int totalRegisterCount() {
      return this.totalRegisterCount;
    }

    public @Nullable LatestRegister latestRegister() {
      return this.latestRegister;
    }

    public @Nullable List<PredictiveElevation> predictiveElevation() {
      return this.predictiveElevation;
    }

    /**
     * Writes every field back at the index the Mapper read it from. Enums go out as name(), which
     * reads back through valueOf to the same constant; nested objects and lists delegate to their
     * own marshallers, with null passed for absent objects.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField; the entry at index 1
          // was built with forCustomType, so it holds. Indexes 12 to 16 rely on the same fact.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], type != null ? type.name() : null);
          writer.writeString($responseFields[4], description);
          writer.writeDouble($responseFields[5], distance);
          writer.writeString($responseFields[6], category);
          writer.writeString($responseFields[7], location);
          writer.writeString($responseFields[8], mapboxUrl);
          writer.writeDouble($responseFields[9], mapCenterLatitude);
          writer.writeDouble($responseFields[10], mapCenterLongitude);
          writer.writeDouble($responseFields[11], mapZoomLevel);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], registrationStartTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[13], registrationEndTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], preStartTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[15], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], endTime);
          writer.writeInt($responseFields[17], cutOffTime);
          writer.writeString($responseFields[18], coursePicture);
          writer.writeString($responseFields[19], avgPace);
          // The ListWriter runs once per element and casts each Object back to
          // FormattedGenderAgeGroup, so the list must hold only that type or the cast throws
          // ClassCastException.
          writer.writeList($responseFields[20], formattedGenderAgeGroup, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FormattedGenderAgeGroup) value).marshaller());
            }
          });
          writer.writeBoolean($responseFields[21], isVirtualRace);
          writer.writeString($responseFields[22], status != null ? status.name() : null);
          writer.writeObject($responseFields[23], event != null ? event.marshaller() : null);
          // The primitive is autoboxed for writeInt, so this field is always written with a number
          // and never null.
          writer.writeInt($responseFields[24], totalRegisterCount);
          writer.writeObject($responseFields[25], latestRegister != null ? latestRegister.marshaller() : null);
          // Same per-element pattern as the group list, casting each element to
          // PredictiveElevation before asking for its marshaller.
          writer.writeList($responseFields[26], predictiveElevation, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((PredictiveElevation) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Nested objects and lists are rendered through their own toString, so the first call here
      // also fills the caches of every nested object it prints.
      if ($toString == null) {
        $toString = "GetCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "type=" + type + ", "
          + "description=" + description + ", "
          + "distance=" + distance + ", "
          + "category=" + category + ", "
          + "location=" + location + ", "
          + "mapboxUrl=" + mapboxUrl + ", "
          + "mapCenterLatitude=" + mapCenterLatitude + ", "
          + "mapCenterLongitude=" + mapCenterLongitude + ", "
          + "mapZoomLevel=" + mapZoomLevel + ", "
          + "registrationStartTime=" + registrationStartTime + ", "
          + "registrationEndTime=" + registrationEndTime + ", "
          + "preStartTime=" + preStartTime + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "avgPace=" + avgPace + ", "
          + "formattedGenderAgeGroup=" + formattedGenderAgeGroup + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "status=" + status + ", "
          + "event=" + event + ", "
          + "totalRegisterCount=" + totalRegisterCount + ", "
          + "latestRegister=" + latestRegister + ", "
          + "predictiveElevation=" + predictiveElevation
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetCourse) {
        GetCourse that = (GetCourse) o;
        // __typename and _id are compared directly because the constructor guarantees they are
        // non-null; the other object fields use the null-safe form, and totalRegisterCount is
        // compared with == as a primitive. Lists compare with List.equals, so element order
        // matters. The doubles go through Double.equals, so 0.0 and -0.0 differ while NaN equals
        // NaN.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.mapboxUrl == null) ? (that.mapboxUrl == null) : this.mapboxUrl.equals(that.mapboxUrl))
         && ((this.mapCenterLatitude == null) ? (that.mapCenterLatitude == null) : this.mapCenterLatitude.equals(that.mapCenterLatitude))
         && ((this.mapCenterLongitude == null) ? (that.mapCenterLongitude == null) : this.mapCenterLongitude.equals(that.mapCenterLongitude))
         && ((this.mapZoomLevel == null) ? (that.mapZoomLevel == null) : this.mapZoomLevel.equals(that.mapZoomLevel))
         && ((this.registrationStartTime == null) ? (that.registrationStartTime == null) : this.registrationStartTime.equals(that.registrationStartTime))
         && ((this.registrationEndTime == null) ? (that.registrationEndTime == null) : this.registrationEndTime.equals(that.registrationEndTime))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace))
         && ((this.formattedGenderAgeGroup == null) ? (that.formattedGenderAgeGroup == null) : this.formattedGenderAgeGroup.equals(that.formattedGenderAgeGroup))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && this.totalRegisterCount == that.totalRegisterCount
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister))
         && ((this.predictiveElevation == null) ? (that.predictiveElevation == null) : this.predictiveElevation.equals(that.predictiveElevation));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fields are folded in declaration order with the same multiply-then-XOR step; reordering
      // the steps changes the hash values but keeps them consistent with equals, since both still
      // cover the same fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (mapboxUrl == null) ? 0 : mapboxUrl.hashCode();
        h *= 1000003;
        h ^= (mapCenterLatitude == null) ? 0 : mapCenterLatitude.hashCode();
        h *= 1000003;
        h ^= (mapCenterLongitude == null) ? 0 : mapCenterLongitude.hashCode();
        h *= 1000003;
        h ^= (mapZoomLevel == null) ? 0 : mapZoomLevel.hashCode();
        h *= 1000003;
        h ^= (registrationStartTime == null) ? 0 : registrationStartTime.hashCode();
        h *= 1000003;
        h ^= (registrationEndTime == null) ? 0 : registrationEndTime.hashCode();
        h *= 1000003;
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        h *= 1000003;
        h ^= (formattedGenderAgeGroup == null) ? 0 : formattedGenderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        h *= 1000003;
        // The primitive int is XORed in directly; for an int its own value serves as its hash, so
        // no null branch is needed.
        h ^= totalRegisterCount;
        h *= 1000003;
        h ^= (latestRegister == null) ? 0 : latestRegister.hashCode();
        h *= 1000003;
        h ^= (predictiveElevation == null) ? 0 : predictiveElevation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One mapper per nested type, each holding no response state, created once per
     * GetCourse.Mapper and reused for every object and every list element read through it.
     */
    public static final class Mapper implements ResponseFieldMapper<GetCourse> {
      final FormattedGenderAgeGroup.Mapper formattedGenderAgeGroupFieldMapper = new FormattedGenderAgeGroup.Mapper();

      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      final PredictiveElevation.Mapper predictiveElevationFieldMapper = new PredictiveElevation.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        // Fields are read in table order; the reader finds each value by the response name in its
        // ResponseField, so the position of a key in the JSON does not matter.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final CourseType type;
        // A null string leaves type null. A string with no matching CourseType constant makes
        // valueOf throw IllegalArgumentException, so the whole map call fails rather than dropping
        // that one field.
        String typeStr = reader.readString($responseFields[3]);
        type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final String description = reader.readString($responseFields[4]);
        final Double distance = reader.readDouble($responseFields[5]);
        final String category = reader.readString($responseFields[6]);
        final String location = reader.readString($responseFields[7]);
        final String mapboxUrl = reader.readString($responseFields[8]);
        final Double mapCenterLatitude = reader.readDouble($responseFields[9]);
        final Double mapCenterLongitude = reader.readDouble($responseFields[10]);
        final Double mapZoomLevel = reader.readDouble($responseFields[11]);
        final String registrationStartTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final String registrationEndTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
        final String preStartTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final Integer cutOffTime = reader.readInt($responseFields[17]);
        final String coursePicture = reader.readString($responseFields[18]);
        final String avgPace = reader.readString($responseFields[19]);
        // readList yields null when the list is null; otherwise ListReader.read runs once per
        // element, and each element is read as an object by the shared FormattedGenderAgeGroup
        // mapper.
        final List<FormattedGenderAgeGroup> formattedGenderAgeGroup = reader.readList($responseFields[20], new ResponseReader.ListReader<FormattedGenderAgeGroup>() {
          @Override
          public FormattedGenderAgeGroup read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FormattedGenderAgeGroup>() {
              @Override
              public FormattedGenderAgeGroup read(ResponseReader reader) {
                return formattedGenderAgeGroupFieldMapper.map(reader);
              }
            });
          }
        });
        final Boolean isVirtualRace = reader.readBoolean($responseFields[21]);
        final CourseStatus status;
        String statusStr = reader.readString($responseFields[22]);
        // Same decoding rule as type: null stays null, and an unknown name makes
        // CourseStatus.valueOf throw IllegalArgumentException.
        status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        final Event event = reader.readObject($responseFields[23], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        // readInt returns an Integer that is unboxed here. The table marks this field
        // non-optional; a null value reaching this line would throw NullPointerException on
        // unboxing.
        final int totalRegisterCount = reader.readInt($responseFields[24]);
        final LatestRegister latestRegister = reader.readObject($responseFields[25], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        // Each element goes through the shared PredictiveElevation mapper, which itself converts
        // elevationType from its string.
        final List<PredictiveElevation> predictiveElevation = reader.readList($responseFields[26], new ResponseReader.ListReader<PredictiveElevation>() {
          @Override
          public PredictiveElevation read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PredictiveElevation>() {
              @Override
              public PredictiveElevation read(ResponseReader reader) {
                return predictiveElevationFieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order must match the constructor's parameter list exactly; many neighbouring
        // arguments share the String or Double type, so a swap would still compile and silently
        // misplace values.
        return new GetCourse(__typename, _id, name, type, description, distance, category, location, mapboxUrl, mapCenterLatitude, mapCenterLongitude, mapZoomLevel, registrationStartTime, registrationEndTime, preStartTime, startTime, endTime, cutOffTime, coursePicture, avgPace, formattedGenderAgeGroup, isVirtualRace, status, event, totalRegisterCount, latestRegister, predictiveElevation);
      }
    }
  }

  /**
   * One entry of the course's gender-age group list. Unlike GetCourse, its type field is a plain
   * String rather than an enum, and only __typename is required.
   */
  public static class FormattedGenderAgeGroup {
    /**
     * Seven entries, all plain strings or ints; index order here is the order marshal writes and
     * map reads.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min", "min", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max", "max", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String slug;

    final @Nullable String name;

    final @Nullable String gender;

    final @Nullable String type;

    /**
     * min and max are independent nullable Integers; nothing here checks that min does not exceed
     * max or that both are present together.
     */
    final @Nullable Integer min;

    final @Nullable Integer max;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FormattedGenderAgeGroup(@Nonnull String __typename, @Nullable String slug,
        @Nullable String name, @Nullable String gender, @Nullable String type,
        @Nullable Integer min, @Nullable Integer max) {
      // Only __typename is checked; all six other fields may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug = slug;
      this.name = name;
      this.gender = gender;
      this.type = type;
      this.min = min;
      this.max = max;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String slug() {
      return this.slug;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String gender() {
      return this.gender;
    }

    public @Nullable String type() {
      return this.type;
    }

    public @Nullable Integer min() {
      return this.min;
    }

    public @Nullable Integer max() {
      return this.max;
    }

    /**
     * Writes the seven fields in table order; type is written as the stored string with no enum
     * conversion, so any server value round-trips.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], gender);
          writer.writeString($responseFields[4], type);
          writer.writeInt($responseFields[5], min);
          writer.writeInt($responseFields[6], max);
        }
      };
    }

    @Override
    public String toString() {
      // Same lazy caching as Data: every field is final, so concurrent first calls build identical
      // text.
      if ($toString == null) {
        $toString = "FormattedGenderAgeGroup{"
          + "__typename=" + __typename + ", "
          + "slug=" + slug + ", "
          + "name=" + name + ", "
          + "gender=" + gender + ", "
          + "type=" + type + ", "
          + "min=" + min + ", "
          + "max=" + max
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FormattedGenderAgeGroup) {
        FormattedGenderAgeGroup that = (FormattedGenderAgeGroup) o;
        // min and max compare through Integer.equals, which compares values, so two separately
        // boxed equal numbers still match.
        return this.__typename.equals(that.__typename)
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.min == null) ? (that.min == null) : this.min.equals(that.min))
         && ((this.max == null) ? (that.max == null) : this.max.equals(that.max));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as Data, folding in the seven fields in declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * This type has no nested objects, so the mapper keeps no field mappers and holds no state.
     */
    public static final class Mapper implements ResponseFieldMapper<FormattedGenderAgeGroup> {
      @Override
      public FormattedGenderAgeGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String gender = reader.readString($responseFields[3]);
        final String type = reader.readString($responseFields[4]);
        // readInt yields null for a null value, which the Integer fields accept; nothing here is
        // unboxed.
        final Integer min = reader.readInt($responseFields[5]);
        final Integer max = reader.readInt($responseFields[6]);
        return new FormattedGenderAgeGroup(__typename, slug, name, gender, type, min, max);
      }
    }
  }

  /**
   * The event the course belongs to, read from the getCourse.event object. _id uses the ID custom
   * type and the two times the AWSDATETIME type, all held as strings, as in GetCourse.
   */
  public static class Event {
    /**
     * Ten entries; only __typename and _id are non-optional, matching the two checked constructor
     * parameters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("emergencyServiceContact", "emergencyServiceContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerContact", "organizerContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerEmail", "organizerEmail", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    final @Nullable String image;

    final @Nullable String location;

    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String emergencyServiceContact;

    final @Nullable String organizerContact;

    final @Nullable String organizerEmail;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Event(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable String image, @Nullable String location, @Nullable String startTime,
        @Nullable String endTime, @Nullable String emergencyServiceContact,
        @Nullable String organizerContact, @Nullable String organizerEmail) {
      // Both required fields are checked; a null in either throws with a message naming it.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.image = image;
      this.location = location;
      this.startTime = startTime;
      this.endTime = endTime;
      this.emergencyServiceContact = emergencyServiceContact;
      this.organizerContact = organizerContact;
      this.organizerEmail = organizerEmail;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String image() {
      return this.image;
    }

    public @Nullable String location() {
      return this.location;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String endTime() {
      return this.endTime;
    }

    public @Nullable String emergencyServiceContact() {
      return this.emergencyServiceContact;
    }

    public @Nullable String organizerContact() {
      return this.organizerContact;
    }

    public @Nullable String organizerEmail() {
      return this.organizerEmail;
    }

    /**
     * Indexes 1, 5 and 6 are custom-type entries, hence the casts to CustomTypeField; the rest are
     * plain strings.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], image);
          writer.writeString($responseFields[4], location);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], endTime);
          writer.writeString($responseFields[7], emergencyServiceContact);
          writer.writeString($responseFields[8], organizerContact);
          writer.writeString($responseFields[9], organizerEmail);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Event{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "location=" + location + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "emergencyServiceContact=" + emergencyServiceContact + ", "
          + "organizerContact=" + organizerContact + ", "
          + "organizerEmail=" + organizerEmail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Event) {
        Event that = (Event) o;
        // __typename and _id are compared directly since they cannot be null; the eight optional
        // strings use the null-safe comparison.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.emergencyServiceContact == null) ? (that.emergencyServiceContact == null) : this.emergencyServiceContact.equals(that.emergencyServiceContact))
         && ((this.organizerContact == null) ? (that.organizerContact == null) : this.organizerContact.equals(that.organizerContact))
         && ((this.organizerEmail == null) ? (that.organizerEmail == null) : this.organizerEmail.equals(that.organizerEmail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds ten fields with the same scheme; unlike GetCourse, every field here is an object, so
      // each optional one needs the null branch.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (emergencyServiceContact == null) ? 0 : emergencyServiceContact.hashCode();
        h *= 1000003;
        h ^= (organizerContact == null) ? 0 : organizerContact.hashCode();
        h *= 1000003;
        h ^= (organizerEmail == null) ? 0 : organizerEmail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads ten fields in table order; the times go through readCustomType and stay strings, so no
     * date parsing happens here.
     */
    public static final class Mapper implements ResponseFieldMapper<Event> {
      @Override
      public Event map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readString($responseFields[3]);
        final String location = reader.readString($responseFields[4]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String emergencyServiceContact = reader.readString($responseFields[7]);
        final String organizerContact = reader.readString($responseFields[8]);
        final String organizerEmail = reader.readString($responseFields[9]);
        return new Event(__typename, _id, name, image, location, startTime, endTime, emergencyServiceContact, organizerContact, organizerEmail);
      }
    }
  }

  /**
   * The course's latest registration, with its nested user. racerStatus is the only enum, and
   * cutOffTime here is an AWSDATETIME string, unlike the Int field of the same name on GetCourse.
   */
  public static class LatestRegister {
    /**
     * Thirteen entries; user is the one nested object and racerStatus is declared as a string that
     * the Mapper turns into RacerStatusType.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completionTime", "completionTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    /**
     * Nullable nested object; equality and hashing here recurse into User.
     */
    final @Nullable User user;

    final @Nullable String bibNumber;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    final @Nullable String completionTime;

    final @Nullable String startTime;

    final @Nullable String cutOffTime;

    /**
     * Decoded with RacerStatusType.valueOf in the Mapper and written back with name().
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String teamName;

    final @Nullable String teamCategory;

    final @Nullable String teamSequence;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LatestRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable User user,
        @Nullable String bibNumber, @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable String completionTime, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String teamName,
        @Nullable String teamCategory, @Nullable String teamSequence) {
      // Checks only __typename and _id; user and every other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.user = user;
      this.bibNumber = bibNumber;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.completionTime = completionTime;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
      this.teamName = teamName;
      this.teamCategory = teamCategory;
      this.teamSequence = teamSequence;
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

    public @Nullable String bibNumber() {
      return this.bibNumber;
    }

    public @Nullable String gender() {
      return this.gender;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    public @Nullable String completionTime() {
      return this.completionTime;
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

    public @Nullable String teamName() {
      return this.teamName;
    }

    public @Nullable String teamCategory() {
      return this.teamCategory;
    }

    public @Nullable String teamSequence() {
      return this.teamSequence;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          // A null user is written as a null object instead of dereferencing it for a marshaller.
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[3], bibNumber);
          writer.writeString($responseFields[4], gender);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], completionTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], cutOffTime);
          // name() is the inverse of valueOf in the Mapper, so a value written here maps back to
          // the same constant.
          writer.writeString($responseFields[9], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[10], teamName);
          writer.writeString($responseFields[11], teamCategory);
          writer.writeString($responseFields[12], teamSequence);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LatestRegister{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "user=" + user + ", "
          + "bibNumber=" + bibNumber + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "completionTime=" + completionTime + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "teamName=" + teamName + ", "
          + "teamCategory=" + teamCategory + ", "
          + "teamSequence=" + teamSequence
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LatestRegister) {
        LatestRegister that = (LatestRegister) o;
        // user compares through User.equals, so two registrations match only if their users match
        // field by field as well.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.completionTime == null) ? (that.completionTime == null) : this.completionTime.equals(that.completionTime))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // user.hashCode() is memoized inside User, so repeated hashing of this object reuses the
      // user's cached value after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (completionTime == null) ? 0 : completionTime.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (teamName == null) ? 0 : teamName.hashCode();
        h *= 1000003;
        h ^= (teamCategory == null) ? 0 : teamCategory.hashCode();
        h *= 1000003;
        h ^= (teamSequence == null) ? 0 : teamSequence.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      /**
       * Created once per LatestRegister.Mapper and reused for every registration it reads.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public LatestRegister map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The nested reader is only called when user is present; a null user leaves the local
        // null.
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String bibNumber = reader.readString($responseFields[3]);
        final String gender = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final String completionTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final RacerStatusType racerStatus;
        // A null string leaves racerStatus null; an unknown name makes RacerStatusType.valueOf
        // throw IllegalArgumentException and fails this map call.
        String racerStatusStr = reader.readString($responseFields[9]);
        racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String teamName = reader.readString($responseFields[10]);
        final String teamCategory = reader.readString($responseFields[11]);
        final String teamSequence = reader.readString($responseFields[12]);
        return new LatestRegister(__typename, _id, user, bibNumber, gender, genderAgeGroup, completionTime, startTime, cutOffTime, racerStatus, teamName, teamCategory, teamSequence);
      }
    }
  }

  /**
   * Registrant profile nested in LatestRegister: required __typename and _id, optional nickname
   * and profilePicture.
   */
  public static class User {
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
      // Both required fields are checked; the two optional strings are stored as given.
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
     * Index 1 is the ID custom type, hence the cast; the other three are plain strings.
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
        // Compares the two required fields directly and the two optional strings null-safely.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four fields folded with the same multiply-then-XOR scheme as Data.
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
     * No nested objects, so the mapper keeps no state and is reused by LatestRegister.Mapper for
     * every user.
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
   * One elevation band of the course: an optional ElevationType with optional upper and lower
   * Double bounds and two display strings.
   */
  public static class PredictiveElevation {
    /**
     * elevationType is declared as a string entry and converted to the enum in the Mapper; upper
     * and lower are read as doubles.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elevationType", "elevationType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("upper", "upper", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lower", "lower", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("color", "color", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable ElevationType elevationType;

    /**
     * upper and lower are independent; nothing here orders them against each other or requires
     * both.
     */
    final @Nullable Double upper;

    final @Nullable Double lower;

    final @Nullable String icon;

    final @Nullable String color;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public PredictiveElevation(@Nonnull String __typename, @Nullable ElevationType elevationType,
        @Nullable Double upper, @Nullable Double lower, @Nullable String icon,
        @Nullable String color) {
      // Only __typename is checked; all five other fields may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.elevationType = elevationType;
      this.upper = upper;
      this.lower = lower;
      this.icon = icon;
      this.color = color;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable ElevationType elevationType() {
      return this.elevationType;
    }

    public @Nullable Double upper() {
      return this.upper;
    }

    public @Nullable Double lower() {
      return this.lower;
    }

    public @Nullable String icon() {
      return this.icon;
    }

    public @Nullable String color() {
      return this.color;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's name(), the same string ElevationType.valueOf accepts in the Mapper.
          writer.writeString($responseFields[1], elevationType != null ? elevationType.name() : null);
          writer.writeDouble($responseFields[2], upper);
          writer.writeDouble($responseFields[3], lower);
          writer.writeString($responseFields[4], icon);
          writer.writeString($responseFields[5], color);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PredictiveElevation{"
          + "__typename=" + __typename + ", "
          + "elevationType=" + elevationType + ", "
          + "upper=" + upper + ", "
          + "lower=" + lower + ", "
          + "icon=" + icon + ", "
          + "color=" + color
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PredictiveElevation) {
        PredictiveElevation that = (PredictiveElevation) o;
        // upper and lower compare through Double.equals, so 0.0 and -0.0 differ and NaN equals
        // NaN.
        return this.__typename.equals(that.__typename)
         && ((this.elevationType == null) ? (that.elevationType == null) : this.elevationType.equals(that.elevationType))
         && ((this.upper == null) ? (that.upper == null) : this.upper.equals(that.upper))
         && ((this.lower == null) ? (that.lower == null) : this.lower.equals(that.lower))
         && ((this.icon == null) ? (that.icon == null) : this.icon.equals(that.icon))
         && ((this.color == null) ? (that.color == null) : this.color.equals(that.color));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds six fields with the multiply-then-XOR scheme; Double.hashCode is consistent with
      // Double.equals, keeping hash and equality in step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (elevationType == null) ? 0 : elevationType.hashCode();
        h *= 1000003;
        h ^= (upper == null) ? 0 : upper.hashCode();
        h *= 1000003;
        h ^= (lower == null) ? 0 : lower.hashCode();
        h *= 1000003;
        h ^= (icon == null) ? 0 : icon.hashCode();
        h *= 1000003;
        h ^= (color == null) ? 0 : color.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PredictiveElevation> {
      @Override
      public PredictiveElevation map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final ElevationType elevationType;
        String elevationTypeStr = reader.readString($responseFields[1]);
        // A null string leaves elevationType null; an unknown name makes ElevationType.valueOf
        // throw IllegalArgumentException, which fails the whole predictiveElevation list and the
        // course read.
        elevationType = elevationTypeStr != null ? ElevationType.valueOf(elevationTypeStr) : null;
        final Double upper = reader.readDouble($responseFields[2]);
        final Double lower = reader.readDouble($responseFields[3]);
        final String icon = reader.readString($responseFields[4]);
        final String color = reader.readString($responseFields[5]);
        return new PredictiveElevation(__typename, elevationType, upper, lower, icon, color);
      }
    }
  }
}
