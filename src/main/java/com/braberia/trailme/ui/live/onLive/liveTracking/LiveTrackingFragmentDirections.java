/*
 * Builds the request that moves from live tracking to the leaderboard, for the androidx Navigation
 * component. The factory returns a request with no arguments, and the caller adds eventId,
 * courseId, userId and registerId through chainable setters, each of which accepts null.
 * getArguments copies only the keys that were set into a Bundle. equals treats an unset argument
 * differently from one set to null.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

/**
 * Navigation actions leaving the live tracking screen (graph on_live_navigation).
 */
public class LiveTrackingFragmentDirections {
  /**
   * Private, so the static factory is the only way to obtain a request.
   */
  private LiveTrackingFragmentDirections() {
  }

  /**
   * Takes no parameters and seeds no defaults, so every argument starts absent.
   */
  public static ActionLiveTrackingToLeaderboard actionLiveTrackingToLeaderboard() {
    return new ActionLiveTrackingToLeaderboard();
  }

  public static class ActionLiveTrackingToLeaderboard implements NavDirections {
    /**
     * Starts empty; a key appears only after its setter runs.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLiveTrackingToLeaderboard() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLiveTrackingToLeaderboard setEventId(@Nullable String eventId) {
      // Storing null still creates the key, so the Bundle will then carry eventId with a null
      // value.
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLiveTrackingToLeaderboard setCourseId(@Nullable String courseId) {
      this.arguments.put("courseId", courseId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLiveTrackingToLeaderboard setUserId(@Nullable String userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLiveTrackingToLeaderboard setRegisterId(@Nullable String registerId) {
      this.arguments.put("registerId", registerId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Example: after setEventId("e1") and setUserId(null) only, the Bundle holds eventId "e1"
      // and userId null, and has no courseId or registerId keys.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("eventId")) {
        __outArguments.putString("eventId", (String) arguments.get("eventId"));
      }
      if (arguments.containsKey("courseId")) {
        __outArguments.putString("courseId", (String) arguments.get("courseId"));
      }
      if (arguments.containsKey("userId")) {
        __outArguments.putString("userId", (String) arguments.get("userId"));
      }
      if (arguments.containsKey("registerId")) {
        __outArguments.putString("registerId", (String) arguments.get("registerId"));
      }
      return __outArguments;
    }

    /**
     * The action's id in the navigation graph; navigation resolves it from the current
     * destination.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_liveTracking_to_leaderboard;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventId() {
      // Returns null both when eventId was never set and when it was set to null; the getter alone
      // cannot tell these apart.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLiveTrackingToLeaderboard that = (ActionLiveTrackingToLeaderboard) object;
      // Presence is checked before the value, so an unset eventId does not equal one set to null.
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
      // The action id is a single constant in this class, so this check never fails between two
      // instances of it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Unset and null values both contribute 0, so requests that equals separates can share a
      // hash, which the hashCode contract allows.
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
      result = 31 * result + (getRegisterId() != null ? getRegisterId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset and null arguments both print as null here.
      return "ActionLiveTrackingToLeaderboard(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", courseId=" + getCourseId()
          + ", userId=" + getUserId()
          + ", registerId=" + getRegisterId()
          + "}";
    }
  }
}
