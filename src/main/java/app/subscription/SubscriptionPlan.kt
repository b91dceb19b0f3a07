/*
 * Value type for one plan: four text fields, two nullable, plus a checked flag.
 */
package app.subscription

data class SubscriptionPlan(
    val title: String,
    val period: String?,
    val savings: String?,
    val price: String,
    val isChecked: Boolean
) {
    companion object
}
