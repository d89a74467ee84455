package type;

/**
 * Date range filter
 */
public enum DateRange {
  /**
   * Sent by name() in ListEventFilter, so renaming a constant changes the value written.
   */
  WithinWeek,
  
  Within1Month,
  
  Within3Month,
  
  Within6Month,
  
  Within1Year,
}
