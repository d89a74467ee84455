/*
 * Appends beacon detection rows to a CSV file in the app's external files folder, one row per
 * write call. Construction reads the current file name from shared preferences and opens that file
 * in append mode. It writes a 19-column header only when the file is new, and with no stored name
 * every later call does nothing. write hands each CSVLineInfo to a background coroutine, which
 * turns it into a row, adds device state sampled at that moment and flushes it under a lock on the
 * helper. close flushes and closes the shared writer.
 */
package com.braberia.trailme.helper

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.opencsv.CSVWriter
import com.braberia.trailme.TrailMeApplication
import java.io.File
import java.io.FileWriter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CSVHelper(val context: Context) {

    companion object {
        /**
         * Returns the absolute path of the app-specific external files folder, creating it with
         * mkdir (one level only) if it is missing. The !! throws when that folder is unavailable.
         */
        private fun getCSVFolderPath(): String {
            return TrailMeApplication.applicationContext.getExternalFilesDir(null)!!.absolutePath.also {
                val folder = File(it)
                if (!folder.exists() || !folder.isDirectory()) {
                    folder.mkdir()
                }
            }
        }

        fun getCSVFile(fileName: String): File {
            return File("${getCSVFolderPath()}/$fileName")
        }
    }

    private var bluetoothManager: BluetoothManager? = null
    private var locationManager: LocationManager? = null
    private var powerManager: PowerManager? = null
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Stays null when no CSV file name is stored, so write and close then silently do nothing.
     */
    private var writer: CSVWriter? = null
    private var fileName: String? = null

    init {
        locationManager = TrailMeApplication.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        bluetoothManager = TrailMeApplication.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        powerManager = TrailMeApplication.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        connectivityManager = TrailMeApplication.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The file is chosen by the name saved under CURRENT_RUNNING_COURSE_CSV. It must be stored
        // before this helper is created, because it is read only here.
        fileName = SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE_CSV.name)
        if (!fileName.isNullOrEmpty()) {
            val file = getCSVFile(fileName!!)
            // Checked before the FileWriter is opened, since opening creates the file. Appending
            // (true) keeps earlier rows, so the header is written once per file.
            val removeAndWriteHeader = !file.exists()
            val csvWrite = FileWriter(file, true)
            writer = CSVWriter(csvWrite)
            if (removeAndWriteHeader) {
                writer?.writeNext(arrayOf(
                                "Timestamp"
                                ,"Detected At"
                                ,"Mac address"
                                ,"Sequence"
                                ,"Major"
                                ,"Minor"
                                ,"UUID"
                                ,"UID"
                                ,"RID"
                                ,"CID"
                                ,"Location"
                                ,"Bluetooth"
                                ,"Notification"
                                ,"Battery Saver"
                                ,"Battery Level"
                                ,"Network"
                                ,"Device Model"
                                ,"Device OS"
                                ,"App Version")
                )
                writer?.flush()
            }
        }
    }

    fun write(line: CSVLineInfo) {
        // Returns at once, and rows from separate calls run on the IO pool. The lock keeps each
        // row whole but does not fix the order of rows. Failures are printed and dropped.
        GlobalScope.launch(Dispatchers.IO) { // ここでCoroutineが作られる
            synchronized(this@CSVHelper) {
                try {
                    writer?.writeNext(toCSVLine(line))
                    writer?.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the 19 values in header order. Timestamp is the write time and Detected At is the
     * beacon time. A null beaconData puts NOT FOUND in Detected At and blanks the five beacon
     * columns. A missing manager or adapter turns a state column into the text null.
     */
    private fun toCSVLine(line: CSVLineInfo): Array<String?> {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // True means the app is exempt from battery optimizations. Below API 23 a fixed note is
        // written instead.
        val isBatteryOptimized = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager?.isIgnoringBatteryOptimizations(TrailMeApplication.applicationContext.packageName).toString()
        } else "Ignore < Android 6.0"
        return if (line.beaconData == null) {
            arrayOf(DateTimeFormatHelper.dateTimeToLongDateTimeString(Date())
                    ,"NOT FOUND"
                    ,""
                    ,""
                    ,""
                    ,""
                    ,""
                    ,line.userId
                    ,line.racerId
                    ,line.courseId
                    ,"${locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)}"
                    ,"${bluetoothManager?.adapter?.isEnabled}"
                    ,"${NotificationManagerCompat.from(TrailMeApplication.applicationContext).areNotificationsEnabled()}"
                    ,isBatteryOptimized
                    ,batLevel.toString()
                    ,getConnectionType()
                    ,"${Build.BRAND} ${Build.MODEL}".uppercase(Locale.getDefault())
                    ,"Android ${Build.VERSION.RELEASE}"
                    ,"1.0.127"
            )
        } else {
            // Device Model joins brand and model in upper case, so brand acme with model x1 gives
            // ACME X1. The app version is a fixed string.
            arrayOf(DateTimeFormatHelper.dateTimeToLongDateTimeString(Date())
                    ,DateTimeFormatHelper.dateTimeToLongDateTimeString(line.beaconData.timestamp)
                    ,line.beaconData.mac
                    ,line.beaconData.sequence.toString()
                    ,line.beaconData.major.toString()
                    ,line.beaconData.minor.toString()
                    ,line.beaconData.uuid.toString()
                    ,line.userId
                    ,line.racerId
                    ,line.courseId
                    , "${locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)}"
                    , "${bluetoothManager?.adapter?.isEnabled}"
                    , "${NotificationManagerCompat.from(TrailMeApplication.applicationContext).areNotificationsEnabled()}"
                    ,isBatteryOptimized
                    ,batLevel.toString()
                    ,getConnectionType()
                    ,"${Build.BRAND} ${Build.MODEL}".uppercase(Locale.getDefault())
                    ,"Android ${Build.VERSION.RELEASE}"
                    ,"1.0.127"
            )
        }
    }

    /**
     * Reports the active network's transport, checking WiFi before Cellular before VPN, so a
     * network with both WiFi and VPN transports reads WiFi. No active network, or any other
     * transport, leaves Off.
     */
    fun getConnectionType(): String {
        var result = "Off" // Returns connection type: WiFi, Cellular, VPN or Off

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.run {
                connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)?.apply {
                    result =
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                            hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                            else -> result
                        }
                }
            }
        } else {
            // Old android
            connectivityManager?.run {
                // Below API 23 the legacy activeNetworkInfo type is matched instead.
                connectivityManager?.activeNetworkInfo?.run{
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        result = "WiFi"
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        result = "Cellular"
                    } else if (type == ConnectivityManager.TYPE_VPN) {
                        result = "VPN"
                    }
                }
            }
        }
        return result
    }

    /**
     * Flushes before closing so buffered rows reach the file. Errors are printed, not thrown.
     */
    fun close() {
        try {
            writer?.flush()
            writer?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
