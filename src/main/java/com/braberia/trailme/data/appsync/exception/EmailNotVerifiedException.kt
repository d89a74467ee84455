/*
 * Exception with a fixed message that also exposes the unverified email as a property.
 */
package com.braberia.trailme.data.appsync.exception

class EmailNotVerifiedException(val email: String) : Exception("Email not verified") {}
