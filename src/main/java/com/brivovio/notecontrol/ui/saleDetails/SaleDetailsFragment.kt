/*
 * Shows a sale taken from the navigation arguments (client name, total, date and article list) and
 * offers a delete action in the menu. Errors, PDF results and deletion results come from the view
 * model as events, which are read through getContentIfNotHandled. A PDF result is opened, and a
 * true deletion result leaves the screen.
 */
package com.brivovio.notecontrol.ui.saleDetails

import app.list.ItemAdapter
import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.FragmentSaleDetailsBinding
import com.brivovio.notecontrol.ui.clientDetails.NoOpDialogClickListener
import com.brivovio.notecontrol.ui.registerProduct.BaseHiltBindingFragment
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.format
import com.brivovio.notecontrol.ui.utils.formatMedium
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pdf.NotePdfBuilder

class SaleDetailsFragment : BaseHiltBindingFragment<FragmentSaleDetailsBinding>(2, FragmentSaleDetailsBinding::inflate), MenuProvider{

    /**
     * Nullable because it is only created in onViewCreated, after the binding exists.
     */
    private var adapter: ItemAdapter? = null
    val viewModel: SaleDetailsViewModel by viewModels()
    val navArgs: SaleDetailsFragmentArgs by navArgs()

    override fun setupViews() {}

    override fun setupListeners() {}

    override fun onError() {
        viewModel.error.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { error ->
                ToastHelper.show(this, error.message)
            }
        }
    }

    override fun onViewCreated(view: View) {
        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed, so
        // a recreated view does not add a second copy.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        binding?.button?.setOnClickListener(CreatePdfClickListener(this))
        adapter = ItemAdapter(1) { }
        binding?.articles?.adapter = adapter
        // The note argument may be null; the safe calls below then leave fields unset and submit a
        // null list.
        val sale = navArgs.note
        binding?.let {
            // The client name is written only when present, so otherwise the layout's own text
            // stays.
            sale?.clientName?.let { client -> it.clientName.text = client }
            it.total.text = getString(R.string.total_price, sale?.total.format())
            it.date.text = sale?.date?.formatMedium()
            adapter?.submitList(sale?.articles)
        }
        (requireActivity() as MainActivity).logScreenView("Sale Details")
    }

    override fun onData() {
        viewModel.pdfStatus.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { pdfFile ->
                NotePdfBuilder.openPdf(this, pdfFile)
            }
        }

        viewModel.deleteStatus.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.takeIf { it }?.let {
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.more_menu, menu)
    }

    @SuppressLint("RestrictedApi")
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.delete -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    // Deletion happens only through the positive button; the negative button does
                    // nothing.
                    setTitle(getString(R.string.confirm_exit))
                    setMessage(getString(R.string.confirm_delete))
                    setPositiveButton(getString(R.string.delete), DeleteNoteClickListener(this@SaleDetailsFragment))
                    setNegativeButton(getString(R.string.cancel), NoOpDialogClickListener())
                }.create().show()
            }
        }
        // False is returned even after showing the dialog, so the selection is reported as not
        // consumed.
        return false
    }
}
