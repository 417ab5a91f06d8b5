/*
 * Lets RecyclerView rows that cannot be dragged be swiped left or right. A finished swipe hands
 * the row's item from the adapter's current list to the removal listener. While a row moves,
 * onChildDraw paints an error-colored strip and a delete icon behind it, raises it above its
 * siblings and shifts it by the swipe offset.
 */
package com.brivovio.notecontrol.ui.utils

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R

class SwipeDecorationCallback(
    private val adapter: ListAdapter<*, *>,
    private val listener: ItemRemoveListener
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    // The swiped row's item goes to the listener, which removes it.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // getOrNull skips the listener when the position is out of range, such as NO_POSITION (-1)
        // once the row is detached.
        adapter.currentList.getOrNull(viewHolder.bindingAdapterPosition)?.let { listener.onItemRemove(it) }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Desenha o background de acordo com a direção do movimento
        val background = ColorDrawable(ContextCompat.getColor(recyclerView.context, R.color.md_theme_error))
        // The strip grows from the left edge by dX. On a left swipe dX is negative, so its right
        // bound is smaller than its left.
        background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
        background.draw(c)

        // Desenha o ícone para exclusão
        val icon = ContextCompat.getDrawable(recyclerView.context, R.drawable.baseline_delete_outline_24)
        icon!!.let {
            // The margin centers the icon vertically and reuses the same gap from the left edge. A
            // 72 px row with a 24 px icon gives 24, so the icon spans left+24 to left+48.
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
            val originalElevation: Float = ViewCompat.getElevation(itemView)
            val childCount = recyclerView.childCount
            var maxElevation = 0f
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                if (child !== itemView) {
                    val childElevation = ViewCompat.getElevation(child)
                    if (childElevation > maxElevation) {
                        maxElevation = childElevation
                    }
                }
            }
            // One above the highest sibling draws the swiped row on top.
            ViewCompat.setElevation(itemView, maxElevation + 1f) // Aumenta a elevação temporariamente
            itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }

        itemView.translationX = dX
        itemView.translationY = dY
    }
}
