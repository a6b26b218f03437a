/*
 * Row types for s_annex and s_dustbin, each holding an IdName creator.
 */
package nbcp.db.sql.entity

import nbcp.db.IdName

data class s_annex(var creator: IdName = IdName())

data class s_dustbin(var creator: IdName = IdName())
