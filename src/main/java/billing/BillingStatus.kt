/*
 * Lists the billing states as singletons, except Error, which carries an error code.
 */
package billing

sealed class BillingStatus {

    object Empty: BillingStatus()

    object Idle: BillingStatus()

    object Pending: BillingStatus()

    object Ready: BillingStatus()

    object Stopped: BillingStatus()

    data class Error(val billingErrorCode: Int): BillingStatus()
}
