/*
 * Stand-in for the Mapbox Maps SDK's PropertyFactory (the map SDK is a native renderer that can't
 * run on a JVM): builds the symbol-layer properties the app sets, under their style-spec names.
 */
package com.mapbox.mapboxsdk.style.layers;

public class PropertyFactory {
  private PropertyFactory() {
  }

  /**
   * Name of the style image to draw; "{key}" is replaced by the feature's property "key".
   */
  public static PropertyValue<String> iconImage(String value) {
    return new PropertyValue<>("icon-image", value);
  }

  public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
    return new PropertyValue<>("icon-allow-overlap", value);
  }

  public static PropertyValue<Boolean> textAllowOverlap(Boolean value) {
    return new PropertyValue<>("text-allow-overlap", value);
  }

  public static PropertyValue<String> iconPitchAlignment(String value) {
    return new PropertyValue<>("icon-pitch-alignment", value);
  }

  /**
   * Part of the icon placed on the feature's point: "center" (the default) or "bottom", "top",
   * "left", "right".
   */
  public static PropertyValue<String> iconAnchor(String value) {
    return new PropertyValue<>("icon-anchor", value);
  }
}
