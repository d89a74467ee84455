package com.braberia.trailme.ui.live.onLive.leaderboard

/**
 * File-private bundle argument keys for this fragment.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
