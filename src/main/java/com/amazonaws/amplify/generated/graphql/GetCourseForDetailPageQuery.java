/*
 * Defines a GraphQL query that fetches one course by its ID and turns the JSON response into
 * immutable Java value objects. The outer query class holds the operation text, a fixed operation
 * identifier and a Variables object built from courseId. The Apollo runtime sends the text and
 * variables, then asks responseFieldMapper() for a Data.Mapper. Parsing runs top down: Data.Mapper
 * reads getCourse through GetCourse.Mapper, which hands the nested list and objects to the
 * FormattedGenderAgeGroup, Event and LatestRegister mappers. Each value class also has a
 * marshaller that writes it back in the same field order, and each class reaches fields by
 * position in its own static $responseFields array, so the query text, those arrays and the read
 * and write code must change together.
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
import type.RacerStatusType;

/**
 * Holds the immutable Variables built from courseId and exposes the query text, operation name,
 * identifier and root mapper that the Apollo client asks for. Data serves as both the raw and the
 * wrapped result type, which is why wrapData can hand back its argument.
 */
public final class GetCourseForDetailPageQuery implements Query<GetCourseForDetailPageQuery.Data, GetCourseForDetailPageQuery.Data, GetCourseForDetailPageQuery.Variables> {
  /**
   * Query text sent to the server. Each object selection, including the nested
   * formattedGenderAgeGroup, event and latestRegister, asks for __typename, which the value
   * classes below require to be non-null. Adding or removing a field here means changing the
   * matching $responseFields entry, field, constructor parameter, marshaller write, mapper read,
   * equals, hashCode and toString in the same class.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseForDetailPage($courseId: ID!) {\n" +
      "  getCourse(courseId: $courseId) {\n" +
      "    __typename\n" +
      "    _id\n" +
      "    name\n" +
      "    type\n" +
      "    description\n" +
      "    distance\n" +
      "    category\n" +
      "    location\n" +
      "    mapboxUrl\n" +
      "    mapCenterLatitude\n" +
      "    mapCenterLongitude\n" +
      "    mapZoomLevel\n" +
      "    startTime\n" +
      "    endTime\n" +
      "    registrationStartTime\n" +
      "    registrationEndTime\n" +
      "    preStartTime\n" +
      "    cutOffTime\n" +
      "    coursePicture\n" +
      "    avgPace\n" +
      "    formattedGenderAgeGroup {\n" +
      "      __typename\n" +
      "      slug\n" +
      "      name\n" +
      "      gender\n" +
      "      type\n" +
      "      min\n" +
      "      max\n" +
      "    }\n" +
      "    isVirtualRace\n" +
      "    status\n" +
      "    event {\n" +
      "      __typename\n" +
      "      name\n" +
      "    }\n" +
      "    totalRegisterCount\n" +
      "    latestRegister {\n" +
      "      __typename\n" +
      "      _id\n" +
      "      userId\n" +
      "      startTime\n" +
      "      cutOffTime\n" +
      "      bibNumber\n" +
      "      gender\n" +
      "      genderAgeGroup\n" +
      "      racerStatus\n" +
      "      registerTime\n" +
      "    }\n" +
      "    isChargedCourse\n" +
      "    isAllowToRegister\n" +
      "    showCertButton\n" +
      "  }\n" +
      "}";

  /**
   * No fragment definitions are appended, so the document sent is exactly the operation
   * definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single stateless instance shared by every query object. Its string matches the operation
   * name declared in OPERATION_DEFINITION, so the two must be renamed together.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCourseForDetailPage";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a given query instance always sends the
   * same courseId.
   */
  private final GetCourseForDetailPageQuery.Variables variables;

