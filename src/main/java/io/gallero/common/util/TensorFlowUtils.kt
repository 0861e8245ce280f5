package io.gallero.common.util

import android.os.Build

class TensorFlowUtils {
    companion object {
        /** Devices on which GPU program caching or GPU acceleration gets disabled */

        private val MODELS_WITHOUT_GPU_PROGRAM_CACHING = listOf(
            "SAMSUNG_SM-S908",
            "SAMSUNG_SM-S906",
            "SAMSUNG_SM-S901",
        )

        private val MODELS_WITHOUT_GPU_ACCELERATION = listOf(
            "CAT_S52",
            "BLACKVIEW_BV4900",
            "REDMI_ANGELICA",
            "REDMI_ANGELICAN",
            "REDMI_M2006C3MNG",
            "REDMI_M2006C3MG",
            "REDMI_DANDELION",
            "REDMI_220233L2G",
            "REDMI_M2006C3LC",
            "REDMI_M2006C3LG",
            "REDMI_M2006C3LI",
            "REDMI_M2006C3LVG",
            "REDMI_CATTAIL",
            "REDMI_M2006C3MII",
            "REDMI_GALAHAD",
            "REDMI_M2004J19C",
            "REDMI_M2004J19G",
            "REDMI_M2010J19SI",
            "SAMSUNG_SM-G530FZ",
        )

        private val BRANDS_WITHOUT_GPU_ACCELERATION = listOf(
            "WIKO",
        )

        private fun getDeviceModelByBrandName(): String {
            // Key is brand and model joined by "_", both uppercased, e.g. "samsung" and "SM-S908"
            // give "SAMSUNG_SM-S908". The lists match whole keys only, so each model variant needs
            // its own entry.
            return "${getDeviceBrandName()}_${getDeviceModelName()}"
        }

        private fun getDeviceModelName(): String {
            return Build.MODEL.uppercase()
        }

        private fun getDeviceBrandName(): String {
            return Build.BRAND.uppercase()
        }

        /**
         * Enables or disables GPU program caching inside the TensorFlow library
         * @param enable allow or disallow GPU program caching
         */
        @JvmStatic
        private external fun allowGpuProgramCaching(enable: Boolean)

        /**
         * Disables the global usage of GPU acceleration inside the TensorFlow library
         * @param enable allow or disallow GPU acceleration
         */
        @JvmStatic
        private external fun allowGpuAcceleration(enable: Boolean)

        /**
         * Precompiles the programs needed for acceleration
         * @param codeCacheDirPath String
         */
        @JvmStatic
        external fun precompilePrograms(codeCacheDirPath: String)

        /**
         * Disables the global usage of XNNPACK acceleration inside the TensorFlow library
         * @param enable allow or disallow XNNPACK acceleration
         */
        @JvmStatic
        private external fun allowXnnpackAcceleration(enable: Boolean)

        /**
         * Initializes TensorFlow GPU caching and acceleration
         */
        @JvmStatic
        fun prepareTensorFlow(allowXnnpackAcceleration: Boolean, allowGpuAcceleration: Boolean) {
            // This is the brand-prefixed key, not Build.MODEL alone.
            val currentModelName = getDeviceModelByBrandName()
            val currentBrandName = getDeviceBrandName()

            // Disable GPU program caching on the listed devices
            if (MODELS_WITHOUT_GPU_PROGRAM_CACHING.contains(currentModelName)) {
                // Caching is only ever turned off here; on other devices the native setting is
                // left as it is.
                this.allowGpuProgramCaching(false)
            }

            // Allow or disallow GPU acceleration (depending on brand, model and API level)
            if (BRANDS_WITHOUT_GPU_ACCELERATION.contains(currentBrandName) || MODELS_WITHOUT_GPU_ACCELERATION.contains(currentModelName) || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                this.allowGpuAcceleration(false)
            } else {
                // The caller's choice applies only on devices that pass every check above.
                this.allowGpuAcceleration(allowGpuAcceleration)
            }

            // Allow or disallow XNNPACK acceleration
            this.allowXnnpackAcceleration(allowXnnpackAcceleration)
        }
    }
}
