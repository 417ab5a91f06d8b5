/*
 * Draws falling colored circles and animates them by redrawing itself. Each onDraw pass paints
 * every particle, moves it down by its speed and sideways by speed times drift, drops the ones
 * below the view, then asks for another pass.
 */
package com.brivovio.notecontrol.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ConfettiView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val paint = Paint()
    val particles = mutableListOf<ConfettiParticle>()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.RED // Define a cor do confete
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        particles.forEach { particle ->
            paint.color = particle.color
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint)
            particle.y += particle.speed
            particle.x += particle.speed * particle.drift
        }
        particles.removeAll { it.y > height } // Remove partículas que saíram da tela
        // This runs even when the list is empty, so frames keep being requested.
        invalidate() // Chama o método onDraw novamente para continuar animando
    }
}
