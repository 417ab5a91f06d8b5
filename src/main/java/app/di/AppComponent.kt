/*
 * Wires the data layer to the screens. It opens AppDB once and wraps it in one repository per
 * table group; products go through a NoteDatabase wrapper of the same database, and themes go
 * through shared preferences. Use cases are built on demand, each fixed to one operation by a kind
 * number. The ViewModelFactory pairs each ViewModel class with a lambda that builds it from fresh
 * use cases over the shared repositories. The repository fields read the database field, so their
 * declaration order matters.
 */
package app.di

import app.product.dao.ArticleRepository
import app.product.dao.ClientRepository
import app.product.dao.ColorThemeRepository
import app.product.dao.NoteRepository
import app.product.dao.ProductRepository
import app.product.dao.StoreRepository
import app.product.dao.SupplierRepository
import com.brivovio.notecontrol.App
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.useCases.client.ClientUseCases
import com.brivovio.notecontrol.domain.useCases.note.CreateNotePdfUseCase
import com.brivovio.notecontrol.domain.useCases.note.CreateNoteUseCase
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import com.brivovio.notecontrol.domain.useCases.products.ProductUseCases
import com.brivovio.notecontrol.domain.useCases.store.StoreFlowUseCase
import com.brivovio.notecontrol.domain.useCases.supplier.SupplierUseCase
import com.brivovio.notecontrol.domain.useCases.theme.UpdateColorThemeUseCase
import com.brivovio.notecontrol.ui.clientDetails.ClientDetailsViewModel
import com.brivovio.notecontrol.ui.clients.ClientsViewModel
import com.brivovio.notecontrol.ui.main.MainActivityEntryPoint
import com.brivovio.notecontrol.ui.main.MainViewModel
import com.brivovio.notecontrol.ui.products.ProductsEntryPoint
import com.brivovio.notecontrol.ui.products.ProductsViewModel
import com.brivovio.notecontrol.ui.registerClient.RegisterClientEntryPoint
import com.brivovio.notecontrol.ui.registerClient.RegisterClientViewModel
import com.brivovio.notecontrol.ui.registerProduct.RegisterProductEntryPoint
import com.brivovio.notecontrol.ui.registerProduct.RegisterProductViewModel
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleEntryPoint
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleViewModel
import com.brivovio.notecontrol.ui.registerStore.RegisterStoreEntryPoint
import com.brivovio.notecontrol.ui.registerStore.RegisterStoreViewModel
import com.brivovio.notecontrol.ui.registerSupplier.RegisterSupplierEntryPoint
import com.brivovio.notecontrol.ui.registerSupplier.RegisterSupplierViewModel
import com.brivovio.notecontrol.ui.reports.ReportsEntryPoint
import com.brivovio.notecontrol.ui.reports.ReportsViewModel
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsEntryPoint
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsViewModel
import com.brivovio.notecontrol.ui.sales.SalesEntryPoint
import com.brivovio.notecontrol.ui.sales.SalesViewModel
import com.brivovio.notecontrol.ui.selectClient.SelectClientEntryPoint
import com.brivovio.notecontrol.ui.selectProduct.SelectProductFragmentInjector
import com.brivovio.notecontrol.ui.suppliers.SuppliersViewModel
import com.brivovio.notecontrol.ui.theme.ColorThemeViewModel
import database.NoteDatabase
import viewmodel.factory.InitializerEntry
import viewmodel.factory.ViewModelFactory

/**
 * The application's component, built once by App: it opens the database, makes the repositories
 * and use cases, and builds every screen's ViewModel through its factory. The screens cast it to
 * their entry points.
 */
