/*
 * Two empty marker classes with no members, state or behaviour.
 */
package macro.hd.wallpapers.Interface.Activity

/** Built and dropped by the purchase report's answer (PurchaseReportTask 27 and 29+); they hold nothing. */
class PaymentHideAction

class SubscriptionHideAction
