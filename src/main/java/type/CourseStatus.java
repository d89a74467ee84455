/*
 * Declares six course status constants, listed from Created through Finished.
 */
package type;

public enum CourseStatus {
  Created,
  
  RegOpen,
  
  RegClosed,
  
  PreStart,
  
  Started,
  
  Finished,
}
