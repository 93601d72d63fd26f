/*
 * A Preference that recolours its title to a fixed green each time its row is bound, and otherwise
 * behaves like the base Preference through the same three constructors.
 */
package com.beltenex.quotes.utils

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class CustomPreference : Preference {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        // The colour is set after the base binding so that it overrides the title colour the base
        // class applied.
        super.onBindViewHolder(holder)
        val titleView = holder?.itemView?.findViewById<View>(android.R.id.title) as TextView
        titleView.setTextColor(Color.parseColor("#00ff00"))
    }
}
