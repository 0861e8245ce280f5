/*
 * Groups three numeric thresholds with default values as an immutable data class, so callers can
 * override any one with copy().
 */
package io.gallero.genericdocument.entity

data class ResultAccumulationConfig(
        val minConfirmations: Int = 3,
        val minConfidenceForStableField: Float = 0.8f,
        val autoClearThreshold: Int = 4
)
