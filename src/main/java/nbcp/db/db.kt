package nbcp.db

import java.time.Duration

import nbcp.db.mongo.MongoEvents

import org.springframework.data.mongodb.core.MongoTemplate

object db {
    var affectRowCount = -1
    var executeTime: Duration = Duration.ZERO
    var debug = false

    object mongo {
        // The clips' default template, which the caller sets once.
        lateinit var mongoTemplate: MongoTemplate
        val mongoEvents = MongoEvents()
    }
}
