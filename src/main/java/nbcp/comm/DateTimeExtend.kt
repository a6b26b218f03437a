/*
 * Returns the Duration from start to end, which is negative when end comes first.
 */
package nbcp.comm

import java.time.Duration
import java.time.LocalDateTime

fun minus(end: LocalDateTime, start: LocalDateTime): Duration = Duration.between(start, end)
