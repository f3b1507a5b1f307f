/*
 * Gathers static helpers for an Android UI: lenient number parsing, price and decimal formatting,
 * HTML-to-text conversion, view, keyboard, snackbar and toast helpers, and Coil image loading with
 * a shimmer placeholder. The class itself implements ZXing's Writer by dispatching on the
 * BarcodeFormat ordinal to a concrete writer, plus a Sentry envelope reader that reads nothing and
 * a date provider. It has no instance fields, so the three eager instances behave alike. The only
 * shared state is the nullable, settable sharedState.
 */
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.checkout.CheckoutFragment
import cart.SharedState
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.google.android.material.snackbar.Snackbar
import io.sentry.IEnvelopeReader
import io.sentry.SentryDate
import io.sentry.SentryDateProvider
import io.sentry.SentryEnvelope
import io.sentry.SentryNanotimeDate
import java.io.InputStream
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import dialogs.DialogUtils
import appmodule.CartModule

/**
 * Implements three unrelated interfaces; the three shared instances below are created once, when
 * the companion object is initialised.
 */
class AppHelpers : Writer, IEnvelopeReader, SentryDateProvider {

    companion object {
        /**
         * Starts as null and can be replaced by any caller, so readers must handle the unset case.
         */
        @JvmStatic
        var sharedState: SharedState? = null

        /**
         * All three instances are built when the companion object is first touched and differ only
         * by identity.
         */
        @JvmStatic
        val instanceOne = AppHelpers()

        @JvmStatic
        val instanceTwo = AppHelpers()

        @JvmStatic
        val instanceThree = AppHelpers()

        /**
         * Null becomes an empty string. Compact mode separates block elements with one line break,
         * whereas the legacy variant below uses two.
         */
        @JvmStatic
        fun htmlToPlainText(html: String?): String {
            return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        }

        @JvmStatic
        fun htmlToLegacyPlainText(html: String?): String {
            return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        }

        @JvmStatic
        fun capitalize(str: String): String {
            return str.replaceFirstChar { it.uppercase() }
        }

        /**
         * The !! turns null into an exception that the catch swallows, so null, "" and "abc" all
         * give 0f without logging, while "1.5" gives 1.5f.
         */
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

        /**
         * Null or "" returns 0.0 before any parse is tried. Other unparseable text prints a stack
         * trace and also returns 0.0.
         */
        @JvmStatic
        fun parseDoubleSafe(value: String?): Double {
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

        /**
         * For example, value "3.14159" with format "%.2f" gives "3.14" and then 3.14. A format
         * that yields non-numeric text fails the second parse and returns 0.0.
         */
        @JvmStatic
        fun formatDouble(value: String?, format: String): Double {
            return if (value.isNullOrEmpty()) {
                0.0
            } else {
                try {
                    // Formatted and parsed back with a '.' separator, whatever the default locale.
                    // Any exception, including from the format string, yields 0.0.
                    format.format(Locale.ENGLISH, value.toDouble()).toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
            }
        }


        /**
         * ACTION_DOWN maps to 2 and ACTION_UP to 1. Any other action, such as ACTION_MULTIPLE,
         * maps to 0.
         */
        @JvmStatic
        fun keyActionType(event: KeyEvent): Int {
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun isNotEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()

        /**
         * Does nothing when the fragment has no view or no activity. The view's window token
         * identifies which window's keyboard to hide.
         */
        @JvmStatic
        fun hideKeyboard(fragment: Fragment) {
            val view = fragment.view ?: return
            val context = fragment.activity ?: return
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Null gives false rather than throwing.
         */
        @JvmStatic
        fun isEqualToOne(integer: Int?): Boolean {
            return integer != null && integer == 1
        }

        /**
         * Builds a new request on each call. The shimmer shows while loading, the CartModule error
         * drawable shows on failure, and corners are rounded by 16 px.
         */
        @JvmStatic
        fun loadImageWithShimmer(imageView: ImageView, imageUrl: String) {

            // Create a shimmer drawable used as the placeholder
            val shimmerBuilder = Shimmer.AlphaHighlightBuilder()
                .setDuration(1800L)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)

            val shimmer = shimmerBuilder.build()
            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(shimmer)
            }

            // Coil's shared loader for the view's context.
            val imageLoader = Coil.imageLoader(imageView.context)
            val imageRequest = ImageRequest.Builder(imageView.context)
            imageRequest.data(imageUrl)
            imageRequest.target(imageView)

            imageRequest.placeholder(shimmerDrawable)

            imageRequest.error(ResourcesCompat.getDrawable(
                imageView.resources,
                CartModule.errorImageResId(),
                null
            ))

            // The rounded-corner step is the only transformation applied.
            imageRequest.transformations(
                arrayOf<Transformation>(RoundedCornersTransformation(16f, 16f, 16f, 16f)).toList()
            )

            // Enqueuing is asynchronous, so this returns before the image is set on the view.
            imageLoader.enqueue(imageRequest.build())
        }

        /**
         * The tag is the fragment's fully qualified class name.
         */
        @JvmStatic
        fun logMessage(fragment: Fragment, text: String) {
            DialogUtils.log(fragment.javaClass.name, text)
        }

        /**
         * Rounds half up through text, so 1.006f gives "1.01" and then 1.01f. The result is still
         * a Float, so 1.10 comes back as 1.1.
         */
        @JvmStatic
        fun roundToTwoDecimals(value: Float): Float {
            return String.format(Locale.ENGLISH, "%.2f", value).toFloat()
        }

        @JvmStatic
        fun setDecimalPlaces(decimalPlace: Int, priceRaw: String, decimalSeparate: String): String {
            // Appending a '.' lets indexOf find a separator, so "5" becomes "5." with integer part
            // "5".
            val priceRaw = if (priceRaw.contains('.')) priceRaw else "$priceRaw."
            val priceAmountIndexOfPoint = priceRaw.indexOf(".")
            // A price without a '.' is a whole number. Extra digits are cut off, not rounded: with 2
            // places, "12.345" gives "12.34", "12.5" gives "12.50" and "5" gives "5.00"; with 0
            // places, "12.5" gives "12". decimalSeparate is not read.
            return if (decimalPlace == 0) {
                priceRaw.substring(0, priceAmountIndexOfPoint)
            } else {
                // priceAmount and priceDec hold the same digits after the first '.'.
                val priceAmount = priceRaw.substring(priceAmountIndexOfPoint + 1, priceRaw.length)
                val priceDec = priceRaw.substring(priceAmountIndexOfPoint + 1, priceRaw.length)
                val maxLength = priceDec.length

                // Padding path: "5." with 2 places gains "00". A negative decimalPlace skips this
                // branch, and substring then throws.
                if (maxLength < decimalPlace) {
                    var finalPriceRaw = priceRaw.toString()
                    for (i in maxLength until decimalPlace) {
                        finalPriceRaw += "0"
                    }
                    finalPriceRaw
                } else {
                    // Keeps the first decimalPlace digits and drops the rest unrounded.
                    val priceDecFinal = priceAmount.substring(0, decimalPlace)

                    StringBuilder().apply {
                        append(priceRaw.substring(0, priceAmountIndexOfPoint))
                        append('.')
                        append(priceDecFinal)
                    }.toString()
                }
            }
        }

        /**
         * For 2.3, floor gives 2, ceil gives 3 and round gives 2. roundToInt sends ties upward, so
         * -2.5 gives -2, and it throws on NaN. Any other mode returns 0.
         */
        @JvmStatic
        fun roundByMode(mode: String, value: Double): Int = when (mode) {
            "floor" -> floor(value).toInt()
            "ceil" -> ceil(value).toInt()
            "round" -> value.roundToInt()
            else -> 0
        }

        /**
         * Only ever makes the view visible. Use setVisible to hide it.
         */
        @JvmStatic
        fun show(view: View) {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showSnackbar(fragment: Fragment, data: String) {
            // Without a view the snackbar is skipped silently.
            val view = fragment.view ?: return

            val snackView = Snackbar.make(view, data, Snackbar.LENGTH_SHORT)

            snackView.show()
        }

        /**
         * requireContext throws IllegalStateException if the fragment is detached, unlike
         * showSnackbar, which returns quietly.
         */
        @JvmStatic
        fun showToast(fragment: CheckoutFragment, data: String) {
            Toast.makeText(fragment.requireContext(), data, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun setStrikethroughText(view: TextView, value: String) {
            // Adds strikethrough to the flags set earlier.
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.text = value
        }

        /**
         * Hidden views use GONE, so they also give up their layout space.
         */
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            if (visible) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Ignores the stream, leaving it unread and open, and always yields no envelope.
     */
    override fun read(stream: InputStream): SentryEnvelope? {
        return null
    }

    override fun now(): SentryDate {
        // Returns a new date on every call.
        return SentryNanotimeDate()
    }

    /**
     * Delegates with null hints, which the ZXing writers accept.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix =
        encode(contents, format, width, height, null)

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?
    ): BitMatrix {
        // Chosen by enum ordinal, not by constant name, so reordering BarcodeFormat changes which
        // encoder runs. Ordinals 9, 12, 13 and 16 or above throw.
        val encoder: Writer = when (format.ordinal) {
            0 -> AztecWriter()
            1 -> CodaBarWriter()
            2 -> Code39Writer()
            3 -> Code93Writer()
            4 -> Code128Writer()
            5 -> DataMatrixWriter()
            6 -> EAN8Writer()
            7 -> EAN13Writer()
            8 -> ITFWriter()
            10 -> PDF417Writer()
            11 -> QRCodeWriter()
            14 -> UPCAWriter()
            15 -> UPCEWriter()
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        // The format is passed on unchanged. Each ZXing writer checks it against its own format
        // and rejects a mismatch with IllegalArgumentException.
        return encoder.encode(contents, format, width, height, hints)
    }
}
