/*
 * Runs every registered RoutineTask once per second on the thread of a daemon java.util.Timer. The
 * task list is shared between that thread and callers of insertTask and removeTask, and all of
 * them take the same lock. Nothing runs until start() is called.
 */
package com.braberia.trailme.helper

import android.view.View
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object RoutineTimer {
    private val taskList = arrayListOf<RoutineTask>()
    private val javaTimer = Timer(true)
    private val lock = ReentrantLock()
    private val task = object : TimerTask() {
        override fun run() {
            lock.withLock {
                // Over a copy, so a task may remove itself while it runs.
                taskList.toList().forEach {
                    it.execute()
                }
            }
        }
    }
    
    fun start() {
        try {
            // The first run is immediate, then one every 1000 ms. A Timer accepts a given
            // TimerTask only once, so a second start() throws, and the exception is caught here.
            javaTimer.schedule(task, 0, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    fun insertTask(task: RoutineTask) {
        lock.withLock {
            taskList.add(task)
        }
    }
    
    fun removeTask(task: RoutineTask) {
        lock.withLock {
            taskList.remove(task)
        }
    }

    /**
     * Keeps the task in the timer only while the view is attached to a window.
     */
    fun insertTaskWhileAttached(view: View, task: RoutineTask) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing first keeps a single copy on reattach, because insertTask does not
                // check for duplicates.
                removeTask(task)
                insertTask(task)
            }

            override fun onViewDetachedFromWindow(v: View) {
                removeTask(task)
            }
        })
    }
}
