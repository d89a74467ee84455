/*
 * Carries a GraphQL input object made of two required strings, targetId and courseId, and a
 * boolean isActive. Callers get a Builder from builder(), set fields, and call build(), which
 * checks both strings before creating the immutable instance. marshaller() then writes all three
 * fields by key to the Apollo InputFieldWriter when the request variables are serialized.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Set the addedToLive for a given user
 */
public final class AddedToLiveInput implements InputType {
  private final @Nonnull String targetId;

  private final @Nonnull String courseId;

  private final boolean isActive;

  /**
   * Package-private, so outside code must go through Builder.build() and its null checks.
   */
  AddedToLiveInput(@Nonnull String targetId, @Nonnull String courseId, boolean isActive) {
    this.targetId = targetId;
    this.courseId = courseId;
    this.isActive = isActive;
  }

  public @Nonnull String targetId() {
    return this.targetId;
  }

  public @Nonnull String courseId() {
    return this.courseId;
  }

  public boolean isActive() {
    return this.isActive;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a fresh marshaller reading this instance's final fields; all three keys are
   * written every time, since none is optional.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("targetId", targetId);
        writer.writeString("courseId", courseId);
        writer.writeBoolean("isActive", isActive);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String targetId;

    private @Nonnull String courseId;

    /**
     * Defaults to false when isActive(...) is never called, and false is then sent.
     */
    private boolean isActive;

    Builder() {
    }

    public Builder targetId(@Nonnull String targetId) {
      this.targetId = targetId;
      return this;
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public Builder isActive(boolean isActive) {
      this.isActive = isActive;
      return this;
    }

    /**
     * Throws with the given message if targetId or courseId was never set or was set to null.
     */
    public AddedToLiveInput build() {
      Utils.checkNotNull(targetId, "targetId == null");
      Utils.checkNotNull(courseId, "courseId == null");
      return new AddedToLiveInput(targetId, courseId, isActive);
    }
  }
}
