package g

import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var storedValue: Any? = UNINITIALIZED_VALUE

    private val lock = lock ?: this

    override val value: T
        get() {
            // The volatile read avoids locking once a value exists; the second check under the
            // lock ensures the initializer runs once.
            val _value = storedValue
            if (_value !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }
            return synchronized(lock) {
                val _value2 = storedValue
                if (_value2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    _value2 as T
                } else {
                    val typedValue = initializer!!()
                    storedValue = typedValue
                    // Dropping the initializer lets anything it captured be garbage-collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = storedValue !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (storedValue !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
