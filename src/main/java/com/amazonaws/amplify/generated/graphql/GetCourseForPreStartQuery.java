/*
 * Defines an Apollo GraphQL query that fetches one course by a required courseId, with an embedded
 * event summary and a latest-registration object. The id is stored in Variables and sent as
 * $courseId. The response is read top-down: Data.Mapper builds a GetCourse, and GetCourse.Mapper
 * in turn builds an Event and a LatestRegister through their own mappers. Each response class
 * keeps a $responseFields array whose order fixes the indexes used by both its marshaller and its
 * Mapper, so the array, both users and the query text must change together. Enum-valued fields
 * travel as strings, converted with valueOf on read and name() on write, while ID and AWSDATETIME
 * values are read as custom scalars and kept as String. Every response object is immutable and
 * caches its toString and hashCode.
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

import type.CourseStatus;
import type.CourseType;
import type.CustomType;
import type.RacerStatusType;

/**
 * Course fields for the pre-start screen.
 */
public final class GetCourseForPreStartQuery implements Query<GetCourseForPreStartQuery.Data, GetCourseForPreStartQuery.Data, GetCourseForPreStartQuery.Variables> {
  /**
   * The selection set must list the same fields, in the same nesting, as the $responseFields
   * arrays of GetCourse, Event and LatestRegister. A field added only here is fetched but never
   * mapped, and a field listed only in an array is never requested.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseForPreStart($courseId: ID!) {\n"
      + "  getCourse(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    type\n"
      + "    distance\n"
      + "    location\n"
      + "    mapboxUrl\n"
      + "    mapCenterLatitude\n"
      + "    mapCenterLongitude\n"
      + "    mapZoomLevel\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    preStartTime\n"
      + "    cutOffTime\n"
      + "    coursePicture\n"
      + "    avgPace\n"
      + "    isVirtualRace\n"
      + "    status\n"
      + "    event {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      name\n"
      + "    }\n"
      + "    latestRegister {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      userId\n"
      + "      bibNumber\n"
      + "      gender\n"
      + "      genderAgeGroup\n"
      + "      racerStatus\n"
      + "      registerTime\n"
      + "      startTime\n"
      + "      cutOffTime\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCourseForPreStart";
    }
  };

  private final GetCourseForPreStartQuery.Variables variables;

  /**
   * Throws with courseId == null before Variables is built, so every query instance carries an id;
   * Builder.build() performs the same check first.
   */
  public GetCourseForPreStartQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetCourseForPreStartQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // A fixed string returned for every instance, whatever courseId it holds.
    return "f3723e98ea61ec76317ea996d348ce95870ea6d46348258df3b11eabce4dc332";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCourseForPreStartQuery.Data wrapData(GetCourseForPreStartQuery.Data data) {
    return data;
  }

