/*
 * Builds the two navigation actions that leave the My Race tab, one per factory, each holding a
 * required course id in a map filled once at construction. Neither action has a setter, so an
 * action keeps the id it was built with for its whole life and that id is never null. A
 * NavController navigating with one takes the graph action from getActionId and the Bundle from
 * getArguments. The two classes differ only in their action id and their names.
 */
package com.braberia.trailme.ui.myRace;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

/**
 * Actions leaving the My Race tab: to an upcoming race's detail or to a past race's results. Both
 * carry the course id the destination reads as "courseId".
 */
public class MyRaceFragmentDirections {
  private MyRaceFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException for a null id, because the constructor checks it at runtime
   * and the annotation alone does not.
   */
  public static ActionMyRaceTabToMyRaceUpcomingDetail actionMyRaceTabToMyRaceUpcomingDetail(
      @NonNull String courseId) {
    return new ActionMyRaceTabToMyRaceUpcomingDetail(courseId);
  }

  public static ActionMyRaceTabToPastRaceDetail actionMyRaceTabToPastRaceDetail(
      @NonNull String courseId) {
    return new ActionMyRaceTabToPastRaceDetail(courseId);
  }

  public static class ActionMyRaceTabToMyRaceUpcomingDetail implements NavDirections {
    /**
     * Has exactly one entry, "courseId", from construction on, as nothing else writes to it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMyRaceTabToMyRaceUpcomingDetail(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always true, since the constructor stores the key before any caller can reach this method.
      if (arguments.containsKey("courseId")) {
        __outArguments.putString("courseId", (String) arguments.get("courseId"));
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_myRaceTab_to_myRaceUpcomingDetail;
    }

    /**
     * Cannot return null, because the constructor rejects null, always stores the key, and nothing
     * replaces it.
     */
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
      ActionMyRaceTabToMyRaceUpcomingDetail that = (ActionMyRaceTabToMyRaceUpcomingDetail) object;
      // Key presence is not compared, because both objects always hold the key, and the null
      // branch is never taken since the id is never null.
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Equal ids with equal action ids give equal hashes, which matches equals. For example,
      // courseId "a" gives (31+97)*31 = 3968 plus the action id.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyRaceTabToMyRaceUpcomingDetail(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }

  /**
   * Has the same shape as the upcoming-race action, differing only in getActionId and the class
   * name, so the getClass check keeps equals from ever matching across the two classes.
   */
  public static class ActionMyRaceTabToPastRaceDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMyRaceTabToPastRaceDetail(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("courseId")) {
        __outArguments.putString("courseId", (String) arguments.get("courseId"));
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_myRaceTab_to_pastRaceDetail;
    }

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
      ActionMyRaceTabToPastRaceDetail that = (ActionMyRaceTabToPastRaceDetail) object;
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      // getActionId returns the same constant for every instance, so once the class check has
      // passed, only the course id decides the result.
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyRaceTabToPastRaceDetail(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }
}
