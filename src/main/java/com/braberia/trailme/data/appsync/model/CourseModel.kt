/*
 * Turns one course JSON object into typed fields through JSONHelper, including nested event,
 * elevation, gender-age group and ranking register models. Derived getters pick the logged-in
 * user's own register record and use it to choose the effective start and cutoff times, falling
 * back to the course's own times. The constructor does not fill the sequences; initSequenceHash
 * must run first, or the sequence lookups find nothing. The to-entity members convert this model
 * and its children into database entities keyed by the course _id, so _id must be non-null for
 * them.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.database.entity.CourseEntity
import com.braberia.trailme.data.database.entity.EventEntity
import com.braberia.trailme.data.database.entity.FormattedGenderAgeGroupEntity
import com.braberia.trailme.data.database.entity.PredictiveElevationEntity
import com.braberia.trailme.data.database.entity.RegisterEntity
import com.braberia.trailme.data.database.entity.SequenceEntity
import com.braberia.trailme.helper.JSONHelper
import org.json.JSONException
import org.json.JSONObject
import type.CourseStatus
import type.CourseType
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.Calendar
import java.util.Date

/**
 * Nested models are built from their qualified class names through JSONHelper, which is why the
 * constructor declares these reflection exceptions alongside JSONException.
 */
class CourseModel @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
    JSONException::class
) constructor(dict: JSONObject) :Serializable {
    /**
     * Both maps stay null until initSequenceHash runs, and each call to it replaces them with new
     * maps.
     */
    var sequencesHashBeaconId:HashMap<String, SequenceModel>? = null
    var sequencesHashSequenceId:HashMap<String, SequenceModel>? = null
    /**
     * getSequence reads only these two maps, checking MAC address before UUIDMajorMinor.
     */
    private var sequencesHashMacAddress:HashMap<String, SequenceModel>? = null
    private var sequencesHashUUIDMajorMinor:HashMap<String, SequenceModel>? = null
    /**
     * The constructor does not read this from the JSON, so it starts empty until it is assigned
     * from outside. lastSelfRegisterRecord, getRegisterEntityList and findRegisterById all scan
     * it.
     */
    var register: ArrayList<RankingRegisterModel> = ArrayList<RankingRegisterModel>()
    /**
     * initSequenceHash only appends to this list, in input order, and only for sequences with a
     * beaconId. Calling it twice adds every kept sequence a second time.
     */
    val sequences: ArrayList<SequenceModel> = ArrayList<SequenceModel>()
    /**
     * The init block overwrites the initial 0, and the result is null when the key is missing.
     */
    var lostTime : Int? = 0

    val _id : String?
    val name: String?
    val description: String?
    val distance: Double?
    val status: CourseStatus?
    val type: CourseType?
    val category: String?
    val location: String?
    val mapboxUrl: String?
    val mapCenterLatitude: Double?
    val mapCenterLongitude: Double?
    val mapZoomLevel: Double?
    private val startTime: Date?
    val endTime: Date?
    val registrationStartTime: Date?
    val registrationEndTime: Date?
    val preStartTime: Date?
    val cutOffTime: Int?
    val coursePicture: String?
    var showCertButton: Boolean
    val formattedGenderAgeGroup: ArrayList<FormattedGenderAgeGroupModel>?
    val isVirtualRace : Boolean
    val avgPace : String
    val event: EventModel?
    val predictiveElevation: ArrayList<PredictiveElevationModel>?
    val totalRegisterCount: Int?
    val latestRegister:RankingRegisterModel?
    val bestResult: RankingRegisterModel?
    val isChargedCourse: Boolean
    val isAllowToRegister: Boolean

    init {
        val helper = JSONHelper(dict)
        _id = helper.getString("_id")
        name = helper.getString("name")
        description = helper.getString("description")
        distance = helper.getDouble("distance")
        status  = getCourseStatus(helper.getString("status"))
        type = getCourseType(helper.getString("type"))
        category = helper.getString("category")
        location = helper.getString("location")
        mapboxUrl = helper.getString("mapboxUrl")
        mapCenterLatitude = helper.getDouble("mapCenterLatitude")
        mapCenterLongitude = helper.getDouble("mapCenterLongitude")
        mapZoomLevel = helper.getDouble("mapZoomLevel")
        startTime = helper.getDate("startTime")
        endTime = helper.getDate("endTime")
        registrationStartTime = helper.getDate("registrationStartTime")
        registrationEndTime = helper.getDate("registrationEndTime")
        preStartTime = helper.getDate("preStartTime")
        cutOffTime = helper.getInt("cutOffTime")
        coursePicture = helper.getString("coursePicture")
        // A missing flag becomes false here and for isVirtualRace and isChargedCourse, but
        // isAllowToRegister defaults to true.
        showCertButton = helper.getBoolean("showCertButton") ?: false
        lostTime = helper.getInt("lostTime")
        formattedGenderAgeGroup = helper.initArrayList(helper.getJSONArray("formattedGenderAgeGroup"),FormattedGenderAgeGroupModel::class.qualifiedName)

        isVirtualRace = helper.getBoolean("isVirtualRace") ?: false
        // When the key is absent, the string "0.00" is stored.
        avgPace = helper.getString("avgPace") ?:"0.00"

        event = helper.initClassObject(helper.getJSONObject("event") ,EventModel::class.qualifiedName) as EventModel?
        predictiveElevation = helper.initArrayList(helper.getJSONArray("predictiveElevation"),PredictiveElevationModel::class.qualifiedName)
        totalRegisterCount = helper.getInt("totalRegisterCount")

        // The two register models differ only in the boolean passed to RankingRegisterModel. Each
        // is null when its key is absent.
        latestRegister = if(helper.getJSONObject("latestRegister") == null) null else RankingRegisterModel(helper.getJSONObject("latestRegister")!!,true)
        bestResult = if(helper.getJSONObject("bestResult") == null) null else RankingRegisterModel(helper.getJSONObject("bestResult")!!,false)

        isChargedCourse = helper.getBoolean("isChargedCourse") ?: false
        isAllowToRegister = helper.getBoolean("isAllowToRegister") ?: true
    }

    val courseStartTime: Date? get() {
        return this.startTime
    }

    /**
     * Adds cutOffTime seconds to the start time and caps the result at endTime. For example, a
     * start of 08:00:00 with 3600 seconds gives 09:00:00, but an endTime of 08:30:00 returns
     * 08:30:00. The result is null if either the start time or cutOffTime is missing.
     */
    val courseCutoffTime: Date? get() {
        if(cutOffTime != null && courseStartTime != null){
            val c = Calendar.getInstance()
            c.time = courseStartTime!!
            c.add(Calendar.SECOND, cutOffTime!!)

            if (this.endTime != null && (c.time.time > this.endTime!!.time)) {
                return this.endTime
            }

            return c.time
        }
        return null

    }


    /**
     * Returns the raw cutoff in seconds, with 0 when it is absent.
     */
    val pureCutOffTime: Int get() {
        return this.cutOffTime ?:0
    }

    val registerHasStart: Boolean get() {
        val validSelfRegisterRecord = validSelfRegisterRecord
        if(validSelfRegisterRecord?.startTime != null){
            return true
        }
        return false
    }

    /**
     * Uses the user's valid record start time when one exists, and otherwise the course start.
     */
    val registerStartTime: Date? get() {
        val validSelfRegisterRecord = validSelfRegisterRecord
        if(validSelfRegisterRecord == null ){
            return this.startTime
        }
        if(validSelfRegisterRecord.startTime == null){
            return this.startTime
        }

        return validSelfRegisterRecord.startTime
    }

    /**
     * Prefers the cutoff on the user's valid record, and otherwise falls back to the capped
     * courseCutoffTime.
     */
    val registerCutoffTime: Date? get() {
        val validSelfRegisterRecord = validSelfRegisterRecord

        if(validSelfRegisterRecord == null ){
            return courseCutoffTime
        }
        if(validSelfRegisterRecord.cutOffTime == null){
            return courseCutoffTime
        }

        return validSelfRegisterRecord.cutOffTime
    }

    /**
     * A non-null latestRegister is returned as is, without checking its user. Otherwise, only
     * records whose user _id matches the logged-in user are considered, and the one with the
     * latest registerTime is kept. For matches at 10:00, null and 12:00, the 10:00 record is taken
     * first, the null one is skipped and the 12:00 record replaces it. On equal times, the earlier
     * record stays.
     */
    val lastSelfRegisterRecord: RankingRegisterModel? get() {
        if (latestRegister != null) return latestRegister
        if (register == null || register.isEmpty()) return null
        var record : RankingRegisterModel? = null
        repeat(register.size){
            val _record  = register[it]
            if(_record.user?._id != null && _record.user?._id == Repository.loggedInUser?._id){
                // keep the most recently registered record of the logged-in user
                if (record == null || (_record.registerTime != null && record!!.registerTime?.before(_record.registerTime) == true))
                    record = _record
            }
        }
        return record
    }

    /**
     * Only virtual races drop a record whose registration no longer works. For other races, the
     * last record is returned unchanged.
     */
    val validSelfRegisterRecord: RankingRegisterModel? get() {
        val record = lastSelfRegisterRecord
        return if (record == null) null else if(record != null && isVirtualRace && !(record!!.isRegistrationStillWork())) null else record
    }

    /**
     * The result is true when a valid record exists, even if that registration has ended on a
     * non-virtual race.
     */
    fun isRegisteredThisCourse() : Boolean{
        val r = validSelfRegisterRecord
        return if(r != null) true else false
    }

    /**
     * Unlike isRegisteredThisCourse, this also requires isRegistrationStillWork on the record.
     */
    fun isStillRunningThisCourse() : Boolean{
        val r = validSelfRegisterRecord
        return if(r != null) r.isRegistrationStillWork() else false
    }

    /**
     * Matching is exact and case-sensitive. Unknown strings and null both give null.
     */
    private fun getCourseStatus(statusStr:String?):CourseStatus?{
        return when(statusStr){
            "Created" -> CourseStatus.Created
            "RegOpen" -> CourseStatus.RegOpen
            "RegClosed" -> CourseStatus.RegClosed
            "PreStart" -> CourseStatus.PreStart
            "Started" -> CourseStatus.Started
            "Finished" -> CourseStatus.Finished
            else -> null
        }
    }


    private fun getCourseType(s:String?):CourseType?{
        return when(s){
            "TrailMe" -> CourseType.TrailMe
            "Other" -> CourseType.Other
            else -> null
        }
    }


    /**
     * A null or empty list returns early and leaves the maps as they were. Each sequence kept must
     * have a non-null _id. When two sequences share a key, the later one overwrites the earlier in
     * that map.
     */
    fun initSequenceHash(arr:ArrayList<SequenceModel>?){
        if(arr == null || arr.isEmpty()){
            return
        }
        sequencesHashSequenceId = HashMap<String, SequenceModel>()

        sequencesHashBeaconId = HashMap<String, SequenceModel>()
        sequencesHashMacAddress = HashMap<String, SequenceModel>()
        sequencesHashUUIDMajorMinor = HashMap<String, SequenceModel>()

        repeat(arr.size){
            val _sequence = arr[it]
            if (_sequence.beaconId != null) {
                sequences.add(_sequence)
                sequencesHashBeaconId!![_sequence.beaconId!!] = _sequence
                sequencesHashSequenceId!![_sequence._id!!] = _sequence
                if (_sequence.mac_address != null) {
                    sequencesHashMacAddress!![_sequence.mac_address!!] = _sequence
                }
                if (_sequence.UUIDMajorMinor != null) {
                    sequencesHashUUIDMajorMinor!![_sequence.UUIDMajorMinor!!] = _sequence
                }
            }
        }
    }


    /**
     * Returns null for every identifier until initSequenceHash has built the maps.
     */
    fun getSequence(identifier:String?):SequenceModel?{
        return  if(sequencesHashMacAddress?.get(identifier) != null){
            sequencesHashMacAddress?.get(identifier)
        }else if(sequencesHashUUIDMajorMinor?.get(identifier) != null){
            sequencesHashUUIDMajorMinor?.get(identifier)
        }else{
            null
        }
    }

    /**
     * Scans sequences linearly and returns the first one with a matching identifier and purpose
     * "PRESTART". A null or empty identifier gives null.
     */
    fun getSequencePreStart(identifier:String?):SequenceModel?{
        if(sequences.isNullOrEmpty() || identifier.isNullOrEmpty()){
            return null
        }else{
            var _seq: SequenceModel? = null
            for (seq in sequences) {
                if(seq.identifier == identifier  && seq.purpose == "PRESTART"){
                    _seq = seq
                    break
                }
            }
            return _seq
        }
    }

    /**
     * Works the same way as getSequencePreStart, but matches purpose "START".
     */
    fun getSequenceStart(identifier:String?):SequenceModel?{
        if(sequences.isNullOrEmpty() || identifier.isNullOrEmpty()){
            return null
        }else{
            var _seq: SequenceModel? = null
            for (seq in sequences) {
                if(seq.identifier == identifier  && seq.purpose == "START"){
                    _seq = seq
                    break
                }
            }
            return _seq
        }
    }

    /**
     * Takes the order of the last sequence by list position, not the highest order value.
     */
    fun getLastOrder():Int{
        return sequences.last().order!!
    }


    /**
     * Requires non-null _id and event._id. Dates are stored as epoch milliseconds, cutOffTime is
     * widened to Long, and status and type are stored by enum name. The identifier comes from
     * lastSelfRegisterRecord, not the validated record.
     */
    fun toCourseEntity(): CourseEntity {
        return CourseEntity(
            this._id!!,
            this.event!!._id!!,
            this.name,
            this.description,
            this.distance,
            this.status?.name,
            this.type?.name,
            this.location,
            this.mapboxUrl,
            this.mapCenterLatitude,
            this.mapCenterLongitude,
            this.mapZoomLevel,
            this.registrationStartTime?.time,
            this.registrationEndTime?.time,
            this.startTime?.time,
            this.endTime?.time,
            this.preStartTime?.time,
            this.cutOffTime?.toLong(),
            this.coursePicture,
            isVirtualRace,
            avgPace,
            totalRegisterCount,
            lastSelfRegisterRecord?.identifier,
        )
    }

    val eventEntity: EventEntity get() {
        return event!!.toEventEntity()
    }

    /**
     * The list is empty when the JSON had no elevation array, and each entry is tagged with the
     * course _id.
     */
    val predictiveElevationEntityList: ArrayList<PredictiveElevationEntity> get() {
        val arr = arrayListOf<PredictiveElevationEntity>()
        if (predictiveElevation != null) {
            predictiveElevation!!.forEach {
                arr.add(it.toPredictiveElevationEntity(this._id!!))
            }
        }
        return arr
    }

    val formattedGenderAgeGroupEntityList: ArrayList<FormattedGenderAgeGroupEntity> get() {
        val arr = arrayListOf<FormattedGenderAgeGroupEntity>()
        if (formattedGenderAgeGroup != null) {
            formattedGenderAgeGroup!!.forEach {
                arr.add(it.toFormattedGenderAgeGroupEntity(this._id!!))
            }
        }
        return arr
    }

    /**
     * Because this is built from sequences, it is empty until initSequenceHash has run.
     */
    val sequenceEntityList: ArrayList<SequenceEntity> get() {
        val arr = arrayListOf<SequenceEntity>()
        sequences.forEach {
            arr.add(it.toSequenceEntity(this._id!!))
        }
        return arr
    }

    val latestRegisterEntity: RegisterEntity? get() {
        if(latestRegister != null){
            return latestRegister!!.toRegisterEntity(this._id!!)
        }else{
            return null
        }
    }

    /**
     * Converts every register entry, tagging each one with the course _id.
     */
    fun getRegisterEntityList():ArrayList<RegisterEntity> {
        val arr = arrayListOf<RegisterEntity>()
        register.forEach { model ->
            arr.add(model.toRegisterEntity(this._id!!))
        }
        return arr
    }

    /**
     * Returns the name of the first group whose slug equals the argument. A null slug matches a
     * group whose slug is null.
     */
    fun getGenderAgeGroupNameBySlug(slug: String?): String? {
        if (formattedGenderAgeGroup != null) {
            formattedGenderAgeGroup!!.forEach {
                if (it.slug == slug)
                    return it.name
            }
        }
        return null

    }

    /**
     * Returns the first register whose identifier equals id, or null if there is no match.
     */
    fun findRegisterById(id : String): RankingRegisterModel?{
        for (_register in register){
            if (_register.identifier == id)
                return _register
        }
        return null
    }
}
