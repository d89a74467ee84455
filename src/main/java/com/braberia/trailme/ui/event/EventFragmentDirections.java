package com.braberia.trailme.ui.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

/**
 * Navigation actions that leave the events tab. The private constructor leaves the static factory
 * as the only way in.
 */
public class EventFragmentDirections {
  private EventFragmentDirections() {
  }

  @NonNull
  public static ActionEventTabToEventDetail actionEventTabToEventDetail(@NonNull String eventId) {
    return new ActionEventTabToEventDetail(eventId);
  }

  public static class ActionEventTabToEventDetail implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionEventTabToEventDetail(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
    }

    @NonNull
    public ActionEventTabToEventDetail setEventId(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventTab_to_eventDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEventTabToEventDetail that = (ActionEventTabToEventDetail) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
      if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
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
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEventTabToEventDetail(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + "}";
    }
  }
}
