/*
 * Fetches one course by its id through an Apollo GraphQL query and turns the JSON reply into
 * immutable value objects. A caller builds the query with a non-null courseId, either through the
 * constructor or through the Builder, and Variables carries that id as the $courseId variable. The
 * client sends OPERATION_DEFINITION and then reads the reply with the mapper from
 * responseFieldMapper: Data.Mapper reads getCourse, and GetCourse.Mapper in turn hands the event,
 * each formattedGenderAgeGroup item and the latestRegister to their own mappers. In every class,
 * the static $responseFields array is shared by the Mapper, which reads, and by the marshaller,
 * which writes, so both walk the same indices in the same order.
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
 * Both the raw data type and the wrapped data type are Data, which is why wrapData can hand its
 * argument straight back.
 */
public final class GetCourseForUpcomingMyRaceQuery implements Query<GetCourseForUpcomingMyRaceQuery.Data, GetCourseForUpcomingMyRaceQuery.Data, GetCourseForUpcomingMyRaceQuery.Variables> {
  /**
   * The field names and nesting here must match each class's $responseFields array, because the
   * mappers read only the fields listed there. __typename is requested at every object level
   * because each value constructor rejects a null __typename, so leaving it out of the query would
   * make mapping fail.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseForUpcomingMyRace($courseId: ID!) {\n"
      + "  getCourse(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    type\n"
      + "    distance\n"
      + "    location\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    preStartTime\n"
      + "    coursePicture\n"
      + "    isVirtualRace\n"
      + "    event {\n"
      + "      __typename\n"
      + "      name\n"
      + "      emergencyServiceContact\n"
      + "      organizerContact\n"
      + "      organizerEmail\n"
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
      + "    status\n"
      + "    latestRegister {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      userId\n"
      + "      bibNumber\n"
      + "      gender\n"
      + "      genderAgeGroup\n"
      + "      startTime\n"
      + "      cutOffTime\n"
      + "      racerStatus\n"
      + "      nationality\n"
      + "    }\n"
      + "    cutOffTime\n"
      + "  }\n"
      + "}";

  /**
   * No fragment text is appended, so the document sent to the server is exactly the operation
   * definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The returned name must match the operation name declared in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCourseForUpcomingMyRace";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same instance for
   * the life of the query.
   */
  private final GetCourseForUpcomingMyRaceQuery.Variables variables;

