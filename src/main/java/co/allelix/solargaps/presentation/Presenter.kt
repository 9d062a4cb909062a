/*
 * Presenter contract in which setView attaches a view of type T and destroy releases the
 * presenter.
 */
package co.allelix.solargaps.presentation

interface Presenter<in T> {
    fun setView(view: T)
    fun destroy()
}
