/*
 * Builds one GraphQL query that fetches an event by id, with its courses, the caller's latest
 * registration per course and a summary of course names and registration flags. It also turns the
 * JSON reply back into immutable Java objects. A caller creates the query with an eventId, either
 * directly or through Builder. The Apollo client then sends the operation text together with
 * Variables, which writes eventId through its marshaller. On reply, Data.Mapper reads the root
 * field and hands each nested object to GetEvent.Mapper, Course.Mapper, LatestRegister.Mapper or
 * SimpleCourseInfo.Mapper. Each response class pairs a static $responseFields array with a
 * marshaller and a mapper that both walk that array by index, and each lazily caches its toString
 * and hashCode.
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
 * An event and its courses for the event detail page.
 */
public final class GetEventQuery implements Query<GetEventQuery.Data, GetEventQuery.Data, GetEventQuery.Variables> {
  /**
   * The selection set here must stay in step with the $responseFields arrays below, because the
   * mappers read each reply by those field names and nesting. Each object level asks for
   * __typename because each class's array starts with a non-optional __typename entry, and its
   * constructor rejects null there. Adding a field to this text without adding it to the matching
   * array, marshaller and mapper leaves it unread.
   */
  public static final String OPERATION_DEFINITION = "query GetEvent($eventId: ID!) {\n"
      + "  getEvent(eventId: $eventId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    image\n"
      + "    category\n"
      + "    country\n"
      + "    location\n"
      + "    description\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    emergencyServiceContact\n"
      + "    organizerContact\n"
      + "    organizerEmail\n"
      + "    course {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      name\n"
      + "      type\n"
      + "      distance\n"
      + "      location\n"
      + "      coursePicture\n"
      + "      startTime\n"
      + "      endTime\n"
      + "      preStartTime\n"
      + "      cutOffTime\n"
      + "      isVirtualRace\n"
      + "      status\n"
      + "      latestRegister {\n"
      + "        __typename\n"
      + "        _id\n"
      + "        userId\n"
      + "        bibNumber\n"
      + "        racerStatus\n"
      + "        registerTime\n"
      + "        startTime\n"
      + "        cutOffTime\n"
      + "      }\n"
      + "    }\n"
      + "    simpleCourseInfo {\n"
      + "      __typename\n"
      + "      names\n"
      + "      isRegistered\n"
      + "      isRegisteredThisEvent\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The document sent is the operation definition alone, with no fragment text appended, since the
   * selection set uses no fragments.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The name returned here matches the word after "query" in OPERATION_DEFINITION; one shared
   * instance serves every query object through name().
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetEvent";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() on one query
   * returns the same object carrying the same eventId.
   */
  private final GetEventQuery.Variables variables;

  /**
   * A null eventId fails here with the message "eventId == null" before any Variables object
   * exists. After this check, every query object holds a non-null id.
   */
  public GetEventQuery(@Nonnull String eventId) {
    Utils.checkNotNull(eventId, "eventId == null");
    variables = new GetEventQuery.Variables(eventId);
  }

  @Override
  public String operationId() {
    // The id is a fixed constant that does not depend on eventId. Two queries for different events
    // share it and differ only in their variables.
    return "adedf29e4e2d04091a365c7c1a82f4dfa354ccd9cab9a08e1c732afa0ec41e92";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetEventQuery.Data wrapData(GetEventQuery.Data data) {
    // The query's data and wrapped types are the same Data class, so the mapped result is handed
    // back unchanged.
    return data;
  }

  @Override
  public GetEventQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetEventQuery.Data> responseFieldMapper() {
    // Each call returns a new Data.Mapper, which in turn builds its own chain of nested mappers
    // through its field initializers.
    return new GetEventQuery.Data.Mapper();
  }

  /**
   * The builder is an alternative to the constructor, for callers that set eventId by name; it
   * returns an empty Builder whose eventId is unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private @Nonnull String eventId;

    Builder() {
    }

    /**
     * Null is accepted and stored here; it is rejected only when build() runs. Returning this lets
     * calls chain, as in builder().eventId(id).build().
     */
    public Builder eventId(@Nonnull String eventId) {
      this.eventId = eventId;
      return this;
    }

    public GetEventQuery build() {
      // build() fails on an unset or null eventId with the same message as the constructor, which
      // then checks the value a second time.
      Utils.checkNotNull(eventId, "eventId == null");
      return new GetEventQuery(eventId);
    }
  }

