/*
 * Parameterless exception with a fixed message reporting an incorrect username or password.
 */
package com.braberia.trailme.data.appsync.exception

class LoginIncorrectUsernamePasswordException() : Exception("Incorrect username or password") {}
