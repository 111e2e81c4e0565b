/*
 * Turns a marker drawable into a bitmap drawable of a given pixel width, with the height taken
 * from the drawable's intrinsic aspect ratio. The convenience overloads work out the width, either
 * from R.dimen.marker_width times a scale or from a given width times a scale, and all of them end
 * in resizeDrawable. resizeDrawable chooses a path by drawable type. Vector drawables are drawn
 * straight into a new bitmap, bitmaps are scaled, and nine-patches are drawn at the target size
 * and then scaled. Any other type, a non-positive size or an OutOfMemoryError returns the input
 * drawable unchanged.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.VectorDrawable

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import kotlin.math.roundToInt

import nl.cyrevel.android.anwbwaterkaarten.R

class MarkerIconResizer {

    companion object {
        /**
         * The width is multiplied by the scale, so a width of 40 with a scale of 1.25 gives 50 px.
         * This overload never takes the vector path unless the drawable's own type selects it.
         */
        fun resizeAndScaleDrawable(context: Context, drawable: Drawable, width: Double, scale: Double) = resizeDrawable(context, drawable, width.toFloat() * scale.toFloat(), false)
        fun resizeAndScaleDrawable(context: Context, drawable: Drawable, scale: Double, isSvg: Boolean) = resizeDrawable(context, drawable, (context.resources.getDimension(R.dimen.marker_width) * scale).toFloat(), isSvg)
        fun resizeDrawable(context: Context, drawable: Drawable) = resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.marker_width), false)

        fun resizeDrawable(context: Context, drawable: Drawable, width: Float, isSVG: Boolean = false): Drawable {
            if (width <= 0)
                return drawable

            var bitmap: Bitmap
            // The height keeps the intrinsic aspect ratio. For a 40x60 drawable and a width of 50,
            // this gives 50 / (40/60) = 75.
            val height = (width / (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight)).roundToInt()
            if (height <= 0)
                return drawable

            // isSVG forces rendering through the vector path whatever the drawable's type.
            if (isSVG || drawable is VectorDrawable || drawable is VectorDrawableCompat)
                return getBitmapFromVectorDrawable(context, drawable, width.toInt(), height)

            if (drawable is BitmapDrawable)
                bitmap = drawable.bitmap
            else if (drawable is NinePatchDrawable)
                // The nine-patch is already drawn at the target size, so the scaling below keeps
                // its size.
                bitmap = ninePatchToBitmap(drawable, width.toInt(), height)
            else
                return drawable

            try {
                // Width is truncated by toInt while height is rounded. Passing false for the
                // filter turns off bilinear filtering.
                bitmap = Bitmap.createScaledBitmap(bitmap, width.toInt(), height, false)
                return BitmapDrawable(context.resources, bitmap)
            } catch (e: OutOfMemoryError) {
            }
            return drawable
        }

        private fun ninePatchToBitmap(ninePatchDrawable: NinePatchDrawable, x: Int, y: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).run {
                ninePatchDrawable.setBounds(0, 0, this.width, this.height)
                ninePatchDrawable.draw(this)
            }

            return bitmap
        }

        /**
         * Calling setBounds changes the bounds of the drawable passed in, so it stays at this size
         * after the call.
         */
        private fun getBitmapFromVectorDrawable(context: Context, drawable: Drawable, x: Int, y: Int): Drawable {
            val bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return BitmapDrawable(context.resources, bitmap)
        }
    }
}
