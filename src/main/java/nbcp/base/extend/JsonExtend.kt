/*
 * Turns any value into JSON through one shared Jackson mapper that understands java.time types.
 */
package nbcp.base.extend

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule

private val mapper = ObjectMapper().registerModule(JavaTimeModule())

fun Any.ToJson(): String = mapper.writeValueAsString(this)
