package com.braberia.trailme.helper

/**
 * Runs on RoutineTimer's thread while its lock is held; a task may remove itself from here.
 */
interface RoutineTask {
    fun execute()
}
