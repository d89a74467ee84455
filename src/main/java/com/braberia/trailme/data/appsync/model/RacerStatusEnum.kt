/*
 * Lists racer states, each with a code string; the enum is Serializable, so models holding it can
 * be serialized.
 */
package com.braberia.trailme.data.appsync.model

import java.io.Serializable

enum class RacerStatusEnum(val code: String) : Serializable {
    PRESTART("PRESTART"),
    START("START"),
    RACING("RACING"),
    DNS("DNS"),
    DNF("DNF"),
    TBD("TBD"),
    GIVEUP("GIVEUP"),
    FINISH("FINISHED"),
}
