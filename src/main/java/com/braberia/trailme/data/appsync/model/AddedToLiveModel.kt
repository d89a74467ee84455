/*
 * Serializable pair of an optional ranking registration and an active flag, built directly or
 * parsed from JSON through JSONHelper.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable

import org.json.JSONObject

class AddedToLiveModel: Serializable {
    /// 登錄過的比賽參加資料，或是指定某個比賽參加資料
     val target: RankingRegisterModel?
    /// 是否上架或是下架
     val isActive: Boolean

    constructor(target: RankingRegisterModel, isActive: Boolean) {
        this.target = target
        this.isActive = isActive
    }

    constructor(dict: JSONObject)

    {
        var helper = JSONHelper(dict)
        // A missing "target" object yields null, and a missing "isActive" below defaults to false.
        this.target = if (helper.getJSONObject("target") == null) null else RankingRegisterModel(helper.getJSONObject("target")!!, false)
        this.isActive = helper.getBoolean("isActive") ?: false
    }

}
