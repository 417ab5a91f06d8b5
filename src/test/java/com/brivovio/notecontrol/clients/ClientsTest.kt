/*
 * Robolectric UI tests of the clients flow in the running app. Each test starts MainActivity on
 * the emptied shared database and seeds clients on a worker thread, each with one note of 7.5. It
 * then drives the list, search, swipe delete, the register form, the camera result and the details
 * screen. Assertions wait through AppDriver.idle because list updates and writes finish
 * asynchronously. Database checks go through AppDriver.io because Room refuses the main thread.
 */
package com.brivovio.notecontrol.clients

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.room.NoteRoom
import app.ui.list.ClientViewHolder
import app.ui.list.ContactListAdapter
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.ui.clientDetails.ClientDetailsFragment
import com.brivovio.notecontrol.ui.clients.ClientsFragment
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.registerClient.RegisterClientFragment
import com.brivovio.notecontrol.ui.utils.format
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import app.room.Client as ClientRoom

@RunWith(RobolectricTestRunner::class)
class ClientsTest {
    private lateinit var activity: MainActivity
    /**
     * This is a getter, so each use fetches the app's one AppDB instance from the current test's
     * application.
     */
    private val db get() = AppDB.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Seeds one client per name, each with a single 7.5 note, then waits until the list shows them
     * all. The given phone goes to every client.
     */
    private fun open(vararg names: String, phone: String? = null): ClientsFragment {
        activity = AppDriver.start { db ->
            AppDriver.io {
                names.forEach { name ->
                    val id = db.clientDao().insert(ClientRoom(0, null, name, null, null, phone))
                    // The note is tied to the new client's id, so the details screen shows one
                    // purchase totalling 7.5.
                    db.noteDao().insert(NoteRoom(0, id, name, 0L, 7.5))
                }
            }
        }
        val fragment = AppDriver.navigate(activity, R.id.nav_cliente) as ClientsFragment
        assertTrue(AppDriver.idle { names(fragment).size == names.size })
        return fragment
    }

    private fun clients(f: ClientsFragment) = (f.binding.recyclerView.adapter as ContactListAdapter).currentList.map { it as Client }
    private fun names(f: ClientsFragment) = clients(f).map { it.clientName }
    /**
     * Builds a row holder off-screen and binds it to position 0, the first client in the list, so
     * its views can be inspected and clicked without scrolling.
     */
    private fun row(f: ClientsFragment): ClientViewHolder {
        val adapter = f.binding.recyclerView.adapter as ContactListAdapter
        return (adapter.createViewHolder(f.binding.recyclerView, 0) as ClientViewHolder).also { adapter.bindViewHolder(it, 0) }
    }

    @Test
    fun fabOpensTheFormWhereSaveNeedsANameAndAddsTheClientWhosePhoneButtonDials() {
        // With no names, nothing is seeded, so the list starts empty before the FAB opens the
        // form.
        open().binding.fab.performClick()
        AppDriver.screen<RegisterClientFragment>(activity).binding.apply {
            assertFalse(btnSave.isEnabled)
            // Blank text counts as no name, so Save stays disabled until real text is typed.
            inputName.setText("  ")
            assertFalse(btnSave.isEnabled)
            inputName.setText("Ann")
            assertTrue(btnSave.isEnabled)
            inputPhone.setText("555")
            btnSave.performClick()
        }
        val list = AppDriver.screen<ClientsFragment>(activity)
        assertTrue(AppDriver.idle { names(list) == listOf("Ann") })
        val row = row(list)
        // No e-mail was entered, so the row's e-mail button gets no listener.
        assertFalse(row.binding.btnEmail.hasOnClickListeners())
        row.binding.btnPhone.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The phone button starts a dial intent whose tel: URI carries the stored number.
        assertEquals("tel:555", intent.dataString)
    }

    @Test
    fun listIsByNameSearchNarrowsEmptyQueryRestoresAndSwipeDeletes() {
        val fragment = open("Carl", "Ann", "Bea")
        // The clients were inserted as Carl, Ann, Bea, yet the list shows them sorted by name.
        assertEquals(listOf("Ann", "Bea", "Carl"), names(fragment))
        val search = AppDriver.menu(activity).findItem(R.id.app_bar_search).actionView as SearchView
        // The query's case differs from the stored name, and only Ann matches.
        search.setQuery("AN", false)
        assertTrue(AppDriver.idle { names(fragment) == listOf("Ann") })
        search.setQuery("A", false) // a shorter query finds again what the longer one hid
        assertTrue(AppDriver.idle { names(fragment) == listOf("Ann", "Bea", "Carl") })
        search.setQuery("", false)
        assertTrue(AppDriver.idle { names(fragment).size == 3 })

        // onItemRemove is the swipe handler; index 0 is Ann in the sorted list.
        fragment.onItemRemove(clients(fragment)[0])
        assertTrue(AppDriver.idle { names(fragment) == listOf("Bea", "Carl") })
        // After a delete, searching and then clearing must not bring the removed client back.
        search.setQuery("B", false)
        assertTrue(AppDriver.idle { names(fragment) == listOf("Bea") })
        search.setQuery("", false)
        assertTrue(AppDriver.idle { names(fragment).size > 1 })
        assertEquals(listOf("Bea", "Carl"), names(fragment))
        // The deletion also reached the database, not just the list.
        assertEquals(setOf("Bea", "Carl"), AppDriver.io { db.clientDao().getAllClients().map { it.client.name }.toSet() })
    }

