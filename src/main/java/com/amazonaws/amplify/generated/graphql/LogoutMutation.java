/*
 * Defines the Logout GraphQL mutation for the Apollo Android client: the operation text, a fixed
 * operation id, the name "Logout" and a response mapper. On a response, Data.Mapper reads the
 * single nullable logout object and passes its sub-reader to Logout.Mapper. Logout.Mapper reads
 * each field by its index in Logout.$responseFields and builds an immutable Logout. The
 * marshallers walk the same arrays in the same index order to write the objects back, so the
 * operation text, field tables, mappers and marshallers have to change together. Data and Logout
 * cache toString and hashCode, which stays correct only because every data field is final.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

/**
 * Signs the current user out. The mutation declares no arguments, so it always sends the shared
 * empty variables.
 */
public final class LogoutMutation implements Mutation<LogoutMutation.Data, LogoutMutation.Data, Operation.Variables> {
  /**
   * The selection set must name every field that Logout.$responseFields lists, because
   * Logout.Mapper looks up response keys from that array, not from this text. __typename is
   * selected because the Logout constructor refuses a null __typename.
   */
  public static final String OPERATION_DEFINITION = "mutation Logout {\n"
      + "  logout {\n"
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
      + "    notification\n"
      + "    sms\n"
      + "    newsletter\n"
      + "    nationality\n"
      + "  }\n"
      + "}";

  /**
   * The same string as OPERATION_DEFINITION, returned by queryDocument(); the text holds no
   * fragments, so nothing else is appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance returned by name(); the string matches the operation name in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Logout";
    }
  };

  /**
   * variables() returns this field, so two LogoutMutation instances carry no state that tells them
   * apart.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // A constant for every instance. It is not computed from OPERATION_DEFINITION here, so editing
    // the operation text leaves this id unchanged.
    return "4acf113d56f053826ba82d0bb7d5cc2083c5d0874454de4da545d120a95e5b48";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LogoutMutation.Data wrapData(LogoutMutation.Data data) {
    // Data is declared as both the raw and the wrapped type in the Mutation signature, so the
    // parsed object passes through unchanged.
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LogoutMutation.Data> responseFieldMapper() {
    // Each call returns a new mapper. The mapper holds only a stateless Logout.Mapper, so a fresh
    // one per response costs one allocation and shares nothing between responses.
    return new LogoutMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * There is nothing to set, so build() just creates the mutation. The package-private constructor
   * means code outside this package reaches a Builder only through builder().
   */
  public static final class Builder {
    Builder() {
    }

