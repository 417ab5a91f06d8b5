/*
 * Shows a form that either creates a new supplier or edits the one passed in the navigation
 * arguments, depending on whether that argument is null. A picked image is copied to a file, and
 * its path goes to the view model. The view model sends it back through imagePath, which keeps the
 * logo preview and logoUrl in step. Save and update both build a Supplier from the current field
 * values. The view model's saved, updated and deleted signals each pop this screen, and error
 * shows a toast. The delete menu item appears only in edit mode and asks for confirmation first.
 */
package com.brivovio.notecontrol.ui.registerSupplier

import com.brivovio.notecontrol.databinding.RegisterSupplierBinding
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.toFile
import texts.asString
import util.Utils
import viewmodel.ViewModelFactories
import androidx.lifecycle.ViewModelProvider
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.ui.registerClient.RequiredFieldWatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterSupplierFragment :
    Fragment(R.layout.register_supplier), MenuProvider {

    /**
     * Wraps the default factory through ViewModelFactories, so the viewModels() delegate below
     * gets its instance from that factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    lateinit var binding: RegisterSupplierBinding
    val viewModel: RegisterSupplierViewModel by viewModels()
    val args: RegisterSupplierFragmentArgs by navArgs()
    var imageUri: Uri? = null
    /**
     * Image path that goes into the built Supplier; it starts from the edited supplier's imagePath
     * and is overwritten by every value the view model emits on imagePath.
     */
    private var logoUrl: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RegisterSupplierBinding.bind(view)
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Configura para edição ou criação
        args.supplier?.let { supplier ->
            (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.edit_provider_menu))
            binding.btnSave.visibility = View.GONE
            binding.btnUpdate.visibility = View.VISIBLE
            logoUrl = supplier.imagePath
            Utils.loadImage(binding.ivLogo, logoUrl, R.drawable.ic_image_placeholder)
            binding.inputName.setText(supplier.supplierName)
            binding.etCompany.setText(supplier.company)
            binding.etAddress.setText(supplier.address)
            binding.etEmail.setText(supplier.email)
            binding.etPhone.setText(supplier.phone)
        } ?: run {
            (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.menu_register_supplier))
            binding.btnSave.visibility = View.VISIBLE
            binding.btnUpdate.visibility = View.GONE
        }

        binding.apply {
            btnBack.setOnClickListener { findNavController().popBackStack() }
            btnCamera.setOnClickListener { galleryLauncher.launch(arrayOf("image/*")) }
            btnFile.setOnClickListener {
                documentLauncher.launch(arrayOf("image/*", "application/pdf"))
            }
            btnSave.setOnClickListener {
                viewModel.createSupplier(buildSupplier())
            }
            btnUpdate.setOnClickListener {
                viewModel.updateSupplier(buildSupplier())
            }
            inputName.addTextChangedListener(RequiredFieldWatcher(this@RegisterSupplierFragment, binding, 1))

            viewModel.apply {
                imagePath.observe(viewLifecycleOwner) { path ->
                    logoUrl = path
                    Utils.loadImage(binding.ivLogo, path, R.drawable.ic_image_placeholder)
                }
                // Each outcome signal leaves the screen, so a successful save, update or delete
                // returns to the previous destination.
                saved.observe(viewLifecycleOwner) { findNavController().popBackStack() }
                updated.observe(viewLifecycleOwner) { findNavController().popBackStack() }
                deleted.observe(viewLifecycleOwner) { findNavController().popBackStack() }
                error.observe(viewLifecycleOwner) {
                    ToastHelper.show(this@RegisterSupplierFragment, it?.message)
                }
            }

        }
        (requireActivity() as MainActivity).logScreenView("Register supplier")
    }

    /**
     * Both launchers are created as property initializers because activity result callers must be
     * registered before the fragment reaches CREATED; registering one later, for example in a
     * click handler, would throw. This launcher passes any picked document straight to the view
     * model without checking its type.
     */
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            it?.let { viewModel.setImagePath(requireContext().toFile(it).absolutePath) }
        }
    val documentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let {
                // Only content whose resolved MIME type starts with image/ is accepted; a PDF, or
                // a type the resolver returns as null, falls through to the toast. The Uri is kept
                // in imageUri, but only the copied file's path reaches the view model.
                if (requireActivity().contentResolver.getType(it)?.startsWith("image/") == true) {
                    imageUri = it
                    viewModel.setImagePath(requireContext().toFile(it).absolutePath)
                } else ToastHelper.show(
                    this@RegisterSupplierFragment,
                    getString(R.string.select_image)
                )
            }
        }

    /**
     * supplierId stays null in create mode, which lets one builder serve both createSupplier and
     * updateSupplier.
     */
    fun buildSupplier() = Supplier(
        supplierId = args.supplier?.supplierId,
        imagePath = logoUrl,
        supplierName = binding.inputName.text.asString(),
        company = binding.etCompany.text.asString(),
        address = binding.etAddress.text.asString(),
        email = binding.etEmail.text.asString(),
        phone = binding.etPhone.text.asString(),
    )

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.top_app_bar_menu, menu)
        // Deleting only applies to an existing supplier, so the item is hidden when none was
        // passed.
        if (args.supplier == null) {
            menu.findItem(R.id.delete).setVisible(false)
        }
    }


    /**
     * Both branches return false, even after the delete dialog is shown; the deletion waits for
     * the Yes button, and the deleted observer then pops the screen.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.delete -> {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.delete_supplier))
                .setMessage(getString(R.string.confirmation_delete))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    viewModel.deleteSupplier(args.supplier?.supplierId)
                }
                .setNegativeButton(getString(R.string.no)) { _, _ -> }
                .create().show()
            false
        }

        else -> false
    }
}
