package nbcp.db.mongo

import java.time.LocalDate

import nbcp.db.IdUrl

// 身份证信息
data class UserIdCardData(
        var photo: IdUrl = IdUrl(),
        var name: String = "",
        var number: String = "",
        var sex: UserSexEnum? = null,
        var birthday: LocalDate? = null,
        var location: String = ""  //省+市+区 省+区 市+区 区
)
