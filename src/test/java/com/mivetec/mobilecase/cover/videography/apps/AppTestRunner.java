package com.mivetec.mobilecase.cover.videography.apps;

import appserver.AppListServer;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The runner of every test and of the launcher: starts the stand-in app-list server (once per JVM,
 * from this runner, outside the sandbox) and keeps the sandbox from taking android-all's old
 * org.apache.http classes, so the app uses httpclient's.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }

    /** Starts the server after the sandbox's set-up, which makes Conscrypt the TLS provider. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        AppListServer.start();
    }
}