    @Test
    fun aRecycledRowTakesNeitherTheListenerNorTheTintOfItsPreviousClient() {
        // Ann has phone "1" and Bea has no phone, so the two rows bind the phone button
        // differently.
        activity = AppDriver.start { db ->
            AppDriver.io { db.clientDao().insert(ClientRoom(0, null, "Ann", null, null, "1")); db.clientDao().insert(ClientRoom(0, null, "Bea", null, null, null)) }
        }
        val fragment = AppDriver.navigate(activity, R.id.nav_cliente) as ClientsFragment
        assertTrue(AppDriver.idle { names(fragment).size == 2 })
        val row = row(fragment)
        val adapter = fragment.binding.recyclerView.adapter as ContactListAdapter
        // Rebinding Ann's holder to Bea, who has no phone, must clear the click listener set for
        // Ann.
        adapter.bindViewHolder(row, 1)
        assertFalse(row.binding.btnPhone.hasOnClickListeners())
        // Rebinding to Ann must leave no colour filter behind from Bea's binding.
        adapter.bindViewHolder(row, 0)
        assertNull(row.binding.btnPhone.colorFilter)
    }

    @Test
    fun cameraPictureBecomesTheClientsImage() {
        open().binding.fab.performClick()
        val form = AppDriver.screen<RegisterClientFragment>(activity)
        form.binding.btnCamera.performClick()
        // The camera button asks for ACTION_IMAGE_CAPTURE with an output URI, and the last path
        // segment of that URI is the file name checked below.
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val name = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment
        File(activity.filesDir, "images/$name").writeBytes(byteArrayOf(1)) // the camera writes the picture
        // The result carries no data intent; the picture is the file written above.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        form.binding.inputName.setText("Ann")
        AppDriver.idle()
        form.binding.btnSave.performClick()
        // The saved client's imagePath must end with the file name from the camera's output URI.
        assertTrue(AppDriver.idle { AppDriver.io { db.clientDao().getAllClients() }.singleOrNull()?.client?.imagePath?.endsWith("/$name") == true })
    }

    @Test
    fun detailsShowTheSalesEditThePhoneAndDeleteTheClientWithItsSales() {
        // Clicking the first row opens the details of Ann, who has phone "1" and one 7.5 note.
        row(open("Ann", phone = "1")).itemView.performClick()
        val details = AppDriver.screen<ClientDetailsFragment>(activity).requireView()
        // The expected total goes through the app's own format(), so it matches however the screen
        // renders 7.5.
        assertTrue(AppDriver.idle { details.findViewById<TextView>(R.id.tv_total)!!.text == 7.5.format() })
        assertEquals("Ann", details.findViewById<TextView>(R.id.tv_name)!!.text)
        // The count shows the one seeded note as one purchase.
        assertEquals("1", details.findViewById<TextView>(R.id.tv_count)!!.text)

        // The edit action opens the form already filled with the client's data.
        AppDriver.menu(activity).performIdentifierAction(R.id.topBarMenuDetailsEdit, 0)
        AppDriver.screen<RegisterClientFragment>(activity).binding.apply {
            assertEquals("1", inputPhone.text.toString())
            inputPhone.setText("2")
            btnUpdate.performClick()
        }
        // After the update, the app returns to the details screen.
        AppDriver.screen<ClientDetailsFragment>(activity)
        assertTrue(AppDriver.idle { AppDriver.io { db.clientDao().getAllClients().single().client.phone } == "2" })

        // Delete asks for confirmation, and the dialog's positive button confirms it.
        AppDriver.menu(activity).performIdentifierAction(R.id.topBarMenuDetailsDelete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppDriver.idle { AppDriver.current(activity) is ClientsFragment })
        // Both tables end up empty, because deleting the client also removed its note.
        assertTrue(AppDriver.io { db.clientDao().getAllClients().isEmpty() && db.noteDao().getAllNotes().isEmpty() })
    }
}
