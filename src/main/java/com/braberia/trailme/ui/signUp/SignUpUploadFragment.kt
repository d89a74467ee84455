/*
 * Lets the user choose a profile picture from the camera or the gallery and shows it as a hexagon
 * preview. Saving either stores the choice in SignUpViewModel for the sign-up flow or, when the
 * "isUpdateProfilePicture" argument is true, uploads it at once. The tap handlers check runtime
 * permission first, and onRequestPermissionsResult resumes the same action once it is granted.
 * onActivityResult decodes the returned image, rotates gallery images by their EXIF orientation,
 * and hands the result to setUserIcon, which holds it as the pending choice. The view model is
 * scoped to the host activity, so its values outlive this fragment.
 */
package com.braberia.trailme.ui.signUp

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.viewModel.SignUpViewModel

class SignUpUploadFragment : Fragment() {

    private lateinit var viewModel: SignUpViewModel

    /**
     * Pending choice shown in the preview. It is copied into the view model only when the save
     * button is tapped, and null means nothing is chosen.
     */
    private var selectedBitmap: Bitmap? = null

    /**
     * Permission request codes and activity request codes are matched in separate callbacks, and
     * each pair keeps distinct values.
     */
    private val CAMERA_REQUEST_PERMISSION_CODE = 100
    private val CAMERA_TAKE_PHOTO_REQUEST = 101

    private val IMAGE_PICKER_REQUEST_PERMISSION_CODE = 200
    private val IMAGE_SELECT_REQUEST = 201

