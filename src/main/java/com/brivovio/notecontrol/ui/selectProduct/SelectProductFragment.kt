/*
 * Shows the products whose stock is above zero as a searchable list and, when one is tapped, hands
 * it back to the previous screen as a fragment result under PRODUCT_KEY_PARAMS, then pops itself
 * off the back stack. On attach the fragment builds a context wrapper and resolves an injector
 * component once; getContext, the layout inflater and the view model factory all go through that
 * wrapper and component manager. After onViewCreated calls loadProducts, the view model's products
 * and errors feeds drive the list, the empty view and the toasts.
 */
package com.brivovio.notecontrol.ui.selectProduct

import com.brivovio.notecontrol.databinding.FraSelectProductNotebookBinding

import componentmanager.ComponentManager as FragmentComponentManager
import componentmanager.ComponentContextWrapper as FragmentContextWrapper

import component.GeneratedComponentManager
import viewmodel.ViewModelFactories

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.list.ItemAdapter
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.ui.clients.ClientsComparator
import com.brivovio.notecontrol.ui.clients.ClientsSearchListener
import com.brivovio.notecontrol.ui.products.ProductsViewModel
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper

class SelectProductFragment : Fragment(R.layout.fra_select_product_notebook), MenuProvider, GeneratedComponentManager {

    private var componentManager: FragmentContextWrapper? = null
    private var disableContextWrapper = false
    /**
     * Read outside the lock, so it is volatile to make an assignment from another thread visible
     * to later readers.
     */
    @Volatile
    private var generatedComponent: FragmentComponentManager? = null
    private lateinit var binding: FraSelectProductNotebookBinding
    val viewModel by viewModels<ProductsViewModel>()
    private lateinit var adapter: ItemAdapter
    private val componentLock = Any()
    /**
     * Guards the injector lookup so the two onAttach overloads resolve it only once.
     */
    private var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A manager left from an earlier attach must point at this same activity instance;
        // otherwise the check throws IllegalStateException.
        check(componentManager == null || FragmentComponentManager.findActivity(componentManager!!) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        initComponentManager()
        if (!injected) {
            injected = true
            // Resolves the injector component for this fragment
            generatedComponent() as SelectProductFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        if (!injected) {
            injected = true
            // Resolves the injector component for this fragment
            generatedComponent() as SelectProductFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated from this clone get the wrapper as their context, not the plain host
        // context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = FraSelectProductNotebookBinding.bind(view)

        adapter = ItemAdapter(0) {
            val sendResult = Bundle()
            // A tapped item that is not a Product throws ClassCastException here.
            sendResult.putSerializable(PRODUCT_KEY_PARAMS, it as Product?)

            // The same string is both the result key and the bundle key, so the caller listens and
            // reads with PRODUCT_KEY_PARAMS.
            setFragmentResult(PRODUCT_KEY_PARAMS, sendResult)
            findNavController().popBackStack()
        }

        binding.recyclerView.adapter = adapter
        binding.fabAdd.visibility = View.GONE

        // Tied to the view lifecycle, so the menu is removed when the view is destroyed and is not
        // added twice when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        viewModel.products.observe(
            viewLifecycleOwner, Observer { list ->
                binding.emptyList.visibility =
                    if (list.isNullOrEmpty()) View.VISIBLE else View.GONE

                list?.let {
                    // Null items and null quantities count as 0 and drop out. Quantities [3, 0,
                    // null] keep only the 3.
                    val inStockProducts = list.filter { 
                        (it?.quantity ?: 0) > 0
                    }.sortedWith(ClientsComparator(2))
                    
                    // Replaces the visibility set from the raw list, so a list holding only
                    // zero-stock products still shows the empty view. A null list keeps the
                    // earlier VISIBLE.
                    binding.emptyList.visibility = if (inStockProducts.isEmpty()) View.VISIBLE else View.GONE
                    adapter.submitList(inStockProducts)
                }
            })

        viewModel.errors.observe(viewLifecycleOwner, Observer {
            // A toast appears only when getContentIfNotHandled returns content.
            it.getContentIfNotHandled()?.let { error ->
                ToastHelper.show(this, error.message)
            }
        })

        viewModel.loadProducts()
        (requireActivity() as MainActivity).logScreenView("Select Product")
    }

    final override fun generatedComponent(): Any {
        // Double-checked locking: the first null check skips the lock once the manager exists, and
        // the second one stops two threads that both saw null from building two managers.
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponent!!.component()
    }

    fun initComponentManager() {
        if (componentManager == null) {
            // Uses super.getContext() because the overridden getContext calls this method and
            // would recurse.
            componentManager = FragmentContextWrapper(super.getContext(), this)
            disableContextWrapper = FragmentComponentManager.isContextFixDisabled(super.getContext())
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchView = menu.findItem(R.id.menu_action_search).actionView as SearchView
        searchView.setQueryHint(getString(R.string.search))
        searchView.setOnQueryTextListener(ClientsSearchListener(4, this))
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every menu item unconsumed, so the search action keeps its
        // default handling.
        return false
    }

    // Returns the wrapped context once the fragment is attached
    override fun getContext(): Context? {
        // Before attach the base context is null, so with the wrapper enabled this returns null
        // instead of building a wrapper.
        return if (super.getContext() == null && !disableContextWrapper) {
            null
        } else {
            initComponentManager()
            return componentManager
        }
    }

    companion object {
        const val PRODUCT_KEY_PARAMS = "PRODUCT_KEY_PARAMS"
    }
}
