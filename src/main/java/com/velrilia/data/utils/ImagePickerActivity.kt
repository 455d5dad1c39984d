/*
 * Runs as a short-lived activity. onCreate launches the camera or the gallery picker for the
 * requested option, onActivityResult writes the returned image to a cache file, and every path
 * ends in finish with RESULT_OK or RESULT_CANCELED. Gallery images are either copied byte for byte
 * or decoded and rescaled, depending on the set_bitmap_max_width_height extra.
 * showImagePickerOptions is a separate static helper that lets the user choose between the two
 * options before this activity is started.
 */
package com.velrilia.data.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.velrilia.data.databinding.ActivityImagePickerBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a profile image from the camera or the gallery, as the extra "image_picker_option" says,
 * writes it to a file in the cache directory and answers RESULT_OK with the file's Uri in the extra "path".
 */
class ImagePickerActivity : AppCompatActivity() {

    /**
     * Receives the choice made in the dialog built by showImagePickerOptions.
     */
    interface PickerOptionListener {
        fun onTakeCameraSelected()
        fun onChooseGallerySelected()
    }

    private lateinit var binding: ActivityImagePickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The check keeps a recreated activity from launching a second picker while the first
        // result is still pending.
        if (savedInstanceState == null) {
            // An intent without the option extra reads as -1 and cancels. 0 opens the camera and 1
            // the gallery, and the same numbers are reused as request codes.
            when (intent.getIntExtra(INTENT_IMAGE_PICKER_OPTION, -1)) {
                REQUEST_IMAGE_CAPTURE -> pick(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE)
                REQUEST_GALLERY_IMAGE -> pick(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY_IMAGE)
                else -> cancel()
            }
        }
    }

    private fun pick(pickIntent: Intent, requestCode: Int) {
        try {
            // When no installed app handles the intent, ActivityNotFoundException is caught and
            // the activity answers RESULT_CANCELED.
            startActivityForResult(pickIntent, requestCode)
        } catch (e: ActivityNotFoundException) {
            cancel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result intent ends as RESULT_CANCELED before any file is
        // created.
        if (resultCode != Activity.RESULT_OK || data == null) {
            cancel()
            return
        }
        // Each result gets a new file in cacheDir named from the current time in milliseconds.
        val file = File(cacheDir, System.currentTimeMillis().toString() + ".jpg")
        try {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // Without EXTRA_OUTPUT the camera answers the picture as a Bitmap in the extra "data"
                writeBitmap(data.extras?.get("data") as Bitmap, file)
            } else {
                // data.data is the chosen content Uri; a missing Uri or a null stream throws here
                // and the catch below turns that into RESULT_CANCELED. use closes the stream on
                // every path.
                contentResolver.openInputStream(data.data!!)!!.use { input ->
                    if (intent.getBooleanExtra(INTENT_SET_BITMAP_MAX_WIDTH_HEIGHT, false)) {
                        // If the image cannot be decoded, decodeStream returns null and
                        // writeBitmap fails on it, which also ends in the catch.
                        writeBitmap(BitmapFactory.decodeStream(input), file)
                    } else {
                        // Without the flag the original bytes are copied unchanged, whatever their
                        // format.
                        FileOutputStream(file).use { input.copyTo(it) }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reading or writing is logged and answered as RESULT_CANCELED, with
            // no path returned.
            e.printStackTrace()
            cancel()
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("path", Uri.fromFile(file)))
        finish()
    }

    // Scales the bitmap down to max_width x max_height (when asked) and saves it as JPEG
    private fun writeBitmap(bitmap: Bitmap, file: File) {
        var image = bitmap
        if (intent.getBooleanExtra(INTENT_SET_BITMAP_MAX_WIDTH_HEIGHT, false)) {
            // The tighter of the two limits wins. Example: a 2000x1000 bitmap with max 500x500
            // gives ratios 0.25 and 0.5, so 0.25 yields 500x250. A missing limit defaults to the
            // bitmap's own size, giving ratio 1.
            val ratio = minOf(
                intent.getIntExtra(INTENT_BITMAP_MAX_WIDTH, image.width).toFloat() / image.width,
                intent.getIntExtra(INTENT_BITMAP_MAX_HEIGHT, image.height).toFloat() / image.height
            )
            // Only shrinks: a ratio of 1 or more keeps the bitmap as it is.
            if (ratio < 1f) {
                // maxOf keeps each side at least one pixel, e.g. 1000x1 scaled by 0.25 becomes
                // 250x1 instead of 250x0.
                image = Bitmap.createScaledBitmap(
                    image, maxOf(1, (image.width * ratio).toInt()), maxOf(1, (image.height * ratio).toInt()), true
                )
            }
        }
        // Writes JPEG at quality 90; use closes the stream even if compress throws.
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Shared by every failure path, so the caller always receives exactly one result.
     */
    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        const val INTENT_IMAGE_PICKER_OPTION = "image_picker_option"
        const val INTENT_SET_BITMAP_MAX_WIDTH_HEIGHT = "set_bitmap_max_width_height"
        const val INTENT_BITMAP_MAX_WIDTH = "max_width"
        const val INTENT_BITMAP_MAX_HEIGHT = "max_height"
        const val REQUEST_IMAGE_CAPTURE = 0
        const val REQUEST_GALLERY_IMAGE = 1

        @JvmStatic
        fun showImagePickerOptions(context: Context, listener: PickerOptionListener) {
            // The item index matches this array: 0 goes to the camera callback and 1 to the
            // gallery callback. The cancel button has no listener and only dismisses the dialog.
            val options = arrayOf<CharSequence>("Take a picture", "Choose from gallery")
            AlertDialog.Builder(context)
                .setTitle("Set profile image")
                .setItems(options) { _, which ->
                    when (which) {
                        0 -> listener.onTakeCameraSelected()
                        1 -> listener.onChooseGallerySelected()
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
