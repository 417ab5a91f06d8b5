/*
 * Checks validation and persistence rules of the product, store, supplier and theme use cases. For
 * products and stores, one exception carries a list with one error for each bad field, in field
 * order. Each test builds its own in-memory Room database, closed after the test. The theme test
 * writes to SharedPreferences instead of the database.
 */
package com.brivovio.notecontrol.domain.useCases

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.model.ColorTheme
import app.product.dao.ColorThemeRepository
import app.product.dao.StoreRepository
import app.product.dao.SupplierRepository
import app.product.dao.ProductRepository
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.enum_.Theme
import com.brivovio.notecontrol.domain.exception.product.ProductException
import com.brivovio.notecontrol.domain.exception.product.ProductTypeException
import com.brivovio.notecontrol.domain.exception.store.StoreException
import com.brivovio.notecontrol.domain.exception.store.StoreTypeException
import com.brivovio.notecontrol.domain.useCases.products.ProductUseCases
import com.brivovio.notecontrol.domain.useCases.store.StoreFlowUseCase
import com.brivovio.notecontrol.domain.useCases.supplier.SupplierUseCase
import com.brivovio.notecontrol.domain.useCases.theme.UpdateColorThemeUseCase
import database.NoteDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Runs the suspend block to completion inside runBlocking under assertThrows and returns the
     * caught exception. Callers cast it to read its error list.
     */
    private fun <T> failure(type: Class<out Throwable>, block: suspend () -> T) =
        assertThrows(type) { runBlocking { block() } }

    @Test
    fun productCreateReportsEveryFieldError() {
        val useCase = ProductUseCases(ProductRepository(NoteDatabase(db)), ProductUseCases.CREATE_PRODUCT)
        val error = failure(ProductException::class.java) {
            // Only the name is valid here: quantity is 0, the purchase price is 0.99 and the sale
            // price is 0.0.
            useCase.saveProduct(Product(null, null, "Pen", 0, 0.99, 0.0)).first()
        } as ProductException

        // All three price and quantity errors must arrive together, in this order, rather than
        // stopping at the first one.
        assertEquals(
            listOf(ProductTypeException.QuantityEmptyField::class.java,
                ProductTypeException.PurchasePriceEmptyField::class.java,
                ProductTypeException.SalePriceEmptyField::class.java),
            error.errors.map { it!!::class.java })
    }

    @Test
    fun storeInsertReportsEveryBlankField() {
        val useCase = StoreFlowUseCase(StoreRepository(db), StoreFlowUseCase.STORE_INSERT)
        val error = failure(StoreException::class.java) {
            // A blank name (" "), an empty address, a null email and an empty phone must each give
            // an error, so whitespace-only text counts as empty too.
            useCase.saveStore(Store(null, null, " ", "", null, "")).first()
        } as StoreException

        assertEquals(
            listOf(StoreTypeException.NameEmptyField::class.java, StoreTypeException.AddressEmptyField::class.java,
                StoreTypeException.EmailEmptyField::class.java, StoreTypeException.PhoneEmptyField::class.java),
            error.errors.map { it!!::class.java })
    }

    @Test
    fun deletingSupplierWithoutIdFails() {
        // Deleting with a null id must fail with some Throwable. The use case is built with mode
        // 0.
        failure(Throwable::class.java) { SupplierUseCase(SupplierRepository(db), 0).deleteSupplier(null).first() }
    }

    @Test
    fun themeIsSaved() = runBlocking {
        // first() waits until the flow from the theme update emits, so the preference is written
        // before it is checked.
        UpdateColorThemeUseCase(ColorThemeRepository(app))(ColorTheme(Theme.RED, "Red", 0, 0, 0)).first()

        val prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        // The theme is stored by its enum name under the key selected_theme in the app_preferences
        // file.
        assertEquals("RED", prefs.getString("selected_theme", null))
    }
}