  /**
   * Rejects a null id before any Variables object exists, so Variables can assume courseId is
   * present.
   */
  public GetCourseForUpcomingMyRaceQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetCourseForUpcomingMyRaceQuery.Variables(courseId);
  }

  /**
   * Returns a fixed constant that does not depend on the variables, so every instance of this
   * query reports the same id.
   */
  @Override
  public String operationId() {
    return "3b14e5094a53112b9878bc3564a1edd2e4cb66b46d370506b691f53ebb9d999e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCourseForUpcomingMyRaceQuery.Variables variables() {
    return variables;
  }

  /**
   * Builds a new Mapper on each call, so the nested mappers that Mapper holds belong to one
   * mapping run and are not shared between calls.
   */
  @Override
  public ResponseFieldMapper<GetCourseForUpcomingMyRaceQuery.Data> responseFieldMapper() {
    return new GetCourseForUpcomingMyRaceQuery.Data.Mapper();
  }

  /**
   * Identity function, because this query does no wrapping of its data type.
   */
  @Override
  public GetCourseForUpcomingMyRaceQuery.Data wrapData(GetCourseForUpcomingMyRaceQuery.Data data) {
    return data;
  }

  /**
   * The Builder starts with courseId unset, so build must not be called before courseId is set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the id until build is called and enforces no rule in the setter, so a null value is only
   * caught when the query is built.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Stores the value without checking it and returns the same Builder, so calls can be chained
     * as builder().courseId("c1").build().
     */
    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    /**
     * The id is checked here and checked again in the query constructor, so a null id fails at
     * build time with the message "courseId == null".
     */
    public GetCourseForUpcomingMyRaceQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseForUpcomingMyRaceQuery(courseId);
    }
  }

  /**
   * Carries the single $courseId variable, in two forms: as a map for inspection through valueMap,
   * and as a marshaller that writes the variables JSON.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String courseId;

    /**
     * A LinkedHashMap keeps insertion order, and it is transient so that it stays out of Java
     * serialization of this object. For new GetCourseForUpcomingMyRaceQuery("c1") it holds
     * {courseId=c1}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The field and the map entry are both filled here and never changed afterwards, so valueMap
     * and marshaller always report the same id.
     */
    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove variables; a put on the result
     * throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes courseId under the same name that the query declares as $courseId; renaming either
     * side would send a variable that the operation does not bind.
     */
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
   * The root of the reply: it wraps the single getCourse object, which is null when the server
   * returns no course.
   */
  public static class Data implements Operation.Data {
    /**
     * The getCourse field takes its courseId argument as a reference to the operation variable
     * named courseId, not as a literal. The true flag marks the field as optional, which matches
     * the nullable getCourse member.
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
     * Null when the reply has no course; Mapper passes that null straight through.
     */
    final @Nullable GetCourse getCourse;

    /**
     * Caches the text built on the first toString call. The fields are final, so threads that race
     * to fill it build identical strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set only after $hashCode has been written, so a thread that sees true also sees the finished
     * hash and never a partial 0.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetCourse getCourse) {
      this.getCourse = getCourse;
    }

    public @Nullable GetCourse getCourse() {
      return this.getCourse;
    }

    /**
     * Writes getCourse back out under the same ResponseField that Mapper reads, so a marshalled
     * Data can be read again by Data.Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing course is written as a null object rather than failing, which mirrors the
          // optional field declaration.
          writer.writeObject($responseFields[0], getCourse != null ? getCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused. For a Data with no course the result is "Data{getCourse=null}",
      // because Java string concatenation turns null into "null".
      if ($toString == null) {
        $toString = "Data{"
          + "getCourse=" + getCourse
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Two Data objects are equal when both lack a course or when their courses are equal through
      // GetCourse.equals.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes each field into h by multiplying by 1000003 and then XOR-ing in the field's hash,
      // with null fields contributing 0. With a null getCourse, h becomes 1 * 1000003 = 1000003,
      // then 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        // The hash is stored before the flag is set. If the order were reversed, another thread
        // could see the flag as true and return the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the root reply. It keeps one GetCourse.Mapper and reuses it on each map call made
     * through this Mapper instance.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetCourse.Mapper getCourseFieldMapper = new GetCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader callback hands the nested course object to the GetCourse mapper. Its
        // result, or null when there is no course, becomes the Data payload.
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
   * One course as returned by getCourse. Only __typename and _id are required; every other field
   * may be null.
   */
  public static class GetCourse {
    /**
     * Index order is the contract between marshaller and Mapper: index 0 is __typename and index
     * 15 is cutOffTime. Adding or moving a field means changing the array, the marshaller, the
     * Mapper and the query text together. type and status are declared as strings here and turned
     * into enums by Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("formattedGenderAgeGroup", "formattedGenderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required, so that a course with no type name cannot be built.
     */
    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    /**
     * The wire carries this as a string, which Mapper converts with CourseType.valueOf and
     * marshaller writes back out with name().
     */
    final @Nullable CourseType type;

    final @Nullable Double distance;

    final @Nullable String location;

    /**
     * Read through the AWSDATETIME custom type and kept as text; startTime, endTime and
     * preStartTime are all handled the same way.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String preStartTime;

    final @Nullable String coursePicture;

    final @Nullable Boolean isVirtualRace;

    final @Nullable Event event;

    /**
     * Null when the field is absent. The order of the items follows the order in the reply.
     */
    final @Nullable java.util.List<FormattedGenderAgeGroup> formattedGenderAgeGroup;

    final @Nullable CourseStatus status;

    final @Nullable LatestRegister latestRegister;

    /**
     * An integer on the course, while LatestRegister.cutOffTime is an AWSDATETIME string, so the
     * two fields of the same name are not interchangeable.
     */
    final @Nullable Integer cutOffTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable CourseType type, @Nullable Double distance, @Nullable String location,
        @Nullable String startTime, @Nullable String endTime, @Nullable String preStartTime,
        @Nullable String coursePicture, @Nullable Boolean isVirtualRace, @Nullable Event event,
        @Nullable java.util.List<FormattedGenderAgeGroup> formattedGenderAgeGroup,
        @Nullable CourseStatus status, @Nullable LatestRegister latestRegister,
        @Nullable Integer cutOffTime) {
      // Only __typename and _id are checked; Mapper passes null for them when the reply lacks
      // them, and the object is then rejected here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.type = type;
      this.distance = distance;
      this.location = location;
      this.startTime = startTime;
      this.endTime = endTime;
      this.preStartTime = preStartTime;
      this.coursePicture = coursePicture;
      this.isVirtualRace = isVirtualRace;
      this.event = event;
      this.formattedGenderAgeGroup = formattedGenderAgeGroup;
      this.status = status;
      this.latestRegister = latestRegister;
      this.cutOffTime = cutOffTime;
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

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String endTime() {
      return this.endTime;
    }

    public @Nullable String preStartTime() {
      return this.preStartTime;
    }

    public @Nullable String coursePicture() {
      return this.coursePicture;
    }

    public @Nullable Boolean isVirtualRace() {
      return this.isVirtualRace;
    }

    public @Nullable Event event() {
      return this.event;
    }

    public @Nullable java.util.List<FormattedGenderAgeGroup> formattedGenderAgeGroup() {
      return this.formattedGenderAgeGroup;
    }

    public @Nullable CourseStatus status() {
      return this.status;
    }

    public @Nullable LatestRegister latestRegister() {
      return this.latestRegister;
    }

    public @Nullable Integer cutOffTime() {
      return this.cutOffTime;
    }

    /**
     * Writes the fields back out in the same index order that Mapper reads them, so that a
     * marshalled course and a mapped course describe the same JSON.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds only because index 1 was built with forCustomType. A field built with
          // plain forString at that index would throw ClassCastException here.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          // Enums go out as their constant name, which is the same text that CourseType.valueOf
          // accepted on the way in.
          writer.writeString($responseFields[3], type != null ? type.name() : null);
          writer.writeDouble($responseFields[4], distance);
          writer.writeString($responseFields[5], location);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], preStartTime);
          writer.writeString($responseFields[9], coursePicture);
          writer.writeBoolean($responseFields[10], isVirtualRace);
          writer.writeObject($responseFields[11], event != null ? event.marshaller() : null);
          // Each list item is written as a nested object through its own marshaller. A null list
          // is passed to writeList as it stands.
          writer.writeList($responseFields[12], formattedGenderAgeGroup, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast relies on the list holding only FormattedGenderAgeGroup items, which is
              // the only kind Mapper puts into it.
              listItemWriter.writeObject(((FormattedGenderAgeGroup) value).marshaller());
            }
          });
          writer.writeString($responseFields[13], status != null ? status.name() : null);
          writer.writeObject($responseFields[14], latestRegister != null ? latestRegister.marshaller() : null);
          writer.writeInt($responseFields[15], cutOffTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Computed once; nested objects appear through their own cached toString, and a null field
        // prints as "null".
        $toString = "GetCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "type=" + type + ", "
          + "distance=" + distance + ", "
          + "location=" + location + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "preStartTime=" + preStartTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "event=" + event + ", "
          + "formattedGenderAgeGroup=" + formattedGenderAgeGroup + ", "
          + "status=" + status + ", "
          + "latestRegister=" + latestRegister + ", "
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
      if (o instanceof GetCourse) {
        GetCourse that = (GetCourse) o;
        // __typename and _id are compared directly because the constructor guarantees they are not
        // null. Every other field counts as equal when both values are null or both are equal, so
        // a null name and an empty name differ.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && ((this.formattedGenderAgeGroup == null) ? (that.formattedGenderAgeGroup == null) : this.formattedGenderAgeGroup.equals(that.formattedGenderAgeGroup))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as Data, run over all 16 fields in declaration order.
      // Reordering these lines changes the hash values, though objects that are equal still hash
      // alike.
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
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
        h *= 1000003;
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        h *= 1000003;
        h ^= (formattedGenderAgeGroup == null) ? 0 : formattedGenderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (latestRegister == null) ? 0 : latestRegister.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper for each nested type and reuses it for every nested object;
     * formattedGenderAgeGroupFieldMapper is called once per list item.
     */
    public static final class Mapper implements ResponseFieldMapper<GetCourse> {
      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final FormattedGenderAgeGroup.Mapper formattedGenderAgeGroupFieldMapper = new FormattedGenderAgeGroup.Mapper();

      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        // Fields are read in index order from $responseFields, matching the order of the
        // constructor arguments used at the end.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String typeStr = reader.readString($responseFields[3]);
        // CourseType.valueOf throws IllegalArgumentException for text that names no constant, so
        // an unexpected type value makes the whole mapping fail rather than produce null.
        final CourseType type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final Double distance = reader.readDouble($responseFields[4]);
        final String location = reader.readString($responseFields[5]);
        // readCustomType converts the AWSDATETIME value into the declared Java type, which here is
        // String.
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String preStartTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String coursePicture = reader.readString($responseFields[9]);
        final Boolean isVirtualRace = reader.readBoolean($responseFields[10]);
        // Delegates the nested event object to Event.Mapper; an absent event leaves event null.
        final Event event = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        // The outer ListReader handles one item and the inner ObjectReader maps that item's
        // fields, so each list element becomes one FormattedGenderAgeGroup.
        final java.util.List<FormattedGenderAgeGroup> formattedGenderAgeGroup = reader.readList($responseFields[12], new ResponseReader.ListReader<FormattedGenderAgeGroup>() {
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
        // Same enum handling as type: a null status stays null, and text that names no
        // CourseStatus constant throws.
        final String statusStr = reader.readString($responseFields[13]);
        final CourseStatus status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        final LatestRegister latestRegister = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        final Integer cutOffTime = reader.readInt($responseFields[15]);
        // The argument order must match the constructor's parameter order; the many String
        // parameters, such as startTime, endTime and preStartTime, would swap silently if
        // misordered.
        return new GetCourse(__typename, _id, name, type, distance, location, startTime, endTime, preStartTime, coursePicture, isVirtualRace, event, formattedGenderAgeGroup, status, latestRegister, cutOffTime);
      }
    }
  }

  /**
   * The event that the course belongs to, holding a name and contact strings. Only __typename is
   * required.
   */
  public static class Event {
    /**
     * Five plain string fields; marshaller and Mapper both index this array from 0 to 4 in the
     * same order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("emergencyServiceContact", "emergencyServiceContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerContact", "organizerContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerEmail", "organizerEmail", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String name;

    final @Nullable String emergencyServiceContact;

    final @Nullable String organizerContact;

    final @Nullable String organizerEmail;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Event(@Nonnull String __typename, @Nullable String name,
        @Nullable String emergencyServiceContact, @Nullable String organizerContact,
        @Nullable String organizerEmail) {
      // Only __typename is checked; the contact fields may all be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.emergencyServiceContact = emergencyServiceContact;
      this.organizerContact = organizerContact;
      this.organizerEmail = organizerEmail;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String name() {
      return this.name;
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
     * Writes all five strings in array order, including nulls, so the output lists every field
     * that the query selected.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], emergencyServiceContact);
          writer.writeString($responseFields[3], organizerContact);
          writer.writeString($responseFields[4], organizerEmail);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Event{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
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
        // __typename is compared directly because it is never null; each contact field is compared
        // with null-aware equality.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.emergencyServiceContact == null) ? (that.emergencyServiceContact == null) : this.emergencyServiceContact.equals(that.emergencyServiceContact))
         && ((this.organizerContact == null) ? (that.organizerContact == null) : this.organizerContact.equals(that.organizerContact))
         && ((this.organizerEmail == null) ? (that.organizerEmail == null) : this.organizerEmail.equals(that.organizerEmail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes __typename and then four nullable strings, using 1000003 as the multiplier, as in
      // the other value classes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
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
     * Has no nested mappers because Event has no nested objects; it reads the five strings and
     * builds the event.
     */
    public static final class Mapper implements ResponseFieldMapper<Event> {
      @Override
      public Event map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String emergencyServiceContact = reader.readString($responseFields[2]);
        final String organizerContact = reader.readString($responseFields[3]);
        final String organizerEmail = reader.readString($responseFields[4]);
        return new Event(__typename, name, emergencyServiceContact, organizerContact, organizerEmail);
      }
    }
  }

  /**
   * One entry of the course's formattedGenderAgeGroup list. Every field except __typename is
   * optional; min and max are nullable integers.
   */
  public static class FormattedGenderAgeGroup {
    /**
     * Here type is a plain string with no enum conversion, unlike GetCourse.type, so any text from
     * the server is accepted.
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
      // Rejects a list item that has no __typename, which makes the whole course mapping fail.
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
     * min and max are written with writeInt and may be null; the other fields are written as
     * strings.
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
        // Integer fields are compared with equals, so two boxed values with equal contents match
        // even when they are different objects.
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
      // A null min or max contributes 0, the same as a value of 0 that has been XOR-ed in, so the
      // hash alone does not tell a null from 0; equals still does.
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
     * Reads seven fields in index order and builds one list item; GetCourse.Mapper calls it once
     * for each element.
     */
    public static final class Mapper implements ResponseFieldMapper<FormattedGenderAgeGroup> {
      @Override
      public FormattedGenderAgeGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String gender = reader.readString($responseFields[3]);
        final String type = reader.readString($responseFields[4]);
        final Integer min = reader.readInt($responseFields[5]);
        final Integer max = reader.readInt($responseFields[6]);
        return new FormattedGenderAgeGroup(__typename, slug, name, gender, type, min, max);
      }
    }
  }

  /**
   * The latest registration attached to the course. Its _id and __typename are required; userId,
   * startTime and cutOffTime are custom-type strings, and racerStatus is an enum.
   */
  public static class LatestRegister {
    /**
     * Indices 1, 2, 6 and 7 are custom-type fields and must stay forCustomType, because marshaller
     * and Mapper cast them to CustomTypeField.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required, like GetCourse._id; a registration without an id is rejected in the constructor.
     */
    final @Nonnull String _id;

    final @Nullable String userId;

    final @Nullable String bibNumber;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    final @Nullable String startTime;

    /**
     * A date-time string, unlike the integer cutOffTime on GetCourse.
     */
    final @Nullable String cutOffTime;

    /**
     * Converted from a string with RacerStatusType.valueOf in Mapper and written back out with
     * name().
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String nationality;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LatestRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable String userId,
        @Nullable String bibNumber, @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String nationality) {
      // Only __typename and _id are checked, matching the two fields that the array marks as
      // non-optional.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.userId = userId;
      this.bibNumber = bibNumber;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
      this.nationality = nationality;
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

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable String nationality() {
      return this.nationality;
    }

    /**
     * Writes the ten fields in array order; the four custom-type indices go through writeCustom
     * with the same casts that Mapper uses.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeString($responseFields[3], bibNumber);
          writer.writeString($responseFields[4], gender);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], cutOffTime);
          // A null status is written as null; otherwise the enum constant's name is written, which
          // round-trips through valueOf.
          writer.writeString($responseFields[8], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[9], nationality);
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
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "nationality=" + nationality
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
        // __typename and _id are compared directly because the constructor guarantees them; the
        // other eight fields are compared null-aware.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes all ten fields in declaration order with the shared multiply-and-XOR scheme, with
      // null fields contributing 0.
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
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads a registration in index order; it is created once per GetCourse.Mapper and reused for
     * each course mapped through it.
     */
    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      @Override
      public LatestRegister map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // userId uses the ID custom type, so it comes through readCustomType rather than
        // readString, although it is stored as a String.
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String bibNumber = reader.readString($responseFields[3]);
        final String gender = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String racerStatusStr = reader.readString($responseFields[8]);
        // A null string stays null, but text that names no RacerStatusType constant throws
        // IllegalArgumentException and fails the mapping.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String nationality = reader.readString($responseFields[9]);
        // The argument order follows the constructor; startTime and cutOffTime are both Strings,
        // so swapping them would not be caught by the compiler.
        return new LatestRegister(__typename, _id, userId, bibNumber, gender, genderAgeGroup, startTime, cutOffTime, racerStatus, nationality);
      }
    }
  }
}
