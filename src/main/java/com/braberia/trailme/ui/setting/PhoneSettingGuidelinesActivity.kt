/*
 * Shows a phone-settings guideline screen: it downloads a PDF picked by the device brand and
 * displays it in a PDF viewer, with an optional button that forces the permission dialog. onCreate
 * inflates the layout and calls initView, which wires the button and the action bar, ties the
 * loading overlay to loadingLiveData, and then starts the URL lookup. The download runs on the IO
 * dispatcher, and the viewer is fed on the main thread. Each outcome handled here posts false to
 * hide the overlay, and closeConnection releases the stream and the connection off the main
 * thread.
 */
package com.braberia.trailme.ui.setting

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.github.barteksc.pdfviewer.PDFView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneSettingGuidelinesActivity : TrailMePermissionActivity() {

    /**
     * Drives the full-screen overlay: true shows it and false hides it. postValue lets any thread
     * update it.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_phone_setting_guidelines)
        initView()
    }

    private fun initView() {
        // The extra defaults to false, so the button stays visible and clickable unless the caller
        // passes removeCheckingBtn=true.
        if (intent.getBooleanExtra("removeCheckingBtn", false)) {
            findViewById<TrailMeButtonView>(R.id.btnCheckPermission).visibility = View.GONE
        } else {
            findViewById<TrailMeButtonView>(R.id.btnCheckPermission).setOnClickListener {
                forceShowDialog()
            }
        }

        findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(
            title = getString(R.string.phone_setting_guidelines),
            backAction = {
                finish()
            },
            userIcon = SharedPreferencesHelper.userIcon,
            null,
            withCrop = true
        )

        loadingLiveData.observe(this) {
            if (it) {
                findViewById<FullScreenLoadingView>(R.id.loadingIndicator)
                    .show(this, FullScreenLoadingBackground.Transparent)
            } else {
                findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(this)
            }
        }

        // Set before the lookup starts, so the overlay covers both the URL request and the
        // download.
        loadingLiveData.postValue(true)
        // Fetch the brand-specific guideline PDF and show it in the viewer
        observeOnce(Repository.getAppDevicePDFURL(getBrand()), this) {
            LiveDataHandler.go(it, { url ->
                GlobalScope.launch(Dispatchers.Main) {
                    var urlConnection: HttpURLConnection? = null
                    try {
                        // Opening the connection and its stream blocks, so it runs on IO. The
                        // connection is stored in urlConnection so the catch block can still
                        // disconnect it if reading the stream throws.
                        val inputStream = withContext(Dispatchers.IO) {
                            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                            urlConnection = connection
                            BufferedInputStream(connection.inputStream)
                        }

                        // The stream stays open while the viewer reads it, and it is closed only
                        // in onLoad or onError.
                        findViewById<PDFView>(R.id.pdfView).fromStream(inputStream).onLoad {
                            closeConnection(inputStream, urlConnection)
                            loadingLiveData.postValue(false)
                        }.onError {
                            closeConnection(inputStream, urlConnection)
                            loadingLiveData.postValue(false)
                        }.load()
                    } catch (e: Exception) {
                        // The stream is out of scope here, so only the connection is released.
                        closeConnection(null, urlConnection)
                        loadingLiveData.postValue(false)
                    }
                }

            }, {
                loadingLiveData.postValue(false)
            })
        }
    }

    /**
     * runCatching wraps each close separately, so a failing close() still lets disconnect() run.
     * Both arguments may be null.
     */
    private fun closeConnection(inputStream: InputStream?, connection: HttpURLConnection?) {
        GlobalScope.launch(Dispatchers.IO) {
            runCatching { inputStream?.close() }
            runCatching { connection?.disconnect() }
        }
    }

    // Redmi models report XIAOMI as brand and LG devices report LGE
    private fun getBrand(): String {
        // For example, brand "Xiaomi" with model "Redmi Note 8" gives "REDMI", and "lge" gives
        // "LG". Any other brand, such as "samsung", is returned with its original case.
        return if (Build.BRAND.toUpperCase() == "XIAOMI" && Build.MODEL.toUpperCase().contains(
                "REDMI"
            )
        ) {
            "REDMI"
        } else if (Build.BRAND.toUpperCase() == "LGE") {
            return "LG"
        } else {
            return Build.BRAND
        }
    }

    /**
     * All three TrailMePermissionActivity hooks below return false for this screen.
     */
    override fun showDetailButton(): Boolean {
        return false
    }

    override fun hideCloseButton(): Boolean {
        return false
    }

    override fun autoTrigger(): Boolean {
        return false
    }
}
