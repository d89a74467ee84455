package type;

/**
 * Current event listing -- upcoming events or past events.
 */
public enum EventStatus {
  /**
   * Sent by name() as the required eventStatus, so the names must stay exact.
   */
  UPCOMING,
  
  PAST,
}
