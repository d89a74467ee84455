// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// supplies the OpenID Connect token that AWSAppSyncClient sends as the Authorization header of
// every request.
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface OidcAuthProvider {
  String getLatestAuthToken();
}
