/*
 * Starts the app: onCreate picks the server environment, either from override credentials in the
 * launching intent or from the global config, then starts Sentry error reporting labelled with
 * that environment. It next runs a chain of root checks and either shows a blocking dialog or adds
 * the welcome fragment. Notification extras from the intent are stored in NetworkUtils as a
 * pending notification. The companion's setServerUrls writes one environment's endpoints and key
 * into ServerConfig and the global config. applySystemUi, run at create and on every resume, draws
 * the layout edge to edge and hands window insets to InsetsListener.
 */
package app.beltador.android.ui.activities

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import config.ServerConfig
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import app.beltador.android.R
import app.beltador.android.base.BaseActivity
import app.beltador.android.network.models.notifications.NotificationHandler

import listeners.CallbackAdapter
import callbacks.CloseClickListener

import config.appKey
import config.appUrl
import config.environment
import config.isAmsOverride

import dialogs.AppDialog

import fragments.HomeFragment
import fragments.WelcomeFragment

import insets.InsetsListener

import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import kotlin.jvm.internal.Ref

import monitoring.BreadcrumbHook
import monitoring.SentryHook

import network.NetworkUtils

import utils.log
import utils.observeString

import java.io.File

/**
 * HomeActivity decides when loadInitialFragment and onRootedCheckDone, overridden here, are
 * called.
 */
class MainActivity : HomeActivity() {
    /**
     * These lateinit views are bound in initViews, which runs after setContentView; reading them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var imagesGroup: Group
    lateinit var clParent: ConstraintLayout
    /**
     * Only read, by onRootedCheckDone; nothing in this class assigns it.
     */
    var dialog: AppDialog? = null
    lateinit var progressbar: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An exception here, such as a null AMSEnvironment when AmsClientID is present, is
        // swallowed before connect runs, so environment and the server URLs keep their earlier
        // values.
        try {
            if (intent != null) {
                // The override path is taken only when the launching intent carries AmsClientID.
                if (intent.extras != null && intent.extras!!
                        .containsKey("AmsClientID")
                ) {
                    val clientID = intent.getStringExtra("AmsClientID")
                    val clientSecret = intent.getStringExtra("AmsClientSecret")
                    val env = intent.getStringExtra("AMSEnvironment")!!
                    // Both credentials must be non-null and non-empty; otherwise nothing changes
                    // and setServerUrls is not called on this path.
                    if (clientID?.isNotEmpty() == true && clientSecret?.isNotEmpty() == true) {
                        NetworkUtils.connect(this, clientID, clientSecret, "")
                        environment = env
                        // Setting this flag also makes loadInitialFragment return without adding
                        // HomeFragment.
                        isAmsOverride = true
                        setServerUrls(environment)
                    }
                } else {
                    // With no override extras, the URLs come from the environment already held in
                    // config.
                    setServerUrls(environment)
                }
            }
        } catch (e: Exception) {
        }
        // Maps the environment name to the Sentry label: "live" becomes "production", the other
        // three map to themselves, and any unmatched name passes through unchanged.
        var env = environment
        when(environment){
            "dev" -> env = "dev"
            "live" -> env = "production"
            "test" -> env = "test"
            "stage" -> env = "stage"
        }
        // env is wrapped in a Ref.ObjectRef and passed to SentryAndroid.init as its third
        // argument, the options configuration callback.
        val adapter = CallbackAdapter(Ref.ObjectRef<String>().apply { element = env })
        SentryAndroid.init(this, AndroidLogger(), adapter)
        // Both hooks configure the scope of the current hub, so they must run after
        // SentryAndroid.init has set that hub up.
        val sentryHook = SentryHook()
        Sentry.getCurrentHub().configureScope(sentryHook)
        val breadcrumbHook = BreadcrumbHook()
        Sentry.getCurrentHub().configureScope(breadcrumbHook)

