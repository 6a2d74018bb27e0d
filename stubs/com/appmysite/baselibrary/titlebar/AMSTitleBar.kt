// Stand-in for the base library's title bar view (not served by any registry): a row that shows one
// image button per right-hand button type it is given.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    enum class RightButtonType(val icon: Int) {
        WISH(android.R.drawable.btn_star_big_off),
        PROFILE_ICON(android.R.drawable.ic_menu_myplaces)
    }

    /** Told which button was tapped. */
    var onRightButtonClick: ((RightButtonType) -> Unit)? = null

    /** Replaces the buttons with one per type, in the order given; the type is the view's tag. */
    fun setRightButton(buttons: ArrayList<RightButtonType>) {
        removeAllViews()
        buttons.forEach { type ->
            addView(ImageButton(context).apply {
                setImageResource(type.icon)
                contentDescription = type.name
                tag = type
                setOnClickListener { onRightButtonClick?.invoke(type) }
            })
        }
    }
}
