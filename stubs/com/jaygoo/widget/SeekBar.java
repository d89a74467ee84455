/*
 * Stand-in for one thumb of Jay-Goo RangeSeekBar (the library is not served): holds the
 * indicator text formats and builds the text shown above the thumb for a value.
 */
package com.jaygoo.widget;

import java.text.DecimalFormat;

public class SeekBar {
  private final RangeSeekBar rangeSeekBar;
  private DecimalFormat indicatorTextDecimalFormat;
  private String indicatorTextStringFormat;

  SeekBar(RangeSeekBar rangeSeekBar) {
    this.rangeSeekBar = rangeSeekBar;
  }

  /** A DecimalFormat pattern for the value, e.g. "0" shows 5.6 as "6". */
  public void setIndicatorTextDecimalFormat(String formatPattern) {
    indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
    rangeSeekBar.invalidate();
  }

  /** A String.format pattern whose %s receives the formatted value, e.g. "%skm". */
  public void setIndicatorTextStringFormat(String formatPattern) {
    indicatorTextStringFormat = formatPattern;
    rangeSeekBar.invalidate();
  }

  String getIndicatorText(float value) {
    String text = indicatorTextDecimalFormat != null
        ? indicatorTextDecimalFormat.format(value) : String.valueOf(value);
    return indicatorTextStringFormat != null ? String.format(indicatorTextStringFormat, text) : text;
  }
}
