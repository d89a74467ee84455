// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// one query or mutation sent as an HTTP POST through the client's OkHttpClient.
package com.amazonaws.mobileconnectors.appsync;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.ResponseBody;

final class HttpOperationCall<D extends Operation.Data, T, V extends Operation.Variables>
    implements AppSyncQueryCall<T>, AppSyncMutationCall<T> {
  private final AWSAppSyncClient client;
  private final Operation<D, T, V> operation;
  private ResponseFetcher responseFetcher = AppSyncResponseFetchers.NETWORK_ONLY;
  private volatile Call httpCall;
  private volatile boolean canceled;

  HttpOperationCall(AWSAppSyncClient client, Operation<D, T, V> operation) {
    this.client = client;
    this.operation = operation;
  }

  @Nonnull
  @Override
  public AppSyncQueryCall<T> responseFetcher(@Nonnull ResponseFetcher fetcher) {
    // The fetcher is stored but never read, so every call goes to the network; the AppSync client
    // instead uses it to choose between its normalized cache and the server.
    this.responseFetcher = fetcher;
    return this;
  }

  @Override
  public void enqueue(@Nonnull final GraphQLCall.Callback<T> callback) {
    final Request request;
    try {
      request = client.buildRequest(operation, client.serverUrl);
    } catch (IOException | RuntimeException e) {
      // The variables could not be written or the token provider failed.
      callback.onFailure(new ApolloException("Failed to prepare the request of " + operation.name().name(), e));
      return;
    }
    Call call = client.okHttpClient.newCall(request);
    httpCall = call;
    if (canceled) {
      call.cancel();
      return;
    }
    // okhttp3.Callback is named in full: Callback alone is GraphQLCall.Callback, inherited here.
    call.enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(@Nonnull Call call, @Nonnull IOException e) {
        if (!canceled) {
          callback.onNetworkError(new ApolloNetworkException("Failed to execute http call", e));
        }
      }

      @Override
      public void onResponse(@Nonnull Call call, @Nonnull okhttp3.Response httpResponse) {
        final Response<T> response;
        try (ResponseBody body = httpResponse.body()) {
          if (canceled) {
            return;
          }
          if (!httpResponse.isSuccessful()) {
            callback.onHttpError(new ApolloHttpException(httpResponse));
            return;
          }
          try {
            response = client.parseResponse(operation, body != null ? body.string() : "");
          } catch (IOException e) {
            callback.onNetworkError(new ApolloNetworkException("Failed to read http response", e));
            return;
          } catch (Exception e) {
            callback.onFailure(new ApolloException("Failed to parse http response", e));
            return;
          }
        }
        if (!canceled) {
          callback.onResponse(response);
        }
      }
    });
  }

  @Override
  public void cancel() {
    canceled = true;
    Call call = httpCall;
    if (call != null) {
      call.cancel();
    }
  }
}
