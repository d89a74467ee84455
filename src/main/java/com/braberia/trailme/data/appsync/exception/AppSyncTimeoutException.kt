/*
 * Parameterless exception whose fixed message is simply "Timeout".
 */
package com.braberia.trailme.data.appsync.exception

class AppSyncTimeoutException() : Exception("Timeout") {}
