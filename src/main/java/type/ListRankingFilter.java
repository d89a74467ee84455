/*
 * Represents the GraphQL ranking-list filter, where all seven fields are optional: gender and age
 * group strings, a stakeholder enum, a list of racer statuses, a keyword and two boolean flags.
 * Builder collects them as Apollo Input values and build() does no checks, so an untouched builder
 * yields a valid filter. marshaller() writes only the fields whose Input is defined, turning the
 * stakeholder enum and each racer status into their constant names.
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
 * Filter for course ranking query.
 */
public final class ListRankingFilter implements InputType {
  private final Input<String> gender;

  private final Input<String> genderAgeGroup;

  /**
   * Sent by constant name when defined, or as null if set to null.
   */
  private final Input<StakeholderFilter> stakeholder;

  /**
   * Holds a list, written as a GraphQL list of constant names.
   */
  private final Input<List<RacerStatusType>> racerStatus;

  private final Input<String> keySearch;

  private final Input<Boolean> isAddedToLive;

  private final Input<Boolean> checkedIn;

  ListRankingFilter(Input<String> gender, Input<String> genderAgeGroup,
      Input<StakeholderFilter> stakeholder, Input<List<RacerStatusType>> racerStatus,
      Input<String> keySearch, Input<Boolean> isAddedToLive, Input<Boolean> checkedIn) {
    this.gender = gender;
    this.genderAgeGroup = genderAgeGroup;
    this.stakeholder = stakeholder;
    this.racerStatus = racerStatus;
    this.keySearch = keySearch;
    this.isAddedToLive = isAddedToLive;
    this.checkedIn = checkedIn;
  }

  public @Nullable String gender() {
    return this.gender.value;
  }

  public @Nullable String genderAgeGroup() {
    return this.genderAgeGroup.value;
  }

  public @Nullable StakeholderFilter stakeholder() {
    return this.stakeholder.value;
  }

  public @Nullable List<RacerStatusType> racerStatus() {
    return this.racerStatus.value;
  }

  public @Nullable String keySearch() {
    return this.keySearch.value;
  }

  public @Nullable Boolean isAddedToLive() {
    return this.isAddedToLive.value;
  }

  public @Nullable Boolean checkedIn() {
    return this.checkedIn.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh marshaller per call, reading this instance's final Input fields.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each field is emitted only when defined, so an empty filter writes no keys.
        if (gender.defined) {
          writer.writeString("gender", gender.value);
        }
        if (genderAgeGroup.defined) {
          writer.writeString("genderAgeGroup", genderAgeGroup.value);
        }
        if (stakeholder.defined) {
          writer.writeString("stakeholder", stakeholder.value != null ? stakeholder.value.name() : null);
        }
        if (racerStatus.defined) {
          // A defined non-null list is written item by item through the ListWriter:
          // racerStatus(Arrays.asList(RACING, FINISH)) writes ["RACING", "FINISH"], an empty list
          // writes [], and racerStatus(null) writes an explicit null.
          writer.writeList("racerStatus", racerStatus.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (RacerStatusType $item : racerStatus.value) {
                listItemWriter.writeString($item.name());
              }
            }
          } : null);
        }
        if (keySearch.defined) {
          writer.writeString("keySearch", keySearch.value);
        }
        // The boxed Boolean is passed as stored, so isAddedToLive(null) sends null rather than
        // false.
        if (isAddedToLive.defined) {
          writer.writeBoolean("isAddedToLive", isAddedToLive.value);
        }
        if (checkedIn.defined) {
          writer.writeBoolean("checkedIn", checkedIn.value);
        }
      }
    };
  }

  /**
   * Starts with every field absent; each setter replaces its Input and returns this for chaining.
   */
  public static final class Builder {
    private Input<String> gender = Input.absent();

    private Input<String> genderAgeGroup = Input.absent();

    private Input<StakeholderFilter> stakeholder = Input.absent();

    private Input<List<RacerStatusType>> racerStatus = Input.absent();

    private Input<String> keySearch = Input.absent();

    private Input<Boolean> isAddedToLive = Input.absent();

    private Input<Boolean> checkedIn = Input.absent();

    Builder() {
    }

    public Builder gender(@Nullable String gender) {
      this.gender = Input.<String>fromNullable(gender);
      return this;
    }

    public Builder genderAgeGroup(@Nullable String genderAgeGroup) {
      this.genderAgeGroup = Input.<String>fromNullable(genderAgeGroup);
      return this;
    }

    public Builder stakeholder(@Nullable StakeholderFilter stakeholder) {
      this.stakeholder = Input.<StakeholderFilter>fromNullable(stakeholder);
      return this;
    }

    /**
     * fromNullable marks the field defined even when the argument is null, which changes the
     * request from omitting the key to sending null.
     */
    public Builder racerStatus(@Nullable List<RacerStatusType> racerStatus) {
      this.racerStatus = Input.<List<RacerStatusType>>fromNullable(racerStatus);
      return this;
    }

    public Builder keySearch(@Nullable String keySearch) {
      this.keySearch = Input.<String>fromNullable(keySearch);
      return this;
    }

    public Builder isAddedToLive(@Nullable Boolean isAddedToLive) {
      this.isAddedToLive = Input.<Boolean>fromNullable(isAddedToLive);
      return this;
    }

    public Builder checkedIn(@Nullable Boolean checkedIn) {
      this.checkedIn = Input.<Boolean>fromNullable(checkedIn);
      return this;
    }

    /**
     * No required fields, so build() performs no null checks and always succeeds.
     */
    public ListRankingFilter build() {
      return new ListRankingFilter(gender, genderAgeGroup, stakeholder, racerStatus, keySearch, isAddedToLive, checkedIn);
    }
  }
}
