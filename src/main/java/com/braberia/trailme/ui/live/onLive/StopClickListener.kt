package com.braberia.trailme.ui.live.onLive

import android.app.AlertDialog
import android.view.View

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.showMessage

/**
 * Asks for confirmation before giving up. Only the left "yes" button runs GiveUpConfirmAction;
 * cancel just closes the dialog.
 */
class StopClickListener(val observer: CourseObserver, val course: CourseModel): View.OnClickListener {
    override fun onClick(v: View?) {
        showMessage(title = observer.fragment.getString(R.string.give_up_title),
            message = observer.fragment.getString(R.string.give_up_content),
            posBtnTitle = observer.fragment.getString(R.string.yes),
            posAction = GiveUpConfirmAction(this),
            navBtnTitle = observer.fragment.getString(R.string.cancel),
            navAction = {dialog: AlertDialog ->
                dialog.dismiss()
            }
        )

    }
}
