// Stand-in for the Apollo exception of the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync),
// which is not served: the base of every failure a call reports through its callback.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
  public ApolloException(String message) {
    super(message);
  }

  public ApolloException(String message, Throwable cause) {
    super(message, cause);
  }
}
