/*
 * Parses a semicolon-separated list of key=value pairs into Bluetooth connection settings:
 * auto-connect, send strategy and GATT connection priority. Fields start at their defaults and
 * each recognised key overwrites one. Unknown keys and unknown strategy names are logged and leave
 * the fields unchanged.
 */
package dk.alnolin.cubb.bluetooth;

import android.bluetooth.BluetoothGatt;

import dk.alnolin.cubb.logging.LDSDKLogger;

public class ConnectionOptions {
    public boolean autoConnect = false;
    public SendStrategy sendStrategy = SendStrategy.SoftAck;
    /**
     * An unrecognised value, including "default", replaces it with null.
     */
    public Integer connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_BALANCED;

    public ConnectionOptions(String options) {
        // A null string keeps every default.
        if(options == null) {
            return;
        }

        String[] keyValues = options.split(";");

        for(String keyValue: keyValues) {
            // Splits on the first '=' only, so a value may itself contain '='. A pair without '='
            // gets a null value.
            String[] keyValueSplitted = keyValue.split("=", 2);
            String key = keyValueSplitted[0];
            String value = keyValueSplitted.length > 1 ? keyValueSplitted[1] : null;

            // A repeated key overrides the earlier one.
            switch (key) {
                case "autoConnect":
                    // Any value but "true", in any letter case, sets false, including a missing
                    // value.
                    autoConnect = "true".equalsIgnoreCase(value);
                    break;
                case "sendStrategy":
                    SendStrategy strategy = SendStrategy.parse(value);
                    if(strategy != null) {
                        sendStrategy = strategy;
                    } else {
                        LDSDKLogger.e("Unknown send strategy: '" + value + "'");
                    }
                    break;
                case "connectionPriority":
                    connectionPriority = parseConnectionPriority(value);
                    break;
                default:
                    LDSDKLogger.w("Unknown option: " + key);
                    break;
            }
        }
    }

    /**
     * "medium" maps to the balanced priority.
     */
    private static Integer parseConnectionPriority(String priority) {
        switch (priority) {
            case "high":
                return BluetoothGatt.CONNECTION_PRIORITY_HIGH;
            case "medium":
                return BluetoothGatt.CONNECTION_PRIORITY_BALANCED;
            case "low":
                return BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER;
            case "default":
            default:
                LDSDKLogger.e("Unknown connection priority '" + priority + "'; use one of (" +
                        "low|medium|high).");
                return null;
        }
    }
}
