/*
 * Holds the optional fields of a racer registration as a GraphQL input object for the Apollo
 * client. Callers fill a Builder, whose setters wrap each value in an Input marked as defined, and
 * build() hands all eleven wrappers to the package-private constructor. The getters unwrap the
 * value, so they return null both for a field never set and for one set to null. marshaller()
 * walks the same fields in declaration order and writes only those marked defined: an unset field
 * is left out of the request, while a field set to null is passed to the writer as null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Instances are built only through Builder, and no method replaces a wrapper after construction.
 */
public final class RegisterInput implements InputType {
  /**
   * Each field pairs a value with a defined flag; the getters read only the value, and marshal()
   * reads the flag to decide whether the field appears at all.
   */
  private final Input<String> registerId;

  /**
   * Stored as the enum type but written to the request as its constant name, see marshal().
   */
  private final Input<RacerStatusType> racerStatus;

  private final Input<String> genderAgeGroup;

  private final Input<String> courseId;

  private final Input<String> nationality;

  private final Input<String> startTime;

  private final Input<String> cutOffTime;

  private final Input<String> completionTime;

  /**
   * The two GPS fields are the only Double fields here and go through writeDouble rather than
   * writeString.
   */
  private final Input<Double> gpsLatitude;

  private final Input<Double> gpsLongitude;

  private final Input<String> lastEmailSMSTime;

  /**
   * No null checks on the wrappers: a null Input would throw NullPointerException in a getter or
   * in marshal(). Builder never passes one, because each of its fields starts as Input.absent()
   * and each setter assigns a new Input.
   */
  RegisterInput(Input<String> registerId, Input<RacerStatusType> racerStatus,
      Input<String> genderAgeGroup, Input<String> courseId, Input<String> nationality,
      Input<String> startTime, Input<String> cutOffTime, Input<String> completionTime,
      Input<Double> gpsLatitude, Input<Double> gpsLongitude, Input<String> lastEmailSMSTime) {
    this.registerId = registerId;
    this.racerStatus = racerStatus;
    this.genderAgeGroup = genderAgeGroup;
    this.courseId = courseId;
    this.nationality = nationality;
    this.startTime = startTime;
    this.cutOffTime = cutOffTime;
    this.completionTime = completionTime;
    this.gpsLatitude = gpsLatitude;
    this.gpsLongitude = gpsLongitude;
    this.lastEmailSMSTime = lastEmailSMSTime;
  }

  /**
   * Cannot distinguish "not set" from "set to null"; both return null.
   */
  public @Nullable String registerId() {
    return this.registerId.value;
  }

  public @Nullable RacerStatusType racerStatus() {
    return this.racerStatus.value;
  }

  public @Nullable String genderAgeGroup() {
    return this.genderAgeGroup.value;
  }

  public @Nullable String courseId() {
    return this.courseId.value;
  }

  public @Nullable String nationality() {
    return this.nationality.value;
  }

  public @Nullable String startTime() {
    return this.startTime.value;
  }

  public @Nullable String cutOffTime() {
    return this.cutOffTime.value;
  }

  public @Nullable String completionTime() {
    return this.completionTime.value;
  }

  public @Nullable Double gpsLatitude() {
    return this.gpsLatitude.value;
  }

  public @Nullable Double gpsLongitude() {
    return this.gpsLongitude.value;
  }

