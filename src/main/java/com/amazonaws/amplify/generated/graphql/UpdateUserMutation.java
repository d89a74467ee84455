/*
 * Defines a GraphQL mutation that sends one optional UserInput variable and turns the server's
 * updateUser reply into typed objects. A caller creates the operation through the constructor or
 * the Builder, which wraps the input in Variables. The client library then reads queryDocument,
 * operationId, name and variables to send the request, and uses responseFieldMapper to build Data,
 * which holds exactly one UpdateUser. Data and UpdateUser each keep a static $responseFields
 * array, and their Mapper and marshaller both index into it, so reading and writing share one
 * field layout. Result objects never change after construction and cache their string form and
 * hash on first use.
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
import type.UserInput;

/**
 * Both the parsed type and the wrapped type are Data, because wrapData hands back its argument
 * unchanged; Variables carries the single input value.
 */
public final class UpdateUserMutation implements Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, UpdateUserMutation.Variables> {
  /**
   * Request text sent to the server. The selection set must stay in step with
   * UpdateUser.$responseFields, which lists the same names, so a field added here must also be
   * added there and to the mapper and marshaller.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateUser($input: UserInput) {\n"
      + "  updateUser(input: $input) {\n"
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
      + "    mobileHW\n"
      + "    mobileOS\n"
      + "    notification\n"
      + "    sms\n"
      + "    newsletter\n"
      + "    nationality\n"
      + "  }\n"
      + "}";

  /**
   * Same string as OPERATION_DEFINITION; nothing is appended to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared instance that always reports "UpdateUser", the same name the operation carries in the
   * document text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateUser";
    }
  };

  /**
   * Set once in the constructor and final, so the input sent with this operation cannot change
   * afterwards.
   */
  private final UpdateUserMutation.Variables variables;

