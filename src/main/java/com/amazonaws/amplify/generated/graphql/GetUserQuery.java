/*
 * Describes one GraphQL query with no variables that fetches a single user object, and turns the
 * response into immutable value objects and back. The client reads the query text, identifier,
 * name and variables from the `GetUserQuery` instance, then calls `responseFieldMapper()` to parse
 * the response. `Data.Mapper` reads the top-level `getUser` field and hands the nested object to
 * `GetUser.Mapper`, which reads each scalar by position in `GetUser.$responseFields`. The
 * marshallers walk the same arrays in the same order to write the objects back out. The field
 * order in the query text, the field arrays, the mappers and the marshallers has to stay in step.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class GetUserQuery implements Query<GetUserQuery.Data, GetUserQuery.Data, Operation.Variables> {
  /**
   * The fields in this selection match `GetUser.$responseFields` one for one and in the same
   * order, so adding or removing a field here means changing that array, the constructor, the
   * mapper and the marshaller together.
   */
  public static final String OPERATION_DEFINITION = "query GetUser {\n"
      + "  getUser {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    nickname\n"
      + "    firstName\n"
      + "    lastName\n"
      + "    email\n"
      + "    password\n"
      + "    gender\n"
      + "    birthday\n"
      + "    mobileNumberCallingCode\n"
      + "    mobileNumber\n"
      + "    emergencyContactCallingCode\n"
      + "    emergencyContact\n"
      + "    experienceLevel\n"
      + "    profilePicture\n"
      + "    nationality\n"
      + "  }\n"
      + "}";

  /**
   * The query uses no fragments, so the full document sent is just the operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The query declares no variables, so it always reports the library's shared empty variables
   * object.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation; with no variables, it is the same for
    // every instance.
    return "d1104bbe2c53718ea2ca9b67714167e9a44ba0808b97588b5a290dee7c19db7b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUserQuery.Data> responseFieldMapper() {
    // Builds a fresh mapper on each call; the mapper carries no per-response state beyond its
    // nested `GetUser` mapper.
    return new GetUserQuery.Data.Mapper();
  }

  @Override
  public GetUserQuery.Data wrapData(GetUserQuery.Data data) {
    // Both type parameters are `Data`, so the parsed data is handed back unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This is a static field, so it is set during class initialisation, before any instance can call
   * `name()`, even though it appears after that method.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUser";
    }
  };

  public static final class Builder {
    /**
     * The constructor is package-private, so outside code obtains a builder through
     * `GetUserQuery.builder()`; `build()` takes no inputs because the query has no variables.
     */
    Builder() {
    }

    public GetUserQuery build() {
      return new GetUserQuery();
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getUser", "getUser", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetUser getUser;

    /**
     * `toString()` fills this lazily and reuses it afterwards; caching is sound because `getUser`
     * is final, so the text can never change.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 would otherwise be indistinguishable
     * from "not yet computed". It is written after `$hashCode`, so a thread that sees `true`
     * through the volatile write also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetUser getUser) {
      this.getUser = getUser;
    }

    /**
     * get a user object
     */
    @Nullable
    public GetUser getUser() {
      return this.getUser;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null `getUser` is written as a null object rather than skipped, so the output keeps
          // the optional field present.
          writer.writeObject($responseFields[0], getUser != null ? getUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getUser=" + getUser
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
        // Two `Data` values are equal when both hold no user or their users are equal under
        // `GetUser.equals`.
        return (this.getUser == null) ? (that.getUser == null) : this.getUser.equals(that.getUser);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with `getUser` null, `h` goes 1 → 1000003 → `1000003 ^ 0` = 1000003, so
        // every empty `Data` hashes to 1000003. If two threads race, both compute the same value
        // from the final field.
        int h = 1;
        h *= 1000003;
        h ^= (getUser == null) ? 0 : getUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per `Data.Mapper` and reused for the nested object each time `map` runs.
       */
      final GetUser.Mapper getUserFieldMapper = new GetUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // `readObject` positions a nested reader on the `getUser` object and calls this callback,
        // which delegates the field-by-field parsing to the shared `GetUser` mapper.
        final GetUser getUser = reader.<GetUser>readObject($responseFields[0], new ResponseReader.ObjectReader<GetUser>() {
          @Override
          public GetUser read(ResponseReader reader) {
            return getUserFieldMapper.map(reader);
          }
        });
        return new Data(getUser);
      }
    }
  }

  /**
   * get a user object
   */
  public static class GetUser {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("password", "password", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobileNumberCallingCode", "mobileNumberCallingCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobileNumber", "mobileNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("emergencyContactCallingCode", "emergencyContactCallingCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("emergencyContact", "emergencyContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("experienceLevel", "experienceLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String _id;

    @Nullable
    final String nickname;

    @Nullable
    final String firstName;

    @Nullable
    final String lastName;

    @Nullable
    final String email;

    @Nullable
    final String password;

    @Nullable
    final String gender;

    /**
     * birthday in ISO format
     */
    @Nullable
    final String birthday;

    /**
     * mobile number calling code
     */
    @Nullable
    final String mobileNumberCallingCode;

    /**
     * mobile number
     */
    @Nullable
    final String mobileNumber;

    /**
     * emergency contact calling code
     */
    @Nullable
    final String emergencyContactCallingCode;

    /**
     * emergency contact
     */
    @Nullable
    final String emergencyContact;

    @Nullable
    final String experienceLevel;

    @Nullable
    final String profilePicture;

    @Nullable
    final String nationality;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetUser(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String firstName, @Nullable String lastName, @Nullable String email,
        @Nullable String password, @Nullable String gender, @Nullable String birthday,
        @Nullable String mobileNumberCallingCode, @Nullable String mobileNumber,
        @Nullable String emergencyContactCallingCode, @Nullable String emergencyContact,
        @Nullable String experienceLevel, @Nullable String profilePicture,
        @Nullable String nationality) {
      // Only `__typename` and `_id` are checked. A null for either makes construction fail with
      // the given message, while every other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
      this.password = password;
      this.gender = gender;
      // `birthday` is declared with a custom scalar type in the field array, but it is kept here
      // as a plain `String`, with no parsing or validation.
      this.birthday = birthday;
      this.mobileNumberCallingCode = mobileNumberCallingCode;
      this.mobileNumber = mobileNumber;
      this.emergencyContactCallingCode = emergencyContactCallingCode;
      this.emergencyContact = emergencyContact;
      this.experienceLevel = experienceLevel;
      this.profilePicture = profilePicture;
      this.nationality = nationality;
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
    public String nickname() {
      return this.nickname;
    }

    @Nullable
    public String firstName() {
      return this.firstName;
    }

    @Nullable
    public String lastName() {
      return this.lastName;
    }

    @Nullable
    public String email() {
      return this.email;
    }

    @Nullable
    public String password() {
      return this.password;
    }

    @Nullable
    public String gender() {
      return this.gender;
    }

    /**
     * birthday in ISO format
     */
    @Nullable
    public String birthday() {
      return this.birthday;
    }

    /**
     * mobile number calling code
     */
    @Nullable
    public String mobileNumberCallingCode() {
      return this.mobileNumberCallingCode;
    }

    /**
     * mobile number
     */
    @Nullable
    public String mobileNumber() {
      return this.mobileNumber;
    }

    /**
     * emergency contact calling code
     */
    @Nullable
    public String emergencyContactCallingCode() {
      return this.emergencyContactCallingCode;
    }

    /**
     * emergency contact
     */
    @Nullable
    public String emergencyContact() {
      return this.emergencyContact;
    }

    @Nullable
    public String experienceLevel() {
      return this.experienceLevel;
    }

    @Nullable
    public String profilePicture() {
      return this.profilePicture;
    }

    @Nullable
    public String nationality() {
      return this.nationality;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds only because entry 1 was created by `forCustomType`. Reordering the
          // array so that a plain string field lands at index 1 would make this line throw
          // `ClassCastException`.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], nickname);
          writer.writeString($responseFields[3], firstName);
          writer.writeString($responseFields[4], lastName);
          writer.writeString($responseFields[5], email);
          writer.writeString($responseFields[6], password);
          writer.writeString($responseFields[7], gender);
          // The same cast rule applies to entry 8, `birthday`, the other custom-scalar entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], birthday);
          writer.writeString($responseFields[9], mobileNumberCallingCode);
          writer.writeString($responseFields[10], mobileNumber);
          writer.writeString($responseFields[11], emergencyContactCallingCode);
          writer.writeString($responseFields[12], emergencyContact);
          writer.writeString($responseFields[13], experienceLevel);
          writer.writeString($responseFields[14], profilePicture);
          writer.writeString($responseFields[15], nationality);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and cached; it lists every field in declaration order, and a null field
        // appears as the text `null`.
        $toString = "GetUser{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "nickname=" + nickname + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName + ", "
          + "email=" + email + ", "
          + "password=" + password + ", "
          + "gender=" + gender + ", "
          + "birthday=" + birthday + ", "
          + "mobileNumberCallingCode=" + mobileNumberCallingCode + ", "
          + "mobileNumber=" + mobileNumber + ", "
          + "emergencyContactCallingCode=" + emergencyContactCallingCode + ", "
          + "emergencyContact=" + emergencyContact + ", "
          + "experienceLevel=" + experienceLevel + ", "
          + "profilePicture=" + profilePicture + ", "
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
      if (o instanceof GetUser) {
        GetUser that = (GetUser) o;
        // `__typename` and `_id` are compared directly without null checks, since the constructor
        // guarantees they are non-null. All the other fields treat two nulls as equal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
         && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.birthday == null) ? (that.birthday == null) : this.birthday.equals(that.birthday))
         && ((this.mobileNumberCallingCode == null) ? (that.mobileNumberCallingCode == null) : this.mobileNumberCallingCode.equals(that.mobileNumberCallingCode))
         && ((this.mobileNumber == null) ? (that.mobileNumber == null) : this.mobileNumber.equals(that.mobileNumber))
         && ((this.emergencyContactCallingCode == null) ? (that.emergencyContactCallingCode == null) : this.emergencyContactCallingCode.equals(that.emergencyContactCallingCode))
         && ((this.emergencyContact == null) ? (that.emergencyContact == null) : this.emergencyContact.equals(that.emergencyContact))
         && ((this.experienceLevel == null) ? (that.experienceLevel == null) : this.experienceLevel.equals(that.experienceLevel))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field's hash, with a null field
        // contributing 0. The multiplications overflow and wrap around within `int`, which Java
        // defines, so the result stays deterministic. Because the order of fields changes the
        // value, it must follow the same field order as `equals`.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (birthday == null) ? 0 : birthday.hashCode();
        h *= 1000003;
        h ^= (mobileNumberCallingCode == null) ? 0 : mobileNumberCallingCode.hashCode();
        h *= 1000003;
        h ^= (mobileNumber == null) ? 0 : mobileNumber.hashCode();
        h *= 1000003;
        h ^= (emergencyContactCallingCode == null) ? 0 : emergencyContactCallingCode.hashCode();
        h *= 1000003;
        h ^= (emergencyContact == null) ? 0 : emergencyContact.hashCode();
        h *= 1000003;
        h ^= (experienceLevel == null) ? 0 : experienceLevel.hashCode();
        h *= 1000003;
        h ^= (profilePicture == null) ? 0 : profilePicture.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        // The value is stored before the flag is set, so a concurrent reader that sees the flag
        // set never returns a stale 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUser> {
      @Override
      public GetUser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // `_id` is read through the custom-type path of entry 1 and assigned straight to a
        // `String`. That assignment works only as long as the scalar resolves to a `String` value.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String firstName = reader.readString($responseFields[3]);
        final String lastName = reader.readString($responseFields[4]);
        final String email = reader.readString($responseFields[5]);
        final String password = reader.readString($responseFields[6]);
        final String gender = reader.readString($responseFields[7]);
        final String birthday = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String mobileNumberCallingCode = reader.readString($responseFields[9]);
        final String mobileNumber = reader.readString($responseFields[10]);
        final String emergencyContactCallingCode = reader.readString($responseFields[11]);
        final String emergencyContact = reader.readString($responseFields[12]);
        final String experienceLevel = reader.readString($responseFields[13]);
        final String profilePicture = reader.readString($responseFields[14]);
        final String nationality = reader.readString($responseFields[15]);
        // All fields are read first and then passed to the constructor in declaration order. A
        // null `__typename` or `_id` from the reader makes this constructor call throw instead of
        // producing a partial object.
        return new GetUser(__typename, _id, nickname, firstName, lastName, email, password, gender, birthday, mobileNumberCallingCode, mobileNumber, emergencyContactCallingCode, emergencyContact, experienceLevel, profilePicture, nationality);
      }
    }
  }
}
