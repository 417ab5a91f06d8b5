/*
 * Shows a searchable list of clients that can be opened, contacted, added or deleted by swiping.
 * onViewCreated binds the layout, builds the adapter with navigation and contact callbacks, and
 * wires FAB hiding on scroll and the swipe handler. It then observes the view model's client list
 * and error events before asking it to load clients. The menu provider adds a search field that
 * forwards text changes to the view model, and onItemRemove turns a swiped item into a delete
 * request.
 */
package com.brivovio.notecontrol.ui.clients

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.FragmentClientsBinding
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ItemRemoveListener
import com.brivovio.notecontrol.ui.utils.SwipeDecorationCallback
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.callNumber
import com.brivovio.notecontrol.ui.utils.callNumberInSmsApp
import com.brivovio.notecontrol.ui.utils.openLocation
import com.brivovio.notecontrol.ui.utils.sendEmail
import app.ui.list.ContactListAdapter
import ui.listeners.ClickListener
import dagger.hilt.android.AndroidEntryPoint
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class ClientsFragment : Fragment(R.layout.fragment_clients), MenuProvider, ItemRemoveListener {

    /**
     * View models for this fragment are built by ViewModelFactories.forFragment, which also
     * receives the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    val viewModel: ClientsViewModel by viewModels()

    lateinit var binding: FragmentClientsBinding
    private lateinit var adapter: ContactListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentClientsBinding.bind(view)

        // Each callback casts its argument: item clicks must carry a Client and contact actions a
        // String, or a ClassCastException is thrown.
        adapter = ContactListAdapter(
            onItemClick = {
                val action = ClientsFragmentDirections.actionNavClientsToClientDetailsFragment(it as Client)
                findNavController().navigate(action)
            },
            onLocationClick = { openLocation(it as String) },
            onEmailClick = { sendEmail(it as String) },
            onMessageClick = { callNumberInSmsApp(it as String) },
            onPhoneClick = { callNumber(it as String) },
            viewType = 0,
        )

        binding.recyclerView.adapter = adapter

        binding.fab.setOnClickListener { addClient(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means scrolling down, so the button hides; a dy of zero or below
                // shows it again.
                hideFab(dy > 0)
            }
        })

        // This fragment is passed as the ItemRemoveListener, so removals come back through
        // onItemRemove.
        ItemTouchHelper(SwipeDecorationCallback(adapter, this)).attachToRecyclerView(binding.recyclerView)
        // Tying the provider to viewLifecycleOwner removes the search menu when the view is
        // destroyed, so recreating the view does not add it twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        viewModel.clients.observe(viewLifecycleOwner) {
            // A null or empty list shows the empty placeholder, and the same value is still
            // submitted to the adapter.
            binding.emptyList.isVisible = it.isNullOrEmpty()
            adapter.submitList(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // A null result ends the observer early, so no toast is shown.
            val error = it.getContentIfNotHandled() ?: return@observe
            ToastHelper.show(this, error.message)
        }

        // Loading starts only after both observers are registered.
        viewModel.getClients()

        (requireActivity() as MainActivity).logScreenView("Clients")
    }

    /**
     * Returning false leaves menu selections unconsumed; search works through the query listener
     * instead.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    private fun addClient(view: View?) {
        // Opens the registration with no client, for adding one.
        ClickListener(3, this).onClick(view!!)
    }

    private fun hideFab(hide: Boolean) {
        if (hide) binding.fab.hide() else binding.fab.show()
    }

    override fun onItemRemove(item: Any) {
        val client = item as Client
        viewModel.deleteClient(client)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.search_menu, menu)

        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView
        searchView.queryHint = getString(R.string.search)
        //set listener to listen to text changes in search bar
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the SearchView apply its default submit handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every text change, including clearing the field, triggers a new search.
                viewModel.searchClients(newText)
                return false
            }
        })
    }
}
