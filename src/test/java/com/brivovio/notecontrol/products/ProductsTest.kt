/*
 * Drives the product list and product form through the real activity: ordering, highlighting,
 * search, create, validation, update and delete. open seeds products through the start hook,
 * navigates to the list and waits for every seeded row to appear. The other helpers read the
 * adapter's list, bind rows by hand and wait for the form or the list to become the current
 * screen. Stored results are checked directly in the singleton database as well as in the UI.
 */
package com.brivovio.notecontrol.products

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import app.room.ProductRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.products.ProductsFragment
import com.brivovio.notecontrol.ui.products.ProductsViewModel
import com.brivovio.notecontrol.ui.registerProduct.RegisterProductFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import viewmodel.ViewModelFactories
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductsTest {
    /**
     * Set by open or by a test that starts the activity itself, and read by the navigation
     * helpers.
     */
    private lateinit var activity: MainActivity

    private fun open(vararg products: ProductRoom): ProductsFragment {
        activity = AppDriver.start { db -> AppDriver.io { products.forEach { db.productDao().insert(it) } } }
        val fragment = AppDriver.navigate(activity, R.id.nav_produto) as ProductsFragment
        // Waits until the adapter shows as many rows as were seeded. With no products this holds
        // at once.
        assertTrue(AppDriver.idle { names(fragment).size == products.size })
        return fragment
    }

    private fun list(fragment: ProductsFragment) = (fragment.binding.recyclerView.adapter as ItemAdapter).currentList.map { it as Product }
    private fun names(fragment: ProductsFragment) = list(fragment).map { it.productName }
    /**
     * Reads the database directly, so checks do not depend on what the list shows.
     */
    private fun stored() = AppDriver.io { AppDB.getInstance(RuntimeEnvironment.getApplication()).productDao().getAllProducts() }

    /** Binds the row at the position as the list would and gives its view. */
    private fun row(fragment: ProductsFragment, position: Int): RecyclerView.ViewHolder {
        val adapter = fragment.binding.recyclerView.adapter as ItemAdapter
        // View type 0 is used for every row here.
        return adapter.createViewHolder(fragment.binding.recyclerView, 0).also { adapter.bindViewHolder(it, position) }
    }

    private fun form(): RegisterProductFragment {
        // Waits for navigation to settle before returning the form.
        assertTrue(AppDriver.idle { AppDriver.current(activity) is RegisterProductFragment })
        return AppDriver.current(activity) as RegisterProductFragment
    }

    private fun backToList(): ProductsFragment {
        assertTrue(AppDriver.idle { AppDriver.current(activity) is ProductsFragment })
        return AppDriver.current(activity) as ProductsFragment
    }

    private fun openStored(fragment: ProductsFragment): RegisterProductFragment {
        row(fragment, 0).itemView.performClick()
        // Waits until the form has filled in the stored name. The hard-coded "Pen" means this
        // helper is only used with a product named Pen.
        return form().also { f -> assertTrue(AppDriver.idle { f.binding!!.inputName.text.toString() == "Pen" }) }
    }

    @Test
    fun listIsByQuantityWithOutOfStockInRedAndSearchNarrowsByName() {
        // Seeded as Book (5), Pencil (0) and Pen (3). The expected list is ordered by ascending
        // quantity: Pencil, Pen, Book.
        val fragment = open(ProductRoom(0, null, "Book", 5, 2.0, 3.0), ProductRoom(0, null, "Pencil", 0, 1.0, 2.0), ProductRoom(0, null, "Pen", 3, 1.0, 2.0))
        assertEquals(listOf("Pencil", "Pen", "Book"), names(fragment))
        val red = ContextCompat.getColor(activity, R.color.red)
        val row = row(fragment, 0)
        // The first row is the out-of-stock Pencil, so its background is the red color.
        assertEquals(red, (row.itemView.background as ColorDrawable).color)
        (fragment.binding.recyclerView.adapter as ItemAdapter).bindViewHolder(row, 1) // a recycled row
        // Binding the same view to Pen, which is in stock, must clear the background, so a reused
        // view does not stay red.
        assertNull(row.itemView.background)

        // Advances the main looper by 100 ms so pending main-thread work runs before the toolbar
        // menu is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val search = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menu_search).actionView as SearchView
        // The upper-case query matches both Pencil and Pen, so matching ignores case.
        search.setQuery("PEN", false)
        assertTrue(AppDriver.idle { names(fragment) == listOf("Pencil", "Pen") })
        search.setQuery("penc", false)
        assertTrue(AppDriver.idle { names(fragment) == listOf("Pencil") })
        search.setQuery("pen", false) // a shorter query finds again what the longer one hid
        assertTrue(AppDriver.idle { names(fragment) == listOf("Pencil", "Pen") })
        // An empty query brings back all three products.
        search.setQuery("", false)
        assertTrue(AppDriver.idle { names(fragment).size == 3 })
    }

    @Test
    fun fabOpensAnEmptyFormAndSaveAddsTheProductToTheList() {
        // open is called with no products, so the form starts empty and the list starts empty.
        open().binding.fab.performClick()
        form().binding!!.apply {
            inputName.setText("Pen")
            inputQuantity.setText("4")
            inputPurchasePrice.setText("1.5")
            inputSalesPrice.setText("2.5")
            btnSave.performClick()
        }
        val list = backToList()
        assertTrue(AppDriver.idle { names(list) == listOf("Pen") })
        // The sale price typed as "2.5" is saved exactly.
        assertEquals(2.5, list(list)[0].salePrice!!, 0.0)
    }

    @Test
    fun zeroQuantityAndEmptyPricesShowTheirFieldErrorsUntilEditedAndSaveNothing() {
        open().binding.fab.performClick()
        val binding = form().binding!!
        binding.inputName.setText("Pen")
        binding.inputQuantity.setText("0")
        // The quantity of 0 and the empty sale price are also invalid, while the name is valid.
        binding.inputPurchasePrice.setText(".") // a lone separator is no price
        binding.btnSave.performClick()
        // The sale price was left empty, and its error is waited for before the other fields are
        // checked.
        assertTrue(AppDriver.idle { binding.inputSalesPriceLayout.error != null })
        val required = activity.getString(R.string.alert_required_fild)
        assertEquals(required, binding.inputQuantityLayout.error)
        assertEquals(required, binding.inputPurchasePriceLayout.error)
        // The valid name gets no error.
        assertNull(binding.inputNameLayout.error)
        binding.inputQuantity.setText("2")
        // Editing a field clears its error at once, without saving again.
        assertNull(binding.inputQuantityLayout.error)
        assertTrue(AppDriver.current(activity) is RegisterProductFragment)
        // A failed save must leave the form open and store nothing.
        assertTrue(stored().isEmpty())
    }

    @Test
    fun clearingTheSearchBeforeTheProductsLoadShowsAnEmptyList() {
        activity = AppDriver.start()
        // The view model is built directly through the activity's factory, with no fragment
        // observing it.
        val viewModel = ViewModelFactories.forActivity(activity, ViewModelProvider.NewInstanceFactory())
            .create(ProductsViewModel::class.java, MutableCreationExtras())
        viewModel.filterProducts("")
        // Filtering before any products have loaded gives an empty list, not null.
        assertEquals(emptyList<Product?>(), viewModel.products.value)
    }

    @Test
    fun tapOpensTheProductAndUpdateChangesItsSalePrice() {
        val form = openStored(open(ProductRoom(0, null, "Pen", 3, 1.0, 2.0)))
        form.binding!!.inputSalesPrice.setText("9")
        form.binding!!.btnUpdate.performClick()
        val list = backToList()
        // singleOrNull makes the wait pass only when exactly one product is shown, and only with
        // the new price.
        assertTrue(AppDriver.idle { list(list).singleOrNull()?.salePrice == 9.0 })
        // The new price must also be stored in the database.
        assertEquals(9.0, stored().single().salePrice, 0.0)
    }

    @Test
    fun deleteAfterConfirmationRemovesTheProduct() {
        openStored(open(ProductRoom(0, null, "Pen", 3, 1.0, 2.0)))
        // Lets pending main-thread work run so the form's toolbar menu is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The delete item asks for confirmation, and the dialog's positive button confirms it.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.item_delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = backToList()
        assertTrue(AppDriver.idle { names(list).isEmpty() })
        // Confirming returns to the list and removes the product from the database too.
        assertTrue(stored().isEmpty())
    }
}
