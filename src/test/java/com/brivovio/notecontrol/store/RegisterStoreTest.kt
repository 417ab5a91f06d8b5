/*
 * Drives the store registration screen of MainActivity under Robolectric by typing into the
 * fragment's binding and clicking its buttons. The database is seeded through AppDriver.start
 * before the screen opens. Each test checks where the result lands: the form's button states and
 * field errors, the store row read back from AppDB, and the store name in the navigation drawer
 * header. Anything that settles later is polled with AppDriver.idle rather than asserted at once.
 */
package com.brivovio.notecontrol.store

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.room.StoreRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.registerStore.RegisterStoreFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterStoreTest {
    /**
     * Set by open and read by headerName, so open must run first in every test.
     */
    private lateinit var activity: MainActivity

    /**
     * With no stores the table stays empty and the screen opens in create mode, which the first
     * and third tests rely on. The cast fails if nav_settings shows another fragment.
     */
    private fun open(vararg stores: StoreRoom): RegisterStoreFragment {
        activity = AppDriver.start { db -> AppDriver.io { stores.forEach { db.storeDao().insert(it) } } }
        return AppDriver.navigate(activity, R.id.nav_settings) as RegisterStoreFragment
    }

    /**
     * Reads the first drawer header; the !! calls throw if the header or its store_name view is
     * absent.
     */
    private fun headerName() =
        activity.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0).findViewById<TextView>(R.id.store_name)!!.text.toString()

    /**
     * Reads through the app-wide AppDB instance, so it sees what the screen wrote; null means no
     * store row, which the last test asserts.
     */
    private fun stored() = AppDriver.io { AppDB.getInstance(RuntimeEnvironment.getApplication()).storeDao().getStore() }

    @Test
    fun createKeepsThePickedImageSwitchesToUpdateAndTheDrawerHeaderFollowsBoth() {
        val fragment = open()
        val binding = fragment.binding!!
        assertEquals(View.VISIBLE, binding.btnSave.visibility)
        binding.inputName.setText("Corner Shop")
        binding.inputAddress.setText("Main St")
        binding.inputEmail.setText("shop@example.com")
        binding.inputPhone.setText("123")
        // The gallery button must start a GET_CONTENT pick for a result; the test answers it with
        // RESULT_OK and a file URI, after which Save must be enabled.
        binding.btnGallery.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///tmp/shop.png")))
        assertTrue(binding.btnSave.isEnabled)
        binding.btnSave.performClick()
        // The header changes only once the save has gone through, so it is polled.
        assertTrue(AppDriver.idle { headerName() == "Corner Shop" })
        assertEquals(View.VISIBLE, binding.btnUpdate.visibility)
        assertEquals(View.GONE, binding.btnSave.visibility)
        // The picked URI is stored as its full string.
        assertEquals("file:///tmp/shop.png", stored()!!.imagePath)
        // The update is clicked only once the view model holds the saved store, so it acts on that
        // row.
        assertTrue(AppDriver.idle { fragment.storeViewModel.currentStore.value != null })
        binding.inputName.setText("Big Shop")
        binding.btnUpdate.performClick()
        assertTrue(AppDriver.idle { headerName() == "Big Shop" })
    }

    @Test
    fun updateChangesTheStoredNameAndTheDrawerHeader() {
        // The form is filled from this seeded row later, hence the wait on inputName before
        // anything is typed.
        val binding = open(StoreRoom(0, "/tmp/logo.png", "Corner Shop", "Main St", "a@b.c", "123")).binding!!
        assertTrue(AppDriver.idle { binding.inputName.text.toString() == "Corner Shop" })
        assertEquals(View.VISIBLE, binding.btnUpdate.visibility)
        binding.inputName.setText("Big Shop")
        binding.btnUpdate.performClick()
        assertTrue(AppDriver.idle { headerName() == "Big Shop" })
        assertEquals("Big Shop", stored()!!.name)
        // Updating only the name keeps the stored image path.
        assertEquals("/tmp/logo.png", stored()!!.imagePath)
        // A picked image, then Remove image: the update stores no image, not the old one.
        binding.btnGallery.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///tmp/shop.png")))
        binding.btnRemoveImage.performClick()
        binding.btnUpdate.performClick()
        assertTrue(AppDriver.idle { stored()!!.imagePath == null })
    }

    /**
     * A blank email keeps Save disabled, so the use case is reached by calling createStore
     * directly with the form's current values.
     */
    @Test
    fun anEmptyEmailKeepsSaveDisabledAndTheUseCaseErrorMarksTheField() {
        val fragment = open()
        val binding = fragment.binding!!
        binding.inputName.setText("Corner Shop")
        binding.inputAddress.setText("Main St")
        binding.inputPhone.setText("123")
        assertFalse(binding.btnSave.isEnabled)
        fragment.storeViewModel.createStore(fragment.buildStore())
        val error = activity.getString(R.string.empty_field_error)
        assertTrue(AppDriver.idle { binding.layoutEmail.error == error })
        // Only the blank field is marked; the filled name field stays without error.
        assertNull(binding.layoutName.error)
        // The failed create writes nothing.
        assertNull(stored())
    }
}
