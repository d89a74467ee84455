// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// a subscription opened by AWSAppSyncClient.subscribe. Each event the server pushes reaches
// Callback.onResponse until cancel() is called or the server ends the stream.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

public interface AppSyncSubscriptionCall<T> {
  /**
   * Opens the subscription on its own thread; the callback runs on that thread.
   */
  void execute(@Nonnull Callback<T> callback);

  /**
   * Closes the subscription. Nothing more reaches the callback afterwards.
   */
  void cancel();

  interface Callback<T> {
    void onResponse(@Nonnull Response<T> response);

    void onFailure(@Nonnull ApolloException e);

    /**
     * The server ended the stream.
     */
    void onCompleted();
  }
}
