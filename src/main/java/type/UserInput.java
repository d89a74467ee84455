/*
 * Carries a user profile as a GraphQL input object for the Apollo client, covering identity,
 * contact, device, notification-preference and friend fields. A Builder collects values, each
 * setter wrapping its argument in an Input marked defined, and build() passes all twenty-seven
 * wrappers to the package-private constructor. The getters unwrap values and therefore cannot tell
 * an unset field from one set to null. marshaller() writes the fields in declaration order and
 * skips any not marked defined, so the request carries only the fields the caller set, with an
 * explicit null for those set to null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Fields are final and only Builder creates instances, so the set of defined fields is fixed once
 * build() returns.
 */
public final class UserInput implements InputType {
  /**
   * Each field pairs a value with a defined flag; in this class the flag is read only by
   * marshal().
   */
  private final Input<String> userId;

  private final Input<String> nickname;

  private final Input<String> firstName;

  private final Input<String> lastName;

  private final Input<String> email;

  private final Input<String> password;

  /**
   * The string fields, such as gender and birthday, are neither parsed nor checked here; marshal()
   * writes whatever string was given.
   */
  private final Input<String> gender;

  private final Input<String> birthday;

  private final Input<String> nationality;

  private final Input<String> mobileNumberCallingCode;

  private final Input<String> mobileNumber;

  private final Input<String> emergencyContactCallingCode;

  private final Input<String> emergencyContact;

  private final Input<String> experienceLevel;

  private final Input<String> profilePicture;

  private final Input<String> lastLogin;

  private final Input<String> lastLogout;

  private final Input<String> mobileHW;

  private final Input<String> mobileOS;

  private final Input<String> mobileDeviceId;

  private final Input<String> deviceToken;

  /**
   * The preference flags are boxed Booleans so that null can be stored and sent as a value
   * distinct from false.
   */
  private final Input<Boolean> notification;

  private final Input<Boolean> sms;

  private final Input<Boolean> newsletter;

  /**
   * A list of strings that marshal() writes item by item as the ID custom scalar rather than as
   * plain strings.
   */
  private final Input<List<String>> friendList;

  private final Input<Boolean> isDeleted;

  private final Input<Boolean> emergencySetting;

  /**
   * No null checks on the wrappers: a null Input would throw NullPointerException in the matching
   * getter or in marshal(). Builder never passes one, because its fields start as Input.absent()
   * and each setter assigns a new Input.
   */
  UserInput(Input<String> userId, Input<String> nickname, Input<String> firstName,
      Input<String> lastName, Input<String> email, Input<String> password, Input<String> gender,
      Input<String> birthday, Input<String> nationality, Input<String> mobileNumberCallingCode,
      Input<String> mobileNumber, Input<String> emergencyContactCallingCode,
      Input<String> emergencyContact, Input<String> experienceLevel, Input<String> profilePicture,
      Input<String> lastLogin, Input<String> lastLogout, Input<String> mobileHW,
      Input<String> mobileOS, Input<String> mobileDeviceId, Input<String> deviceToken,
      Input<Boolean> notification, Input<Boolean> sms, Input<Boolean> newsletter,
      Input<List<String>> friendList, Input<Boolean> isDeleted, Input<Boolean> emergencySetting) {
    this.userId = userId;
    this.nickname = nickname;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.password = password;
    this.gender = gender;
    this.birthday = birthday;
    this.nationality = nationality;
    this.mobileNumberCallingCode = mobileNumberCallingCode;
    this.mobileNumber = mobileNumber;
    this.emergencyContactCallingCode = emergencyContactCallingCode;
    this.emergencyContact = emergencyContact;
    this.experienceLevel = experienceLevel;
    this.profilePicture = profilePicture;
    this.lastLogin = lastLogin;
    this.lastLogout = lastLogout;
    this.mobileHW = mobileHW;
    this.mobileOS = mobileOS;
    this.mobileDeviceId = mobileDeviceId;
    this.deviceToken = deviceToken;
    this.notification = notification;
    this.sms = sms;
    this.newsletter = newsletter;
    this.friendList = friendList;
    this.isDeleted = isDeleted;
    this.emergencySetting = emergencySetting;
  }

