/*
 * Shows the product list and sends taps to the product register screen, with the product's id for
 * an item or without one for the add button. The fragment observes products and one-shot error
 * events from ProductsViewModel. It sorts each non-empty list before handing it to the adapter.
 * The list load is requested at the end of onViewCreated, after both observers are registered.
 * Search goes through a SearchView in the options menu.
 */
package com.brivovio.notecontrol.ui.products

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import callbacks.InsetsCallback
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.ui.clients.ClientsComparator
import com.brivovio.notecontrol.ui.clients.ClientsSearchListener
import com.brivovio.notecontrol.ui.clients.ProductsFabScrollListener
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import com.brivovio.notecontrol.databinding.FragmentProductsBinding
import insets.InsetsListener
import app.list.ItemAdapter
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class ProductsFragment: Fragment(R.layout.fragment_products), MenuProvider {

    lateinit var binding: FragmentProductsBinding
    val viewModel: ProductsViewModel by viewModels()

    private lateinit var adapter: ItemAdapter

    /**
     * viewModels() reads this property, so ProductsViewModel is created by the factory from
     * ViewModelFactories, which is given the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProductsBinding.bind(view)

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar, InsetsListener(InsetsCallback(7)))

        // The click callback receives an untyped item that is cast to Product. The adapter must
        // therefore hold only products, or the cast throws.
        adapter = ItemAdapter(0) {
            findNavController().navigate(ProductsFragmentDirections.productsToRegister((it as Product).productId))
        }

        binding.recyclerView.adapter = adapter
        // This action is used without arguments, so the register screen gets the action's default
        // argument instead of a product id.
        binding.fab.setOnClickListener { findNavController().navigate(ProductsFragmentDirections.productsToRegister()) }
        binding.recyclerView.addOnScrollListener(ProductsFabScrollListener(this))

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second menu.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // A null or empty list shows the empty-state view. A null list is not submitted, so the
        // adapter keeps what it showed before.
        viewModel.products.observe(viewLifecycleOwner){ list ->
            binding.emptyList.isVisible = list.isNullOrEmpty()
            list?.sortedWith(ClientsComparator(1))?.let { adapter.submitList(it) }
        }

        // Only events whose content has not been handled yet produce a toast.
        viewModel.errors.observe(viewLifecycleOwner){ event ->
            event.getContentIfNotHandled()?.let { message ->
                ToastHelper.show(this, message.message)
            }
        }

        // This runs on every view creation, so returning to the screen requests the products
        // again.
        viewModel.loadProducts()

        (requireActivity() as MainActivity).logScreenView("Products")
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.main_menu_without_settings, menu)
        val item = menu.findItem(R.id.menu_search)
        // The inflated menu must contain menu_search with a SearchView action view, or this cast
        // throws.
        val searchView = item.actionView as SearchView
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(ClientsSearchListener(1, this))
    }

    /**
     * Returning false leaves every item unhandled here; search works through the action view's
     * listener instead.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean { return false }
}
