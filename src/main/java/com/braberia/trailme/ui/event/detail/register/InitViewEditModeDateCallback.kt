/*
 * Edit-mode date callback that ignores the date it receives entirely.
 */
package com.braberia.trailme.ui.event.detail.register

import java.util.Date

internal object InitViewEditModeDateCallback : (Date) -> Unit {

    override fun invoke(it: Date) {
    }

}
