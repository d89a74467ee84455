/*
 * Offers a single navigation action carrying one required courseId string together with a fixed
 * action id from R. The static factory is the only way to build it; a caller may change courseId
 * through the chainable setter, and the navigation component then reads the action id and the
 * Bundle from getArguments.
 */
package com.braberia.trailme.ui.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

public class LiveListFragmentDirections {
  private LiveListFragmentDirections() {
  }

  /**
   * A null courseId throws IllegalArgumentException here rather than failing later at the
   * destination.
   */
  @NonNull
  public static ActionLiveListToRegisterWellDone actionLiveListToRegisterWellDone(
      @NonNull String courseId) {
    return new ActionLiveListToRegisterWellDone(courseId);
  }

  public static class ActionLiveListToRegisterWellDone implements NavDirections {
    /**
     * Holds courseId under the same key written to the Bundle; construction always fills it.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionLiveListToRegisterWellDone(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    /**
     * Returns this so a replacement value can be chained before navigating.
     */
    @NonNull
    public ActionLiveListToRegisterWellDone setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle, so later changes through the setter appear in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_liveList_to_registerWellDone;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCourseId() {
      return (String) arguments.get("courseId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Matching getClass means a subclass instance is never considered equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLiveListToRegisterWellDone that = (ActionLiveListToRegisterWellDone) object;
      if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
        return false;
      }
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For courseId "a" (hash 97) this gives 128, and the next step gives 3968 + actionId.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLiveListToRegisterWellDone(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }
}
