/*
 * Builds one paged GraphQL request on listCourse and turns the reply into typed Java objects for
 * the Apollo client. A caller creates the query through the constructor or Builder. The client
 * then takes the text from queryDocument(), the inputs from variables(), and a fresh Data.Mapper
 * from responseFieldMapper(). Data.Mapper walks the reply list and hands each item to
 * ListCourse.Mapper, which hands the nested parts to the FormattedGenderAgeGroup, Event and
 * LatestRegister mappers. Each result class has a static $responseFields array whose indexes are
 * shared by its Mapper and its marshaller, so the array, both methods and the matching selection
 * in OPERATION_DEFINITION must change together. Result fields are final, and each result object
 * caches its toString and hashCode on first use.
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
import type.ListCourseFilter;
import type.RacerStatusType;

/**
 * The caller's upcoming courses, one page at a time (the same selection as GetLiveCourses, sent
 * with the UPCOMING filter).
 */
public final class GetUpcomingCoursesQuery implements Query<GetUpcomingCoursesQuery.Data, GetUpcomingCoursesQuery.Data, GetUpcomingCoursesQuery.Variables> {
  /**
   * Text sent to the server. Its declared variables $filter, $pageNum and $pageSize must use the
   * same names as the keys Variables puts in valueMap and the variable references in
   * Data.$responseFields. Each selection set names the same fields in the same order as the
   * $responseFields array of the class that reads it: 16 for ListCourse, 7 for
   * FormattedGenderAgeGroup, 5 for Event and 12 for LatestRegister. $filter is declared non-null
   * (ListCourseFilter!), which is why both the constructor and Builder.build reject a null filter.
   */
  public static final String OPERATION_DEFINITION = "query GetUpcomingCourses($filter: ListCourseFilter!, $pageNum: Int, $pageSize: Int) {\n"
      + "  listCourse(filter: $filter, pageNum: $pageNum, pageSize: $pageSize) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    distance\n"
      + "    location\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    type\n"
      + "    preStartTime\n"
      + "    cutOffTime\n"
      + "    coursePicture\n"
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
      + "      emergencyServiceContact\n"
      + "      organizerContact\n"
      + "      organizerEmail\n"
      + "    }\n"
      + "    latestRegister {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      userId\n"
      + "      bibNumber\n"
      + "      startTime\n"
      + "      cutOffTime\n"
      + "      gender\n"
      + "      genderAgeGroup\n"
      + "      racerStatus\n"
      + "      teamName\n"
      + "      teamCategory\n"
      + "      teamSequence\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The document holds only this one operation and no fragment definitions, so the full query
   * document and the operation definition are the same string.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance, because the name never varies between queries. It must return the
   * same name as the one after the query keyword in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUpcomingCourses";
    }
  };

  /**
   * Set once in the constructor and never replaced. It is the only per-instance state, so two
   * queries built from equal inputs differ only in this object.
   */
  private final GetUpcomingCoursesQuery.Variables variables;

  /**
   * Takes the same three inputs as Builder. The page arguments may be null, and they are then
   * passed on as null rather than replaced with a default.
   */
  public GetUpcomingCoursesQuery(@Nonnull ListCourseFilter filter, @Nullable Integer pageNum,
      @Nullable Integer pageSize) {
    // Fails at construction, before any request is made, because the operation declares $filter as
    // required.
    Utils.checkNotNull(filter, "filter == null");
    variables = new GetUpcomingCoursesQuery.Variables(filter, pageNum, pageSize);
  }

  @Override
  public String operationId() {
    // A constant literal, not computed at run time from QUERY_DOCUMENT. Editing the operation text
    // leaves it unchanged, and every instance reports the same id whatever its variables.
    return "8748004847dc045180f8b6043947807ae2c64e578ea22fba54d86bf9554d246a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetUpcomingCoursesQuery.Data wrapData(GetUpcomingCoursesQuery.Data data) {
    // The query's Data type and its wrapped type are the same class, so the reply is passed
    // through unchanged.
    return data;
  }

  @Override
  public GetUpcomingCoursesQuery.Variables variables() {
    // Returns the instance made in the constructor, so repeated calls give the same object and the
    // same valueMap contents.
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUpcomingCoursesQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call. The mapper holds only its nested mapper objects, never
    // any data from a reply, so a fresh one per response costs only allocation.
    return new GetUpcomingCoursesQuery.Data.Mapper();
  }

  /**
   * The Builder constructor is package-private, so code outside this package gets a Builder only
   * through this factory.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Collects the three inputs in any order, and each setter returns this for chaining. Values stay
   * set after build, so one builder can produce several queries, each using the values current at
   * the time of that call.
   */
  public static final class Builder {
    private @Nonnull ListCourseFilter filter;

    /**
     * May stay null, and it is then sent as a null pageNum. The same holds for pageSize below.
     */
    private @Nullable Integer pageNum;

    private @Nullable Integer pageSize;

    Builder() {
    }

    public Builder filter(@Nonnull ListCourseFilter filter) {
      this.filter = filter;
      return this;
    }

    public Builder pageNum(@Nullable Integer pageNum) {
      this.pageNum = pageNum;
      return this;
    }

    public Builder pageSize(@Nullable Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public GetUpcomingCoursesQuery build() {
      // Checks the same rule as the constructor, but fails inside build, where the caller can see
      // that filter(...) was never called.
      Utils.checkNotNull(filter, "filter == null");
      return new GetUpcomingCoursesQuery(filter, pageNum, pageSize);
    }
  }

  /**
   * Keeps the inputs in two forms: typed final fields for the getters and the marshaller, and
   * valueMap keyed by the variable names used in OPERATION_DEFINITION.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull ListCourseFilter filter;

    private final @Nullable Integer pageNum;

    private final @Nullable Integer pageSize;

    /**
     * A LinkedHashMap keeps insertion order, so iterating gives filter, pageNum, pageSize every
     * time. Because it is transient, Java serialization skips this map.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull ListCourseFilter filter, @Nullable Integer pageNum,
        @Nullable Integer pageSize) {
      this.filter = filter;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
      // All three keys are put even when a value is null, so the map always has exactly three
      // entries. For example, new Variables(f, 2, null) gives filter=f, pageNum=2, pageSize=null.
      this.valueMap.put("filter", filter);
      this.valueMap.put("pageNum", pageNum);
      this.valueMap.put("pageSize", pageSize);
    }

    public @Nonnull ListCourseFilter filter() {
      return filter;
    }

    public @Nullable Integer pageNum() {
      return pageNum;
    }

    public @Nullable Integer pageSize() {
      return pageSize;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in a read-only view, so callers can read the entries but cannot put or
      // remove any. The view still reads through to the map underneath.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the three inputs under the same names and in the same order as valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The filter goes out as a string, the value of filter.name(), and not as a nested input
          // object.
          writer.writeString("filter", filter.name());
          // The page arguments are written as ints. They are passed through even when null, with
          // no default page number or size filled in.
          writer.writeInt("pageNum", pageNum);
          writer.writeInt("pageSize", pageSize);
        }
      };
    }
  }

  /**
   * Top-level reply: the single listCourse field. Data.Mapper builds it and marshaller() writes it
   * back out.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry, whose arguments point to variables by name ("kind" Variable), so their values
     * come from the Variables keys at send time. The true flag marks the list as optional, which
     * matches the nullable listCourse field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listCourse", "listCourse", new UnmodifiableMapBuilder<String, Object>(3)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
        .put("pageNum", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageNum")
        .build())
        .put("pageSize", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageSize")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply holds no listCourse value. Otherwise each element is one course, in the
     * order the server sent them.
     */
    final @Nullable List<ListCourse> listCourse;

    /**
     * Filled on the first toString call. Since every data field is final, the cached text never
     * goes out of date.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Both fields are volatile, so any thread that reads true
     * here also sees the finished hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListCourse> listCourse) {
      this.listCourse = listCourse;
    }

    public @Nullable List<ListCourse> listCourse() {
      return this.listCourse;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses index 0, the same entry Mapper reads, so the written field name and arguments
          // match those read.
          writer.writeList($responseFields[0], listCourse, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The list writer passes each element as Object, so it is cast back to ListCourse,
              // and that course's own marshaller writes its fields.
              listItemWriter.writeObject(((ListCourse) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Builds the text once and caches it. If two threads race, both build the same string, and
      // storing either one gives the same result.
      if ($toString == null) {
        $toString = "Data{"
          + "listCourse=" + listCourse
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
        // A null list equals only another null list. Otherwise List.equals compares the elements
        // pairwise with ListCourse.equals, so order matters.
        return ((this.listCourse == null) ? (that.listCourse == null) : this.listCourse.equals(that.listCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with listCourse null, h goes from 1 to 1 * 1000003 = 1000003, then 1000003
      // ^ 0 = 1000003, which is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (listCourse == null) ? 0 : listCourse.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the reader's view of the reply into a Data object. It has no per-reply state, so one
     * instance can map many replies in turn.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper, created once and reused for every item in the list rather than rebuilt
       * for each course.
       */
      final ListCourse.Mapper listCourseFieldMapper = new ListCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // For each list item, readObject opens the item's fields and the nested mapper reads them.
        // A null list stays null.
        final List<ListCourse> listCourse = reader.readList($responseFields[0], new ResponseReader.ListReader<ListCourse>() {
          @Override
          public ListCourse read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListCourse>() {
              @Override
              public ListCourse read(ResponseReader reader) {
                return listCourseFieldMapper.map(reader);
              }
            });
          }
        });
        // Any failure inside a nested mapper, such as an unknown enum name, propagates out of this
        // call, so no partial Data is returned.
        return new Data(listCourse);
      }
    }
  }

  /**
   * One course from the listCourse result, selected like GetLiveCourses; the keys are those
   * CourseModel reads.
   */
  public static class ListCourse {
    /**
     * Sixteen entries in the order of the listCourse selection. Only __typename and _id are marked
     * non-optional (false). Entries 1, 5, 6 and 8 are custom scalars (ID or AWSDATETIME). type and
     * status are declared as plain strings and turned into enums by Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("formattedGenderAgeGroup", "formattedGenderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Non-null like __typename: the constructor rejects a missing value, so equals and hashCode
     * use it without a null check.
     */
    final @Nonnull String _id;

    final @Nullable String name;

    final @Nullable Double distance;

    final @Nullable String location;

    /**
     * The AWSDATETIME custom scalar is kept as the String the reader returns. Nothing here parses
     * or checks its format, and the same holds for endTime and preStartTime.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    /**
     * Built by CourseType.valueOf in Mapper, and written back out with name(), so a course read
     * and then written keeps its original string.
     */
    final @Nullable CourseType type;

    final @Nullable String preStartTime;

    /**
     * An Integer here, while LatestRegister.cutOffTime, with the same name, is an AWSDATETIME
     * string.
     */
    final @Nullable Integer cutOffTime;

    final @Nullable String coursePicture;

    /**
     * Each element is built by FormattedGenderAgeGroup.Mapper. The list is null when the reply has
     * no value for it.
     */
    final @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup;

    final @Nullable Boolean isVirtualRace;

    final @Nullable CourseStatus status;

    final @Nullable Event event;

    final @Nullable LatestRegister latestRegister;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable Double distance, @Nullable String location, @Nullable String startTime,
        @Nullable String endTime, @Nullable CourseType type, @Nullable String preStartTime,
        @Nullable Integer cutOffTime, @Nullable String coursePicture,
        @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status, @Nullable Event event,
        @Nullable LatestRegister latestRegister) {
      // checkNotNull returns its argument, so the check and the assignment happen in one step. A
      // reply without __typename or _id fails here, when the object is built.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.distance = distance;
      this.location = location;
      this.startTime = startTime;
      this.endTime = endTime;
      this.type = type;
      this.preStartTime = preStartTime;
      this.cutOffTime = cutOffTime;
      this.coursePicture = coursePicture;
      this.formattedGenderAgeGroup = formattedGenderAgeGroup;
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

    public @Nullable CourseType type() {
      return this.type;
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

    public @Nullable LatestRegister latestRegister() {
      return this.latestRegister;
    }

    /**
     * Writes the fields by index in the same order as $responseFields, the reverse of what Mapper
     * reads, so writing a mapped course reproduces its fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField. Entries 1, 5, 6 and 8
          // were built with forCustomType, so the cast holds for those indexes only.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeDouble($responseFields[3], distance);
          writer.writeString($responseFields[4], location);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], endTime);
          // Enums go out as their constant names, and a null enum goes out as null instead of
          // failing on name().
          writer.writeString($responseFields[7], type != null ? type.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], preStartTime);
          writer.writeInt($responseFields[9], cutOffTime);
          writer.writeString($responseFields[10], coursePicture);
          // Each group is cast back from Object and written by its own marshaller, in list order.
          writer.writeList($responseFields[11], formattedGenderAgeGroup, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FormattedGenderAgeGroup) value).marshaller());
            }
          });
          writer.writeBoolean($responseFields[12], isVirtualRace);
          writer.writeString($responseFields[13], status != null ? status.name() : null);
          // Nested objects are written through their own marshallers. A null event or
          // latestRegister passes null instead of a marshaller.
          writer.writeObject($responseFields[14], event != null ? event.marshaller() : null);
          writer.writeObject($responseFields[15], latestRegister != null ? latestRegister.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once from all 16 fields and cached. Nested objects and the list use their own
      // toString, and null fields print as "null".
      if ($toString == null) {
        $toString = "ListCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "distance=" + distance + ", "
          + "location=" + location + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "type=" + type + ", "
          + "preStartTime=" + preStartTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "formattedGenderAgeGroup=" + formattedGenderAgeGroup + ", "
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
      if (o instanceof ListCourse) {
        ListCourse that = (ListCourse) o;
        // __typename and _id are compared directly because the constructor rules out null for
        // them. Every other field treats null as equal only to null.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.formattedGenderAgeGroup == null) ? (that.formattedGenderAgeGroup == null) : this.formattedGenderAgeGroup.equals(that.formattedGenderAgeGroup))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the 16 rounds multiplies by 1000003 and then xors in the next field's hash. Int
      // overflow wraps around, and a null field adds 0 but still takes its multiply, so field
      // position affects the result. The first round gives 1 * 1000003 = 1000003, then 1000003 ^
      // __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (formattedGenderAgeGroup == null) ? 0 : formattedGenderAgeGroup.hashCode();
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

    /**
     * Holds one mapper for each nested type and reuses them for every course this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ListCourse> {
      final FormattedGenderAgeGroup.Mapper formattedGenderAgeGroupFieldMapper = new FormattedGenderAgeGroup.Mapper();

      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      @Override
      public ListCourse map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as a custom scalar so the client's ID adapter handles it, then held as a String.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final Double distance = reader.readDouble($responseFields[3]);
        final String location = reader.readString($responseFields[4]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // Read as plain text first, because the enum conversion must skip a null value.
        final String typeStr = reader.readString($responseFields[7]);
        // valueOf needs the exact constant name. A value the enum does not define throws
        // IllegalArgumentException, which ends the whole mapping, while a null type stays null.
        final CourseType type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final String preStartTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final Integer cutOffTime = reader.readInt($responseFields[9]);
        final String coursePicture = reader.readString($responseFields[10]);
        // Reads each list element as an object and builds it with the shared group mapper. A null
        // list field gives a null list rather than an empty one.
        final List<FormattedGenderAgeGroup> formattedGenderAgeGroup = reader.readList($responseFields[11], new ResponseReader.ListReader<FormattedGenderAgeGroup>() {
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
        final Boolean isVirtualRace = reader.readBoolean($responseFields[12]);
        final String statusStr = reader.readString($responseFields[13]);
        // Converted the same way as type: null stays null, and an undefined name throws
        // IllegalArgumentException.
        final CourseStatus status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        // readObject runs the nested reader only when the field holds an object. A null event
        // gives a null Event, and the same applies to latestRegister below.
        final Event event = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        final LatestRegister latestRegister = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        // Arguments must follow the constructor's order, which is not the $responseFields order
        // from index 11 onward in name only. A mix-up between same-typed String fields would
        // compile and go unnoticed.
        return new ListCourse(__typename, _id, name, distance, location, startTime, endTime, type, preStartTime, cutOffTime, coursePicture, formattedGenderAgeGroup, isVirtualRace, status, event, latestRegister);
      }
    }
  }

  /**
   * One gender and age group entry of a course. It holds plain strings and ints, with no enum or
   * custom-scalar conversion.
   */
  public static class FormattedGenderAgeGroup {
    /**
     * Seven entries in the order of the formattedGenderAgeGroup selection. Only __typename is
     * marked non-optional.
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

    /**
     * A plain String here, unlike ListCourse.type, which is a CourseType enum. Its value is kept
     * exactly as received.
     */
    final @Nullable String type;

    final @Nullable Integer min;

    final @Nullable Integer max;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FormattedGenderAgeGroup(@Nonnull String __typename, @Nullable String slug,
        @Nullable String name, @Nullable String gender, @Nullable String type,
        @Nullable Integer min, @Nullable Integer max) {
      // Only __typename is checked, and the other six fields accept null.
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
     * Writes all seven fields by index, matching Mapper's read order, with no conversion needed.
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
        // __typename is compared directly since it cannot be null. slug, name, gender, type, min
        // and max each treat null as equal only to null.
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
      // Seven multiply-then-xor rounds over the fields in declaration order. A null min or max
      // adds 0 after its multiply.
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
     * Has no nested mappers and no fields, so one instance can be reused freely.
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
   * The course's parent event with its contact fields. ListCourse.Mapper builds it only when the
   * reply holds an event object.
   */
  public static class Event {
    /**
     * Five string entries in the order of the event selection. Only __typename is marked
     * non-optional.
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
      // A missing __typename fails here. The four contact fields may each be null.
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
     * Writes the five strings by index, in the same order Mapper reads them.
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
        // Compares __typename directly and the four nullable strings with null treated as equal
        // only to null.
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
      // Five rounds of multiply by 1000003 then xor, with 0 standing in for each null string.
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
     * Reads the five strings in index order and passes them to the constructor in that same order.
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
   * The latest registration record on a course. It is the only nested type with a custom-scalar id
   * and an enum field.
   */
  public static class LatestRegister {
    /**
     * Twelve entries in the order of the latestRegister selection. __typename and _id are
     * non-optional, userId is an ID scalar, startTime and cutOffTime are AWSDATETIME, and
     * racerStatus is text turned into an enum.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String userId;

    final @Nullable String bibNumber;

    final @Nullable String startTime;

    /**
     * A date-time string here, unlike the Integer ListCourse.cutOffTime.
     */
    final @Nullable String cutOffTime;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    /**
     * Built by RacerStatusType.valueOf, and written back with name().
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String teamName;

    final @Nullable String teamCategory;

    final @Nullable String teamSequence;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LatestRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable String userId,
        @Nullable String bibNumber, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable RacerStatusType racerStatus, @Nullable String teamName,
        @Nullable String teamCategory, @Nullable String teamSequence) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both required fields are checked here, so a reply missing _id fails when the record is
      // built.
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.userId = userId;
      this.bibNumber = bibNumber;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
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

    public @Nullable String userId() {
      return this.userId;
    }

    public @Nullable String bibNumber() {
      return this.bibNumber;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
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

    public @Nullable String teamName() {
      return this.teamName;
    }

    public @Nullable String teamCategory() {
      return this.teamCategory;
    }

    public @Nullable String teamSequence() {
      return this.teamSequence;
    }

    /**
     * Writes the twelve fields by index. The casts at indexes 1, 2, 4 and 5 hold because those
     * entries were built with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeString($responseFields[3], bibNumber);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], cutOffTime);
          writer.writeString($responseFields[6], gender);
          writer.writeString($responseFields[7], genderAgeGroup);
          // A null status is written as null. Otherwise the constant name goes out, matching what
          // Mapper accepts.
          writer.writeString($responseFields[8], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[9], teamName);
          writer.writeString($responseFields[10], teamCategory);
          writer.writeString($responseFields[11], teamSequence);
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
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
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
        // __typename and _id are compared directly, and the ten nullable fields use
        // null-equals-only-null checks.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Twelve multiply-then-xor rounds. Overflow wraps in int arithmetic, so the result can be
      // negative.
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
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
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

    /**
     * Reads one registration in index order. It keeps no nested mappers and no state between
     * calls.
     */
    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      @Override
      public LatestRegister map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String bibNumber = reader.readString($responseFields[3]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String gender = reader.readString($responseFields[6]);
        final String genderAgeGroup = reader.readString($responseFields[7]);
        final String racerStatusStr = reader.readString($responseFields[8]);
        // An undefined status name throws IllegalArgumentException from valueOf and stops the
        // mapping of the whole reply. A null status stays null.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String teamName = reader.readString($responseFields[9]);
        final String teamCategory = reader.readString($responseFields[10]);
        final String teamSequence = reader.readString($responseFields[11]);
        return new LatestRegister(__typename, _id, userId, bibNumber, startTime, cutOffTime, gender, genderAgeGroup, racerStatus, teamName, teamCategory, teamSequence);
      }
    }
  }
}
