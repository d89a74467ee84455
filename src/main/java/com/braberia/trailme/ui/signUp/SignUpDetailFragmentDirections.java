/*
 * Supplies one factory returning argument-free navigation directions for the sign-up detail action
 * to the sign-up upload destination, wrapping its generated action id.
 */
package com.braberia.trailme.ui.signUp;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

public class SignUpDetailFragmentDirections {
  private SignUpDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSignUpDetailToSignUpUpload() {
    return new ActionOnlyNavDirections(R.id.action_signUpDetail_to_signUpUpload);
  }
}
