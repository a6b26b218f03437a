/*
 * Mutable id/name and id/url pairs whose fields all default to empty strings.
 */
package nbcp.db

data class IdName(var id: String = "", var name: String = "")

data class IdUrl(var id: String = "", var url: String = "")
