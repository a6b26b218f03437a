/*
 * Wraps a Mongo field name, and as a data class two wrappers of the same name compare equal.
 */
package nbcp.db.mongo

data class MongoColumnName(val name: String)
