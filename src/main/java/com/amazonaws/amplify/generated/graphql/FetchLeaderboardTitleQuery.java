/*
 * Asks for one course by its courseId and maps the reply into a tree of immutable objects. Data
 * holds the nullable GetCourse. GetCourse holds a list of FormattedGenderAgeGroup entries and one
 * Event. The courseId goes through the constructor or the Builder into Variables, which writes it
 * as a string under "courseId". On reply, Data.Mapper reads getCourse through GetCourse.Mapper.
 * That mapper uses FormattedGenderAgeGroup.Mapper for each list item and Event.Mapper for the
 * event. Each marshaller writes its fields back in the same index order, and each value class
 * caches its toString and hashCode after the first computation.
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

/**
 * Course fields for the leaderboard title bar and its filter view.
 */
public final class FetchLeaderboardTitleQuery implements Query<FetchLeaderboardTitleQuery.Data, FetchLeaderboardTitleQuery.Data, FetchLeaderboardTitleQuery.Variables> {
  /**
   * Each nested selection has its own $responseFields array in the matching class: GetCourse,
   * FormattedGenderAgeGroup and Event. Adding a field here needs a matching entry, field and
   * mapper read in that class.
   */
  public static final String OPERATION_DEFINITION = "query FetchLeaderboardTitle($courseId: ID!) {\n"
      + "  getCourse(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    formattedGenderAgeGroup {\n"
      + "      __typename\n"
      + "      slug\n"
      + "      name\n"
      + "      gender\n"
      + "      type\n"
      + "      min\n"
      + "      max\n"
      + "    }\n"
      + "    event {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      name\n"
      + "    }\n"
      + "    showCertButton\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION, returned by queryDocument().
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance for every FetchLeaderboardTitleQuery. Its name matches the one written in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FetchLeaderboardTitle";
    }
  };

  private final FetchLeaderboardTitleQuery.Variables variables;

  /**
   * A null courseId is rejected here, so Variables always holds a non-null id.
   */
  public FetchLeaderboardTitleQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new FetchLeaderboardTitleQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Constant identifier for this query, returned unchanged on every call.
    return "5bc59cdc363e9db5e8800fcf92afe256a9589f1411c46343efff0cb2b4c90adb";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FetchLeaderboardTitleQuery.Data wrapData(FetchLeaderboardTitleQuery.Data data) {
    // No conversion is needed, because the data type and the wrapped type are the same.
    return data;
  }

  @Override
  public FetchLeaderboardTitleQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FetchLeaderboardTitleQuery.Data> responseFieldMapper() {
    // A new mapper per call. Its nested GetCourse.Mapper in turn builds the list and event
    // mappers.
    return new FetchLeaderboardTitleQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * build() repeats the null check, so a Builder whose courseId was never set fails there instead
   * of producing a query.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public FetchLeaderboardTitleQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new FetchLeaderboardTitleQuery(courseId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String courseId;

    /**
     * transient keeps the map out of Java serialization. valueMap() exposes only a read-only view
     * of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // The key must equal the $courseId variable declared in OPERATION_DEFINITION.
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The schema declares the variable as ID!, but it is written as a plain string under the
          // same key.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single top-level field. Its courseId argument is bound to the variable of the same name
     * rather than to a literal, and the true flag makes the field nullable.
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
     * Null when the server finds no course, or sends none, for the id.
     */
    final @Nullable GetCourse getCourse;

    /**
     * Cache fields for toString and hashCode. If two threads race, both compute the same value
     * because the data fields are final.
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
          // A null getCourse is written as null without calling its marshaller.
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
        // Null-safe, so two Data objects that both lack getCourse are equal.
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as the other hashCode methods: 1 × 1000003, then XOR with the field's hash.
        // A null getCourse gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and shared by the object reader below.
       */
      final GetCourse.Mapper getCourseFieldMapper = new GetCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader hands the course object to getCourseFieldMapper, which reads its
        // nested list and event in turn.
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
   * What the leaderboard header and filters show: the event and course names, the
   * gender/age groups for the filter and whether certificates are offered.
   */
  public static class GetCourse {
    /**
     * The marshaller and the Mapper use these entries by index, 0 to 5. Here both __typename and
     * _id are marked false, so both are required. The list and the event entries carry no nested
     * field information of their own; that comes from the nested classes' arrays.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("formattedGenderAgeGroup", "formattedGenderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("showCertButton", "showCertButton", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    /**
     * Null when the reply has no list. Each element is built by FormattedGenderAgeGroup.Mapper.
     */
    final @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup;

    final @Nullable Event event;

    /**
     * A boxed Boolean, so it has three states: true, false and null when the value was not sent.
     */
    final @Nullable Boolean showCertButton;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup, @Nullable Event event,
        @Nullable Boolean showCertButton) {
      // Both __typename and _id are checked, matching the two entries marked required in
      // $responseFields.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.formattedGenderAgeGroup = formattedGenderAgeGroup;
      this.event = event;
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

    public @Nullable List<FormattedGenderAgeGroup> formattedGenderAgeGroup() {
      return this.formattedGenderAgeGroup;
    }

    public @Nullable Event event() {
      return this.event;
    }

    public @Nullable Boolean showCertButton() {
      return this.showCertButton;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          // writeList calls this ListWriter once per element. The cast holds because the list is
          // typed to FormattedGenderAgeGroup, and each element writes itself through its own
          // marshaller.
          writer.writeList($responseFields[3], formattedGenderAgeGroup, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FormattedGenderAgeGroup) value).marshaller());
            }
          });
          // A null event is written as null without calling its marshaller.
          writer.writeObject($responseFields[4], event != null ? event.marshaller() : null);
          writer.writeBoolean($responseFields[5], showCertButton);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "formattedGenderAgeGroup=" + formattedGenderAgeGroup + ", "
          + "event=" + event + ", "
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
        // __typename and _id are compared directly, since the constructor guarantees both are
        // non-null. The list is compared with List.equals, which checks its elements in order.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.formattedGenderAgeGroup == null) ? (that.formattedGenderAgeGroup == null) : this.formattedGenderAgeGroup.equals(that.formattedGenderAgeGroup))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && ((this.showCertButton == null) ? (that.showCertButton == null) : this.showCertButton.equals(that.showCertButton));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Six fields folded into the hash in declaration order, each step being a multiply by
        // 1000003 and then an XOR. Null optional fields add 0.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (formattedGenderAgeGroup == null) ? 0 : formattedGenderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        h *= 1000003;
        h ^= (showCertButton == null) ? 0 : showCertButton.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetCourse> {
      /**
       * Both mappers are created once per GetCourse.Mapper and reused for every list item and for
       * the event.
       */
      final FormattedGenderAgeGroup.Mapper formattedGenderAgeGroupFieldMapper = new FormattedGenderAgeGroup.Mapper();

      final Event.Mapper eventFieldMapper = new Event.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        // The list reader is called once per item. Each item is read as an object and handed to
        // the shared formattedGenderAgeGroupFieldMapper.
        final List<FormattedGenderAgeGroup> formattedGenderAgeGroup = reader.readList($responseFields[3], new ResponseReader.ListReader<FormattedGenderAgeGroup>() {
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
        final Event event = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        // Read as a boxed Boolean, so a missing value stays null instead of becoming false.
        final Boolean showCertButton = reader.readBoolean($responseFields[5]);
        // The arguments must follow the constructor's parameter order: typename, id, name, list,
        // event, flag.
        return new GetCourse(__typename, _id, name, formattedGenderAgeGroup, event, showCertButton);
      }
    }
  }

  /**
   * One element of GetCourse's formattedGenderAgeGroup list. Four String fields, two Integer
   * fields and the required __typename, all read and written by index.
   */
  public static class FormattedGenderAgeGroup {
    /**
     * The order fixes the indices 0 to 6 used by the marshaller and the Mapper. Only __typename is
     * required.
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
     * min and max are read as GraphQL Int values into boxed Integers, so either can be null when
     * the reply omits it.
     */
    final @Nullable Integer min;

    final @Nullable Integer max;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FormattedGenderAgeGroup(@Nonnull String __typename, @Nullable String slug,
        @Nullable String name, @Nullable String gender, @Nullable String type,
        @Nullable Integer min, @Nullable Integer max) {
      // Only __typename is checked; the other six fields may be null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], gender);
          writer.writeString($responseFields[4], type);
          // min and max are passed as boxed Integers, so a null value is handed to writeInt as is.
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
        // Every optional field uses the null-safe form, and min and max compare by Integer.equals,
        // that is by value.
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
      if (!$hashCodeMemoized) {
        // Seven fields are folded in, in declaration order. For example, if every optional field
        // is null, each of the last six steps just multiplies by 1000003 and XORs in 0.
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

    public static final class Mapper implements ResponseFieldMapper<FormattedGenderAgeGroup> {
      @Override
      public FormattedGenderAgeGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String gender = reader.readString($responseFields[3]);
        final String type = reader.readString($responseFields[4]);
        // readInt returns a boxed Integer, keeping a missing bound as null.
        final Integer min = reader.readInt($responseFields[5]);
        final Integer max = reader.readInt($responseFields[6]);
        // The argument order must match the constructor's, since the four String fields could be
        // swapped without a compile error.
        return new FormattedGenderAgeGroup(__typename, slug, name, gender, type, min, max);
      }
    }
  }

  /**
   * The event object nested under GetCourse: a required id, a nullable name and the required
   * __typename.
   */
  public static class Event {
    /**
     * Indices 0 to 2 are used by the marshaller and the Mapper. Both __typename and _id are
     * required.
     */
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

    public Event(@Nonnull String __typename, @Nonnull String _id, @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // _id is checked along with __typename, so an Event always has an id.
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
          // _id is an ID custom type, so it goes through writeCustom with the cast entry, even
          // though it is held as a String.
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
        // The two required fields are compared directly; only name needs the null test.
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
        // With a null name the result is ((1000003 ^ t) × 1000003 ^ i) × 1000003 ^ 0, where t and
        // i are the hashes of __typename and _id.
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
        final String __typename = reader.readString($responseFields[0]);
        // The same custom-type cast as in the marshaller. A null _id here is rejected by the
        // constructor.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new Event(__typename, _id, name);
      }
    }
  }
}
