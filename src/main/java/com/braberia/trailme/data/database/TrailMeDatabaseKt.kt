/*
 * Schema version that Room checks against the version stored on disk.
 */
package com.braberia.trailme.data.database

const val currentDBVersion = 19
