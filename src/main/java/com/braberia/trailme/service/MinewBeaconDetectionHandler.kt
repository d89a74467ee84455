/*
 * Connects the vendor BLE SDK's central manager to the shared BeaconDetectionHandler flow.
 * Construction registers this object as both Bluetooth-state and scan listener on the SDK
 * singleton, then calls the base initializer. Start and stop call the SDK service and scan first,
 * then the base. Each scan callback turns the course's recently updated peripherals into
 * BeaconData, adds any iBeacon frame fields, and passes the batch to accumulateBeacons.
 */
package com.braberia.trailme.service

import android.content.Context
import com.melrelix.beaconplus.sdk.MTCentralManager
import com.melrelix.beaconplus.sdk.MTPeripheral
import com.melrelix.beaconplus.sdk.enums.BluetoothState
import com.melrelix.beaconplus.sdk.enums.FrameType
import com.melrelix.beaconplus.sdk.frames.IBeaconFrame
import com.melrelix.beaconplus.sdk.interfaces.MTCentralManagerListener
import com.melrelix.beaconplus.sdk.interfaces.OnBluetoothStateChangedListener
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import java.util.Date
import kotlin.math.abs

class MinewBeaconDetectionHandler(courseModel: CourseModel, mode: BeaconDetectionService.Mode, lastCheckIn: CheckInModel?, context: Context) :
    BeaconDetectionHandler(courseModel, mode, lastCheckIn, context), OnBluetoothStateChangedListener, MTCentralManagerListener {

    /**
     * Set only in initBeaconDetectionManager, which the init block calls, so start, stop and scan
     * callbacks always see it assigned.
     */
    private lateinit var mtCentralManager: MTCentralManager


    init {
        initBeaconDetectionManager()
    }

    /**
     * The listeners are attached before the base initializer runs, so scan callbacks can reach
     * this handler from then on.
     */
    override fun initBeaconDetectionManager() {
        mtCentralManager = MTCentralManager.getInstance(context)
        mtCentralManager.setBluetoothChangedListener(this)
        mtCentralManager.setMTCentralManagerListener(this)
        super.initBeaconDetectionManager()
    }

    override fun startDetection() {
        mtCentralManager.startService()
        mtCentralManager.startScan()
        super.startDetection()
    }

    override fun stopDetection() {
        mtCentralManager.stopService()
        mtCentralManager.stopScan()
        super.stopDetection()
    }

    /**
     * Bluetooth state changes are ignored here.
     */
    override fun onStateChanged(state: BluetoothState?) {
    }

    /**
     * A null peripheral list still passes an empty batch to accumulateBeacons.
     */
    override fun onScanedPeripheral(peripherals: MutableList<MTPeripheral>?) {
        val beaconDataList = arrayListOf<BeaconData>()
        // One timestamp is shared by the whole batch and also serves as the freshness reference.
        val timestamp = Date()
        // abs also keeps updates stamped ahead of now; one 1500 ms old is dropped, one 800 ms old
        // is kept.
        peripherals?.forEach { peripheral ->
            val mtFrameHandler = peripheral.mMTFrameHandler
            val beaconData: BeaconData?
            val sequence = courseModel.getSequence(mtFrameHandler.mac)
            // Only keep beacons of this course that were updated within the last second
            if (sequence != null &&
                abs(timestamp.time.toDouble() - mtFrameHandler.lastUpdate) <= 1000.0
            ) {
                // The interval, power and iBeacon fields start null and stay null unless an
                // iBeacon frame follows; beaconId and order must be non-null or this throws.
                beaconData = BeaconData(
                    timestamp,
                    mtFrameHandler.mac,
                    mtFrameHandler.name,
                    mtFrameHandler.battery,
                    mtFrameHandler.rssi,
                    null,
                    null,
                    null,
                    null,
                    null,
                    sequence.beaconId!!,
                    sequence.order!!
                )
                // If several iBeacon frames are present, the last one's values win.
                val advFrames = mtFrameHandler.advFrames
                advFrames.forEach { frame ->
                    when (frame.frameType) {
                        FrameType.FrameiBeacon -> {
                            (frame as IBeaconFrame).also {
                                beaconData.apply {
                                    uuid = it.uuid
                                    major = it.major
                                    minor = it.minor
                                    txPower = frame.advtxPower
                                    interval = frame.advInterval
                                }

                            }
                        }
                        else -> {}
                    }
                }
                beaconDataList.add(beaconData)
            }
        }
        // Called on every callback, even when no peripheral qualified.
        accumulateBeacons(beaconDataList)
    }
}
