/*
 * Stand-in for the Mapbox Maps SDK's GeoJsonSource (the map SDK is a native renderer that can't
 * run on a JVM): keeps the features handed to it; the map draws and queries them from here.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
  private List<Feature> features = new ArrayList<>();

  public GeoJsonSource(@NonNull String id) {
    super(id);
  }

  public GeoJsonSource(@NonNull String id, FeatureCollection features) {
    super(id);
    setGeoJson(features);
  }

  public GeoJsonSource(@NonNull String id, Feature feature) {
    super(id);
    setGeoJson(feature);
  }

  /**
   * Replaces the source's data with this one feature.
   */
  public void setGeoJson(Feature feature) {
    features = new ArrayList<>();
    if (feature != null) {
      features.add(feature);
    }
  }

  public void setGeoJson(FeatureCollection featureCollection) {
    features = new ArrayList<>();
    if (featureCollection != null && featureCollection.features() != null) {
      features.addAll(featureCollection.features());
    }
  }

  /**
   * The features the source holds now, in the order given.
   */
  @NonNull
  public List<Feature> querySourceFeatures() {
    return Collections.unmodifiableList(features);
  }
}