        val sdkVersion = Build.VERSION.SDK_INT
        // The splash theme and installSplashScreen are used only on API 31 (Android 12) and above,
        // and both come before setContentView.
        if (sdkVersion >= Build.VERSION_CODES.S) {
            setTheme(R.style.Theme_App_Starting)
            installSplashScreen()
        }
        setContentView(R.layout.activity_main)
        // initViews must follow setContentView, and applySystemUi needs clParent from initViews.
        initViews()
        applySystemUi()
        val rooted: Boolean
        // observeString can overwrite these through its callback, and the dialog shows whatever
        // value each one holds when it is built.
        var dialogueMessage = getString(R.string.rooted_device_found)
        observeString(getString(R.string.rooted_device_found)){
            dialogueMessage = it
        }
        var closeString = getString(R.string.close)
        observeString(getString(R.string.close)){
            closeString = it
        }
        // Each check below only runs while none of the earlier ones found anything.
        val rootFiles = arrayOf(
            "/system/app/Superuser.apk", "/system/xbin/su",
            "/system/bin/su", "/data/local/bin/su", "/data/local/xbin/su"
        )
        // The loop stops at the first path that exists.
        var isRootedFileFound = false
        for (path in rootFiles) {
            val candidate = File(path)
            if (candidate.exists()) {
                isRootedFileFound = true
                break
            }
        }
        val rootedApps = arrayOf("eu.chainfire.supersu" , "com.topjohnwu.magisk")
        var isAppFound = false
        if (!isRootedFileFound) {
            for (i in rootedApps) {
                try {
                    log("Base Library", "-----------trying to find package name: $i --------------------")
                    // getApplicationInfo throws NameNotFoundException for a package that is not
                    // installed, so reaching the next line means the package was found.
                    packageManager.getApplicationInfo(i, 0)
                    isAppFound = true
                    break
                } catch (e: PackageManager.NameNotFoundException) {
                    log("Base Library", "-----------unable to find package name: $i --------------------")
                }
            }
        }

        var isDangerousPermissionFound = false
        val dangerousPermissions = arrayOf(
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.ACCESS_SUPERUSER"
        )
        if (!isRootedFileFound && !isAppFound) {
            for (permission in dangerousPermissions) {
                // This checks whether this app itself holds either permission.
                if (ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    isDangerousPermissionFound = true
                    break
                }
            }
        }


        var isSuAvailable = false
        if (!isRootedFileFound && !isAppFound && !isDangerousPermissionFound) {
            try {
                // If the binary can't be started, exec throws, the catch leaves the flag false,
                // and the next checks run.
                val process = Runtime.getRuntime().exec("su")
                // su's shell reads its input until it ends: closed here, so waitFor returns.
                process.outputStream.close()
                process.waitFor()
                // Any process that starts counts, whatever its exit code.
                isSuAvailable = true
            } catch (e: Exception) {
            }
        }
        var isSuperUserPathDirectoryFound = false
        val superUserPathDirectory = arrayOf(
            "/data/data/com.superuser",
            "/system/app/Superuser.apk",
            "/data/local/bin/su"
        )
        if (!isRootedFileFound && !isAppFound && !isDangerousPermissionFound && !isSuAvailable) {
            // Only the first existing path matters; the loop breaks there.
            for (sud in superUserPathDirectory) {
                val candidate = File(sud)
                if (candidate.exists()) {
                    isSuperUserPathDirectoryFound = true
                    break
                }
            }
        }
        var isMagiskFileFound = false
        val magiskFiles = arrayOf(
            "/system/xbin/magisk",
            "/data/adb/magisk",
            "/sbin/.magisk/", "/data/adb/modules/"
        )
        if (!isRootedFileFound && !isAppFound && !isDangerousPermissionFound && !isSuAvailable &&
            !isSuperUserPathDirectoryFound
        ) {
            for (file in magiskFiles) {
                val candidate = File(file)
                if (candidate.exists()) {
                    isMagiskFileFound = true
                    break
                }
            }
            // When none of these files exists, a non-empty value from ServerConfig.systemProperty
            // counts as a hit.
            if (!isMagiskFileFound) {
                val magiskVersion = ServerConfig.systemProperty(
                    "ro.magisk.version"
                )
                isMagiskFileFound = magiskVersion.isNotEmpty()
            }
        }