  /**
   * Utils.checkNotNull rejects a null courseId before Variables is built, so neither valueMap nor
   * the marshalled request ever carries null for the required ID! argument.
   */
  public GetCourseForDetailPageQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetCourseForDetailPageQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Returns the same fixed identifier for every instance. It does not depend on courseId, so two
    // queries for different courses share it, and only variables() tells the requests apart.
    return "f05795f4bfd035c2e8091ea07d0ca892d7a1ad20919f8e40ff07b5a4ee474364";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCourseForDetailPageQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetCourseForDetailPageQuery.Data> responseFieldMapper() {
    // Each call creates a new Data.Mapper, and with it a fresh chain of nested mappers, so no
    // mapper state is carried from one response to the next.
    return new GetCourseForDetailPageQuery.Data.Mapper();
  }

  @Override
  public GetCourseForDetailPageQuery.Data wrapData(GetCourseForDetailPageQuery.Data data) {
    // Data is both the parsed type and the final result type, so no conversion is needed and the
    // same object is returned.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper that collects courseId before a query is built. It may hold null until build()
   * runs, which is where the check happens.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Stores the value without checking it, so a null passes here and is rejected only by build().
     * Returns this so that calls can be chained.
     */
    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public GetCourseForDetailPageQuery build() {
      // A builder whose courseId(...) was never called fails here with the same message the query
      // constructor would give.
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseForDetailPageQuery(courseId);
    }
  }

  /**
   * Keeps the single courseId argument in two forms: the typed field for Java callers and valueMap
   * for the Apollo runtime. Both are set once in the constructor.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String courseId;

    /**
     * Insertion-ordered map that is filled only in the constructor. Because it is transient, Java
     * serialization skips it while keeping courseId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so callers get Variables only through the query constructor or the builder,
     * and both of those have already rejected null.
     */
    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers can read courseId by name but
      // cannot add or change entries. For courseId "abc" the view reads {courseId=abc}.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the argument into the request. courseId goes out through writeString even though
      // the schema declares it ID!, so the ID is sent as a plain string.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * The GraphQL type that the GraphQL response will be mapped to.
   */
  public static class Data implements Operation.Data {
    /**
     * Single root field getCourse. Its courseId argument is a variable reference (kind Variable,
     * variableName courseId) rather than a literal, so the runtime fills in the value from
     * Variables. The true flag marks the field optional, which is why getCourse can be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getCourse", "getCourse", new UnmodifiableMapBuilder<String, Object>(1)
      .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "courseId")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null whenever the response carries null for getCourse.
     */
    final @Nullable GetCourseForDetailPageQuery.GetCourse getCourse;

    /**
     * These three fields are lazy caches. They are volatile so a value written by one thread is
     * seen by others. Two threads may both compute a value, but both derive it from the same final
     * field.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No null check here, because a null course is a valid Data value.
     */
    public Data(@Nullable GetCourseForDetailPageQuery.GetCourse getCourse) {
      this.getCourse = getCourse;
    }

    public @Nullable GetCourse getCourse() {
      return this.getCourse;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes getCourse into response field 0. A null course is written as null instead of
      // calling marshaller() on it; otherwise the nested GetCourse marshaller writes that object's
      // own fields.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getCourse != null ? getCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused after that. The nested GetCourse also caches its own
      // string, so later calls do no string work.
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
      if (o instanceof GetCourseForDetailPageQuery.Data) {
        GetCourseForDetailPageQuery.Data that = (GetCourseForDetailPageQuery.Data) o;
        // Two Data objects are equal when both courses are null, or when GetCourse.equals says the
        // courses match.
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once: start at 1, multiply by 1000003, then XOR in the course hash, with null
      // counting as 0. With no course the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        $hashCode = h;
        // The flag is raised after $hashCode is stored, so a thread that reads the flag as true
        // also sees the finished value.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point for parsing. It reads the root object and passes its contents to a
     * GetCourse.Mapper held in a field, so one Data.Mapper uses one nested mapper however many
     * responses it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<GetCourseForDetailPageQuery.Data> {
      final GetCourseForDetailPageQuery.GetCourse.Mapper getCourseFieldMapper = new GetCourseForDetailPageQuery.GetCourse.Mapper();

      @Override
      public GetCourseForDetailPageQuery.Data map(ResponseReader reader) {
        // The anonymous ObjectReader only connects the reader to getCourseFieldMapper. Because
        // field 0 is optional, the resulting course can be null, and it is stored in Data as null.
        final @Nullable GetCourseForDetailPageQuery.GetCourse getCourse = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetCourseForDetailPageQuery.GetCourse>() {
          @Override
          public GetCourseForDetailPageQuery.GetCourse read(ResponseReader reader) {
            return getCourseFieldMapper.map(reader);
          }
        });
        return new GetCourseForDetailPageQuery.Data(getCourse);
      }
    }
  }

