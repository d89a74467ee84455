/*
 * Retries uploading check-ins that are stored locally, using two background loops that run forever
 * on the IO dispatcher and wake every 30 seconds. The first loop moves pending rows from the
 * database into an in-memory queue, marking each row as uploading. The second loop takes one
 * queued entry per pass and sends it through Repository.reUpdateCheckIn. Both loops touch the
 * queue only while holding locker, and start() launches them.
 */
package com.braberia.trailme.helper

import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.TrailMeObserver
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.database.entity.CheckInEntity
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ReUploadCheckInHelper {
    private val locker = ReentrantLock()
    /**
     * Filled by readTask and emptied from index 0 by writeTask, so entries are sent in the order
     * they were read; guarded by locker.
     */
    private val pendingUploadQueue = arrayListOf<CheckInEntity>()
    
    private fun readTask() {//read all pending upload checkIns to queue
        GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                locker.withLock {
                    //mark all pending upload entities as uploading and push them to pendingUploadQueue
                    val pendingUploadCheckIns = Repository.database.checkInDao().getPendingUploadCheckInSync()
                    pendingUploadCheckIns.forEach {
                        it.uploading = true
                        Repository.database.checkInDao().updateCheckIn(it)
                    }
                    pendingUploadQueue.addAll(pendingUploadCheckIns)
                }
                delay(30000)
            }
        }
    }
    
    
    private fun writeTask() {
        GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                locker.withLock {
                    // At most one entry is sent per 30-second pass, and only when the connectivity
                    // value is true; a null or false value leaves the queue unchanged.
                    if (pendingUploadQueue.size > 0 && TrailMeApplication.isConnectedToInternet.value == true) {
                        try {
                            
                            with(pendingUploadQueue.removeAt(0)) {
                                val liveData = Repository.reUpdateCheckIn(this)
                                val trailMeObserver = TrailMeObserver<CheckInModel>(liveData)
                                // observeForever must be called on the main thread, so only the
                                // observer registration is posted to Dispatchers.Main.
                                GlobalScope.launch(Dispatchers.Main) {
                                    liveData.observeForever(trailMeObserver)
                                }
                                
                            }
                            
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().log("Logged By Alex: $e")
                        }
                    }
                }
                delay(30000)
            }
        }
    }
    
    
    fun start() {
        readTask()
        writeTask()
    }
}
