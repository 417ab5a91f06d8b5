/*
 * A screen for adding a new client or editing an existing one, chosen by whether the navigation
 * arguments carry a client. In edit mode the fields and logo are filled from that client, and the
 * update button and delete menu item are shown. Every save, update or delete first collects the
 * inputs into a Client through buildClientFromInputs and hands it to the view model. logoUrl is
 * the shared image state: it is seeded from the client, replaced whenever the view model publishes
 * a new imagePath after a gallery or camera pick, and read when the Client is built. Any create,
 * update or delete result pops the back stack.
 */
package com.brivovio.notecontrol.ui.registerClient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.toFile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.brivovio.notecontrol.databinding.FragmentRegisterClientBinding
import texts.asString
import util.Utils
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class RegisterClientFragment : Fragment(R.layout.fragment_register_client), MenuProvider {

    /**
     * The default factory is passed through ViewModelFactories.forFragment, and the viewModels()
     * delegate below obtains its view model from this wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    val viewModel: RegisterClientViewModel by viewModels()
    val navArgs: RegisterClientFragmentArgs by navArgs()
    lateinit var binding: FragmentRegisterClientBinding

    var imageUri: Uri? = null
    /**
     * Holds the image path that the saved client will carry. It stays null for a new client until
     * an image is picked.
     */
    private var logoUrl: String? = null

    /**
     * Registered as a property initialiser so registration happens before the fragment starts, as
     * registerForActivityResult requires. A cancelled pick or an empty result does nothing.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The picked content Uri is copied to a file, and that file's absolute path goes to
            // the view model. The imagePath observer then updates logoUrl and the preview.
            result.data?.data?.also { uri ->
                viewModel.setImagePath(requireContext().toFile(uri).absolutePath)
            }
        }
    }

    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The camera result is handed unchanged to ImageResultListener, built with this fragment
        // and 1.
        ImageResultListener(this, 1).onActivityResult(it)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRegisterClientBinding.bind(view)

        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        val activity = this.activity as AppCompatActivity
        val actionBar = activity.supportActionBar

        // A non-null client means edit mode; otherwise the screen is in add mode.
        if (navArgs.client != null) {
            actionBar?.title = getString(R.string.clientDetailsTitle)

            binding.btnSave.isGone = true
            binding.btnUpdate.isVisible = true

            val client = navArgs.client
            // Seeding logoUrl means an update made without picking a new image keeps the client's
            // existing path.
            logoUrl = client!!.clientImagePath
            Utils.loadImage(
                binding.ivLogo,
                client.clientImagePath,
                R.drawable.ic_default_profile
            )

            binding.inputName.setText(client.clientName)
            binding.inputAddress.setText(client.clientAddress)
            binding.inputEmail.setText(client.clientEmail)
            binding.inputPhone.setText(client.clientPhone)

        } else {
            actionBar?.title = getString(R.string.addClientTitle)

            binding.btnSave.isVisible = true
            binding.btnUpdate.isGone = true
        }

        binding.btnGallery.setOnClickListener {
            openImagePicker()
        }

        binding.btnCamera.setOnClickListener {
            openCamera()
        }

        // The add-report button and the save button make the same call to addClientAndReport with
        // the current inputs.
        binding.btnAddReport.setOnClickListener {
            val client = buildClientFromInputs()
            viewModel.addClientAndReport(client)
        }

        binding.btnSave.setOnClickListener {
            val client = buildClientFromInputs()
            viewModel.addClientAndReport(client)
        }

        binding.btnUpdate.setOnClickListener {
            val clientUpdated = buildClientFromInputs()
            // The built client reuses the navigation argument's clientId, so it refers to the
            // record being edited.
            viewModel.updateClient(clientUpdated)
        }

        binding.inputName.addTextChangedListener(RequiredFieldWatcher(this, binding, 0))

        // Each new path replaces logoUrl, so the latest pick is what buildClientFromInputs saves.
        viewModel.imagePath.observe(viewLifecycleOwner) { imgUrl ->
            logoUrl = imgUrl
            Utils.loadImage(
                binding.ivLogo, logoUrl, R.drawable.ic_default_profile
            )
        }

        // The result value is ignored. Any emission simply returns to the previous screen, as the
        // delete and update observers below also do.
        viewModel.createResult.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.updateResult.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // A null message shows no toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            (message as String?)?.also { error ->
                ToastHelper.show(this, error)
            }
        }

        (requireActivity() as MainActivity).logScreenView("Register Client")
    }

    fun buildClientFromInputs(): Client {
        // The clientId is null in add mode. For example, a new client named "Ana" with no picked
        // image is built with a null clientId and a null clientImagePath.
        val clientId = navArgs.client?.clientId
        val imageUrl = logoUrl
        val clientName = binding.inputName.text.asString()
        val clientAddress = binding.inputAddress.text.asString()
        val clientEmail = binding.inputEmail.text.asString()
        val clientPhone = binding.inputPhone.text.asString()

        return Client(
            clientId = clientId,
            clientImagePath = imageUrl,
            clientName = clientName,
            clientAddress = clientAddress,
            clientEmail = clientEmail,
            clientPhone = clientPhone
        )
    }

    /**
     * The delete confirmation only calls deleteClient after the user chooses yes. The non-null
     * assertion depends on onCreateMenu hiding this item when there is no client.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.deleteClientMenu) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.clientDeleteTitle))
                .setMessage(getString(R.string.clientDeleteMessage))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    viewModel.deleteClient(navArgs.client!!.clientId)
                }
                .setNegativeButton(getString(R.string.no)) { _, _ -> }
                .create()
                .show()
        }

        // False is returned even after showing the dialog, so the selection is not reported as
        // consumed.
        return false
    }

    private fun openCamera() {
        // Delegates to ButtonClickListener, built with this fragment and 4, as if btnCamera had
        // been clicked.
        ButtonClickListener(this, 4).onClick(binding.btnCamera)

    }

    private fun openImagePicker() {
        // ACTION_PICK limited to the image content type; the result arrives in galleryLauncher.
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = MediaStore.Images.Media.CONTENT_TYPE
        }
        galleryLauncher.launch(intent)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_delete, menu)

        // In add mode there is no client to delete, so the item is hidden.
        if (navArgs.client == null) {
            menu.findItem(R.id.deleteClientMenu).isVisible = false
        }
    }
}
