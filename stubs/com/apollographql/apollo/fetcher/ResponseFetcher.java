// Stand-in for the Apollo fetcher type of the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync),
// which is not served. The stand-in client keeps no normalized cache, so the only fetcher is
// AppSyncResponseFetchers.NETWORK_ONLY and every call goes to the network.
package com.apollographql.apollo.fetcher;

public interface ResponseFetcher {
}
