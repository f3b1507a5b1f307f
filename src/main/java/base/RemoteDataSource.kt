package base

import config.ServerConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the app's API; every call takes its full URL, so the base URL is only a default. */
class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>): Api = Retrofit.Builder()
        .baseUrl(ServerConfig.wordpressV2BaseUrl.ifEmpty { "http://localhost" } + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)
}
