/*
 * Parameterless exception with a fixed message saying a refresh token is unavailable.
 */
package com.braberia.trailme.data.appsync.exception

class RefreshTokenNotAvailableException() : Exception("Refresh token not available") {}