    public LogoutMutation build() {
      return new LogoutMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds one entry, the logout object. It takes no arguments and no conditions, and the true
     * flag makes it optional. Index 0 is the index both the marshaller and Mapper use.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("logout", "logout", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response has no logout object; marshaller, equals and hashCode each handle
     * that case explicitly.
     */
    final @Nullable Logout logout;

    /**
     * Built on the first toString call and reused after that. Two threads racing here both build
     * equal text from the same final field, so either write leaves the same result.
     */
    private volatile String $toString;

    /**
     * Written before $hashCodeMemoized is set. Both fields are volatile, so a thread that sees the
     * flag true also sees this value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Logout logout) {
      this.logout = logout;
    }

    public @Nullable Logout logout() {
      return this.logout;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When logout is null, the writer receives null instead of a nested marshaller.
          // Otherwise Logout's own marshaller writes its fields under the logout key.
          writer.writeObject($responseFields[0], logout != null ? logout.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "logout=" + logout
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
        // Two Data objects are equal when both logouts are null or Logout.equals matches them.
        // Because the check uses instanceof, a subclass of Data can also compare equal.
        return ((this.logout == null) ? (that.logout == null) : this.logout.equals(that.logout));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Traced example: h starts at 1 and becomes 1000003 after the multiply. It is then XORed
        // with the logout hash, so a Data with a null logout always hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (logout == null) ? 0 : logout.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every nested read.
       */
      final Logout.Mapper logoutFieldMapper = new Logout.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader adapts logoutFieldMapper to the callback that readObject
        // expects. Whatever readObject returns, including null, goes straight into the new Data.
        final Logout logout = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Logout>() {
          @Override
          public Logout read(ResponseReader reader) {
            return logoutFieldMapper.map(reader);
          }
        });
        return new Data(logout);
      }
    }
  }

  /**
   * The user signed out, with the keys UserModel reads.
   */
  public static class Logout {
    /**
     * Order matters: marshaller and Mapper address these entries by index 0 to 18, so inserting an
     * entry shifts every later index in both. Only __typename and _id have the optional flag
     * false, which matches the constructor's null checks. _id (ID) and birthday (AWSDATETIME) are
     * custom types. notification, sms and newsletter are booleans, and every other field is a
     * plain string.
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
      ResponseField.forBoolean("notification", "notification", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("sms", "sms", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("newsletter", "newsletter", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String nickname;

    final @Nullable String firstName;

    final @Nullable String lastName;

    final @Nullable String email;

    final @Nullable String password;

    final @Nullable String gender;

    /**
     * Kept as the raw string from the AWSDATETIME custom field; this class does no date parsing.
     */
    final @Nullable String birthday;

    final @Nullable String mobileNumberCallingCode;

    final @Nullable String mobileNumber;

    final @Nullable String emergencyContactCallingCode;

    final @Nullable String emergencyContact;

    final @Nullable String experienceLevel;

    final @Nullable String profilePicture;

    /**
     * Boxed Boolean, so a missing value stays null instead of becoming false; the same holds for
     * sms and newsletter.
     */
    final @Nullable Boolean notification;

    final @Nullable Boolean sms;

    final @Nullable Boolean newsletter;

    final @Nullable String nationality;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Arguments follow the index order of $responseFields. Utils.checkNotNull makes construction
     * fail at once if __typename or _id is null, and every other argument is stored as given, null
     * included.
     */
    public Logout(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String firstName, @Nullable String lastName, @Nullable String email,
        @Nullable String password, @Nullable String gender, @Nullable String birthday,
        @Nullable String mobileNumberCallingCode, @Nullable String mobileNumber,
        @Nullable String emergencyContactCallingCode, @Nullable String emergencyContact,
        @Nullable String experienceLevel, @Nullable String profilePicture,
        @Nullable Boolean notification, @Nullable Boolean sms, @Nullable Boolean newsletter,
        @Nullable String nationality) {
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
      this.notification = notification;
      this.sms = sms;
      this.newsletter = newsletter;
      this.nationality = nationality;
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

    public @Nullable String firstName() {
      return this.firstName;
    }

    public @Nullable String lastName() {
      return this.lastName;
    }

    public @Nullable String email() {
      return this.email;
    }

    public @Nullable String password() {
      return this.password;
    }

    public @Nullable String gender() {
      return this.gender;
    }

    public @Nullable String birthday() {
      return this.birthday;
    }

    public @Nullable String mobileNumberCallingCode() {
      return this.mobileNumberCallingCode;
    }

    public @Nullable String mobileNumber() {
      return this.mobileNumber;
    }

    public @Nullable String emergencyContactCallingCode() {
      return this.emergencyContactCallingCode;
    }

    public @Nullable String emergencyContact() {
      return this.emergencyContact;
    }

    public @Nullable String experienceLevel() {
      return this.experienceLevel;
    }

    public @Nullable String profilePicture() {
      return this.profilePicture;
    }

    public @Nullable Boolean notification() {
      return this.notification;
    }

    public @Nullable Boolean sms() {
      return this.sms;
    }

    public @Nullable Boolean newsletter() {
      return this.newsletter;
    }

    public @Nullable String nationality() {
      return this.nationality;
    }

    /**
     * Writes the fields in the same index order that Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField succeeds only because entry 1 was built with
          // forCustomType. Changing that entry to a plain field would make this cast throw
          // ClassCastException, and the same applies to entry 8 (birthday).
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
          writer.writeBoolean($responseFields[15], notification);
          writer.writeBoolean($responseFields[16], sms);
          writer.writeBoolean($responseFields[17], newsletter);
          writer.writeString($responseFields[18], nationality);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Lists all 19 fields in declaration order. Java string concatenation prints null fields
        // as "null", so the method never throws on missing values.
        $toString = "Logout{"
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
      if (o instanceof Logout) {
        Logout that = (Logout) o;
        // __typename and _id are compared directly, since the constructor rules out null for them.
        // The other 17 fields use the null-safe pattern, so two nulls count as equal and a null
        // never equals a value.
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
         && ((this.notification == null) ? (that.notification == null) : this.notification.equals(that.notification))
         && ((this.sms == null) ? (that.sms == null) : this.sms.equals(that.sms))
         && ((this.newsletter == null) ? (that.newsletter == null) : this.newsletter.equals(that.newsletter))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Data.hashCode over 19 fields. Before each field, the running value is
        // multiplied by 1000003, so field order affects the result. A null field contributes 0 to
        // the XOR, and int overflow in the multiply wraps around.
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

    public static final class Mapper implements ResponseFieldMapper<Logout> {
      @Override
      public Logout map(ResponseReader reader) {
        // Each field is read by index from $responseFields. If __typename or _id comes back null,
        // the constructor call at the end throws, so the mapping does not complete.
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType is generic and takes its type from the assignment, so the ID value
        // arrives as a String; birthday is read the same way below.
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
        final Boolean notification = reader.readBoolean($responseFields[15]);
        final Boolean sms = reader.readBoolean($responseFields[16]);
        final Boolean newsletter = reader.readBoolean($responseFields[17]);
        final String nationality = reader.readString($responseFields[18]);
        // The arguments are positional. Swapping two String arguments would still compile but
        // would store the values in the wrong fields.
        return new Logout(__typename, _id, nickname, firstName, lastName, email, password, gender, birthday, mobileNumberCallingCode, mobileNumber, emergencyContactCallingCode, emergencyContact, experienceLevel, profilePicture, notification, sms, newsletter, nationality);
      }
    }
  }
}
