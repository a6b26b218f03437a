/*
 * Holds one sort key: a Mongo column name and a direction flag.
 */
package nbcp.db.mongo

/**
 * Data class equality, hashing and copy cover both fields, which stay mutable.
 */
data class MongoOrderBy(
        var Asc: Boolean,
        var orderBy: MongoColumnName
)
