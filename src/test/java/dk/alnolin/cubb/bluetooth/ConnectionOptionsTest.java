/*
 * Checks how an options string of semicolon-separated key=value pairs becomes auto-connect, send
 * strategy and connection priority. It also checks which problems are reported through Android's
 * log under the LDSDK tag.
 */
package dk.alnolin.cubb.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class ConnectionOptionsTest {
    /**
     * Requires exactly one log entry with the given level and text, then clears the log so that
     * the next check starts empty.
     */
    private static void assertLogged(int type, String message) {
        List<LogItem> logs = ShadowLog.getLogsForTag("LDSDK");
        assertEquals(1, logs.size());
        assertEquals(type, logs.get(0).type);
        assertEquals(message, logs.get(0).msg);
        ShadowLog.clear();
    }

    @Test
    public void parsesEveryOption() {
        ConnectionOptions options = new ConnectionOptions("autoConnect=true;sendStrategy=HardAck;connectionPriority=high");

        assertTrue(options.autoConnect);
        assertEquals(SendStrategy.HardAck, options.sendStrategy);
        assertEquals(Integer.valueOf(BluetoothGatt.CONNECTION_PRIORITY_HIGH), options.connectionPriority);
    }

    @Test
    public void nullKeepsEveryDefault() {
        ConnectionOptions options = new ConnectionOptions(null);

        assertFalse(options.autoConnect);
        assertEquals(SendStrategy.SoftAck, options.sendStrategy);
        // With no string, the priority stays 0, not null.
        assertEquals(Integer.valueOf(0), options.connectionPriority);
    }

    @Test
    public void unknownValuesAndKeysAreLogged() {
        assertEquals(SendStrategy.SoftAck, new ConnectionOptions("sendStrategy=Bad").sendStrategy);
        assertLogged(Log.ERROR, "Unknown send strategy: 'Bad'");

        // A bad priority is logged as an error and leaves the field null. A bad send strategy
        // keeps SoftAck instead.
        assertNull(new ConnectionOptions("connectionPriority=default").connectionPriority);
        assertLogged(Log.ERROR, "Unknown connection priority 'default'; use one of (low|medium|high).");

        // An unknown key is only a warning, and the constructor still completes.
        new ConnectionOptions("foo=1");
        assertLogged(Log.WARN, "Unknown option: foo");
    }
}
