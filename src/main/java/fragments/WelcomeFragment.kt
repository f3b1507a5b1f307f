package fragments

import androidx.fragment.app.Fragment
import app.beltador.android.R

/** The first screen, shown while the app starts. */
class WelcomeFragment : Fragment(R.layout.fragment_splash)
