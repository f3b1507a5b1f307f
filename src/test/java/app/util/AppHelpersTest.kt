/*
 * Checks AppHelpers' number formatting and rounding, its strikethrough on a TextView and its
 * barcode encoding, under Robolectric for the Android view and paint classes.
 */
package app.util

import android.graphics.Paint
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {
    @Test
    fun decimalPlacesCutOrPadTheFraction() {
        // Extra digits are cut, not rounded, so 12.345 becomes 12.34. Short fractions are padded
        // with zeros, and 0 places drops the fraction.
        assertEquals("12.34", AppHelpers.setDecimalPlaces(2, "12.345", "."))
        assertEquals("12.50", AppHelpers.setDecimalPlaces(2, "12.5", "."))
        assertEquals("5.00", AppHelpers.setDecimalPlaces(2, "5", "."))
        assertEquals("12", AppHelpers.setDecimalPlaces(0, "12.5", "."))
        assertEquals("5", AppHelpers.setDecimalPlaces(0, "5", "."))
    }

    @Test
    fun roundingDoesNotDependOnTheLocale() {
        val locale = Locale.getDefault()
        // The German locale writes a decimal comma, yet the results must still equal 2.46. The
        // finally block restores the default for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(2.46, AppHelpers.formatDouble("2.456", "%.2f"), 0.0)
            assertEquals(2.46f, AppHelpers.roundToTwoDecimals(2.456f))
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(0.0, AppHelpers.formatDouble("", "%.2f"), 0.0)
        // At 2.5, floor gives 2, ceil 3 and round 3, while any other mode gives 0.
        assertEquals(listOf(2, 3, 3, 0), listOf("floor", "ceil", "round", "other").map { AppHelpers.roundByMode(it, 2.5) })
    }

    @Test
    fun strikethroughKeepsTheOtherPaintFlags() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        view.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
        AppHelpers.setStrikethroughText(view, "$10")
        // Strikethrough is added to the anti-alias and underline flags already set.
        assertEquals(Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG, view.paintFlags)
        assertEquals("$10", view.text.toString())
    }

    @Test
    fun barcodesUseTheWriterOfTheirFormat() {
        val qr = AppHelpers().encode("beltador", BarcodeFormat.QR_CODE, 64, 64)
        assertEquals(64, qr.width)
        // The bitmap keeps the requested width for both QR and EAN-13. MAXICODE throws
        // IllegalArgumentException.
        assertEquals(190, AppHelpers().encode("5901234123457", BarcodeFormat.EAN_13, 190, 40).width)
        assertThrows(IllegalArgumentException::class.java) { AppHelpers().encode("x", BarcodeFormat.MAXICODE, 10, 10) }
    }
}
