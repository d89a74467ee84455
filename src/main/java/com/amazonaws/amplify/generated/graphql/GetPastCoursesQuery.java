/*
 * Defines a GraphQL query that asks the server for a filtered, optionally paged list of courses
 * and turns the JSON reply into immutable nested value objects. A caller creates the query through
 * the constructor or through Builder, and both reject a null filter; Variables holds the three
 * inputs and writes them out for the request. To read a reply, the Apollo client takes Data.Mapper
 * from responseFieldMapper, which reads the listCourse array and hands each element to
 * ListCourse.Mapper, which in turn uses the BestResult, LastCheckIn and Event mappers for nested
 * objects. Each value class pairs a static $responseFields table with a marshaller that writes the
 * fields back in the same index order, and caches its toString and hashCode on first use.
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

/**
 * Data serves as both the parsed type and the wrapped result type, which is why wrapData can
 * return its argument unchanged; Variables is the third type parameter and carries the inputs.
 */
public final class GetPastCoursesQuery implements Query<GetPastCoursesQuery.Data, GetPastCoursesQuery.Data, GetPastCoursesQuery.Variables> {
  /**
   * Declares filter as required (ListCourseFilter!) and both page values as optional. The
   * selection set must stay in step with the $responseFields tables of Data, ListCourse,
   * BestResult, LastCheckIn and Event, because the mappers read only the fields listed in those
   * tables.
   */
  public static final String OPERATION_DEFINITION = "query GetPastCourses($filter: ListCourseFilter!, $pageNum: Int, $pageSize: Int) {\n"
      + "  listCourse(filter: $filter, pageNum: $pageNum, pageSize: $pageSize) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    distance\n"
      + "    location\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    preStartTime\n"
      + "    coursePicture\n"
      + "    isVirtualRace\n"
      + "    status\n"
      + "    type\n"
      + "    bestResult {\n"
      + "      __typename\n"
      + "      lastCheckIn {\n"
      + "        __typename\n"
      + "        elapsedRaceTime\n"
      + "        distance\n"
      + "        avgSpeed\n"
      + "        avgPace\n"
      + "      }\n"
      + "      ranking\n"
      + "      formattedRanking\n"
      + "    }\n"
      + "    event {\n"
      + "      __typename\n"
      + "      name\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument returns this alias; the document uses no fragments, so it is exactly the
   * operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single instance shared by every query object; the name it reports matches the operation name
   * written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPastCourses";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same instance.
   */
  private final GetPastCoursesQuery.Variables variables;

  /**
   * Utils.checkNotNull fails with the message "filter == null" when filter is missing. Null page
   * values pass through and become null entries in the variable map.
   */
  public GetPastCoursesQuery(@Nonnull ListCourseFilter filter, @Nullable Integer pageNum,
      @Nullable Integer pageSize) {
    Utils.checkNotNull(filter, "filter == null");
    variables = new GetPastCoursesQuery.Variables(filter, pageNum, pageSize);
  }

  @Override
  public String operationId() {
    // A fixed identifier that does not depend on the variables, so every instance of this query
    // reports the same value.
    return "9c2db3eb45dd8cec5e9e6836ed93a6e6213f432343b885ed5e8c1ad31de16d5f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetPastCoursesQuery.Data wrapData(GetPastCoursesQuery.Data data) {
    return data;
  }

  @Override
  public GetPastCoursesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPastCoursesQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; that mapper creates one ListCourse.Mapper and reuses it
    // for every element of the list.
    return new GetPastCoursesQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The returned Builder starts with all three fields null, and filter must be set before build()
   * is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stays mutable and unchecked until build(), so setters can run in any order or be repeated, and
   * the last value given wins.
   */
  public static final class Builder {
    private @Nonnull ListCourseFilter filter;

    private @Nullable Integer pageNum;

    private @Nullable Integer pageSize;

    /**
     * Package-private, so code outside this package can get a Builder only through builder().
     */
    Builder() {
    }

    /**
     * Null is accepted at this point; the check happens only in build().
     */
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

