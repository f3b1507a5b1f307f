package app.ui.callbacks;

public final class InversePowerCurve implements CurveFunction {
    public final double exponent;

    public InversePowerCurve(double exponent) {
        this.exponent = exponent;
    }

    /**
     * Negative inputs are clamped to zero.
     */
    @Override
    public double evaluate(double x) {
        // Without the clamp, Math.pow returns NaN for negative bases with fractional roots.
        if (x < 0.0d) {
            x = 0.0d;
        }
        // Exponent 2 maps 9 to 3.
        return Math.pow(x, 1.0d / this.exponent);
    }
}
