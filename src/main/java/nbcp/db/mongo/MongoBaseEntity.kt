/*
 * Typed base for one Mongo collection: doInsert runs a single-document insert clip on the table,
 * and getMongoCriteria merges conditions.
 */
package nbcp.db.mongo

import nbcp.db.mongo.component.MongoBaseInsertClip

import org.slf4j.LoggerFactory
import org.springframework.data.mongodb.core.query.Criteria

abstract class MongoBaseEntity<T:IMongoDocument>(val entityClass:Class<T>,entityName:String):BaseDbEntity(entityName){

    companion object {
        private val logger by lazy { LoggerFactory.getLogger(this::class.java) }
    }

    fun doInsert(entity: T): String {
        val batchInsert = MongoBaseInsertClip(tableName)
        batchInsert.addEntity(entity)
        batchInsert.exec()
        // The id is read after addEntity, which fills in a new ObjectId when it was empty.
        return entity.id
    }

    fun getMongoCriteria(vararg where: Criteria): Criteria {
        if (where.count() == 0) {
            return Criteria()
        }
        if (where.count() == 1) {
            return where[0];
        }
        // Two or more conditions are joined with $and.
        return Criteria().andOperator(*where)
    }
}
