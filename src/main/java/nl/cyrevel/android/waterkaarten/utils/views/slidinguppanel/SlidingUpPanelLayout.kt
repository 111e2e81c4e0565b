/*
 * Keeps the panel's position as one slide offset, which layout turns into a top coordinate. State
 * changes after the first layout animate through ViewDragHelper, which is driven by computeScroll
 * each frame. The drag callbacks update the offset and notify listeners on every move. When the
 * helper goes idle, updateSettledState maps the offset back to a resting state. Touch interception
 * first gives vertical moves to registered scrollable views that can use them, and only then lets
 * the helper capture the panel.
 */
package nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.customview.widget.ViewDragHelper

import kotlin.math.abs

/**
 * A layout of two children: the main content, filling the layout, and a panel that slides up
 * over it from the bottom. The panel rests collapsed (its top [setPanelHeight] pixels showing),
 * anchored (at the anchor point's share of its travel), expanded (fully up) or, when hideable,
 * hidden (out of sight). The user drags it between those; scrollable views in the panel scroll
 * before the panel moves down.
 *
 * Slide offset: 0 collapsed, 1 expanded, below 0 on the way to hidden.
 */
class SlidingUpPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * DRAGGING marks a panel in motion, under a finger or settling. The other four are resting
     * states, derived from the slide offset.
     */
    enum class PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * onPanelSlide fires on every position change with the new offset. onPanelStateChanged fires
     * only on a real change and carries the state before it.
     */
    interface PanelSlideListener {
        fun onPanelSlide(panel: View?, slideOffset: Float)
        fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?)
    }

    /**
     * The current slide offset; see the class comment.
     */
    var mSlideOffset = 0f
        /**
         * Written by layout, the panelState setter and the drag callbacks; outside code only reads
         * it.
         */
        private set

    /**
     * Only drag clamping and the release targets read this; the panelState setter does not check
     * it.
     */
    var isHideable = true

    /**
     * Starts HIDDEN, so a fresh layout places the panel out of sight until some other state is
     * set.
     */
    private var state = PanelState.HIDDEN
    /**
     * Visible height of the collapsed panel, and also how far below the collapsed position the
     * hidden position lies.
     */
    private var panelHeight = 0
    /**
     * Defaults to 1, the same offset as expanded. updateSettledState then reports such a panel as
     * EXPANDED, because that check runs first.
     */
    private var anchorPoint = 1f
    private var scrollableViews: Array<View> = arrayOf()
    private val listeners = mutableListOf<PanelSlideListener>()
    private val scrollableViewHelper = ScrollableViewHelper()
    private val fadePaint = Paint()
    /**
     * Vertical travel in pixels that a move must exceed before the scrollable-view check applies.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * True until the first onLayout and again after detaching. While it is true, state changes
     * jump instead of animating.
     */
    private var firstLayout = true
    /**
     * Where the current gesture went down, in this layout's coordinates; MOVE events measure from
     * here.
     */
    private var downY = 0f
    private var downX = 0f

    /**
     * A sensitivity of 0.5 makes the helper's touch slop twice the standard one.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 0.5f, DragCallback())

    /**
     * The second child. Any further children are laid out like the main content.
     */
    private val panel: View?
        get() = if (childCount > 1) getChildAt(1) else null

    /**
     * Distance in pixels between the collapsed and expanded tops. Example: a panel 800 tall with
     * panelHeight 200 gives 600. It is at least 1, so offsetFor and offsetForTop never divide by
     * zero.
     */
    private val slideRange: Int
        get() = ((panel?.measuredHeight ?: 0) - panelHeight).coerceAtLeast(1)

    var panelState: PanelState
        get() = state
        set(value) {
            // DRAGGING cannot be requested, and requesting the current state does nothing.
            if (value == PanelState.DRAGGING || value == state) return
            // Before the first layout there are no positions to animate between. The state and
            // offset are therefore set directly, and the next layout places the panel.
            if (firstLayout || panel == null) {
                setStateInternal(value)
                mSlideOffset = offsetFor(value)
                requestLayout()
            } else {
                // The state becomes DRAGGING now, and becomes the target's state once the helper
                // is idle.
                smoothSlideTo(offsetFor(value))
            }
        }

    fun setPanelState(state: PanelState, panelHeight: Int) {
        // Set before the state, so offsetFor(HIDDEN) and the slide target use the new height.
        this.panelHeight = panelHeight
        requestLayout()
        panelState = state
    }

    /**
     * The height of the collapsed panel; with [animate], a collapsed panel slides to it.
     */
    fun setPanelHeight(height: Int, animate: Boolean) {
        panelHeight = height
        // Only a collapsed panel that has been laid out animates; requestLayout re-places the
        // children with the new height in every case.
        if (animate && state == PanelState.COLLAPSED && !firstLayout) {
            smoothSlideTo(0f)
        }
        requestLayout()
    }

    /**
     * Share (0 to 1) of the panel's travel at which it rests when anchored.
     */
    fun setAnchorPoint(anchorPoint: Float) {
        // Values outside 0..1 are clamped; for example, 1.3 becomes 1.
        this.anchorPoint = anchorPoint.coerceIn(0f, 1f)
    }

    /**
     * Color laid over the main content as the panel expands; 0 for none.
     */
    fun setCoveredFadeColor(color: Int) {
        // drawChild scales this color's alpha by the slide offset.
        fadePaint.color = color
        invalidate()
    }

    /**
     * Views in the panel that scroll before the panel is dragged down; null for none.
     */
    fun setScrollableView(views: Array<View>?) {
        scrollableViews = views ?: arrayOf()
    }

    fun addPanelSlideListener(listener: PanelSlideListener) {
        // Listeners are called in the order they were added; one added twice is called twice.
        listeners.add(listener)
    }

    /**
     * Top of the panel, in this layout's pixels, at the given slide offset.
     */
    fun computePanelTopPosition(slideOffset: Float): Int =
        measuredHeight - paddingBottom - panelHeight - (slideOffset * slideRange).toInt()

    /**
     * HIDDEN lies panelHeight below collapsed, so its offset is negative. With panelHeight 200 and
     * range 600 it is -1/3, which puts the panel's top at the bottom padding edge. COLLAPSED and
     * DRAGGING map to 0.
     */
    private fun offsetFor(state: PanelState): Float = when (state) {
        PanelState.EXPANDED -> 1f
        PanelState.ANCHORED -> anchorPoint
        PanelState.HIDDEN -> -panelHeight.toFloat() / slideRange
        else -> 0f
    }

    /**
     * The inverse of computePanelTopPosition. With height 1000, no padding, panelHeight 200 and
     * range 600, a top of 500 gives (800 - 500) / 600 = 0.5.
     */
    private fun offsetForTop(top: Int): Float =
        (measuredHeight - paddingBottom - panelHeight - top).toFloat() / slideRange

    private fun smoothSlideTo(offset: Float) {
        val panel = panel ?: return
        // Returns false when the panel already sits at the target. No settle follows in that case,
        // so the state is derived from the current offset at once.
        if (dragHelper.smoothSlideViewTo(panel, panel.left, computePanelTopPosition(offset))) {
            setStateInternal(PanelState.DRAGGING)
            postInvalidateOnAnimation()
        } else {
            updateSettledState()
        }
    }

    private fun setStateInternal(newState: PanelState) {
        // Ignores repeats, so listeners hear only real transitions.
        if (newState == state) return
        val previous = state
        state = newState
        listeners.forEach { it.onPanelStateChanged(panel, previous, newState) }
    }

    private fun updateSettledState() {
        val offset = mSlideOffset
        // Checks run in order, so expanded wins when the anchor is within EPSILON of 1. Any other
        // offset from 0 up, such as 0.3 with anchor 0.5, counts as COLLAPSED.
        setStateInternal(
            when {
                offset >= 1f - EPSILON -> PanelState.EXPANDED
                abs(offset - anchorPoint) < EPSILON -> PanelState.ANCHORED
                offset < -EPSILON -> PanelState.HIDDEN
                else -> PanelState.COLLAPSED
            }
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Takes the spec sizes as given, whatever their mode.
        setMeasuredDimension(width, height)
        val innerWidth = width - paddingLeft - paddingRight
        val innerHeight = height - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // The main content and MATCH_PARENT children fill the inner height. Other children may
            // be shorter, and a shorter panel shrinks slideRange.
            val childHeight = if (i == 0 || child.layoutParams.height == LayoutParams.MATCH_PARENT) {
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), childHeight)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The offset follows the state only here, once measured sizes give slideRange and the
        // hidden offset their real values.
        if (firstLayout) mSlideOffset = offsetFor(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Only the panel is placed by the offset; every other child sits at the top padding.
            val top = if (i == 1) computePanelTopPosition(mSlideOffset) else paddingTop
            child.layout(paddingLeft, top, paddingLeft + child.measuredWidth, top + child.measuredHeight)
        }
        firstLayout = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset so that, after reattaching, the panel is positioned from its state again instead
        // of animated.
        firstLayout = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // A vertical move past the slop, starting on a shown scrollable view that can take
                // it, is left to that view. Any drag in progress is dropped.
                if (abs(dy) > touchSlop && isOverScrollableView(downX, downY) && scrollableViewHandles(dy)) {
                    dragHelper.cancel()
                    return false
                }
            }
        }
        // A hidden panel never intercepts. Otherwise the helper decides, and tryCaptureView lets
        // it capture only the panel.
        return state != PanelState.HIDDEN && dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state == PanelState.HIDDEN) return false
        dragHelper.processTouchEvent(event)
        // Keeps the gesture while it is over the panel, even before a drag is captured; touches
        // elsewhere pass on.
        return dragHelper.capturedView != null || isOverPanel(event.x, event.y)
    }

    /**
     * A scrollable view keeps the gesture when the panel is expanded and the content is pulled
     * up, or when it is scrolled away from its top and pulled down.
     */
    private fun scrollableViewHandles(dy: Float): Boolean {
        // A position above 0 from ScrollableViewHelper counts as scrolled away from the top.
        val scrolled = scrollableViews.any { it.isShown && scrollableViewHelper.getScrollableViewScrollPosition(it, true) > 0 }
        return if (dy < 0) state == PanelState.EXPANDED else scrolled
    }

    private fun isOverPanel(x: Float, y: Float): Boolean {
        val panel = panel ?: return false
        // Right and bottom edges are excluded, matching Rect.contains.
        return x >= panel.left && x < panel.right && y >= panel.top && y < panel.bottom
    }

    private fun isOverScrollableView(x: Float, y: Float): Boolean {
        val location = IntArray(2)
        val own = IntArray(2)
        // The touch point is in this layout's coordinates, so both it and each view are compared
        // in screen coordinates. Views that are not shown never match.
        getLocationOnScreen(own)
        return scrollableViews.any { view ->
            view.getLocationOnScreen(location)
            val screenX = own[0] + x
            val screenY = own[1] + y
            view.isShown && screenX >= location[0] && screenX < location[0] + view.width &&
                screenY >= location[1] && screenY < location[1] + view.height
        }
    }

    override fun computeScroll() {
        // Each frame moves the settling panel one step and schedules the next, until the helper
        // reports that it is done and goes idle.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val drawn = super.drawChild(canvas, child, drawingTime)
        // Fades only the main content, down to the panel's top. Example: color 0x80000000 at
        // offset 0.5 draws alpha 128 * 0.5 = 64.
        if (child == getChildAt(0) && fadePaint.color != 0 && mSlideOffset > 0f) {
            // ushr keeps the alpha byte positive even though the color int is negative.
            val baseAlpha = fadePaint.color ushr 24
            val alpha = (baseAlpha * mSlideOffset.coerceAtMost(1f)).toInt()
            // A fresh paint is used, so the stored color keeps its full alpha.
            val paint = Paint().apply { color = (alpha shl 24) or (fadePaint.color and 0xffffff) }
            canvas.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), computePanelTopPosition(mSlideOffset).toFloat(), paint)
        }
        return drawn
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child == panel && state != PanelState.HIDDEN

        override fun getViewVerticalDragRange(child: View): Int = slideRange

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val expandedTop = computePanelTopPosition(1f)
            // Lower tops are higher up, so drags stay between expanded and either hidden, when
            // hideable, or collapsed.
            val lowestTop = if (isHideable) computePanelTopPosition(offsetFor(PanelState.HIDDEN)) else computePanelTopPosition(0f)
            return top.coerceIn(expandedTop, lowestTop)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Derived from the clamped top, so it stays between the hidden or collapsed offset and
            // 1.
            mSlideOffset = offsetForTop(top)
            listeners.forEach { it.onPanelSlide(changedView, mSlideOffset) }
            invalidate()
        }

        override fun onViewDragStateChanged(dragState: Int) {
            when (dragState) {
                // IDLE means the finger has lifted and any settle has finished, so the resting
                // state is derived; dragging or settling reports DRAGGING.
                ViewDragHelper.STATE_IDLE -> updateSettledState()
                else -> setStateInternal(PanelState.DRAGGING)
            }
        }

        /**
         * A fling settles in its direction; otherwise the panel settles at the nearest resting
         * point.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Example with anchor 0.5 and hidden -1/3: the sorted offsets are -1/3, 0, 0.5, 1. A
            // slow release at 0.3 settles at 0.5. An upward fling goes to 0.5, and a downward
            // fling goes to 0.
            val restingOffsets = mutableListOf(0f, anchorPoint, 1f)
            if (isHideable) restingOffsets.add(offsetFor(PanelState.HIDDEN))
            // distinct drops the anchor when it equals 0 or 1.
            val sorted = restingOffsets.distinct().sorted()
            val target = when {
                // EPSILON keeps a fling from choosing the offset the panel already sits on. Upward
                // velocity is negative.
                yvel < -FLING_VELOCITY -> sorted.firstOrNull { it > mSlideOffset + EPSILON } ?: sorted.last()
                yvel > FLING_VELOCITY -> sorted.lastOrNull { it < mSlideOffset - EPSILON } ?: sorted.first()
                else -> sorted.minByOrNull { abs(it - mSlideOffset) } ?: 0f
            }
            dragHelper.settleCapturedViewAt(releasedChild.left, computePanelTopPosition(target))
            invalidate()
        }
    }

    private companion object {
        /**
         * Offsets closer than this count as the same resting point. The fling threshold is in
         * pixels per second, as ViewDragHelper reports velocity.
         */
        const val EPSILON = 0.01f
        const val FLING_VELOCITY = 1000f
    }
}
