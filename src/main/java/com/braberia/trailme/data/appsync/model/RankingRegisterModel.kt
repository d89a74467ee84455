/*
 * Builds one racer's ranking and registration record from a server JSON object and links it to the
 * local database through Repository. The constructor reads each field with JSONHelper, maps the
 * status text to RacerStatusEnum and, when needCache is true, may take start and cut-off times
 * from the cached register instead. The other methods turn the record into a RegisterEntity, give
 * it a lasting CSV file name and ask whether check-ins exist. Each of those that reads _id uses
 * _id!!, so the JSON must have had an "_id".
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.database.entity.RegisterEntity
import com.braberia.trailme.helper.JSONHelper
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RankingRegisterModel: Serializable {
    private val _id: String?
    var bibNumber: String
    var gender: String?
    var genderAgeGroup: String?
    val nationality: String?
    val user: UserModel?
    var registerTime: Date?
    var firstCheckIn: CheckInModel?
    var lastCheckIn: CheckInModel?
    val courseCert: CourseCertModel?
    var racerStatus: RacerStatusEnum
    var ranking: Int?
    var rankingGender: Int?
    var rankingGenderAgeGroup: Int?
    val formattedRanking: String?
    val teamName: String?
    val teamSequence: String?
    val teamCategory: String?
    val teamRank: String?
    var completionTime: Date?
    var startTime: Date?
    var cutOffTime: Date?
    val checkedIn: Boolean?

    constructor(dict: JSONObject, needCache: Boolean) {

        val helper = JSONHelper(dict)

        _id = helper.getString("_id")

        // A missing bib number becomes an empty string, so bibNumber is never null, unlike the
        // other text fields.
        bibNumber = helper.getString("bibNumber") ?: ""
        gender = helper.getString("gender")
        genderAgeGroup = helper.getString("genderAgeGroup")
        nationality = helper.getString("nationality")

        // A full "user" object wins; failing that, a UserModel is built from "userId" alone; with
        // neither, user is null.
        if (helper.getJSONObject("user") != null) {
            user =  helper.initClassObject(helper.getJSONObject("user"), UserModel::class.qualifiedName!!) as UserModel?
        }
        else if (helper.getString("userId") != null) {
            user = UserModel(helper.getString("userId")!!)
        }
        else {
            user = null
        }

        registerTime = helper.getDate("registerTime")

        firstCheckIn = helper.initClassObject(helper.getJSONObject("firstCheckIn"), CheckInModel::class.qualifiedName!!) as CheckInModel?
        lastCheckIn = helper.initClassObject(helper.getJSONObject("lastCheckIn"), CheckInModel::class.qualifiedName!!) as CheckInModel?

        courseCert = helper.initClassObject(helper.getJSONObject("courseCert"), CourseCertModel::class.qualifiedName!!) as CourseCertModel?

        var tempRacerStatus = helper.getString("racerStatus")?.toUpperCase()
        // The text is upper-cased first, so "finish" maps to FINISH; any unknown or missing
        // status, such as "paused", falls back to PRESTART.
        racerStatus = when (tempRacerStatus) {
            "PRESTART" -> RacerStatusEnum.PRESTART
            "DNS" -> RacerStatusEnum.DNS
            "DNF" -> RacerStatusEnum.DNF
            "TBD" -> RacerStatusEnum.TBD
            "START" -> RacerStatusEnum.START
            "RACING" -> RacerStatusEnum.RACING
            "FINISH" -> RacerStatusEnum.FINISH
            "GIVEUP" -> RacerStatusEnum.GIVEUP
            else -> RacerStatusEnum.PRESTART
        }

        ranking = helper.getInt("ranking")
        // These ranking keys are snake_case, while the other keys are camelCase.
        rankingGender = helper.getInt("ranking_gender")
        rankingGenderAgeGroup = helper.getInt("ranking_gender_age_group")
        formattedRanking = helper.getString("formattedRanking")
        teamName = helper.getString("teamName")
        teamSequence = helper.getString("teamSequence")
        teamCategory = helper.getString("teamCategory")
        teamRank = helper.getString("teamRank")

        completionTime = helper.getDate("completionTime")
        startTime = helper.getDate("startTime")
        cutOffTime = helper.getDate("cutOffTime")

        // Without times from the server, fall back to the locally cached register's times
        if (needCache) {
            // The cache is read only when the server sent neither time and the racer has not
            // started.
            if (_id != null && startTime == null && cutOffTime == null && racerStatus == RacerStatusEnum.PRESTART) {
                val cachedRegister = Repository.database.registerDao().getRegister(_id)

                val hasCheckIn = (Repository.database.checkInDao().hasCheckIns(_id) != null)

                if (cachedRegister != null) {

                    if (cachedRegister.cutOffTime != null) {
                        // Passing false re-parses the cached row without consulting the cache
                        // again, which stops endless recursion.
                        val cur_register = RankingRegisterModel(cachedRegister.toJSON(), false)

                        // Cached times are adopted while the cut-off is still ahead. After it has
                        // passed, they are kept only if this register has locally stored
                        // check-ins; a past cut-off with no check-ins leaves both times null.
                        if (cur_register.cutOffTime!!.after(Date())) {
                            startTime = cur_register.startTime
                            cutOffTime = cur_register.cutOffTime
                        }
                        else {
                            if (hasCheckIn) {
                                startTime = cur_register.startTime
                                cutOffTime = cur_register.cutOffTime
                            }
                        }

                    }
                }
            }
        }

        // A missing value is stored as false, so checkedIn is never null here.
        checkedIn = helper.getBoolean("checkedIn")?: false
    }

    val identifier: String get() {
        // This throws a NullPointerException if the JSON had no "_id".
        return _id!!
    }

    /**
     * Only the statuses before or during a race count; DNS, DNF, TBD, FINISH and GIVEUP do not.
     */
    val validRegisterStatus = setOf(
        RacerStatusEnum.PRESTART,
        RacerStatusEnum.START,
        RacerStatusEnum.RACING
    )

    fun isRegistrationStillWork(): Boolean {
        return validRegisterStatus.contains(racerStatus)
    }

    /**
     * This needs both _id and user._id. Dates are stored as epoch milliseconds and the status as
     * the enum name, for example "RACING".
     */
    fun toRegisterEntity(courseId: String): RegisterEntity {
        return RegisterEntity(
            _id = _id!!,
            userId = user!!._id!!,
            courseId = courseId,
            genderAgeGroup = genderAgeGroup,
            startTime = startTime?.time,
            cutOffTime = cutOffTime?.time,
            racerStatus = racerStatus.name,
            bibNumber = bibNumber,
            nickname = user?.nickname,
            profilePicture = user?.profilePicture
        )
    }

    suspend fun getCSVFileName(courseId: String): String? {

        return withContext(Dispatchers.IO) {
            // The database work runs on the IO dispatcher. A missing row is treated the same as a
            // row with no name, so a new name is made.
            var register = Repository.database.registerDao().getRegister(_id!!)

            // The first call stores a generated name such as "a_<id>_<epoch millis>.csv", so later
            // calls return the same name, and marks the log not yet uploaded (0) for getUploadCSV.
            if (register?.csvFileName == null) {
                var filename: String =
                    "a_" + _id + "_" + Date().time + ".csv"

                Repository.database.registerDao().updateCSVName(_id!!, filename)
                Repository.database.registerDao().updateCSVUploadCompleteTime(_id!!, 0)
                filename
            }
            else {
                register.csvFileName
            }
        }
    }

    fun hasAnyCheckIn(): Boolean {
        // Unlike getCSVFileName, this reads the database on the caller's thread.
        return Repository.database.checkInDao().hasCheckIns(_id!!) != null
    }

}