  /**
   * Like every getter here, returns null both when the field was never set and when it was set to
   * null.
   */
  public @Nullable String userId() {
    return this.userId.value;
  }

  public @Nullable String nickname() {
    return this.nickname.value;
  }

  public @Nullable String firstName() {
    return this.firstName.value;
  }

  public @Nullable String lastName() {
    return this.lastName.value;
  }

  public @Nullable String email() {
    return this.email.value;
  }

  public @Nullable String password() {
    return this.password.value;
  }

  public @Nullable String gender() {
    return this.gender.value;
  }

  public @Nullable String birthday() {
    return this.birthday.value;
  }

  public @Nullable String nationality() {
    return this.nationality.value;
  }

  public @Nullable String mobileNumberCallingCode() {
    return this.mobileNumberCallingCode.value;
  }

  public @Nullable String mobileNumber() {
    return this.mobileNumber.value;
  }

  public @Nullable String emergencyContactCallingCode() {
    return this.emergencyContactCallingCode.value;
  }

  public @Nullable String emergencyContact() {
    return this.emergencyContact.value;
  }

  public @Nullable String experienceLevel() {
    return this.experienceLevel.value;
  }

  public @Nullable String profilePicture() {
    return this.profilePicture.value;
  }

  public @Nullable String lastLogin() {
    return this.lastLogin.value;
  }

  public @Nullable String lastLogout() {
    return this.lastLogout.value;
  }

  public @Nullable String mobileHW() {
    return this.mobileHW.value;
  }

  public @Nullable String mobileOS() {
    return this.mobileOS.value;
  }

  public @Nullable String mobileDeviceId() {
    return this.mobileDeviceId.value;
  }

  public @Nullable String deviceToken() {
    return this.deviceToken.value;
  }

  /**
   * Returns the boxed value, so unboxing the result into a boolean throws NullPointerException
   * when the field is unset or null.
   */
  public @Nullable Boolean notification() {
    return this.notification.value;
  }

  public @Nullable Boolean sms() {
    return this.sms.value;
  }

  public @Nullable Boolean newsletter() {
    return this.newsletter.value;
  }

  /**
   * Returns the list object held by the wrapper, or null when the field is unset or set to null.
   */
  public @Nullable List<String> friendList() {
    return this.friendList.value;
  }

  public @Nullable Boolean isDeleted() {
    return this.isDeleted.value;
  }

