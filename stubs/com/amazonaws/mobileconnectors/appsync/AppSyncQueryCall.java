// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// a query sent by AWSAppSyncClient.query.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import javax.annotation.Nonnull;

public interface AppSyncQueryCall<T> extends GraphQLCall<T> {
  /**
   * Chooses where the answer comes from. The stand-in only has the network, so this is recorded
   * and every query is sent to the server.
   */
  @Nonnull
  AppSyncQueryCall<T> responseFetcher(@Nonnull ResponseFetcher fetcher);
}
