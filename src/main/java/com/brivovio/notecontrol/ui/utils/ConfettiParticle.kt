package com.brivovio.notecontrol.ui.utils

/**
 * One confetti dot of ConfettiView: its position moves down by speed and sideways by speed × drift
 * on every frame.
 */
class ConfettiParticle(
    var x: Float,
    var y: Float,
    val radius: Float,
    val speed: Float,
    val drift: Float,
    val color: Int
)
