package nbcp.db.mongo

import nbcp.db.mongo.component.MongoBaseInsertClip

class EventResult(val result: Boolean)

// A false from beforeInsert cancels the write; insert runs after it.
interface IMongoEntityInsert {
    fun beforeInsert(insert: MongoBaseInsertClip): EventResult
    fun insert(insert: MongoBaseInsertClip, eventData: EventResult)
}

class MongoEvents {
    val insertEvents = mutableListOf<IMongoEntityInsert>()

    fun onInserting(insert: MongoBaseInsertClip) = insertEvents.map { it to it.beforeInsert(insert) }
}
