package databinding

/** The product detail screen's views, under the name the Kotlin click code imports. */
typealias ProductDetailFragmentBinding = bindings.ProductDetailFragmentBinding
