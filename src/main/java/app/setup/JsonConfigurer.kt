/*
 * Sets up a JSON builder to skip unknown keys when decoding and to install the given serializers
 * module.
 */
package app.setup

class JsonConfigurer(private val serializersModule: kotlinx.serialization.modules.SerializersModule) : (kotlinx.serialization.json.JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: kotlinx.serialization.json.JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.serializersModule = serializersModule
    }
}
