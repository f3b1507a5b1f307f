package app.repository

import app.beltador.android.network.models.initData.InitData
import repository.SingleApiRepository

/** The init data, without a token. */
fun GetSplashInitDataSuspend(
    repository: SingleApiRepository, path: String
): suspend () -> InitData = { repository.api.getInitData(path, repository.buildHeaders()) }
