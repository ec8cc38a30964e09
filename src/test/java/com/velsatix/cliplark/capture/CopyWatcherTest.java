package com.velsatix.cliplark.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.DatabaseUtils;
import android.os.Looper;

import backend.BackendServer;

import com.velsatix.cliplark.CliplarkApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClipSyncManager;

/** The watcher captures a copy made while no activity is in front. */
@RunWith(RobolectricTestRunner.class)
public class CopyWatcherTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("cliplark.backend", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("cliplark.backend");
    }

    @Test
    public void aClipboardChangeIsSavedThroughTheMainLooperHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClipSyncManager manager = (ClipSyncManager) ((CliplarkApp) app).syncManager.getValue();
        CopyWatcher watcher = Robolectric.buildService(CopyWatcher.class).create().get();
        watcher.onServiceConnected();
        assertSame(Looper.getMainLooper(), watcher.handler.getValue().getLooper());

        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("x", "copied elsewhere"));
        long rows = 0;
        for (int i = 0; i < 500 && rows == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            rows = DatabaseUtils.queryNumEntries(manager.database.getReadableDatabase(), "clips");
        }
        assertEquals(1, rows);
    }
}