  /**
   * Immutable snapshot of one course from getCourse. The constructor checks only __typename and
   * _id for null; totalRegisterCount is a primitive and so always has a value, and every other
   * field may be null. The enum fields type and status travel as their constant names and are
   * converted in the mapper. The five time fields declared with the AWSDATETIME custom type are
   * kept as plain strings.
   */
  public static class GetCourse {
    /**
     * Describes each selected field in selection order. The marshaller and mapper reach fields by
     * array position, so positions 0 to 28 must line up with the writes and reads below. The false
     * flag on __typename, _id and totalRegisterCount marks them required; the true flag on every
     * other entry marks it optional.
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
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registrationStartTime", "registrationStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registrationEndTime", "registrationEndTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("formattedGenderAgeGroup", "formattedGenderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalRegisterCount", "totalRegisterCount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isChargedCourse", "isChargedCourse", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isAllowToRegister", "isAllowToRegister", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("showCertButton", "showCertButton", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    /**
     * Enum value converted from the string in field 3, or null when the response held null.
     */
    final @Nullable CourseType type;

    final @Nullable String description;

    final @Nullable Double distance;

    final @Nullable String category;

    final @Nullable String location;

    final @Nullable String mapboxUrl;

    final @Nullable Double mapCenterLatitude;

    final @Nullable Double mapCenterLongitude;

    final @Nullable Double mapZoomLevel;

    /**
     * startTime through preStartTime hold AWSDATETIME values as the strings the custom-type reader
     * returns. No date parsing happens in this class, so callers must parse them before comparing
     * or ordering.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String registrationStartTime;

    final @Nullable String registrationEndTime;

    final @Nullable String preStartTime;

    /**
     * A whole number read with readInt. LatestRegister.cutOffTime, by contrast, is an AWSDATETIME
     * string: the two share a name but not a type.
     */
    final @Nullable Integer cutOffTime;

    final @Nullable String coursePicture;

    final @Nullable String avgPace;

    /**
     * Null when the response holds null for the list. Each element is built by
     * FormattedGenderAgeGroup.Mapper.
     */
    final @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup;

    final @Nullable Boolean isVirtualRace;

    final @Nullable CourseStatus status;

    final @Nullable Event event;

    /**
     * Primitive int because the field is required. It has no null state, so 0 is a real count, not
     * an absent value.
     */
    final int totalRegisterCount;

    final @Nullable LatestRegister latestRegister;

    final @Nullable Boolean isChargedCourse;

    final @Nullable Boolean isAllowToRegister;

    final @Nullable Boolean showCertButton;