  public @Nullable Boolean emergencySetting() {
    return this.emergencySetting.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The anonymous marshaller reads the outer fields each time marshal() runs, so marshalling the
    // same instance twice writes the same fields.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Worked example: builder().email("x").sms(null).build() marks only email and sms defined,
        // so marshal() writes "email" with "x", then "sms" with null, and nothing else.
        if (userId.defined) {
          writer.writeString("userId", UserInput.this.userId.value);
        }
        if (nickname.defined) {
          writer.writeString("nickname", UserInput.this.nickname.value);
        }
        if (firstName.defined) {
          writer.writeString("firstName", UserInput.this.firstName.value);
        }
        if (lastName.defined) {
          writer.writeString("lastName", UserInput.this.lastName.value);
        }
        if (email.defined) {
          writer.writeString("email", UserInput.this.email.value);
        }
        if (password.defined) {
          // The literal first argument is the name sent in the request; renaming the Java field
          // leaves it unchanged, while editing this string changes what is sent.
          writer.writeString("password", UserInput.this.password.value);
        }
        if (gender.defined) {
          writer.writeString("gender", UserInput.this.gender.value);
        }
        if (birthday.defined) {
          writer.writeString("birthday", UserInput.this.birthday.value);
        }
        if (nationality.defined) {
          writer.writeString("nationality", UserInput.this.nationality.value);
        }
        if (mobileNumberCallingCode.defined) {
          writer.writeString("mobileNumberCallingCode", UserInput.this.mobileNumberCallingCode.value);
        }
        if (mobileNumber.defined) {
          writer.writeString("mobileNumber", UserInput.this.mobileNumber.value);
        }
        if (emergencyContactCallingCode.defined) {
          writer.writeString("emergencyContactCallingCode", UserInput.this.emergencyContactCallingCode.value);
        }
        if (emergencyContact.defined) {
          writer.writeString("emergencyContact", UserInput.this.emergencyContact.value);
        }
        if (experienceLevel.defined) {
          writer.writeString("experienceLevel", UserInput.this.experienceLevel.value);
        }
        if (profilePicture.defined) {
          writer.writeString("profilePicture", UserInput.this.profilePicture.value);
        }
        if (lastLogin.defined) {
          writer.writeString("lastLogin", UserInput.this.lastLogin.value);
        }
        if (lastLogout.defined) {
          writer.writeString("lastLogout", UserInput.this.lastLogout.value);
        }
        if (mobileHW.defined) {
          writer.writeString("mobileHW", UserInput.this.mobileHW.value);
        }
        if (mobileOS.defined) {
          writer.writeString("mobileOS", UserInput.this.mobileOS.value);
        }
        if (mobileDeviceId.defined) {
          writer.writeString("mobileDeviceId", UserInput.this.mobileDeviceId.value);
        }
        if (deviceToken.defined) {
          writer.writeString("deviceToken", UserInput.this.deviceToken.value);
        }
        if (notification.defined) {
          // A field set to null reaches writeBoolean as null rather than being turned into false.
          writer.writeBoolean("notification", UserInput.this.notification.value);
        }
        if (sms.defined) {
          writer.writeBoolean("sms", UserInput.this.sms.value);
        }
        if (newsletter.defined) {
          writer.writeBoolean("newsletter", UserInput.this.newsletter.value);
        }
        if (friendList.defined) {
          // When the list is null, null is passed in place of a ListWriter, so the field is still
          // written, with a null value.
          writer.writeList("friendList", UserInput.this.friendList.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The loop runs when the writer calls write(), not while marshal() sets up the
              // callback; an empty list gives a list with no items.
              for (String $item : UserInput.this.friendList.value) {
                // Each element is written through CustomType.ID, so the list is typed as IDs in
                // the request.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (isDeleted.defined) {
          writer.writeBoolean("isDeleted", UserInput.this.isDeleted.value);
        }
        if (emergencySetting.defined) {
          // Last write in declaration order; a new field needs its own defined check here as well
          // as a builder setter and a constructor parameter.
          writer.writeBoolean("emergencySetting", UserInput.this.emergencySetting.value);
        }
      }
    };
  }

  /**
   * Mutable collector for UserInput; setters return the same builder so calls can be chained
   * before build().
   */
  public static final class Builder {
    /**
     * Every field starts absent, so a field whose setter is never called stays out of the request
     * entirely.
     */
    private Input<String> userId = Input.absent();

    private Input<String> nickname = Input.absent();

    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<String> email = Input.absent();

    private Input<String> password = Input.absent();

    private Input<String> gender = Input.absent();

    private Input<String> birthday = Input.absent();

    private Input<String> nationality = Input.absent();

    private Input<String> mobileNumberCallingCode = Input.absent();

    private Input<String> mobileNumber = Input.absent();

    private Input<String> emergencyContactCallingCode = Input.absent();

    private Input<String> emergencyContact = Input.absent();

    private Input<String> experienceLevel = Input.absent();

    private Input<String> profilePicture = Input.absent();

    private Input<String> lastLogin = Input.absent();

    private Input<String> lastLogout = Input.absent();

    private Input<String> mobileHW = Input.absent();

    private Input<String> mobileOS = Input.absent();

    private Input<String> mobileDeviceId = Input.absent();

    private Input<String> deviceToken = Input.absent();

    private Input<Boolean> notification = Input.absent();

    private Input<Boolean> sms = Input.absent();

    private Input<Boolean> newsletter = Input.absent();

    private Input<List<String>> friendList = Input.absent();

    private Input<Boolean> isDeleted = Input.absent();

    private Input<Boolean> emergencySetting = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the field defined even when the argument is null, so passing null
     * sends an explicit null; there is no setter that returns a field to absent.
     */
    public Builder userId(@Nullable String userId) {
      this.userId = Input.fromNullable(userId);
      return this;
    }

    public Builder nickname(@Nullable String nickname) {
      this.nickname = Input.fromNullable(nickname);
      return this;
    }

