/*
 * Two sex values, each carrying a Chinese display remark.
 */
package nbcp.db.mongo

enum class UserSexEnum(var remark: String) {
    Male("男"),
    Female("女")
}
