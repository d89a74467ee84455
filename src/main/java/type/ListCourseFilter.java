/*
 * Declares three course listing filter constants: UPCOMING, LIVE and PAST.
 */
package type;

public enum ListCourseFilter {
  UPCOMING,
  
  LIVE,
  
  PAST,
}
