/*
 * Sets the receiver's mongoTemplate, then returns that same receiver typed T for call chaining.
 */
@file:JvmName("MongoClipBaseKt")

package nbcp.db.mongo

import org.springframework.data.mongodb.core.MongoTemplate

fun <T : MongoClipBase> T.useTemplate(template: MongoTemplate): T {
    this.mongoTemplate = template;
    return this;
}