  /**
   * Holds the single query variable both as a typed field, for eventId(), and as a map entry, for
   * valueMap(). The two stay equal because both are set once in the constructor and neither
   * changes afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String eventId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists its entries in the order they were
     * put. With one key, that order is simply eventId. Being transient, the map is skipped by Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String eventId) {
      this.eventId = eventId;
      // The key "eventId" must match the variableName in Data.$responseFields and the $eventId
      // variable in OPERATION_DEFINITION. Otherwise the argument of getEvent cannot be resolved
      // from this map.
      this.valueMap.put("eventId", eventId);
    }

    public @Nonnull String eventId() {
      return eventId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The caller gets a read-only view over the internal map: a put through it throws
      // UnsupportedOperationException, so the entry set in the constructor cannot be altered from
      // outside.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // The marshaller writes eventId as a plain string, which is how the ID! variable declared in
      // the operation text travels.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("eventId", eventId);
        }
      };
    }
  }

  /**
   * Data is the root of the reply and has one field, getEvent, mapped by Data.Mapper from the
   * top-level response object.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells the library that the getEvent argument eventId takes its value from
     * the operation variable named eventId, rather than from a literal. The true flag marks the
     * field optional, which matches the nullable getEvent field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getEvent", "getEvent", new UnmodifiableMapBuilder<String, Object>(1)
        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "eventId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries null for getEvent; the mapper and the constructor both let that
     * through without error.
     */
    final @Nullable GetEvent getEvent;

