package app.setup

class JsonConfigurer(private val serializersModule: nh.d_2) : (lh.d_2) -> Unit {
    /**
     * Mutates the passed builder in place; there is no return value.
     */
    override fun invoke(jsonBuilder: lh.d_2) {
        jsonBuilder.c = true
        jsonBuilder.m = serializersModule
    }
}
