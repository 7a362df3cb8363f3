package com.quavafen.stepaward.module.compass

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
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
    private var interpolator = AccelerateInterpolator()
    private val scaleFactor: Float = 1f
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.activity_compass_layout,
            container,
            false
        ).also {

            for (i in 0 until 10) {
            }

        }
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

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

        for (i in 0 until 10) {
        }

    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        when (sensorEvent.sensor.getType()) {
            Sensor.TYPE_ORIENTATION -> {
                var azimuthDegree = sensorEvent.values[0]
                azimuthDegree = -azimuthDegree

                val ra =
                    RotateAnimation(
                        currentAzimuth,
                        azimuthDegree,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )

                ra.setDuration(200)
                currentAzimuth = azimuthDegree
                compassView?.updateAzimuth(azimuthDegree)

                var realA = (currentAzimuth * -1)
                realA = normalizeAzimuth(realA)

                degreeText?.text = realA.toInt().toString() + ""

                var direction = ""
                if (realA >= 66.5 && realA <= 112.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realA >= 21.5 && realA <= 66.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realA >= 247 && realA <= 292.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realA >= 156.5 && realA <= 202.5) {
                    direction = StringDecryptor.decryptString("")
                } else if (realA >= 202.5 && realA <= 247) {
                    direction = StringDecryptor.decryptString("")
                } else if (realA >= 112.5 && realA <= 156.5) {
                    direction = StringDecryptor.decryptString("")
                } else if ((realA >= 0 && realA <= 21.5) || (realA >= 336.5 && realA < 360)) {
                    direction = StringDecryptor.decryptString("")
                } else if (realA >= 292.5 && realA <= 336.5) {
                    direction = StringDecryptor.decryptString("")
                }


                directionText?.text = direction
            }
        }

        for (i in 0 until 10) {
        }

    }

    private fun normalizeAzimuth(azimuth: Float): Float {
        val normalized = (azimuth + 720) % 360

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return normalized
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

    }

    override fun onBackPressed(): Boolean {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return false
    }

    override fun onLazyLoad() {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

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

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }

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

        for (i in 0 until 10) {
        }

    }

    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            pushLocation(this@CompassActivity, location)

            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

        }


        override fun onProviderDisabled(s: String) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

        }


        override fun onProviderEnabled(s: String) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

        }


        override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }

        }
    }

    private fun updateLocationViews(location: Location?) {
        latitudeText?.text = (location?.latitude).toString()
        longitudeText?.text = ((location?.longitude).toString())

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

    }

    override fun onStop() {
        sensorManager?.unregisterListener(this)
        super.onStop()

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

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
            val error = NullPointerException(
                StringDecryptor.decryptString("")
            )

            if (67108864.toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            throw error
        }

        sensorManager = sensorService as SensorManager
        startLocationUpdates()

        if (67108864.toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()

        for (i in 0 until 10) {
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationManager?.removeUpdates(locationListener)
        clearViewCache()

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

    }

    companion object {
        @JvmStatic
        fun pushLocation(activity: CompassActivity, location: Location?) {
            activity.updateLocationViews(location)

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }

        }
    }
}
