// Stand-in for the Apollo call type of the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync),
// which is not served. AWSAppSyncClient.query and .mutate return calls of this type.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;

import javax.annotation.Nonnull;

public interface GraphQLCall<T> {
  /**
   * Sends the operation; the callback runs on an OkHttp thread.
   */
  void enqueue(@Nonnull Callback<T> callback);

  /**
   * Stops the call. A canceled call reports nothing more to its callback.
   */
  void cancel();

  abstract class Callback<T> {
    /**
     * The server answered with a GraphQL response: data, errors, or both.
     */
    public abstract void onResponse(@Nonnull Response<T> response);

    /**
     * Every failure ends here unless one of the narrower methods below is overridden.
     */
    public abstract void onFailure(@Nonnull ApolloException e);

    /**
     * The server answered with a non-2xx HTTP status.
     */
    public void onHttpError(@Nonnull ApolloHttpException e) {
      onFailure(e);
    }

    /**
     * The request could not be sent or its answer not read (I/O error).
     */
    public void onNetworkError(@Nonnull ApolloNetworkException e) {
      onFailure(e);
    }
  }
}
