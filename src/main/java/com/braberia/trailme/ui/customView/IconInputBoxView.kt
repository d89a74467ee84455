/*
 * Composite input row with an icon, an EditText and an optional pen image, all set up from XML
 * attributes. init inflates the layout into this FrameLayout. When attributes are present, it
 * copies the icon, hint, pen visibility, enabled state and a numeric input type onto the child
 * views, then recycles the TypedArray. At runtime, text reads and writes the EditText, and
 * onTextChange adds a listener that reports each edit as a String or null.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.braberia.trailme.R

class IconInputBoxView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so this is the view itself, and child views are found
     * through it by id.
     */
    private val containerView: View
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        containerView = inflater.inflate(R.layout.icon_input_box_view, this, true)

        // Without attributes, as with the one-argument constructor, every child keeps the defaults
        // from its layout.
        if (attrs != null) {
            val typedArray: TypedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.IconInputBoxView)

            // Indices into R.styleable.IconInputBoxView
            containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(typedArray.getDrawable(R.styleable.IconInputBoxView_iib_icon))
            containerView.findViewById<EditText>(R.id.etInput).hint = typedArray.getString(R.styleable.IconInputBoxView_iib_hint)
            // The hidden pen uses INVISIBLE rather than GONE, so the image keeps its space in the
            // layout.
            if (typedArray.getBoolean(R.styleable.IconInputBoxView_iib_pen, false)) {
                containerView.findViewById<ImageView>(R.id.ivEditPen).visibility =
                    View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.ivEditPen).visibility =
                    View.INVISIBLE
            }
            // Defaults to true, so the field stays editable unless the attribute turns it off.
            val inputBoxEnable = typedArray.getBoolean(R.styleable.IconInputBoxView_iib_editable, true)
            containerView.findViewById<EditText>(R.id.etInput).isEnabled = inputBoxEnable

            // The type is read as a string and converted to Int: 0 gives email, 1 password and 2
            // phone, while a missing value gives plain text. Any other number matches no branch
            // and leaves the layout's inputType in place.
            val inputType = typedArray.getString(R.styleable.IconInputBoxView_iib_type)
            if (inputType == null) {
                containerView.findViewById<EditText>(R.id.etInput).inputType =
                    InputType.TYPE_CLASS_TEXT
            }
            else if (inputType.toInt() == 0) {
                containerView.findViewById<EditText>(R.id.etInput).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            else if (inputType.toInt() == 1) {
                containerView.findViewById<EditText>(R.id.etInput).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Besides the password input type, this transformation method masks the characters
                // as they are shown.
                containerView.findViewById<EditText>(R.id.etInput)
                    .setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            else if (inputType.toInt() == 2) {
                containerView.findViewById<EditText>(R.id.etInput).inputType =
                    InputType.TYPE_CLASS_PHONE
            }
            // Recycled only after all reads; the TypedArray must not be used after this.
            typedArray.recycle()

        }
    }

    /**
     * Each call adds another TextWatcher, and earlier ones stay registered, so callbacks
     * accumulate.
     */
    fun onTextChange(callback: (String?) -> Unit) {
        val inputBox = containerView.findViewById<EditText>(R.id.etInput)
        inputBox.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is reported as null: clearing the field gives callback(null), while
                // typing "a" gives callback("a").
                if(s == null || s.isEmpty()) {
                    callback(null)
                }
                else {
                    callback(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The getter returns null only when the EditText's text is null, so an empty field yields ""
     * here, unlike the null from onTextChange.
     */
    var text: String?
        get() {
            return if(containerView.findViewById<EditText>(R.id.etInput).text == null) null
            else containerView.findViewById<EditText>(R.id.etInput).text.toString()
        }
        set(value) {
            // setText also fires any TextWatchers added through onTextChange.
            containerView.findViewById<EditText>(R.id.etInput).setText(value)
        }

}
