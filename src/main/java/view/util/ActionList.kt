/*
 * Holds a view's actions; run walks them from the last index to the first.
 */
package view.util

/**
 * 后进先出的列表
 */
internal class ActionList {
    private val actions = ArrayList<Action>()

    fun run() {
        for (i in actions.lastIndex downTo 0) {
            actions[i].run()
        }
    }
}
