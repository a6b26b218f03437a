/*
 * Logs msgFunc's message at error level when isError is true, otherwise at info.
 */
package nbcp.base.extend

import org.slf4j.Logger

fun InfoError(logger: Logger, isError: Boolean, msgFunc: () -> String) {
    if (isError) logger.error(msgFunc()) else logger.info(msgFunc())
}