    /**
     * Checks filter here and again in the query constructor. A builder whose filter was never set
     * or was set to null fails at this point: builder().pageNum(1).build() fails with "filter ==
     * null".
     */
    public GetPastCoursesQuery build() {
      Utils.checkNotNull(filter, "filter == null");
      return new GetPastCoursesQuery(filter, pageNum, pageSize);
    }
  }

  /**
   * An immutable snapshot of the inputs, kept both as typed fields and as a name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull ListCourseFilter filter;

    private final @Nullable Integer pageNum;

    private final @Nullable Integer pageSize;

    /**
     * The LinkedHashMap keeps insertion order filter, pageNum, pageSize; the transient modifier
     * leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull ListCourseFilter filter, @Nullable Integer pageNum,
        @Nullable Integer pageSize) {
      this.filter = filter;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
      // Null page values are still added as keys. valueMap() therefore always has all three
      // entries, for example pageNum=null and pageSize=null when only the filter is given.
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
      // A read-only view over the internal map, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the three variables under the same names that OPERATION_DEFINITION declares.
      // pageNum and pageSize go to writeInt even when they are null.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("filter", filter.name());
          writer.writeInt("pageNum", pageNum);
          writer.writeInt("pageSize", pageSize);
        }
      };
    }
  }

  /**
   * Root of the reply; it holds only the listCourse array, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * Holds a single entry for listCourse. Its argument map ties each GraphQL argument to the
     * variable of the same name, marked kind "Variable", so the values come from Variables at
     * request time instead of being written into the field. The true flag marks the list as
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listCourse", "listCourse", new UnmodifiableMapBuilder<String, Object>(3)
        .put("filter", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
        .put("pageSize", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "pageSize")
        .build())
        .put("pageNum", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "pageNum")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Stored as given and not copied. toString and hashCode cache their results on first use, so
     * they assume the list is not modified after construction.
     */
    final @Nullable List<ListCourse> listCourse;

    /**
     * Cached toString result; it stays null until the first call.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept apart from $hashCode because 0 is a legal hash value and cannot by itself signal "not
     * yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListCourse> listCourse) {
      this.listCourse = listCourse;
    }

    public @Nullable List<ListCourse> listCourse() {
      return this.listCourse;
    }

    /**
     * Returns a new marshaller on each call. It reads the final field when marshal runs, so the
     * output always matches this object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each element through that element's own marshaller, so nested objects are
          // written recursively; index 0 is the only entry in $responseFields.
          writer.writeList($responseFields[0], listCourse, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListCourse) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at the same time, but each builds the same text from
      // final fields, so the outcome does not depend on which write lands last.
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
      if (o instanceof GetPastCoursesQuery.Data) {
        GetPastCoursesQuery.Data that = (GetPastCoursesQuery.Data) o;
        // Two Data objects are equal when both lists are null or the lists are equal element by
        // element, which relies on ListCourse.equals.
        return ((this.listCourse == null) ? (that.listCourse == null) : this.listCourse.equals(that.listCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h starts at 1, is multiplied by 1000003 and then XORed with the list's hash; with a null
      // list the result is 1 * 1000003 ^ 0 = 1000003. $hashCode is written before the flag, so a
      // thread that sees the flag as true also sees the stored hash.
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
     * Turns a response reader into Data. One instance can map many replies because its only state
     * is the nested mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<GetPastCoursesQuery.Data> {
      /**
       * Created once for each Data.Mapper and shared by every list element that mapper reads.
       */
      final ListCourse.Mapper listCourseFieldMapper = new ListCourse.Mapper();

