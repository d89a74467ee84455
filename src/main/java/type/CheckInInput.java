/*
 * Holds the GraphQL check-in input: four required strings (courseId, beaconId, sequenceId,
 * registerId) and two optional strings, checkInTime and vrStartTime. Instances come only from
 * Builder, whose build() verifies the required strings. The optional fields are wrapped in Apollo
 * Input, so the marshaller can tell a field never set from one set to null, and it leaves
 * never-set fields out of the written object.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * User sends check in data in this format
 */
public final class CheckInInput implements InputType {
  private final @Nonnull String courseId;

  private final @Nonnull String beaconId;

  private final @Nonnull String sequenceId;

  private final @Nonnull String registerId;

  /**
   * Input wrapper whose defined flag is false when the builder setter was never called, so the key
   * is omitted.
   */
  private final Input<String> checkInTime;

  private final Input<String> vrStartTime;

  CheckInInput(@Nonnull String courseId, @Nonnull String beaconId, @Nonnull String sequenceId,
      @Nonnull String registerId, Input<String> checkInTime, Input<String> vrStartTime) {
    this.courseId = courseId;
    this.beaconId = beaconId;
    this.sequenceId = sequenceId;
    this.registerId = registerId;
    this.checkInTime = checkInTime;
    this.vrStartTime = vrStartTime;
  }

  public @Nonnull String courseId() {
    return this.courseId;
  }

  public @Nonnull String beaconId() {
    return this.beaconId;
  }

  public @Nonnull String sequenceId() {
    return this.sequenceId;
  }

  public @Nonnull String registerId() {
    return this.registerId;
  }

  /**
   * Returns the wrapped value, which is null both when the field was never set and when it was set
   * to null; the two cases differ only in the Input's defined flag.
   */
  public @Nullable String checkInTime() {
    return this.checkInTime.value;
  }

  public @Nullable String vrStartTime() {
    return this.vrStartTime.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("courseId", courseId);
        writer.writeString("beaconId", beaconId);
        writer.writeString("sequenceId", sequenceId);
        writer.writeString("registerId", registerId);
        // Optional keys are written only when defined; a setter call with null still marks the
        // Input defined through fromNullable, so an explicit null is sent.
        if (checkInTime.defined) {
          writer.writeString("checkInTime", checkInTime.value);
        }
        if (vrStartTime.defined) {
          writer.writeString("vrStartTime", vrStartTime.value);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String courseId;

    private @Nonnull String beaconId;

    private @Nonnull String sequenceId;

    private @Nonnull String registerId;

    /**
     * Starts absent so an unset field produces no key at all.
     */
    private Input<String> checkInTime = Input.absent();

    private Input<String> vrStartTime = Input.absent();

    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public Builder beaconId(@Nonnull String beaconId) {
      this.beaconId = beaconId;
      return this;
    }

    public Builder sequenceId(@Nonnull String sequenceId) {
      this.sequenceId = sequenceId;
      return this;
    }

    public Builder registerId(@Nonnull String registerId) {
      this.registerId = registerId;
      return this;
    }

    public Builder checkInTime(@Nullable String checkInTime) {
      this.checkInTime = Input.<String>fromNullable(checkInTime);
      return this;
    }

    public Builder vrStartTime(@Nullable String vrStartTime) {
      this.vrStartTime = Input.<String>fromNullable(vrStartTime);
      return this;
    }

    /**
     * Throws with the named message if any of the four required strings is missing; the two
     * optional fields need no check.
     */
    public CheckInInput build() {
      Utils.checkNotNull(courseId, "courseId == null");
      Utils.checkNotNull(beaconId, "beaconId == null");
      Utils.checkNotNull(sequenceId, "sequenceId == null");
      Utils.checkNotNull(registerId, "registerId == null");
      return new CheckInInput(courseId, beaconId, sequenceId, registerId, checkInTime, vrStartTime);
    }
  }
}
