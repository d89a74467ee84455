/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting, not served).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  private XAxisPosition mPosition = XAxisPosition.TOP;

  /**
   * This stub's enum has only TOP and BOTTOM; MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and
   * BOTTOM_INSIDE.
   */
  public enum XAxisPosition {
    TOP, BOTTOM
  }

  public XAxisPosition getPosition() {
    return mPosition;
  }

  public void setPosition(XAxisPosition pos) {
    mPosition = pos;
  }
}
