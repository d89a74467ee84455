package type;

/**
 * Current special status of a given user in vrLive
 */
public enum RacerStatusType {
  /**
   * Each constant is written by name() as one racerStatus list item.
   */
  PRESTART,
  
  START,
  
  RACING,
  
  DNS,
  
  DNF,
  
  GIVEUP,
  
  FINISH,
  
  TBD,
}
