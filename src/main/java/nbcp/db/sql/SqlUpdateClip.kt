/*
 * Builds an ordered map from table-qualified column names to update values.
 */
package nbcp.db.sql

data class SqlColumnName(val tableName: String, val name: String)

class SqlUpdateClip<M, T>(val mainEntity: M) {
    val setData = linkedMapOf<SqlColumnName, Any?>()

    fun set(setItemAction: (M) -> Pair<SqlColumnName, Any?>): SqlUpdateClip<M, T> {
        // Setting a column again replaces its value but keeps its first position, and returning
        // this allows chaining.
        setData += setItemAction(mainEntity)
        return this
    }
}
