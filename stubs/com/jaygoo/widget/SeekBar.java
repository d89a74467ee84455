/*
 * Stand-in for one thumb of RangeSeekBar (com.jaygoo.widget, not served). Written from the filter
 * panel's calls: the thumb's indicator text is its value formatted with a DecimalFormat pattern,
 * then put into a String.format pattern ("0" and "%skm" turn 5.6 into "6km"). A pattern without
 * "%s" is shown as it is ("<1km").
 */
package com.jaygoo.widget;

import java.text.DecimalFormat;

public class SeekBar {
  private final RangeSeekBar owner;
  private DecimalFormat decimalFormat = new DecimalFormat("0.##");
  private String stringFormat = "%s";
  private float value;

  SeekBar(RangeSeekBar owner) {
    this.owner = owner;
  }

  public void setIndicatorTextDecimalFormat(String pattern) {
    decimalFormat = new DecimalFormat(pattern);
    owner.invalidate();
  }

  public void setIndicatorTextStringFormat(String pattern) {
    stringFormat = pattern;
    owner.invalidate();
  }

  public String getIndicatorText() {
    return String.format(stringFormat, decimalFormat.format(value));
  }

  float getValue() {
    return value;
  }

  void setValue(float value) {
    this.value = value;
  }
}
