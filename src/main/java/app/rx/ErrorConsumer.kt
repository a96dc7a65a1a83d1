package app.rx

import io.reactivex.functions.Consumer

/**
 * An RxJava error consumer that swallows every Throwable, with one shared instance exposed as a
 * static field.
 */
class ErrorConsumer<T> : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        // Errors are ignored.
    }

    companion object {
        @JvmField
        val instance = ErrorConsumer<Throwable>()
    }
}
