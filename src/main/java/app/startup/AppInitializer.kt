/*
 * Acts as several factories over one optional Context. It configures the shared
 * AdsConfig.instance.flags object from package metadata and stored preferences, starts emoji
 * metadata loading on a background thread, and builds loaders, a RuntimeComponent provider graph
 * and SQLite helpers tied to that context. The context is the only state the methods share: the
 * no-argument constructor leaves it null, and each method that dereferences it with !! then
 * throws. The flags setup runs under a lock with a check before and after taking it, and it is
 * skipped once flags.c is set.
 */
package app.startup

import ads.client.AdsConfig
import ads.util.Logger
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.StrictMode
import android.text.TextUtils
import androidx.emoji2.text.EmojiCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.inject.Providers
import app.loader.ContextLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.provider.CombinedProvider
import app.provider.IndexedProvider
import app.provider.LinkedProvider
import app.registry.RegistryProvider
import app.runtime.RuntimeComponent
import app.runtime.RuntimeModule
import app.store.StoreProvider
import app.work.TaskRunnable
import app.worker.WorkerProvider
import com.google.android.gms.internal.ads.P0_2
import com.google.android.gms.internal.ads.h_2
import com.google.android.gms.internal.ads.n0
import com.google.android.gms.internal.ads.o_2
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Context-bound helper behind several loader and factory interfaces; [kind] picks the
 * variant built by [build].
 */
class AppInitializer : EmojiCompat.MetadataRepoLoader, P0_2, LoaderFactory, SupportSQLiteOpenHelper.Factory {

    /**
     * Set once per constructor: 9 for the no-argument one, 0 for the context-only one, and the
     * caller's value otherwise. build() reads it, where 4 and 5 select their own ContextLoader
     * variant.
     */
    val kind: Int

    /**
     * Null after the no-argument constructor, the application context after the single-argument
     * one, and stored as given by the two-argument one. a(), create() and the package queries
     * dereference it with !!, and buildDependencies() throws IllegalStateException when it is
     * null.
     */
    var context: Context? = null

    constructor() {
        kind = 9
    }

    constructor(context: Context?, kind: Int) {
        this.kind = kind
        this.context = context
    }

    /**
     * Keeps the application context rather than the one passed in, so the instance holds no
     * reference to a shorter-lived context such as an activity.
     */
    constructor(context: Context) {
        kind = 0
        this.context = context.applicationContext
    }

