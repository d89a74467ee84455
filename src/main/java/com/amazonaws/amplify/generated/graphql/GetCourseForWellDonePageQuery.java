/*
 * Defines a GraphQL query for the Apollo client that fetches one course by id, along with its
 * event, its latest registration and that registration's user. A caller builds the query from a
 * non-null course id, either through the constructor or through Builder. The id is stored in
 * Variables and written out as the only input field. When a response arrives, Data.Mapper reads
 * the getCourse object and hands the nested objects to GetCourse.Mapper, Event.Mapper,
 * LatestRegister.Mapper and User.Mapper. Each mapper reads fields in the order of its own
 * $responseFields array. Each of the five model classes has final fields and a marshaller that
 * writes back through the same descriptors, and each caches its toString and hashCode after the
 * first call.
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

import type.CustomType;
import type.RacerStatusType;

/**
 * Uses Data as both the raw and the wrapped result type, so wrapData has nothing to convert.
 * Variables carries the single courseId argument.
 */
public final class GetCourseForWellDonePageQuery implements Query<GetCourseForWellDonePageQuery.Data, GetCourseForWellDonePageQuery.Data, GetCourseForWellDonePageQuery.Variables> {
  /**
   * Query text sent to the server. Its selection set lines up with the field arrays of Data,
   * GetCourse, Event, LatestRegister and User. Adding or removing a field here means changing the
   * matching array, field, constructor, mapper, marshaller, equals, hashCode and toString as well.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseForWellDonePage($courseId: ID!) {\n  getCourse(courseId: $courseId) {\n    __typename\n    _id\n    name\n    startTime\n    cutOffTime\n    endTime\n    isVirtualRace\n    event {\n      __typename\n      name\n      emergencyServiceContact\n      organizerContact\n      organizerEmail\n    }\n    latestRegister {\n      __typename\n      _id\n      bibNumber\n      startTime\n      cutOffTime\n      racerStatus\n      user {\n        __typename\n        _id\n        nickname\n        profilePicture\n      }\n      gender\n      genderAgeGroup\n    }\n  }\n}";

  /**
   * Identical to OPERATION_DEFINITION, with nothing appended; this is the string queryDocument
   * returns.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, since the operation name does not depend on the course id.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name declared at the start of OPERATION_DEFINITION.
      return "GetCourseForWellDonePage";
    }
  };

  private final GetCourseForWellDonePageQuery.Variables variables;

  /**
   * Fails at construction on a null id, so a query never exists without the value required by the
   * ID! variable in the query text.
   */
  public GetCourseForWellDonePageQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetCourseForWellDonePageQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Fixed identifier, returned unchanged whatever the variables are.
    return "bf5521766cbc3b0d13a5d3b4e506a9c0c5594abc783d5b33fbccb3ee2ae92792";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCourseForWellDonePageQuery.Data wrapData(GetCourseForWellDonePageQuery.Data data) {
    return data;
  }

  @Override
  public GetCourseForWellDonePageQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetCourseForWellDonePageQuery.Data> responseFieldMapper() {
    // A fresh mapper on each call; it holds the nested GetCourse mapper used while reading one
    // response.
    return new GetCourseForWellDonePageQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable helper for setting the id before building. courseId starts as null despite its
   * annotation and is only checked in build.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Stores the value without checking it, so a null given here surfaces only when build runs.
     */
    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public GetCourseForWellDonePageQuery build() {
      // Reports a missing id before the constructor is reached; the constructor then performs the
      // same check with the same message.
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseForWellDonePageQuery(courseId);
    }
  }

  /**
   * Holds the single query argument in two forms: a typed field for the accessor and a map keyed
   * by the GraphQL variable name.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order. The transient modifier leaves the map out of default
     * Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String courseId;

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // The key equals both the $courseId variable in OPERATION_DEFINITION and the variableName
      // entry in Data's getCourse argument map, which is what ties the value to the argument.
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables the query was built with.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id as a string under the same courseId key used in valueMap and in the
          // query text.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * Root of the response. It holds the getCourse result, which the descriptor marks as optional.
   */
  public static class Data implements Operation.Data {
    /**
     * Has a single descriptor. getCourse takes a courseId argument given as a variable reference
     * (kind Variable, variableName courseId) rather than a literal, and the true flag marks the
     * field as nullable.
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
     * $toString, $hashCode and $hashCodeMemoized hold cached derived values. They are volatile so
     * that a value written by one thread is visible to others.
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
          // Writes null in place of the object when there is no course; otherwise the course's own
          // marshaller writes each of its fields.
          writer.writeObject($responseFields[0], getCourse != null ? getCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call only. If two threads race, both may build the string, but because
      // the fields are final the two strings are equal.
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
        // Null-aware comparison: two Data objects are equal when both courses are null or the two
        // courses are equal.
        return ((this.getCourse == null) ? (that.getCourse == null) : this.getCourse.equals(that.getCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with getCourse null, h becomes 1 * 1000003 = 1000003, and XOR with 0
      // leaves it at 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getCourse == null) ? 0 : getCourse.hashCode();
        // The hash is stored before the flag is set. Because both fields are volatile, a thread
        // that reads the flag as true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetCourseForWellDonePageQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for the nested getCourse object.
       */
      final GetCourse.Mapper getCourseFieldMapper = new GetCourse.Mapper();

