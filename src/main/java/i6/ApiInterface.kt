package i6

import app.beltador.android.network.models.adminLogout.EmptyClass
import app.beltador.android.network.models.asyncDashboard.DashboardData
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.initData.InitData
import app.beltador.android.network.models.settings.SettingsData
import app.beltador.android.network.models.customMenu.CustomMenu
import app.beltador.android.network.models.userProfile.UserProfileData
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The shop's API. Each call takes the full URL, which the default data's `api_version_info` names. */
interface ApiInterface {
    @GET
    suspend fun getDefaultData(@Url url: String, @HeaderMap headers: Map<String, String>): DefaultData

    @GET
    suspend fun getAppSettings(@Url url: String, @HeaderMap headers: Map<String, String>): SettingsData

    @GET
    suspend fun getInitData(@Url url: String, @HeaderMap headers: Map<String, String>): InitData

    @GET
    suspend fun getAsyncDashboard(@Url url: String, @HeaderMap headers: Map<String, String>): DashboardData

    /** Signs the user out on the server. */
    @POST("api/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): EmptyClass

    // home
    @GET
    suspend fun getMenu(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): CustomMenu

    // home
    @GET
    suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData
}
