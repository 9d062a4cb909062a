/*
 * Wraps one LogEntry in a CoralogixLogBody with the key and app name from string resources, and
 * sends it through CoralogixApi.
 */
package co.allelix.solargaps.data.repository

import android.content.Context

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.rest_post.CoralogixLogBody
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.rest.CoralogixApi

import io.reactivex.Completable

import java.util.UUID

class CoralogixRepositoryImpl(
    val context: Context,
    val coralogixApi: CoralogixApi
) : CoralogixRepository {

    override fun sendCoralogixLogs(logEntry: LogEntry): Completable {
        return coralogixApi.sendCoralogixLog(
            CoralogixLogBody(
                UUID.fromString(context.resources.getString(R.string.coralogix_key)),
                context.resources.getString(R.string.app_name_for_coralogix),
                "android",
                "",
                arrayListOf(logEntry)

            )
        )
    }

}