      @Override
      public GetPastCoursesQuery.Data map(ResponseReader reader) {
        // The library calls this ListReader once for each array element. Each element is read as
        // an object and built by the shared ListCourse.Mapper.
        final List<ListCourse> listCourse = reader.readList($responseFields[0], new ResponseReader.ListReader<ListCourse>() {
          @Override
          public ListCourse read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ListCourse>() {
              @Override
              public ListCourse read(ResponseReader reader) {
                return listCourseFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetPastCoursesQuery.Data(listCourse);
      }
    }
  }

  /**
   * One course entry; __typename and _id are required and every other field may be null.
   */
  public static class ListCourse {
    /**
     * Order matters here: the marshaller and the mapper both address fields by index, from 0 for
     * __typename to 13 for event, so adding or moving an entry means changing both. The false flag
     * on __typename and _id marks them non-optional, which matches the checkNotNull calls in the
     * constructor. _id and the three time fields are custom scalars (ID and AWSDATETIME) handled
     * by the client's custom type adapters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("bestResult", "bestResult", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    final @Nullable Double distance;

    final @Nullable String location;

    /**
     * startTime, endTime and preStartTime keep the AWSDATETIME values as strings; they are not
     * parsed into date objects.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String preStartTime;

    final @Nullable String coursePicture;

    final @Nullable Boolean isVirtualRace;

    /**
     * The mapper builds this from its string form with CourseStatus.valueOf, and the marshaller
     * writes it back with name().
     */
    final @Nullable CourseStatus status;

    final @Nullable CourseType type;

    /**
     * Nested objects built by BestResult.Mapper and Event.Mapper; they are null when the reply
     * holds null.
     */
    final @Nullable BestResult bestResult;

    final @Nullable Event event;

    /**
     * The same caching scheme as in Data: the string and hash are computed once and then reused.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable Double distance, @Nullable String location, @Nullable String startTime,
        @Nullable String endTime, @Nullable String preStartTime, @Nullable String coursePicture,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status, @Nullable CourseType type,
        @Nullable BestResult bestResult, @Nullable Event event) {
      // Only __typename and _id are checked, so a reply missing either of them fails here with the
      // matching message instead of producing a partial course.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.distance = distance;
      this.location = location;
      this.startTime = startTime;
      this.endTime = endTime;
      this.preStartTime = preStartTime;
      this.coursePicture = coursePicture;
      this.isVirtualRace = isVirtualRace;
      this.status = status;
      this.type = type;
      this.bestResult = bestResult;
      this.event = event;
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

    public @Nullable String preStartTime() {
      return this.preStartTime;
    }

    public @Nullable String coursePicture() {
      return this.coursePicture;
    }

    public @Nullable Boolean isVirtualRace() {
      return this.isVirtualRace;
    }

    public @Nullable CourseStatus status() {
      return this.status;
    }

    public @Nullable CourseType type() {
      return this.type;
    }

    public @Nullable BestResult bestResult() {
      return this.bestResult;
    }

    public @Nullable Event event() {
      return this.event;
    }

    /**
     * Returns a new marshaller on each call; it writes the fields in $responseFields index order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom scalars need the CustomTypeField cast so the writer can find the scalar's
          // adapter. Index 1 is _id, and indices 5 to 7 are the three time fields.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeDouble($responseFields[3], distance);
          writer.writeString($responseFields[4], location);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], preStartTime);
          writer.writeString($responseFields[8], coursePicture);
          writer.writeBoolean($responseFields[9], isVirtualRace);
          // Enums are written as their constant name, the reverse of valueOf in the mapper, and
          // null stays null.
          writer.writeString($responseFields[10], status != null ? status.name() : null);
          writer.writeString($responseFields[11], type != null ? type.name() : null);
          // Nested objects are written through their own marshallers; passing null writes the
          // field as null.
          writer.writeObject($responseFields[12], bestResult != null ? bestResult.marshaller() : null);
          writer.writeObject($responseFields[13], event != null ? event.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once; the nested objects add their own cached toString output.
        $toString = "ListCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "distance=" + distance + ", "
          + "location=" + location + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "preStartTime=" + preStartTime + ", "
          + "coursePicture=" + coursePicture + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "status=" + status + ", "
          + "type=" + type + ", "
          + "bestResult=" + bestResult + ", "
          + "event=" + event
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPastCoursesQuery.ListCourse) {
        GetPastCoursesQuery.ListCourse that = (GetPastCoursesQuery.ListCourse) o;
        // __typename and _id are compared directly because the constructor guarantees they are
        // non-null, and every other field counts two nulls as equal. distance uses Double.equals,
        // so 0.0 and -0.0 are unequal while NaN equals NaN.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.bestResult == null) ? (that.bestResult == null) : this.bestResult.equals(that.bestResult))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fields are mixed in the same order as in equals: h is multiplied by 1000003 and then XORed
      // with the field's hash, using 0 for a null field. int overflow simply wraps around.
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
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
        h *= 1000003;
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (bestResult == null) ? 0 : bestResult.hashCode();
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fourteen fields in table order and passes them to the constructor in the same
     * order.
     */
    public static final class Mapper implements ResponseFieldMapper<GetPastCoursesQuery.ListCourse> {
      /**
       * The nested mappers are created once for each ListCourse.Mapper and reused for every course
       * it maps.
       */
      final BestResult.Mapper bestResultFieldMapper = new BestResult.Mapper();

      final Event.Mapper eventFieldMapper = new Event.Mapper();

      @Override
      public GetPastCoursesQuery.ListCourse map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast needs the adapter registered for the ID custom type to return a String, or it
        // throws ClassCastException. The same applies to the three AWSDATETIME reads below.
        final String _id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final Double distance = reader.readDouble($responseFields[3]);
        final String location = reader.readString($responseFields[4]);
        final String startTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String endTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String preStartTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String coursePicture = reader.readString($responseFields[8]);
        final Boolean isVirtualRace = reader.readBoolean($responseFields[9]);
        final String statusStr = reader.readString($responseFields[10]);
        // Enum.valueOf throws IllegalArgumentException when the server sends a status that matches
        // no CourseStatus constant by its exact, case-sensitive name. A null status stays null.
        final CourseStatus status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        final String typeStr = reader.readString($responseFields[11]);
        // The same rule applies to CourseType: an unknown name throws and null stays null.
        final CourseType type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        // readObject passes the nested object's reader to the shared BestResult.Mapper; the
        // anonymous ObjectReader only connects the two.
        final BestResult bestResult = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<BestResult>() {
          @Override
          public BestResult read(ResponseReader reader) {
            return bestResultFieldMapper.map(reader);
          }
        });
        final Event event = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        return new GetPastCoursesQuery.ListCourse(__typename, _id, name, distance, location, startTime, endTime, preStartTime, coursePicture, isVirtualRace, status, type, bestResult, event);
      }
    }
  }

