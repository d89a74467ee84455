/*
 * Enum with two constants, MyResult and OtherRacerResult, for choosing a result filter.
 */
package type;

public enum StakeholderFilter {
  MyResult, 
  OtherRacerResult,
}
