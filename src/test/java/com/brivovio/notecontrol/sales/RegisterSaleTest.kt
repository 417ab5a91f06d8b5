/*
 * Drives the sale screen from start to a stored note: picking a client, adding products, raising a
 * quantity, setting the date and paying. start seeds the client Ana and a product Pen with stock 5
 * and sale price 20.0, then returns the sale screen. screen waits for a given fragment type to
 * become current, and row binds a list row by hand so it can be clicked. The test then checks the
 * stored note, the stock and the reset screen, and a second test checks that removing the last
 * article empties the sale.
 */
package com.brivovio.notecontrol.sales

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentConfirmFragment
import app.room.Client
import app.room.ProductRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleFragment
import com.brivovio.notecontrol.ui.selectClient.SelectClientFragment
import com.brivovio.notecontrol.ui.selectProduct.SelectProductFragment
import com.brivovio.notecontrol.ui.utils.format
import com.brivovio.notecontrol.ui.utils.formatMedium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class RegisterSaleTest {
    private lateinit var activity: MainActivity

    private fun start(): RegisterSaleFragment {
        activity = AppDriver.start { db ->
            AppDriver.io {
                db.clientDao().insert(Client(0, null, "Ana", null, null, null))
                db.productDao().insert(ProductRoom(0, null, "Pen", 5, 10.0, 20.0))
            }
        }
        // Waits until the sale screen is current and returns it.
        return screen()
    }

    /**
     * The function is reified so the `is T` check works at runtime inside the wait.
     */
    private inline fun <reified T : Fragment> screen(): T {
        assertTrue(AppDriver.idle { AppDriver.current(activity) is T })
        return AppDriver.current(activity) as T
    }

    /** Binds the row at the position as the list would and gives it. */
    private fun row(list: RecyclerView, position: Int = 0): RecyclerView.ViewHolder {
        // The list fills asynchronously, so the test waits until the wanted position exists.
        assertTrue(AppDriver.idle { (list.adapter?.itemCount ?: 0) > position })
        val adapter = list.adapter!!
        // The adapter's own view type is used, so the row is built as the list would build it.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    private fun list(fragment: Fragment) = fragment.requireView().requireViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun saleOfAClientsProductsIsStoredAndLowersTheStock() {
        var sale = start()
        // A new sale starts dated today.
        assertEquals(LocalDate.now().formatMedium(), sale.binding.dateText.text.toString())

        sale.binding.clientText.performClick()
        row(list(screen<SelectClientFragment>())).itemView.performClick()
        sale = screen()
        // The client's name replaces the hint once the screen has updated.
        assertTrue(AppDriver.idle { sale.binding.clientText.text.toString() == "Ana" })

        repeat(2) { // a product picked twice makes one row of quantity 2
            // Lets pending main-thread work run before the toolbar menu is used.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_product, 0)
            row(list(screen<SelectProductFragment>())).itemView.performClick()
            sale = screen()
        }
        // The add button raises the quantity from 2 to 3, so the total is 3 × 20.0 = 60.0.
        row(sale.binding.articlesSaleRecycler).itemView.requireViewById<View>(R.id.add_button).performClick()
        assertTrue(AppDriver.idle { sale.binding.totalButton.text.toString() == activity.getString(R.string.text_add_button, 60.0.format()) })

        sale.binding.dateText.performClick() // the date is the view's text: picked last, as a screen change resets it
        AppDriver.idle()
        // The date picker is a dialog fragment stored under a tag in the child fragment manager.
        val picker = sale.childFragmentManager.findFragmentByTag("DATE_PICKER_TAG")!!.let { (it as androidx.fragment.app.DialogFragment).dialog as DatePickerDialog }
        // DatePicker months start at 0, so 0 is January, which matches LocalDate.of(2024, 1, 15).
        picker.updateDate(2024, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals(LocalDate.of(2024, 1, 15).formatMedium(), sale.binding.dateText.text.toString())
        sale.binding.totalButton.performClick()
        AppDriver.idle()
        // The payment dialog is found among the sale screen's parent fragments.
        val payment = sale.parentFragmentManager.fragments.filterIsInstance<PaymentConfirmFragment>().single().requireView()
        val amount = payment.requireViewById<EditText>(R.id.input_receive_value)
        val confirm = payment.requireViewById<Button>(R.id.button_confirm)
        amount.setText("50")
        // 50 is less than the 60.0 total, so confirming is not allowed.
        assertFalse(confirm.isEnabled)
        amount.setText("70")
        // 70 received for a 60.0 total leaves 10.0 in change.
        assertEquals(activity.getString(R.string.text_change, 10.0.format()), payment.requireViewById<TextView>(R.id.label_change).text.toString())
        confirm.performClick()

        val db = AppDB.getInstance(RuntimeEnvironment.getApplication())
        // Waits for the stored note and for the total button to be disabled, which shows the sale
        // screen has reset.
        assertTrue(AppDriver.idle { AppDriver.io { db.noteDao().getAllNotes() }.isNotEmpty() && !sale.binding.totalButton.isEnabled })
        val stored = AppDriver.io { db.noteDao().getAllNotes() }.single()
        assertEquals(60.0, stored.note!!.total, 0.0)
        assertEquals("Ana", stored.note!!.clientName)
        // The note date is the picked day at the start of the day in the system zone, in epoch
        // milliseconds.
        assertEquals(LocalDate.of(2024, 1, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), stored.note!!.date)
        assertEquals(3, stored.articles!!.single().quantity)
        // The stock was 5 and 3 were sold, so 2 remain.
        assertEquals(2, AppDriver.io { db.productDao().getAllProducts() }.single().quantity)
        // After the sale, the client field goes back to its hint.
        assertEquals(activity.getString(R.string.text_hint_client), sale.binding.clientText.text.toString())
    }

    @Test
    fun swipingTheArticleAwayEmptiesTheSale() {
        val sale = start()
        // The product is added straight through the view model, without the picking screens.
        sale.viewModel.addArticles(Product("1", null, "Pen", 5, 10.0, 20.0))
        assertTrue(AppDriver.idle { sale.binding.totalButton.isEnabled })
        // Calling onItemRemove with the only article stands in for the swipe.
        sale.onItemRemove(sale.viewModel.articles.value!!.single())
        AppDriver.idle()
        assertEquals(0, sale.binding.articlesSaleRecycler.adapter!!.itemCount)
        assertEquals(View.VISIBLE, sale.binding.bgEmpty.visibility)
        // With no articles the empty background shows and the total button is disabled.
        assertFalse(sale.binding.totalButton.isEnabled)
    }
}
