/*
 * Lets the user pick or take one photo, shows it as a thumbnail and only then enables the button
 * that leads to the home screen. Tapping upload asks for camera and image permissions through
 * PermissionX. Once they are granted, Matisse opens an image-only picker with camera capture. Its
 * result returns through onActivityResult under REQUEST_IMAGE. There the first returned path is
 * stored and decoded into the thumbnail, and the next button is enabled. The next button then
 * starts HomeActivity and closes this screen.
 */
package com.melviza.lukycrushdatingapp.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.melviza.lukycrushdatingapp.databinding.ActivityUploadPhotoBinding
import com.xsy.kotlinlib.base.BaseActivity
import com.xsy.kotlinlib.utils.Glide4Engine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import me.ingxin.android.permission.PermissionX

class UploadPhotoActivity : BaseActivity() {

    private lateinit var binding: ActivityUploadPhotoBinding

    // Android 13 and later grant no storage permissions; there images are read with READ_MEDIA_IMAGES.
    private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES
    ) else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * File path of the chosen image. It stays null until onActivityResult receives a non-empty
     * path from the picker.
     */
    private var path: String? = null

    companion object {
        /**
         * Request code passed to Matisse's forResult and checked again in onActivityResult, so
         * that only the picker's result is handled there.
         */
        const val REQUEST_IMAGE = 1002
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageBack.setOnClickListener { finish() }

        binding.tvUpload.setOnClickListener {
            // The picker opens only when all requested permissions are granted and the granted list
            // matches the requested array in size; otherwise only a toast is shown.
            PermissionX.with(this)
                .permissions(*permission)
                .request { allGranted, grantedList, _ ->
                    if (allGranted && grantedList.size == permission.size) {
                        Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .showSingleMediaType(true)
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "${packageName}.XFileProvider"))
                            .maxSelectable(1)
                            .imageEngine(Glide4Engine())
                            .forResult(REQUEST_IMAGE)
                    } else {
                        Toast.makeText(
                            this,
                            "Please enable the necessary permissions",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

        }
        binding.btnNext.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, such as when the picker is closed without a choice, is ignored
        // before the request code is even checked.
        data ?: return

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            val pathPhotos = Matisse.obtainPathResult(data)

            // An empty result list or an empty first path leaves the thumbnail hidden and the next
            // button unchanged.
            if (pathPhotos.size > 0 && !TextUtils.isEmpty(pathPhotos[0])) {
                path = pathPhotos[0]

                // decodeFile loads the image at full size and yields null for a file it cannot
                // decode.
                binding.imageThubm.setImageBitmap(BitmapFactory.decodeFile(path))
                binding.imageThubm.visibility = View.VISIBLE
                binding.btnNext.isEnabled = true
            }
        }
    }
}