      @Override
      public GetCourseForWellDonePageQuery.Data map(ResponseReader reader) {
        // The anonymous ObjectReader receives the reader for the nested object and delegates to
        // GetCourse.Mapper. The outer method then wraps the result in Data.
        final GetCourse getCourse = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetCourse>() {
          @Override
          public GetCourse read(ResponseReader reader) {
            return getCourseFieldMapper.map(reader);
          }
        });
        return new GetCourseForWellDonePageQuery.Data(getCourse);
      }
    }
  }

  /**
   * The course selected by the query. __typename and _id are required; the scalars and the nested
   * event and latestRegister objects are optional.
   */
  public static class GetCourse {
    /**
     * Order matters: the mapper reads and the marshaller writes by index into this array, for
     * example 1 is _id, 4 is cutOffTime and 8 is latestRegister. Reordering entries means updating
     * both. The false flag marks __typename and _id as required. _id, startTime and endTime are
     * custom scalars, held as String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVirtualRace", "isVirtualRace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("event", "event", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("latestRegister", "latestRegister", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String name;

    final @Nullable String startTime;

    /**
     * A course's cutOffTime is an Integer read with forInt. By contrast, LatestRegister's
     * cutOffTime is a date-time custom scalar held as a String.
     */
    final @Nullable Integer cutOffTime;

    final @Nullable String endTime;

    final @Nullable Boolean isVirtualRace;

    final @Nullable Event event;

    final @Nullable LatestRegister latestRegister;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable String startTime, @Nullable Integer cutOffTime, @Nullable String endTime,
        @Nullable Boolean isVirtualRace, @Nullable Event event,
        @Nullable LatestRegister latestRegister) {
      // Rejects a null __typename or _id. Every other field accepts null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.endTime = endTime;
      this.isVirtualRace = isVirtualRace;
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

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable Integer cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable String endTime() {
      return this.endTime;
    }

    public @Nullable Boolean isVirtualRace() {
      return this.isVirtualRace;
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
          // The cast is needed because writeCustom takes a CustomTypeField, which forCustomType
          // produced for index 1. The same applies to indices 3 and 5.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], startTime);
          writer.writeInt($responseFields[4], cutOffTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], endTime);
          writer.writeBoolean($responseFields[6], isVirtualRace);
          // Nested objects are written through their own marshallers, or written as null when
          // absent.
          writer.writeObject($responseFields[7], event != null ? event.marshaller() : null);
          writer.writeObject($responseFields[8], latestRegister != null ? latestRegister.marshaller() : null);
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
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "endTime=" + endTime + ", "
          + "isVirtualRace=" + isVirtualRace + ", "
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
        // Required fields are compared directly because the constructor guarantees they are
        // non-null. Each optional field matches when both sides are null or equals returns true.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.isVirtualRace == null) ? (that.isVirtualRace == null) : this.isVirtualRace.equals(that.isVirtualRace))
         && ((this.event == null) ? (that.event == null) : this.event.equals(that.event))
         && ((this.latestRegister == null) ? (that.latestRegister == null) : this.latestRegister.equals(that.latestRegister));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies the running hash by 1000003 and XORs in the next field's hash,
        // using 0 for a null field. Fields are visited in the same order equals uses, so equal
        // courses always get the same value.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (isVirtualRace == null) ? 0 : isVirtualRace.hashCode();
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
       * Both nested mappers are created once per GetCourse.Mapper and reused for every course it
       * maps.
       */
      final Event.Mapper eventFieldMapper = new Event.Mapper();

      final LatestRegister.Mapper latestRegisterFieldMapper = new LatestRegister.Mapper();

      @Override
      public GetCourse map(ResponseReader reader) {
        // Every field is read into a local first, in array order, because the immutable
        // constructor needs all nine values at once.
        final String __typename = reader.readString($responseFields[0]);
        // The custom scalar result is assigned to String, so the ID custom type is handled as a
        // plain string here.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Read as an Integer to match the forInt descriptor at index 4.
        final Integer cutOffTime = reader.readInt($responseFields[4]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final Boolean isVirtualRace = reader.readBoolean($responseFields[6]);
        final Event event = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Event>() {
          @Override
          public Event read(ResponseReader reader) {
            return eventFieldMapper.map(reader);
          }
        });
        final LatestRegister latestRegister = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<LatestRegister>() {
          @Override
          public LatestRegister read(ResponseReader reader) {
            return latestRegisterFieldMapper.map(reader);
          }
        });
        // A null __typename or _id taken from the response makes this constructor throw, rather
        // than yielding a partly filled course.
        return new GetCourse(__typename, _id, name, startTime, cutOffTime, endTime, isVirtualRace, event, latestRegister);
      }
    }
  }

  /**
   * The event the course belongs to, with its name and contact fields. Only __typename is
   * required.
   */
  public static class Event {
    /**
     * Five descriptors, all plain strings. The marshaller and mapper address them by indices 0 to
     * 4 in this order.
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
      // Only __typename is checked. The name and the three contact fields may all be null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Every field is written with writeString, since none is a custom scalar or a nested
          // object.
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
        // __typename is compared directly; each of the other four fields matches when both sides
        // are null or the strings are equal.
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
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same multiply-then-XOR scheme as the other classes, over five fields. For example, with
        // every optional field null, only the __typename step changes h beyond the repeated
        // multiplications.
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

    public static final class Mapper implements ResponseFieldMapper<Event> {
      @Override
      public Event map(ResponseReader reader) {
        // Has no nested objects, so this mapper holds no state and simply reads indices 0 to 4 in
        // order.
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
   * The registration returned as latestRegister. It holds identity, bib number, two date-time
   * strings, a status enum, a nested user and two gender strings.
   */
  public static class LatestRegister {
    /**
     * racerStatus at index 5 is described as a plain string; the mapper and marshaller convert
     * between that string and RacerStatusType. cutOffTime at index 4 is a date-time custom scalar
     * here, not an Int as on the course.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String bibNumber;

    final @Nullable String startTime;

    final @Nullable String cutOffTime;

    /**
     * Kept as an enum rather than as the raw string read from the response.
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable User user;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LatestRegister(@Nonnull String __typename, @Nonnull String _id,
        @Nullable String bibNumber, @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable User user, @Nullable String gender,
        @Nullable String genderAgeGroup) {
      // As in the other classes, only __typename and _id are required; a null for either throws
      // here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.bibNumber = bibNumber;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
      this.user = user;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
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

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable User user() {
      return this.user;
    }

    public @Nullable String gender() {
      return this.gender;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], bibNumber);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], startTime);
          // startTime and cutOffTime are both custom scalars, so both go through writeCustom with
          // the cast descriptor.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], cutOffTime);
          // Writes the enum constant's name, which is the same string the mapper passes to
          // valueOf. Reading back a written object therefore yields the same constant.
          writer.writeString($responseFields[5], racerStatus != null ? racerStatus.name() : null);
          writer.writeObject($responseFields[6], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[7], gender);
          writer.writeString($responseFields[8], genderAgeGroup);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LatestRegister{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "bibNumber=" + bibNumber + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "user=" + user + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup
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
        // racerStatus is an enum, so its equals comparison amounts to comparing the same constant.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup));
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
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        // Enum hashCode is identity-based, so this part of the hash can differ between JVM runs.
        // The String-based parts do not.
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LatestRegister> {
      /**
       * Created once per LatestRegister.Mapper and reused for each nested user.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public LatestRegister map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String bibNumber = reader.readString($responseFields[2]);
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // Read as a string first and converted to the enum below.
        final String racerStatus = reader.readString($responseFields[5]);
        final RacerStatusType racerStatus1;
        if (racerStatus != null) {
          // valueOf needs an exact, case-sensitive match with a constant name. Any other string
          // throws IllegalArgumentException out of map.
          racerStatus1 = RacerStatusType.valueOf(racerStatus);
        } else {
          // A missing status stays null instead of reaching valueOf, which throws
          // NullPointerException on a null name.
          racerStatus1 = null;
        }
        final User user = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String gender = reader.readString($responseFields[7]);
        final String genderAgeGroup = reader.readString($responseFields[8]);
        // Passes the converted enum, racerStatus1, not the raw string.
        return new LatestRegister(__typename, _id, bibNumber, startTime, cutOffTime, racerStatus1, user, gender, genderAgeGroup);
      }
    }
  }

  /**
   * The user behind the latest registration. __typename and _id are required; nickname and
   * profilePicture are optional.
   */
  public static class User {
    /**
     * Index 1 is the only custom scalar, so the marshaller and mapper cast only that descriptor to
     * CustomTypeField.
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
      // Throws on a null __typename or _id; nickname and profilePicture may be null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Cast to CustomTypeField because writeCustom accepts only that descriptor type.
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
        // Required fields are compared directly; the two optional strings match when both are null
        // or equal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Over four fields the result is ((((1 * 1000003) ^ t) * 1000003 ^ id) * 1000003 ^ n) *
        // 1000003 ^ p. Here t and id are the required hashes, and n and p are 0 when that field is
        // null.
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

    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        // Reads the four fields in array order. _id comes from readCustomType as a String, like
        // the other ids in this query.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String profilePicture = reader.readString($responseFields[3]);
        return new User(__typename, _id, nickname, profilePicture);
      }
    }
  }
}
