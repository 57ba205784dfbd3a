/*
 * Vertical pager built on ScrollView that snaps between full-height pages held as BasePageView
 * items. initiate sizes each view to pageHeight, gives it a scroll offset and opens the first
 * page. After that, onTouchEvent turns each released drag into a next, previous or nearest-page
 * request using a VelocityTracker. Every page change goes through setPage, which enters the page
 * and animates scrollY to its offset; when the animation ends it plays the page's animation,
 * creates the following page and retires the previous one. currentPage is the state that all index
 * lookups resolve against, so initiate must run before any touch or goToNextPage call.
 */
package com.cytelix.runspace.fitnessplans

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import com.cytelix.runspace.fitnessplans.entities.PageItemView
import com.cytelix.runspace.fitnessplans.interactors.ScrollListener
import timber.log.Timber
import kotlin.math.abs

class PagerScrollView(context: Context, attributeSet: AttributeSet) : ScrollView(context, attributeSet) {

    /**
     * Kept sorted by page value, while each entry's scrollPosition is fixed at the moment it is
     * added.
     */
    private val items = ArrayList<Item>()
    private var pageHeight = 0
    /**
     * Only the page identity is stored, and its index is looked up again in items on each use.
     */
    private var currentPage = Page.ONE
    private var velocityTracker: VelocityTracker? = null
    private var initialScrollY = 0f
    private var activePointerId = 0
    /**
     * These are placeholders in px per second until initiate replaces them from the display
     * density and ViewConfiguration.
     */
    private var maximumVelocity: Int = 600
    private var minimumVelocity: Int = 400
    var lastPageListener: LastPageListener? = null

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When the current page reports that it cannot scroll, performClick returns true, so the
        // whole gesture is consumed here with no dragging or paging.
        if (performClick()) return true

        // The tracker is created on the first touch and keeps collecting every event, so
        // calculateVelocity sees the full gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(ev)

