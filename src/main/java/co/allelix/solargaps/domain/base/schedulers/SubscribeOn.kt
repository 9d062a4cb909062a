/*
 * Supplies the Scheduler that use cases pass to subscribeOn, where the work runs.
 */
package co.allelix.solargaps.domain.base.schedulers

import io.reactivex.Scheduler

interface SubscribeOn {

    fun getScheduler(): Scheduler

}
