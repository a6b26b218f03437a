/*
 * Mongo documents expose a mutable id and createAt, and IMongoWhereable is an empty marker.
 */
package nbcp.db.mongo

import java.time.LocalDateTime

interface IMongoDocument {
    var id: String
    var createAt: LocalDateTime
}

interface IMongoWhereable