    /**
     * Cache for toString(). It stays null until the first call, which builds the text and stores
     * it here.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can itself be 0, so $hashCode == 0 cannot
     * signal "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetEvent getEvent) {
      this.getEvent = getEvent;
    }

    public @Nullable GetEvent getEvent() {
      return this.getEvent;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When getEvent is null, a null marshaller is passed so the writer records the field as
          // null instead of writing a nested object.
          writer.writeObject($responseFields[0], getEvent != null ? getEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The text is built on the first call and reused afterwards. Two threads racing here may
      // both build it, but because every field is final, both produce the same string.
      if ($toString == null) {
        $toString = "Data{"
          + "getEvent=" + getEvent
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
        // Equality rests only on getEvent: two Data objects are equal when both have null, or when
        // GetEvent.equals holds between them.
        return ((this.getEvent == null) ? (that.getEvent == null) : this.getEvent.equals(that.getEvent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example with getEvent null: h starts at 1, becomes 1 * 1000003 = 1000003, and XOR with 0
      // leaves it at 1000003. Every Data object with a null getEvent therefore hashes to 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getEvent == null) ? 0 : getEvent.hashCode();
        // $hashCode is written before the volatile flag. A thread that sees the flag as true
        // therefore also sees the stored hash; reversing these two writes could let it read 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One GetEvent.Mapper is created per Data.Mapper and reused for every reply this mapper
       * reads.
       */
      final GetEvent.Mapper getEventFieldMapper = new GetEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader simply passes the nested reader to GetEvent.Mapper. The
        // result is null whenever the reply holds null for getEvent.
        final GetEvent getEvent = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetEvent>() {
          @Override
          public GetEvent read(ResponseReader reader) {
            return getEventFieldMapper.map(reader);
          }
        });
        return new Data(getEvent);
      }
    }
  }

  /**
   * One event with its courses; the keys are those EventModel reads.
   */
  public static class GetEvent {
    /**
     * The marshaller and mapper below address these entries by index, so the order here is
     * load-bearing. Positions 1, 8 and 9 are custom-type entries that the code casts to
     * ResponseField.CustomTypeField. Reordering the array without updating those indexes would
     * read the wrong fields or fail the cast with ClassCastException. Only __typename and _id are
     * marked non-optional, matching the checks in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("emergencyServiceContact", "emergencyServiceContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerContact", "organizerContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerEmail", "organizerEmail", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("course", "course", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("simpleCourseInfo", "simpleCourseInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Always non-null once constructed, because the constructor rejects null; equals and hashCode
     * rely on this and call its methods without a null check.
     */
    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    final @Nullable String image;

    final @Nullable String category;

    final @Nullable String country;

    final @Nullable String location;

    final @Nullable String description;

    /**
     * Declared as an AWSDATETIME custom type in $responseFields but held as a String. Both the
     * mapper and the marshaller pass it through readCustomType and writeCustom without parsing it.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String emergencyServiceContact;

    final @Nullable String organizerContact;

    final @Nullable String organizerEmail;

    /**
     * Null when the reply omits or nulls the list. Otherwise each element is built by
     * Course.Mapper, in the order the reply lists them.
     */
    final @Nullable List<Course> course;

    final @Nullable SimpleCourseInfo simpleCourseInfo;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked; every other argument is stored as given, including
     * null. The course list reference is kept as passed, not copied. A caller that later changes
     * that list would change what this object reports, while the cached toString and hashCode
     * would keep their earlier values.
     */
    public GetEvent(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable String image, @Nullable String category, @Nullable String country,
        @Nullable String location, @Nullable String description, @Nullable String startTime,
        @Nullable String endTime, @Nullable String emergencyServiceContact,
        @Nullable String organizerContact, @Nullable String organizerEmail,
        @Nullable List<Course> course, @Nullable SimpleCourseInfo simpleCourseInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.image = image;
      this.category = category;
      this.country = country;
      this.location = location;
      this.description = description;
      this.startTime = startTime;
      this.endTime = endTime;
      this.emergencyServiceContact = emergencyServiceContact;
      this.organizerContact = organizerContact;
      this.organizerEmail = organizerEmail;
      this.course = course;
      this.simpleCourseInfo = simpleCourseInfo;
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

    public @Nullable String category() {
      return this.category;
    }

    public @Nullable String country() {
      return this.country;
    }

    public @Nullable String location() {
      return this.location;
    }

    public @Nullable String description() {
      return this.description;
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

    public @Nullable List<Course> course() {
      return this.course;
    }

    public @Nullable SimpleCourseInfo simpleCourseInfo() {
      return this.simpleCourseInfo;
    }

    /**
     * The writes follow $responseFields index by index, 0 through 14, so a reply written out here
     * lists its fields in the same order the mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], image);
          writer.writeString($responseFields[4], category);
          writer.writeString($responseFields[5], country);
          writer.writeString($responseFields[6], location);
          writer.writeString($responseFields[7], description);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], endTime);
          writer.writeString($responseFields[10], emergencyServiceContact);
          writer.writeString($responseFields[11], organizerContact);
          writer.writeString($responseFields[12], organizerEmail);
          // For each element of course, the value is cast to Course and written through that
          // course's own marshaller. A null list is passed as-is to writeList.
          writer.writeList($responseFields[13], course, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Course) value).marshaller());
            }
          });
          // A null simpleCourseInfo is written as a null object rather than a nested marshaller,
          // just as Data does for getEvent.
          writer.writeObject($responseFields[14], simpleCourseInfo != null ? simpleCourseInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Nested objects and the course list contribute their own toString text, so the first call
      // also builds and caches the strings of every Course, LatestRegister and SimpleCourseInfo it
      // reaches.
      if ($toString == null) {
        $toString = "GetEvent{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "category=" + category + ", "
          + "country=" + country + ", "
          + "location=" + location + ", "
          + "description=" + description + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "emergencyServiceContact=" + emergencyServiceContact + ", "
          + "organizerContact=" + organizerContact + ", "
          + "organizerEmail=" + organizerEmail + ", "
          + "course=" + course + ", "
          + "simpleCourseInfo=" + simpleCourseInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetEvent) {
        GetEvent that = (GetEvent) o;
        // __typename and _id are compared without null checks because the constructor guarantees
        // both are set. Every other field uses a null-safe comparison. The course list is compared
        // with List.equals, which needs the same length and pairwise-equal Course objects in the
        // same order.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.emergencyServiceContact == null) ? (that.emergencyServiceContact == null) : this.emergencyServiceContact.equals(that.emergencyServiceContact))
         && ((this.organizerContact == null) ? (that.organizerContact == null) : this.organizerContact.equals(that.organizerContact))
         && ((this.organizerEmail == null) ? (that.organizerEmail == null) : this.organizerEmail.equals(that.organizerEmail))
         && ((this.course == null) ? (that.course == null) : this.course.equals(that.course))
         && ((this.simpleCourseInfo == null) ? (that.simpleCourseInfo == null) : this.simpleCourseInfo.equals(that.simpleCourseInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field contributes by first multiplying the running value by 1000003, then XOR-ing in
      // that field's hash, with 0 standing in for null. Int overflow during the multiplications
      // wraps silently, as Java int arithmetic does. Field order matters: swapping two fields'
      // values generally changes the result.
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
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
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
        h *= 1000003;
        h ^= (course == null) ? 0 : course.hashCode();
        h *= 1000003;
        h ^= (simpleCourseInfo == null) ? 0 : simpleCourseInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetEvent> {
      /**
       * Both nested mappers are built once per GetEvent.Mapper and reused for every course element
       * and every reply.
       */
      final Course.Mapper courseFieldMapper = new Course.Mapper();

      final SimpleCourseInfo.Mapper simpleCourseInfoFieldMapper = new SimpleCourseInfo.Mapper();

      @Override
      public GetEvent map(ResponseReader reader) {
        // Each read uses the same index as the matching write in marshaller(), so the two stay
        // symmetric.
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType's result is assigned to a String, so the ID custom type must arrive here
        // as a String value.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readString($responseFields[3]);
        final String category = reader.readString($responseFields[4]);
        final String country = reader.readString($responseFields[5]);
        final String location = reader.readString($responseFields[6]);
        final String description = reader.readString($responseFields[7]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String emergencyServiceContact = reader.readString($responseFields[10]);
        final String organizerContact = reader.readString($responseFields[11]);
        final String organizerEmail = reader.readString($responseFields[12]);
        // readList calls this ListReader once per element. Each element is read as a nested object
        // through the shared Course.Mapper.
        final List<Course> course = reader.readList($responseFields[13], new ResponseReader.ListReader<Course>() {
          @Override
          public Course read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Course>() {
              @Override
              public Course read(ResponseReader reader) {
                return courseFieldMapper.map(reader);
              }
            });
          }
        });
        // A null or absent simpleCourseInfo yields null here, without error.
        final SimpleCourseInfo simpleCourseInfo = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<SimpleCourseInfo>() {
          @Override
          public SimpleCourseInfo read(ResponseReader reader) {
            return simpleCourseInfoFieldMapper.map(reader);
          }
        });
        // The constructor throws if the reply carried null for __typename or _id, so such a reply
        // fails to map at this point.
        return new GetEvent(__typename, _id, name, image, category, country, location, description, startTime, endTime, emergencyServiceContact, organizerContact, organizerEmail, course, simpleCourseInfo);
      }
    }
  }

  /**
   * One course of the event as listed on the event page (EventModel reads the list as
   * CourseModel objects). latestRegister is the caller's own latest registration.
   */
  public static class Course {
    /**
     * Index order again drives the marshaller and mapper. Positions 1, 7, 8 and 9 are custom-type
     * entries cast to CustomTypeField. type and status are declared as strings here and converted
     * to enums only in the mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("coursePicture", "coursePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("preStartTime", "preStartTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    /**
     * Held as the CourseType enum. The marshaller writes it as the constant's name() and the
     * mapper reads it back through CourseType.valueOf.
     */
    final @Nullable CourseType type;

    /**
     * A boxed Double, so null means the distance was absent, which is distinct from 0.0.
     */
    final @Nullable Double distance;

    final @Nullable String location;

    final @Nullable String coursePicture;

    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String preStartTime;

    /**
     * This cutOffTime is an Integer read with readInt, unlike LatestRegister.cutOffTime, which is
     * an AWSDATETIME string; the two same-named fields cannot be copied across directly.
     */
    final @Nullable Integer cutOffTime;

    final @Nullable Boolean isVirtualRace;

    final @Nullable CourseStatus status;

    /**
     * Null when the reply has no latestRegister object for this course; otherwise it is built by
     * LatestRegister.Mapper.
     */
    final @Nullable LatestRegister latestRegister;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * As with GetEvent, only __typename and _id are required; every nullable field, including the
     * enums and latestRegister, is stored as given.
     */
    public Course(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable CourseType type, @Nullable Double distance, @Nullable String location,
        @Nullable String coursePicture, @Nullable String startTime, @Nullable String endTime,
        @Nullable String preStartTime, @Nullable Integer cutOffTime,
        @Nullable Boolean isVirtualRace, @Nullable CourseStatus status,
        @Nullable LatestRegister latestRegister) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.type = type;
      this.distance = distance;
      this.location = location;
      this.coursePicture = coursePicture;
      this.startTime = startTime;
      this.endTime = endTime;
      this.preStartTime = preStartTime;
      this.cutOffTime = cutOffTime;
      this.isVirtualRace = isVirtualRace;
      this.status = status;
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

    public @Nullable String coursePicture() {
      return this.coursePicture;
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

    public @Nullable Boolean isVirtualRace() {
      return this.isVirtualRace;
    }

    public @Nullable CourseStatus status() {
      return this.status;
    }

    public @Nullable LatestRegister latestRegister() {
      return this.latestRegister;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          // An enum is written by its constant name, the same text CourseType.valueOf expects when
          // reading, so a write followed by a read gives back the same constant.
          writer.writeString($responseFields[3], type != null ? type.name() : null);
          writer.writeDouble($responseFields[4], distance);
          writer.writeString($responseFields[5], location);
          writer.writeString($responseFields[6], coursePicture);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], preStartTime);
          writer.writeInt($responseFields[10], cutOffTime);
          writer.writeBoolean($responseFields[11], isVirtualRace);
          // status follows the same rule as type: its name() is written, and null stays null.
          writer.writeString($responseFields[12], status != null ? status.name() : null);
          writer.writeObject($responseFields[13], latestRegister != null ? latestRegister.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Course{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "type=" + type + ", "
          + "distance=" + distance + ", "
          + "location=" + location + ", "
          + "coursePicture=" + coursePicture + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "preStartTime=" + preStartTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
          + "status=" + status + ", "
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
      if (o instanceof Course) {
        Course that = (Course) o;
        // distance is compared with Double.equals, which compares bit patterns. So 0.0 and -0.0
        // count as different, while two NaN values count as equal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.coursePicture == null) ? (that.coursePicture == null) : this.coursePicture.equals(that.coursePicture))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.preStartTime == null) ? (that.preStartTime == null) : this.preStartTime.equals(that.preStartTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as GetEvent, over 14 fields in declaration order. distance
      // contributes Double.hashCode, so 0.0 and -0.0 also hash differently.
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
        h ^= (coursePicture == null) ? 0 : coursePicture.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (preStartTime == null) ? 0 : preStartTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (latestRegister == null) ? 0 : latestRegister.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Course> {
      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      @Override
      public Course map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String typeStr = reader.readString($responseFields[3]);
        // valueOf needs an exact, case-sensitive match with a CourseType constant name. Any other
        // non-null string throws IllegalArgumentException, and the whole reply then fails to map.
        // Null skips the lookup and yields a null type.
        final CourseType type = typeStr != null ? CourseType.valueOf(typeStr) : null;
        final Double distance = reader.readDouble($responseFields[4]);
        final String location = reader.readString($responseFields[5]);
        final String coursePicture = reader.readString($responseFields[6]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String preStartTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        // readInt yields an Integer that is null when the field is absent, so no default number is
        // substituted.
        final Integer cutOffTime = reader.readInt($responseFields[10]);
        final Boolean isVirtualRace = reader.readBoolean($responseFields[11]);
        final String statusStr = reader.readString($responseFields[12]);
        // The same exact-name rule applies here: an unknown status string throws
        // IllegalArgumentException, while null gives a null status.
        final CourseStatus status = statusStr != null ? CourseStatus.valueOf(statusStr) : null;
        // latestRegister is a single nested object, read through the mapper instance this
        // Course.Mapper shares across every course in the list.
        final LatestRegister latestRegister = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        // Argument order must match the constructor's parameter order. Positions 3 and 12 take the
        // converted enums, not the raw strings typeStr and statusStr.
        return new Course(__typename, _id, name, type, distance, location, coursePicture, startTime, endTime, preStartTime, cutOffTime, isVirtualRace, status, latestRegister);
      }
    }
  }

  /**
   * Registration data nested inside each Course, read and written through its own $responseFields
   * array. As in the other response classes, only __typename and _id are mandatory.
   */
  public static class LatestRegister {
    /**
     * Positions 1, 2, 5, 6 and 7 are custom-type entries, and the marshaller and mapper cast them
     * by these indexes. racerStatus at index 4 is declared as a string and becomes an enum only in
     * the mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerTime", "registerTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    /**
     * userId is declared as an ID custom type, like _id, but unlike _id it is optional and may be
     * null.
     */
    final @Nullable String userId;

    final @Nullable String bibNumber;

    /**
     * Held as RacerStatusType, written as name() and read back with RacerStatusType.valueOf in the
     * mapper.
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String registerTime;

    final @Nullable String startTime;

    /**
     * Kept as an AWSDATETIME string, not the Integer used by Course.cutOffTime.
     */
    final @Nullable String cutOffTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LatestRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable String userId,
        @Nullable String bibNumber, @Nullable RacerStatusType racerStatus,
        @Nullable String registerTime, @Nullable String startTime, @Nullable String cutOffTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.userId = userId;
      this.bibNumber = bibNumber;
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeString($responseFields[3], bibNumber);
          // A null racerStatus is written as a null string, and the mapper turns a null string
          // back into a null enum.
          writer.writeString($responseFields[4], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], registerTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], cutOffTime);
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
        // Enum fields compare by identity through Enum.equals. Time fields compare as plain
        // strings, so two strings naming the same instant in different formats count as unequal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.registerTime == null) ? (that.registerTime == null) : this.registerTime.equals(that.registerTime))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized multiply-then-XOR hash over the eight fields in declaration order, with 0
      // used for each null field.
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
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // userId goes through readCustomType like _id, so its value must also arrive as a String.
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String bibNumber = reader.readString($responseFields[3]);
        final String racerStatusStr = reader.readString($responseFields[4]);
        // Any non-null status text that is not exactly a RacerStatusType constant name throws
        // IllegalArgumentException, and the enclosing Course and GetEvent then fail to map with
        // it.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String registerTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // The constructor throws if __typename or _id came back null.
        return new LatestRegister(__typename, _id, userId, bibNumber, racerStatus, registerTime, startTime, cutOffTime);
      }
    }
  }

  /**
   * Course names of the event with the caller's registration flags. SimpleCourseInfo reads
   * isRegisteredThisEvent with !!, so the server sends it whenever it sends this object.
   */
  public static class SimpleCourseInfo {
    /**
     * names and isRegistered are list fields, each read and written element by element.
     * isRegisteredThisEvent is a single optional boolean, and only __typename is mandatory.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("names", "names", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("isRegistered", "isRegistered", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isRegisteredThisEvent", "isRegisteredThisEvent", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Null if the reply omits the list. The elements themselves are strings read one by one, and
     * nothing here rejects a null element.
     */
    final @Nullable List<String> names;

    /**
     * A list separate from names; nothing in this class checks that it has the same length as
     * names or lines its entries up with them.
     */
    final @Nullable List<Boolean> isRegistered;

    /**
     * Boxed, so it can be null when the reply omits it; the mapper does not turn null into false.
     */
    final @Nullable Boolean isRegisteredThisEvent;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SimpleCourseInfo(@Nonnull String __typename, @Nullable List<String> names,
        @Nullable List<Boolean> isRegistered, @Nullable Boolean isRegisteredThisEvent) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.names = names;
      this.isRegistered = isRegistered;
      this.isRegisteredThisEvent = isRegisteredThisEvent;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable List<String> names() {
      return this.names;
    }

    public @Nullable List<Boolean> isRegistered() {
      return this.isRegistered;
    }

    public @Nullable Boolean isRegisteredThisEvent() {
      return this.isRegisteredThisEvent;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], names, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is passed as Object and written as a string item; a non-string
              // element is not converted here.
              listItemWriter.writeString(value);
            }
          });
          writer.writeList($responseFields[2], isRegistered, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element of isRegistered is written as a boolean item, in list order.
              listItemWriter.writeBoolean(value);
            }
          });
          writer.writeBoolean($responseFields[3], isRegisteredThisEvent);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SimpleCourseInfo{"
          + "__typename=" + __typename + ", "
          + "names=" + names + ", "
          + "isRegistered=" + isRegistered + ", "
          + "isRegisteredThisEvent=" + isRegisteredThisEvent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SimpleCourseInfo) {
        SimpleCourseInfo that = (SimpleCourseInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.names == null) ? (that.names == null) : this.names.equals(that.names))
         && ((this.isRegistered == null) ? (that.isRegistered == null) : this.isRegistered.equals(that.isRegistered))
         && ((this.isRegisteredThisEvent == null) ? (that.isRegisteredThisEvent == null) : this.isRegisteredThisEvent.equals(that.isRegisteredThisEvent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example with only __typename = "a" and the rest null: h = 1 * 1000003 = 1000003. XOR with
      // "a".hashCode() 97 gives 999970. The next multiplication by 1000003 overflows and wraps,
      // and the three null fields each XOR in 0 after their multiplications.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (names == null) ? 0 : names.hashCode();
        h *= 1000003;
        h ^= (isRegistered == null) ? 0 : isRegistered.hashCode();
        h *= 1000003;
        h ^= (isRegisteredThisEvent == null) ? 0 : isRegisteredThisEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SimpleCourseInfo> {
      @Override
      public SimpleCourseInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element of names is read as a string item by this ListReader; a null list in the
        // reply yields a null List.
        final List<String> names = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // isRegistered is read the same way as names, but each item comes back as a Boolean.
        final List<Boolean> isRegistered = reader.readList($responseFields[2], new ResponseReader.ListReader<Boolean>() {
          @Override
          public Boolean read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readBoolean();
          }
        });
        // readBoolean returns a Boolean that is null when the field is absent, so no false default
        // is applied here.
        final Boolean isRegisteredThisEvent = reader.readBoolean($responseFields[3]);
        // Only __typename is checked by the constructor; a reply with both lists and the flag
        // missing still maps, with three nulls.
        return new SimpleCourseInfo(__typename, names, isRegistered, isRegisteredThisEvent);
      }
    }
  }
}
