/*
 * Declares four event status constants; ListEventFilter sends the chosen one by its constant name.
 */
package type;

/**
 * Event status
 */
public enum MoniEventStatus {
  Active,
  
  OnHold,
  
  Finished,
  
  Canceled,
}
