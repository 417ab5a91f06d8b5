package com.brivovio.notecontrol.ui.selectClient

import app.ui.list.ContactListAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.ui.clients.ClientsSearchListener
import com.brivovio.notecontrol.ui.clients.ClientsViewModel
import databinding.FragmentClientsBinding
import helpers.ToastHelper
import kotlin.reflect.l_2

class SelectClientFragment : SelectClientBaseFragment(), MenuProvider {

    private lateinit var binding: FragmentClientsBinding
    private lateinit var adapter: ContactListAdapter

    private val viewModel by viewModels<ClientsViewModel>()

    private val onItemClick: (Client) -> Unit = { item ->
        navigateToCadNoteFragment(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = FragmentClientsBinding.bind(view)

        adapter = ContactListAdapter(
            onItemClick, { phone -> l_2.B(this, phone) }, { phone -> l_2.A(this, phone) }, { phone -> l_2.C(this, phone) }, { phone -> l_2.D(this, phone) }, 0
        )
        binding.recyclerView.adapter = adapter

        binding.fabAdd.visibility = View.GONE

        // Tying the provider to the view lifecycle removes it when the view is destroyed, so
        // returning here does not add the menu twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        viewModel.clients.observe(viewLifecycleOwner) { items ->
            binding.emptyList.visibility = if (!items.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.h(items)
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            if (error != null) {
                ToastHelper.showMessage(this, error.message)
            }
        }

        viewModel.getClients()
        l_2.x(this, "Select Client")
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        if (menuItem.itemId == R.id.openCadClient) {
            // A null client is still sent back under the same key.
            navigateToCadNoteFragment(null)
        }

        // Returning false leaves the item unconsumed, so other menu handlers still receive it,
        // even after openCadClient has already popped this screen.
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_list_notes_fragments, menu)

        val searchItem = menu.findItem(R.id.app_bar_search)
        val searchView = searchItem.actionView as SearchView

        searchView.queryHint = getString(R.string.title_search_by_name)
        searchView.setOnQueryTextListener(ClientsSearchListener(3, this))
    }

    // Hands the chosen client (or null) back to the previous screen and closes this one.
    private fun navigateToCadNoteFragment(client: Client?) {
        val bundle = Bundle()
        bundle.putSerializable("CLIENT_KEY_PARAMS", client)
        // The result is set before popping, so it is waiting when the previous screen's listener
        // for this key becomes active again.
        setFragmentResult("CLIENT_KEY_PARAMS", bundle)
        findNavController().popBackStack()
    }

}
