/*
 * Holds one listing entry as a mutable, Serializable set of display and cart fields that
 * PostListAdapter's builders read. Besides the backing fields, it exposes alias properties that
 * read and write the same storage under other rows' names, so a write through one name is seen
 * through the other. The defaults describe a visible, purchasable, active item with quantity 0 and
 * empty price texts.
 */
package app.custompost.list

import filter.FilterItem
import java.io.Serializable

class PostListValue : Serializable {
    var hidden: Boolean = false
    var images: ArrayList<FilterItem>? = null
    var postId: String? = null
    /**
     * itemKey is the identity PostDiffCallback matches rows on, and it is also exposed read-only
     * as id.
     */
    var itemKey: String? = null
    /**
     * Defaults to -1, which is outside any valid list index.
     */
    var position: Int = -1
    /**
     * quantity doubles as productId through the alias below, and isCartVisible hides the cart
     * button when it is 0.
     */
    var quantity: Int = 0
    var purchasable: Boolean = true
    /**
     * Must equal "simple" for the cart button to show; the productType alias writes here and
     * stores null as "".
     */
    var shippingNote: String = ""
    var sku: String? = null
    var imageUrl: String? = null
    var coverUrl: String? = null
    var imageShape: String = "soft_corner"
    /**
     * Holds the text that parseDiscountPercent turns into a Float; the averageRating alias writes
     * here and stores null as "".
     */
    var discountPercent: String = ""
    var strikePrice: String = ""
    var discountText: String = ""
    var reviewCount: Int = 0
    var showRating: Boolean = false
    var title: String? = null
    var priceText: String = ""
    var originalPrice: String = ""
    var slug: String? = null
    var description: String? = null
    var pageIds: List<Int>? = null
    var published: Boolean = false
    var featured: Boolean = true
    var titleMode: Int = 0
    var percentMode: Int = 0
    var showStrikePrice: Boolean = false
    var cartLabel: String = ""
    var priceLabel: String = ""
    var suffix: String = ""
    var percentText: String = ""
    var hasOptions: Boolean = false
    var active: Boolean = true
    var taxable: Boolean = true
    var thumbUrl: String? = null
    var variants: ArrayList<FilterItem>? = null
    var aspectRatio: String = "1:1"
    val tags: ArrayList<String> = ArrayList()
    var imageCount: Int = 0
    var enabled: Boolean = false
    var expanded: Boolean = false
    var flagged: Boolean = false
    var selected: Boolean = false
    var inStock: Boolean = true
    var cartQuantity: Int = 0
    var cropImage: Boolean = false
    var selectedQuantity: Int = 0

    fun isFlagged() = flagged

    fun isEnabled() = enabled

    // The post row's (ItemRowContent's) names for the same values.
    @get:JvmName("getIsFlagged") @set:JvmName("setIsFlagged")
    var isFlagged: Boolean get() = flagged; set(value) { flagged = value }
    /**
     * getIsEnabled avoids a JVM signature clash with the isEnabled() function. The renamed
     * accessors on isFlagged do the same for isFlagged() and for flagged's own setter.
     */
    @get:JvmName("getIsEnabled")
    val isEnabled: Boolean get() = enabled
    val isSelected: Boolean get() = selected
    val isCropped: Boolean get() = cropImage

    // The related-product row's names for the same values.
    var stockStatus: String get() = cartLabel; set(value) { cartLabel = value }
    /**
     * productId is stored in quantity, so setting productId to 0 also hides the cart button.
     */
    var productId: Int get() = quantity; set(value) { quantity = value }
    var productType: String? get() = shippingNote; set(value) { shippingNote = value.orEmpty() }
    var cartDisabled: Boolean get() = hidden; set(value) { hidden = value }
    var showPrices: Boolean get() = hasOptions; set(value) { hasOptions = value }
    var currentPrice: String get() = priceLabel; set(value) { priceLabel = value }
    var regularPrice: String get() = suffix; set(value) { suffix = value }
    var discountMode: Int get() = percentMode; set(value) { percentMode = value }
    var salePriceAmount: String get() = priceText; set(value) { priceText = value }
    var regularPriceAmount: String get() = originalPrice; set(value) { originalPrice = value }
    var regularPriceText: String get() = strikePrice; set(value) { strikePrice = value }
    /**
     * Like productType and averageRating, this alias stores null as "", so its getter never
     * returns null.
     */
    var salePriceText: String? get() = discountText; set(value) { discountText = value.orEmpty() }
    var onSale: Boolean get() = showStrikePrice; set(value) { showStrikePrice = value }
    var ratingCount: Int get() = reviewCount; set(value) { reviewCount = value }
    var averageRating: String? get() = discountPercent; set(value) { discountPercent = value.orEmpty() }
    var stockLabelMode: Int get() = titleMode; set(value) { titleMode = value }
    var imgUrl: String? get() = imageUrl; set(value) { imageUrl = value }
    val id: String? get() = itemKey
}