  @Override
  public GetCourseForPreStartQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetCourseForPreStartQuery.Data> responseFieldMapper() {
    // Returns a new mapper on every call. Each Data.Mapper builds its own GetCourse.Mapper, which
    // in turn builds Event and LatestRegister mappers, so this one call sets up the whole mapping
    // chain.
    return new GetCourseForPreStartQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fluent way to build the query. courseId is a plain mutable field that starts as null; build()
   * is the only point where it is checked.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Accepts null without complaint; that case is caught only when build() runs.
     */
    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public GetCourseForPreStartQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseForPreStartQuery(courseId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String courseId;

    /**
     * Holds the one variable keyed by its GraphQL name, filled once in the constructor and never
     * changed afterward. It is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view backed by valueMap; any attempt to modify it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must equal $courseId in OPERATION_DEFINITION. The id goes out as a string
          // although the query declares it as ID!.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field. The nested map binds the courseId argument to the
     * query variable of the same name, and true marks the object optional, so a null course is
     * accepted rather than treated as a parse failure.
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
     * Null when the response's getCourse value is null, which the optional field allows.
     */
    final @Nullable GetCourse getCourse;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache derived values. volatile makes a value
     * written on one thread visible on others, and since the data fields are final, a race only
     * repeats the same computation.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetCourse getCourse) {
      this.getCourse = getCourse;
    }

    public @Nullable GetCourse getCourse() {
      return this.getCourse;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null course is written as a null object; otherwise GetCourse's own marshaller writes
          // the nested fields.
          writer.writeObject($responseFields[0], getCourse != null ? getCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both hold no course, or when their courses are equal by
        // GetCourse.equals, which compares every field, the nested ones included.
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With no course, h = 1 * 1000003 ^ 0 = 1000003; otherwise it is 1000003 XOR the course's
        // own cached hash.
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        // The hash is stored before the volatile flag is set, so a reader that sees the flag as
        // true never returns a stale 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetCourse.Mapper getCourseFieldMapper = new GetCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the nested object with the getCourseFieldMapper created together with this mapper.
        // The ObjectReader only adapts that mapper to the callback interface readObject expects.
        final GetCourse getCourse = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetCourse>() {
          @Override
          public GetCourse read(ResponseReader reader) {
            return getCourseFieldMapper.map(reader);
          }
        });
        return new Data(getCourse);
      }
    }
  }

  /**
   * The course before its start, with the caller's latest registration; the keys are
   * those CourseModel reads.
   */
  public static class GetCourse {
    /**
     * Index map shared by marshaller() and Mapper.map(): 0 is __typename, 1 is _id, 2 to 9 run
     * from name to mapZoomLevel, 10 to 12 are the three date-times, 13 is cutOffTime, 14 to 17 run
     * from coursePicture to status, 18 is event and 19 is latestRegister. Only indexes 0 and 1 are
     * non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mapboxUrl", "mapboxUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("mapCenterLatitude", "mapCenterLatitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("mapCenterLongitude", "mapCenterLongitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("mapZoomLevel", "mapZoomLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    /**
     * The response declares this field as a string at index 3. The mapper converts it to a
     * CourseType, and the marshaller writes it back with name().
     */
    final @Nullable CourseType type;

    final @Nullable Double distance;

    final @Nullable String location;

    final @Nullable String mapboxUrl;

    final @Nullable Double mapCenterLatitude;

    final @Nullable Double mapCenterLongitude;

    final @Nullable Double mapZoomLevel;

    /**
     * startTime, endTime and preStartTime are AWSDATETIME custom scalars kept as String; nothing
     * here parses them into a date type.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String preStartTime;

    /**
     * A nullable Integer read with readInt. Unlike LatestRegister.cutOffTime, which is a date-time
     * string, this one is a number.
     */
    final @Nullable Integer cutOffTime;

    final @Nullable String coursePicture;

    final @Nullable String avgPace;

    final @Nullable Boolean isVirtualRace;

    final @Nullable CourseStatus status;

    /**
     * Nested objects are held by reference; GetCourse's equals, hashCode and toString all call
     * into them.
     */
    final @Nullable Event event;

    final @Nullable LatestRegister latestRegister;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked for null, matching the two non-optional entries in
     * $responseFields; every other argument, nested objects included, may be null.
     */
    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable CourseType type, @Nullable Double distance, @Nullable String location,
        @Nullable String mapboxUrl, @Nullable Double mapCenterLatitude,
        @Nullable Double mapCenterLongitude, @Nullable Double mapZoomLevel,
        @Nullable String startTime, @Nullable String endTime, @Nullable String preStartTime,
        @Nullable Integer cutOffTime, @Nullable String coursePicture, @Nullable String avgPace,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status, @Nullable Event event,
        @Nullable LatestRegister latestRegister) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.type = type;
      this.distance = distance;
      this.location = location;
      this.mapboxUrl = mapboxUrl;
      this.mapCenterLatitude = mapCenterLatitude;
      this.mapCenterLongitude = mapCenterLongitude;
      this.mapZoomLevel = mapZoomLevel;
      this.startTime = startTime;
      this.endTime = endTime;
      this.preStartTime = preStartTime;
      this.cutOffTime = cutOffTime;
      this.coursePicture = coursePicture;
      this.avgPace = avgPace;
      this.isVirtualRace = isVirtualRace;
      this.status = status;
      this.event = event;
      this.latestRegister = latestRegister;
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

    public @Nullable Double distance() {
      return this.distance;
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

    public @Nullable Boolean isVirtualRace() {
      return this.isVirtualRace;
    }

    public @Nullable CourseStatus status() {
      return this.status;
    }

    public @Nullable Event event() {
      return this.event;
    }

    public @Nullable LatestRegister latestRegister() {
      return this.latestRegister;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom takes a CustomTypeField, so the entry is cast. The cast holds only while
          // index 1 is built with forCustomType; moving a plain field to this index would make it
          // fail at run time.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          // An enum is written as its constant name, the inverse of the valueOf call in Mapper;
          // null stays null.
          writer.writeString($responseFields[3], type != null ? type.name() : null);
          writer.writeDouble($responseFields[4], distance);
          writer.writeString($responseFields[5], location);
          writer.writeString($responseFields[6], mapboxUrl);
          writer.writeDouble($responseFields[7], mapCenterLatitude);
          writer.writeDouble($responseFields[8], mapCenterLongitude);
          writer.writeDouble($responseFields[9], mapZoomLevel);
          // Date-times use the same custom-scalar path as the id, so indexes 10, 11 and 12 must
          // remain forCustomType entries for these casts to hold.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], preStartTime);
          // writeInt matches the forInt entry at index 13; the Integer may be null.
          writer.writeInt($responseFields[13], cutOffTime);
          writer.writeString($responseFields[14], coursePicture);
          writer.writeString($responseFields[15], avgPace);
          writer.writeBoolean($responseFields[16], isVirtualRace);
          writer.writeString($responseFields[17], status != null ? status.name() : null);
          // Nested objects are written by their own marshallers, and a null one is written as a
          // null object.
          writer.writeObject($responseFields[18], event != null ? event.marshaller() : null);
          writer.writeObject($responseFields[19], latestRegister != null ? latestRegister.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once from all twenty fields, including the nested objects' cached strings, then
        // reused for every later call.
        $toString = "GetCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "type=" + type + ", "
          + "distance=" + distance + ", "
          + "location=" + location + ", "
          + "mapboxUrl=" + mapboxUrl + ", "
          + "mapCenterLatitude=" + mapCenterLatitude + ", "
          + "mapCenterLongitude=" + mapCenterLongitude + ", "
          + "mapZoomLevel=" + mapZoomLevel + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "preStartTime=" + preStartTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "avgPace=" + avgPace + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "status=" + status + ", "
          + "event=" + event + ", "
          + "latestRegister=" + latestRegister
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
        // non-null. The other fields use null-safe checks, and Event and LatestRegister are
        // compared with their own equals, so equality is deep.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.mapboxUrl == null) ? (that.mapboxUrl == null) : this.mapboxUrl.equals(that.mapboxUrl))
         && ((this.mapCenterLatitude == null) ? (that.mapCenterLatitude == null) : this.mapCenterLatitude.equals(that.mapCenterLatitude))
         && ((this.mapCenterLongitude == null) ? (that.mapCenterLongitude == null) : this.mapCenterLongitude.equals(that.mapCenterLongitude))
         && ((this.mapZoomLevel == null) ? (that.mapZoomLevel == null) : this.mapZoomLevel.equals(that.mapZoomLevel))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds in all twenty fields in declaration order, multiplying by 1000003 before each XOR,
        // so where a value sits affects the result. A null field adds 0, and each nested object
        // adds its own cached hash.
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
        h ^= (distance == null) ? 0 : distance.hashCode();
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
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        h *= 1000003;
        h ^= (latestRegister == null) ? 0 : latestRegister.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetCourse> {
      /**
       * Both nested mappers are created once for each GetCourse.Mapper and reused for every nested
       * read it performs.
       */
      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // _id is read through the custom-scalar path for CustomType.ID and kept as a String.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String typeStr = reader.readString($responseFields[3]);
        // valueOf runs only for a non-null string, so a missing type becomes a null CourseType
        // instead of reaching valueOf with null.
        final CourseType type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final Double distance = reader.readDouble($responseFields[4]);
        final String location = reader.readString($responseFields[5]);
        final String mapboxUrl = reader.readString($responseFields[6]);
        final Double mapCenterLatitude = reader.readDouble($responseFields[7]);
        final Double mapCenterLongitude = reader.readDouble($responseFields[8]);
        final Double mapZoomLevel = reader.readDouble($responseFields[9]);
        // Each date-time is read through its custom-type entry and kept as a String, matching the
        // writeCustom calls in the marshaller.
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        final String preStartTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final Integer cutOffTime = reader.readInt($responseFields[13]);
        final String coursePicture = reader.readString($responseFields[14]);
        final String avgPace = reader.readString($responseFields[15]);
        final Boolean isVirtualRace = reader.readBoolean($responseFields[16]);
        final String statusStr = reader.readString($responseFields[17]);
        // Same null guard as for type, converting the status string to a CourseStatus.
        final CourseStatus status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        // Nested reads go through the reused eventFieldMapper and latestRegisterFieldMapper. A
        // null result is stored as null, since both fields are optional.
        final Event event = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        final LatestRegister latestRegister = reader.readObject($responseFields[19], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor's order, which differs from the array only in that type
        // and status have already been converted. A null __typename or _id makes the constructor
        // throw.
        return new GetCourse(__typename, _id, name, type, distance, location, mapboxUrl, mapCenterLatitude, mapCenterLongitude, mapZoomLevel, startTime, endTime, preStartTime, cutOffTime, coursePicture, avgPace, isVirtualRace, status, event, latestRegister);
      }
    }
  }

  /**
   * Event summary nested inside GetCourse, with the same immutable, cached-hash pattern. Only
   * __typename and _id are required; name may be null.
   */
  public static class Event {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Throws on a null __typename or _id and accepts a null name.
     */
    public Event(@Nonnull String __typename, @Nonnull String _id, @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Event{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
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
        // The required fields are compared directly, and name is compared null-safely, so two
        // events with no name and equal ids are equal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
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
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Event> {
      @Override
      public Event map(ResponseReader reader) {
        // Reads by index in constructor order; _id goes through the ID custom-scalar path.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new Event(__typename, _id, name);
      }
    }
  }

  /**
   * Registration object found under GetCourse.latestRegister, which may itself be null. It holds
   * its ids as custom ID strings, racerStatus as a RacerStatusType, and its three times as
   * date-time strings.
   */
  public static class LatestRegister {
    /**
     * Index map for marshaller() and Mapper: 0 is __typename, 1 is _id, 2 is userId, 3 to 5 are
     * bibNumber, gender and genderAgeGroup, 6 is racerStatus, and 7 to 9 are the AWSDATETIME
     * fields. Only 0 and 1 are non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerTime", "registerTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    /**
     * userId is an ID custom scalar like _id, but optional, so it may be null.
     */
    final @Nullable String userId;

    final @Nullable String bibNumber;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    /**
     * Sent and received as a string at index 6, and held here as a RacerStatusType.
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String registerTime;

    final @Nullable String startTime;

    /**
     * Unlike GetCourse.cutOffTime, which is an Integer, this is an AWSDATETIME string read with
     * readCustomType.
     */
    final @Nullable String cutOffTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked; the other eight values may be null.
     */
    public LatestRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable String userId,
        @Nullable String bibNumber, @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable RacerStatusType racerStatus, @Nullable String registerTime,
        @Nullable String startTime, @Nullable String cutOffTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.userId = userId;
      this.bibNumber = bibNumber;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.racerStatus = racerStatus;
      this.registerTime = registerTime;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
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

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          // userId shares the custom-type cast with _id, which holds only while index 2 remains a
          // forCustomType entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeString($responseFields[3], bibNumber);
          writer.writeString($responseFields[4], gender);
          writer.writeString($responseFields[5], genderAgeGroup);
          // The enum is written by its constant name, reversing the valueOf call in Mapper; null
          // is written as null.
          writer.writeString($responseFields[6], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], registerTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], cutOffTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LatestRegister{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "userId=" + userId + ", "
          + "bibNumber=" + bibNumber + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "racerStatus=" + racerStatus + ", "
          + "registerTime=" + registerTime + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime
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
        // Compares the two required ids directly and the eight optional values null-safely, with
        // racerStatus compared as an enum.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.registerTime == null) ? (that.registerTime == null) : this.registerTime.equals(that.registerTime))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Ten multiply-then-XOR steps, one for each field in declaration order. Null optional fields
      // add 0 but still take part in the multiplications, so the result depends on the position of
      // every value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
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
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      @Override
      public LatestRegister map(ResponseReader reader) {
        // Each read follows the index map in $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String bibNumber = reader.readString($responseFields[3]);
        final String gender = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final String racerStatusStr = reader.readString($responseFields[6]);
        // valueOf is called only for a non-null string, so an absent status becomes null instead
        // of reaching valueOf with null.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String registerTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        // A null __typename or _id from the response makes this constructor throw instead of
        // returning a partly filled object.
        return new LatestRegister(__typename, _id, userId, bibNumber, gender, genderAgeGroup, racerStatus, registerTime, startTime, cutOffTime);
      }
    }
  }
}
