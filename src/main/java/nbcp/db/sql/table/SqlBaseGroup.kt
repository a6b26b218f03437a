/*
 * Column-name constants for the s_annex and s_dustbin tables, each naming its own table beside the
 * column.
 */
package nbcp.db.sql.table

import nbcp.db.DataGroup
import nbcp.db.sql.SqlColumnName

/**
 * The test scans this package, gets this class as a bean and reads "SqlBase" back from this
 * annotation.
 */
@DataGroup("SqlBase")
class SqlBaseGroup {
    class s_annex_table {
        val creator_id = SqlColumnName("s_annex", "creator_id")
        val creator_name = SqlColumnName("s_annex", "creator_name")
    }

    class s_dustbin_table {
        val creator_id = SqlColumnName("s_dustbin", "creator_id")
        val creator_name = SqlColumnName("s_dustbin", "creator_name")
    }
}
