/*
 * Defines the RegisterCourse GraphQL mutation for the Apollo Android client; it needs a non-null
 * RegisterInput. Variables holds that input in a one-entry map and writes it through the input's
 * own marshaller under the key "input". The field table in Data binds the registerCourse argument
 * to that variable. On a response, Data.Mapper hands the nested object to RegisterCourse.Mapper,
 * which reads fields by index, turns the racerStatus string into a RacerStatusType constant and
 * builds an immutable RegisterCourse. The marshallers write the same fields back in the same
 * order, and both data classes cache toString and hashCode from their final fields.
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

/**
 * Registers the current user for a course.
 */
public final class RegisterCourseMutation implements Mutation<RegisterCourseMutation.Data, RegisterCourseMutation.Data, RegisterCourseMutation.Variables> {
  /**
   * $input is declared as a non-null RegisterInput. Its name must match the "input" key that
   * Variables writes and the variableName in Data.$responseFields. The selection set must cover
   * every field that RegisterCourse.$responseFields reads.
   */
  public static final String OPERATION_DEFINITION = "mutation RegisterCourse($input: RegisterInput!) {\n"
      + "  registerCourse(input: $input) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    userId\n"
      + "    bibNumber\n"
      + "    gender\n"
      + "    genderAgeGroup\n"
      + "    nationality\n"
      + "    registerTime\n"
      + "    racerStatus\n"
      + "    startTime\n"
      + "    cutOffTime\n"
      + "    teamName\n"
      + "    teamCategory\n"
      + "    teamSequence\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RegisterCourse";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables().
   */
  private final RegisterCourseMutation.Variables variables;

