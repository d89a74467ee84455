package type;

/**
 * Moni type, indicate if the course is based on Trail Me.
 */
public enum CourseType {
  /**
   * Sent by name() in ListEventFilter, so renaming a constant changes the value written.
   */
  TrailMe,
  
  Other,
}
