/*
 * Holds a coroutine context as a chain of nodes, each pairing one element with everything added
 * before it, and ending in a single element. Lookups walk from the newest element leftward, and
 * removal rebuilds only the nodes that remain. Equality compares chain lengths first and then
 * looks up each element of one chain in the other.
 */
package g.g

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val left: CoroutineContext,
    @JvmField val element: Element
) : CoroutineContext, Serializable {

    // True when every element of the given chain is also found in this context
    fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            // An element counts as present only if looking up its key here returns an equal
            // element.
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                val last = next as Element
                return get(last.key) == last
            }
        }
    }

    // Number of elements in this chain
    fun size(): Int {
        var cur = this
        // Starts at 2 for element plus the final non-CombinedContext left. Each nested
        // CombinedContext adds one, so CombinedContext(CombinedContext(A, B), C) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Folds the left side first, so for A added before B the operation sees A, then B.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        // Reuses this node when nothing was removed, and returns the lone element instead of
        // wrapping it when the left side becomes empty.
        return when {
            newLeft === left -> this

            newLeft === EmptyCoroutineContext -> this.element

            else -> CombinedContext(newLeft, this.element)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String ="[" +
            fold("") { acc, element ->

                when {
                    // The first element is written without a separator, giving "[A, B]".
                    acc.isEmpty() -> "$element"
                    else -> "$acc, $element"
                }

            } + "]"
}
