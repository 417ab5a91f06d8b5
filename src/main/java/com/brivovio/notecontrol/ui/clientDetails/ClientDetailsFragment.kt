/*
 * Shows one client's details and sales notes, fed by two view models. onViewCreated binds the
 * layout, registers the fragment as a menu provider, wires the note adapter, and sets observers
 * for the client, sales, total, events and errors. Only after that does it ask the details view
 * model to load the client and sales by the id from the navigation arguments. The edit menu item
 * hands the current client to the register screen in a bundle. The delete item asks for
 * confirmation before passing the id on.
 */
package com.brivovio.notecontrol.ui.clientDetails

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.FragmentClientDetailsBinding
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.sales.SalesViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.activeTint
import com.brivovio.notecontrol.ui.utils.format
import dagger.hilt.android.AndroidEntryPoint
import util.Utils
import notes.adapter.NoteAdapter
import pdf.NotePdfBuilder
import viewmodel.ViewModelFactories
import java.io.Serializable

@AndroidEntryPoint
class ClientDetailsFragment : Fragment(R.layout.fragment_client_details), MenuProvider {

    /**
     * Every viewModels() delegate in this fragment resolves through
     * ViewModelFactories.forFragment, which receives the default Hilt-provided factory as its
     * fallback argument.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    val detailsViewModel: ClientDetailsViewModel by viewModels()
    private val salesViewModel: SalesViewModel by viewModels()

    private lateinit var binding: FragmentClientDetailsBinding
    private lateinit var adapter: NoteAdapter

    /**
     * The client argument may be null, so clientId can be null wherever it is read below: in
     * getClient, getAllSales and the delete listener.
     */
    private val navArgs: ClientDetailsFragmentArgs by navArgs()

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.topBarMenuDetailsEdit -> {
                // This is the latest loaded value and may be null if the client has not been
                // emitted yet, in which case the bundle carries null under "client".
                val clientDetails = detailsViewModel.client.value
                val dest = R.id.action_client_details_fragment_to_registerClientFragment
                val bundle = Bundle()
                // Decides at runtime how Client is stored. If it is Parcelable it goes in as a
                // parcelable, otherwise as a serializable. If it is neither, an
                // UnsupportedOperationException is thrown before any navigation happens.
                if (Parcelable::class.java.isAssignableFrom(Client::class.java)) {
                    bundle.putParcelable("client", clientDetails as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Client::class.java)) {
                        throw UnsupportedOperationException(
                            Client::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("client", clientDetails as Serializable?)
                }
                findNavController().navigate(dest, bundle, null)
            }
            R.id.topBarMenuDetailsDelete -> {

                // The id comes from the navigation argument, not from the loaded client LiveData.
                val clientId = navArgs.client?.clientId
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.label_delete))
                    setMessage(getString(R.string.msg_same_clients_sales_will_be_deleted))
                    // Yes passes this fragment and the possibly-null id to
                    // DeleteClientDialogListener. No is given NoOpDialogClickListener.
                    setPositiveButton(getString(R.string.dialog_btn_yes), DeleteClientDialogListener(this@ClientDetailsFragment, clientId))
                    setNegativeButton(getString(R.string.dialog_btn_no), NoOpDialogClickListener())
                }.create().show()
            }
        }
        // Returns false for every item, including the two handled above, so the selection is
        // reported as not consumed.
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.menu_client_details, menu)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentClientDetailsBinding.bind(view)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add the menu a second time.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Items are cast to Note. Share builds a PDF and hands it to salesViewModel, and the
        // pdfStatus observer below then opens the resulting file.
        adapter = NoteAdapter(
            onItemClick = { sale ->
                val direction = ActionClientDetailsFragmentToNavSaleDetails(sale as Note)
                findNavController().navigate(direction)
            },
            onItemShareClick = { sale ->
                salesViewModel.createNotePdf(NotePdfBuilder.build(this, sale as Note))
            }
        )

        binding.rvSales.adapter = adapter

        detailsViewModel.client.observe(viewLifecycleOwner) { client ->

            if (client == null) {

                findNavController().popBackStack()
                return@observe
            }
            Utils.loadImage(binding.ivLogo, client.clientImagePath, R.drawable.ic_client_details)
            binding.tvName.text = client.clientName

            // The last argument selects which action the listener performs
            client.clientAddress?.let {
                binding.btnAddress.setColorFilter(activeTint())
                // Action codes in use: 0 address, 3 email, 1 phone, 2 WhatsApp. When a field is
                // null, its branch only applies the control tint to the button.
                binding.btnAddress.setOnClickListener(ClientDetailsClickListener(this, it, 0))
            } ?: run {
                val colorControlTint = ContextCompat.getColor(binding.root.context, R.color.color_control_tint)
                binding.btnAddress.setColorFilter(colorControlTint)
            }
            client.clientEmail?.let {
                binding.btnEmail.setColorFilter(activeTint())
                binding.btnEmail.setOnClickListener(ClientDetailsClickListener(this, it, 3))
            } ?: run {
                val colorControlTint = ContextCompat.getColor(binding.root.context, R.color.color_control_tint)
                binding.btnEmail.setColorFilter(colorControlTint)
            }
            // The single phone value drives two buttons, call with code 1 and WhatsApp with code
            // 2.
            client.clientPhone?.let {
                binding.btnPhone.setColorFilter(activeTint())
                binding.btnPhone.setOnClickListener(ClientDetailsClickListener(this, it, 1))

                binding.btnWhatsApp.setColorFilter(activeTint())
                binding.btnWhatsApp.setOnClickListener(ClientDetailsClickListener(this, it, 2))
            } ?: run {
                val colorControlTint = ContextCompat.getColor(binding.root.context, R.color.color_control_tint)
                binding.btnPhone.setColorFilter(colorControlTint)
                binding.btnWhatsApp.setColorFilter(colorControlTint)
            }
        }

        detailsViewModel.sales.observe(viewLifecycleOwner) { sales ->
            val salesCount = (sales?.size ?: 0).toString()
            binding.tvSalesCount.text = salesCount

            // The empty-state view shows for both a null list and an empty one.
            binding.emptyList.visibility = if (sales.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adapter.submitList(sales)
        }

        detailsViewModel.salesTotal.observe(viewLifecycleOwner) { total ->
            binding.tvTotal.text = total.format()
        }

        // Any emission pops back; the event's content is not read.
        detailsViewModel.event.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // Shown for every non-null emission, without the getContentIfNotHandled check used for
        // salesViewModel errors.
        detailsViewModel.error.observe(viewLifecycleOwner) { event ->
            event?.let {
                ToastHelper.show(this, it.message)
            }
        }

        salesViewModel.pdfStatus.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { file -> NotePdfBuilder.openPdf(this, file) }
        }

        salesViewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                ToastHelper.show(this, it.message)
            }
        }

        // Both loads run after every observer is registered, using the same possibly-null id.
        detailsViewModel.getClient(navArgs.client?.clientId)
        detailsViewModel.getAllSales(navArgs.client?.clientId)

        (requireActivity() as MainActivity).logScreenView("Client details")
    }

}
