package app.util

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.j2_2
import androidx.fragment.app.Fragment
import app.checkout.CheckoutFragment
import appmodule.CartModule
import barcode.BarcodeEncoder
import barcode.BarcodeType
import cart.CartAdapter
import cart.SharedState
import com.facebook.shimmer.Shimmer
import com.google.android.gms.internal.play_billing.zzfz
import com.google.android.material.snackbar.Snackbar
import dialogs.DialogUtils
import gridcodes.DataMatrixEncoder
import imageload.LoadRequest
import io.sentry.a2_2
import io.sentry.b0_2
import io.sentry.b2_2
import io.sentry.c2_2
import io.sentry.v2_2
import java.io.BufferedInputStream
import java.util.EnumMap
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import linearcodes.AsyncDashboardDao
import linearcodes.CodabarEncoder
import linearcodes.Code128Encoder
import linearcodes.Code39Encoder
import linearcodes.Code93Encoder
import linearcodes.Ean8Encoder
import linearcodes.ItfEncoder
import linearcodes.UpcEEncoder
import listutil.ListCopies
import mapping.Mapper
import matrix.BarcodeMatrix
import qrcodes.QrCodeEncoder
import resourcecompat.ResourceAccess
import stackedcodes.Pdf417Encoder
import transform.ImageTransform
import transform.RoundedCornersTransform

/**
 * Implements four unrelated interfaces; the three shared instances below are created once, when
 * the companion object is initialised.
 */
class AppHelpers : BarcodeEncoder, b0_2, b2_2, Mapper {

