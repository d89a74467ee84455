/*
 * Shows a MaterialSpinner of strings with an optional icon and an optional placeholder text laid
 * over it. With a placeholder, setup puts a blank item at index 0, and hasPlaceholder tracks
 * whether that item is still in the spinner; selectedIndex, setSelectedValue and the item listener
 * shift indices by one while it is. The blank item is removed once a real item is picked or set,
 * and is put back when a negative index is set. setup must run first, because it fills the items
 * and installs the listener that reports picks.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.braberia.trailme.R

class CustomImageDropdown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.custom_image_dropdown, this, true)
    private var callback: ((Int) -> Unit)? = null
    private var hasPlaceholder = false
    /**
     * Item count recorded by setup, counting the blank item when one was added. A value of -1
     * means setup has not run, and it turns off the upper-bound check in the selectedIndex setter.
     */
    private var listSize = -1

    var selectedIndex: Int
        get() {
            // While the placeholder is present, spinner index 0 is the blank item, so it maps to
            // -1, and spinner index 2 maps to 1.
            return if(hasPlaceholder) containerView.findViewById<MaterialSpinner>(R.id.spinner).selectedIndex -1 else containerView.findViewById<MaterialSpinner>(R.id.spinner).selectedIndex
        }
        set(value) {
            if(listSize > -1 && value > listSize) return

            // A non-negative value first drops the blank item, so the value is then used directly
            // as the spinner index. A negative value restores the blank item (only once) and
            // selects it.
            if(value > -1 ) {
                if(hasPlaceholder) {
                    containerView.findViewById<MaterialSpinner>(R.id.spinner).getItems<String>().removeAt(0)
                    hasPlaceholder = false
                    containerView.findViewById<TextView>(R.id.tvPlaceholder).visibility = GONE
                }
                containerView.findViewById<MaterialSpinner>(R.id.spinner).selectedIndex = value
            }else {
                if(!hasPlaceholder) {
                    containerView.findViewById<MaterialSpinner>(R.id.spinner).getItems<String>()?.add(0, "")
                }
                hasPlaceholder = true
                containerView.findViewById<TextView>(R.id.tvPlaceholder).visibility = VISIBLE
                containerView.findViewById<MaterialSpinner>(R.id.spinner).selectedIndex = 0
            }

        }

    init {
        if(attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomImageDropdown)
            val icon = styledAttrs.getDrawable(R.styleable.CustomImageDropdown_cid_icon)
            if(icon == null) {
                containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
            } else {
                containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(icon)
                containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
            }
            styledAttrs.recycle()
        }
    }


    fun setup(list: ArrayList<String>, placeholder: String? = null) {
        if(placeholder == null) {
            hasPlaceholder = false
            containerView.findViewById<TextView>(R.id.tvPlaceholder).visibility = GONE
        } else {
            hasPlaceholder = true
            containerView.findViewById<TextView>(R.id.tvPlaceholder).text = placeholder
            containerView.findViewById<TextView>(R.id.tvPlaceholder).visibility = VISIBLE
            // The blank item goes into the passed list itself, so the caller's list is changed.
            // With an empty list no item is added, even though hasPlaceholder becomes true.
            if(list.isNotEmpty()) {
                // Empty first item sits under the placeholder text
                list.add(0, "")
            }
        }
        containerView.findViewById<MaterialSpinner>(R.id.spinner).setItems(list)
        listSize = list.size
       containerView.findViewById<MaterialSpinner>(R.id.spinner).setOnItemSelectedListener { view, position, id, item ->
           containerView.findViewById<TextView>(R.id.tvPlaceholder).visibility = GONE
           if(hasPlaceholder) {
               // Drop the placeholder item once a real item is picked
               hasPlaceholder = false
               containerView.findViewById<MaterialSpinner>(R.id.spinner).getItems<String>().removeAt(0)
               callback?.let { it(position-1) }
               // hasPlaceholder is already false here, so this sets the spinner to position-1,
               // which keeps the same item selected after the removal. For example, picking
               // position 2 in ["", "A", "B"] leaves ["A", "B"] with index 1, and the callback has
               // received 1.
               selectedIndex = position -1
           } else {
               callback?.let { it(position) }
           }
        }
    }

    fun setOnChangeListener(callback:(Int)-> Unit) {
        this.callback = callback
    }

    fun setSelectedValue(value: String?) {
        if(value == null) return
        // This is an exact, case-sensitive match against the spinner's current items, which may
        // include the "" placeholder; selectedIndex counts without it.
        val index =  containerView.findViewById<MaterialSpinner>(R.id.spinner).getItems<String>().indexOfFirst { it == value }
        // A value that is not found gives index -1, or -2 with the placeholder. The setter treats
        // both as no selection and shows the placeholder.
        selectedIndex = if(hasPlaceholder) index -1 else index
    }

    fun setEnable(isEnable: Boolean) {
        containerView.findViewById<MaterialSpinner>(R.id.spinner).isEnabled = isEnable
    }
}
