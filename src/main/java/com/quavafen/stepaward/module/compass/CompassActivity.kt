package com.quavafen.stepaward.module.compass

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.PermissionUtils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.ui.CommonTitleBar

class CompassActivity : BaseFragment(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var currentAzimuth = 0f

    private var latitudeText: TextView? = null

    private var longitudeText: TextView? = null
    private var compassView: CompassView? = null
    private var degreeText: TextView? = null
    private var directionText: TextView? = null
    private var titleBar: CommonTitleBar? = null
    private var locationManager: LocationManager? = null
    private var providerName: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.activity_compass_layout,
            container,
            false
        )
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        sensorManager?.let { manager ->
            manager.registerListener(
                this,
                manager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
            )
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        when (sensorEvent.sensor.getType()) {
            Sensor.TYPE_ORIENTATION -> {
                var azimuthDegree = sensorEvent.values[0]
                azimuthDegree = -azimuthDegree

                currentAzimuth = azimuthDegree
                compassView?.updateAzimuth(azimuthDegree)

                var realAzimuth = (currentAzimuth * -1)
                realAzimuth = normalizeAzimuth(realAzimuth)

                degreeText?.text = realAzimuth.toInt().toString()

                var direction = ""
                if (realAzimuth >= 66.5 && realAzimuth <= 112.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realAzimuth >= 21.5 && realAzimuth <= 66.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realAzimuth >= 247 && realAzimuth <= 292.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realAzimuth >= 156.5 && realAzimuth <= 202.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realAzimuth >= 202.5 && realAzimuth <= 247) {
                    direction = StringDecryptor.decryptString("")
                } else if (realAzimuth >= 112.5 && realAzimuth <= 156.5) {
                    direction = StringDecryptor.decryptString("")
                } else if ((realAzimuth >= 0 && realAzimuth <= 21.5) || (realAzimuth >= 336.5 && realAzimuth < 360)) {
                    direction = StringDecryptor.decryptString("")
                } else if (realAzimuth >= 292.5 && realAzimuth <= 336.5) {
                    direction = StringDecryptor.decryptString("")
                }


                directionText?.text = direction
            }
        }
    }

    private fun normalizeAzimuth(azimuth: Float): Float {
        return (azimuth + 720) % 360
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onLazyLoad() {
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationManager =
            context?.getSystemService(StringDecryptor.decryptString("")) as? LocationManager
        val providers = locationManager!!.getProviders(true)
        if (providers.contains(StringDecryptor.decryptString(""))) {
            providerName = StringDecryptor.decryptString("")
        } else if (providers.contains(StringDecryptor.decryptString(""))) {
            providerName = StringDecryptor.decryptString("")
        } else {
            Toast.makeText(
                context,
                StringDecryptor.decryptString(""),
                Toast.LENGTH_SHORT
            ).show()

            return
        }
        if (PermissionUtils.isGranted(StringDecryptor.decryptString(""))) {
            locationManager?.requestLocationUpdates(
                providerName!!,
                0,
                0f,
                locationListener
            )
        }
    }

    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            pushLocation(this@CompassActivity, location)
        }


        override fun onProviderDisabled(s: String) {
        }


        override fun onProviderEnabled(s: String) {
        }


        override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {
        }
    }

    private fun updateLocationViews(location: Location?) {
        latitudeText?.text = (location?.latitude).toString()
        longitudeText?.text = ((location?.longitude).toString())
    }

    override fun onStop() {
        sensorManager?.unregisterListener(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        latitudeText = findViewById(R.id.tv_weidu) as TextView?
        longitudeText = findViewById(R.id.tv_jingdu) as TextView?
        compassView = findViewById(R.id.compass_view) as CompassView?
        degreeText = findViewById(R.id.tv_degree) as TextView?
        directionText = findViewById(R.id.tv_direction) as TextView?

        titleBar = findViewById(R.id.commonTitleBar) as CommonTitleBar?
        titleBar
            ?.setBarLeftView(0)
        val sensorService =
            context?.getSystemService(StringDecryptor.decryptString(""))
        if (sensorService == null) {
            throw NullPointerException(
                StringDecryptor.decryptString("")
            )
        }

        sensorManager = sensorService as SensorManager
        startLocationUpdates()
    }

    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationManager?.removeUpdates(locationListener)
        clearViewCache()
    }

    companion object {
        @JvmStatic
        fun pushLocation(activity: CompassActivity, location: Location?) {
            activity.updateLocationViews(location)
        }
    }
}
