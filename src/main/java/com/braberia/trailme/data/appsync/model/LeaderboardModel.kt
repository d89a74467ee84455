/*
 * Parses one leaderboard row from JSON: the racer's user, bib and demographic fields, rankings,
 * last check-in, team fields, status, per-checkpoint summaries and course certificate. Nested
 * objects are built through JSONHelper by class name and then cast to their model types. Only
 * racerStatus and checkpointSummary are declared non-null; every other field stays null whenever
 * the helper yields null.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper
import java.io.Serializable
import org.json.JSONObject

class LeaderboardModel(dict: JSONObject) : Serializable {

    val user: UserModel?
    val bibNumber: String?
    val nationality: String?
    val gender: String?
    val genderAgeGroup: String?
    val ranking: Int?
    val rankingGender: Int?
    val rankingGenderAgeGroup: Int?
    val lastCheckIn: CheckInModel?
    val liveStreamNumber: Int?
    val teamName: String?
    val teamCategory: String?
    val teamSequence: String?
    val teamRank: String?
    val racerStatus: RacerStatusEnum
    val checkpointSummary: ArrayList<CheckpointSummaryModel>
    val courseCert: CourseCertModel?

    init {
        val helper = JSONHelper(dict)
        // The nullable cast lets a null result from initClassObject pass through as a null user.
        user = helper.initClassObject(helper.getJSONObject("user"), UserModel::class.qualifiedName) as UserModel?
        bibNumber = helper.getString("bibNumber")
        nationality = helper.getString("nationality")
        gender = helper.getString("gender")
        genderAgeGroup = helper.getString("genderAgeGroup")
        ranking = helper.getInt("ranking")
        // The ranking keys in the JSON are snake_case, unlike the property names.
        rankingGender = helper.getInt("ranking_gender")
        rankingGenderAgeGroup = helper.getInt("ranking_gender_age_group")
        lastCheckIn = helper.initClassObject(
            helper.getJSONObject("lastCheckIn"),
            CheckInModel::class.qualifiedName
        ) as CheckInModel?
        liveStreamNumber = helper.getInt("liveStreamNumber")
        teamName = helper.getString("teamName")
        teamCategory = helper.getString("teamCategory")
        teamSequence = helper.getString("teamSequence")
        teamRank = helper.getString("teamRank")
        // Matches exact, case-sensitive strings; null or any other value, such as "finish", falls
        // back to PRESTART, so racerStatus is never null.
        when (helper.getString("racerStatus")) {
            "PRESTART" -> racerStatus = RacerStatusEnum.PRESTART
            "START" -> racerStatus = RacerStatusEnum.START
            "RACING" -> racerStatus = RacerStatusEnum.RACING
            "DNS" -> racerStatus = RacerStatusEnum.DNS
            "DNF" -> racerStatus = RacerStatusEnum.DNF
            "TBD" -> racerStatus = RacerStatusEnum.TBD
            "GIVEUP" -> racerStatus = RacerStatusEnum.GIVEUP
            "FINISH" -> racerStatus = RacerStatusEnum.FINISH
            null -> racerStatus = RacerStatusEnum.PRESTART
            else -> {
                racerStatus = RacerStatusEnum.PRESTART
            }
        }
        // A null result from initArrayList becomes an empty list, so callers can iterate it
        // without null checks.
        checkpointSummary = helper.initArrayList(
            helper.getJSONArray("checkpointSummary"),
            CheckpointSummaryModel::class.qualifiedName
        ) ?: ArrayList()
        courseCert = helper.initClassObject(
            helper.getJSONObject("courseCert"),
            CourseCertModel::class.qualifiedName
        ) as CourseCertModel?
    }
}
