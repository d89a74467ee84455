/*
 * Parses one elevation band from JSON: an elevation type, upper and lower bounds as floats, and
 * icon and color strings. toPredictiveElevationEntity attaches a course id to this data for
 * storage.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.data.database.entity.PredictiveElevationEntity
import com.braberia.trailme.helper.JSONHelper
import java.io.Serializable
import org.json.JSONObject

class PredictiveElevationModel(dict: JSONObject) : Serializable {

    val elevationType: ElevationTypeEnum?
    val upper: Float?
    val lower: Float?
    val icon: String?
    val color: String?

    init {
        val helper = JSONHelper(dict)
        // Unknown or missing type strings map to Placeholder, so elevationType is always set even
        // though its type is nullable.
        when (helper.getString("elevationType")) {
            "Placeholder" -> elevationType = ElevationTypeEnum.Placeholder
            "SteepDown" -> elevationType = ElevationTypeEnum.SteepDown
            "SteepUp" -> elevationType = ElevationTypeEnum.SteepUp
            "Up" -> elevationType = ElevationTypeEnum.Up
            "Down" -> elevationType = ElevationTypeEnum.Down
            "Flat" -> elevationType = ElevationTypeEnum.Flat
            null -> elevationType = ElevationTypeEnum.Placeholder
            else -> {
                elevationType = ElevationTypeEnum.Placeholder
            }
        }
        // Bounds are read as Double and narrowed to Float here, then widened back to Double for
        // the entity.
        upper = helper.getDouble("upper")?.toFloat()
        lower = helper.getDouble("lower")?.toFloat()
        icon = helper.getString("icon")
        color = helper.getString("color")
    }
    /**
     * The first non-null assertion always holds, because init sets elevationType on every path.
     */
    fun toPredictiveElevationEntity(courseId : String) : PredictiveElevationEntity {
        return PredictiveElevationEntity(courseId,elevationType!!.value!!,upper?.toDouble(),lower?.toDouble(),icon,color)
    }
}
