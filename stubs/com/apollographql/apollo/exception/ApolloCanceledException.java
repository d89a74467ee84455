// Stand-in for the Apollo exception of the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync),
// which is not served: the call was canceled.
package com.apollographql.apollo.exception;

public final class ApolloCanceledException extends ApolloException {
  public ApolloCanceledException(String message) {
    super(message);
  }
}
