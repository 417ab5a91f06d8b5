/*
 * Sets up the app process: a component is resolved lazily through appComponent, and onCreate then
 * starts the mobile ads settings setup at most once. ensureInitialized forces that component and
 * runs the framework's onCreate before any ads work begins. The ads step has two lock phases.
 * First, under lock, it checks the initializing and initialized flags to claim the work. Then,
 * under initLock, it initializes, registers a callback and an adapter, and picks a thread: the
 * background executor, the sequential executor, or the calling thread.
 */
package com.brivovio.notecontrol;

import app.compat.CompatWrapper;

import app.di.AppComponent;

import ads.client.AdsConfig;
import ads.client.InitCallback;
import ads.client.InitRunnable;
import ads.client.MobileAdsSettings;

import ads.util.Logger;
import ads.util.ThreadPools;

import component.GeneratedComponentManager;
import manager.SingletonLazy;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.W_2;
import com.google.android.gms.internal.ads.j_2;
import com.google.android.gms.internal.ads.n_2;

public final class App extends Application implements GeneratedComponentManager {
    /**
     * Set before the component is resolved, so the resolving step in ensureInitialized runs at
     * most once per App instance.
     */
    public boolean initialized = false;
    public final SingletonLazy appComponent = new SingletonLazy(new CompatWrapper(6, this));

    /**
     * Returns whatever appComponent.get() yields; the first call goes through the CompatWrapper
     * given to the SingletonLazy.
     */
    @Override
    public final Object generatedComponent() {
        return this.appComponent.get();
    }

    /**
     * The getClass call throws its result away; it is there only to call get() and cast the result
     * to AppComponent.
     */
    public final void ensureInitialized() {
        if (!this.initialized) {
            this.initialized = true;
            ((AppComponent) this.appComponent.get()).getClass();
        }
        // Runs on every call, not only the first, so ensureInitialized must be called once per
        // creation.
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        ensureInitialized();
        MobileAdsSettings mobileAdsSettingManager = MobileAdsSettings.getInstance();
        Context applicationContext = this;
        // Checks and sets the flags under one lock, so a repeat or concurrent onCreate that finds
        // setup running or done returns before touching initLock.
        synchronized (mobileAdsSettingManager.lock) {
            if (mobileAdsSettingManager.initializing) {
                return;
            }
            if (mobileAdsSettingManager.initialized) {
                return;
            }
            mobileAdsSettingManager.initializing = true;
        }
        // initLock stays held through initialize, registration and thread choice.
        synchronized (mobileAdsSettingManager.initLock) {
            try {
                mobileAdsSettingManager.initialize(applicationContext);
                mobileAdsSettingManager.service.registerInitCallback(new InitCallback(mobileAdsSettingManager));
                mobileAdsSettingManager.service.registerAdapter(new W_2());
            } catch (RemoteException e) {
                // A RemoteException from initialize or either registration is only logged; the
                // code still goes on to j_2.a and the thread choice.
                Logger.error("MobileAdsSettingManager initialization failed", e);
            }
            j_2.a(applicationContext);
            // Both executor branches also need the AdsConfig flag for j_2.p. If neither check
            // passes, setup runs right here on the thread running onCreate.
            if (n_2.a.h() && AdsConfig.instance.flags.a(j_2.p)) {
                Logger.debug("Initializing on bg thread");
                // Mode 0 of InitRunnable is used for the background executor.
                ThreadPools.backgroundExecutor.execute(new InitRunnable(mobileAdsSettingManager, applicationContext, 0));
            } else if (n_2.b.h() && AdsConfig.instance.flags.a(j_2.p)) {
                // Mode 1 is used for the sequential executor; this branch logs nothing.
                ThreadPools.sequentialExecutor.execute(new InitRunnable(mobileAdsSettingManager, applicationContext, 1));
            } else {
                Logger.debug("Initializing on calling thread");
                mobileAdsSettingManager.initializeOnCallingThread(applicationContext);
            }
        }
    }
}
