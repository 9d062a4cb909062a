/*
 * Removes repeated elements in place, keeps first-occurrence order, and returns the same list.
 */
package co.allelix.solargaps.extensions

fun <T> ArrayList<T>.removeDuplicate() : ArrayList<T> {
    val set = LinkedHashSet<T>()
    set.addAll(this)
    clear()
    addAll(set)
    return this
}
