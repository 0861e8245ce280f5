package io.gallero.core

/**
 * Base of the classes that own a native instance. The instance is made with [ctor] on first use
 * and handed to [configureNative], so settings stored before that reach it. When a block run by
 * [runDisposing] throws, the instance is disposed with [dtor] and the next call makes a fresh one.
 * The instance is also disposed when this object is finalized.
 */
abstract class SelfDisposable {

    private var nativeImplPtr: Long? = null

    protected abstract fun ctor(): Long

    protected abstract fun dtor(nativeImplPtr: Long)

    protected abstract fun configureNative(nativeImplPtr: Long)

    /** Runs [block] with the native instance, made on first use, and returns its result. */
    protected fun <T> runDisposing(block: (Long) -> T): T {
        try {
            val ptr = nativeImplPtr ?: ctor().also {
                nativeImplPtr = it
                configureNative(it)
            }
            return block(ptr)
        } catch (e: Throwable) {
            dispose()
            throw e
        }
    }

    private fun dispose() {
        nativeImplPtr?.let {
            nativeImplPtr = null
            dtor(it)
        }
    }

    protected fun finalize() {
        dispose()
    }
}
