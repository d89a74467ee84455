// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served.
// The stand-in client has no cache, so NETWORK_ONLY (always ask the server) is the only fetcher.
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {
  public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher() {
    @Override
    public String toString() {
      return "NETWORK_ONLY";
    }
  };

  private AppSyncResponseFetchers() {
  }
}
