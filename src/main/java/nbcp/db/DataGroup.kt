/*
 * Runtime-retained annotation that tags a class or type with a group string.
 */
package nbcp.db

import org.springframework.stereotype.Component

@Target(AnnotationTarget.TYPE,AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@Component
annotation class DataGroup(val group:String)
