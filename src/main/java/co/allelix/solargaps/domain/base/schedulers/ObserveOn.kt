/*
 * Supplies the Scheduler that use cases pass to observeOn, where results are delivered.
 */
package co.allelix.solargaps.domain.base.schedulers

import io.reactivex.Scheduler

interface ObserveOn {

    fun getScheduler(): Scheduler

}
