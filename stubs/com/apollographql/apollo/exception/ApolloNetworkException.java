// Stand-in for the Apollo exception of the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync),
// which is not served: the HTTP call failed with an I/O error (no connection, timeout).
package com.apollographql.apollo.exception;

public final class ApolloNetworkException extends ApolloException {
  public ApolloNetworkException(String message) {
    super(message);
  }

  public ApolloNetworkException(String message, Throwable cause) {
    super(message, cause);
  }
}
