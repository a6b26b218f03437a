/*
 * Base for clips bound to one collection name, whose template falls back to the global
 * db.mongo.mongoTemplate until one is set, so that global must be initialised before an unset clip
 * reads it.
 */
package nbcp.db.mongo

import nbcp.db.db

import org.springframework.data.mongodb.core.MongoTemplate

abstract class MongoClipBase(var collectionName: String) {
    private var template: MongoTemplate? = null

    // useTemplate's, else the default
    var mongoTemplate: MongoTemplate
        get() = template ?: db.mongo.mongoTemplate
        set(value) {
            template = value
        }
}