class AppComponent(app: App) : MainActivityEntryPoint, ProductsEntryPoint, RegisterClientEntryPoint,
    RegisterProductEntryPoint, RegisterSaleEntryPoint, RegisterStoreEntryPoint, RegisterSupplierEntryPoint,
    ReportsEntryPoint, SaleDetailsEntryPoint, SalesEntryPoint, SelectClientEntryPoint, SelectProductFragmentInjector {

    /**
     * Property initializers run in declaration order, so this must stay above every repository
     * that reads it.
     */
    val database: AppDB = AppDB.getInstance(app)
    private val clientRepository = ClientRepository(database)
    private val noteRepository = NoteRepository(database)
    private val articleRepository = ArticleRepository(database)
    /**
     * Products alone go through a NoteDatabase wrapping the same AppDB rather than AppDB directly.
     */
    private val productRepository = ProductRepository(NoteDatabase(database))
    private val storeRepository = StoreRepository(database)
    private val supplierRepository = SupplierRepository(database)
    /**
     * The theme repository is built from the app context, not the database, so it does not depend
     * on the field above.
     */
    private val colorThemeRepository = ColorThemeRepository(app)

    /**
     * Each call builds a new use case over the shared repository. The kind fixes which operation
     * it performs, so two calls with different kinds give two objects that behave differently.
     */
    private fun clientUseCase(kind: Int) = ClientUseCases(clientRepository, kind)
    private fun noteUseCase(kind: Int) = NoteUseCases(noteRepository, kind)
    private fun productUseCase(kind: Int) = ProductUseCases(productRepository, kind)
    private fun storeUseCase(kind: Int) = StoreFlowUseCase(storeRepository, kind)
    private fun supplierUseCase(kind: Int) = SupplierUseCase(supplierRepository, kind)
    /**
     * The PDF use case needs both the notes and the store's details, so it takes both
     * repositories.
     */
    private fun pdfUseCase() = CreateNotePdfUseCase(noteRepository, storeRepository)

    // The kinds pick each use case's operation (see the use cases): for clients 0 creates, 1
    // deletes and any other updates or finds; for products CREATE_PRODUCT / DELETE_PRODUCT, 2 the
    // others; for suppliers 0 inserts, 1 the others; for the store STORE_INSERT inserts, 1 the
    // others; for notes GET_ALL_NOTES lists the notes, 2 the earnings.
    val viewModelFactory = ViewModelFactory(
        InitializerEntry(MainViewModel::class) { MainViewModel(storeUseCase(1)) },
        InitializerEntry(ClientsViewModel::class) { ClientsViewModel(clientUseCase(2), clientUseCase(1)) },
        InitializerEntry(ClientDetailsViewModel::class) {
            // Arguments are positional: the note list use case, then client kinds 2 and 1. Their
            // order must match the ViewModel's constructor parameters.
            ClientDetailsViewModel(noteUseCase(NoteUseCases.GET_ALL_NOTES), clientUseCase(2), clientUseCase(1))
        },
        InitializerEntry(RegisterClientViewModel::class) {
            // Only this screen receives client kind 0; the other two slots repeat the kinds used
            // by the list and details screens.
            RegisterClientViewModel(clientUseCase(0), clientUseCase(2), clientUseCase(1))
        },
        InitializerEntry(ProductsViewModel::class) { ProductsViewModel(productUseCase(2)) },
        InitializerEntry(RegisterProductViewModel::class) {
            // Four product use cases in constructor order: kind 2, create, kind 2, delete.
            // Swapping any two hands the screen the wrong operation in that slot.
            RegisterProductViewModel(
                productUseCase(2), productUseCase(ProductUseCases.CREATE_PRODUCT),
                productUseCase(2), productUseCase(ProductUseCases.DELETE_PRODUCT)
            )
        },
        InitializerEntry(SuppliersViewModel::class) { SuppliersViewModel(supplierUseCase(1), supplierUseCase(1)) },
        InitializerEntry(RegisterSupplierViewModel::class) {
            // Only this screen gets supplier kind 0; the remaining two slots share kind 1.
            RegisterSupplierViewModel(supplierUseCase(0), supplierUseCase(1), supplierUseCase(1))
        },
        InitializerEntry(RegisterStoreViewModel::class) {
            // STORE_INSERT sits in the middle slot, between two kind-1 store use cases.
            RegisterStoreViewModel(storeUseCase(1), storeUseCase(StoreFlowUseCase.STORE_INSERT), storeUseCase(1))
        },
        InitializerEntry(RegisterSaleViewModel::class) {
            // This use case takes no kind; it is built over the note, article and product
            // repositories at once.
            RegisterSaleViewModel(CreateNoteUseCase(noteRepository, articleRepository, productRepository))
        },
        InitializerEntry(SalesViewModel::class) {
            // Both note use cases are GET_ALL_NOTES, and each build of this ViewModel gets its own
            // PDF use case.
            SalesViewModel(noteUseCase(NoteUseCases.GET_ALL_NOTES), noteUseCase(NoteUseCases.GET_ALL_NOTES), pdfUseCase())
        },
        InitializerEntry(SaleDetailsViewModel::class) {
            // Same pairing as the sales list, but with a single note use case.
            SaleDetailsViewModel(noteUseCase(NoteUseCases.GET_ALL_NOTES), pdfUseCase())
        },
        InitializerEntry(ReportsViewModel::class) { ReportsViewModel(noteUseCase(2)) },
        InitializerEntry(ColorThemeViewModel::class) { ColorThemeViewModel(UpdateColorThemeUseCase(colorThemeRepository)) },
    )
}
