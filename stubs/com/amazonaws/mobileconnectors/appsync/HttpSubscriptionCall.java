// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served:
// a subscription read from a long-lived HTTP answer. POST <ApiUrl>/subscribe with the operation;
// the server keeps the answer open and writes one JSON object per line for each event. Blank
// lines are skipped (the server may send them to keep the connection alive).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.BufferedSource;

final class HttpSubscriptionCall<D extends Operation.Data, T, V extends Operation.Variables>
    implements AppSyncSubscriptionCall<T> {
  /**
   * Wait before the first reconnect; it doubles after each failed attempt up to the maximum, and
   * starts over once a connection is answered.
   */
  private static final long FIRST_RECONNECT_DELAY_MS = 1000L;
  private static final long MAX_RECONNECT_DELAY_MS = 30000L;

  private final AWSAppSyncClient client;
  private final Operation<D, T, V> operation;
  private volatile boolean canceled;
  private volatile Call httpCall;
  private volatile Thread thread;

  HttpSubscriptionCall(AWSAppSyncClient client, Operation<D, T, V> operation) {
    this.client = client;
    this.operation = operation;
  }

  @Override
  public void execute(@Nonnull final Callback<T> callback) {
    Thread t = new Thread(new Runnable() {
      @Override
      public void run() {
        listen(callback);
      }
    }, "AppSyncSubscription-" + operation.name().name());
    t.setDaemon(true);
    thread = t;
    t.start();
  }

  private void listen(Callback<T> callback) {
    long reconnectDelay = FIRST_RECONNECT_DELAY_MS;
    while (!canceled) {
      final Request request;
      try {
        request = client.buildRequest(operation, client.serverUrl + AWSAppSyncClient.SUBSCRIBE_PATH);
      } catch (IOException | RuntimeException e) {
        callback.onFailure(new ApolloException("Failed to prepare the subscription " + operation.name().name(), e));
        return;
      }
      Call call = client.streamClient.newCall(request);
      httpCall = call;
      if (canceled) {
        call.cancel();
        return;
      }
      try (okhttp3.Response httpResponse = call.execute()) {
        if (!httpResponse.isSuccessful()) {
          if (!canceled) {
            callback.onFailure(new ApolloHttpException(httpResponse));
          }
          return;
        }
        reconnectDelay = FIRST_RECONNECT_DELAY_MS;
        ResponseBody body = httpResponse.body();
        BufferedSource source = body.source();
        String line;
        while ((line = source.readUtf8Line()) != null) {
          if (canceled) {
            return;
          }
          if (line.trim().isEmpty()) {
            continue;
          }
          final Response<T> response;
          try {
            response = client.parseResponse(operation, line);
          } catch (Exception e) {
            // One unreadable event is reported; the subscription stays open for the next ones.
            callback.onFailure(new ApolloException("Failed to parse subscription message", e));
            continue;
          }
          callback.onResponse(response);
        }
        // The server ended the stream.
        if (!canceled) {
          callback.onCompleted();
        }
        return;
      } catch (IOException e) {
        if (canceled) {
          return;
        }
        if (!client.subscriptionsAutoReconnect) {
          callback.onFailure(new ApolloNetworkException("Subscription connection failed", e));
          return;
        }
      }
      // The connection dropped: open it again after a delay, unless canceled meanwhile.
      try {
        Thread.sleep(reconnectDelay);
      } catch (InterruptedException e) {
        return;
      }
      reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY_MS);
    }
  }

  @Override
  public void cancel() {
    canceled = true;
    Call call = httpCall;
    if (call != null) {
      call.cancel();
    }
    Thread t = thread;
    if (t != null && t != Thread.currentThread()) {
      t.interrupt();
    }
  }
}
