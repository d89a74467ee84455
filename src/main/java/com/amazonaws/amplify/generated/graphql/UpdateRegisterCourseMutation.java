/*
 * Describes one GraphQL mutation that sends a single optional RegisterInput and gets back the
 * updated registration record, and converts that record between its wire form and Java objects. A
 * caller builds the operation with builder() or the constructor, which wraps the input in
 * Variables. The client then reads queryDocument(), operationId() and variables() to send the
 * request, and Variables.marshaller() writes the input as the $input argument. The response is
 * read through responseFieldMapper(): Data.Mapper reads the top-level updateRegisterCourse object
 * and passes it to UpdateRegisterCourse.Mapper, which reads eleven fields by position from its
 * $responseFields table. Both result classes are immutable and cache their toString and hashCode
 * after first use.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import type.RegisterInput;

public final class UpdateRegisterCourseMutation implements Mutation<UpdateRegisterCourseMutation.Data, UpdateRegisterCourseMutation.Data, UpdateRegisterCourseMutation.Variables> {
  /**
   * The selection set here must list the same fields as UpdateRegisterCourse.$responseFields; a
   * field added to only one of them is either never requested or never read.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateRegisterCourse($input: RegisterInput) {\n"
      + "  updateRegisterCourse(input: $input) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    courseId\n"
      + "    bibNumber\n"
      + "    racerStatus\n"
      + "    startTime\n"
      + "    gpsLatitude\n"
      + "    gpsLongitude\n"
      + "    genderAgeGroup\n"
      + "    nationality\n"
      + "    cutOffTime\n"
      + "  }\n"
      + "}";

  /**
   * The document that is sent is the operation text itself, with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance is shared by every mutation object, since the name does not depend on the input.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateRegisterCourse";
    }
  };

  private final UpdateRegisterCourseMutation.Variables variables;

  /**
   * A null input is accepted and is sent as a null $input variable rather than left out.
   */
  public UpdateRegisterCourseMutation(@Nullable RegisterInput input) {
    variables = new UpdateRegisterCourseMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Fixed identifier for this exact operation text; it has to change together with
    // OPERATION_DEFINITION, or the two no longer describe the same operation.
    return "38cb171e38d753e38dfa58acb0c288882726be48729df06cceb763233ddb0721";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateRegisterCourseMutation.Data wrapData(UpdateRegisterCourseMutation.Data data) {
    return data;
  }

  @Override
  public UpdateRegisterCourseMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateRegisterCourseMutation.Data> responseFieldMapper() {
    // A new mapper is made on each call; it holds only a nested mapper and no per-response state.
    return new UpdateRegisterCourseMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable holder for the one optional argument. Its constructor is package-private, so callers
   * outside the package start from builder(). Calling build() without input() gives a mutation
   * whose input is null.
   */
  public static final class Builder {
    @Nullable
    private RegisterInput input;

    Builder() {
    }

    public Builder input(@Nullable RegisterInput input) {
      this.input = input;
      // Returning this lets calls chain, as in builder().input(x).build().
      return this;
    }

    public UpdateRegisterCourseMutation build() {
      return new UpdateRegisterCourseMutation(input);
    }
  }

  /**
   * Holds the single "input" variable in two forms: the typed field used by the marshaller, and a
   * name-to-value map exposed through valueMap().
   */
  public static final class Variables extends Operation.Variables {
    @Nullable
    private final RegisterInput input;

    /**
     * Transient keeps the map out of Java serialization, and the insertion-ordered map lists
     * variables in the order they were put.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable RegisterInput input) {
      this.input = input;
      // The key is put even when input is null, so valueMap() always has exactly one entry,
      // "input".
      this.valueMap.put("input", input);
    }

    @Nullable
    public RegisterInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the stored map cannot be changed through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The nested input writes its own fields through its marshaller; a null input is written
          // as an explicit null object under "input".
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  /**
   * Top-level response wrapper; the mutation's result object is required, so a Data cannot be
   * constructed without it.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry describes the updateRegisterCourse field. Its argument map binds the field's input
     * argument to the $input variable instead of a literal value, and false marks the field as not
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateRegisterCourse", "updateRegisterCourse", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final UpdateRegisterCourse updateRegisterCourse;

    /**
     * Lazily filled caches; volatile makes a value written by one thread visible to other threads.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull UpdateRegisterCourse updateRegisterCourse) {
      // Rejects null with the given message, which matches the non-optional response field.
      this.updateRegisterCourse = Utils.checkNotNull(updateRegisterCourse, "updateRegisterCourse == null");
    }

    @Nonnull
    public UpdateRegisterCourse updateRegisterCourse() {
      return this.updateRegisterCourse;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object under the same ResponseField that Mapper uses to read it, so
          // a marshalled Data can be read back the same way.
          writer.writeObject($responseFields[0], updateRegisterCourse.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call; the fields are final, so the cached string stays accurate. Two
      // threads may both build it, but they produce equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "updateRegisterCourse=" + updateRegisterCourse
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
        // Equality depends only on the nested result, which is never null after construction.
        return this.updateRegisterCourse.equals(that.updateRegisterCourse);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-xor step as UpdateRegisterCourse: 1 * 1000003 = 1000003, then
      // xor the nested hash, so a nested hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= updateRegisterCourse.hashCode();
        // The hash is stored before the flag is set, so through volatile ordering a thread that
        // sees the flag as true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for each nested read.
       */
      final UpdateRegisterCourse.Mapper updateRegisterCourseFieldMapper = new UpdateRegisterCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader scoped to the nested object to the callback, which delegates
        // to the nested mapper.
        final UpdateRegisterCourse updateRegisterCourse = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateRegisterCourse>() {
          @Override
          public UpdateRegisterCourse read(ResponseReader reader) {
            return updateRegisterCourseFieldMapper.map(reader);
          }
        });
        return new Data(updateRegisterCourse);
      }
    }
  }

  /**
   * Immutable snapshot of the updated registration returned by the server; __typename and _id are
   * required, and every other field may be null.
   */
  public static class UpdateRegisterCourse {
    /**
     * Positions in this table are the indexes used by marshaller() and Mapper.map(); reordering it
     * without updating both sends fields to the wrong slots. The boolean argument marks a field as
     * optional, and only __typename and _id are false. The ID and AWSDATETIME custom types are
     * held as String in this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("courseId", "courseId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("gpsLatitude", "gpsLatitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("gpsLongitude", "gpsLongitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String _id;

    @Nullable
    final String courseId;

    @Nullable
    final String bibNumber;

    @Nullable
    final RacerStatusType racerStatus;

    @Nullable
    final String startTime;

    @Nullable
    final Double gpsLatitude;

    @Nullable
    final Double gpsLongitude;

    @Nullable
    final String genderAgeGroup;

    @Nullable
    final String nationality;

    @Nullable
    final String cutOffTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdateRegisterCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String courseId,
        @Nullable String bibNumber, @Nullable RacerStatusType racerStatus, @Nullable String startTime,
        @Nullable Double gpsLatitude, @Nullable Double gpsLongitude, @Nullable String genderAgeGroup,
        @Nullable String nationality, @Nullable String cutOffTime) {
      // Only the two required fields are checked; the rest are stored as given, including null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.courseId = courseId;
      this.bibNumber = bibNumber;
      this.racerStatus = racerStatus;
      this.startTime = startTime;
      this.gpsLatitude = gpsLatitude;
      this.gpsLongitude = gpsLongitude;
      this.genderAgeGroup = genderAgeGroup;
      this.nationality = nationality;
      this.cutOffTime = cutOffTime;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String _id() {
      return this._id;
    }

    @Nullable
    public String courseId() {
      return this.courseId;
    }

    @Nullable
    public String bibNumber() {
      return this.bibNumber;
    }

    @Nullable
    public RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    @Nullable
    public String startTime() {
      return this.startTime;
    }

    @Nullable
    public Double gpsLatitude() {
      return this.gpsLatitude;
    }

    @Nullable
    public Double gpsLongitude() {
      return this.gpsLongitude;
    }

    @Nullable
    public String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    @Nullable
    public String nationality() {
      return this.nationality;
    }

    @Nullable
    public String cutOffTime() {
      return this.cutOffTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-type entries are cast to CustomTypeField so the writer can use the custom type
          // recorded in the table entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], courseId);
          writer.writeString($responseFields[3], bibNumber);
          // The status is written as its name(), the string form that Mapper later reads back; a
          // null status is written as null.
          writer.writeString($responseFields[4], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], startTime);
          writer.writeDouble($responseFields[6], gpsLatitude);
          writer.writeDouble($responseFields[7], gpsLongitude);
          writer.writeString($responseFields[8], genderAgeGroup);
          writer.writeString($responseFields[9], nationality);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], cutOffTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once; null fields print as "null", and racerStatus appears through its own
        // toString.
        $toString = "UpdateRegisterCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "courseId=" + courseId + ", "
          + "bibNumber=" + bibNumber + ", "
          + "racerStatus=" + racerStatus + ", "
          + "startTime=" + startTime + ", "
          + "gpsLatitude=" + gpsLatitude + ", "
          + "gpsLongitude=" + gpsLongitude + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "nationality=" + nationality + ", "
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
      if (o instanceof UpdateRegisterCourse) {
        UpdateRegisterCourse that = (UpdateRegisterCourse) o;
        // Required fields are compared directly; optional fields count as equal when both are null
        // or when equals holds. The coordinates use Double.equals, so NaN equals NaN while 0.0 and
        // -0.0 differ.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.courseId == null) ? (that.courseId == null) : this.courseId.equals(that.courseId))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.gpsLatitude == null) ? (that.gpsLatitude == null) : this.gpsLatitude.equals(that.gpsLatitude))
         && ((this.gpsLongitude == null) ? (that.gpsLongitude == null) : this.gpsLongitude.equals(that.gpsLongitude))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starting from h = 1, the first step gives 1000003 ^ hash(__typename). Each later field
      // multiplies the running value by 1000003 before xoring in its own hash, with null adding 0.
      // Int overflow wraps silently, and equal objects still get equal hashes, which keeps this
      // consistent with equals.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (courseId == null) ? 0 : courseId.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (gpsLatitude == null) ? 0 : gpsLatitude.hashCode();
        h *= 1000003;
        h ^= (gpsLongitude == null) ? 0 : gpsLongitude.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        // Same store order as in Data: the hash first, then the flag.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateRegisterCourse> {
      @Override
      public UpdateRegisterCourse map(ResponseReader reader) {
        // Reads use the same indexes as the table; a required field that arrives null is rejected
        // by the constructor's checks.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String courseId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String bibNumber = reader.readString($responseFields[3]);
        final RacerStatusType racerStatus;
        // The status arrives as a plain string and is turned into RacerStatusType only when
        // present, so a null field stays null instead of reaching valueOf.
        String racerStatusValue = reader.readString($responseFields[4]);
        racerStatus = racerStatusValue != null ? RacerStatusType.valueOf(racerStatusValue) : null;
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final Double gpsLatitude = reader.readDouble($responseFields[6]);
        final Double gpsLongitude = reader.readDouble($responseFields[7]);
        final String genderAgeGroup = reader.readString($responseFields[8]);
        final String nationality = reader.readString($responseFields[9]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        // Arguments must follow the constructor's parameter order; several neighbouring parameters
        // share a type, so a swap would still compile.
        return new UpdateRegisterCourse(__typename, _id, courseId, bibNumber, racerStatus, startTime, gpsLatitude, gpsLongitude, genderAgeGroup, nationality, cutOffTime);
      }
    }
  }
}
