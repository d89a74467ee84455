/*
 * Reads and carries the optional leaderboard arguments eventId, courseId, userId and registerId,
 * all nullable strings. fromBundle copies whichever of these keys the incoming Bundle holds into a
 * private map, the getters read that map, and toBundle writes the same keys back out. Builder is
 * the other way in: it starts empty or from an existing instance, and build hands its map to a
 * constructor that copies it. A key missing from the source stays missing in toBundle, while a key
 * present with a null value is kept.
 */
package com.braberia.trailme.ui.live.onLive.leaderboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LeaderboardFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. The class has no setters, so its contents are fixed once fromBundle or
   * the Builder constructor fills them.
   */
  private final HashMap arguments = new HashMap();

  private LeaderboardFragmentArgs() {
  }

  private LeaderboardFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the builder's entries, so later setter calls on the same Builder do not change
    // args that were already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static LeaderboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LeaderboardFragmentArgs __result = new LeaderboardFragmentArgs();
    // Sets the class loader on the Bundle before any read, because Bundle uses it when unparceling
    // its contents.
    bundle.setClassLoader(LeaderboardFragmentArgs.class.getClassLoader());
    // Only keys that are actually present get copied. getString returns null when the stored value
    // is null or is not a String, and the key is still recorded in that case.
    if (bundle.containsKey("eventId")) {
      String eventId;
      eventId = bundle.getString("eventId");
      __result.arguments.put("eventId", eventId);
    }
    if (bundle.containsKey("courseId")) {
      String courseId;
      courseId = bundle.getString("courseId");
      __result.arguments.put("courseId", courseId);
    }
    if (bundle.containsKey("userId")) {
      String userId;
      userId = bundle.getString("userId");
      __result.arguments.put("userId", userId);
    }
    if (bundle.containsKey("registerId")) {
      String registerId;
      registerId = bundle.getString("registerId");
      __result.arguments.put("registerId", registerId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEventId() {
    // Returns null when eventId was missing from the source or was stored as null.
    return (String) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCourseId() {
    return (String) arguments.get("courseId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getUserId() {
    return (String) arguments.get("userId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getRegisterId() {
    return (String) arguments.get("registerId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Mirrors fromBundle: a key is written only if it was read or set, so fromBundle(b).toBundle()
    // holds exactly those of the four keys that b held.
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.putString("eventId", eventId);
    }
    if (arguments.containsKey("courseId")) {
      String courseId = (String) arguments.get("courseId");
      __result.putString("courseId", courseId);
    }
    if (arguments.containsKey("userId")) {
      String userId = (String) arguments.get("userId");
      __result.putString("userId", userId);
    }
    if (arguments.containsKey("registerId")) {
      String registerId = (String) arguments.get("registerId");
      __result.putString("registerId", registerId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LeaderboardFragmentArgs that = (LeaderboardFragmentArgs) object;
    // No action id is compared here, unlike in the direction classes: equality depends only on
    // which keys are present and on their values.
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
      return false;
    }
    if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
      return false;
    }
    if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
      return false;
    }
    if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
      return false;
    }
    if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
      return false;
    }
    if (arguments.containsKey("registerId") != that.arguments.containsKey("registerId")) {
      return false;
    }
    if (getRegisterId() != null ? !getRegisterId().equals(that.getRegisterId()) : that.getRegisterId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with all four values null, each step computes 31*result + 0, so the result is 31^4
    // = 923521.
    result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
    result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    result = 31 * result + (getRegisterId() != null ? getRegisterId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LeaderboardFragmentArgs{"
        + "eventId=" + getEventId()
        + ", courseId=" + getCourseId()
        + ", userId=" + getUserId()
        + ", registerId=" + getRegisterId()
        + "}";
  }

  /**
   * Collects values in its own map. Its setters accept null and still store the key, and its
   * getters read this map rather than any built instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through the Builder leave the original unchanged.
     */
    public Builder(LeaderboardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public LeaderboardFragmentArgs build() {
      // Each call yields a separate instance with its own copy of the map, so one Builder can
      // produce several args objects.
      LeaderboardFragmentArgs result = new LeaderboardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventId(@Nullable String eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    public Builder setCourseId(@Nullable String courseId) {
      this.arguments.put("courseId", courseId);
      return this;
    }

    @NonNull
    public Builder setUserId(@Nullable String userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    public Builder setRegisterId(@Nullable String registerId) {
      this.arguments.put("registerId", registerId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCourseId() {
      return (String) arguments.get("courseId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserId() {
      return (String) arguments.get("userId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRegisterId() {
      return (String) arguments.get("registerId");
    }
  }
}
