/*
 * Bundles the appsyncToken, refreshToken and userId strings as one immutable value.
 */
package com.braberia.trailme.helper

data class AppsyncTokenResult(val appsyncToken: String, val refreshToken: String, val userId: String)
