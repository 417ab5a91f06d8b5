package com.brivovio.notecontrol.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Picking an image from the gallery or the camera, and keeping a picked image as a file of the app.
 */
fun Fragment.pickImage(launcher: ActivityResultLauncher<Intent>) =
    launcher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))

fun newImageFileName(): String = "IMG_" + System.currentTimeMillis() + ".jpg"

fun Fragment.imageFile(name: String): File =
    File(requireContext().filesDir, "images").apply { mkdirs() }.let { File(it, name) }

fun Fragment.fileProviderAuthority(): String = requireContext().packageName + ".provider"

fun Fragment.takePicture(launcher: ActivityResultLauncher<Intent>, uri: Uri) =
    launcher.launch(
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    )

/** Copies the content behind the URI into the app's images folder and gives that file. */
fun Context.toFile(uri: Uri): File {
    if (uri.scheme == "file") return File(uri.path!!)
    val file = File(File(filesDir, "images").apply { mkdirs() }, uri.lastPathSegment?.substringAfterLast('/') ?: newImageFileName())
    if (file.exists()) return file
    contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
