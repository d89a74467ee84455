/*
 * Builds the navigation directions used to leave the upcoming-race detail screen for six
 * destinations. Each static factory method returns an action object that keeps its arguments in a
 * private map keyed by argument name. A caller hands that object to the Navigation component:
 * getActionId names the navigation action, and getArguments copies the map into a Bundle under the
 * same keys for the destination to read. Setters, where present, change a value after creation and
 * return the same object for chaining. equals and hashCode are built from the action id and the
 * stored argument values.
 */
package com.braberia.trailme.ui.myRace.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

public class UpcomingMyRaceFragmentDirections {
  /**
   * The private constructor leaves the static factories below as the only way in; the outer class
   * itself is never instantiated.
   */
  private UpcomingMyRaceFragmentDirections() {
  }

  /**
   * A null courseId fails here with IllegalArgumentException, raised by the action's constructor
   * before any navigation can start.
   */
  public static ActionMyRaceUpcomingDetailToCourseDetail actionMyRaceUpcomingDetailToCourseDetail(
      @NonNull String courseId) {
    return new ActionMyRaceUpcomingDetailToCourseDetail(courseId);
  }

  /**
   * A primitive boolean cannot be null, so unlike the String factories there is no check; the
   * value is stored boxed as a Boolean.
   */
  public static ActionMyRaceUpcomingDetailToSignUpUpload actionMyRaceUpcomingDetailToSignUpUpload(
      boolean isUpdateProfilePicture) {
    return new ActionMyRaceUpcomingDetailToSignUpUpload(isUpdateProfilePicture);
  }

  public static ActionMyRaceUpcomingDetailToRegisterInfo actionMyRaceUpcomingDetailToRegisterInfo(
      boolean isEdit) {
    return new ActionMyRaceUpcomingDetailToRegisterInfo(isEdit);
  }

  /**
   * Both arguments must be given at creation; either can be replaced later through the returned
   * object's setters.
   */
  public static ActionMyRaceUpcomingDetailToRegisterWellDone actionMyRaceUpcomingDetailToRegisterWellDone(
      @NonNull String courseId, boolean isUpcomingMyRace) {
    return new ActionMyRaceUpcomingDetailToRegisterWellDone(courseId, isUpcomingMyRace);
  }

  /**
   * Argument order matters to callers: course id, then bib number, then the flag, and both strings
   * are rejected if null.
   */
  public static ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR actionMyRaceUpcomingDetailToRegisterWellDoneNonVR(
      @NonNull String courseId, @NonNull String bibNumber, boolean isUpcomingMyRace) {
    return new ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR(courseId, bibNumber, isUpcomingMyRace);
  }

  public static ActionMyRaceUpcomingDetailToOnLiveActivity actionMyRaceUpcomingDetailToOnLiveActivity(
      @NonNull String courseId) {
    return new ActionMyRaceUpcomingDetailToOnLiveActivity(courseId);
  }

  /**
   * Navigation action to the course detail destination, carrying a single required courseId
   * argument.
   */
  public static class ActionMyRaceUpcomingDetailToCourseDetail implements NavDirections {
    /**
     * Values are String or boxed Boolean, keyed by the exact argument name; the field is final, so
     * the map object never changes, though setters replace its entries.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionMyRaceUpcomingDetailToCourseDetail(@NonNull String courseId) {
      // The @NonNull annotation is not enforced at run time, so this explicit check is what keeps
      // a null out of the map and the Bundle.
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToCourseDetail setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so editing a returned Bundle does not touch this
      // action, and a later setter call shows up only in the next call's Bundle.
      Bundle __outArguments = new Bundle();
      // The constructor always stores this key and nothing removes it, so the guard holds for
      // every instance; the value is copied under the same name the destination reads.
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __outArguments.putString("courseId", courseId);
      }
      return __outArguments;
    }

    @NonNull
    public String getCourseId() {
      // Never null in practice, because both the constructor and the setter reject null before
      // storing.
      return (String) arguments.get("courseId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing exact classes means an action of another type never equals this one, even if it
      // carries the same courseId.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyRaceUpcomingDetailToCourseDetail that = (ActionMyRaceUpcomingDetailToCourseDetail) object;
      // Key presence is compared before the values, so an absent key and a stored value cannot be
      // mistaken for one another.
      if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
        return false;
      }
      // Null-safe comparison: two nulls count as equal, and a null paired with a non-null value
      // does not.
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      // The action id is a constant of this class, so after the class check this comparison
      // matches whenever the arguments match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the same fields equals compares, in the same order; for courseId "a" (hash 97) the
      // result becomes 31 * 1 + 97 = 128, then 128 * 31 + actionId.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Yields text such as ActionMyRaceUpcomingDetailToCourseDetail(actionId=<id>){courseId=a},
      // with the numeric resource id in place of <id>.
      return "ActionMyRaceUpcomingDetailToCourseDetail(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of the navigation action; the Navigation component uses it to pick the
      // destination for this move.
      return R.id.action_myRaceUpcomingDetail_to_courseDetail;
    }
  }

  /**
   * Navigation action to the sign-up upload destination, carrying one boolean flag.
   */
  public static class ActionMyRaceUpcomingDetailToSignUpUpload implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionMyRaceUpcomingDetailToSignUpUpload(boolean isUpdateProfilePicture) {
      // Autoboxing stores the flag as a Boolean, which the getter later unboxes.
      this.arguments.put("isUpdateProfilePicture", isUpdateProfilePicture);
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToSignUpUpload setIsUpdateProfilePicture(
        boolean isUpdateProfilePicture) {
      this.arguments.put("isUpdateProfilePicture", isUpdateProfilePicture);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isUpdateProfilePicture")) {
        // The cast unboxes the stored Boolean; it would throw NullPointerException if the key were
        // missing, but the constructor always stores it.
        boolean isUpdateProfilePicture = (boolean) arguments.get("isUpdateProfilePicture");
        __outArguments.putBoolean("isUpdateProfilePicture", isUpdateProfilePicture);
      }
      return __outArguments;
    }

