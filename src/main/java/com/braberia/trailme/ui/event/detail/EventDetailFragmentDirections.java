/*
 * Builds the one navigation action that leaves the event detail screen, toward a course's detail,
 * carrying a required course id. The id sits in a map from construction on. A NavController
 * navigating with the action takes the graph action from getActionId and a Bundle holding the id
 * from getArguments, while equals and hashCode weigh the id together with the action id.
 */
package com.braberia.trailme.ui.event.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

/**
 * Navigation actions that leave the event detail screen. The private constructor leaves the static
 * factory as the only way in.
 */
public class EventDetailFragmentDirections {
  private EventDetailFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException for a null id, because the constructor checks it at runtime
   * and the annotation alone does not.
   */
  @NonNull
  public static ActionEventDetailTocourseDetail actionEventDetailTocourseDetail(@NonNull String courseId) {
    return new ActionEventDetailTocourseDetail(courseId);
  }

  public static class ActionEventDetailTocourseDetail implements NavDirections {
    /**
     * Holds "courseId" from construction on, and neither the constructor nor the setter ever
     * removes it or stores null.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionEventDetailTocourseDetail(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    /**
     * Replaces the id on the same object and returns that object so calls can be chained,
     * rejecting null just as the constructor does.
     */
    @NonNull
    public ActionEventDetailTocourseDetail setCourseId(@NonNull String courseId) {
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
      // Always true here, since the constructor stores the key before any caller can reach this
      // method.
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetail_tocourseDetail;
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
      ActionEventDetailTocourseDetail that = (ActionEventDetailTocourseDetail) object;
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
      // For courseId "a" (hash 97), 31*1+97 = 128, then 128*31 = 3968 plus the action id.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEventDetailTocourseDetail(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }
}
