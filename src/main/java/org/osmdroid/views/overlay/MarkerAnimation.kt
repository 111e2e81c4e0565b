package org.osmdroid.views.overlay

import android.graphics.Canvas
import android.graphics.Rect
import java.util.Collections
import java.util.WeakHashMap
import org.osmdroid.util.RectL
import org.osmdroid.views.Projection

/**
 * Fade, scale and collision state the app keeps for each marker; osmdroid's Marker has none.
 * The app's marker subclasses step animateAlpha and scale towards their targets while drawing.
 */
class MarkerAnimation {
    var animateAlpha = 1f
    var animateTarget = 1f
    var scale = 1.0
    var targetScale = 1.0
    var willRenderThisCycle = false
    var renderBoundingRect = false
    val smallerOrientedMarkerRect = Rect()
}

private val animations: MutableMap<Marker, MarkerAnimation> = Collections.synchronizedMap(WeakHashMap())

val Marker.animation: MarkerAnimation
    get() = animations.getOrPut(this) { MarkerAnimation() }

var Marker.animateAlpha: Float
    get() = animation.animateAlpha
    set(value) { animation.animateAlpha = value }

var Marker.animateTarget: Float
    get() = animation.animateTarget
    set(value) { animation.animateTarget = value }

var Marker.scale: Double
    get() = animation.scale
    set(value) { animation.scale = value }

var Marker.targetScale: Double
    get() = animation.targetScale
    set(value) { animation.targetScale = value }

var Marker.willRenderThisCycle: Boolean
    get() = animation.willRenderThisCycle
    set(value) { animation.willRenderThisCycle = value }

var Marker.renderBoundingRect: Boolean
    get() = animation.renderBoundingRect
    set(value) { animation.renderBoundingRect = value }

val Marker.smallerOrientedMarkerRect: Rect
    get() = animation.smallerOrientedMarkerRect

val Marker.isAnimating: Boolean
    get() = animateAlpha != animateTarget || scale != targetScale

/**
 * Places the marker for this frame: computes its scaled, rotated screen rect, keeps that rect
 * shrunk by a fifth on each side as smallerOrientedMarkerRect (so markers that only touch don't
 * collide), and tells whether the marker is enabled, has an icon and lies within clipBounds.
 */
fun Marker.prepareDraw(canvas: Canvas?, projection: Projection, clipBounds: Rect): Boolean {
    val markerIcon = icon ?: return false
    if (!isEnabled) return false
    val point = projection.toPixels(position, null)
    val width = (markerIcon.intrinsicWidth * scale).toInt()
    val height = (markerIcon.intrinsicHeight * scale).toInt()
    val left = point.x - Math.round(width * mAnchorU)
    val top = point.y - Math.round(height * mAnchorV)
    val rect = Rect(left, top, left + width, top + height)
    val orientation = if (isFlat) -rotation else -projection.orientation - rotation
    val oriented = smallerOrientedMarkerRect
    RectL.getBounds(rect, point.x, point.y, orientation.toDouble(), oriented)
    val displayed = Rect.intersects(oriented, clipBounds)
    oriented.inset(oriented.width() / 5, oriented.height() / 5)
    return displayed
}
