package com.brivovio.notecontrol.ui.registerSupplier

import databinding.RegisterSupplierBinding
import messages.ToastHelper
import images.loadImage
import texts.asString
import kotlin.reflect.ScreenLogger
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

    private lateinit var binding: RegisterSupplierBinding
    private val viewModel: RegisterSupplierViewModel by viewModels()
    private val args: RegisterSupplierFragmentArgs by navArgs()
    private var logoUri: Uri? = null
    private var logoUrl: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is already inflated by the Fragment constructor, so the existing view is
        // bound, not inflated.
        binding = RegisterSupplierBinding.bind(view)
        // Tied to the view lifecycle so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Configura para edição ou criação
        args.supplier?.let { supplier ->
            (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.edit_provider_menu))
            binding.btnSave.visibility = View.GONE
            binding.btnUpdate.visibility = View.VISIBLE
            // Seeding logoUrl from the supplier means an update without a new image sends the
            // existing path.
            logoUrl = supplier.imagePath
            binding.ivLogo.loadImage(logoUrl, R.drawable.ic_image_placeholder)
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
                viewModel.registerSupplier(buildSupplier(), logoUri)
            }
            btnUpdate.setOnClickListener {
                viewModel.editSupplier(buildSupplier(), logoUri)
            }
            inputName.addTextChangedListener(RequiredFieldWatcher(this@RegisterSupplierFragment, binding, 1))

            viewModel.apply {
                // Keeps logoUrl in step with the view model so a later buildSupplier call carries
                // the new path.
                imagePath.observe(viewLifecycleOwner) { path ->
                    logoUrl = path
                    binding.ivLogo.loadImage(path, R.drawable.ic_image_placeholder)
                }
                saved.observe(viewLifecycleOwner) { findNavController().popBackStack() }
                loading.observe(viewLifecycleOwner) { findNavController().popBackStack() }
                success.observe(viewLifecycleOwner) { findNavController().popBackStack() }
                error.observe(viewLifecycleOwner) {
                    ToastHelper.showMessage(this@RegisterSupplierFragment, it.consume()?.message)
                }
            }

        }
        ScreenLogger.logScreen(this, "Register supplier")
    }

    /**
     * Launchers are registered as property initializers so registration happens before the
     * fragment reaches STARTED, which the Activity Result API requires.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            it?.let { binding.ivLogo.loadImage(logoUrl, R.drawable.ic_image_placeholder) }
        }
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let {
                // getType can return null, which counts as not an image. The picker also offers
                // PDFs, but only image types are kept as the logo; anything else shows a message.
                if (requireActivity().contentResolver.getType(it)?.startsWith("image/") == true) {
                    logoUri = it
                    binding.ivLogo.loadImage(logoUrl, R.drawable.ic_image_placeholder)
                } else ToastHelper.showMessage(
                    this@RegisterSupplierFragment,
                    getString(R.string.select_image)
                )
            }
        }

    /**
     * A null supplierId when creating and the existing id when editing let the same builder serve
     * both save and update. imagePath is the latest logoUrl.
     */
    private fun buildSupplier() = Supplier(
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
        // A new supplier has nothing to delete, so the item is hidden when no supplier argument
        // was passed.
        if (args.supplier == null) {
            menu.findItem(R.id.delete).setVisible(false)
        }
    }


    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.delete -> {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.delete_supplier))
                .setMessage(getString(R.string.confirmation_delete))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    viewModel.deleteSupplier(args.supplier?.supplierId, args.supplier?.imagePath)
                }
                .setNegativeButton(getString(R.string.no)) { _, _ -> }
                .create().show()
            // Every branch returns false, so the selection is never reported as handled.
            false
        }

        else -> false
    }
}
