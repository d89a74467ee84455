package com.braberia.trailme.helper

import androidx.lifecycle.Observer
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.database.entity.RegisterEntity
import com.braberia.trailme.data.restful.HttpRequester
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object UploadCSVHelper {
    var currentObserver: Observer<LiveDataResult<String>>? = null

    private fun _start() {
        GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                // Check for any register that needs to be uploaded.
                val nonUploadedRegisters = Repository.database.registerDao().getUploadCSV()
                // Nothing is pending, so poll again after 30 seconds (30000 ms).
                if (nonUploadedRegisters.isEmpty()) {
                    delay(30000)
                    continue
                }
                var targetRegister: RegisterEntity? = null
                for (register in nonUploadedRegisters) {
                    // Picks the first register whose cut-off time has passed or that is completed;
                    // a null cutOffTime throws here.
                    if (register.cutOffTime!! <= Date().time || register.completionTime != null) {
                        targetRegister = register
                        break
                    }
                }
                if (targetRegister == null) {
                    delay(30000)
                    continue
                }
                // Wait for the upload to finish.
                var isStillWaiting = true
                var uploadFailed = false
                val data = HttpRequester.uploadCSV(targetRegister)
                UploadCSVHelper.currentObserver = Observer {
                    // On success the upload time is stored before the observer is removed; on
                    // failure no time is written.
                    LiveDataHandler.go(it, { result ->
                        launch(Dispatchers.IO) {
                            Repository.database.registerDao().updateCSVUploadCompleteTime(targetRegister._id, Date().time)
                            launch(Dispatchers.Main) {
                                data.removeObserver(currentObserver!!)
                                currentObserver = null
                                isStillWaiting = false
                            }
                        }
                    }, {
                        launch(Dispatchers.Main) {
                            uploadFailed = true
                            data.removeObserver(currentObserver!!)
                            currentObserver = null
                            isStillWaiting = false
                        }
                    })
                }
                // observeForever must run on the main thread; the loop below waits until a
                // callback clears isStillWaiting, so one upload runs at a time. It suspends between
                // reads: a bare spin may never see the flag change on another thread.
                launch(Dispatchers.Main) {
                    data.observeForever(currentObserver!!)
                }
                while (isStillWaiting) delay(100)
                // After a failed upload, wait the usual poll interval before retrying.
                if (uploadFailed) delay(30000)
            }
        }
    }

    fun start() {
        _start()
    }
}
