/*
 * Checks what TensorFlowUtils.prepareTensorFlow hands to the native side, which the shadow records
 * in three nullable fields, and checks that precompilePrograms passes its path through. Each case
 * resets those fields, sets the device brand, model and sometimes the SDK level, calls
 * prepareTensorFlow, and reads the fields back. A null reading means that setting was never passed
 * to the native side.
 */
package io.gallero.common.util

import android.os.Build
import io.gallero.stubs.ShadowTensorFlowUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TensorFlowUtilsTest {

    /**
     * Runs before every test so that a value recorded by an earlier test cannot pass for one set
     * by the current call.
     */
    @Before
    fun forgetNativeSettings() {
        ShadowTensorFlowUtils.gpuProgramCaching = null
        ShadowTensorFlowUtils.gpuAcceleration = null
        ShadowTensorFlowUtils.xnnpackAcceleration = null
    }

    /** What the native side was last given: program caching, GPU, XNNPACK. */
    private fun prepareOn(brand: String, model: String, gpu: Boolean = true, xnnpack: Boolean = true): List<Boolean?> {
        // Resets the fields again because one test calls this several times, and a setting left
        // from the previous call would otherwise show through.
        forgetNativeSettings()
        ShadowBuild.setBrand(brand)
        ShadowBuild.setModel(model)
        TensorFlowUtils.prepareTensorFlow(xnnpack, gpu)
        return listOf(ShadowTensorFlowUtils.gpuProgramCaching, ShadowTensorFlowUtils.gpuAcceleration, ShadowTensorFlowUtils.xnnpackAcceleration)
    }

    @Test
    fun preparesTensorFlowForTheDeviceAndPrecompilesPrograms() {
        // On an unlisted device the caller's GPU and XNNPACK choices pass straight through, and
        // program caching stays untouched.
        assertEquals(listOf(null, true, false), prepareOn("google", "Pixel 8", gpu = true, xnnpack = false))
        assertEquals(listOf(null, false, true), prepareOn("google", "Pixel 8", gpu = false, xnnpack = true))
        TensorFlowUtils.precompilePrograms("/data/code_cache")
        assertEquals("/data/code_cache", ShadowTensorFlowUtils.precompiledProgramsPath)
    }

    @Test
    fun listedDevicesLoseGpuFeaturesWhateverTheCallerChose() {
        // A wiko device loses GPU acceleration whatever the model. The Redmi "m2004j19g" pair
        // loses it while the Xiaomi "M2004J19G" pair keeps it, so the listing depends on the exact
        // brand and model strings.
        assertEquals(listOf(null, false, true), prepareOn("wiko", "Any"))
        assertEquals(listOf(null, false, true), prepareOn("Redmi", "m2004j19g"))
        assertEquals(listOf(null, true, true), prepareOn("Xiaomi", "M2004J19G"))
        // "SM-S908" keeps GPU acceleration but has program caching turned off. "SM-S908B" is not
        // treated the same, so only that exact model string matches.
        assertEquals(listOf(false, true, true), prepareOn("samsung", "SM-S908"))
        assertEquals(listOf(null, true, true), prepareOn("samsung", "SM-S908B"))
    }

    @Test
    fun apiLevel22AndLowerLoseGpuAcceleration() {
        // SDK_INT is a static field that outlives this test, so its value is saved here and
        // restored in the finally block for the tests that follow.
        val sdk = Build.VERSION.SDK_INT
        try {
            // At API 22 (LOLLIPOP_MR1) GPU acceleration is dropped. At API 23 (M), checked next,
            // it is kept, so 23 is the lowest level that keeps it.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
            assertEquals(listOf(null, false, true), prepareOn("google", "Nexus 5"))
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.M)
            assertEquals(listOf(null, true, true), prepareOn("google", "Nexus 5"))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