    override fun a(): Any? {
        val flags = AdsConfig.instance.flags
        // Checked outside the lock on flags.a and again inside it, so a caller that waited while
        // another finished the setup sees flags.c set and falls through to return null.
        if (!flags.c) {
            synchronized(flags.a) {
                if (!flags.c) {
                    // flags.d is true while the body below runs and is reset in the finally block,
                    // including after an early return.
                    if (!flags.d) {
                        flags.d = true
                    }
                    // Requires a context; an instance built by the no-argument constructor throws
                    // NullPointerException here.
                    var appContext: Context = context!!
                    // flags.i is true only when running inside the com.google.android.gms package
                    // itself, and it skips both stored-counter checks below.
                    flags.i =
                        TextUtils.equals(appContext.packageName, "com.google.android.gms")
                    if (appContext.applicationContext != null) {
                        appContext = appContext.applicationContext
                    }
                    flags.g = appContext
                    try {
                        // A second instance over the application context reads the manifest
                        // metadata; an unknown package, or a NullPointerException from the !! in
                        // the query, is swallowed and leaves flags.f unchanged.
                        flags.f = AppInitializer(appContext)
                            .queryApplicationInfo(PackageManager.GET_META_DATA, flags.g.packageName).metaData
                    } catch (e: PackageManager.NameNotFoundException) {
                    } catch (e: NullPointerException) {
                    }

                    try {
                        // Prefer the Play services package context, falling back to the app context.
                        var remoteContext: Context? = flags.g
                        var packageContext: Context? = null
                        try {
                            // createPackageContext fails with NameNotFoundException when that
                            // package is absent, which leaves packageContext null and the app
                            // context in use.
                            packageContext =
                                flags.g.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        if (packageContext != null || remoteContext == null) {
                            remoteContext = packageContext
                        } else {
                            packageContext = remoteContext.applicationContext
                            if (packageContext != null) {
                                remoteContext = packageContext
                            }
                        }
                        var sharedPreferences: SharedPreferences? = null
                        if (remoteContext != null) {
                            try {
                                // An IllegalStateException from getSharedPreferences is logged and
                                // treated as no preferences, so the q_2.a update below is skipped.
                                sharedPreferences =
                                    remoteContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE)
                            } catch (e: IllegalStateException) {
                                Logger.error("", e)
                                sharedPreferences = null
                            }
                        }
                        if (sharedPreferences != null) {
                            com.google.android.gms.internal.ads.q_2.a.set(
                                h_2(sharedPreferences)
                            )
                        }
                        if (!flags.i) {
                            // When n0.a.h() is positive, the count stored under
                            // crash_without_write in the admob preferences is compared with it. If
                            // that value is 3, a count of 3 or more marks flags.j and flags.c and
                            // returns before the flag preferences are opened, while a count of 2
                            // continues.
                            val crashThreshold = n0.a
                            if (crashThreshold.h() > 0L) {
                                val admobPreferences =
                                    flags.g.getSharedPreferences("admob", Context.MODE_PRIVATE)
                                var countCrashesWithoutWriteFlags = 0
                                if (admobPreferences != null) {
                                    try {
                                        // A value stored under this key with another type throws
                                        // ClassCastException and counts as 0.
                                        countCrashesWithoutWriteFlags =
                                            admobPreferences.getInt(
                                                "crash_without_write",
                                                0
                                            )
                                    } catch (e: ClassCastException) {
                                    }
                                }
                                if (countCrashesWithoutWriteFlags >= crashThreshold.h()) {
                                    flags.j = true
                                    flags.c = true
                                    return null
                                }
                            }
                        }
                        if (!flags.i) {
                            // Same check for init_without_write against n0.b.h().
                            val initThreshold = n0.b
                            if (initThreshold.h() > 0L) {
                                val admobPreferences =
                                    flags.g.getSharedPreferences("admob", Context.MODE_PRIVATE)
                                var countInitAttemptsWithoutWriteFlags = 0
                                if (admobPreferences != null) {
                                    try {
                                        countInitAttemptsWithoutWriteFlags =
                                            admobPreferences.getInt(
                                                "init_without_write",
                                                0
                                            )
                                    } catch (e: ClassCastException) {
                                    }
                                }
                                if (countInitAttemptsWithoutWriteFlags >= initThreshold.h()) {
                                    flags.j = true
                                    flags.c = true
                                    return null
                                }
                            }
                        }
                        val settingsContext = flags.g
                        // The app's own context is used when forced, or when the stored settings enable local flags.
                        if (!(
                                o_2.b.h()
                            )
                        ) {
                            if (o_2.c.h()
                            ) {
                                val prefs =
                                    settingsContext.getSharedPreferences("admob", Context.MODE_PRIVATE)
                                if (prefs != null) {
                                    // StrictMode is relaxed to allow disk access for this read and
                                    // restored in finally, even if getString throws.
                                    val originalPolicy = StrictMode.getThreadPolicy()
                                    val jsonString: String? = try {
                                        StrictMode.setThreadPolicy(
                                            StrictMode.ThreadPolicy.Builder(originalPolicy)
                                                .permitDiskReads().permitDiskWrites().build()
                                        )
                                        prefs.getString("app_settings_json", "{}")
                                    } finally {
                                        StrictMode.setThreadPolicy(originalPolicy)
                                    }
                                    var flagsEnabled: Boolean
                                    try {
                                        // The default "{}" and malformed JSON both give false;
                                        // only a stored object such as
                                        // {"local_flags_enabled":true} switches to the app
                                        // context.
                                        flagsEnabled =
                                            JSONObject(jsonString).optBoolean("local_flags_enabled")
                                    } catch (e: JSONException) {
                                        flagsEnabled = false
                                    }
                                    if (flagsEnabled) {
                                        remoteContext = flags.g
                                    }
                                }
                            }
                        } else {
                            remoteContext = flags.g
                        }
                        if (remoteContext != null) {
                            // The google_ads_flags preferences are opened again because the
                            // settings check may have replaced the context used for the earlier
                            // read.
                            var flagsPreferences: SharedPreferences?
                            try {
                                flagsPreferences =
                                    remoteContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE)
                            } catch (e: IllegalStateException) {
                                Logger.error("", e)
                                flagsPreferences = null
                            }
                            flags.e = flagsPreferences
                            // flags is registered as the change listener on these preferences
                            // unless o_2.a.h() is true; either way, the preferences, possibly
                            // null, are passed to flags.b and flags.c is set.
                            if (!(
                                    o_2.a.h()
                                )
                            ) {
                                val preferences = flags.e
                                if (preferences != null) {
                                    preferences
                                        .registerOnSharedPreferenceChangeListener(
                                            flags
                                        )
                                }
                            }
                            flags.b(flags.e)
                            flags.c = true
                            return null
                        }
                    } finally {
                        // Runs on every exit from the block, including the early returns after the
                        // counter checks.
                        flags.d = false
                        flags.b.open()
                    }
                }
            }
        }
        // Reached when flags.c was already set, either before the call or by a caller that held
        // the lock first, and also when no context could be chosen.
        return null
    }

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val threadFactory: ThreadFactory = NamedThreadFactory("EmojiCompatInitializer")

        // A single background thread that is released once idle.
        val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            /* corePoolSize= */
            0, /* no threads */
            /* maximumPoolSize= */
            1, /* one thread */
            /* keepAliveTime= */
            15L, /* 15 seconds */
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            threadFactory
        )

        // With a core size of 0 and an unbounded LinkedBlockingDeque, the pool never grows past
        // one worker, and later tasks wait in the queue.
        executor.allowCoreThreadTimeOut(true)
        // The task receives this instance, the callback and the executor itself, and it is the
        // only work submitted to the executor here.
        executor.execute(TaskRunnable(this, loaderCallback, executor, 1))
    }

    override fun build(config: LoaderRegistry?): Loader {
        // The config argument is not read. Kind 4 gives ContextLoader(context, 0), kind 5 gives
        // variant 1, and every other kind, including 0 and 9 from the constructors, gives variant
        // 2; the context passed may be null.
        if (kind == 4) {
            return ContextLoader(
                context,
                0
            )
        } else if (kind == 5) {
            return ContextLoader(
                context,
                1
            )
        }
        return ContextLoader(
            context,
            2
        )
    }

    fun buildDependencies(): RuntimeComponent {
        val context = this.context
        // A null context, as left by the no-argument constructor, fails here before any provider
        // is created.
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val result: RuntimeComponent = RuntimeComponent()
        result.moduleProvider = Providers.cached(RuntimeModule.instance)
        // contextProvider is created first because every provider below takes it, either directly
        // or through result.contextProvider.
        val contextProvider = IndexedProvider(2, context)
        result.contextProvider = contextProvider
        // This StoreProvider, built with 1, feeds only RegistryProvider; result.storeProvider is a
        // separate instance built with 0.
        val storeProvider = StoreProvider(contextProvider, 1)
        result.registryProvider = Providers.cached(
            RegistryProvider(contextProvider, storeProvider)
        )
        result.storeProvider = StoreProvider(result.contextProvider, 0)
        val indexedProvider = Providers.cached(IndexedProvider(1, result.contextProvider))
        // Each provider built below receives this same combinedProvider instance, some of them
        // more than once.
        val combinedProvider = Providers.cached(
            CombinedProvider(result.storeProvider, indexedProvider)
        )
        result.combinedProvider = combinedProvider
        val linkedProvider = LinkedProvider(result.contextProvider, combinedProvider, IndexedProvider())
        val moduleProvider = result.moduleProvider
        val registryProvider = result.registryProvider
        val rootParts = CombinedProvider(
            moduleProvider,
            registryProvider,
            linkedProvider,
            combinedProvider,
            combinedProvider
        )
        val workerProvider = WorkerProvider(
            result.contextProvider,
            registryProvider,
            combinedProvider,
            linkedProvider,
            moduleProvider,
            combinedProvider,
            combinedProvider
        )
        val lastLinked = LinkedProvider(moduleProvider, combinedProvider, linkedProvider, combinedProvider)
        // rootProvider is assembled last, once every part it takes exists; each call builds a new
        // RuntimeComponent.
        result.rootProvider = Providers.cached(
            CombinedProvider(rootParts, workerProvider, lastLinked)
        )
        return result
    }

    /**
     * Requires a context. Otherwise the !! throws.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The context is dereferenced before the name check, so a null context throws
        // NullPointerException even for a valid configuration.
        val context: Context = this.context!!
        val callback = configuration.callback
        // A null or empty name, such as "", throws IllegalArgumentException before any helper is
        // built.
        if (configuration.name == null || configuration.name!!.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that " +
                        "uses the no backup directory."
            )
        }
        @Suppress("NAME_SHADOWING")
        var configuration: SupportSQLiteOpenHelper.Configuration = configuration
        // The configuration is rebuilt on this instance's context with useNoBackupDirectory set to
        // true, keeping the name and callback and dropping the configuration's own context.
        configuration = SupportSQLiteOpenHelper.Configuration(
            context,
            configuration.name,
            callback,  /* useNoBackupDirectory= */
            true
        )
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun queryApplicationInfo(flags: Int, packageName: String?): ApplicationInfo {
        // A null packageName throws NullPointerException through !!, and an unknown one throws
        // NameNotFoundException; a() catches both when it reads metadata.
        val packageManager: PackageManager = this.context!!.getPackageManager()
        return packageManager.getApplicationInfo((packageName)!!, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun queryPackageInfo(flags: Int, packageName: String?): PackageInfo {
        // Same rules as queryApplicationInfo, returning PackageInfo for the given flags.
        val packageManager: PackageManager = this.context!!.getPackageManager()
        return packageManager.getPackageInfo((packageName)!!, flags)
    }

    /**
     * A call from this app's own uid is answered by its package manager. Otherwise the caller's
     * package is looked up by uid, and an unknown uid yields false.
     */
    fun isCallerInstantApp(): Boolean {
        val uid: Int = Binder.getCallingUid()
        if (uid == android.os.Process.myUid()) {
            // Outside a binder transaction, getCallingUid returns this process's uid, so local
            // calls take this branch.
            return this.context!!.packageManager.isInstantApp
        }
        val packageManager: PackageManager = this.context!!.getPackageManager()
        val packageName: String? = packageManager.getNameForUid(Binder.getCallingUid())
        return packageName != null && packageManager.isInstantApp(packageName)
    }
}
