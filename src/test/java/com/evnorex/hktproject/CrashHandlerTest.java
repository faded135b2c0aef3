/*
 * Checks CrashHandler from install to log. It must already be the default handler and must stay so
 * after repeated init. An uncaught exception must reach the previously installed handler exactly
 * once. Exactly one crash log must appear under SDCARD_DATA_PATH/crash, holding the version name
 * and the exception line.
 */
package com.evnorex.hktproject;

import com.evnorex.hktproject.exception.CrashHandler;
import com.evnorex.hktproject.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsRecordedAndPassedOn() throws Exception {
        CrashHandler handler = CrashHandler.getInstance();
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        final List<Throwable> passed = new ArrayList<>();
        // Installed before init, so init records this lambda as the handler that crashes are
        // passed on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passed.add(e));
        handler.init(RuntimeEnvironment.getApplication());
        // A second init must not capture the handler itself as its successor; the one-element
        // check below would catch a crash delivered twice.
        handler.init(RuntimeEnvironment.getApplication());
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        // Waiting for the thread to end also waits for the uncaught-exception handling that runs
        // on it.
        thread.join();
        // Clears the process-wide default so the lambda does not outlive this test, then installs
        // the handler again.
        Thread.setDefaultUncaughtExceptionHandler(null);
        handler.init(RuntimeEnvironment.getApplication());
        assertEquals("boom", passed.get(0).getMessage());
        assertEquals(1, passed.size());
        // Expects exactly one file, so the crash directory must be empty when the test starts.
        File[] logs = new File(Constant.SDCARD_DATA_PATH, "crash").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.2.0"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
    }
}