    private lateinit var containerView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // containerView must be assigned before initView runs, because every lookup there goes
        // through it.
        containerView = inflater.inflate(R.layout.fragment_sign_up_profile_picture_selection, container, false)
        initView()
        return containerView
    }

    private fun initView() {
        // Throws if the fragment is opened without arguments. A missing key reads as false, which
        // selects the sign-up path.
        val isUpdateProfilePicture = arguments!!.getBoolean("isUpdateProfilePicture")
        viewModel = ViewModelProviders.of(activity!!).get(SignUpViewModel::class.java)

        // Restores an earlier choice when the screen is shown again. Through setUserIcon this also
        // fills selectedBitmap, so saving with no new pick keeps the old bitmap.
        viewModel.selectedBitmap?.let {
            setUserIcon(it)
        }

        containerView.findViewById<ImageView>(R.id.ivTakePhoto).setOnClickListener {
            // The camera opens directly only when permission is already held. Otherwise the
            // request continues in onRequestPermissionsResult under
            // CAMERA_REQUEST_PERMISSION_CODE.
            if (ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.CAMERA), CAMERA_REQUEST_PERMISSION_CODE)
            } else {
                openCamera()
            }
        }

        containerView.findViewById<ImageView>(R.id.ivAlbum).setOnClickListener {
            if (ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), IMAGE_PICKER_REQUEST_PERMISSION_CODE)
            } else {
                openImagePicker()
            }
        }

        containerView.findViewById<TrailMeButtonView>(R.id.btnSaveIcon).setOnClickListener {
            if (isUpdateProfilePicture) {
                // In update mode with nothing chosen, the view model's bitmap and link are cleared
                // and the screen closes without any upload.
                if (selectedBitmap == null) {
                    viewModel.selectedBitmap = null
                    viewModel.uploadedLink = null
                    findNavController().popBackStack()
                } else {
                    // The overlay is hidden again in both the success branch and the failure
                    // branch.
                    containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator_profile_picture).show(activity!!,
                        FullScreenLoadingBackground.Transparent)
                    // The success branch later saves viewModel.selectedBitmap to preferences, so
                    // it is assigned before the call.
                    viewModel.selectedBitmap = selectedBitmap
                    viewModel.updateUserProfilePicture().observeOnce(viewLifecycleOwner, Observer { result ->
                        LiveDataHandler.go(result,
                            {
                                // Replaces the logged-in user with the returned one and caches the
                                // icon. The screen only pops after the user dismisses the success
                                // dialog.
                                Repository.loggedInUser = it
                                SharedPreferencesHelper.saveUserIcon(viewModel.selectedBitmap)
                                containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator_profile_picture).hide(activity!!)
                                context!!.getString(R.string.update_success).showMessage(
                                    positiveLabel = context!!.getString(R.string.ok),
                                    positiveButtonOnClick = { dialog ->
                                        dialog.dismiss()
                                        findNavController().popBackStack()
                                    }
                                )
                            },
                            {
                                containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator_profile_picture).hide(activity!!)
                                // Network errors show their own message. Any other failure shows a
                                // generic dialog and leaves the user on this screen with the
                                // choice intact.
                                if (it is NetworkIsNotAvailable) {
                                    it.message.showErrorMessage()
                                } else {
                                    context!!.getString(R.string.update_fail).showMessage(
                                        positiveLabel = context!!.getString(R.string.ok),
                                        positiveButtonOnClick = { dialog ->
                                            dialog.dismiss()
                                        }
                                    )
                                }
                            }
                        )
                    })
                }
            } else {
                // Sign-up path: nothing is uploaded here. The bitmap, possibly null, goes to the
                // view model, and uploadedLink is reset whenever the bitmap is replaced.
                viewModel.selectedBitmap = selectedBitmap
                viewModel.uploadedLink = null
                findNavController().popBackStack()
            }
        }

        // The action bar's back action pops without copying selectedBitmap, so an unsaved pick is
        // dropped.
        containerView.findViewById<UserIconActionBar>(R.id.actionBar).setBlueTheme(
            resources.getString(R.string.signUp_upload_title),
            {
                findNavController().popBackStack()
            },
            null,
            null,
            false
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only one permission is requested per code, so only the first grant result is checked. An
        // empty result array counts as a denial and shows the permission message.
        if (requestCode == CAMERA_REQUEST_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                context!!.getString(R.string.signUp_upload_permission).showMessage(
                    positiveLabel = context!!.getString(R.string.ok),
                    positiveButtonOnClick = { dialog ->
                        dialog.dismiss()
                    }
                )
            }
        } else if (requestCode == IMAGE_PICKER_REQUEST_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else {
                context!!.getString(R.string.signUp_upload_permission).showMessage(
                    positiveLabel = context!!.getString(R.string.ok),
                    positiveButtonOnClick = { dialog ->
                        dialog.dismiss()
                    }
                )
            }
        }
    }

    /**
     * The unprocessed bitmap is kept for saving. Only the preview gets the hexagon version, sized
     * by the sign_up_icon dimension.
     */
    private fun setUserIcon(bitmap: Bitmap) {
        selectedBitmap = bitmap
        val hexBitmap = ImageHelper.createHexagonSelectedRacerIcon(
            bitmap,
            context!!.resources.getDimension(R.dimen.sign_up_icon)
        )

        containerView.findViewById<ImageView>(R.id.ivIcon).setImageBitmap(hexBitmap)
    }

    private fun openCamera() {
        // With no EXTRA_OUTPUT given, the camera app returns a small thumbnail in the "data"
        // extra.
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(cameraIntent, CAMERA_TAKE_PHOTO_REQUEST)
    }

    private fun openImagePicker() {
        val imagePickIntent = Intent(Intent.ACTION_PICK)
        imagePickIntent.type = "image/*"
        startActivityForResult(imagePickIntent, IMAGE_SELECT_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, so the previous choice stays.
        if (resultCode == Activity.RESULT_OK) {
            // If the extra is missing or is not a Bitmap, nothing changes. Camera thumbnails are
            // not EXIF-rotated.
            if (requestCode == CAMERA_TAKE_PHOTO_REQUEST) {
                (data?.extras?.get("data") as? Bitmap)?.let {
                    setUserIcon(it)
                }
            } else if (requestCode == IMAGE_SELECT_REQUEST) {
                data?.data?.let { imageUri ->
                    val bitmap =
                        if (Build.VERSION.SDK_INT < 28) {
                            // Below API 28 the MediaStore helper decodes the image. From 28 on,
                            // the image is decoded from a stream opened on the URI.
                            MediaStore.Images.Media.getBitmap(activity!!.contentResolver, imageUri)
                        } else {
                            activity!!.contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
                        }

                    // From API 24 ExifInterface can read a stream, so a second stream is opened
                    // because the first one was consumed by decoding. Older versions read the
                    // URI's path as a file path instead.
                    val ei: ExifInterface  = if (Build.VERSION.SDK_INT >= 24) {
                        activity!!.contentResolver.openInputStream(imageUri)!!.use { inputStream ->
                            ExifInterface(inputStream)
                        }
                    } else {
                        ExifInterface(imageUri.path!!)
                    }

                    // An image with no orientation tag falls back to ORIENTATION_NORMAL.
                    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                    // The rotated bitmap becomes the pending choice and the preview.
                    setUserIcon(ImageHelper.rotateBitmap(bitmap, orientation))
                }
            }
        }
    }
}
