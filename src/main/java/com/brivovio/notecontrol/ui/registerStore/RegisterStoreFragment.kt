/*
 * Lets the user enter or edit one store's name, address, email, phone and an optional image, then
 * hands the result to RegisterStoreViewModel to create or update it. Observing currentStore
 * decides the mode: a non-null store fills the form, records its id and image path and shows the
 * update button, while null shows the save button. Text watchers enable saving only when all four
 * fields have text, and the image pickers record a URI that buildStore prefers over the loaded
 * path. After a successful save the activity-scoped MainViewModel reloads its store, and
 * view-model errors are mapped onto field errors or a toast.
 */
package com.brivovio.notecontrol.ui.registerStore

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brivovio.notecontrol.databinding.FragmentRegisterStoreBinding
import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.exception.store.StoreException
import com.brivovio.notecontrol.domain.exception.store.StoreTypeException
import com.brivovio.notecontrol.ui.main.MainViewModel
import com.brivovio.notecontrol.ui.registerProduct.BaseHiltBindingFragment
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import util.Utils

class RegisterStoreFragment : BaseHiltBindingFragment<FragmentRegisterStoreBinding>(
    1,
    FragmentRegisterStoreBinding::inflate
) {

    /**
     * URI string of an image chosen in this screen; buildStore uses it ahead of imageUrl, and the
     * remove button clears it.
     */
    var selectedImageUri: String? = null
    /**
     * Image path taken from the loaded store; besides being the fallback image, its nullness picks
     * which button a newly chosen image enables.
     */
    var imageUrl: String? = null
    /**
     * Id of the loaded store, null until currentStore emits one, so a store built before that
     * carries a null id.
     */
    private var storeId: String? = null

    val storeViewModel: RegisterStoreViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * A cancelled pick yields a null URI and changes nothing; if the view is gone the URI is still
     * kept but the form is not touched.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { it?.let { uri ->
        selectedImageUri = uri.toString()
        binding?.let { binding ->
            Utils.loadImage(binding.storeImage, uri.toString(), com.brivovio.notecontrol.R.drawable.placeholder_image)
            binding.btnRemoveImage.visibility = View.VISIBLE
            // A null imageUrl enables the save button, otherwise the update button; which of the
            // two is visible is set separately by setSaveUpdateVisibility.
            if(imageUrl == null) {
                binding.btnSave.isEnabled = true
            }else{
                binding.btnUpdate.isEnabled = true
            }
        }
    } }

    /**
     * Uses the same GetContent contract and the same result handling as the gallery launcher; only
     * the button that launches it differs.
     */
    val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { it?.let { uri ->
        selectedImageUri = uri.toString()

        binding?.let { binding ->
            Utils.loadImage(binding.storeImage, uri.toString(), com.brivovio.notecontrol.R.drawable.placeholder_image)
            binding.btnRemoveImage.visibility = View.VISIBLE
            if(imageUrl == null) {
                binding.btnSave.isEnabled = true
            }else{
                binding.btnUpdate.isEnabled = true
            }

        }
    } }


    override fun setupViews() {}

    override fun setupListeners() {}

    override fun onData() {
        storeViewModel.currentStore.observe(viewLifecycleOwner) { store ->
            if(store != null){
                // Switched before the binding check, since setSaveUpdateVisibility does its own
                // null check on the binding.
                setSaveUpdateVisibility(false)

                // With no binding the store's id and image path are not recorded either.
                val binding = binding ?: return@observe

                storeId = store.storeId

                imageUrl = store.imagePath
                // A store with no image path leaves the current picture in place.
                imageUrl?.let { path ->
                    Utils.loadImage(binding.storeImage, path, com.brivovio.notecontrol.R.drawable.placeholder_image)
                }

                binding.apply {
                    inputName.setText(store.storeName)
                    inputAddress.setText(store.address)
                    inputEmail.setText(store.email)
                    inputPhone.setText(store.phone)
                }

            }else{
                setSaveUpdateVisibility(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            // Each watcher sets its own field error and recomputes both buttons from all four
            // fields. For example, name "A" with an empty phone disables both, and typing a phone
            // digit then enables both.
            inputName.addTextChangedListener { text ->
                layoutName.error = if (text.isNullOrEmpty()) "Digite um nome válido." else null
                btnSave.isEnabled = !text.isNullOrEmpty() && !inputAddress.text.isNullOrEmpty() && !inputEmail.text.isNullOrEmpty() && !inputPhone.text.isNullOrEmpty()
                btnUpdate.isEnabled = !text.isNullOrEmpty() && !inputAddress.text.isNullOrEmpty() && !inputEmail.text.isNullOrEmpty() && !inputPhone.text.isNullOrEmpty()
            }

            inputAddress.addTextChangedListener { text ->
                layoutAddress.error = if (text.isNullOrEmpty()) "Digite um endereço válido." else null
                btnSave.isEnabled = !text.isNullOrEmpty() && !inputName.text.isNullOrEmpty() && !inputEmail.text.isNullOrEmpty() && !inputPhone.text.isNullOrEmpty()
                btnUpdate.isEnabled = !text.isNullOrEmpty() && !inputName.text.isNullOrEmpty() && !inputEmail.text.isNullOrEmpty() && !inputPhone.text.isNullOrEmpty()
            }
            inputEmail.addTextChangedListener { text ->
                layoutEmail.error = if (text.isNullOrEmpty()) "Digite um e-mail válido." else null
                btnSave.isEnabled = !text.isNullOrEmpty() && !inputName.text.isNullOrEmpty() && !inputAddress.text.isNullOrEmpty() && !inputPhone.text.isNullOrEmpty()
                btnUpdate.isEnabled = !text.isNullOrEmpty() && !inputName.text.isNullOrEmpty() && !inputAddress.text.isNullOrEmpty() && !inputPhone.text.isNullOrEmpty()
            }
            inputPhone.addTextChangedListener { text ->
                layoutPhone.error = if (text.isNullOrEmpty()) "Digite um telefone válido." else null
                btnSave.isEnabled = !text.isNullOrEmpty() && !inputName.text.isNullOrEmpty() && !inputAddress.text.isNullOrEmpty() && !inputEmail.text.isNullOrEmpty()
                btnUpdate.isEnabled = !text.isNullOrEmpty() && !inputName.text.isNullOrEmpty() && !inputAddress.text.isNullOrEmpty() && !inputEmail.text.isNullOrEmpty()
            }

            btnGallery.setOnClickListener {
                pickImageLauncher.launch("image/*")
            }

            btnCamera.setOnClickListener {
                takePhotoLauncher.launch("image/*")
            }


            // Clearing both paths makes buildStore send a null imagePath, which drops the image on
            // the next save or update.
            btnRemoveImage.setOnClickListener {
                selectedImageUri = null
                imageUrl = null
                storeImage.setImageResource(com.brivovio.notecontrol.R.drawable.placeholder_image)
                btnRemoveImage.visibility = View.GONE

            }

            // buildStore returns null when the view is gone, so the view model can receive a null
            // store.
            btnSave.setOnClickListener {
                storeViewModel.createStore(buildStore())
            }

            btnUpdate.setOnClickListener {
                storeViewModel.updateStore(buildStore())
            }
        }

        // Only a content value of true reacts; false or null leaves the screen as it is.
        storeViewModel.updateStatus.observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled()
            if(state == true){
                mainViewModel.reloadStore()
                setSaveUpdateVisibility(false)
            }
        }

        storeViewModel.createdStatus.observe(viewLifecycleOwner){ event ->
            val state = event.getContentIfNotHandled()
            if(state == true){
                mainViewModel.reloadStore()
                setSaveUpdateVisibility(false)
                // Loads the new store's id, which an update needs.
                storeViewModel.getStore()
            }
        }

        // Starts the first load; the form is filled later by the currentStore observer in onData.
        storeViewModel.getStore()

        (requireActivity() as MainActivity).logScreenView("Register Store")
    }

    override fun onError() {
        // A StoreException carries a list of field errors, and each one sets the shared
        // empty-field message on its matching layout; error types not named in the when are
        // ignored.
        storeViewModel.error.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled() ?: return@observe

            if (error is StoreException) {

                error.errors.forEach { err ->

                    val binding = binding ?: return@forEach

                    when (err) {
                        is StoreTypeException.NameEmptyField ->
                            binding.layoutName.error = getString(com.brivovio.notecontrol.R.string.empty_field_error)

                        is StoreTypeException.AddressEmptyField ->
                            binding.layoutAddress.error = getString(com.brivovio.notecontrol.R.string.empty_field_error)

                        is StoreTypeException.EmailEmptyField ->
                            binding.layoutEmail.error = getString(com.brivovio.notecontrol.R.string.empty_field_error)

                        is StoreTypeException.PhoneEmptyField ->
                            binding.layoutPhone.error = getString(com.brivovio.notecontrol.R.string.empty_field_error)
                    }
                }

            } else {
                // Errors other than StoreException are shown only as a toast with their message.
                ToastHelper.show(this, error.message)
            }
        }
    }

    /**
     * Exactly one of the two buttons is visible: true shows save and hides update, false does the
     * reverse.
     */
    private fun setSaveUpdateVisibility(isVisible: Boolean){
        binding?.apply {
            btnSave.visibility = if(isVisible) View.VISIBLE else View.GONE
            btnUpdate.visibility = if(isVisible) View.GONE else View.VISIBLE
        }
    }

    fun buildStore(): Store? {
        // Returns null when the view has been destroyed, since the fields can no longer be read.
        val binding = binding ?: return null

        // The image path is the picked URI if one exists, else the loaded path; for example a
        // store loaded with a path and no new pick keeps that path, while a pick replaces it.
        return Store(
            storeId = storeId,
            imagePath = selectedImageUri ?: imageUrl,
            storeName = binding.inputName.text.toString(),
            address = binding.inputAddress.text.toString(),
            email = binding.inputEmail.text.toString(),
            phone = binding.inputPhone.text.toString()
        )
    }
}