  /**
   * The best result for a course: an optional last check-in plus the ranking as raw text and as
   * formatted text.
   */
  public static class BestResult {
    /**
     * Indices 0 to 3 are shared with the marshaller and the mapper below, and only __typename is
     * non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedRanking", "formattedRanking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable LastCheckIn lastCheckIn;

    final @Nullable String ranking;

    final @Nullable String formattedRanking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public BestResult(@Nonnull String __typename, @Nullable LastCheckIn lastCheckIn,
        @Nullable String ranking, @Nullable String formattedRanking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lastCheckIn = lastCheckIn;
      this.ranking = ranking;
      this.formattedRanking = formattedRanking;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    public @Nullable String ranking() {
      return this.ranking;
    }

    public @Nullable String formattedRanking() {
      return this.formattedRanking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // lastCheckIn is written through its own marshaller, or as null when it is absent.
          writer.writeObject($responseFields[1], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeString($responseFields[2], ranking);
          writer.writeString($responseFields[3], formattedRanking);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BestResult{"
          + "__typename=" + __typename + ", "
          + "lastCheckIn=" + lastCheckIn + ", "
          + "ranking=" + ranking + ", "
          + "formattedRanking=" + formattedRanking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPastCoursesQuery.BestResult) {
        GetPastCoursesQuery.BestResult that = (GetPastCoursesQuery.BestResult) o;
        // Equality goes down into LastCheckIn.equals, so two results whose check-ins have equal
        // fields are equal even when the check-ins are different objects.
        return this.__typename.equals(that.__typename)
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking))
         && ((this.formattedRanking == null) ? (that.formattedRanking == null) : this.formattedRanking.equals(that.formattedRanking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same mixing as in ListCourse, over four fields. When all three optional fields are
      // null, only __typename adds a non-zero term.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : lastCheckIn.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        h *= 1000003;
        h ^= (formattedRanking == null) ? 0 : formattedRanking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPastCoursesQuery.BestResult> {
      /**
       * Reused for every BestResult this mapper reads.
       */
      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      @Override
      public GetPastCoursesQuery.BestResult map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested reader for lastCheckIn goes to LastCheckIn.Mapper, and the fields are read in
        // table order 0 to 3.
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        final String ranking = reader.readString($responseFields[2]);
        final String formattedRanking = reader.readString($responseFields[3]);
        return new GetPastCoursesQuery.BestResult(__typename, lastCheckIn, ranking, formattedRanking);
      }
    }
  }

  /**
   * The latest check-in values. ListCourse.distance is a Double, but every field here, distance
   * included, is declared with forString and kept as text, so nothing is parsed as a number on
   * read or write.
   */
  public static class LastCheckIn {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgSpeed", "avgSpeed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String elapsedRaceTime;

    final @Nullable String distance;

    final @Nullable String avgSpeed;

    final @Nullable String avgPace;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LastCheckIn(@Nonnull String __typename, @Nullable String elapsedRaceTime,
        @Nullable String distance, @Nullable String avgSpeed, @Nullable String avgPace) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.elapsedRaceTime = elapsedRaceTime;
      this.distance = distance;
      this.avgSpeed = avgSpeed;
      this.avgPace = avgPace;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public @Nullable String distance() {
      return this.distance;
    }

    public @Nullable String avgSpeed() {
      return this.avgSpeed;
    }

    public @Nullable String avgPace() {
      return this.avgPace;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes all five fields as plain strings in table order.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], elapsedRaceTime);
          writer.writeString($responseFields[2], distance);
          writer.writeString($responseFields[3], avgSpeed);
          writer.writeString($responseFields[4], avgPace);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastCheckIn{"
          + "__typename=" + __typename + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "distance=" + distance + ", "
          + "avgSpeed=" + avgSpeed + ", "
          + "avgPace=" + avgPace
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPastCoursesQuery.LastCheckIn) {
        GetPastCoursesQuery.LastCheckIn that = (GetPastCoursesQuery.LastCheckIn) o;
        // The comparisons are plain string comparisons, so values that differ only in formatting,
        // such as "5" and "5.0", count as different.
        return this.__typename.equals(that.__typename)
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.avgSpeed == null) ? (that.avgSpeed == null) : this.avgSpeed.equals(that.avgSpeed))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-and-XOR scheme over five fields, using 0 for each null optional field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (avgSpeed == null) ? 0 : avgSpeed.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Needs no nested mappers because every field is a scalar string.
     */
    public static final class Mapper implements ResponseFieldMapper<GetPastCoursesQuery.LastCheckIn> {
      @Override
      public GetPastCoursesQuery.LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String elapsedRaceTime = reader.readString($responseFields[1]);
        final String distance = reader.readString($responseFields[2]);
        final String avgSpeed = reader.readString($responseFields[3]);
        final String avgPace = reader.readString($responseFields[4]);
        return new GetPastCoursesQuery.LastCheckIn(__typename, elapsedRaceTime, distance, avgSpeed, avgPace);
      }
    }
  }

  /**
   * The event linked to a course, reduced to its name.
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
     * Only __typename is checked; name may be null.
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
      if (o instanceof GetPastCoursesQuery.Event) {
        GetPastCoursesQuery.Event that = (GetPastCoursesQuery.Event) o;
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with __typename "A" (hash 65): h becomes 1000003, then 1000003 ^ 65 = 999938,
      // then 999938 * 1000003 wraps within int. A null name then XORs in 0, so that wrapped
      // product is the final hash.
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

    public static final class Mapper implements ResponseFieldMapper<GetPastCoursesQuery.Event> {
      @Override
      public GetPastCoursesQuery.Event map(ResponseReader reader) {
        // Reads the two fields in table order; a null __typename in the reply makes the
        // constructor fail.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        return new GetPastCoursesQuery.Event(__typename, name);
      }
    }
  }
}
