/*
 * Parameterless exception whose fixed message reports mismatched password and confirmation
 * password.
 */
package com.braberia.trailme.data.appsync.exception

class PasswordAndConfirmPasswordNotSameException() : Exception("Your password and confirm password do not match") {}
