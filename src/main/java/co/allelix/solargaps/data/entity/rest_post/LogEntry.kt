/*
 * Holds one log record: timestamp, numeric severity, text, category, and class, method and thread
 * names.
 */
package co.allelix.solargaps.data.entity.rest_post

data class LogEntry(
    var timestamp: Long,
    var severity: Int,
    var text: String,
    var category: String,
    var className: String,
    var methodName: String,
    var threadId: String
)
