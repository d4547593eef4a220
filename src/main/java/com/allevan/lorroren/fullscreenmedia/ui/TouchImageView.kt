/*
 * Shows a drawable that the user can pinch-zoom, double-tap-zoom and drag, all through one shared
 * Matrix. Both gesture detectors are fed from onTouch, and the matrix is pushed to the view at its
 * end. fitToScreen sets the base fitted size in imageWidth and imageHeight. zoomTo multiplies
 * currentScale and the matrix, kept within 1 to 4. After each zoom or drag, fixTranslation clamps
 * the offset. onMeasure records the view size and refits while the image is unzoomed.
 */
package com.allevan.lorroren.fullscreenmedia.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

/**
 * Scale range, size and touch state are shared by the touch handler, the scale listener and the
 * zoom helpers.
 */
internal class TouchImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0), View.OnTouchListener, GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    private val INITIAL_STATE = 0
    private val NONE = 1
    private val DRAG = 2
    private val ZOOM = 3

    private val minScale = 1.0f
    private val maxScale = 4.0f
    private var currentScale = 1.0f

    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Fitted image size at currentScale 1, set by fitToScreen; zoom and clamping multiply it by
     * currentScale.
     */
    private var imageWidth = 0f
    private var imageHeight = 0f

    private var touchMode = NONE
    /**
     * Set when a pinch begins and cleared only on ACTION_UP, so a double tap is ignored in any
     * gesture that included a pinch.
     */
    private var isScaling = false
    private val lastPoint = PointF()
    private val startPoint = PointF()

    private val scaleDetector: ScaleGestureDetector
    private val imageMatrix: Matrix
    private val matrixValues: FloatArray
    private val gestureDetector: GestureDetector

    init {
        isClickable = true

        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        imageMatrix = Matrix()
        matrixValues = FloatArray(9)

        setImageMatrix(imageMatrix)
        scaleType = ImageView.ScaleType.MATRIX
        gestureDetector = GestureDetector(context, this)
        setOnTouchListener(this)
    }

    // Resets the zoom and scales the drawable to fit the view, centered.
    fun fitToScreen() {
        // Reset before the drawable check, so the zoom state returns to 1 even when there is
        // nothing to fit.
        currentScale = minScale

        val drawable = drawable
        if (drawable == null || drawable.intrinsicHeight == 0 || drawable.intrinsicWidth == 0) return

        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        val scaleX = viewWidth / drawableWidth
        val scaleY = viewHeight / drawableHeight
        // The smaller ratio fits the whole drawable; e.g. view 1080x1920 and drawable 540x540 give
        // scaleX 2, scaleY about 3.56 and scale 2.
        val scale = scaleX.coerceAtMost(scaleY)

        val matrix = imageMatrix
        matrix.setScale(scale, scale)

        val redundantYSpace = viewHeight - scale * drawableHeight
        val redundantXSpace = viewWidth - scale * drawableWidth
        imageWidth = viewWidth - redundantXSpace
        // For the example: redundantY is 840 and redundantX is 0, so the fitted size is 1080x1080
        // and the next line shifts it down by 420.
        imageHeight = viewHeight - redundantYSpace

        matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2)

        setImageMatrix(matrix)
    }

    // Keeps the scaled image inside the view bounds, or centered when smaller than the view.
    private fun fixTranslation() {
        val matrix = imageMatrix
        matrix.getValues(matrixValues)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]

        var fixTransX = 0f
        var fixTransY = 0f

        var minTransX: Float
        var maxTransX: Float
        var minTransY: Float
        var maxTransY: Float

        val viewWidth = viewWidth
        // If content is wider than the view, offset must stay in [view - content, 0]; e.g. view
        // 1080, content 2160 gives [-1080, 0], and transX 50 is pulled back by -50.
        minTransX = viewWidth - imageWidth * currentScale
        maxTransX = 0f
        if (imageWidth * currentScale <= viewWidth) {
            // If content fits, the range flips to [0, view - content], so the image cannot leave
            // the view on either side.
            maxTransX = minTransX
            minTransX = 0f
        }
        if (transX < minTransX) {
            fixTransX = -transX + minTransX
        } else if (transX > maxTransX) {
            fixTransX = -transX + maxTransX
        }

        val viewHeight = viewHeight
        minTransY = viewHeight - imageHeight * currentScale
        maxTransY = 0f
        if (imageHeight * currentScale <= viewHeight) {
            maxTransY = minTransY
            minTransY = 0f
        }
        if (transY < minTransY) {
            fixTransY = -transY + minTransY
        } else if (transY > maxTransY) {
            fixTransY = -transY + maxTransY
        }

        if (fixTransX != 0f || fixTransY != 0f) {
            matrix.postTranslate(fixTransX, fixTransY)
        }
    }

    // With stretchImageToSuper the scale is relative to the current zoom, otherwise absolute.
    fun zoomTo(
        scale: Float,
        focusX: Float,
        focusY: Float,
        stretchImageToSuper: Boolean
    ) {
        var scale = scale
        val oldScale = currentScale
        val superMinScale = minScale
        val superMaxScale = maxScale
        if (!stretchImageToSuper) {
            // An absolute target becomes a factor: current 1.5 and target 2 give 2 / 1.5 ≈ 1.33.
            scale /= currentScale
        }

        currentScale *= scale
        if (currentScale > superMaxScale) {
            // The factor is recomputed so the result lands exactly on the bound; e.g. current 3
            // times 1.5 is 4.5, so scale becomes 4 / 3 and currentScale 4.
            scale = superMaxScale / oldScale
            currentScale = superMaxScale
        } else if (currentScale < superMinScale) {
            scale = superMinScale / oldScale
            currentScale = superMinScale
        }

        val width = viewWidth
        val height = viewHeight
        val matrix = imageMatrix
        // While the scaled image still fits the view on either axis, it zooms about the view
        // center instead of the focus point.
        if (imageWidth * currentScale <= width || imageHeight * currentScale <= height) {
            matrix.postScale(scale, scale, width / 2, height / 2)
        } else {
            matrix.postScale(scale, scale, focusX, focusY)
        }

        // Only the matrix changes here; onTouch applies it to the view after the detectors run.
        fixTranslation()
    }

    override fun onDown(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(motionEvent: MotionEvent) {}

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
        false

    override fun onLongPress(motionEvent: MotionEvent) {}

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ) = false

    override fun onSingleTapConfirmed(motionEvent: MotionEvent) = false

    override fun onDoubleTap(motionEvent: MotionEvent) = false

    override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean {
        val eventAction = motionEvent.actionMasked

        // Runs on the second tap's release. With doubleZoom 2, taps cycle 1 → 2 → 4 → fitted; a
        // zoom of exactly 2 hits the next branch and goes to 4.
        if (eventAction == MotionEvent.ACTION_UP && !isScaling) {
            val doubleZoom = maxScale / 2
            val currentZoom = currentScale

            if (currentZoom == maxScale) {
                fitToScreen()
            } else if (doubleZoom <= currentZoom && currentZoom <= maxScale) {
                zoomTo(maxScale, motionEvent.x, motionEvent.y, false)
            } else if (minScale <= currentZoom && currentZoom <= doubleZoom) {
                zoomTo(doubleZoom, motionEvent.x, motionEvent.y, false)
            } else {
                fitToScreen()
            }
        }

        // Returning true tells the detector that this double-tap event was handled.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // A zoomed image keeps its matrix across remeasures; only an unzoomed one is refitted to
        // the new size.
        if (currentScale == 1.0f) {
            fitToScreen()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Both detectors see every event before the drag logic, so a pinch or double tap has
        // already changed the matrix and touchMode by this point.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val currentTouchPoint = PointF(event.x, event.y)

        val eventAction = event.action

        val matrix = imageMatrix

        when (eventAction) {
            MotionEvent.ACTION_DOWN -> {
                lastPoint.set(currentTouchPoint)
                startPoint.set(lastPoint)
                touchMode = DRAG
            }

            // Lifting one finger of a pinch stops dragging, so the remaining finger does not move
            // the image.
            MotionEvent.ACTION_POINTER_UP -> touchMode = NONE
            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    DRAG -> {
                        val deltaX = currentTouchPoint.x - lastPoint.x
                        val deltaY = currentTouchPoint.y - lastPoint.y
                        // The delta is measured from the previous move event, not from the start
                        // point, and an axis where the image fits gets 0.
                        var fixTransX = getFixDragTrans(deltaX, viewWidth, imageWidth * currentScale)
                        var fixTransY =
                            getFixDragTrans(deltaY, viewHeight, imageHeight * currentScale)
                        matrix.postTranslate(fixTransX, fixTransY)
                        fixTranslation()
                        lastPoint.set(currentTouchPoint.x, currentTouchPoint.y)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                touchMode = NONE
                isScaling = false
            }
        }

        // Pushes the matrix changes made by the drag, zoomTo and fitToScreen to the view.
        setImageMatrix(matrix)

        return false
    }

    // Dragging is blocked on an axis where the content fits inside the view.
    private fun getFixDragTrans(delta: Float, viewSize: Float, contentSize: Float) =
        if (contentSize <= viewSize) 0f else delta

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            touchMode = ZOOM
            isScaling = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is relative to the previous scale event, so it is applied as a
            // relative change.
            zoomTo(detector.scaleFactor, detector.focusX, detector.focusY, true)
            return true
        }
    }

}