        if (ev.action == MotionEvent.ACTION_DOWN) {
            Timber.i("on Action Down -> current Y: ${ev.y}, initial Y: $initialScrollY")
            initialScrollY = ev.y
            activePointerId = ev.getPointerId(0)
        }
        if (ev.action == MotionEvent.ACTION_POINTER_DOWN) {
            val pointerIndex: Int = ev.actionIndex
            val pointerId: Int = ev.getPointerId(pointerIndex)
            initialScrollY = ev.getY(pointerIndex)
            activePointerId = pointerId
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            val velocity = calculateVelocity()
            Timber.i("on Action Up -> current Y: ${ev.y}, initial Y: $initialScrollY, velocity: $velocity")

            // A positive delta means the finger moved up toward the next page. A zero delta is a
            // tap and is left to ScrollView.
            val delta = initialScrollY - ev.y
            if (abs(delta) == 0f) {
                return super.onTouchEvent(ev)
            }

            when (getPageRequest(velocity, delta)) {
                PageRequest.NEXT -> goToNextPage()
                PageRequest.PREVIOUS -> goToPreviousPage()
                PageRequest.OTHER -> goToPage(scrollY)
            }
            // super is skipped for the release, so ScrollView's own up handling does not run next
            // to the snap animation.
            return true

        }
        return super.onTouchEvent(ev)
    }

    override fun performClick(): Boolean {
        Timber.i("Start checking if the current view can be scrolled...")
        if (!getCurrentItem().view.isScrollAvailable()) {
            Timber.i("Current view can't be scrolled.")
            return true
        } else {
            Timber.i("Current view can be scrolled.")
            return super.performClick()
        }
    }

    /**
     * Offsets come from each item's index in the given list, but the stored list is re-sorted by
     * page value after every add. Offsets therefore follow input order even where the sort moves
     * an item. Example: pageHeight 1000 gives offsets 0, 1000 and 2000.
     */
    fun initiate(items: List<PageItemView>, pageHeight: Int) {
        this.pageHeight = pageHeight
        items.forEachIndexed { index, model ->
            val item = Item(
                page = model.page,
                view = model.view,
                scrollControl = model.scrollControl,
                scrollPosition = index * pageHeight
            )
            this.items.add(item)
            if (this.items.size > 1) {
                this.items.sortBy { it.page.value }
            }
            setViewHeight(model.view, pageHeight)
            setupScrollListener(item)
        }
        initiateFirstPage()

        val configuration = ViewConfiguration.get(context)
        val density = context.resources.displayMetrics.density
        /* The multiplier corresponds to the min. velocity */
        minimumVelocity = (MIN_FLING_VELOCITY * density).toInt()
        maximumVelocity = configuration.scaledMaximumFlingVelocity
    }

    /**
     * Needs an item whose page equals Page.ONE; otherwise getCurrentIndex returns -1 and the
     * lookup throws. When a second page exists, setPage scrolls to the first offset and makes that
     * second page leave after the animation. The first view is then created, entered and animated
     * at once, and the next page is created ahead of time.
     */
    private fun initiateFirstPage() {
        val currentPage = getCurrentItem().view
        getNextIndex()?.let { setPage(items[getCurrentIndex()], items[it]) }
        currentPage.onCreate()
        currentPage.onEnter()
        currentPage.playAnimation()
        initiateNextPage()
    }

    private fun initiateNextPage() {
        getNextIndex()?.let {
            val page = items[it]
            initiatePage(page)
        }
    }

    /**
     * Skips onCreate when the view already reports created, so repeated pre-creation and entering
     * do not create it again.
     */
    private fun initiatePage(page: Item) {
        if (!page.view.created) {
            page.view.onCreate()
        }
    }

    private fun calculateVelocity(): Int {
        // Units of 1000 give pixels per second, capped at maximumVelocity. The reading is for the
        // pointer recorded at the last down event.
        velocityTracker?.computeCurrentVelocity(1000, maximumVelocity.toFloat())
        return velocityTracker?.getYVelocity(activePointerId)?.toInt() ?: 0
    }

    /**
     * A fling counts only above minimumVelocity, and only when the drag started at Y 0 or covered
     * at most half a page. Otherwise the view snaps to the page that contains scrollY. Example:
     * with pageHeight 1000, velocity -800 and a threshold of 200, delta 300 gives NEXT while delta
     * 700 gives OTHER.
     */
    private fun getPageRequest(velocity: Int, delta: Float): PageRequest {
        if (abs(velocity) > minimumVelocity) {
            if (initialScrollY == 0f) {
                return getPageRequest(velocity)
            } else if (abs(delta) <= pageHeight / 2) {
                return getPageRequest(velocity)
            }
        }
        return PageRequest.OTHER
    }

    /**
     * A positive Y velocity means the finger moved down, which reveals the page above.
     */
    private fun getPageRequest(velocity: Int): PageRequest {
        return if (velocity > 0) PageRequest.PREVIOUS
        else PageRequest.NEXT
    }

    private fun setupScrollListener(item: Item) {
        // Only pages flagged with scrollControl can advance the pager themselves through their
        // scroll listener.
        if (!item.scrollControl) return
        item.view.scrollListener = object : ScrollListener {
            override fun onRequestScroll() {
                goToNextPage()
            }
        }
    }

    fun goToNextPage() {
        Timber.i("Going to next page...")
        val currentPage = getCurrentItem().view
        // A page that reports no scroll available blocks advancing, both from touch and from its
        // own listener.
        if (!currentPage.isScrollAvailable()) return

        // On the last page there is no next index, so the current page is told it was scrolled
        // instead.
        getNextIndex()?.let {
            setPage(items[it], items[getCurrentIndex()])
        } ?: onLastPageScrolled(currentPage)
    }

    private fun onLastPageScrolled(page: BasePageView) {
        page.onScrolled()
    }

    private fun goToPreviousPage() {
        Timber.i("Going to previous page...")
        getPreviousIndex()?.let {
            setPage(items[it], items[getCurrentIndex()])
        }
    }

    private fun getNextIndex(): Int? {
        val nextIndex = getCurrentIndex() + 1
        return if (!isValidNextIndex(nextIndex)) null
        else nextIndex
    }

    private fun getPreviousIndex(): Int? {
        val previousIndex = getCurrentIndex() - 1
        return if (!isValidPreviousIndex(previousIndex)) null
        else previousIndex
    }

    /**
     * Linear search by page identity. It returns -1 when currentPage is not among the items, and
     * the callers that index with that value then throw.
     */
    private fun getCurrentIndex(): Int {
        items.forEachIndexed { index, page ->
            if (page.page == currentPage) return index
        }
        return -1
    }

    private fun getCurrentItem(): Item {
        return items[getCurrentIndex()]
    }

    private fun isValidNextIndex(index: Int) = index < items.size

    private fun isValidPreviousIndex(index: Int) = index >= 0

    /**
     * The band is inclusive and reaches half a page on either side of the offset. Example: with
     * pageHeight 1000, the item at 2000 matches Y 1500 to 2500. Y 1500 also matches the item at
     * 1000, and getScrolledPage takes the first match in list order.
     */
    private fun checkIsInPage(item: Item, currentY: Int): Boolean {
        val endOffset = pageHeight / 2
        return currentY >= item.scrollPosition - endOffset && currentY <= item.scrollPosition + endOffset
    }

    private fun isLastPage(): Boolean {
        return items.isNotEmpty()
                && currentPage == items[items.size - 1].page
    }

    /**
     * currentPage changes right away while the scroll runs, so initiateNextPage in the completion
     * block creates the page after the new one. lastItem is cleared and left only after the
     * animation ends. The listener is told whether the new page is the last one in list order.
     */
    private fun setPage(item: Item, lastItem: Item? = null) {
        Timber.i("Start setting page: ${item.page}...")
        initiatePage(item)
        item.view.onEnter()
        scrollToPosition(item.scrollPosition) {
            item.view.playAnimation()
            initiateNextPage()
            lastItem?.view?.clearImages()
            lastItem?.view?.onLeave()
        }
        currentPage = item.page
        lastPageListener?.onLastPageReceived(isLastPage())
        Timber.i("Page ${item.page} is set successfully.")
    }

    private fun scrollToPosition(position: Int, onEnd: (() -> Unit)? = null) {
        // Animates the scrollY property through setScrollY over 300 ms, and onEnd runs only from
        // onAnimationEnd.
        val animator = ObjectAnimator.ofInt(this, "scrollY", position)
        animator.duration = 300
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun setViewHeight(view: View, height: Int) {
        view.layoutParams.height = height
    }

    /**
     * Snaps to the page whose band contains currentY, and does nothing if no band contains it. The
     * page before the current one gets onLeave. setPage is called without lastItem, so no page's
     * images are cleared here.
     */
    private fun goToPage(currentY: Int) {
        getScrolledPage(currentY)?.let {
            getPreviousIndex()?.let { previousIndex ->
                items[previousIndex].view.onLeave()
            }
            setPage(it)
        }
    }

    private fun getScrolledPage(currentY: Int): Item? {
        return items.find {
            checkIsInPage(it, currentY)
        }
    }

    companion object {
        private const val MIN_FLING_VELOCITY = 100 // dips
    }

    /**
     * scrollPosition is the scrollY offset at which this page fills the view.
     */
    data class Item(
        val page: Page,
        val view: BasePageView,
        val scrollControl: Boolean,
        val scrollPosition: Int
    )

    /**
     * Called on every page change, with true when the page just set is the last one.
     */
    interface LastPageListener {
        fun onLastPageReceived(lastPage: Boolean)
    }

    private enum class PageRequest {
        NEXT, PREVIOUS, OTHER
    }
}