    companion object {
        @JvmStatic
        var sharedState: SharedState? = null

        @JvmStatic
        val instanceOne = AppHelpers()

        @JvmStatic
        val instanceTwo = AppHelpers()

        @JvmStatic
        val instanceThree = AppHelpers()

        @JvmStatic
        fun htmlToPlainText(html: String?): String {
            // Null is treated as empty input. COMPACT mode separates block elements with one
            // newline, while LEGACY below uses two.
            return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        }

        @JvmStatic
        fun htmlToLegacyPlainText(html: String?): String {
            return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        }

        @JvmStatic
        fun capitalize(str: String): String {
            // Only the first character changes, and an empty string is returned unchanged.
            return str.replaceFirstChar { it.uppercase() }
        }

        @JvmStatic
        fun parseFloatSafe(value: String?): Float {
            var result = 0.0f
            try {
                result = value!!.toFloat()
            } catch (e: Exception) {
                // missing or unparseable input falls back to 0
            }
            return result
        }

        @JvmStatic
        fun parseDoubleSafe(value: String?): Double {
            // Null or empty input returns 0.0 without a stack trace; only a parse failure prints
            // one.
            return if (value.isNullOrEmpty()) {
                0.0
            } else {
                try {
                    value.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
            }
        }

        @JvmStatic
        fun formatDouble(value: String?, format: String): Double {
            return if (value.isNullOrEmpty()) {
                0.0
            } else {
                try {
                    // The formatted text is parsed back using the default locale. Any exception,
                    // including from the format string, yields 0.0.
                    format.format(value.toDouble()).toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
            }
        }


        @JvmStatic
        fun keyActionType(event: KeyEvent): Int {
            // Down maps to 2 and up maps to 1. Any other action, such as ACTION_MULTIPLE, maps to
            // 0.
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun isNotEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()

        @JvmStatic
        fun hideKeyboard(fragment: Fragment) {
            // Does nothing when the fragment has no view or is not attached to an activity.
            val view = fragment.view ?: return
            val context = fragment.activity ?: return
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun isEqualToOne(integer: Int?): Boolean {
            // Null gives false.
            return integer != null && integer == 1
        }

        @JvmStatic
        fun loadImageWithShimmer(imageView: ImageView, imageUrl: String) {

            // Create a shimmer drawable used as the placeholder
            val shimmerBuilder = Shimmer.a_3()
                .g(1800L)
                .e(0.7f)
                .h(0.6f)
                .f(0)
                .d(true)

            val shimmer = shimmerBuilder.build()
            val shimmerDrawable = ra.a_2().apply {
                b(shimmer)
            }

            val imageLoader = j2_2.J0(imageView.context)
            val imageRequest = LoadRequest.Builder(imageView.context)
            imageRequest.data = imageUrl
            imageRequest.target(imageView)

            imageRequest.placeholderDrawable = shimmerDrawable
            imageRequest.placeholderResId = 0

            imageRequest.errorDrawable = ResourceAccess.DrawableLoader.load(
                imageView.resources,
                CartModule.errorImageResId(),
                null
            )

            imageRequest.errorResId = 0
            // All four corners get the same 16f radius.
            imageRequest.transformations = ListCopies.toImmutableList(
                arrayOf<ImageTransform>(RoundedCornersTransform(16f, 16f, 16f, 16f)).toList()
            )

            imageLoader.enqueue(imageRequest.build())
        }

        @JvmStatic
        fun logMessage(fragment: Fragment, text: String) {
            DialogUtils.log(fragment.javaClass.name, text)
        }

        @JvmStatic
        fun roundToTwoDecimals(value: Float): Float {
            // Locale.ENGLISH forces a '.' separator so toFloat can parse the text back. For
            // example, 2.456f becomes "2.46", which becomes 2.46f.
            return String.format(Locale.ENGLISH, "%.2f", value).toFloat()
        }

        @JvmStatic
        fun setDecimalPlaces(decimalPlace: Int, priceRaw: String, decimalSeparate: String): String {
            val priceAmountIndexOfPoint = priceRaw.indexOf(".")
            // Expects priceRaw to contain a '.'. Extra digits are cut off, not rounded: with 2
            // places, "12.345" gives "12.34" and "12.5" gives "12.50"; with 0 places, "12.5" gives
            // "12". decimalSeparate is not read.
            return if (decimalPlace == 0) {
                priceRaw.substring(0, priceAmountIndexOfPoint)
            } else {
                val priceAmount = priceRaw.substring(priceAmountIndexOfPoint + 1, priceRaw.length)
                val priceDec = priceRaw.substring(priceAmountIndexOfPoint + 1, priceRaw.length)
                val maxLength = priceDec.length

                if (maxLength < decimalPlace) {
                    var finalPriceRaw = priceRaw.toString()
                    for (i in maxLength until decimalPlace) {
                        finalPriceRaw += "0"
                    }
                    finalPriceRaw
                } else {
                    val priceDecFinal = priceAmount.substring(0, decimalPlace)

                    StringBuilder().apply {
                        append(priceRaw.substring(0, priceAmountIndexOfPoint))
                        append('.')
                        append(priceDecFinal)
                    }.toString()
                }
            }
        }

        @JvmStatic
        fun roundByMode(mode: String, value: Double): Int = when (mode) {
            "floor" -> floor(value).toInt()
            "ceil" -> ceil(value).toInt()
            "round" -> value.roundToInt()
            else -> 0
        }

        @JvmStatic
        fun show2(view: View) {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showSnackbar(fragment: Fragment, data: String) {
            // With no fragment view, no snackbar is shown.
            val view = fragment.view ?: return

            val snackView = Snackbar.make(view, data, Snackbar.LENGTH_SHORT)

            snackView.show()
        }

        @JvmStatic
        fun showToast(fragment: CheckoutFragment, data: String) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            Toast.makeText(fragment.requireContext(), data, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun setStrikethroughText(view: TextView, value: String) {
            // Assignment leaves strikethrough as the only paint flag, clearing any flags set
            // earlier.
            view.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            view.text = value
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            if (visible) {
                view.visibility = View.VISIBLE
            } else {
                // GONE, unlike INVISIBLE, also removes the view from layout space.
                view.visibility = View.GONE
            }
        }
    }

    override fun a(stream: BufferedInputStream): c2_2? {
        // Always returns null, whatever the stream holds.
        return null
    }

    override fun apply(input: Any?): Any? {
        // Input must be a non-null zzfz, otherwise the cast throws.
        return (input as zzfz).zzc()
    }

    override fun b(): a2_2 {
        // Returns a new v2_2 on every call.
        return v2_2()
    }

    override fun encode(
        _contents: String,
        format: BarcodeType,
        hints: EnumMap<*, *>?
    ): BarcodeMatrix {
        // Chosen by enum ordinal, not by constant name, so reordering BarcodeType changes which
        // encoder runs. Ordinals 9, 12, 13 and 16 or above throw.
        val encoder: BarcodeEncoder = when (format.ordinal) {
            0 -> j2_2()
            1 -> CodabarEncoder()
            2 -> Code39Encoder()
            3 -> Code93Encoder()
            4 -> Code128Encoder()
            5 -> DataMatrixEncoder()
            6 -> Ean8Encoder()
            7 -> AsyncDashboardDao()
            8 -> ItfEncoder()
            10 -> Pdf417Encoder()
            11 -> QrCodeEncoder()
            14 -> CartAdapter()
            15 -> UpcEEncoder()
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        return encoder.encode(_contents, format, hints)
    }
}
