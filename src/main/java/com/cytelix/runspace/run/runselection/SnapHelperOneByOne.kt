/*
 * Picks the fling target from the view findSnapView reports and the horizontal velocity alone. It
 * returns NO_POSITION when no view is found, when the layout manager cannot supply scroll vectors,
 * or when the fling is slow.
 */
package com.cytelix.runspace.run.runselection

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

// Snaps at most one item forward or back per fling.
class SnapHelperOneByOne : LinearSnapHelper() {
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION

        val currentPosition = layoutManager.getPosition(currentView)

        val vec = velocityX > 1500

        // Example: with the snapped view at 3, velocityX 2000 gives 4, -2000 gives 2, and 800
        // gives NO_POSITION.
        val nextTargetPosition = if(vec) currentPosition + 1
        else if(velocityX < -1500) currentPosition - 1
        else RecyclerView.NO_POSITION

        return nextTargetPosition
    }
}
