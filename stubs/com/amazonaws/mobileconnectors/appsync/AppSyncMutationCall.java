// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// a mutation sent by AWSAppSyncClient.mutate.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;

public interface AppSyncMutationCall<T> extends GraphQLCall<T> {
}
