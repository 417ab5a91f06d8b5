/*
 * Exercises the suppliers list and its register form through MainActivity. open seeds suppliers by
 * name, navigates to nav_fornecedor and waits until the adapter holds as many suppliers as were
 * seeded. Tests then use the FAB, the toolbar search, a tapped row and the delete menu with its
 * confirmation dialog, or call the swipe handler directly. They compare the adapter's current list
 * with the names stored through supplierDao.
 */
package com.brivovio.notecontrol.suppliers

import android.content.DialogInterface
import android.os.Looper
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.room.SupplierRoom
import app.ui.list.ContactListAdapter
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.registerSupplier.RegisterSupplierFragment
import com.brivovio.notecontrol.ui.suppliers.SuppliersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import suppliers.SupplierViewHolder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SuppliersTest {
    private lateinit var activity: MainActivity

    /**
     * Each name becomes a row with id 0 and every other field null, so the seeded suppliers have
     * no company.
     */
    private fun open(vararg names: String): SuppliersFragment {
        activity = AppDriver.start { db ->
            AppDriver.io { names.forEach { db.supplierDao().insert(SupplierRoom(0, null, it, null, null, null, null)) } }
        }
        val fragment = AppDriver.navigate(activity, R.id.nav_fornecedor) as SuppliersFragment
        // Waits for the list to load before tests read it; with no names this holds at once.
        assertTrue(AppDriver.idle { names(fragment).size == names.size })
        return fragment
    }

    /**
     * Casts every adapter item to Supplier, so any other item type throws here.
     */
    private fun suppliers(f: SuppliersFragment) = (f.binding.recyclerView.adapter as ContactListAdapter).currentList.map { it as Supplier }
    private fun names(f: SuppliersFragment) = suppliers(f).map { it.supplierName }
    private fun stored() = AppDriver.io { AppDB.getInstance(RuntimeEnvironment.getApplication()).supplierDao().getList().map { it.name } }
    /**
     * Builds a detached holder and binds the item at position into it. Row text and the click
     * handler can then be checked without depending on what the RecyclerView has laid out.
     */
    private fun row(f: SuppliersFragment, position: Int): SupplierViewHolder {
        val adapter = f.binding.recyclerView.adapter as ContactListAdapter
        return (adapter.createViewHolder(f.binding.recyclerView, 1) as SupplierViewHolder).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun fabCreatesASupplierShownWithItsCompanyOrTheFallback() {
        open("Acme").binding.fab.performClick()
        AppDriver.screen<RegisterSupplierFragment>(activity).binding.apply {
            // Save stays disabled until a name is typed; the company is optional.
            assertFalse(btnSave.isEnabled)
            inputName.setText("Bolt")
            assertTrue(btnSave.isEnabled)
            etCompany.setText("Bolt Inc")
            btnSave.performClick()
        }
        val list = AppDriver.screen<SuppliersFragment>(activity)
        // The new supplier is listed after the seeded one.
        assertTrue(AppDriver.idle { names(list) == listOf("Acme", "Bolt") })
        // The seeded row has no company and shows the no_company string; the new row shows its
        // company.
        assertEquals(activity.getString(R.string.no_company), row(list, 0).binding.tvCount.text)
        assertEquals("Bolt Inc", row(list, 1).binding.tvCount.text)
    }

    @Test
    fun searchNarrowsByNameEmptyQueryRestoresAndSwipeDeletes() {
        val fragment = open("Acme", "Bolt", "Abbot")
        val search = AppDriver.menu(activity).findItem(R.id.app_bar_search).actionView as SearchView
        // The filter ignores case: "ab" keeps only Abbot, and "a" later keeps Acme and Abbot in
        // seeded order while dropping Bolt.
        search.setQuery("ab", false)
        assertTrue(AppDriver.idle { names(fragment) == listOf("Abbot") })
        search.setQuery("a", false) // a shorter query finds again what the longer one hid
        assertTrue(AppDriver.idle { names(fragment) == listOf("Acme", "Abbot") })
        search.setQuery("", false)
        assertTrue(AppDriver.idle { names(fragment).size == 3 })

        // Index 1 of the unfiltered list is Bolt; removing it must update both the list and the
        // table.
        fragment.onItemRemove(suppliers(fragment)[1])
        assertTrue(AppDriver.idle { names(fragment) == listOf("Acme", "Abbot") })
        assertEquals(listOf("Acme", "Abbot"), stored())
    }

    @Test
    fun tapOpensTheFormThatUpdatesAndDeletesTheSupplier() {
        // Tapping a row opens the form filled with that supplier.
        row(open("Acme"), 0).itemView.performClick()
        AppDriver.screen<RegisterSupplierFragment>(activity).binding.apply {
            assertEquals("Acme", inputName.text.toString())
            inputName.setText("Acme Ltd")
            btnUpdate.performClick()
        }
        // After the update the app is back on the list screen.
        val list = AppDriver.screen<SuppliersFragment>(activity)
        assertTrue(AppDriver.idle { names(list) == listOf("Acme Ltd") })

        row(list, 0).itemView.performClick()
        AppDriver.screen<RegisterSupplierFragment>(activity)
        // Delete is reached through the menu and confirmed with the dialog's positive button. The
        // check then waits for both the return to the list and an empty table.
        AppDriver.menu(activity).performIdentifierAction(R.id.delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppDriver.idle { AppDriver.current(activity) is SuppliersFragment && stored().isEmpty() })
    }
}
