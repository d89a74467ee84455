package com.braberia.trailme.helper

/**
 * Runs on RoutineTimer's thread while its lock is held; insertTask or removeTask from here throws
 * ConcurrentModificationException.
 */
interface RoutineTask {
    fun execute()
}
