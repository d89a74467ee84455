/*
 * Parameterless exception whose fixed message reports mismatched email and confirmation email.
 */
package com.braberia.trailme.data.appsync.exception

class EmailAndConfirmEmailNotSameException() : Exception("Your email address and confirm email address do not match") {}
