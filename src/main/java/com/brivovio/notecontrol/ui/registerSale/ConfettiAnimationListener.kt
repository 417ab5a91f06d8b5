/*
 * Fills the confetti view with a fresh burst of particles once an animation finishes.
 */
package com.brivovio.notecontrol.ui.registerSale

import android.graphics.Color
import android.view.animation.Animation
import com.brivovio.notecontrol.ui.utils.ConfettiParticle
import kotlin.random.Random

class ConfettiAnimationListener(
    private val fragment: RegisterSaleFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    /**
     * The old particles are cleared first, so each burst holds exactly 100. Positions fall in [0,
     * width) by [0, height), using the size read at this moment. Radius and speedY each fall in
     * [5, 15), driftX in [-1, 1), and the color is a random RGB value.
     */
    override fun onAnimationEnd(animation: Animation?) {
        val binding = fragment.binding
        binding.confettiView.apply {
            particles.clear()
            val maxX = width
            val maxY = height
            repeat(100) {
                val x = maxX * Random.nextFloat()
                val y = maxY * Random.nextFloat()
                val radius = 5 + 10 * Random.nextFloat()
                val color = Color.rgb(
                    Random.nextInt(256),
                    Random.nextInt(256),
                    Random.nextInt(256)
                )
                val speedY = 5 + 10 * Random.nextFloat()
                val driftX = Random.nextFloat() * 2 - 1
                particles.add(
                    ConfettiParticle(x, y, radius, speedY, driftX, color)
                )
            }
            // Requests a redraw, so the new particles appear.
            invalidate()
        }
    }
}
