/*
 * Builds the action from a past race's results to the leaderboard, carrying an optional course id
 * and an optional register id. The factory returns an empty action, and callers fill it through
 * the setters, which return nothing and so cannot be chained. getArguments reads whatever has been
 * set at the moment it runs. equals compares the whole argument map, while hashCode uses only the
 * values.
 */
package com.braberia.trailme.ui.myRace.detail;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

/**
 * Actions leaving a course's results: to one racer's leaderboard. The arguments are optional and
 * are set after the action is built; only the ones set go into the Bundle, under the names
 * LeaderboardFragmentArgs reads.
 */
public class PastRaceResultFragmentDirections {
  private PastRaceResultFragmentDirections() {
  }

  public static ActionPastRaceResultToLeaderboard actionPastRaceResultToLeaderboard() {
    return new ActionPastRaceResultToLeaderboard();
  }

  public static class ActionPastRaceResultToLeaderboard implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPastRaceResultToLeaderboard() {
    }

    @SuppressWarnings("unchecked")
    public void setCourseId(@Nullable String courseId) {
      this.arguments.put("courseId", courseId);
    }

    @SuppressWarnings("unchecked")
    public void setRegisterId(@Nullable String registerId) {
      this.arguments.put("registerId", registerId);
    }

    /**
     * Returns null both when the id was never set and when it was set to null, and the two cases
     * differ only in key presence.
     */
    @Nullable
    public String getCourseId() {
      return (String) arguments.get("courseId");
    }

    @Nullable
    public String getRegisterId() {
      return (String) arguments.get("registerId");
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("courseId")) {
        __outArguments.putString("courseId", (String) arguments.get("courseId"));
      }
      if (arguments.containsKey("registerId")) {
        __outArguments.putString("registerId", (String) arguments.get("registerId"));
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_pastRaceResult_to_leaderboard;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPastRaceResultToLeaderboard that = (ActionPastRaceResultToLeaderboard) object;
      // HashMap equality treats a key set to null as different from an absent key, so those two
      // actions are unequal even though hashCode gives both the same value.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With nothing set, both terms add 0, so result goes from 31 to 961 and then to 29791 plus
      // the action id.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + (getRegisterId() != null ? getRegisterId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPastRaceResultToLeaderboard(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + ", registerId=" + getRegisterId()
          + "}";
    }
  }
}
