package adapters

/** The cart line's views, under the name the text setters use. */
typealias CartItemViewHolder = cart.CartAdapter.CartItemViewHolder
