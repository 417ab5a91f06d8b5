/*
 * Lets the user pick a client from a searchable list and return it to the previous screen. After
 * the view is bound, observers on the view model's client list and error events are attached, then
 * getClients asks for the data that fills the adapter. Tapping a client returns it, and the
 * openCadClient menu item returns null; both go through navigateToCadNoteFragment, which also pops
 * the back stack.
 */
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
import com.brivovio.notecontrol.databinding.FragmentSelectClientBinding
import callback.ItemClickCallback
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.callNumber
import com.brivovio.notecontrol.ui.utils.callNumberInSmsApp
import com.brivovio.notecontrol.ui.utils.openLocation
import com.brivovio.notecontrol.ui.utils.sendEmail

class SelectClientFragment : SelectClientBaseFragment(), MenuProvider {

    private lateinit var binding: FragmentSelectClientBinding
    private lateinit var adapter: ContactListAdapter

    val viewModel by viewModels<ClientsViewModel>()

    /**
     * The adapter passes an untyped item, so it is cast to Client?, and a null item is returned as
     * null.
     */
    private val onItemClick: ItemClickCallback = { item ->
        navigateToCadNoteFragment(item as Client?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = FragmentSelectClientBinding.bind(view)

        adapter = ContactListAdapter(
            onItemClick, { address -> openLocation(address as String) }, { email -> sendEmail(email as String) }, { phone -> callNumberInSmsApp(phone as String) }, { phone -> callNumber(phone as String) }, 0
        )
        binding.recyclerView.adapter = adapter

        // The add button is hidden on this screen, so the only way to return without a client is
        // the openCadClient menu item.
        binding.fabAdd.visibility = View.GONE

        // Binding the provider to viewLifecycleOwner removes the menu when this fragment's view is
        // destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        viewModel.clients.observe(viewLifecycleOwner) { items ->
            binding.emptyList.visibility = if (!items.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.submitList(items)
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            if (error != null) {
                ToastHelper.show(this, error.message)
            }
        }

        // The request is made after both observers are attached, so the first result reaches them.
        viewModel.getClients()
        (requireActivity() as MainActivity).logScreenView("Select Client")
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        if (menuItem.itemId == R.id.openCadClient) {
            navigateToCadNoteFragment(null)
        }

        // Returning false even for openCadClient leaves the selection unconsumed for other menu
        // handlers.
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
        // The bundle key matches the request key, so the receiver must read with that same key.
        bundle.putSerializable("CLIENT_KEY_PARAMS", client)
        setFragmentResult("CLIENT_KEY_PARAMS", bundle)
        findNavController().popBackStack()
    }

}
