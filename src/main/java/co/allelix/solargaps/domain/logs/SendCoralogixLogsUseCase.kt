/*
 * Sends one LogEntry through CoralogixRepository.sendCoralogixLogs as an RxJava Completable;
 * setUseCase must store the entry first, because getUseCaseCompletable reads it from the shared
 * logEntry field.
 */
package co.allelix.solargaps.domain.logs

import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class SendCoralogixLogsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val coralogixRepository: CoralogixRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    var logEntry: LogEntry? = null

    fun setUseCase(logEntry: LogEntry) {
        this.logEntry = logEntry
    }

    /**
     * logEntry starts as null, so building the Completable before setUseCase throws a
     * NullPointerException at logEntry!!.
     */
    override fun getUseCaseCompletable(): Completable {
        return coralogixRepository.sendCoralogixLogs(logEntry!!)
    }

}
