package app.util

import node.UiNode

interface KeyStateChecker: UiNode {
    /**
     * Visibility and activity are reported through two separate Boolean queries.
     */
    fun isVisibleNow(): Boolean
    fun isActive(): Boolean
}
