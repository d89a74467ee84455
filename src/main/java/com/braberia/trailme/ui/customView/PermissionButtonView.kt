/*
 * Drives a two-step permission prompt: one button runs the step 1 action or the step 2 action
 * depending on currentStep, and a success image stands in for any later step. The host registers
 * both actions and advances the step with setCurrentStep as each step completes.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.braberia.trailme.R

class PermissionButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var step1Action:(() -> Unit)? = null
    private var step2Action:(() -> Unit)? = null
    /**
     * Starts at 0, so clicks go to step1Action until setCurrentStep is called. Any value other
     * than 0 or 1 makes clicks do nothing.
     */
    private var currentStep = 0
    private val containerView = LayoutInflater.from(context).inflate(R.layout.permission_button_view, this, true)

    init {
        containerView.findViewById<Button>(R.id.btnGrant).setOnClickListener {
            if (currentStep == 0) {
                step1Action?.invoke()
            } else if (currentStep == 1) {
                step2Action?.invoke()
            }
        }
    }

    fun setStep1Action(action:() -> Unit) {
        step1Action = action
    }
    fun setStep2Action(action:() -> Unit) {
        step2Action = action
    }
    /**
     * Both views are made invisible first, then one is shown. Step 0 shows GRANT, step 1 shows
     * TURN ON, and any other value, such as 2 or -1, shows only the success image. INVISIBLE keeps
     * each view's layout space.
     */
    fun setCurrentStep(step: Int) {
        currentStep = step
        containerView.findViewById<Button>(R.id.btnGrant).visibility = View.INVISIBLE
        containerView.findViewById<ImageView>(R.id.ivSuccess).visibility = View.INVISIBLE
        if (step == 0) {
            containerView.findViewById<Button>(R.id.btnGrant).visibility = View.VISIBLE
            containerView.findViewById<Button>(R.id.btnGrant).text = "GRANT"
        } else if (step == 1) {
            containerView.findViewById<Button>(R.id.btnGrant).visibility = View.VISIBLE
            containerView.findViewById<Button>(R.id.btnGrant).text = "TURN ON"
        } else {
            containerView.findViewById<ImageView>(R.id.ivSuccess).visibility = View.VISIBLE
        }
    }
}
