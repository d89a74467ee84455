/*
 * Builds the navigation requests that the course detail screen hands to the androidx Navigation
 * component. Each static factory returns a NavDirections object that pairs a fixed action resource
 * id with a map of named arguments. Callers create a request through a factory, may change values
 * through chainable setters, then hand it to navigation. Navigation reads getActionId, and
 * getArguments copies each argument present in the map into a Bundle under the same key. Required
 * arguments are checked in both the constructor and the setter, so a courseId or certUrl is never
 * stored as null.
 */
package com.braberia.trailme.ui.event.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.braberia.trailme.R;

import java.util.HashMap;

/**
 * Navigation actions that leave the course detail screen. The private constructor leaves the static
 * factories as the only way in.
 */
public class CourseDetailFragmentDirections {
  /**
   * Private, so the class is only a holder of static factories and is never instantiated.
   */
  private CourseDetailFragmentDirections() {
  }

  /**
   * Takes no parameters because isEdit starts as false; call setIsEdit(true) on the result to
   * change it.
   */
  @NonNull
  public static ActionCourseDetailToRegisterInfo actionCourseDetailToRegisterInfo() {
    return new ActionCourseDetailToRegisterInfo();
  }

  /**
   * courseId must be non-null or the constructor throws IllegalArgumentException; bibNumber may be
   * null and is still stored, so its key always reaches the Bundle.
   */
  @NonNull
  public static ActionCourseDetailToRegisterWellDoneNonVR actionCourseDetailToRegisterWellDoneNonVR(@NonNull String courseId, @Nullable String bibNumber) {
    return new ActionCourseDetailToRegisterWellDoneNonVR(courseId, bibNumber);
  }

  /**
   * Throws IllegalArgumentException when courseId is null, before any request is returned.
   */
  @NonNull
  public static ActionCourseDetailToPastOtherRaceList actionCourseDetailToPastOtherRaceList(@NonNull String courseId) {
    return new ActionCourseDetailToPastOtherRaceList(courseId);
  }

  @NonNull
  public static ActionCourseDetailToRegisterWellDone actionCourseDetailToRegisterWellDone(@NonNull String courseId) {
    return new ActionCourseDetailToRegisterWellDone(courseId);
  }

  /**
   * Throws IllegalArgumentException when certUrl is null; the string is passed on as given, with
   * no check of its form.
   */
  @NonNull
  public static ActionCourseDetailToPreviewCert actionCourseDetailToPreviewCert(@NonNull String certUrl) {
    return new ActionCourseDetailToPreviewCert(certUrl);
  }

  public static class ActionCourseDetailToRegisterInfo implements NavDirections {
    /**
     * Raw map from argument name to value. The key literals must match the ones used in
     * getArguments, the getters and equals, and the names the destination reads from its Bundle.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionCourseDetailToRegisterInfo() {
      // Seeding the default keeps the key present from the start, so getIsEdit can unbox without
      // meeting a null and getArguments always writes isEdit.
      this.arguments.put("isEdit", false);
    }

    @NonNull
    public ActionCourseDetailToRegisterInfo setIsEdit(boolean isEdit) {
      // Overwrites the earlier value and returns this, so calls can be chained after the factory.
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so later setter calls do not alter a Bundle already
      // handed out.
      Bundle __result = new Bundle();
      // The constructor stored the key, so this branch is taken for every instance; in the other
      // requests the same pattern leaves absent keys out of the Bundle.
      if (arguments.containsKey("isEdit")) {
        boolean isEdit = (boolean) arguments.get("isEdit");
        __result.putBoolean("isEdit", isEdit);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_courseDetail_to_registerInfo;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEdit() {
      // The cast unboxes the stored Boolean and relies on the key seeded in the constructor.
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
      ActionCourseDetailToRegisterInfo that = (ActionCourseDetailToRegisterInfo) object;
      // Key presence is compared before the value, so a request that never held a key does not
      // equal one that did.
      if (arguments.containsKey("isEdit") != that.arguments.containsKey("isEdit")) {
        return false;
      }
      if (getIsEdit() != that.getIsEdit()) {
        return false;
      }
      // Within this class the action id is the same constant for every instance, so this check
      // only matters alongside the getClass test above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Worked example: isEdit true gives 31*1+1 = 32, then 31*32 + actionId = 992 + actionId;
      // false gives 961 + actionId. Equal requests get equal hashes because both inputs are values
      // that equals compares.
      int result = 1;
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCourseDetailToRegisterInfo(actionId=" + getActionId() + "){"
          + "isEdit=" + getIsEdit()
          + "}";
    }
  }

  /**
   * Carries a required courseId and an optional bibNumber.
   */
  public static class ActionCourseDetailToRegisterWellDoneNonVR implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionCourseDetailToRegisterWellDoneNonVR(@NonNull String courseId, @Nullable String bibNumber) {
      // Rejects null before anything is stored, so the map never holds a null courseId.
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      // Stored even when null: the key then exists with a null value, and getArguments writes a
      // null string under bibNumber.
      this.arguments.put("bibNumber", bibNumber);
    }