  /**
   * A null input is accepted and stored; Variables then writes the "input" variable as null.
   */
  public UpdateUserMutation(@Nullable UserInput input) {
    variables = new UpdateUserMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Returns a fixed constant that does not depend on the variables, so every instance reports
    // the same identifier.
    return "cacc2db3cd490fcf5689523dd69f79bc9fae7313f62eb781b4094dbc71a0bb00";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateUserMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateUserMutation.Data> responseFieldMapper() {
    // Creates a new Mapper on each call. The Mapper's only field is a nested UpdateUser.Mapper, so
    // it carries no state from one response to the next.
    return new UpdateUserMutation.Data.Mapper();
  }

  @Override
  public UpdateUserMutation.Data wrapData(UpdateUserMutation.Data data) {
    // No wrapping takes place: the parsed Data is returned as it is.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the constructor. If input(...) is never called, input stays null, and build()
   * then yields a mutation whose variable is null.
   */
  public static final class Builder {
    @Nullable
    private UserInput input;

    /**
     * Package-private, so code outside this package gets a Builder only through builder().
     */
    Builder() {
    }

    /**
     * Returns this so calls can chain; calling it twice keeps only the last value.
     */
    public Builder input(@Nullable UserInput input) {
      this.input = input;
      return this;
    }

    public UpdateUserMutation build() {
      return new UpdateUserMutation(input);
    }
  }

  /**
   * Root of the parsed response, holding the single required updateUser object.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateUser", "updateUser", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final UpdateUser updateUser;

    /**
     * Volatile so a string cached by one thread is seen by others. A race can only build the same
     * text twice, because updateUser is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written after $hashCode, so under volatile ordering a thread that sees this flag as true
     * also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull UpdateUser updateUser) {
      // Rejects null with the message "updateUser == null", so a reply missing this object cannot
      // produce a Data.
      this.updateUser = Utils.checkNotNull(updateUser, "updateUser == null");
    }

    @Nonnull
    public UpdateUser updateUser() {
      return this.updateUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes under the updateUser field and hands the nested fields to UpdateUser's own
          // marshaller.
          writer.writeObject($responseFields[0], updateUser.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call; reusing it stays correct because updateUser never changes.
      if ($toString == null) {
        $toString = "Data{"
          + "updateUser=" + updateUser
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
        // Equality depends only on updateUser; the cache fields play no part.
        return this.updateUser.equals(that.updateUser);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Start at 1, multiply by 1000003, then XOR with the field hash. For example, if
      // updateUser.hashCode() is 5, h becomes 1000003 ^ 5 = 1000006, and that value is kept for
      // every later call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= updateUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused for every map call.
       */
      final UpdateUser.Mapper updateUserFieldMapper = new UpdateUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader scoped to the updateUser object into this callback, which
        // hands it to UpdateUser.Mapper. If the reader yields null here, the Data constructor
        // rejects it.
        final UpdateUser updateUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateUser>() {
          @Override
          public UpdateUser read(ResponseReader reader) {
            return updateUserFieldMapper.map(reader);
          }
        });
        return new Data(updateUser);
      }
    }
  }

  /**
   * Immutable copy of the fields selected under updateUser in the document.
   */
  public static class UpdateUser {
    /**
     * Index order is the contract shared by the marshaller and the Mapper. For example, index 8 is
     * birthday, which is read and written as a custom type, so inserting an entry shifts every
     * later index in both places. Only __typename and _id pass false (not optional); every other
     * entry passes true. _id uses CustomType.ID and birthday uses CustomType.AWSDATETIME, yet both
     * are held as String.
     */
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
      ResponseField.forString("mobileHW", "mobileHW", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobileOS", "mobileOS", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("notification", "notification", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("sms", "sms", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("newsletter", "newsletter", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null for this and for _id.
     */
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
     * Held as a String even though $responseFields declares it as a date-time custom type; the
     * Mapper reads the custom value straight into a String.
     */
    @Nullable
    final String birthday;

    @Nullable
    final String mobileNumberCallingCode;

    @Nullable
    final String mobileNumber;

    @Nullable
    final String emergencyContactCallingCode;

    @Nullable
    final String emergencyContact;

    @Nullable
    final String experienceLevel;

    @Nullable
    final String profilePicture;

    @Nullable
    final String mobileHW;

    @Nullable
    final String mobileOS;

    /**
     * Boxed Boolean, so a null (no value) stays distinct from false; the same holds for sms and
     * newsletter.
     */
    @Nullable
    final Boolean notification;

    @Nullable
    final Boolean sms;

    @Nullable
    final Boolean newsletter;

    @Nullable
    final String nationality;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked for null. The other nineteen values are stored exactly
     * as given, null included.
     */
    public UpdateUser(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String firstName, @Nullable String lastName, @Nullable String email,
        @Nullable String password, @Nullable String gender, @Nullable String birthday,
        @Nullable String mobileNumberCallingCode, @Nullable String mobileNumber,
        @Nullable String emergencyContactCallingCode, @Nullable String emergencyContact,
        @Nullable String experienceLevel, @Nullable String profilePicture,
        @Nullable String mobileHW, @Nullable String mobileOS, @Nullable Boolean notification,
        @Nullable Boolean sms, @Nullable Boolean newsletter, @Nullable String nationality) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
      this.password = password;
      this.gender = gender;
      this.birthday = birthday;
      this.mobileNumberCallingCode = mobileNumberCallingCode;
      this.mobileNumber = mobileNumber;
      this.emergencyContactCallingCode = emergencyContactCallingCode;
      this.emergencyContact = emergencyContact;
      this.experienceLevel = experienceLevel;
      this.profilePicture = profilePicture;
      this.mobileHW = mobileHW;
      this.mobileOS = mobileOS;
      this.notification = notification;
      this.sms = sms;
      this.newsletter = newsletter;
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

    @Nullable
    public String birthday() {
      return this.birthday;
    }

    @Nullable
    public String mobileNumberCallingCode() {
      return this.mobileNumberCallingCode;
    }

    @Nullable
    public String mobileNumber() {
      return this.mobileNumber;
    }

    @Nullable
    public String emergencyContactCallingCode() {
      return this.emergencyContactCallingCode;
    }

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
    public String mobileHW() {
      return this.mobileHW;
    }

    @Nullable
    public String mobileOS() {
      return this.mobileOS;
    }

    @Nullable
    public Boolean notification() {
      return this.notification;
    }

    @Nullable
    public Boolean sms() {
      return this.sms;
    }

    @Nullable
    public Boolean newsletter() {
      return this.newsletter;
    }

    @Nullable
    public String nationality() {
      return this.nationality;
    }

    /**
     * Each value is written at the same index the Mapper reads it from, so the two methods must be
     * changed together.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is required because writeCustom takes a CustomTypeField while the array is
          // typed ResponseField. It holds because entries 1 and 8 are built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], nickname);
          writer.writeString($responseFields[3], firstName);
          writer.writeString($responseFields[4], lastName);
          writer.writeString($responseFields[5], email);
          writer.writeString($responseFields[6], password);
          writer.writeString($responseFields[7], gender);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], birthday);
          writer.writeString($responseFields[9], mobileNumberCallingCode);
          writer.writeString($responseFields[10], mobileNumber);
          writer.writeString($responseFields[11], emergencyContactCallingCode);
          writer.writeString($responseFields[12], emergencyContact);
          writer.writeString($responseFields[13], experienceLevel);
          writer.writeString($responseFields[14], profilePicture);
          writer.writeString($responseFields[15], mobileHW);
          writer.writeString($responseFields[16], mobileOS);
          // writeBoolean takes the boxed value, so a null flag is passed through as null rather
          // than as false.
          writer.writeBoolean($responseFields[17], notification);
          writer.writeBoolean($responseFields[18], sms);
          writer.writeBoolean($responseFields[19], newsletter);
          writer.writeString($responseFields[20], nationality);
        }
      };
    }

    @Override
    public String toString() {
      // Lists all 21 fields in declaration order. The text is built once, which stays correct
      // because every field is final.
      if ($toString == null) {
        $toString = "UpdateUser{"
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
          + "mobileHW=" + mobileHW + ", "
          + "mobileOS=" + mobileOS + ", "
          + "notification=" + notification + ", "
          + "sms=" + sms + ", "
          + "newsletter=" + newsletter + ", "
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
      if (o instanceof UpdateUser) {
        UpdateUser that = (UpdateUser) o;
        // __typename and _id are compared directly because the constructor guarantees they are
        // non-null. Each nullable field treats two nulls as equal and a null paired with a value
        // as unequal.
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
         && ((this.mobileHW == null) ? (that.mobileHW == null) : this.mobileHW.equals(that.mobileHW))
         && ((this.mobileOS == null) ? (that.mobileOS == null) : this.mobileOS.equals(that.mobileOS))
         && ((this.notification == null) ? (that.notification == null) : this.notification.equals(that.notification))
         && ((this.sms == null) ? (that.sms == null) : this.sms.equals(that.sms))
         && ((this.newsletter == null) ? (that.newsletter == null) : this.newsletter.equals(that.newsletter))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR step as Data.hashCode, repeated over the 21 fields in declaration
      // order, with a null field contributing 0. Int overflow during the multiplications simply
      // wraps, and the result is cached after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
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
        h ^= (mobileHW == null) ? 0 : mobileHW.hashCode();
        h *= 1000003;
        h ^= (mobileOS == null) ? 0 : mobileOS.hashCode();
        h *= 1000003;
        h ^= (notification == null) ? 0 : notification.hashCode();
        h *= 1000003;
        h ^= (sms == null) ? 0 : sms.hashCode();
        h *= 1000003;
        h ^= (newsletter == null) ? 0 : newsletter.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateUser> {
      @Override
      public UpdateUser map(ResponseReader reader) {
        // Reads each field by its index in $responseFields; these positions must match both the
        // marshaller and the array.
        final String __typename = reader.readString($responseFields[0]);
        // Reads the ID custom type as a String, the same way the marshaller writes it with
        // writeCustom.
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
        final String mobileHW = reader.readString($responseFields[15]);
        final String mobileOS = reader.readString($responseFields[16]);
        final Boolean notification = reader.readBoolean($responseFields[17]);
        final Boolean sms = reader.readBoolean($responseFields[18]);
        final Boolean newsletter = reader.readBoolean($responseFields[19]);
        final String nationality = reader.readString($responseFields[20]);
        // The arguments must follow the constructor's parameter order. Most of them are Strings,
        // so swapping two of them still compiles but puts values in the wrong fields.
        return new UpdateUser(__typename, _id, nickname, firstName, lastName, email, password, gender, birthday, mobileNumberCallingCode, mobileNumber, emergencyContactCallingCode, emergencyContact, experienceLevel, profilePicture, mobileHW, mobileOS, notification, sms, newsletter, nationality);
      }
    }
  }

  /**
   * Holds the single "input" variable and exposes it both as a map and as a marshaller for the
   * request.
   */
  public static final class Variables extends Operation.Variables {
    @Nullable
    private final UserInput input;

    /**
     * A LinkedHashMap keeps keys in insertion order, and transient leaves the map out of Java
     * serialization; it only ever holds the key "input".
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable UserInput input) {
      this.input = input;
      // Stored even when null, so valueMap always contains the key "input".
      this.valueMap.put("input", input);
    }

    @Nullable
    public UserInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the same map, so callers cannot change the variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null input is written as a null object under "input"; otherwise writing is handed to
          // the input's own marshaller.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }
}
