package display

object ScreenMetrics {
    /** The status bar's height, which the edge-to-edge screens leave to their content. */
    @JvmField var statusBarHeight: Int = 0
}
