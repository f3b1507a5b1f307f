package app.beltador.android

import android.app.Application

class BaseApplication : Application()
