/*
 * Mutable data holder for an account chip: two texts, an alias, an image URL and a color id, all
 * nullable.
 */
package hub.ui.custom_views.account_chip

data class AccountChipModel(var mainText: String?,
                            var secondaryText: String?,
                            var accountAlias: String?,
                            var accountImageUrl: String?,
                            var colorId: String?)
