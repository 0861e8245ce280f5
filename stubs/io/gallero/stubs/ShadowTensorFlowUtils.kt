package io.gallero.stubs

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the native TensorFlow Lite settings behind io.gallero.common.util.TensorFlowUtils:
 * a Robolectric shadow of its external functions, registered in robolectric.properties. It keeps
 * what each setting was last given and the path precompilePrograms was given, for tests to read.
 */
@Implements(className = "io.gallero.common.util.TensorFlowUtils")
class ShadowTensorFlowUtils {
    companion object {
        @JvmStatic var gpuProgramCaching: Boolean? = null
        @JvmStatic var gpuAcceleration: Boolean? = null
        @JvmStatic var xnnpackAcceleration: Boolean? = null
        @JvmStatic var precompiledProgramsPath: String? = null

        @JvmStatic
        @Implementation
        fun allowGpuProgramCaching(enable: Boolean) {
            gpuProgramCaching = enable
        }

        @JvmStatic
        @Implementation
        fun allowGpuAcceleration(enable: Boolean) {
            gpuAcceleration = enable
        }

        @JvmStatic
        @Implementation
        fun allowXnnpackAcceleration(enable: Boolean) {
            xnnpackAcceleration = enable
        }

        @JvmStatic
        @Implementation
        fun precompilePrograms(codeCacheDirPath: String) {
            precompiledProgramsPath = codeCacheDirPath
        }
    }
}
