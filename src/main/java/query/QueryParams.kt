package query

import java.lang.reflect.Modifier

/**
 * Query parameters of an API call. [toMap] turns the non-null properties into query entries, each
 * under its property name with the value's text (a Language gives its code through toString).
 */
interface QueryParams {
    fun toMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (field in javaClass.declaredFields) {
            if (field.isSynthetic || Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            val value = field.get(this) ?: continue
            map[field.name] = value.toString()
        }
        return map
    }
}
