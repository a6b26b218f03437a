/*
 * Tests the Mongo insert path and the SQL creator setters against an in-memory Mongo server, and
 * main runs the same calls as a printed demo. The companion starts one server, makes it the global
 * default template and shuts it down after all tests. Before each test, clean empties the book
 * collection and removes insert handlers, so counts and handler calls start from zero. Tests also
 * check that inserts write affectRowCount and executeTime, that a handler can cancel an insert,
 * that a clip can target another database, how criteria are combined, order-by equality and
 * component scanning.
 */
package nbcp

import java.time.LocalDateTime

import com.mongodb.client.MongoClients
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import nbcp.db.*
import nbcp.db.mongo.*
import nbcp.db.mongo.component.MongoBaseInsertClip
import nbcp.db.sql.*
import nbcp.db.sql.entity.*
import nbcp.db.sql.table.*

import org.bson.types.ObjectId
import org.junit.jupiter.api.*
import org.junit.jupiter.api.Assertions.*
import org.springframework.context.annotation.AnnotationConfigApplicationContext
import org.springframework.dao.DuplicateKeyException
import org.springframework.data.mongodb.core.*
import org.springframework.data.mongodb.core.query.Criteria

/**
 * The tests expect doInsert to give a Book with an empty id a valid ObjectId and to replace the
 * LocalDateTime.MIN createAt with the insert time.
 */
class Book(override var id: String = "", override var createAt: LocalDateTime = LocalDateTime.MIN, var title: String = "") : IMongoDocument

object BookEntity : MongoBaseEntity<Book>(Book::class.java, "book")

/**
 * Binds the in-memory server and builds a client from the host and port it reports.
 */
fun startMongo(server: MongoServer) = server.bind().let { MongoClients.create("mongodb://${it.hostString}:${it.port}") }

fun main() {
    val server = MongoServer(MemoryBackend())
    try {
        // Must come before any insert, since clips without their own template use this default.
        db.mongo.mongoTemplate = MongoTemplate(startMongo(server), "example")
        BookEntity.doInsert(Book(title = "first"))
        BookEntity.doInsert(Book(title = "second"))
        db.mongo.mongoTemplate.findAll(Book::class.java).forEach { println("${it.id} ${it.createAt} ${it.title}") }

        // The underscore lets Kotlin infer M from the table object, while T is given as s_annex.
        val clip = SqlUpdateClip<_, s_annex>(SqlBaseGroup.s_annex_table())
        // Prints the two creator columns mapped to "u1" and "Alice".
        println(clip.set_s_annex_creator(IdName("u1", "Alice")).setData)
    } finally {
        server.shutdownNow()
    }
}

class BackEndTest {
    companion object {
        val server = MongoServer(MemoryBackend())
        /**
         * Runs when the test class is initialised, so the default template is set before clean or
         * any test uses it.
         */
        val client = startMongo(server).also { db.mongo.mongoTemplate = MongoTemplate(it, "test") }

        @AfterAll @JvmStatic
        fun stop() = server.shutdownNow()
    }

    /**
     * The default argument is read at each call, so tests can query either database.
     */
    fun books(template: MongoTemplate = db.mongo.mongoTemplate) = template.findAll(Book::class.java)

    /**
     * A clip on the "book" collection holding one book, to which callers may add more.
     */
    fun clipOf(book: Book) = MongoBaseInsertClip("book").apply { addEntity(book) }

    @BeforeEach
    fun clean() {
        // Handlers left from an earlier test would otherwise fire on later inserts and change
        // their counts.
        db.mongo.mongoTemplate.dropCollection(Book::class.java)
        db.mongo.mongoEvents.insertEvents.clear()
    }

    @Test
    fun doInsertSetsIdAndCreateAt() {
        val given = ObjectId().toString()
        // A given id is kept and returned unchanged.
        assertEquals(given, BookEntity.doInsert(Book(id = given)))
        val made = BookEntity.doInsert(Book())
        assertTrue(ObjectId.isValid(made))
        assertEquals(setOf(given, made), books().map { it.id }.toSet())
        // A createAt still at LocalDateTime.MIN would fail this check.
        assertTrue(books().all { it.createAt.year > 2000 })
    }

