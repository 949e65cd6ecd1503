/*
 * Checks that registering a licence key fails while a local server is running, after that server
 * is stopped, and when no URL is given.
 */
package com.lanrarix.twisthub.utils;

import static org.junit.Assert.assertFalse;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.TestHub;

import org.junit.Test;

import standin.licence.LicenceServer;

public class FileLicenseTest {

    @Test
    public void registerIsRefusedWithoutTheServersConfirmation() throws Exception {
        Hub hub = TestHub.hub();
        // Given 0, the server picks its port, and the URL reads it back through getPort.
        LicenceServer server = new LicenceServer(0);
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        try {
            assertFalse(new FileLicense("some-key", url, hub).register());
        } finally {
            server.stop();
        }
        assertFalse(new FileLicense("some-key", url, hub).register());
        assertFalse(new FileLicense("some-key", null, hub).register());
    }
}
