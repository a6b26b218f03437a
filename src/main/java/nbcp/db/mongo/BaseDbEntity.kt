/*
 * Serializable base class holding the table name given at construction.
 */
package nbcp.db.mongo

import java.io.Serializable

abstract class BaseDbEntity(val tableName:String):Serializable
