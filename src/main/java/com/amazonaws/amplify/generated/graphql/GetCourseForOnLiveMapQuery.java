/*
 * Builds a one-variable read request that fetches a single course by its id, and turns the
 * response into immutable value objects. The outer class gives the client the operation text,
 * name, fixed id and Variables. responseFieldMapper then hands back Data.Mapper, which reads the
 * response from the top down. Data reads getCourse, and GetCourse.Mapper passes its nested objects
 * to the LatestRegister, FormattedGenderAgeGroup, Event and PredictiveElevation mappers;
 * LatestRegister in turn passes its own to User, FirstCheckIn and LastCheckIn. Each value class
 * keeps a static $responseFields array, and its marshaller and its Mapper both read and write
 * through that array by the same index positions. Every value object fills in its toString and
 * hashCode caches on first use, in volatile fields.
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
 * Result type and wrapped type are both Data, so the client gets back exactly what Data.Mapper
 * produced. The only per-instance state is the Variables built in the constructor.
 */
public final class GetCourseForOnLiveMapQuery implements Query<GetCourseForOnLiveMapQuery.Data, GetCourseForOnLiveMapQuery.Data, GetCourseForOnLiveMapQuery.Variables> {
  /**
   * Request text sent for this operation. The mappers below read only the fields that have
   * descriptors in the $responseFields arrays, so a field added to this selection set also needs a
   * descriptor, a marshaller write and a Mapper read at the same index, or its value is never
   * picked up.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseForOnLiveMap($courseId: ID!) {\n"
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
      + "    startTime\n"
      + "    endTime\n"
      + "    cutOffTime\n"
      + "    coursePicture\n"
      + "    avgPace\n"
      + "    latestRegister {\n"
      + "      __typename\n"
      + "      completionTime\n"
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
      + "      teamName\n"
      + "      teamCategory\n"
      + "      teamSequence\n"
      + "      ranking\n"
      + "    }\n"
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
      + "      name\n"
      + "    }\n"
      + "    predictiveElevation {\n"
      + "      __typename\n"
      + "      elevationType\n"
      + "      upper\n"
      + "      lower\n"
      + "      icon\n"
      + "      color\n"
      + "    }\n"
      + "    showCertButton\n"
      + "  }\n"
      + "}";

  /**
   * Kept as a separate constant that points at the same string, so queryDocument returns
   * OPERATION_DEFINITION unchanged, with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance for every query object. The name it returns matches the name written after
   * "query" in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCourseForOnLiveMap";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final Variables variables;

  /**
   * The null check runs before Variables is built, so no Variables instance ever holds a null
   * courseId. The builder repeats the same check before calling here.
   */
  public GetCourseForOnLiveMapQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new Variables(courseId);
  }

  /**
   * Returns a fixed literal on every call. It is not computed from QUERY_DOCUMENT at runtime, so
   * editing the document text leaves this value unchanged.
   */
  @Override
  public String operationId() {
    return "3d9932fc87fb7c42b9dc09afd007a7ff1ff246dbddffc69e58bb0e91f5eae4af";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns the argument itself, because the data type and the wrapped type are the same Data
   * class.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is made on each call, and that constructor builds the whole chain of nested
   * mappers through their field initialisers.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns an empty Builder. The query is created only when build() runs and courseId has been
   * set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for the single required argument. Calling courseId more than once keeps only
   * the last value, and a Builder can be reused to build several queries.
   */
  public static final class Builder {
    /**
     * Marked non-null but starts as null until courseId(...) is called. build() is where a missing
     * value is detected.
     */
    private @Nonnull String courseId;

    /**
     * Package-private, so code outside this package reaches a Builder only through
     * GetCourseForOnLiveMapQuery.builder().
     */
    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public GetCourseForOnLiveMapQuery build() {
      // Fails here with the message "courseId == null" when the setter was never called or was
      // passed null, so the constructor's own check is never the first to see it.
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseForOnLiveMapQuery(courseId);
    }
  }

  /**
   * Holds the single variable both as a typed field and as a name-to-value map. The map serves
   * lookups by name, and the marshaller writes the value to the request.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Marked transient, so it is left out of Java serialization. A LinkedHashMap keeps keys in
     * insertion order, which with one key only matters if more variables are added later.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String courseId;

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // The key must match the $courseId variable in OPERATION_DEFINITION and the variableName in
      // Data.$responseFields, because both refer to the value by this exact string.
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    /**
     * Wraps the backing map on each call so callers cannot add or remove entries. Because it is a
     * view, the map itself is never exposed for writing.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the one variable under the same "courseId" key used in valueMap. It uses
      // writeString because this class carries the ID as a plain String.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * Root of the response: a single nullable getCourse object.
   */
  public static class Data implements Operation.Data {
    /**
     * Nullable both here and in its descriptor (the true argument), so a response whose getCourse
     * is null produces a Data holding null rather than failing.
     */
    @Nullable final GetCourse getCourse;

    /**
     * Cache filled by the first toString call and reused afterwards. Every field is final, so the
     * cached text never goes stale for this object.
     */
    private volatile String $toString;

    /**
     * Holds the cached hash. It only counts once $hashCodeMemoized is true, since 0 is also a
     * valid hash value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * One descriptor whose response key and field name are both "getCourse". Its argument map is
     * {courseId: {kind: Variable, variableName: courseId}}, which ties the argument to the
     * operation variable of that name instead of to a literal value.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("getCourse", "getCourse", new UnmodifiableMapBuilder<String, Object>(1)
          .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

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
          // When getCourse is null, null is passed instead of a nested marshaller, so the field is
          // written as null rather than the call throwing.
          writer.writeObject($responseFields[0], getCourse != null ? getCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // If two threads call this at the same time, both may build the string. They build equal
      // strings, so whichever write lands last leaves the same cached text.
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
      // The type check uses instanceof, so a subclass of Data can compare equal. Equality then
      // depends only on getCourse, which GetCourse.equals compares field by field.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with getCourse null, h starts at 1, becomes 1 * 1000003 = 1000003, then
      // 1000003 ^ 0 = 1000003, which is cached and returned.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        // The hash is written before the flag. Both fields are volatile, so a thread that sees the
        // flag as true also sees the finished hash and never returns the default 0 by mistake.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the response root into Data. It keeps one GetCourse.Mapper and reuses it for every map
     * call on this instance.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created together with this Mapper. GetCourse.Mapper holds only final nested mappers, so
       * reusing it across calls carries no state from one response to the next.
       */
      final GetCourse.Mapper getCourseFieldMapper = new GetCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader returns null for a null getCourse without calling the ObjectReader. Otherwise
        // it gives the nested object's reader to the shared GetCourse mapper.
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
   * Course object with 24 response fields, two required and 22 optional. The constructor,
   * marshaller, toString, equals, hashCode and Mapper all handle the fields in the same order.
   */
  public static class GetCourse {
    /**
     * Array positions are the contract: marshaller index N and Mapper index N must name the same
     * field. Only __typename and _id pass false for optional. The type and status entries are
     * declared as strings even though the class keeps them as enums.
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
        ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("formattedGenderAgeGroup", "formattedGenderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("predictiveElevation", "predictiveElevation", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("showCertButton", "showCertButton", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Non-null, enforced in the constructor. It names the object's type as reported by the server.
     */
    @Nonnull final String __typename;

    @Nonnull final String _id;

    @Nullable final String name;

    /**
     * Kept as a CourseType constant, but it travels as the constant's name string in both
     * directions.
     */
    @Nullable final CourseType type;

    @Nullable final String description;

    /**
     * Double equality follows Double.equals here and in equals below: two NaN values compare
     * equal, while 0.0 and -0.0 do not.
     */
    @Nullable final Double distance;

    @Nullable final String category;

    @Nullable final String location;

    @Nullable final String mapboxUrl;

    @Nullable final Double mapCenterLatitude;

    @Nullable final Double mapCenterLongitude;

    @Nullable final Double mapZoomLevel;

    /**
     * A date-time string read through the AWSDATETIME custom-type path. This class never parses
     * it, so its format is whatever the response carries.
     */
    @Nullable final String startTime;

    @Nullable final String endTime;

    /**
     * An Integer on this object, while LatestRegister.cutOffTime is a date-time string. The same
     * name carries different types at the two levels.
     */
    @Nullable final Integer cutOffTime;

    @Nullable final String coursePicture;

    @Nullable final String avgPace;

    @Nullable final LatestRegister latestRegister;

    /**
     * Nullable list kept in response order. Each element is mapped separately through
     * FormattedGenderAgeGroup.Mapper.
     */
    @Nullable final List<FormattedGenderAgeGroup> formattedGenderAgeGroup;

    @Nullable final Boolean isVirtualRace;

    @Nullable final CourseStatus status;

    @Nullable final Event event;

    /**
     * Nullable list of elevation entries in response order. Like the other list, it is stored as
     * the reference passed to the constructor.
     */
    @Nullable final List<PredictiveElevation> predictiveElevation;

    @Nullable final Boolean showCertButton;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are null-checked; the other 22 values are stored exactly as given.
     * The lists are kept by reference, so a caller that changes a list after passing it in also
     * changes this object, while its cached hashCode and toString keep the old values.
     */
    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable CourseType type, @Nullable String description, @Nullable Double distance,
        @Nullable String category, @Nullable String location, @Nullable String mapboxUrl,
        @Nullable Double mapCenterLatitude, @Nullable Double mapCenterLongitude,
        @Nullable Double mapZoomLevel, @Nullable String startTime, @Nullable String endTime,
        @Nullable Integer cutOffTime, @Nullable String coursePicture, @Nullable String avgPace,
        @Nullable LatestRegister latestRegister, @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status, @Nullable Event event,
        @Nullable List<PredictiveElevation> predictiveElevation, @Nullable Boolean showCertButton) {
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
      this.cutOffTime = cutOffTime;
      this.coursePicture = coursePicture;
      this.avgPace = avgPace;
      this.latestRegister = latestRegister;
      this.formattedGenderAgeGroup = formattedGenderAgeGroup;
      this.isVirtualRace = isVirtualRace;
      this.status = status;
      this.event = event;
      this.predictiveElevation = predictiveElevation;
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

    public @Nullable Integer cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable String coursePicture() {
      return this.coursePicture;
    }

    public @Nullable String avgPace() {
      return this.avgPace;
    }

    public @Nullable LatestRegister latestRegister() {
      return this.latestRegister;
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

    public @Nullable List<PredictiveElevation> predictiveElevation() {
      return this.predictiveElevation;
    }

    public @Nullable Boolean showCertButton() {
      return this.showCertButton;
    }

    /**
     * Writes all 24 fields by index in the same order the Mapper reads them. Enums are written as
     * their constant names, nested objects through their own marshallers or as null, and lists
     * through a per-item writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom accepts only a CustomTypeField. The
          // forCustomType descriptor at index 1 creates that subtype, so the cast holds as long as
          // the array order is kept.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          // name() gives the exact identifier that CourseType.valueOf expects in the Mapper, so
          // writing and then reading back returns the same constant.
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
          writer.writeInt($responseFields[14], cutOffTime);
          writer.writeString($responseFields[15], coursePicture);
          writer.writeString($responseFields[16], avgPace);
          writer.writeObject($responseFields[17], latestRegister != null ? latestRegister.marshaller() : null);
          // writeList calls this once per element. Each element is cast to FormattedGenderAgeGroup
          // and written through its own marshaller.
          writer.writeList($responseFields[18], formattedGenderAgeGroup, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FormattedGenderAgeGroup) value).marshaller());
            }
          });
          writer.writeBoolean($responseFields[19], isVirtualRace);
          // Same name()-based encoding as type, paired with CourseStatus.valueOf when reading.
          writer.writeString($responseFields[20], status != null ? status.name() : null);
          writer.writeObject($responseFields[21], event != null ? event.marshaller() : null);
          // Same per-item pattern as formattedGenderAgeGroup, casting each element to
          // PredictiveElevation.
          writer.writeList($responseFields[22], predictiveElevation, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((PredictiveElevation) value).marshaller());
            }
          });
          writer.writeBoolean($responseFields[23], showCertButton);
        }
      };
    }

    @Override
    public String toString() {
      // Concatenation calls toString on the nested objects and lists, so the first call here also
      // fills each nested object's own cache.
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
          + "cutOffTime=" + cutOffTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "avgPace=" + avgPace + ", "
          + "latestRegister=" + latestRegister + ", "
          + "formattedGenderAgeGroup=" + formattedGenderAgeGroup + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "status=" + status + ", "
          + "event=" + event + ", "
          + "predictiveElevation=" + predictiveElevation + ", "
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
      // __typename and _id are compared without null guards because the constructor guarantees
      // they are non-null. Comparison stops at the first field that differs, and nested objects
      // and lists are compared with their own equals.
      if (o instanceof GetCourse) {
        GetCourse that = (GetCourse) o;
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
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace))
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister))
         && ((this.formattedGenderAgeGroup == null) ? (that.formattedGenderAgeGroup == null) : this.formattedGenderAgeGroup.equals(that.formattedGenderAgeGroup))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && ((this.predictiveElevation == null) ? (that.predictiveElevation == null) : this.predictiveElevation.equals(that.predictiveElevation))
         && ((this.showCertButton == null) ? (that.showCertButton == null) : this.showCertButton.equals(that.showCertButton));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs over the same 24 fields as equals, in declaration order. Each step multiplies by
      // 1000003 and then XORs in the field's hash, so position matters. A null field adds 0 but
      // still goes through the multiply, so a null in one position is not the same as a null in
      // another. Overflow wraps, as int arithmetic does in Java.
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
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        h *= 1000003;
        h ^= (latestRegister == null) ? 0 : latestRegister.hashCode();
        h *= 1000003;
        h ^= (formattedGenderAgeGroup == null) ? 0 : formattedGenderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        h *= 1000003;
        h ^= (predictiveElevation == null) ? 0 : predictiveElevation.hashCode();
        h *= 1000003;
        h ^= (showCertButton == null) ? 0 : showCertButton.hashCode();
        // As in Data, the value is stored before the flag, so readers that see the flag see the
        // full hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a GetCourse from the response. Its four nested mappers are created once per
     * GetCourse.Mapper and shared by every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<GetCourse> {
      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      final FormattedGenderAgeGroup.Mapper formattedGenderAgeGroupFieldMapper = new FormattedGenderAgeGroup.Mapper();

      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final PredictiveElevation.Mapper predictiveElevationFieldMapper = new PredictiveElevation.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        // Read first, in the same position as in the array. A null here reaches the constructor's
        // checkNotNull and fails the whole mapping.
        final String __typename = reader.readString($responseFields[0]);
        // The ID arrives through the custom-type path and is stored as a String, matching the _id
        // field type.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String typeStr = reader.readString($responseFields[3]);
        // A null string gives a null type. A string that matches no CourseType constant makes
        // valueOf throw IllegalArgumentException, which ends this map call.
        final CourseType type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final String description = reader.readString($responseFields[4]);
        final Double distance = reader.readDouble($responseFields[5]);
        final String category = reader.readString($responseFields[6]);
        final String location = reader.readString($responseFields[7]);
        final String mapboxUrl = reader.readString($responseFields[8]);
        final Double mapCenterLatitude = reader.readDouble($responseFields[9]);
        final Double mapCenterLongitude = reader.readDouble($responseFields[10]);
        final Double mapZoomLevel = reader.readDouble($responseFields[11]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
        final Integer cutOffTime = reader.readInt($responseFields[14]);
        final String coursePicture = reader.readString($responseFields[15]);
        final String avgPace = reader.readString($responseFields[16]);
        // Reading an object field gives its nested reader to the shared LatestRegister mapper. A
        // null object comes back as null.
        final LatestRegister latestRegister = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        // For each list element, readList calls this ListReader. It reads the element as an object
        // and maps it with the shared FormattedGenderAgeGroup mapper, so the list keeps the
        // response order.
        final List<FormattedGenderAgeGroup> formattedGenderAgeGroup = reader.readList($responseFields[18], new ResponseReader.ListReader<FormattedGenderAgeGroup>() {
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
        final Boolean isVirtualRace = reader.readBoolean($responseFields[19]);
        final String statusStr = reader.readString($responseFields[20]);
        // Same null-or-valueOf rule as type: an unknown name throws instead of becoming null.
        final CourseStatus status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        final Event event = reader.readObject($responseFields[21], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        // Same two-level reader as formattedGenderAgeGroup, using the PredictiveElevation mapper
        // for each element.
        final List<PredictiveElevation> predictiveElevation = reader.readList($responseFields[22], new ResponseReader.ListReader<PredictiveElevation>() {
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
        final Boolean showCertButton = reader.readBoolean($responseFields[23]);
        // Arguments are positional and several neighbours share a type (many Strings, four Doubles
        // in a row), so swapping two of them compiles but stores values in the wrong fields.
        return new GetCourse(__typename, _id, name, type, description, distance, category, location, mapboxUrl, mapCenterLatitude, mapCenterLongitude, mapZoomLevel, startTime, endTime, cutOffTime, coursePicture, avgPace, latestRegister, formattedGenderAgeGroup, isVirtualRace, status, event, predictiveElevation, showCertButton);
      }
    }
  }

  /**
   * Most recent registration attached to a course. It carries its racer, first and last check-ins,
   * times, status and team fields, with __typename and _id required.
   */
  public static class LatestRegister {
    /**
     * 16 descriptors. _id sits at index 2, after completionTime, so the marshaller and Mapper use
     * index 2 for it rather than 1. startTime and cutOffTime are custom date-time types here.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("completionTime", "completionTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("firstCheckIn", "firstCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * A date-time string from the custom-type path, or null when the response has no value.
     */
    @Nullable final String completionTime;

    @Nonnull final String _id;

    @Nullable final User user;

    @Nullable final String bibNumber;

    @Nullable final String gender;

    @Nullable final String genderAgeGroup;

    @Nullable final FirstCheckIn firstCheckIn;

    @Nullable final LastCheckIn lastCheckIn;

    @Nullable final String startTime;

    /**
     * A date-time string, unlike the Integer field of the same name on GetCourse.
     */
    @Nullable final String cutOffTime;

    /**
     * Enum value that crosses the wire as its constant name, like CourseType on GetCourse.
     */
    @Nullable final RacerStatusType racerStatus;

    @Nullable final String teamName;

    @Nullable final String teamCategory;

    @Nullable final String teamSequence;

    @Nullable final String ranking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and _id, the two fields marked non-optional in the array. The nested
     * objects are stored as given, and any of them may be null.
     */
    public LatestRegister(@Nonnull String __typename, @Nullable String completionTime,
        @Nonnull String _id, @Nullable User user, @Nullable String bibNumber,
        @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable FirstCheckIn firstCheckIn, @Nullable LastCheckIn lastCheckIn,
        @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String teamName,
        @Nullable String teamCategory, @Nullable String teamSequence,
        @Nullable String ranking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.completionTime = completionTime;
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.user = user;
      this.bibNumber = bibNumber;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.firstCheckIn = firstCheckIn;
      this.lastCheckIn = lastCheckIn;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
      this.teamName = teamName;
      this.teamCategory = teamCategory;
      this.teamSequence = teamSequence;
      this.ranking = ranking;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String completionTime() {
      return this.completionTime;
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

    public @Nullable String teamName() {
      return this.teamName;
    }

    public @Nullable String teamCategory() {
      return this.teamCategory;
    }

    public @Nullable String teamSequence() {
      return this.teamSequence;
    }

    public @Nullable String ranking() {
      return this.ranking;
    }

    /**
     * Writes the 16 fields by index in the Mapper's read order. Index 2 carries _id and index 1
     * carries completionTime.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], completionTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], _id);
          // user, firstCheckIn and lastCheckIn each go through their own marshaller, or are
          // written as null when missing.
          writer.writeObject($responseFields[3], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[4], bibNumber);
          writer.writeString($responseFields[5], gender);
          writer.writeString($responseFields[6], genderAgeGroup);
          writer.writeObject($responseFields[7], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeObject($responseFields[8], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], cutOffTime);
          // Encoded with name(), which RacerStatusType.valueOf decodes in the Mapper.
          writer.writeString($responseFields[11], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[12], teamName);
          writer.writeString($responseFields[13], teamCategory);
          writer.writeString($responseFields[14], teamSequence);
          writer.writeString($responseFields[15], ranking);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Includes the nested User and check-in strings, which each build and cache their own text
        // on this first call.
        $toString = "LatestRegister{"
          + "__typename=" + __typename + ", "
          + "completionTime=" + completionTime + ", "
          + "_id=" + _id + ", "
          + "user=" + user + ", "
          + "bibNumber=" + bibNumber + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "firstCheckIn=" + firstCheckIn + ", "
          + "lastCheckIn=" + lastCheckIn + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "teamName=" + teamName + ", "
          + "teamCategory=" + teamCategory + ", "
          + "teamSequence=" + teamSequence + ", "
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
      if (o instanceof LatestRegister) {
        LatestRegister that = (LatestRegister) o;
        // Compares all 16 fields, including the nested user and check-ins through their equals.
        // Two registrations with the same _id but a different lastCheckIn are not equal.
        return this.__typename.equals(that.__typename)
         && ((this.completionTime == null) ? (that.completionTime == null) : this.completionTime.equals(that.completionTime))
         && this._id.equals(that._id)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.firstCheckIn == null) ? (that.firstCheckIn == null) : this.firstCheckIn.equals(that.firstCheckIn))
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over all 16 fields, in the same order as equals, so equal
      // objects always hash the same.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (completionTime == null) ? 0 : completionTime.hashCode();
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
        h ^= (teamName == null) ? 0 : teamName.hashCode();
        h *= 1000003;
        h ^= (teamCategory == null) ? 0 : teamCategory.hashCode();
        h *= 1000003;
        h ^= (teamSequence == null) ? 0 : teamSequence.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a LatestRegister and keeps one mapper each for User, FirstCheckIn and LastCheckIn,
     * reused across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final FirstCheckIn.Mapper firstCheckInFieldMapper = new FirstCheckIn.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      @Override
      public LatestRegister map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String completionTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // Read from index 2 to match the array, and checked for null only when the constructor
        // runs.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final User user = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String bibNumber = reader.readString($responseFields[4]);
        final String gender = reader.readString($responseFields[5]);
        final String genderAgeGroup = reader.readString($responseFields[6]);
        final FirstCheckIn firstCheckIn = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<FirstCheckIn>() {
          @Override
          public FirstCheckIn read(ResponseReader reader) {
            return firstCheckInFieldMapper.map(reader);
          }
        });
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String racerStatusStr = reader.readString($responseFields[11]);
        // A null string gives a null status. A name with no matching RacerStatusType constant
        // throws from valueOf.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String teamName = reader.readString($responseFields[12]);
        final String teamCategory = reader.readString($responseFields[13]);
        final String teamSequence = reader.readString($responseFields[14]);
        final String ranking = reader.readString($responseFields[15]);
        // Argument order mirrors the constructor, where completionTime comes before _id. Swapping
        // those two Strings would compile but pass the wrong value into the non-null check.
        return new LatestRegister(__typename, completionTime, _id, user, bibNumber, gender, genderAgeGroup, firstCheckIn, lastCheckIn, startTime, cutOffTime, racerStatus, teamName, teamCategory, teamSequence, ranking);
      }
    }
  }

  /**
   * Check-in record: __typename plus six optional fields, four of them IDs, one a date-time and
   * one a plain string.
   */
  public static class FirstCheckIn {
    /**
     * Every descriptor except __typename is optional. The custom-type entries let the marshaller
     * and Mapper cast them to CustomTypeField.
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

    @Nonnull final String __typename;

    @Nullable final String beaconId;

    @Nullable final String sequenceId;

    @Nullable final String userId;

    @Nullable final String checkInTime;

    /**
     * Read with readString, not the custom-type path, so it is whatever string the response
     * carries.
     */
    @Nullable final String elapsedRaceTime;

    @Nullable final String registerId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; every ID and time may be null.
     */
    public FirstCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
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
     * Writes the seven fields in index order, using writeCustom for the custom-type entries and
     * writeString for the other two.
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
      // Uses instanceof FirstCheckIn, so a LastCheckIn with identical values is never equal to
      // this object, even though the two classes have the same fields.
      if (o instanceof FirstCheckIn) {
        FirstCheckIn that = (FirstCheckIn) o;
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
      // Worked example of the null case: with all six optional fields null, each step after
      // __typename multiplies by 1000003 and XORs 0, so the result depends only on __typename's
      // hash.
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
     * Holds no fields, so one instance can map any number of check-ins.
     */
    public static final class Mapper implements ResponseFieldMapper<FirstCheckIn> {
      @Override
      public FirstCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new FirstCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }

  /**
   * Same fields, descriptors and encoding as FirstCheckIn, but a separate class. The two types
   * never compare equal, and neither can be passed where the other is expected.
   */
  public static class LastCheckIn {
    /**
     * Must stay index-aligned with the marshaller and Mapper below, on the same layout as
     * FirstCheckIn's array.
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

    @Nonnull final String __typename;

    @Nullable final String beaconId;

    @Nullable final String sequenceId;

    @Nullable final String userId;

    @Nullable final String checkInTime;

    @Nullable final String elapsedRaceTime;

    @Nullable final String registerId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LastCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
      // Only __typename is checked; the six optional values are stored as given.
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
     * Index order matches this class's Mapper. elapsedRaceTime at index 5 is the one plain string
     * write.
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
      if (o instanceof LastCheckIn) {
        LastCheckIn that = (LastCheckIn) o;
        // Field-by-field comparison that treats two nulls as equal, and a null compared with a
        // non-null as unequal.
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
      // Same hashing scheme as FirstCheckIn. Equal field values in the two classes therefore give
      // the same hash, even though equals keeps them apart.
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
     * Stateless mapper that reads the seven fields in array order and passes them to the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<LastCheckIn> {
      @Override
      public LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new LastCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }

  /**
   * Racer summary nested in LatestRegister: __typename and _id are required, nickname and
   * profilePicture are optional.
   */
  public static class User {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String _id;

    @Nullable final String nickname;

    @Nullable final String profilePicture;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or _id, in that order, so a null __typename is reported first when
     * both are missing.
     */
    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String profilePicture) {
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
     * Writes four fields; _id goes through writeCustom because its descriptor is an ID custom
     * type.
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
        // Compares the two required fields without null guards, then the optional ones with
        // null-aware checks.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs over the four fields in the same order as equals. With nickname and profilePicture
      // both null, the last two steps only multiply and XOR 0.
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
     * Reads the four fields in index order and builds a User; a null _id fails in the constructor.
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
   * Smallest nested type: a required __typename and an optional name.
   */
  public static class Event {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nullable final String name;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * A null name is kept as null; only __typename is checked.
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
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with t = __typename.hashCode() and name null, h = ((1 * 1000003) ^ t) *
      // 1000003 ^ 0, so two Events with the same type and a null name hash the same.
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
     * Reads the two string fields by index and builds an Event.
     */
    public static final class Mapper implements ResponseFieldMapper<Event> {
      @Override
      public Event map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        return new Event(__typename, name);
      }
    }
  }

  /**
   * One elevation band on a course: an enum type, two Double bounds and two display strings, all
   * optional except __typename.
   */
  public static class PredictiveElevation {
    /**
     * The elevationType descriptor is a string; the enum conversion happens only in the Mapper and
     * the marshaller.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("elevationType", "elevationType", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("upper", "upper", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("lower", "lower", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("color", "color", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nullable final ElevationType elevationType;

    /**
     * Neither bound is checked against the other, so lower may be greater than upper.
     */
    @Nullable final Double upper;

    @Nullable final Double lower;

    @Nullable final String icon;

    @Nullable final String color;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Stores the enum and bounds as given. A null elevationType stays null rather than falling
     * back to a default constant.
     */
    public PredictiveElevation(@Nonnull String __typename, @Nullable ElevationType elevationType,
        @Nullable Double upper, @Nullable Double lower, @Nullable String icon,
        @Nullable String color) {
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
          // Writes the constant's name so that ElevationType.valueOf in the Mapper can read it
          // back.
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
        // upper and lower use Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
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
      // The hash covers the same six fields as equals, in declaration order.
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
        final String elevationTypeStr = reader.readString($responseFields[1]);
        // A null string gives null. A string that names no ElevationType constant makes valueOf
        // throw, failing the enclosing list read and the whole course mapping.
        final ElevationType elevationType = elevationTypeStr != null ? ElevationType.valueOf(elevationTypeStr) : null;
        final Double upper = reader.readDouble($responseFields[2]);
        final Double lower = reader.readDouble($responseFields[3]);
        final String icon = reader.readString($responseFields[4]);
        final String color = reader.readString($responseFields[5]);
        return new PredictiveElevation(__typename, elevationType, upper, lower, icon, color);
      }
    }
  }

  /**
   * Age-group entry for a course. Unlike GetCourse.type, its type field is a plain String, and min
   * and max are optional Integers.
   */
  public static class FormattedGenderAgeGroup {
    /**
     * All seven descriptors use plain scalar readers; none is a custom type, so nothing here needs
     * a CustomTypeField cast.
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

    @Nonnull final String __typename;

    @Nullable final String slug;

    @Nullable final String name;

    @Nullable final String gender;

    /**
     * Plain String with no enum conversion, so any value from the response is kept as it is.
     */
    @Nullable final String type;

    @Nullable final Integer min;

    @Nullable final Integer max;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Nothing checks that min is at most max, or that either is set; only __typename must be
     * non-null.
     */
    public FormattedGenderAgeGroup(@Nonnull String __typename, @Nullable String slug,
        @Nullable String name, @Nullable String gender, @Nullable String type,
        @Nullable Integer min, @Nullable Integer max) {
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
     * Writes the seven fields in index order; min and max go through writeInt and may be null.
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
        // Integer.equals compares values, so two groups with the same bounds are equal even when
        // the Integer objects are different instances.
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
      // Combines the seven fields in equals order. With min and max both null, the last two steps
      // only multiply and XOR 0.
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
     * Mapper used for each element of GetCourse's list. It holds no state and reads the seven
     * fields in array order.
     */
    public static final class Mapper implements ResponseFieldMapper<FormattedGenderAgeGroup> {
      @Override
      public FormattedGenderAgeGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String gender = reader.readString($responseFields[3]);
        final String type = reader.readString($responseFields[4]);
        // readInt returns null for a missing value, and that null is stored as the Integer field.
        final Integer min = reader.readInt($responseFields[5]);
        final Integer max = reader.readInt($responseFields[6]);
        return new FormattedGenderAgeGroup(__typename, slug, name, gender, type, min, max);
      }
    }
  }
}
