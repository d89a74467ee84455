/*
 * Provides two navigation actions, each pairing a fixed action id from R with required string
 * arguments held in a private HashMap. Instances come only from the static factories, which reject
 * null; callers may overwrite values with chainable setters and then hand the object to the
 * navigation component, which reads getActionId for the action and getArguments for the Bundle it
 * delivers. Equality, hashing and the string form all depend on the stored values together with
 * the action id.
 */
package com.braberia.trailme.ui.event.detail.register;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

public class RegisterInfoFragmentDirections {
  private RegisterInfoFragmentDirections() {
  }

  @NonNull
  public static ActionRegisterBibToRegisterWellDone actionRegisterBibToRegisterWellDone(
      @NonNull String courseId) {
    return new ActionRegisterBibToRegisterWellDone(courseId);
  }

  /**
   * Both strings are required and courseId is checked first, so if both are null the exception
   * names courseId.
   */
  @NonNull
  public static ActionRegisterBibToRegisterWellDoneNonVR actionRegisterBibToRegisterWellDoneNonVR(
      @NonNull String courseId, @NonNull String bibNumber) {
    return new ActionRegisterBibToRegisterWellDoneNonVR(courseId, bibNumber);
  }

  public static class ActionRegisterBibToRegisterWellDone implements NavDirections {
    /**
     * Values live here under the exact key names later written to the Bundle; the destination
     * reads its arguments by those names, so the strings must match on both sides.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionRegisterBibToRegisterWellDone(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @NonNull
    public ActionRegisterBibToRegisterWellDone setCourseId(@NonNull String courseId) {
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
      Bundle __result = new Bundle();
      // The presence check always passes in practice, since construction stores courseId and no
      // method removes it.
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      return __result;
    }

    /**
     * The returned id selects which navigation action in the app's resources receives the Bundle
     * built above.
     */
    @Override
    public int getActionId() {
      return R.id.action_registerBib_to_registerWellDone;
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
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast cannot fail, because the getClass check just before guarantees the same concrete
      // class.
      ActionRegisterBibToRegisterWellDone that = (ActionRegisterBibToRegisterWellDone) object;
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
      // The hash folds courseId then the action id with multiplier 31, starting from 1; a courseId
      // of "a" yields 3968 + actionId, matching equals, which compares the same two values.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as ActionRegisterBibToRegisterWellDone(actionId=<id>){courseId=a}, with
      // the id printed as a plain integer.
      return "ActionRegisterBibToRegisterWellDone(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }

  public static class ActionRegisterBibToRegisterWellDoneNonVR implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * A null for either argument throws IllegalArgumentException before the constructor returns,
     * so a stored courseId on a failed call is never observable.
     */
    private ActionRegisterBibToRegisterWellDoneNonVR(@NonNull String courseId,
        @NonNull String bibNumber) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      if (bibNumber == null) {
        throw new IllegalArgumentException("Argument \"bibNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bibNumber", bibNumber);
    }

    @NonNull
    public ActionRegisterBibToRegisterWellDoneNonVR setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      return this;
    }

    /**
     * Like setCourseId, replaces one value in the map and returns this for chaining; null throws
     * instead of clearing the key.
     */
    @NonNull
    public ActionRegisterBibToRegisterWellDoneNonVR setBibNumber(@NonNull String bibNumber) {
      if (bibNumber == null) {
        throw new IllegalArgumentException("Argument \"bibNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bibNumber", bibNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      if (arguments.containsKey("bibNumber")) {
        String bibNumber = (String) arguments.get("bibNumber");
        __result.putString("bibNumber", bibNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id differs from the single-argument class's id, so the two classes use different
      // navigation actions even with the same courseId.
      return R.id.action_registerBib_to_registerWellDoneNonVR;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCourseId() {
      return (String) arguments.get("courseId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBibNumber() {
      return (String) arguments.get("bibNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegisterBibToRegisterWellDoneNonVR that = (ActionRegisterBibToRegisterWellDoneNonVR) object;
      if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
        return false;
      }
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      // bibNumber gets the same two checks as courseId, presence then a null-tolerant value match,
      // before the action id decides the result.
      if (arguments.containsKey("bibNumber") != that.arguments.containsKey("bibNumber")) {
        return false;
      }
      if (getBibNumber() != null ? !getBibNumber().equals(that.getBibNumber()) : that.getBibNumber() != null) {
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
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      // bibNumber is folded in between courseId and the action id, so swapping the two strings
      // generally changes the hash.
      result = 31 * result + (getBibNumber() != null ? getBibNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id, then courseId and bibNumber in that order, e.g. ...{courseId=a,
      // bibNumber=b}.
      return "ActionRegisterBibToRegisterWellDoneNonVR(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + ", bibNumber=" + getBibNumber()
          + "}";
    }
  }
}
