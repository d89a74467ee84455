/*
 * Supplies navigation directions for two actions, each pairing a fixed action id from R with
 * required string arguments. A caller gets an instance only through the static factories, may
 * replace values with the chainable setters, and then passes it to the navigation component, which
 * reads getActionId and getArguments. Each action class keeps its values in a private HashMap
 * under the same key strings it writes into the Bundle, and equals, hashCode and toString are
 * derived from that map plus the action id.
 */
package com.braberia.trailme.ui.event.detail.register;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

public class RegisterBibFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only entry point, so this class is
   * never instantiated.
   */
  private RegisterBibFragmentDirections() {
  }

  @NonNull
  public static ActionRegisterBibToRegisterWellDone actionRegisterBibToRegisterWellDone(
      @NonNull String courseId) {
    return new ActionRegisterBibToRegisterWellDone(courseId);
  }

  @NonNull
  public static ActionRegisterBibToRegisterWellDoneNonVR actionRegisterBibToRegisterWellDoneNonVR(
      @NonNull String courseId, @NonNull String bibNumber) {
    return new ActionRegisterBibToRegisterWellDoneNonVR(courseId, bibNumber);
  }

  public static class ActionRegisterBibToRegisterWellDone implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always fills it and the setters only
     * replace values, so every key stays present for the object's life.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionRegisterBibToRegisterWellDone(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    /**
     * Replaces the stored courseId and returns this, so calls can be chained before navigating;
     * null is rejected just as in the constructor.
     */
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
      // A fresh Bundle is built from the map on every call, so editing a returned Bundle never
      // changes this object, and a later setter call shows up in the next Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      return __result;
    }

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
      // Comparing getClass means an instance never equals a subclass or the other action class,
      // even when the courseId matches.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegisterBibToRegisterWellDone that = (ActionRegisterBibToRegisterWellDone) object;
      // Key presence is checked before values, so a missing key is not mistaken for one mapped to
      // null; the action id is compared last.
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
      // For courseId "a" (hash 97) this step gives 31 + 97 = 128, and the next gives 128 * 31 +
      // actionId = 3968 + actionId, with int overflow wrapping; equal instances share courseId and
      // action id, so they always hash alike.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegisterBibToRegisterWellDone(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }

  public static class ActionRegisterBibToRegisterWellDoneNonVR implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * courseId is stored before bibNumber is checked, but a null bibNumber throws before the
     * constructor returns, so no half-filled instance is ever handed out.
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
      // bibNumber goes under its own key after courseId; both keys are always present because the
      // constructor stores them, so the Bundle always carries two strings.
      if (arguments.containsKey("bibNumber")) {
        String bibNumber = (String) arguments.get("bibNumber");
        __result.putString("bibNumber", bibNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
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
      // With courseId "a" (97) and bibNumber "b" (98): 31 + 97 = 128, then 128 * 31 + 98 = 4066,
      // then 4066 * 31 + actionId = 126046 + actionId.
      result = 31 * result + (getBibNumber() != null ? getBibNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegisterBibToRegisterWellDoneNonVR(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + ", bibNumber=" + getBibNumber()
          + "}";
    }
  }
}
