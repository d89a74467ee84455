/*
 * Builds argument-free navigation directions for the three actions leaving the setting tab, to the
 * legal, user profile and app setting destinations, each wrapping its generated action id.
 */
package com.braberia.trailme.ui.setting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

public class SettingFragmentDirections {
  /**
   * Private constructor; only the static factory methods are meant to be used.
   */
  private SettingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingTabToLegal() {
    return new ActionOnlyNavDirections(R.id.action_settingTab_to_legal);
  }

  @NonNull
  public static NavDirections actionSettingTabToUserProfile() {
    return new ActionOnlyNavDirections(R.id.action_settingTab_to_userProfile);
  }

  @NonNull
  public static NavDirections actionSettingTabToAppSetting() {
    return new ActionOnlyNavDirections(R.id.action_settingTab_to_appSetting);
  }
}
