package com.brivovio.notecontrol.ui.utils

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.view.I_2
import androidx.core.view.U_2
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R
import h0.J_2
import h0.o0_2
import h0.z_2
import y.a_2
import y.b_2
import java.util.WeakHashMap

class SwipeDecorationCallback(
    private val adapter: J_2,
    private val listener: ItemRemoveListener
) : z_2() {

    init {
        // Valor inicial do campo herdado
        a = -1
    }

    override fun e(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: o0_2,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.a

        // Desenha o background de acordo com a direção do movimento
        val background = ColorDrawable(b_2.a(recyclerView.context, R.color.md_theme_error))
        // The red area's width follows dX: dX = 120 covers 120 px from the item's left edge.
        background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
        background.draw(c)

        // Desenha o ícone para exclusão
        val icon = a_2.b(recyclerView.context, R.drawable.baseline_delete_outline_24)
        // Throws if the drawable lookup returns null.
        icon!!.let {
            // The same margin centres the icon vertically and offsets it from the left: item
            // height 72 with a 24 px icon gives 24, so the icon spans 24–48 px from the top and
            // from the left.
            val iconMargin = (itemView.height - it.intrinsicHeight) / 2
            val iconTop = itemView.top + iconMargin
            val iconBottom = iconTop + it.intrinsicHeight

            val iconLeft = itemView.left + iconMargin
            val iconRight = iconLeft + it.intrinsicWidth
            it.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            it.draw(c)
        }

        // Aumenta a elevação se houver swipe ativo
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            val viewMap: WeakHashMap<*, *> = U_2.a
            val originalElevation: Float = I_2.i(itemView)
            val childCount = recyclerView.childCount
            // Starting at 0 means a lone item gets 1.
            var maxElevation = 0f
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                if (child !== itemView) {
                    val childViewMap: WeakHashMap<*, *> = U_2.a
                    val childElevation = I_2.i(child)
                    if (childElevation > maxElevation) {
                        maxElevation = childElevation
                    }
                }
            }
            // Siblings at 2 and 4 give the swiped item 5.
            I_2.s(itemView, maxElevation + 1f) // Aumenta a elevação temporariamente
            itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }

        // Applied on every frame, whether or not the elevation block ran.
        itemView.translationX = dX
        itemView.translationY = dY
    }
}