    /**
     * Caches that work the same way as those in Data: filled on first use and never cleared.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Assigns the arguments as given and checks only __typename and _id for null. The list is
     * stored by reference, so equals, hashCode and toString see whatever it holds when each first
     * runs.
     */
    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable CourseType type, @Nullable String description, @Nullable Double distance,
        @Nullable String category, @Nullable String location, @Nullable String mapboxUrl,
        @Nullable Double mapCenterLatitude, @Nullable Double mapCenterLongitude,
        @Nullable Double mapZoomLevel, @Nullable String startTime, @Nullable String endTime,
        @Nullable String registrationStartTime, @Nullable String registrationEndTime,
        @Nullable String preStartTime, @Nullable Integer cutOffTime,
        @Nullable String coursePicture, @Nullable String avgPace,
        @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status, @Nullable Event event,
        int totalRegisterCount, @Nullable LatestRegister latestRegister,
        @Nullable Boolean isChargedCourse, @Nullable Boolean isAllowToRegister,
        @Nullable Boolean showCertButton) {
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
      this.startTime = startTime;
      this.endTime = endTime;
      this.registrationStartTime = registrationStartTime;
      this.registrationEndTime = registrationEndTime;
      this.preStartTime = preStartTime;
      this.cutOffTime = cutOffTime;
      this.coursePicture = coursePicture;
      this.avgPace = avgPace;
      this.formattedGenderAgeGroup = formattedGenderAgeGroup;
      this.isVirtualRace = isVirtualRace;
      this.status = status;
      this.event = event;
      this.totalRegisterCount = totalRegisterCount;
      this.latestRegister = latestRegister;
      this.isChargedCourse = isChargedCourse;
      this.isAllowToRegister = isAllowToRegister;
      this.showCertButton = showCertButton;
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

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String endTime() {
      return this.endTime;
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

    public @Nullable Boolean isChargedCourse() {
      return this.isChargedCourse;
    }

    public @Nullable Boolean isAllowToRegister() {
      return this.isAllowToRegister;
    }

    public @Nullable Boolean showCertButton() {
      return this.showCertButton;
    }

    /**
     * Writes all 29 fields back in $responseFields order. Enums are written as their name()
     * strings, the same form the mapper later reads with valueOf. Nested objects use their own
     * marshallers, and null is written for an absent event or latestRegister.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField is needed because writeCustom takes that subtype. Entries
          // 1 and 12 to 16 were created with forCustomType, so these casts hold.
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[13], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], registrationStartTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[15], registrationEndTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], preStartTime);
          writer.writeInt($responseFields[17], cutOffTime);
          writer.writeString($responseFields[18], coursePicture);
          writer.writeString($responseFields[19], avgPace);
          // Each list item is cast to FormattedGenderAgeGroup and written as an object through its
          // marshaller, so the list is expected to hold only non-null items of that class.
          writer.writeList($responseFields[20], formattedGenderAgeGroup, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FormattedGenderAgeGroup) value).marshaller());
            }
          });
          writer.writeBoolean($responseFields[21], isVirtualRace);
          writer.writeString($responseFields[22], status != null ? status.name() : null);
          writer.writeObject($responseFields[23], event != null ? event.marshaller() : null);
          // Written from the primitive field, so this required field always has a value.
          writer.writeInt($responseFields[24], totalRegisterCount);
          writer.writeObject($responseFields[25], latestRegister != null ? latestRegister.marshaller() : null);
          writer.writeBoolean($responseFields[26], isChargedCourse);
          writer.writeBoolean($responseFields[27], isAllowToRegister);
          writer.writeBoolean($responseFields[28], showCertButton);
        }
      };
    }

    @Override
    public String toString() {
      // Cached on first call. Nested objects and the list are rendered through their own toString
      // at that moment, so later changes to the list's contents would not appear in the cached
      // string.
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
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "registrationStartTime=" + registrationStartTime + ", "
          + "registrationEndTime=" + registrationEndTime + ", "
          + "preStartTime=" + preStartTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "avgPace=" + avgPace + ", "
          + "formattedGenderAgeGroup=" + formattedGenderAgeGroup + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "status=" + status + ", "
          + "event=" + event + ", "
          + "totalRegisterCount=" + totalRegisterCount + ", "
          + "latestRegister=" + latestRegister + ", "
          + "isChargedCourse=" + isChargedCourse + ", "
          + "isAllowToRegister=" + isAllowToRegister + ", "
          + "showCertButton=" + showCertButton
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
        // Compares all 29 fields. __typename and _id are compared directly because the constructor
        // guarantees they are non-null, and totalRegisterCount uses ==. Every other field gets a
        // null-safe check in which null equals only null. The Double fields use Double.equals, so
        // NaN matches NaN while 0.0 differs from -0.0.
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
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.registrationStartTime == null) ? (that.registrationStartTime == null) : this.registrationStartTime.equals(that.registrationStartTime))
         && ((this.registrationEndTime == null) ? (that.registrationEndTime == null) : this.registrationEndTime.equals(that.registrationEndTime))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace))
         && ((this.formattedGenderAgeGroup == null) ? (that.formattedGenderAgeGroup == null) : this.formattedGenderAgeGroup.equals(that.formattedGenderAgeGroup))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && (this.totalRegisterCount == that.totalRegisterCount)
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister))
         && ((this.isChargedCourse == null) ? (that.isChargedCourse == null) : this.isChargedCourse.equals(that.isChargedCourse))
         && ((this.isAllowToRegister == null) ? (that.isAllowToRegister == null) : this.isAllowToRegister.equals(that.isAllowToRegister))
         && ((this.showCertButton == null) ? (that.showCertButton == null) : this.showCertButton.equals(that.showCertButton));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in the same order as equals. Each step multiplies the running value by
      // 1000003 and then XORs in the next field's hash, with 0 for null. Overflow wraps around as
      // Java defines for int, so the result can be negative.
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
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (registrationStartTime == null) ? 0 : registrationStartTime.hashCode();
        h *= 1000003;
        h ^= (registrationEndTime == null) ? 0 : registrationEndTime.hashCode();
        h *= 1000003;
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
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
        // The primitive count is XORed in as its own value, so a count of 5 contributes exactly 5
        // at this step.
        h ^= totalRegisterCount;
        h *= 1000003;
        h ^= (latestRegister == null) ? 0 : latestRegister.hashCode();
        h *= 1000003;
        h ^= (isChargedCourse == null) ? 0 : isChargedCourse.hashCode();
        h *= 1000003;
        h ^= (isAllowToRegister == null) ? 0 : isAllowToRegister.hashCode();
        h *= 1000003;
        h ^= (showCertButton == null) ? 0 : showCertButton.hashCode();
        // Stored before the flag is raised, so a thread that sees $hashCodeMemoized as true also
        // sees this value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one course object field by field and calls the constructor once at the end. The three
     * nested mappers are created with this mapper and reused for every list element and nested
     * object it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetCourse> {
      final FormattedGenderAgeGroup.Mapper formattedGenderAgeGroupFieldMapper = new FormattedGenderAgeGroup.Mapper();

      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        final @Nonnull String __typename = reader.readString($responseFields[0]);
        // Required ID custom field, assigned straight to String, so the ID adapter in use must
        // produce a String.
        final @Nonnull String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final @Nullable String name = reader.readString($responseFields[2]);
        final @Nullable CourseType type;
        // Enum fields arrive as strings. A null string gives a null type; any other string is
        // passed to CourseType.valueOf, so a value with no matching constant is not turned into
        // null here.
        String typeStr = reader.readString($responseFields[3]);
        type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final @Nullable String description = reader.readString($responseFields[4]);
        final @Nullable Double distance = reader.readDouble($responseFields[5]);
        final @Nullable String category = reader.readString($responseFields[6]);
        final @Nullable String location = reader.readString($responseFields[7]);
        final @Nullable String mapboxUrl = reader.readString($responseFields[8]);
        final @Nullable Double mapCenterLatitude = reader.readDouble($responseFields[9]);
        final @Nullable Double mapCenterLongitude = reader.readDouble($responseFields[10]);
        final @Nullable Double mapZoomLevel = reader.readDouble($responseFields[11]);
        // The cast means the AWSDATETIME adapter in use must return a String; an object of any
        // other class would fail the cast at this point.
        final @Nullable String startTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final @Nullable String endTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
        final @Nullable String registrationStartTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
        final @Nullable String registrationEndTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
        final @Nullable String preStartTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final @Nullable Integer cutOffTime = reader.readInt($responseFields[17]);
        final @Nullable String coursePicture = reader.readString($responseFields[18]);
        final @Nullable String avgPace = reader.readString($responseFields[19]);
        // readList calls the ListReader once per element. Each element is read as an object and
        // mapped by the shared formattedGenderAgeGroupFieldMapper.
        final @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup = reader.readList($responseFields[20], new ResponseReader.ListReader<FormattedGenderAgeGroup>() {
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
        final @Nullable Boolean isVirtualRace = reader.readBoolean($responseFields[21]);
        final @Nullable CourseStatus status;
        String statusStr = reader.readString($responseFields[22]);
        // Same null-or-valueOf rule as type, here using CourseStatus.
        status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        // Both this field and latestRegister are optional objects, so each can come back null;
        // when present, the reused nested mapper builds it.
        final @Nullable Event event = reader.readObject($responseFields[23], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        // Assigned to a primitive int, so if the reader ever returns null for this required field,
        // unboxing throws a NullPointerException here and no course is built.
        final int totalRegisterCount = reader.readInt($responseFields[24]);
        final @Nullable LatestRegister latestRegister = reader.readObject($responseFields[25], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        final @Nullable Boolean isChargedCourse = reader.readBoolean($responseFields[26]);
        final @Nullable Boolean isAllowToRegister = reader.readBoolean($responseFields[27]);
        final @Nullable Boolean showCertButton = reader.readBoolean($responseFields[28]);
        // Arguments must follow the constructor's parameter order exactly. Several neighbours
        // share a type, such as the five time strings and the four Booleans, so a swap would still
        // compile but would mix up values.
        return new GetCourse(__typename, _id, name, type, description, distance, category, location, mapboxUrl, mapCenterLatitude, mapCenterLongitude, mapZoomLevel, startTime, endTime, registrationStartTime, registrationEndTime, preStartTime, cutOffTime, coursePicture, avgPace, formattedGenderAgeGroup, isVirtualRace, status, event, totalRegisterCount, latestRegister, isChargedCourse, isAllowToRegister, showCertButton);
      }
    }
  }

  /**
   * One entry of the course's formattedGenderAgeGroup list. Unlike GetCourse.type, its type field
   * is a plain String with no enum conversion. min and max are nullable Integers, and nothing here
   * compares them or checks that min is at most max.
   */
  public static class FormattedGenderAgeGroup {
    /**
     * Seven fields in selection order; only __typename is marked required.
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

    final @Nullable Integer min;

    final @Nullable Integer max;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FormattedGenderAgeGroup(@Nonnull String __typename, @Nullable String slug,
        @Nullable String name, @Nullable String gender, @Nullable String type,
        @Nullable Integer min, @Nullable Integer max) {
      // Only __typename is checked, because every other field of a group may be null.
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
     * Writes the seven fields in array order. All of them are plain strings or ints, so no casts
     * or enum conversions are needed.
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
      // Cached on first call, like the other value classes, and never rebuilt.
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
        // min and max use Integer.equals, so two groups with min 18 match whether or not they hold
        // the same Integer object.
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
      // With __typename hash t and every other field null, the result is (1 * 1000003 ^ t)
      // followed by six more steps of multiplying by 1000003 and XORing 0.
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
     * Holds no state. It reads the seven fields in order and builds the group in one constructor
     * call.
     */
    public static final class Mapper implements ResponseFieldMapper<FormattedGenderAgeGroup> {
      @Override
      public FormattedGenderAgeGroup map(ResponseReader reader) {
        final @Nonnull String __typename = reader.readString($responseFields[0]);
        final @Nullable String slug = reader.readString($responseFields[1]);
        final @Nullable String name = reader.readString($responseFields[2]);
        final @Nullable String gender = reader.readString($responseFields[3]);
        final @Nullable String type = reader.readString($responseFields[4]);
        final @Nullable Integer min = reader.readInt($responseFields[5]);
        final @Nullable Integer max = reader.readInt($responseFields[6]);
        return new FormattedGenderAgeGroup(__typename, slug, name, gender, type, min, max);
      }
    }
  }

  /**
   * Reduced view of the course's event object: only its name, plus __typename.
   */
  public static class Event {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String name;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename is checked because the query always selects it; name may be null.
     */
    public Event(@Nonnull String __typename, @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String name() {
      return this.name;
    }

    /**
     * Writes the two fields in array order; the GetCourse marshaller reaches this only when event
     * is non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Event{"
          + "__typename=" + __typename + ", "
          + "name=" + name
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
        // Equal when __typename matches and both names are null or equal.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For __typename hash t and a null name: h = ((1 * 1000003) ^ t) * 1000003 ^ 0, computed
      // once and then cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless; reads __typename and then name, and builds the Event.
     */
    public static final class Mapper implements ResponseFieldMapper<Event> {
      @Override
      public Event map(ResponseReader reader) {
        final @Nonnull String __typename = reader.readString($responseFields[0]);
        final @Nullable String name = reader.readString($responseFields[1]);
        return new Event(__typename, name);
      }
    }
  }

  /**
   * Snapshot of the latestRegister object selected for the course. __typename and _id are
   * required. userId is an ID custom type, four timestamps are AWSDATETIME strings, and
   * racerStatus is converted to RacerStatusType.
   */
  public static class LatestRegister {
    /**
     * Ten fields in selection order. Entries 1 to 4 and 9 are custom types, which is why the
     * marshaller and mapper cast exactly those positions to CustomTypeField.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerTime", "registerTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String userId;

    final @Nullable String startTime;

    /**
     * Here cutOffTime is an AWSDATETIME string, not the Integer used by GetCourse.cutOffTime.
     */
    final @Nullable String cutOffTime;

    final @Nullable String bibNumber;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    /**
     * Converted from its constant name in the mapper and written back as name() by the marshaller.
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String registerTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LatestRegister(@Nonnull String __typename, @Nonnull String _id,
        @Nullable String userId, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable String bibNumber, @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable RacerStatusType racerStatus, @Nullable String registerTime) {
      // Only __typename and _id are checked; every other argument is stored as given, null
      // included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.userId = userId;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.bibNumber = bibNumber;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.racerStatus = racerStatus;
      this.registerTime = registerTime;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String userId() {
      return this.userId;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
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

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable String registerTime() {
      return this.registerTime;
    }

    /**
     * Writes the ten fields in array order. racerStatus goes out as its name(), so
     * RacerStatusType.valueOf in the mapper turns it back into the same constant.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], cutOffTime);
          writer.writeString($responseFields[5], bibNumber);
          writer.writeString($responseFields[6], gender);
          writer.writeString($responseFields[7], genderAgeGroup);
          writer.writeString($responseFields[8], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], registerTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached on first call; every field is final, so the string does not change afterwards.
        $toString = "LatestRegister{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "userId=" + userId + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "bibNumber=" + bibNumber + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "racerStatus=" + racerStatus + ", "
          + "registerTime=" + registerTime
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
        // __typename and _id are compared directly because the constructor guarantees both are
        // non-null; the other eight fields use the null-safe pattern.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.registerTime == null) ? (that.registerTime == null) : this.registerTime.equals(that.registerTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as the other classes over ten fields in equals order, with 0 for each null
      // field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (registerTime == null) ? 0 : registerTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless; reads the ten fields in array order and builds one LatestRegister.
     */
    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      @Override
      public LatestRegister map(ResponseReader reader) {
        final @Nonnull String __typename = reader.readString($responseFields[0]);
        final @Nonnull String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The nullable custom fields are cast to String, so the adapters for ID and AWSDATETIME
        // must yield strings.
        final @Nullable String userId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final @Nullable String startTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final @Nullable String cutOffTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final @Nullable String bibNumber = reader.readString($responseFields[5]);
        final @Nullable String gender = reader.readString($responseFields[6]);
        final @Nullable String genderAgeGroup = reader.readString($responseFields[7]);
        final @Nullable RacerStatusType racerStatus;
        String racerStatusStr = reader.readString($responseFields[8]);
        // A null string stays null. Any other string goes to RacerStatusType.valueOf, so an
        // unmatched value is not turned into null here.
        racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final @Nullable String registerTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        return new LatestRegister(__typename, _id, userId, startTime, cutOffTime, bibNumber, gender, genderAgeGroup, racerStatus, registerTime);
      }
    }
  }
}
