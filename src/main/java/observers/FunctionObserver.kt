package observers

import androidx.lifecycle.Observer

/**
 * Observer that hands each value on to a function. [kind] is the number its callers pass to tell
 * their uses apart; it does not change what it does.
 */
class FunctionObserver(val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