  public @Nullable String lastEmailSMSTime() {
    return this.lastEmailSMSTime.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The anonymous marshaller reads the outer instance's fields when marshal() runs, not when
    // marshaller() is called.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Checking defined first is what keeps unset fields out of the request; dropping these
        // checks would write every field, with null for the ones never set.
        if (registerId.defined) {
          writer.writeString("registerId", RegisterInput.this.registerId.value);
        }
        if (racerStatus.defined) {
          // The enum goes out as name(), so a constant named X is sent as the string "X"; the null
          // guard avoids calling name() on a null value.
          writer.writeString("racerStatus", RegisterInput.this.racerStatus.value != null ? RegisterInput.this.racerStatus.value.name() : null);
        }
        if (genderAgeGroup.defined) {
          writer.writeString("genderAgeGroup", RegisterInput.this.genderAgeGroup.value);
        }
        if (courseId.defined) {
          writer.writeString("courseId", RegisterInput.this.courseId.value);
        }
        if (nationality.defined) {
          writer.writeString("nationality", RegisterInput.this.nationality.value);
        }
        if (startTime.defined) {
          writer.writeString("startTime", RegisterInput.this.startTime.value);
        }
        if (cutOffTime.defined) {
          writer.writeString("cutOffTime", RegisterInput.this.cutOffTime.value);
        }
        if (completionTime.defined) {
          writer.writeString("completionTime", RegisterInput.this.completionTime.value);
        }
        if (gpsLatitude.defined) {
          // The Double is handed over boxed, so a field set to null reaches writeDouble as null.
          writer.writeDouble("gpsLatitude", RegisterInput.this.gpsLatitude.value);
        }
        if (gpsLongitude.defined) {
          writer.writeDouble("gpsLongitude", RegisterInput.this.gpsLongitude.value);
        }
        if (lastEmailSMSTime.defined) {
          writer.writeString("lastEmailSMSTime", RegisterInput.this.lastEmailSMSTime.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Every field starts absent, so builder().build() with no setter calls yields an input whose
     * marshal() writes nothing.
     */
    private Input<String> registerId = Input.absent();

    private Input<RacerStatusType> racerStatus = Input.absent();

    private Input<String> genderAgeGroup = Input.absent();

    private Input<String> courseId = Input.absent();

    private Input<String> nationality = Input.absent();

    private Input<String> startTime = Input.absent();

    private Input<String> cutOffTime = Input.absent();

    private Input<String> completionTime = Input.absent();

    private Input<Double> gpsLatitude = Input.absent();

    private Input<Double> gpsLongitude = Input.absent();

    private Input<String> lastEmailSMSTime = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the field defined even for a null argument, so calling a setter
     * with null sends an explicit null instead of omitting the field.
     */
    public Builder registerId(@Nullable String registerId) {
      this.registerId = Input.fromNullable(registerId);
      return this;
    }

    public Builder racerStatus(@Nullable RacerStatusType racerStatus) {
      this.racerStatus = Input.fromNullable(racerStatus);
      return this;
    }

    public Builder genderAgeGroup(@Nullable String genderAgeGroup) {
      this.genderAgeGroup = Input.fromNullable(genderAgeGroup);
      return this;
    }

    public Builder courseId(@Nullable String courseId) {
      this.courseId = Input.fromNullable(courseId);
      return this;
    }

    public Builder nationality(@Nullable String nationality) {
      this.nationality = Input.fromNullable(nationality);
      return this;
    }

    public Builder startTime(@Nullable String startTime) {
      this.startTime = Input.fromNullable(startTime);
      return this;
    }

    public Builder cutOffTime(@Nullable String cutOffTime) {
      this.cutOffTime = Input.fromNullable(cutOffTime);
      return this;
    }

    public Builder completionTime(@Nullable String completionTime) {
      this.completionTime = Input.fromNullable(completionTime);
      return this;
    }

    public Builder gpsLatitude(@Nullable Double gpsLatitude) {
      this.gpsLatitude = Input.fromNullable(gpsLatitude);
      return this;
    }

    public Builder gpsLongitude(@Nullable Double gpsLongitude) {
      this.gpsLongitude = Input.fromNullable(gpsLongitude);
      return this;
    }

    public Builder lastEmailSMSTime(@Nullable String lastEmailSMSTime) {
      this.lastEmailSMSTime = Input.fromNullable(lastEmailSMSTime);
      return this;
    }

    /**
     * The built object receives the builder's current Input references; later setter calls on the
     * same builder replace those references and do not change an already built instance.
     */
    public RegisterInput build() {
      return new RegisterInput(registerId, racerStatus, genderAgeGroup, courseId, nationality, startTime, cutOffTime, completionTime, gpsLatitude, gpsLongitude, lastEmailSMSTime);
    }
  }
}
