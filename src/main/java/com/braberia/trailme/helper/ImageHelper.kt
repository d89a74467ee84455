package com.braberia.trailme.helper

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.exifinterface.media.ExifInterface
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Racer icons: placeholder avatars, and pictures cut to a hexagon or a rounded square.
 */
object ImageHelper {
    private val placeholders = intArrayOf(
        R.drawable.placeholder_avatar_1, R.drawable.placeholder_avatar_2,
        R.drawable.placeholder_avatar_3, R.drawable.placeholder_avatar_4
    )

    /**
     * The same user always gets the same placeholder.
     */
    @DrawableRes
    fun getPlaceholderImageId(userId: String?): Int = placeholders[abs((userId ?: "").hashCode() % placeholders.size)]

    fun createHexagonSelectedRacerIcon(bitmap: Bitmap, size: Float): Bitmap =
        createHexagonSelectedRacerIcon(bitmap, size, 0f, android.R.color.transparent)

    /**
     * The picture scaled to size and cut to a hexagon, with a border of stroke width in the colour.
     */
    fun createHexagonSelectedRacerIcon(bitmap: Bitmap, size: Float, stroke: Float, @ColorRes color: Int): Bitmap {
        val side = maxOf(size.toInt(), 1)
        val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val path = Path()
        val radius = side / 2f
        for (i in 0 until 6) {
            val angle = Math.toRadians(60.0 * i - 90)
            val x = radius + radius * cos(angle).toFloat()
            val y = radius + radius * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, shaderPaint(bitmap, side, side))
        if (stroke > 0) {
            canvas.drawPath(path, borderPaint(stroke, color))
        }
        return output
    }

    /**
     * The picture cut to a square with rounded corners and a white border of stroke width.
     */
    fun getRoundedWithBorderIcon(bitmap: Bitmap, stroke: Float, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val rect = RectF(stroke / 2, stroke / 2, bitmap.width - stroke / 2, bitmap.height - stroke / 2)
        canvas.drawRoundRect(rect, radius, radius, shaderPaint(bitmap, bitmap.width, bitmap.height))
        if (stroke > 0) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint(stroke, android.R.color.white))
        }
        return output
    }

    /**
     * Turns a camera picture upright from its EXIF orientation.
     */
    fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun shaderPaint(bitmap: Bitmap, width: Int, height: Int): Paint {
        val shader = BitmapShader(Bitmap.createScaledBitmap(bitmap, width, height, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        return Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
    }

    private fun borderPaint(stroke: Float, @ColorRes color: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = stroke
            this.color = if (color == android.R.color.transparent) Color.TRANSPARENT else TrailMeApplication.applicationContext.getColor(color)
        }
    }
}
