package nl.cyrevel.android.waterkaarten.captainai.model

import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.TypedValue

import androidx.core.graphics.ColorUtils

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

fun Float.toPixels(resources: Resources?): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources?.displayMetrics)

fun Int.darken(by: Float): Int = ColorUtils.blendARGB(this, Color.BLACK, by)

fun Int.withAlphaComponent(by: Float): Int = ColorUtils.setAlphaComponent(this, (by * 255).toInt())

// Draws a line in the given direction with two 45-degree pointer lines at its tip, then moves it to (startX, startY).
fun Path.addArrow(startX: Float, startY: Float, degrees: Double, arrowLength: Float, pointerLineLength: Float) {
    reset()
    // Adding 180 makes 0 degrees point up the screen, since y grows downward: angle 180 gives dx 0
    // and dy -arrowLength.
    val angleRadian = Math.toRadians(degrees + 180).toFloat()
    val lineDx = (sin(angleRadian) * arrowLength).toDouble()
    val lineDy = (cos(angleRadian) * arrowLength).toDouble()
    lineTo(lineDx.toFloat(), lineDy.toFloat())
    val lineAngle = atan(lineDy.toFloat() / lineDx.toFloat())
    // atan only spans -90..90 degrees, so pi is added for leftward lines to restore the quadrant
    // before reversing toward the tail.
    val pointerAngle = Math.PI - (lineAngle + if (lineDx < 0) Math.PI.toFloat() else 0f)
    val lengthA = pointerLineLength.toDouble()
    val angleA = pointerAngle + Math.PI / 4

    val arrowXA = lengthA * cos(angleA)
    val arrowYA = lengthA * sin(angleA)

    val angleB = pointerAngle - Math.PI / 4
    val arrowXB = lengthA * cos(angleB)
    val arrowYB = lengthA * sin(angleB)

    // Y is subtracted because sine assumes y up, while screen y points down.
    lineTo((lineDx + arrowXA).toFloat(), (lineDy - arrowYA).toFloat())
    // Return to the tip so the second pointer also starts there.
    moveTo(lineDx.toFloat(), lineDy.toFloat())
    lineTo((lineDx + arrowXB).toFloat(), (lineDy - arrowYB).toFloat())
    moveTo(lineDx.toFloat(), lineDy.toFloat())

    // Built around the origin, then shifted as a whole to the start point.
    transform(Matrix().apply {
        setTranslate(startX, startY)
    })
}

fun Paint.setGradient(start: Int, end: Int, length: Float, ppm: Float) {
    if (ppm != 0f) {
        // Solid start colour up to length/4, blending to end at length/2, then mirrored beyond.
        shader = LinearGradient(0f, 0f, 0f, (length / 2), intArrayOf(start, end), floatArrayOf(0.5f, 1f), Shader.TileMode.MIRROR)
    }
}
