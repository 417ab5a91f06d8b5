/*
 * Creates or edits a product on one screen, depending on whether the productId argument is empty.
 * In edit mode the view model loads the product, and the product observer fills the form and sets
 * code and imageUrl. A picture chosen from the gallery or taken with the camera also updates
 * imageUrl. buildProduct then combines code, imageUrl and the parsed text fields into a Product.
 * Success and error events from the view model both close the screen, while validation exceptions
 * are shown on the matching input fields.
 */
package com.brivovio.notecontrol.ui.registerProduct

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.exception.product.ProductException
import com.brivovio.notecontrol.domain.exception.product.ProductTypeException
import com.brivovio.notecontrol.ui.clientDetails.NoOpDialogClickListener
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.brivovio.notecontrol.databinding.FragmentRegisterProductBinding
import util.Utils

@AndroidEntryPoint
class RegisterProductFragment :
    BaseHiltBindingFragment<FragmentRegisterProductBinding>(FragmentRegisterProductBinding::inflate),
    MenuProvider {

    val viewModel: RegisterProductViewModel  by viewModels()
    val navArgs: RegisterProductFragmentArgs by navArgs()

    /**
     * Only the product observer in setupViews sets this, so in create mode it stays null and
     * buildProduct yields a Product with no id.
     */
    private var code: String? = null           // hidden productId
    var imageUrl: String? = null
    var imageFileName: String? = null

    /**
     * Unlike the camera callback, this one does not check resultCode; it acts whenever the result
     * carries a data URI, and only while the binding exists.
     */
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri ->
                binding?.ivLogo?.let { imageView ->
                    Glide.with(this).load(uri).centerCrop().into(imageView)
                    imageUrl = uri.toString()
                }
            }
        }

    /**
     * The picture is read from viewModel.photoUri rather than from the result intent, so that URI
     * has to be set before the camera is launched; if it is null, nothing is shown or stored.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding?.ivLogo?.let { imageView ->
                    viewModel.photoUri?.let { uri ->
                        imageUrl = uri.toString()
                        Glide.with(this).load(uri).centerCrop().into(imageView)
                    }
                }
            }
        }

    override fun onViewReady(view: View) {
        // Tying the provider to viewLifecycleOwner removes the menu when this view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        binding?.let { binding ->
            if (navArgs.productId.isNullOrEmpty()) {
                val hostActivity = activity as AppCompatActivity
                hostActivity.supportActionBar?.setTitle(getString(R.string.title_register))

                binding.btnSave.isVisible = true
                binding.btnUpdate.isVisible = false
            } else {
                val hostActivity = activity as AppCompatActivity
                hostActivity.supportActionBar?.setTitle(getString(R.string.title_edit_client))

                binding.btnSave.isVisible = false
                binding.btnUpdate.isVisible = true

                // This only starts the load; the form is filled later by the product observer in
                // setupViews.
                viewModel.getProduct(navArgs.productId)
            }

            // Each button gets its own action code: save 0, update 1, gallery 2, camera 3, clear
            // image 4. What each code does is handled inside RegisterProductActionListener.
            binding.btnClearImage.setOnClickListener(RegisterProductActionListener(this, 4))
            binding.btnCamera.setOnClickListener(RegisterProductActionListener(this, 3))
            binding.btnGallery.setOnClickListener(RegisterProductActionListener(this, 2))
            binding.btnSave.setOnClickListener(RegisterProductActionListener(this, 0))
            binding.btnUpdate.setOnClickListener(RegisterProductActionListener(this, 1))

            // The index tells ProductTextWatcher which field it watches: name 0, quantity 1,
            // purchase price 2, sale price 3.
            binding.inputName.addTextChangedListener(ProductTextWatcher(0, binding))
            binding.inputQuantity.addTextChangedListener(ProductTextWatcher(1, binding))
            binding.inputPurchasePrice.addTextChangedListener(ProductTextWatcher(2, binding))
            binding.inputSalesPrice.addTextChangedListener(ProductTextWatcher(3, binding))
        }

        // Success and error both leave the screen by popping the back stack, and the error value
        // itself is not shown here.
        viewModel.success.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.error.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        (requireActivity() as MainActivity).logScreenView("Register Product")
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_details, menu)
        // Delete is hidden in create mode because there is no stored product to remove yet.
        if (navArgs.productId.isNullOrEmpty()) {
            menu.findItem(R.id.item_delete).isVisible = false
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.item_delete) {
            // Deletion happens only through DeleteProductDialogListener, once the user confirms
            // with the positive button.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.title_remove_client))
                .setMessage(getString(R.string.delete_message_item))
                .setPositiveButton(
                    getString(R.string.positive_button),
                    DeleteProductDialogListener(this)
                )
                .setNegativeButton(getString(R.string.negative_button), NoOpDialogClickListener())
                .show()
        }
        // Delete is reported as handled, so no other menu handler processes it.
        return menuItem.itemId == R.id.item_delete
    }

    override fun setupViews() {
        // A null product is ignored, and nothing is written while the binding is gone.
        viewModel.product.observe(viewLifecycleOwner) { item ->
            item?.let { product ->
                binding?.let { binding ->
                    code = product.productId
                    // imageUrl is overwritten even when imagePath is null, which drops any picture
                    // picked earlier; the image view is reloaded only when a path exists.
                    imageUrl = product.imagePath
                    imageUrl?.let {
                        Utils.loadImage(binding.ivLogo, it, R.drawable.ic_veido_image)
                    }
                    binding.inputName.setText(product.productName)
                    binding.inputQuantity.setText(product.quantity.toString())
                    binding.inputPurchasePrice.setText(product.purchasePrice.toString())
                    binding.inputSalesPrice.setText(product.salePrice.toString())
                }
            }
        }
    }

    override fun setupListeners() {
        viewModel.exception.observe(viewLifecycleOwner) { exception ->
            if (exception is ProductException) {
                // One ProductException can carry several errors, and each one is marked on its own
                // input layout. An empty id has no input field, so it is reported with a toast.
                exception.errors.forEach { error ->
                    binding?.let { binding ->
                        when (error) {
                            is ProductTypeException.NameEmptyField ->
                                binding.inputNameLayout.error =
                                    getString(R.string.alert_required_fild)

                            is ProductTypeException.PurchasePriceEmptyField ->
                                binding.inputPurchasePriceLayout.error =
                                    getString(R.string.alert_required_fild)

                            is ProductTypeException.QuantityEmptyField ->
                                binding.inputQuantityLayout.error =
                                    getString(R.string.alert_required_fild)

                            is ProductTypeException.SalePriceEmptyField ->
                                binding.inputSalesPriceLayout.error =
                                    getString(R.string.alert_required_fild)

                            is ProductTypeException.IdEmptyField -> ToastHelper.show(this, getString(R.string.alert_required_fild))
                        }
                    }
                }
            } else {
                // Any exception other than ProductException only shows its message.
                ToastHelper.show(this, exception.message)
            }
        }
    }

    /**
     * Returns null only when the binding is gone. Blank inputs become null, so "" gives a null
     * quantity and "12" gives 12. Text that does not parse, such as "1.5" for quantity, becomes
     * null too.
     */
    fun buildProduct(): Product? {
        var returnProduct: Product? = null
        binding?.let { binding ->
            val product = Product(
                productId     = code,
                imagePath     = imageUrl,
                productName   = binding.inputName.text.toString(),
                quantity      = binding.inputQuantity.text.toString()
                    .ifEmpty { null }?.toIntOrNull(),
                purchasePrice = binding.inputPurchasePrice.text.toString()
                    .ifEmpty { null }?.toDoubleOrNull(),
                salePrice     = binding.inputSalesPrice.text.toString()
                    .ifEmpty { null }?.toDoubleOrNull()
            )

            returnProduct = product
        }

        return returnProduct
    }
}
