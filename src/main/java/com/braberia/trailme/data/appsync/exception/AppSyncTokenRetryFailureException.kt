/*
 * Parameterless exception whose fixed message reports a failure that persisted after retrying.
 */
package com.braberia.trailme.data.appsync.exception

class AppSyncTokenRetryFailureException() : Exception("Already retry but still fail") {}
