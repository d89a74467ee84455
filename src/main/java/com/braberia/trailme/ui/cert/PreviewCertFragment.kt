/*
 * Shows a race certificate PDF read from the "certUrl" fragment argument, and lets the user save a
 * copy to a chosen folder or share the link. onCreate prepares the downloader, and onCreateView
 * inflates the layout and hands it to initView. initView wires the action bar, the share sheet and
 * the tap handler, then starts a coroutine that streams the PDF into the viewer. The share button
 * opens the bottom sheet, and onMenuItemClick picks an action by item position. Saving goes
 * through a storage permission check, then the folder chooser, then the download; sharing sends
 * the link as plain text.
 */
package com.braberia.trailme.ui.cert

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.flipboard.bottomsheet.BottomSheetLayout
import com.flipboard.bottomsheet.commons.MenuSheetView
import com.github.barteksc.pdfviewer.PDFView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.mapbox.mapboxsdk.Mapbox
import com.obsez.android.lib.filechooser.ChooserDialog
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewCertFragment : Fragment(), MenuSheetView.OnMenuItemClickListener {
    private lateinit var menuSheetView: MenuSheetView
    lateinit var containerView : View
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it.
     */
    val REQUEST_STORAGE_PERMISSION = 1
    /**
     * Set to true only in the PDF onLoad callback. Until then, taps on the PDF view do nothing, so
     * the bars cannot be toggled before a document has rendered.
     */
    var allowClick = false

    override fun onCreateView(
        inflater: LayoutInflater, container:
        ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the framework attaches the view returned from
        // onCreateView.
        containerView = inflater.inflate(
            R.layout.fragment_preview_cert,
            container,
            false
        )
        // initView reads containerView, so it must run after the inflation above.
        initView()
        return containerView
    }

    override fun onResume() {
        super.onResume()
        // The host's button bar is hidden only when the host is HomeActivity; onDestroyView shows
        // it again, so the two calls form a pair.
        if (activity is HomeActivity)
            (activity as HomeActivity).isHideButtonBar(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity is HomeActivity)
            (activity as HomeActivity).isHideButtonBar(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The downloader is set up here so it is ready before onPermissionReady starts a download.
        PRDownloader.initialize(Mapbox.getApplicationContext())
    }

    private fun initView() {

        containerView.findViewById<UserIconActionBar>(R.id.mActionBar)
            .setWhiteTheme(
                "CERTIFICATE",
                {
                    findNavController().popBackStack()
                },
                SharedPreferencesHelper.userIcon,
                null,
                true
            )

        // Built once and reused on every share tap; passing this as the listener routes item
        // clicks to onMenuItemClick.
        menuSheetView = MenuSheetView(activity!!,
            MenuSheetView.MenuType.LIST,
            "Share...",
            this)
        menuSheetView.inflateMenu(R.menu.share_cert_menu)

        // Runs on Main. getPDFInputStream switches to IO to open the connection and returns to
        // Main, so the PDFView calls run on the UI thread. Exceptions thrown while opening the
        // connection reach the catch blocks below, and rendering failures inside PDFView reach
        // onError.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                containerView.findViewById<PDFView>(R.id.pdfView)
                        .fromStream(
                            getPDFInputStream()
                        )
                        .onLoad {
                            // The share button and taps are enabled only after a successful
                            // render.
                            containerView.findViewById<TrailMeButtonView>(R.id.btnShare).visibility = View.VISIBLE
                            containerView.findViewById<TextView>(R.id.tvError).visibility = View.GONE
                            allowClick = true
                        }
                        .onError {
                            containerView.findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                            containerView.findViewById<TrailMeButtonView>(R.id.btnShare).visibility = View.GONE
                        }
                        .load()
            }catch (e: FileNotFoundException){
                containerView.findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                containerView.findViewById<TrailMeButtonView>(R.id.btnShare).visibility = View.GONE
            }catch (e: java.net.UnknownHostException){
                containerView.findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                showErrorMessage(message = NetworkIsNotAvailable().message) {
                    findNavController().popBackStack()
                }
            }catch (e: Exception){
                containerView.findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                showErrorMessage(message = NetworkIsNotAvailable().message) {
                    findNavController().popBackStack()
                }
            }

        }

        containerView.findViewById<TrailMeButtonView>(R.id.btnShare).setOnClickListener {
            containerView.findViewById<BottomSheetLayout>(R.id.bottomsheet).showWithSheetView(menuSheetView)
        }

        // Each tap flips the action bar and the share button together. The action bar's current
        // visibility decides which way both go.
        containerView.findViewById<PDFView>(R.id.pdfView).setOnClickListener {
            if (allowClick) {
                if (containerView.findViewById<UserIconActionBar>(R.id.mActionBar).visibility == View.VISIBLE) {
                    containerView.findViewById<UserIconActionBar>(R.id.mActionBar).visibility = View.GONE
                    containerView.findViewById<TrailMeButtonView>(R.id.btnShare).visibility = View.GONE
                }else {
                    containerView.findViewById<UserIconActionBar>(R.id.mActionBar).visibility = View.VISIBLE
                    containerView.findViewById<TrailMeButtonView>(R.id.btnShare).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reads "certUrl" from the arguments, or returns "" when the arguments or the key are absent.
     * The PDF stream, the download and the share text all use this value.
     */
    fun getURL(): String {
        val safeArgs = arguments?.let {
            arguments?.getString("certUrl")
        }
        return safeArgs ?: ""
    }

    /**
     * The connection is wrapped with Firebase Performance instrumentation. The stream is returned
     * unread, and PDFView reads it during load.
     */
    suspend fun getPDFInputStream(): BufferedInputStream = withContext(Dispatchers.IO) {
        val connection = FirebasePerfUrlConnection.instrument(URL(getURL()).openConnection()) as HttpURLConnection
        return@withContext BufferedInputStream(connection.inputStream)
    }


    // MenuSheetView.OnMenuItemClickListener

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The action depends on the clicked item's index, so the item order in share_cert_menu
        // matters: index 0 saves, and any other index shares the link.
        for (i in 0 until menuSheetView.menu.size()) {
            if (menuSheetView.menu.getItem(i) == item) {

                containerView.findViewById<BottomSheetLayout>(R.id.bottomsheet).dismissSheet() //close share dialog

                if (i == 0) { //save into
                    showFolderChooser()

                } else {//share link
                    showLinkShare()
                }
                break
            }
        }
        // Always returns true, so the click counts as handled even if no item matched.
        return true
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {

        when(requestCode) {
            REQUEST_STORAGE_PERMISSION -> {
                // Only the first result is checked. That is WRITE_EXTERNAL_STORAGE, because it
                // comes first in the request array. An empty array, which means the request was
                // interrupted, counts as a denial.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    onPermissionReady()
                }else{
                 showMessage(null, getString(R.string.permission_grant_fail),
                     getString(R.string.ok) ,{ it.dismiss() },null,null)
                }
                return
            }
        }
    }

    private fun onPermissionReady() {
        // The path picked in this chooser becomes the download folder. The download starts only
        // after the user chooses a path.
        ChooserDialog(activity!!)
            .withFilter(true, false)
            .withStartFile("/storage/emulated/0")
            .withChosenListener(object : ChooserDialog.Result {
                override fun onChoosePath(path: String?, pathFile: File?) {
                    val url = getURL()
                    val uri = Uri.parse(url)
                    // The loading overlay is shown before the download starts and hidden in both
                    // callbacks, so it clears on success and on failure.
                    containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).show(activity!!, FullScreenLoadingBackground.Transparent)

                    // The saved file takes the URL's last path segment as its name. A URL ending
                    // in /certs/run.pdf is saved as path/run.pdf, and the same name appears in the
                    // toast.
                    PRDownloader.download(url, path, uri.lastPathSegment)
                        .build()
                        .start(object : OnDownloadListener {
                            override fun onDownloadComplete() {
                                containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(activity!!)
                                Toast.makeText(activity!!, "Saved into ${path}/${uri.lastPathSegment}" , Toast.LENGTH_SHORT).show()
                            }

                            override fun onError(error: com.downloader.Error?) {
                                containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(activity!!)
                                Toast.makeText(activity!!, "Save fail" , Toast.LENGTH_SHORT).show()
                            }
                    })
                }
            })
            .withStringResources("Choose path", "OK", "Cancel")
            .build()
            .show()
    }

    private fun showFolderChooser() {
         // Both storage permissions must already be granted. Otherwise both are requested, and the
         // answer arrives in onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
         if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
             && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onPermissionReady()
         }else{
             requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSION)
         }
    }

    private fun showLinkShare(){
        // Plain text that ends with the certificate URL after a newline. createChooser makes the
        // app picker appear every time instead of using a default app.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "I got my race certificate. Check out my results on TRAILME!\n${getURL()}")
        }
        startActivity(Intent.createChooser(shareIntent, "Share link"))
    }

}
