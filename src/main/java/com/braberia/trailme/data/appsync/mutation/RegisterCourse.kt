/*
 * Registers the user on a course and posts the server's register record as a RankingRegisterModel.
 * parseResult converts the response through Gson into a JSONObject, then builds the model in a
 * coroutine on the IO dispatcher. It posts either the model or the exception. Error code E00008 is
 * posted with its message; other errors return false. failToHandleRequest does nothing, so a
 * failure changes no local state.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.RegisterCourseMutation
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import type.RacerStatusType
import type.RegisterInput

class RegisterCourse(val courseId: String, val genderAgeGroup: String, val nationality: String?) : AbstractMutation<RegisterCourseMutation, RegisterCourseMutation.Data, RegisterCourseMutation.Variables, RankingRegisterModel>() {
    override fun getOperation(): RegisterCourseMutation {
        // Every new register is sent with status PRESTART. nationality may be null and is passed
        // as given.
        val registerInput = RegisterInput.builder().courseId(courseId).genderAgeGroup(genderAgeGroup).nationality(nationality).racerStatus(RacerStatusType.PRESTART).build()

        return RegisterCourseMutation.builder().input(registerInput).build()
    }

    override fun failToHandleRequest() {
    }

    override fun parseResult(result: RegisterCourseMutation.Data, livedata: MutableLiveData<LiveDataResult<RankingRegisterModel>>) {
        try {
            val jsonString = Gson().toJson(result.registerCourse())
            val jsonObject = JSONObject(jsonString)
            // The model, with needCache = true, is built after parseResult has returned. Errors in
            // that step are caught inside the coroutine, not by the outer try.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    livedata.postValue(LiveDataResult(RankingRegisterModel(jsonObject, needCache = true), null))
                } catch (e: Exception) {
                    livedata.postValue(LiveDataResult(null, e))
                }
            }

        } catch (e: Exception) {

            livedata.postValue(LiveDataResult(null, e))
        }
    }

    override fun onError(errorJSON: JSONObject, livedata: MutableLiveData<LiveDataResult<RankingRegisterModel>>): Boolean {

        // Checking has first means an error without a code returns false rather than throwing.
        if (errorJSON.has("code") && errorJSON.getString("code") == "E00008") {
            livedata.postValue(LiveDataResult(null, Exception(errorJSON.getString("message"))))
            return true
        }

        return false
    }

}