    @NonNull
    public ActionCourseDetailToRegisterWellDoneNonVR setCourseId(@NonNull String courseId) {
      // The same null check as the constructor keeps the non-null rule after construction.
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
      return this;
    }

    @NonNull
    public ActionCourseDetailToRegisterWellDoneNonVR setBibNumber(@Nullable String bibNumber) {
      // Null is accepted and replaces any earlier number.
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
      // containsKey is true for a stored null, so the Bundle gets the key with a null value rather
      // than leaving it out.
      if (arguments.containsKey("bibNumber")) {
        String bibNumber = (String) arguments.get("bibNumber");
        __result.putString("bibNumber", bibNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_courseDetail_to_registerWellDoneNonVR;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCourseId() {
      // Never null, given the checks in the constructor and setCourseId.
      return (String) arguments.get("courseId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionCourseDetailToRegisterWellDoneNonVR that = (ActionCourseDetailToRegisterWellDoneNonVR) object;
      if (arguments.containsKey("courseId") != that.arguments.containsKey("courseId")) {
        return false;
      }
      // Null-tolerant comparison: two nulls match, a null and a non-null do not, and otherwise
      // String.equals decides.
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
      // Nulls contribute 0. For example, courseId "a" (hash 97) with a null bibNumber gives
      // 31*1+97 = 128, then 31*128+0 = 3968, then 31*3968 + actionId = 123008 + actionId. Overflow
      // wraps silently, which still yields a usable hash.
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + (getBibNumber() != null ? getBibNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCourseDetailToRegisterWellDoneNonVR(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + ", bibNumber=" + getBibNumber()
          + "}";
    }
  }

  /**
   * Carries one required courseId, with the same null checks and equality rules as the request
   * above.
   */
  public static class ActionCourseDetailToPastOtherRaceList implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionCourseDetailToPastOtherRaceList(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @NonNull
    public ActionCourseDetailToPastOtherRaceList setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      // Replaces the courseId stored at construction; no other state depends on it.
      this.arguments.put("courseId", courseId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the Bundle always carries courseId.
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_courseDetail_to_pastOtherRaceList;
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
      ActionCourseDetailToPastOtherRaceList that = (ActionCourseDetailToPastOtherRaceList) object;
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
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCourseDetailToPastOtherRaceList(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }

  /**
   * Same shape as ActionCourseDetailToPastOtherRaceList; the returned action id is what differs.
   */
  public static class ActionCourseDetailToRegisterWellDone implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionCourseDetailToRegisterWellDone(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("courseId", courseId);
    }

    @NonNull
    public ActionCourseDetailToRegisterWellDone setCourseId(@NonNull String courseId) {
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
      if (arguments.containsKey("courseId")) {
        String courseId = (String) arguments.get("courseId");
        __result.putString("courseId", courseId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation tells this request apart from the past-race-list one only by this id, since
      // both Bundles carry just courseId.
      return R.id.action_courseDetail_to_registerWellDone;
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
      // getClass rather than instanceof, so a past-race-list request with the same courseId is
      // never equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCourseDetailToRegisterWellDone that = (ActionCourseDetailToRegisterWellDone) object;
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
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCourseDetailToRegisterWellDone(actionId=" + getActionId() + "){"
          + "courseId=" + getCourseId()
          + "}";
    }
  }

  /**
   * Carries one required certUrl string.
   */
  public static class ActionCourseDetailToPreviewCert implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionCourseDetailToPreviewCert(@NonNull String certUrl) {
      if (certUrl == null) {
        throw new IllegalArgumentException("Argument \"certUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("certUrl", certUrl);
    }

    @NonNull
    public ActionCourseDetailToPreviewCert setCertUrl(@NonNull String certUrl) {
      if (certUrl == null) {
        throw new IllegalArgumentException("Argument \"certUrl\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored URL after the same null check as the constructor.
      this.arguments.put("certUrl", certUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("certUrl")) {
        String certUrl = (String) arguments.get("certUrl");
        // Written under the key certUrl, which is the name the destination must read.
        __result.putString("certUrl", certUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_courseDetail_to_previewCert;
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
      ActionCourseDetailToPreviewCert that = (ActionCourseDetailToPreviewCert) object;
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
      // Worked example: a null-free certUrl with hash h gives 31*(31+h) + actionId, computed with
      // int wraparound.
      result = 31 * result + (getCertUrl() != null ? getCertUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the numeric action id rather than its resource name.
      return "ActionCourseDetailToPreviewCert(actionId=" + getActionId() + "){"
          + "certUrl=" + getCertUrl()
          + "}";
    }
  }
}