    public boolean getIsUpdateProfilePicture() {
      // Safe to unbox for the same reason: the key is set at construction and is only ever
      // overwritten.
      return (boolean) arguments.get("isUpdateProfilePicture");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyRaceUpcomingDetailToSignUpUpload that = (ActionMyRaceUpcomingDetailToSignUpUpload) object;
      if (arguments.containsKey("isUpdateProfilePicture") != that.arguments.containsKey("isUpdateProfilePicture")) {
        return false;
      }
      if (getIsUpdateProfilePicture() != that.getIsUpdateProfilePicture()) {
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
      // A true flag adds 1 and false adds 0; for true, result is 31 * 1 + 1 = 32, then 32 * 31 =
      // 992 plus the action id.
      result = 31 * result + (getIsUpdateProfilePicture() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyRaceUpcomingDetailToSignUpUpload(actionId=" + getActionId() + "){"
          + "isUpdateProfilePicture=" + getIsUpdateProfilePicture()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_myRaceUpcomingDetail_to_signUpUpload;
    }
  }

  /**
   * Navigation action to the registration info destination, carrying the isEdit flag.
   */
  public static class ActionMyRaceUpcomingDetailToRegisterInfo implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionMyRaceUpcomingDetailToRegisterInfo(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToRegisterInfo setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isEdit")) {
        boolean isEdit = (boolean) arguments.get("isEdit");
        // Written with putBoolean, so the destination reads it back as a boolean under "isEdit".
        __outArguments.putBoolean("isEdit", isEdit);
      }
      return __outArguments;
    }

    public boolean getIsEdit() {
      return (boolean) arguments.get("isEdit");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyRaceUpcomingDetailToRegisterInfo that = (ActionMyRaceUpcomingDetailToRegisterInfo) object;
      if (arguments.containsKey("isEdit") != that.arguments.containsKey("isEdit")) {
        return false;
      }
      if (getIsEdit() != that.getIsEdit()) {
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
      // For isEdit false, result is 31 * 1 + 0 = 31, and the final hash is 961 plus the action id.
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyRaceUpcomingDetailToRegisterInfo(actionId=" + getActionId() + "){"
          + "isEdit=" + getIsEdit()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_myRaceUpcomingDetail_to_registerInfo;
    }
  }

  /**
   * Navigation action to the registration confirmation destination, carrying the course id and the
   * isUpcomingMyRace flag.
   */
  public static class ActionMyRaceUpcomingDetailToRegisterWellDone implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionMyRaceUpcomingDetailToRegisterWellDone(@NonNull String courseId,
        boolean isUpcomingMyRace) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      // Stored after the courseId check, so a rejected courseId leaves no flag behind; the object
      // is never returned anyway.
      this.arguments.put("isUpcomingMyRace", isUpcomingMyRace);
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToRegisterWellDone setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      return this;
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToRegisterWellDone setIsUpcomingMyRace(
        boolean isUpcomingMyRace) {
      this.arguments.put("isUpcomingMyRace", isUpcomingMyRace);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Each argument is copied under its own key, so the order of these two blocks does not
      // affect what the destination reads.
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __outArguments.putString("courseId", courseId);
      }
      if (arguments.containsKey("isUpcomingMyRace")) {
        boolean isUpcomingMyRace = (boolean) arguments.get("isUpcomingMyRace");
        __outArguments.putBoolean("isUpcomingMyRace", isUpcomingMyRace);
      }
      return __outArguments;
    }

    @NonNull
    public String getCourseId() {
      return (String) arguments.get("courseId");
    }

    public boolean getIsUpcomingMyRace() {
      return (boolean) arguments.get("isUpcomingMyRace");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyRaceUpcomingDetailToRegisterWellDone that = (ActionMyRaceUpcomingDetailToRegisterWellDone) object;
      if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
        return false;
      }
      // Compares arguments in declaration order, courseId then the flag, and each key's presence
      // is checked before its value.
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      if (arguments.containsKey("isUpcomingMyRace") != that.arguments.containsKey("isUpcomingMyRace")) {
        return false;
      }
      if (getIsUpcomingMyRace() != that.getIsUpcomingMyRace()) {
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
      // Continues the fold: with courseId "a" (128 so far) and a true flag, the value is 128 * 31
      // + 1 = 3969, then 3969 * 31 plus the action id.
      result = 31 * result + (getIsUpcomingMyRace() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyRaceUpcomingDetailToRegisterWellDone(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + ", isUpcomingMyRace=" + getIsUpcomingMyRace()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_myRaceUpcomingDetail_to_registerWellDone;
    }
  }

  /**
   * Navigation action to the second confirmation destination, which also needs the race bib number
   * besides the course id and flag.
   */
  public static class ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR(@NonNull String courseId,
        @NonNull String bibNumber, boolean isUpcomingMyRace) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      // courseId is stored before bibNumber is checked; if bibNumber is null the constructor
      // throws, so the half-filled map is never reachable.
      this.arguments.put("courseId", courseId);
      if (bibNumber == null) {
        throw new IllegalArgumentException("Argument \"bibNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bibNumber", bibNumber);
      this.arguments.put("isUpcomingMyRace", isUpcomingMyRace);
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR setCourseId(
        @NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      return this;
    }

    /**
     * Same null rule as the constructor: a null bib number throws IllegalArgumentException and
     * leaves the old value in place.
     */
    @NonNull
    public ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR setBibNumber(
        @NonNull String bibNumber) {
      if (bibNumber == null) {
        throw new IllegalArgumentException("Argument \"bibNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bibNumber", bibNumber);
      return this;
    }

    @NonNull
    public ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR setIsUpcomingMyRace(
        boolean isUpcomingMyRace) {
      this.arguments.put("isUpcomingMyRace", isUpcomingMyRace);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __outArguments.putString("courseId", courseId);
      }
      // The bib number travels as a String, so any leading zeros or letters reach the destination
      // unchanged.
      if (arguments.containsKey("bibNumber")) {
        String bibNumber = (String) arguments.get("bibNumber");
        __outArguments.putString("bibNumber", bibNumber);
      }
      if (arguments.containsKey("isUpcomingMyRace")) {
        boolean isUpcomingMyRace = (boolean) arguments.get("isUpcomingMyRace");
        __outArguments.putBoolean("isUpcomingMyRace", isUpcomingMyRace);
      }
      return __outArguments;
    }

    @NonNull
    public String getCourseId() {
      return (String) arguments.get("courseId");
    }

    @NonNull
    public String getBibNumber() {
      return (String) arguments.get("bibNumber");
    }

    public boolean getIsUpcomingMyRace() {
      return (boolean) arguments.get("isUpcomingMyRace");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR that = (ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR) object;
      if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
        return false;
      }
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      if (arguments.containsKey("bibNumber") != that.arguments.containsKey("bibNumber")) {
        return false;
      }
      // Same null-safe comparison as for courseId, applied to the bib number.
      if (getBibNumber() != null ? !getBibNumber().equals(that.getBibNumber()) : that.getBibNumber() != null) {
        return false;
      }
      if (arguments.containsKey("isUpcomingMyRace") != that.arguments.containsKey("isUpcomingMyRace")) {
        return false;
      }
      if (getIsUpcomingMyRace() != that.getIsUpcomingMyRace()) {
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
      // Three fields are folded in; int arithmetic wraps on overflow, which is acceptable for a
      // hash but means long strings give no predictable value.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + (getBibNumber() != null ? getBibNumber().hashCode() : 0);
      result = 31 * result + (getIsUpcomingMyRace() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyRaceUpcomingDetailToRegisterWellDoneNonVR(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + ", bibNumber=" + getBibNumber()
          + ", isUpcomingMyRace=" + getIsUpcomingMyRace()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_myRaceUpcomingDetail_to_registerWellDoneNonVR;
    }
  }

  /**
   * The destination is the OnLiveActivity; the activity navigator hands these arguments to it as
   * intent extras, so it reads the course as the "courseId" extra.
   */
  public static class ActionMyRaceUpcomingDetailToOnLiveActivity implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * This action has no setters, so the courseId given here is fixed for the life of the object.
     */
    private ActionMyRaceUpcomingDetailToOnLiveActivity(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Copied under "courseId", which matches the extra name described in the class comment.
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __outArguments.putString("courseId", courseId);
      }
      return __outArguments;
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
      ActionMyRaceUpcomingDetailToOnLiveActivity that = (ActionMyRaceUpcomingDetailToOnLiveActivity) object;
      // No key-presence step here: the constructor always stores courseId, so comparing values
      // alone covers every instance.
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      // Returns the action id comparison directly instead of a separate if, with the same effect
      // as the other equals methods.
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
      return "ActionMyRaceUpcomingDetailToOnLiveActivity(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Points to the action that opens the live activity rather than a fragment destination.
      return R.id.action_myRaceUpcomingDetail_to_onLiveActivity;
    }
  }
}
