package type;

/**
 * Describe current section's elevation class
 */
public enum ElevationType {
  /**
   * valueOf() needs the exact, case-sensitive constant name, e.g. "SteepUp".
   */
  SteepDown,
  
  Down,
  
  Flat,
  
  Up,
  
  SteepUp,
  
  Placeholder,
}
