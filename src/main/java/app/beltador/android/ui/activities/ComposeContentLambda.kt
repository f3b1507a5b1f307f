package app.beltador.android.ui.activities

import androidx.compose.runtime.Composer

class ComposeContentLambda(
    private val activity: AnimationActivity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AnimationActivity.renderContent(activity, composer, 8)
        }
    }
}
