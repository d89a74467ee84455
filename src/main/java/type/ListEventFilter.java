/*
 * Represents the GraphQL event-list filter: one required EventStatus plus nine optional criteria
 * covering distance bounds, event status, date range, country, course type, a virtual race flag, a
 * keyword and a month. Callers build it through Builder, whose build() rejects a missing
 * eventStatus. Each optional field is an Apollo Input, and marshaller() writes only the defined
 * ones, turning enums into their constant names and passing strings, numbers and booleans through
 * unchanged. The server therefore sees exactly the keys the caller set.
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
 * User can filter out events per list query as they like.
 */
public final class ListEventFilter implements InputType {
  private final @Nonnull EventStatus eventStatus;

  /**
   * Lower and upper distance bounds are independent; each is written only if its setter was
   * called.
   */
  private final Input<Double> fromDistance;

  private final Input<Double> toDistance;

  private final Input<MoniEventStatus> moniEventStatus;

  /**
   * Sent by constant name, so DateRange.Within3Month becomes "Within3Month".
   */
  private final Input<DateRange> dateRange;

  private final Input<String> country;

  private final Input<CourseType> courseType;

  private final Input<Boolean> isVirtualRace;

  private final Input<String> keySearch;

  /**
   * Month as a nullable Integer, written with writeInt when defined; no range is enforced here.
   */
  private final Input<Integer> month;

  ListEventFilter(@Nonnull EventStatus eventStatus, Input<Double> fromDistance,
      Input<Double> toDistance, Input<MoniEventStatus> moniEventStatus,
      Input<DateRange> dateRange, Input<String> country, Input<CourseType> courseType,
      Input<Boolean> isVirtualRace, Input<String> keySearch, Input<Integer> month) {
    this.eventStatus = eventStatus;
    this.fromDistance = fromDistance;
    this.toDistance = toDistance;
    this.moniEventStatus = moniEventStatus;
    this.dateRange = dateRange;
    this.country = country;
    this.courseType = courseType;
    this.isVirtualRace = isVirtualRace;
    this.keySearch = keySearch;
    this.month = month;
  }

  public @Nonnull EventStatus eventStatus() {
    return this.eventStatus;
  }

  /**
   * Each optional getter unwraps its Input and returns null whether the field was never set or was
   * set explicitly to null.
   */
  public @Nullable Double fromDistance() {
    return this.fromDistance.value;
  }

  public @Nullable Double toDistance() {
    return this.toDistance.value;
  }

  public @Nullable MoniEventStatus moniEventStatus() {
    return this.moniEventStatus.value;
  }

  public @Nullable DateRange dateRange() {
    return this.dateRange.value;
  }

  public @Nullable String country() {
    return this.country.value;
  }

  public @Nullable CourseType courseType() {
    return this.courseType.value;
  }

  public @Nullable Boolean isVirtualRace() {
    return this.isVirtualRace.value;
  }

  public @Nullable String keySearch() {
    return this.keySearch.value;
  }

  public @Nullable Integer month() {
    return this.month.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new marshaller on each call; it reads this instance's final fields, so repeated
   * calls write the same keys.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // eventStatus is written unconditionally because build() guarantees it is non-null;
        // EventStatus.PAST goes out as the string "PAST".
        writer.writeString("eventStatus", eventStatus.name());
        if (fromDistance.defined) {
          writer.writeDouble("fromDistance", fromDistance.value);
        }
        if (toDistance.defined) {
          writer.writeDouble("toDistance", toDistance.value);
        }
        if (moniEventStatus.defined) {
          // Enum fields are converted with name(), keeping null as null:
          // moniEventStatus(MoniEventStatus.OnHold) writes "OnHold", while moniEventStatus(null)
          // writes an explicit null.
          writer.writeString("moniEventStatus", moniEventStatus.value != null ? moniEventStatus.value.name() : null);
        }
        if (dateRange.defined) {
          writer.writeString("dateRange", dateRange.value != null ? dateRange.value.name() : null);
        }
        if (country.defined) {
          writer.writeString("country", country.value);
        }
        if (courseType.defined) {
          writer.writeString("courseType", courseType.value != null ? courseType.value.name() : null);
        }
        if (isVirtualRace.defined) {
          writer.writeBoolean("isVirtualRace", isVirtualRace.value);
        }
        if (keySearch.defined) {
          writer.writeString("keySearch", keySearch.value);
        }
        if (month.defined) {
          writer.writeInt("month", month.value);
        }
      }
    };
  }

  /**
   * Collects fields before build(); setters return this so calls chain, as in
   * builder().eventStatus(EventStatus.UPCOMING).month(6).build().
   */
  public static final class Builder {
    private @Nonnull EventStatus eventStatus;

    /**
     * Every optional field starts as Input.absent(), so a filter built with only eventStatus
     * writes a single key.
     */
    private Input<Double> fromDistance = Input.absent();

    private Input<Double> toDistance = Input.absent();

    private Input<MoniEventStatus> moniEventStatus = Input.absent();

    private Input<DateRange> dateRange = Input.absent();

    private Input<String> country = Input.absent();

    private Input<CourseType> courseType = Input.absent();

    private Input<Boolean> isVirtualRace = Input.absent();

    private Input<String> keySearch = Input.absent();

    private Input<Integer> month = Input.absent();

    Builder() {
    }

    public Builder eventStatus(@Nonnull EventStatus eventStatus) {
      this.eventStatus = eventStatus;
      return this;
    }

    /**
     * fromNullable marks the Input defined even for null: fromDistance(null) sends fromDistance as
     * null, whereas never calling it omits the key.
     */
    public Builder fromDistance(@Nullable Double fromDistance) {
      this.fromDistance = Input.<Double>fromNullable(fromDistance);
      return this;
    }

    public Builder toDistance(@Nullable Double toDistance) {
      this.toDistance = Input.<Double>fromNullable(toDistance);
      return this;
    }

    public Builder moniEventStatus(@Nullable MoniEventStatus moniEventStatus) {
      this.moniEventStatus = Input.<MoniEventStatus>fromNullable(moniEventStatus);
      return this;
    }

    public Builder dateRange(@Nullable DateRange dateRange) {
      this.dateRange = Input.<DateRange>fromNullable(dateRange);
      return this;
    }

    public Builder country(@Nullable String country) {
      this.country = Input.<String>fromNullable(country);
      return this;
    }

    public Builder courseType(@Nullable CourseType courseType) {
      this.courseType = Input.<CourseType>fromNullable(courseType);
      return this;
    }

    public Builder isVirtualRace(@Nullable Boolean isVirtualRace) {
      this.isVirtualRace = Input.<Boolean>fromNullable(isVirtualRace);
      return this;
    }

    public Builder keySearch(@Nullable String keySearch) {
      this.keySearch = Input.<String>fromNullable(keySearch);
      return this;
    }

    public Builder month(@Nullable Integer month) {
      this.month = Input.<Integer>fromNullable(month);
      return this;
    }

    /**
     * Fails with "eventStatus == null" if eventStatus was never set; optional fields pass through
     * as collected.
     */
    public ListEventFilter build() {
      Utils.checkNotNull(eventStatus, "eventStatus == null");
      return new ListEventFilter(eventStatus, fromDistance, toDistance, moniEventStatus, dateRange, country, courseType, isVirtualRace, keySearch, month);
    }
  }
}
