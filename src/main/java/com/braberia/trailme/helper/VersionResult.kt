/*
 * Immutable value carrying update availability, whether it is forced, and a download link.
 */
package com.braberia.trailme.helper

/**
 * As a data class, equals, hashCode and copy use all three fields.
 */
data class VersionResult (
        val hasUpdate: Boolean,
        val forceUpdate: Boolean,
        val downloadLink: String
        )
