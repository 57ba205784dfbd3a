/*
 * Gives a text view an outline by drawing its text twice: first filled in the normal color, then
 * stroked in an outline color read from XML. The width is converted from dp to pixels at
 * construction, and it decides whether the stroke pass runs; a width of zero or less draws plain
 * text.
 */
package com.cytelix.rateme.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cytelix.apprater.R

/**
 * Just a simple extension of the [AppCompatTextView] with the [outlineColor] parameter
 *
 * To set the [outlineColor], add [app:textOutlineColor="@color/white"] attr to your view in xml
 * else the [OutlinedTextView] works like the regular [AppCompatTextView]
 */
class OutlinedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var outlineColor: Int
    /**
     * Pixel width of the stroke; the default of 0 means no outline is drawn unless the attribute
     * or the setter supplies a positive value.
     */
    private var outlineWidth: Float = DEFAULT_OUTLINE_WIDTH.toFloat()

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.OutlinedTextView)
            outlineColor = array.getColor(R.styleable.OutlinedTextView_textOutlineColor, currentTextColor)
            outlineWidth = array.getFloat(R.styleable.OutlinedTextView_textOutlineWidth, DEFAULT_OUTLINE_WIDTH.toFloat())
            array.recycle()
        } else {
            outlineColor = currentTextColor
        }
        // The XML width is in dp; for example, 2 dp at density 2.75 gives 2*2.75+0.5 = 6.0,
        // truncated to 6 px.
        outlineWidth = dpToPx(context, outlineWidth).toFloat()
    }

    fun setOutlineWidth(outlineWidth: Float) {
        // Stored as given, without the dp conversion that the constructor applies.
        this.outlineWidth = outlineWidth
    }

    override fun onDraw(canvas: Canvas) {
        if (outlineWidth > 0) {
            val textPaint: Paint = paint
            textPaint.style = Paint.Style.FILL
            super.onDraw(canvas)

            // Saved so the fill color can be restored after the stroke pass; otherwise the next
            // draw would fill the text in the outline color.
            val currentTextColor = currentTextColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = outlineWidth
            setTextColor(outlineColor)
            super.onDraw(canvas)

            setTextColor(currentTextColor)
        } else {
            super.onDraw(canvas)
        }
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    companion object {
        private const val DEFAULT_OUTLINE_WIDTH = 0
    }

}
