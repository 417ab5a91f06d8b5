/*
 * Shows the supplier list and connects it to navigation, search, swipe-to-delete and contact
 * actions. onViewCreated binds the layout and builds the adapter with click lambdas. It then
 * attaches the swipe helper and registers the search menu. Next it observes the view model's
 * suppliers and errors, and only after that calls getSuppliers. A swipe comes back through
 * onItemRemove, which hands the Supplier to the view model for deletion. Because the observers use
 * the lateinit adapter and binding, those must be assigned before the observers run.
 */
package com.brivovio.notecontrol.ui.suppliers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ContactListAdapter
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.FragmentSuppliersBinding
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.ui.clients.ClientsSearchListener
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ItemRemoveListener
import com.brivovio.notecontrol.ui.utils.SwipeDecorationCallback
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.callNumberInSmsApp
import com.brivovio.notecontrol.ui.utils.openLocation
import com.brivovio.notecontrol.ui.utils.openPopupMenuOptions
import com.brivovio.notecontrol.ui.utils.sendEmail
import com.google.android.gms.ads.AdRequest
import dagger.hilt.android.AndroidEntryPoint
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class SuppliersFragment : Fragment(R.layout.fragment_suppliers), MenuProvider, ItemRemoveListener {

    /**
     * Every view model obtained through viewModels() here is built by the factory from
     * ViewModelFactories, which wraps the default Hilt-aware factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    lateinit var binding: FragmentSuppliersBinding
    private lateinit var adapter: ContactListAdapter
    val viewModel: SuppliersViewModel by viewModels()

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchMenuItem = menu.findItem(R.id.app_bar_search)

        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.suppliers_search_view_hint)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to the SearchView's default handling.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(query: String?): Boolean {
                query?.let {
                    // A new ClientsSearchListener is created on each text change, with 5 and this
                    // fragment. A null query is skipped but still reported as handled.
                    ClientsSearchListener(5, this@SuppliersFragment).onQueryTextChange(query)
                }
                return true
            }
        })
    }

    /**
     * The search menu has no item actions here, so returning false consumes no selection.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentSuppliersBinding.bind(view)

        binding.adView.loadAd(AdRequest.Builder().build())

        // Each lambda casts its Any argument, to Supplier for item clicks and to String for the
        // contact actions. A value of another type would throw ClassCastException.
        adapter =
            ContactListAdapter(
                onItemClick = { model ->
                    val action =
                        SupplierToRegisterSupplierAction(supplier = model as Supplier)
                    findNavController().navigate(action)
                },
                onLocationClick = { openLocation(address = it as String) },
                onEmailClick = { sendEmail(email = it as String) },
                onMessageClick = {  callNumberInSmsApp(phoneNumber = it as String) },
                onPhoneClick = { openPopupMenuOptions(phoneNumber = it as String) },
                viewType = 1,
            )

        binding.recyclerView.adapter = adapter
        // Passing null opens the register-supplier screen with no supplier attached.
        binding.fab.setOnClickListener {
            findNavController().navigate(
                SupplierToRegisterSupplierAction(null)
            )
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, dy = 12 (scrolling down) hides a visible FAB, and dy = -12 shows
                // it. With dy = 0 it stays as it is.
                if (dy > 0 && binding.fab.isShown) binding.fab.hide() else if (dy < 0) binding.fab.show()
            }
        })

        // Swiping an item away removes it through onItemRemove
        val swipeCallback = SwipeDecorationCallback(adapter, listener = this)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not add the search menu twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // A null or empty list shows the empty-state view. toList passes the adapter a separate
        // list instance rather than the view model's own list object.
        viewModel.suppliers.observe(viewLifecycleOwner) { suppliers ->
            binding.emptyList.visibility = if (suppliers.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(suppliers?.toList())
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { error ->
                ToastHelper.show(this, error.message)
            }
        }

        // The load is requested after both observers are registered.
        viewModel.getSuppliers()

        (requireActivity() as MainActivity).logScreenView("Suppliers")
    }

    override fun onItemRemove(item: Any) {
        // The item comes from the swipe callback and is cast to Supplier before deletion.
        viewModel.deleteSupplier(item as Supplier)
    }
}
