package view.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.f0_2
import androidx.core.view.g0_2

private val tagId = TagIds.tagId

private val hiddenTagId = TagIds.hiddenTagId

fun View.runActions(){
    g0_2.a(this).forEach {
        it.tagHolder.run()
    }
}

fun ViewGroup.runActionsForChildren() {
    f0_2.b(this).forEach {
        it.tagHolder.run()
    }
}

/**
 * Creates and stores an ActionList on first read, so each view keeps exactly one.
 */
private val View.tagHolder: ActionList
    get() = getTag(tagId) as ActionList? ?: ActionList().also {
        setTag(tagId, it)
    }

fun View.setHiddenFlag(hide: Boolean) {
    setTag(hiddenTagId, hide)
}
