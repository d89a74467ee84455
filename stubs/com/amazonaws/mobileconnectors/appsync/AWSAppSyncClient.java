// Stand-in for the AppSync client runtime (com.amazonaws:aws-android-sdk-appsync), which is not served.
// It speaks plain GraphQL over HTTP to the endpoint named in awsconfiguration.json:
//   queries and mutations: POST <ApiUrl> with {"query", "variables", "operationName"}, answer {"data", "errors"};
//   subscriptions: POST <ApiUrl>/subscribe with the same body; the answer stays open and carries one
//   JSON object ({"data": ...} or {"errors": ...}) per line, one line per event.
// Every request carries the header "Authorization: <OidcAuthProvider.getLatestAuthToken()>".
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.sigv4.OidcAuthProvider;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AWSAppSyncClient {
  private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

  /**
   * Path appended to ApiUrl for subscriptions.
   */
  static final String SUBSCRIBE_PATH = "/subscribe";

  final String serverUrl;
  final OidcAuthProvider oidcAuthProvider;
  final OkHttpClient okHttpClient;
  /**
   * Same connection pool and settings as okHttpClient, but without read and call timeouts: a
   * subscription answer stays open for as long as the subscription lives.
   */
  final OkHttpClient streamClient;
  final boolean subscriptionsAutoReconnect;

  private AWSAppSyncClient(Builder builder) {
    JSONObject appSync = builder.awsConfiguration.optJsonObject("AppSync");
    try {
      if (appSync == null) {
        throw new JSONException("no AppSync section");
      }
      this.serverUrl = appSync.getString("ApiUrl");
    } catch (JSONException e) {
      throw new RuntimeException("awsconfiguration.json has no AppSync ApiUrl for configuration "
          + builder.awsConfiguration.getConfiguration(), e);
    }
    this.oidcAuthProvider = builder.oidcAuthProvider;
    this.okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    this.streamClient = okHttpClient.newBuilder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .callTimeout(0, TimeUnit.MILLISECONDS)
        .build();
    this.subscriptionsAutoReconnect = builder.subscriptionsAutoReconnect;
  }

  public static Builder builder() {
    return new Builder();
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(@Nonnull Query<D, T, V> query) {
    return new HttpOperationCall<>(this, query);
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(@Nonnull Mutation<D, T, V> mutation) {
    return new HttpOperationCall<>(this, mutation);
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(@Nonnull Subscription<D, T, V> subscription) {
    return new HttpSubscriptionCall<>(this, subscription);
  }

  /**
   * The POST request for an operation: {"query": document, "variables": {...}, "operationName":
   * name} as JSON, with the current OIDC token in the Authorization header. The token is asked for
   * anew on every request, so a refreshed token is used from the next call on.
   */
  Request buildRequest(Operation<?, ?, ?> operation, String url) throws IOException {
    JSONObject body = new JSONObject();
    try {
      body.put("query", operation.queryDocument());
      body.put("variables", GraphQLJson.variables(operation.variables()));
      body.put("operationName", operation.name().name());
    } catch (JSONException e) {
      throw new IOException("Failed to write the request of " + operation.name().name(), e);
    }
    Request.Builder request = new Request.Builder()
        .url(url)
        .header("Accept", "application/json")
        .post(RequestBody.create(body.toString(), JSON));
    if (oidcAuthProvider != null) {
      request.header("Authorization", oidcAuthProvider.getLatestAuthToken());
    }
    return request.build();
  }

  /**
   * Turns one GraphQL answer ({"data": ..., "errors": [...]}) into the operation's Response.
   */
  <D extends Operation.Data, T, V extends Operation.Variables> Response<T> parseResponse(Operation<D, T, V> operation, String json) throws JSONException {
    return GraphQLJson.response(operation, new JSONObject(json));
  }

  public static final class Builder {
    private AWSConfiguration awsConfiguration;
    private OidcAuthProvider oidcAuthProvider;
    private OkHttpClient okHttpClient;
    private boolean subscriptionsAutoReconnect;

    Builder() {
    }

    /**
     * The stand-in keeps no cache or database, so it needs nothing from the context.
     */
    public Builder context(@Nonnull Context context) {
      return this;
    }

    /**
     * The endpoint is the "ApiUrl" of the "AppSync" section, in the configuration selected with
     * AWSConfiguration.setConfiguration (e.g. "Release").
     */
    public Builder awsConfiguration(@Nonnull AWSConfiguration awsConfiguration) {
      this.awsConfiguration = awsConfiguration;
      return this;
    }

    public Builder oidcAuthProvider(OidcAuthProvider oidcAuthProvider) {
      this.oidcAuthProvider = oidcAuthProvider;
      return this;
    }

    public Builder okHttpClient(OkHttpClient okHttpClient) {
      this.okHttpClient = okHttpClient;
      return this;
    }

    /**
     * When true, a subscription whose connection drops (not canceled, not ended by the server) is
     * opened again after a short delay.
     */
    public Builder subscriptionsAutoReconnect(boolean subscriptionsAutoReconnect) {
      this.subscriptionsAutoReconnect = subscriptionsAutoReconnect;
      return this;
    }

    public AWSAppSyncClient build() {
      return new AWSAppSyncClient(this);
    }
  }
}
