/*
 * Three scroll listeners hide their fragment's floating action button when a list scrolls down and
 * show it again when it scrolls up. Each reads the button through the fragment's binding on every
 * scroll event, so that binding must be available while the listener is attached.
 */
package com.brivovio.notecontrol.ui.clients

import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.ui.products.ProductsFragment
import com.brivovio.notecontrol.ui.suppliers.SuppliersFragment

/* Rv OnScrollListeners */


//Clients
class ClientsFabScrollListener(private val fragment: ClientsFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A positive dy means the user scrolled down; the isShown check skips a repeated hide. A
        // dy of zero, as from a horizontal-only scroll, changes nothing.
        if (dy > 0 && fragment.binding.fab.isShown)
            fragment.binding.fab.hide()
        if (dy < 0 && !fragment.binding.fab.isShown)
            fragment.binding.fab.show()
    }
}
//Products
class ProductsFabScrollListener(private val fragment: ProductsFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && fragment.binding.fab.isShown)
            fragment.binding.fab.hide()
        if (dy < 0 && !fragment.binding.fab.isShown)
            fragment.binding.fab.show()
    }
}
//Suppliers
class SuppliersFabScrollListener(private val fragment: SuppliersFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && fragment.binding.fab.isShown)
            fragment.binding.fab.hide()
        if (dy < 0 && !fragment.binding.fab.isShown)
            fragment.binding.fab.show()
    }
}
