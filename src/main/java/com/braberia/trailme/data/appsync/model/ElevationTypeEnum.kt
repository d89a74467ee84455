/*
 * Serializable elevation categories from steep down to steep up, plus Placeholder, each storing
 * its own name as value.
 */
package com.braberia.trailme.data.appsync.model

import java.io.Serializable

enum class ElevationTypeEnum(val value: String): Serializable{
    SteepDown("SteepDown"),
    Down	("Down"),
    Flat("Flat"),
    Up("Up"),
    SteepUp("SteepUp"),
    Placeholder("Placeholder")
}
