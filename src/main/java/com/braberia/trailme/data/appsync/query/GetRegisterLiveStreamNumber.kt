/*
 * Asks for the live stream number of one register and posts it through LiveData as an Int.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetRegisterLiveStreamNumberQuery
import com.braberia.trailme.helper.LiveDataResult

class GetRegisterLiveStreamNumber(
    private val registerId: String
) : AbstractQuery<GetRegisterLiveStreamNumberQuery,
        GetRegisterLiveStreamNumberQuery.Data,
        GetRegisterLiveStreamNumberQuery.Variables,
        Int>() {

    override fun parseResult(
        result: GetRegisterLiveStreamNumberQuery.Data,
        livedata: MutableLiveData<LiveDataResult<Int>>
    ) {
        // Unlike the list queries, no coroutine is launched, so the value is read on the calling
        // thread; postValue may be called from any thread. A thrown exception is posted as the
        // error instead.
        try {
            livedata.postValue(LiveDataResult(result.getRegisterLiveStreamNumber(),null))
        }catch (e:Exception){
            livedata.postValue(LiveDataResult(null,e))
        }
    }

    override fun getOperation(): GetRegisterLiveStreamNumberQuery {
        return GetRegisterLiveStreamNumberQuery
            .builder()
            .registerId(registerId)
            .build()
    }
}
