/*
 * Attaches an ActionList to a view through a view tag, creating it on first use, and runs these
 * lists across a view tree; a separate tag stores a boolean hidden flag.
 */
package view.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val tagId = TagIds.tagId

private val hiddenTagId = TagIds.hiddenTagId

fun View.runActions(){
    // allViews covers this view and every descendant, while runActionsForChildren covers only
    // direct children.
    allViews.forEach {
        it.tagHolder.run()
    }
}

fun ViewGroup.runActionsForChildren() {
    children.forEach {
        it.tagHolder.run()
    }
}

/**
 * Reading this property attaches an empty list to any view that lacks one.
 */
private val View.tagHolder: ActionList
    get() = getTag(tagId) as ActionList? ?: ActionList().also {
        setTag(tagId, it)
    }

fun View.setHiddenFlag(hide: Boolean) {
    setTag(hiddenTagId, hide)
}
