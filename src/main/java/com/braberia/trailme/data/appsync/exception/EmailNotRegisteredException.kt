/*
 * Parameterless exception with a fixed message reporting an unregistered email address.
 */
package com.braberia.trailme.data.appsync.exception

class EmailNotRegisteredException() : Exception("Email not registered") {}