    public Builder firstName(@Nullable String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public Builder lastName(@Nullable String lastName) {
      this.lastName = Input.fromNullable(lastName);
      return this;
    }

    public Builder email(@Nullable String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder password(@Nullable String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    public Builder gender(@Nullable String gender) {
      this.gender = Input.fromNullable(gender);
      return this;
    }

    public Builder birthday(@Nullable String birthday) {
      this.birthday = Input.fromNullable(birthday);
      return this;
    }

    public Builder nationality(@Nullable String nationality) {
      this.nationality = Input.fromNullable(nationality);
      return this;
    }

    public Builder mobileNumberCallingCode(@Nullable String mobileNumberCallingCode) {
      this.mobileNumberCallingCode = Input.fromNullable(mobileNumberCallingCode);
      return this;
    }

    public Builder mobileNumber(@Nullable String mobileNumber) {
      this.mobileNumber = Input.fromNullable(mobileNumber);
      return this;
    }

    public Builder emergencyContactCallingCode(@Nullable String emergencyContactCallingCode) {
      this.emergencyContactCallingCode = Input.fromNullable(emergencyContactCallingCode);
      return this;
    }

    public Builder emergencyContact(@Nullable String emergencyContact) {
      this.emergencyContact = Input.fromNullable(emergencyContact);
      return this;
    }

    public Builder experienceLevel(@Nullable String experienceLevel) {
      this.experienceLevel = Input.fromNullable(experienceLevel);
      return this;
    }

    public Builder profilePicture(@Nullable String profilePicture) {
      this.profilePicture = Input.fromNullable(profilePicture);
      return this;
    }

    public Builder lastLogin(@Nullable String lastLogin) {
      this.lastLogin = Input.fromNullable(lastLogin);
      return this;
    }

    public Builder lastLogout(@Nullable String lastLogout) {
      this.lastLogout = Input.fromNullable(lastLogout);
      return this;
    }

    public Builder mobileHW(@Nullable String mobileHW) {
      this.mobileHW = Input.fromNullable(mobileHW);
      return this;
    }

    public Builder mobileOS(@Nullable String mobileOS) {
      this.mobileOS = Input.fromNullable(mobileOS);
      return this;
    }

    public Builder mobileDeviceId(@Nullable String mobileDeviceId) {
      this.mobileDeviceId = Input.fromNullable(mobileDeviceId);
      return this;
    }

    public Builder deviceToken(@Nullable String deviceToken) {
      this.deviceToken = Input.fromNullable(deviceToken);
      return this;
    }

    public Builder notification(@Nullable Boolean notification) {
      this.notification = Input.fromNullable(notification);
      return this;
    }

    public Builder sms(@Nullable Boolean sms) {
      this.sms = Input.fromNullable(sms);
      return this;
    }

    public Builder newsletter(@Nullable Boolean newsletter) {
      this.newsletter = Input.fromNullable(newsletter);
      return this;
    }

    /**
     * An empty list and null are both marked defined: the empty list is sent with no items and
     * null is sent as null.
     */
    public Builder friendList(@Nullable List<String> friendList) {
      this.friendList = Input.fromNullable(friendList);
      return this;
    }

    public Builder isDeleted(@Nullable Boolean isDeleted) {
      this.isDeleted = Input.fromNullable(isDeleted);
      return this;
    }

    public Builder emergencySetting(@Nullable Boolean emergencySetting) {
      this.emergencySetting = Input.fromNullable(emergencySetting);
      return this;
    }

    /**
     * Passes the builder's current wrappers in the constructor's parameter order; since they share
     * types, two swapped arguments would compile and silently exchange fields. Later setter calls
     * replace the builder's references and leave already built instances unchanged.
     */
    public UserInput build() {
      return new UserInput(userId, nickname, firstName, lastName, email, password, gender, birthday, nationality, mobileNumberCallingCode, mobileNumber, emergencyContactCallingCode, emergencyContact, experienceLevel, profilePicture, lastLogin, lastLogout, mobileHW, mobileOS, mobileDeviceId, deviceToken, notification, sms, newsletter, friendList, isDeleted, emergencySetting);
    }
  }
}
