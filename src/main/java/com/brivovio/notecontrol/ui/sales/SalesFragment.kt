/*
 * Shows sales as a list of notes with swipe-to-delete, PDF sharing, navigation to a sale's details
 * and a search box in the app bar. onViewCreated binds the layout, builds the adapter and swipe
 * helper, registers the menu and attaches observers before asking the view model to load sales.
 * The view model's sales, pdfStatus and error LiveData then drive the list, PDF opening and
 * toasts.
 */
package com.brivovio.notecontrol.ui.sales

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.FragmentSalesBinding
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.ui.utils.ItemRemoveListener
import com.brivovio.notecontrol.ui.utils.SwipeDecorationCallback
import com.google.android.gms.ads.AdRequest
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.brivovio.notecontrol.ui.clients.ClientsSearchListener
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import notes.adapter.NoteAdapter
import dagger.hilt.android.AndroidEntryPoint
import pdf.NotePdfBuilder
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class SalesFragment : Fragment(R.layout.fragment_sales), MenuProvider, ItemRemoveListener {
    private lateinit var adapter: NoteAdapter
    /**
     * Assigned in onViewCreated, so observers and menu code must only run after that point.
     */
    private lateinit var binding: FragmentSalesBinding
    /**
     * viewModels() without a factory argument uses defaultViewModelProviderFactory, which is
     * overridden at the end of this class.
     */
    val viewModel: SalesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSalesBinding.bind(view)

        binding.apply {
            adView.loadAd(AdRequest.Builder().build())
            adapter = NoteAdapter(
                onItemClick = { item -> navigateToSaleDetails(item as Note) },
                onItemShareClick = { item -> viewModel.createNotePdf(NotePdfBuilder.build(this@SalesFragment, item as Note)) }
            )
            recyclerView.adapter = adapter
            // The fragment is passed as the ItemRemoveListener, so a swiped row reaches onItemRemove
            // and then the view model.
            val itemTouchHelper = ItemTouchHelper(SwipeDecorationCallback(adapter, this@SalesFragment))
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        }

        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so a
        // recreated view does not add a second copy of the menu.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        setupDataObservers()
        viewModel.getSales()

        (requireActivity() as MainActivity).logScreenView("Sales")
    }

    private fun setupDataObservers() {
        viewModel.sales.observe(viewLifecycleOwner) { sales ->
            binding.emptyList.visibility = if (sales.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(sales)
        }

        viewModel.pdfStatus.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { pdf ->
                NotePdfBuilder.openPdf(this, pdf)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                ToastHelper.show(this, it.message)
            }
        }
    }

    override fun onItemRemove(item: Any) {
        // The cast assumes the adapter only holds Note items, as the click handlers above also
        // assume.
        viewModel.deleteSale(item as Note)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_sales, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search_by_name)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // A new listener is built on every keystroke, and a null query is passed on as an
                // empty string.
                ClientsSearchListener(2, this@SalesFragment).onQueryTextChange(newText.orEmpty())
                return true
            }
        })
    }

    /**
     * Returning false reports that no item was handled here, so selection falls through to other
     * handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    private fun navigateToSaleDetails(item: Note) {
        val action = SalesFragmentDirections.navSalesToSaleDetails(item)
        findNavController().navigate(action)
    }

    /**
     * Wraps the framework's default factory rather than replacing it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)
}
