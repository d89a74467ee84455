/*
 * Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting, not served): one point of a
 * data set, with an optional icon drawn on it. Entries are compared by identity.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
  private float x;
  private float y;
  private Drawable mIcon;

  public Entry() {
  }

  public Entry(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public void setX(float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public void setY(float y) {
    this.y = y;
  }

  public Drawable getIcon() {
    return mIcon;
  }

  public void setIcon(Drawable icon) {
    mIcon = icon;
  }

  @Override
  public String toString() {
    return "Entry, x: " + x + " y: " + y;
  }
}
