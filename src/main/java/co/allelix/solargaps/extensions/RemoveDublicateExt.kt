package co.allelix.solargaps.extensions

/**
 * Mutates and returns the same list, keeping first occurrences in order: [b, a, b] becomes [b, a].
 */
fun <T> removeDuplicate(list: ArrayList<T>) : ArrayList<T> {
    val set = LinkedHashSet<T>()
    set.addAll(list)
    list.clear()
    list.addAll(set)
    return list
}
