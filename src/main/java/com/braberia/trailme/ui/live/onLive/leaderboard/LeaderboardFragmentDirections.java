/*
 * Builds the NavDirections for the action action_leaderboard_to_previewCert, which carries one
 * required string argument, certUrl. The static factory creates an ActionLeaderboardToPreviewCert,
 * whose constructor and setter both reject null. Navigation then reads the action id from it,
 * along with a new Bundle that holds certUrl.
 */
package com.braberia.trailme.ui.live.onLive.leaderboard;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

public class LeaderboardFragmentDirections {
  private LeaderboardFragmentDirections() {
  }

  public static ActionLeaderboardToPreviewCert actionLeaderboardToPreviewCert(
      @NonNull String certUrl) {
    // A null certUrl fails here with IllegalArgumentException, so every returned action holds a
    // non-null certUrl.
    return new ActionLeaderboardToPreviewCert(certUrl);
  }

  public static class ActionLeaderboardToPreviewCert implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLeaderboardToPreviewCert(@NonNull String certUrl) {
      if (certUrl == null) {
        throw new IllegalArgumentException("Argument \"certUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("certUrl", certUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLeaderboardToPreviewCert setCertUrl(@NonNull String certUrl) {
      if (certUrl == null) {
        throw new IllegalArgumentException("Argument \"certUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("certUrl", certUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The constructor always stores certUrl, so this branch is always taken and the Bundle
      // always contains that key.
      if (arguments.containsKey("certUrl")) {
        __outArguments.putString("certUrl", (String) arguments.get("certUrl"));
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_leaderboard_to_previewCert;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCertUrl() {
      return (String) arguments.get("certUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLeaderboardToPreviewCert that = (ActionLeaderboardToPreviewCert) object;
      // Compares key presence, then the value, then the action id, in the same order as the other
      // direction classes.
      if (arguments.containsKey("certUrl") != that.arguments.containsKey("certUrl")) {
        return false;
      }
      if (getCertUrl() != null ? !getCertUrl().equals(that.getCertUrl()) : that.getCertUrl() != null) {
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
      // Example: if h is the hash of certUrl, the result is 31*(31 + h) + actionId, and any int
      // overflow wraps around silently.
      result = 31 * result + (getCertUrl() != null ? getCertUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLeaderboardToPreviewCert(actionId=" + getActionId() + "){"
          + "certUrl=" + getCertUrl()
          + "}";
    }
  }
}
