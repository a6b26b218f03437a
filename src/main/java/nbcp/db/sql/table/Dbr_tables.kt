/*
 * Adds update-clip helpers that copy a creator's id and name into the creator_id and creator_name
 * columns of s_annex or s_dustbin.
 */
package nbcp.db.sql.table

import nbcp.db.IdName
import nbcp.db.sql.SqlUpdateClip
import nbcp.db.sql.entity.s_annex
import nbcp.db.sql.entity.s_dustbin

fun SqlUpdateClip<SqlBaseGroup.s_annex_table, s_annex>.set_s_annex_creator(
        creator: IdName
): SqlUpdateClip<SqlBaseGroup.s_annex_table, s_annex> {

    // Each set returns a clip, so both column assignments chain and one call fills the creator
    // pair.
    return this.set { it.creator_id to creator.id }
            .set { it.creator_name to creator.name }
}

fun SqlUpdateClip<SqlBaseGroup.s_dustbin_table, s_dustbin>.set_s_dustbin_creator(
        creator: IdName
): SqlUpdateClip<SqlBaseGroup.s_dustbin_table, s_dustbin> {

    return this.set { it.creator_id to creator.id }
            .set { it.creator_name to creator.name }
}
