package app.ui.callbacks;

public final class PowerCurve implements CurveFunction {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    /**
     * Negative inputs are clamped to zero.
     */
    @Override
    public double evaluate(double x) {
        // Clamping avoids NaN from Math.pow on negative bases with fractional exponents.
        if (x < 0.0d) {
            x = 0.0d;
        }
        // Exponent 2 maps 3 to 9.
        return Math.pow(x, this.exponent);
    }
}
