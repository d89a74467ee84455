/*
 * Parameterless exception with a fixed message saying email resending is not available.
 */
package com.braberia.trailme.data.appsync.exception

class ResendEmailNotAvailableException() : Exception("Resend email not available") {}
