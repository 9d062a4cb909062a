/*
 * Sends one log entry to the remote log service as a Completable.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.data.entity.rest_post.LogEntry

import io.reactivex.Completable

interface CoralogixRepository {

    fun sendCoralogixLogs(logEntry: LogEntry) : Completable

}
