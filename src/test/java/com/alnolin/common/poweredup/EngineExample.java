/*
 * Runs the zip-listing helper and the connection-options parser on Robolectric's application, so
 * they can be tried without a device, and prints each result. The zip path, prefix and options
 * string come from system properties. The application is given to the helper before any listing
 * call.
 */
package com.alnolin.common.poweredup;

import com.obnefen.unityandroidhelper.Util;

import dk.alnolin.cubb.bluetooth.ConnectionOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the engine's part: calls the plug-ins as the game's scripts do, on Robolectric's
 * application in place of a device. Run with
 * mvn test -Dtest=EngineExample -Dzip=... -Dprefix=... -Doptions=...
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    @Test
    public void run() {
        // Sends Android log output, such as the LDSDK warnings and errors from option parsing, to
        // the console beside the printed results.
        ShadowLog.stream = System.out;

        String zip = System.getProperty("zip");
        // A missing prefix becomes the empty string, which UtilTest shows lists the zip's top
        // level.
        String prefix = System.getProperty("prefix", "");

        Util util = Util.getInstance();
        util.setApplication(RuntimeEnvironment.getApplication());
        System.out.println("listFilesInZip: " + util.listFilesInZip(zip, prefix));
        System.out.println("listAllFilesInZip: " + util.listAllFilesInZip(zip));

        ConnectionOptions options = new ConnectionOptions(System.getProperty("options"));
        System.out.println("autoConnect: " + options.autoConnect);
        System.out.println("sendStrategy: " + options.sendStrategy);
        System.out.println("connectionPriority: " + options.connectionPriority);
    }
}
