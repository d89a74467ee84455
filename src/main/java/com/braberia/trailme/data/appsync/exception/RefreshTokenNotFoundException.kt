/*
 * Parameterless exception with a fixed message saying no refresh token was found.
 */
package com.braberia.trailme.data.appsync.exception

class RefreshTokenNotFoundException() : Exception("Refresh token not found") {}