    @Test
    fun execInsertsTheBatchAndThrowsOnADuplicateId() {
        // Two books with empty ids go into one batch.
        val clip = clipOf(Book()).apply { addEntity(Book()) }
        assertEquals(2, clip.exec())
        assertEquals(2, db.affectRowCount)
        assertFalse(db.executeTime.isNegative)
        assertEquals(2, books().size)
        // Running the same clip again collides on the same ids, throws, and leaves affectRowCount
        // at -1.
        assertThrows(DuplicateKeyException::class.java) { clip.exec() }
        assertEquals(-1, db.affectRowCount)
    }

    @Test
    fun insertingHandlers() {
        val seen = mutableListOf<EventResult>()
        // Each handler records the result it returns from beforeInsert and then the one it
        // receives in insert.
        fun handler(answer: Boolean) = object : IMongoEntityInsert {
            override fun beforeInsert(insert: MongoBaseInsertClip) = EventResult(answer).also { seen += it }
            override fun insert(insert: MongoBaseInsertClip, eventData: EventResult) {
                seen += eventData
            }
        }
        db.mongo.mongoEvents.insertEvents += handler(true)
        BookEntity.doInsert(Book())
        // The very object returned by beforeInsert is the one handed to insert.
        assertSame(seen[0], seen[1])
        // This second handler vetoes, so the next exec writes nothing, returns 0 and sets
        // affectRowCount to -1.
        db.mongo.mongoEvents.insertEvents += handler(false)
        assertEquals(0, clipOf(Book()).exec())
        assertEquals(-1, db.affectRowCount)
        assertEquals(1, books().size)
        // Four entries: two from the first insert, plus one beforeInsert from each handler on the
        // cancelled insert, with no insert callback after the veto.
        assertEquals(4, seen.size)
    }

    @Test
    fun useTemplate() {
        val other = MongoTemplate(client, "other")
        // useTemplate redirects only this clip, so the book lands in "other" while the default
        // database stays empty.
        assertEquals(1, clipOf(Book()).useTemplate(other).exec())
        assertEquals(listOf(1, 0), listOf(books(other).size, books().size))
    }

    @Test
    fun getMongoCriteria() {
        val a = Criteria.where("a").`is`(1)
        val b = Criteria.where("b").exists(true)
        // No criteria yield an empty one, a single criterion is returned as is, and several are
        // joined under $and in order.
        assertTrue(BookEntity.getMongoCriteria().criteriaObject.isEmpty())
        assertSame(a, BookEntity.getMongoCriteria(a))
        assertEquals(listOf(a.criteriaObject, b.criteriaObject), BookEntity.getMongoCriteria(a, b).criteriaObject["\$and"])
    }

    @Test
    fun creatorSetters() {
        val annex = SqlUpdateClip<_, s_annex>(SqlBaseGroup.s_annex_table())
        val dustbin = SqlUpdateClip<_, s_dustbin>(SqlBaseGroup.s_dustbin_table())
        // Each setter returns the clip it was called on.
        assertSame(annex, annex.set_s_annex_creator(IdName("u1", "Alice")))
        assertSame(dustbin, dustbin.set_s_dustbin_creator(IdName("u1", "Alice")))
        for ((clip, table) in listOf(annex to "s_annex", dustbin to "s_dustbin")) {
            // The IdName creator is split into that table's creator_id and creator_name columns.
            assertEquals(mapOf(SqlColumnName(table, "creator_id") to "u1", SqlColumnName(table, "creator_name") to "Alice"), clip.setData)
        }
    }

    @Test
    fun mongoOrderByEquality() {
        val a = MongoColumnName("a")
        // Order-by values with the same direction and an equal column name compare equal.
        assertEquals(MongoOrderBy(true, a), MongoOrderBy(true, MongoColumnName("a")))
        assertNotEquals(MongoOrderBy(true, a), MongoOrderBy(false, a))
    }

    @Test
    fun componentScanRegistersDataGroup() {
        // use closes the context after the check.
        AnnotationConfigApplicationContext("nbcp.db.sql.table").use {
            assertEquals("SqlBase", it.getBean(SqlBaseGroup::class.java).javaClass.getAnnotation(DataGroup::class.java).group)
        }
    }
}
