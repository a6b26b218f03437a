/*
 * Collects documents, then writes them to one Mongo collection with a single insertAll call.
 * addEntity gives each IMongoDocument a new ObjectId when its id is empty and stamps createAt.
 * exec asks the inserting events first, inserts, then notifies the handlers and records timing and
 * row count on db.
 */
package nbcp.db.mongo.component

import java.time.LocalDateTime

import nbcp.base.extend.InfoError
import nbcp.base.extend.ToJson
import nbcp.comm.minus
import nbcp.db.db
import nbcp.db.mongo.IMongoDocument
import nbcp.db.mongo.IMongoWhereable
import nbcp.db.mongo.MongoClipBase

import org.bson.types.ObjectId
import org.slf4j.LoggerFactory

open class MongoBaseInsertClip(tableName: String) : MongoClipBase(tableName), IMongoWhereable {
    companion object {
        private val logger by lazy { LoggerFactory.getLogger(this::class.java) }
    }

    var entities: MutableList<Any> = mutableListOf()
    fun addEntity(entity: Any) {
        if (entity is IMongoDocument) {
            if (entity.id.isEmpty()) {
                entity.id = ObjectId().toString()
            }
            entity.createAt = LocalDateTime.now();
        }
        entities.add(entity);
    }


    fun exec(): Int {
        // Reset to -1 so that a cancelled or failed insert does not leave the previous count
        // behind.
        db.affectRowCount = -1
        var ret = 0

        // any inserting event handler may cancel the insert
        val settingResult = db.mongo.mongoEvents.onInserting(this);
        // One false result returns 0 without touching the database.
        if (settingResult.any { !it.second.result }) {
            return 0;
        }

        val startAt = LocalDateTime.now()
        try {
            mongoTemplate.insertAll(entities);
            db.executeTime = minus(LocalDateTime.now(), startAt)

            // Each handler gets back its own result from onInserting, and only after the write
            // succeeds.
            settingResult.forEach {
                it.first.insert(this, it.second)
            }

            ret = entities.count()
            db.affectRowCount = ret
            return db.affectRowCount
        } catch (e: Exception) {
            ret = -1
            throw e
        } finally {
            // A ret below zero flags the log as an error; debug mode logs the entities as JSON
            // instead of their count.
            InfoError(logger, ret < 0) {
                return@InfoError "[insert] $collectionName\n" +
                        (if (db.debug)
                            "[entities] ${entities.ToJson()}"
                        else
                            "[enities.size] ${entities.size}"
                                ) +
                        "\n[result] $ret\n[耗时] ${db.executeTime}\n"
            }
        }
    }
}
