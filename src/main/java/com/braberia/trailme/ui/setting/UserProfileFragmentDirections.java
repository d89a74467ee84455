/*
 * Supplies one factory returning argument-free navigation directions for the user profile action
 * to the sign-up upload destination, wrapping its generated action id.
 */
package com.braberia.trailme.ui.setting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

public class UserProfileFragmentDirections {
  private UserProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUserProfileToSignUpUpload() {
    return new ActionOnlyNavDirections(R.id.action_userProfile_to_signUpUpload);
  }
}