        var xposedFileFound = false
        val xposedFiles = arrayOf(
            "/data/data/de.robv.android.xposed.installer/",
            "/system/framework/XposedBridge.jar",
            "/system/xposed/"
        )
        if (!isRootedFileFound && !isAppFound && !isDangerousPermissionFound && !isSuAvailable &&
            !isSuperUserPathDirectoryFound && !isMagiskFileFound
        ) {
            for (file in xposedFiles) {
                val candidate = File(file)
                if (candidate.exists()) {
                    xposedFileFound = true
                    break
                }
            }
            // As above, a non-empty property value counts when no file was found.
            if (!xposedFileFound) {
                val xposedVersion = ServerConfig.systemProperty(
                    "ro.xposed.version.sdk"
                )
                xposedFileFound = xposedVersion.isNotEmpty()
            }
        }
        // The last check reads build properties. It sets the flag if the tags contain "test-keys"
        // (case-sensitive), if ro.debuggable is "1", or if ro.secure is "0". For example, tags
        // "release-keys" with debuggable "0" and secure "1" leave it false.
        var isCompatibilityMode = false
        if (!isRootedFileFound && !isAppFound && !isDangerousPermissionFound && !isSuAvailable &&
            !isSuperUserPathDirectoryFound && !isMagiskFileFound && !xposedFileFound
        ) {
            val buildTags = ServerConfig.systemProperty("ro.build.tags")
            val debuggable = ServerConfig.systemProperty("ro.debuggable")
            val secure = ServerConfig.systemProperty("ro.secure")
            if (buildTags.contains("test-keys", false) || debuggable == "1" || secure == "0") {
                isCompatibilityMode = true
            }
        }
        // Each check runs only while the earlier ones are false, so at most one of these flags is
        // true, and any one of them makes rooted true.
        rooted = isSuAvailable || isAppFound || isDangerousPermissionFound ||
                isRootedFileFound || isCompatibilityMode || isSuperUserPathDirectoryFound ||
                isMagiskFileFound || xposedFileFound
        // On a rooted device the dialog can't be dismissed by back or an outside tap, and no
        // fragment is added.
        if (rooted) {
            AlertDialog.Builder(this)
                .setMessage(dialogueMessage)
                .setCancelable(false)
                .setPositiveButton(closeString, CloseClickListener())
                .create().show()

        } else if (savedInstanceState == null) {
            // A recreated activity gets its fragments back from the saved state.
            val transaction = supportFragmentManager.beginTransaction()
            // WelcomeFragment goes into R.id.container only on first creation and only when the
            // device is not rooted.
            transaction.add(R.id.container, WelcomeFragment())
            transaction.commit()
        }
        // These extras are read even when the same intent carried the override credentials.
        val bundle = intent
        val extras = bundle.extras
        if (extras != null) {
            val notificationHandler = NotificationHandler()
            // A missing key gives the text "null", because toString is called on the nullable
            // result of getString.
            notificationHandler.item_title = extras.getString("item_title").toString()
            notificationHandler.item_id = extras.getString("item_id").toString()
            notificationHandler.slug = extras.getString("slug").toString()
            notificationHandler.item_type = extras.getString("item_type").toString()
            notificationHandler.web_view_url = extras.getString("web_view_url").toString()
            notificationHandler.post_type = extras.getString("post_type").toString()
            notificationHandler.rest_base = extras.getString("rest_base").toString()
            // The notification counts as valid when any one of the seven keys is present. Every
            // containsKey call is evaluated, because or is an ordinary function and does not
            // short-circuit.
            val isValid = extras.containsKey("item_title")
                .or(extras.containsKey("item_id"))
                .or(extras.containsKey("slug"))
                .or(extras.containsKey("item_type"))
                .or(extras.containsKey("web_view_url"))
                .or(extras.containsKey("post_type"))
                .or(extras.containsKey("rest_base"))
            // The pending notification is stored globally in NetworkUtils for other code to pick
            // up.
            if (isValid) {
                NetworkUtils.isNotificationPending = true
                NetworkUtils.pendingNotification = notificationHandler
            }
        } else {
            // In multisite mode any earlier pending flag is left as it was. Otherwise the flag is
            // cleared.
            if (NetworkUtils.isMultiSite) {
                log("IsFromMultiSite", "do not do anything------------>")
            } else {
                NetworkUtils.isNotificationPending = false
            }
        }

    }

    public override fun onResume() {
        super.onResume()
        // The system UI flags are reapplied on every resume.
        applySystemUi()

    }

    public override fun loadInitialFragment() {
        // The method does nothing once the fragment manager is destroyed or when the override
        // credentials were applied in onCreate.
        if (supportFragmentManager.isDestroyed || isAmsOverride) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, HomeFragment())
        // The home fragment replaces the container content and is not added to the back stack, so
        // back does not return to the welcome fragment.
        transaction.disallowAddToBackStack()
        // This commit does not throw if it runs after the state has been saved, but the change can
        // be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun initViews() {
        imagesGroup = findViewById<Group>(R.id.images_group)!!
        clParent = findViewById<ConstraintLayout>(R.id.cl_parent)!!
        progressbar = findViewById<RelativeLayout>(R.id.progress_bar)!!
    }

    override fun onRootedCheckDone() {
        // The dismissal is posted to the UI thread, so this method can be called from any thread.
        if (dialog != null) runOnUiThread { dialog?.dismiss() }
    }
    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            progressbar.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the progress bar also frees its layout space.
            progressbar.visibility = View.GONE
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * For each known name this sets five ServerConfig URLs plus appUrl and appKey. An
         * unmatched name changes nothing, so the earlier values stay.
         */
        fun setServerUrls(environment: String) {
            when (environment) {
                "live" -> {
                    ServerConfig.wordpressApiUrl = "https://wordpress.api.platform.example"
                    ServerConfig.wordpressV2BaseUrl = "https://v2.wordpress.api.platform.example"
                    ServerConfig.wordpressUrl = "https://wordpress.api.platform.example"
                    ServerConfig.wordpressV2ApiUrl = "https://v2.wordpress.api.platform.example/api"
                    ServerConfig.adminApiUrl = "https://admin.platform.example/api/"
                    appUrl = "https://app.platform.example/"
                    appKey = "LIVE_APP_KEY_PLACEHOLDER"
                }

                "dev" -> {
                    ServerConfig.wordpressApiUrl = "https://dev.wordpress.api.platform.example"
                    ServerConfig.wordpressV2BaseUrl = "https://dev.v2.wordpress.api.platform.example"
                    ServerConfig.wordpressUrl = "https://dev.wordpress.api.platform.example"
                    ServerConfig.wordpressV2ApiUrl = "https://dev.v2.wordpress.api.platform.example/api"
                    ServerConfig.adminApiUrl = "https://dev.admin.platform.example/api/"
                    appUrl = "https://dev.app.platform.example/"
                    appKey = "TEST_APP_KEY_PLACEHOLDER"
                }

                "test" -> {
                    ServerConfig.wordpressApiUrl = "https://test.wordpress.api.platform.example"
                    ServerConfig.wordpressV2BaseUrl = "https://test.v2.wordpress.api.platform.example"
                    ServerConfig.wordpressUrl = "https://test.wordpress.api.platform.example"
                    ServerConfig.wordpressV2ApiUrl = "https://test.v2.wordpress.api.platform.example/api"
                    ServerConfig.adminApiUrl = "https://test.admin.platform.example/api/"
                    appUrl = "https://test.app.platform.example/"
                    appKey = "TEST_APP_KEY_PLACEHOLDER"
                }

                "stage" -> {
                    ServerConfig.wordpressApiUrl = "https://stage.wordpress.api.platform.example"
                    ServerConfig.wordpressV2BaseUrl = "https://stage.v2.wordpress.api.platform.example"
                    ServerConfig.wordpressUrl = "https://stage.wordpress.api.platform.example"
                    ServerConfig.wordpressV2ApiUrl = "https://stage.v2.wordpress.api.platform.example/api"
                    ServerConfig.adminApiUrl = "https://stage.admin.platform.example/api/"
                    appUrl = "https://stage.app.platform.example/"
                    appKey = "TEST_APP_KEY_PLACEHOLDER"
                }

            }
        }
    }
    fun applySystemUi() {
        // The new flags are ORed onto the current ones, so flags set elsewhere are kept.
        val currentFlags = window.decorView.systemUiVisibility

        // systemUiVisibility is deprecated, and the annotation silences that warning for this
        // assignment.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    currentFlags

        window.statusBarColor = Color.TRANSPARENT
        // With a transparent status bar and decorFitsSystemWindows set to false, content draws
        // behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)

        // Because content now sits under the bars, InsetsListener receives the insets for
        // clParent.
        ViewCompat.setOnApplyWindowInsetsListener(clParent, InsetsListener())
    }
}
