/*
 * Groups a UUID key with application, subsystem and computer names and a mutable list of LogEntry
 * items.
 */
package co.allelix.solargaps.data.entity.rest_post

import java.util.UUID

data class CoralogixLogBody (var privateKey:UUID, var applicationName:String,
                             var subsystemName:String,var computerName:String,
                             var logEntries: ArrayList<LogEntry>){
}