  /**
   * Rejects a null input before Variables is created, so the marshaller in Variables can call
   * input.marshaller() without a null check.
   */
  public RegisterCourseMutation(@Nonnull RegisterInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new RegisterCourseMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // A constant for every instance, whatever the input holds, since the input travels separately
    // in the variables.
    return "174471a1f8a67714260f2f286dd2efb6acde914cf583be9870b26fe760a5ec00";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RegisterCourseMutation.Data wrapData(RegisterCourseMutation.Data data) {
    // Raw and wrapped types are both Data, so the parsed object passes through unchanged.
    return data;
  }

  @Override
  public RegisterCourseMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RegisterCourseMutation.Data> responseFieldMapper() {
    return new RegisterCourseMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Null until input(...) is called; build() checks it, so building without an input fails at
     * build time instead of producing a mutation.
     */
    private @Nonnull RegisterInput input;

    Builder() {
    }

    /**
     * Accepts null without a check; the check happens only in build(), and the last value set
     * wins.
     */
    public Builder input(@Nonnull RegisterInput input) {
      this.input = input;
      return this;
    }

    public RegisterCourseMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new RegisterCourseMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull RegisterInput input;

    /**
     * LinkedHashMap keeps the insertion order of keys. Because the field is transient, Java
     * serialization of Variables skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull RegisterInput input) {
      this.input = input;
      // "input" is the only key, matching $input in OPERATION_DEFINITION.
      this.valueMap.put("input", input);
    }

    public @Nonnull RegisterInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Each call wraps the same backing map in a new read-only view, so callers cannot add or
      // remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input as a nested object under "input", using RegisterInput's own
          // marshaller for its fields.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells the library to fill registerCourse's input argument from the
     * operation variable named input (kind "Variable"), not from a literal. The true flag makes
     * the field optional, which is why Data may hold null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("registerCourse", "registerCourse", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no registration object.
     */
    final @Nullable RegisterCourse registerCourse;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable RegisterCourse registerCourse) {
      this.registerCourse = registerCourse;
    }

    public @Nullable RegisterCourse registerCourse() {
      return this.registerCourse;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null when there is no registration; otherwise the nested RegisterCourse
          // marshaller writes its 14 fields under this key.
          writer.writeObject($responseFields[0], registerCourse != null ? registerCourse.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "registerCourse=" + registerCourse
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
        // Null-safe comparison: two Data objects with null registrations are equal.
        return ((this.registerCourse == null) ? (that.registerCourse == null) : this.registerCourse.equals(that.registerCourse));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Traced example: 1 × 1000003 = 1000003, then XORed with the registration's hash, so a
        // Data with a null registerCourse always hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (registerCourse == null) ? 0 : registerCourse.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final RegisterCourse.Mapper registerCourseFieldMapper = new RegisterCourse.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader adapts registerCourseFieldMapper to the callback that
        // readObject expects. The result, null included, goes straight into the new Data.
        final RegisterCourse registerCourse = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RegisterCourse>() {
          @Override
          public RegisterCourse read(ResponseReader reader) {
            return registerCourseFieldMapper.map(reader);
          }
        });
        return new Data(registerCourse);
      }
    }
  }

  /**
   * The new registration, with the keys RankingRegisterModel reads.
   */
  public static class RegisterCourse {
    /**
     * The marshaller and Mapper address these entries by index 0 to 13, so inserting an entry
     * shifts every later index. _id and userId are ID custom types, and registerTime, startTime
     * and cutOffTime are AWSDATETIME; all five are held as strings. racerStatus is declared as a
     * plain string here even though the class stores an enum, so the conversion happens in Mapper
     * and the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerTime", "registerTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String userId;

    final @Nullable String bibNumber;

    final @Nullable String gender;

    final @Nullable String genderAgeGroup;

    final @Nullable String nationality;

    /**
     * Raw AWSDATETIME string; startTime and cutOffTime are kept the same way, and none of them is
     * parsed into a date in this class.
     */
    final @Nullable String registerTime;

    /**
     * Held as the enum; on the wire it appears as the constant's name.
     */
    final @Nullable RacerStatusType racerStatus;

    final @Nullable String startTime;

    final @Nullable String cutOffTime;

    final @Nullable String teamName;

    final @Nullable String teamCategory;

    final @Nullable String teamSequence;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public RegisterCourse(@Nonnull String __typename, @Nonnull String _id, @Nullable String userId,
        @Nullable String bibNumber, @Nullable String gender, @Nullable String genderAgeGroup,
        @Nullable String nationality, @Nullable String registerTime,
        @Nullable RacerStatusType racerStatus, @Nullable String startTime,
        @Nullable String cutOffTime, @Nullable String teamName, @Nullable String teamCategory,
        @Nullable String teamSequence) {
      // Only __typename and _id are checked, matching the two entries whose optional flag is
      // false. The other 12 arguments are stored as given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.userId = userId;
      this.bibNumber = bibNumber;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.nationality = nationality;
      this.registerTime = registerTime;
      this.racerStatus = racerStatus;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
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

    public @Nullable String gender() {
      return this.gender;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    public @Nullable String nationality() {
      return this.nationality;
    }

    public @Nullable String registerTime() {
      return this.registerTime;
    }

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          // userId is written through writeCustom because entry 2 is an ID custom field, even
          // though the value is an ordinary String.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeString($responseFields[3], bibNumber);
          writer.writeString($responseFields[4], gender);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeString($responseFields[6], nationality);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], registerTime);
          // Writes the constant's name(), the inverse of RacerStatusType.valueOf in Mapper, so a
          // write followed by a read returns the same constant. A null status is written as null.
          writer.writeString($responseFields[8], racerStatus != null ? racerStatus.name() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], cutOffTime);
          writer.writeString($responseFields[11], teamName);
          writer.writeString($responseFields[12], teamCategory);
          writer.writeString($responseFields[13], teamSequence);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RegisterCourse{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "userId=" + userId + ", "
          + "bibNumber=" + bibNumber + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "nationality=" + nationality + ", "
          + "registerTime=" + registerTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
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
      if (o instanceof RegisterCourse) {
        RegisterCourse that = (RegisterCourse) o;
        // __typename and _id need no null guard because the constructor forbids null for them.
        // racerStatus compares enum constants, which are equal only when they are the same
        // constant.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality))
         && ((this.registerTime == null) ? (that.registerTime == null) : this.registerTime.equals(that.registerTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-then-XOR chain over 14 fields, with null fields contributing 0.
        // racerStatus uses Enum.hashCode, which is identity-based, so the resulting value is
        // stable only within one running process.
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
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        h *= 1000003;
        h ^= (registerTime == null) ? 0 : registerTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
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

    public static final class Mapper implements ResponseFieldMapper<RegisterCourse> {
      @Override
      public RegisterCourse map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String bibNumber = reader.readString($responseFields[3]);
        final String gender = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final String nationality = reader.readString($responseFields[6]);
        final String registerTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // A missing status gives null. Enum.valueOf accepts only an exact constant name and throws
        // IllegalArgumentException for any other string, and that exception propagates out of map.
        final String racerStatusStr = reader.readString($responseFields[8]);
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String teamName = reader.readString($responseFields[11]);
        final String teamCategory = reader.readString($responseFields[12]);
        final String teamSequence = reader.readString($responseFields[13]);
        // The arguments are positional and follow the constructor's parameter order. Swapping any
        // two String arguments would compile but would store the values in the wrong fields.
        return new RegisterCourse(__typename, _id, userId, bibNumber, gender, genderAgeGroup, nationality, registerTime, racerStatus, startTime, cutOffTime, teamName, teamCategory, teamSequence);
      }
    }
  }
}
