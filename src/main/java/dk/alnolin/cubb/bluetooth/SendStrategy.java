/*
 * Names the three send strategies and parses them from their exact, case-sensitive names.
 */
package dk.alnolin.cubb.bluetooth;

enum SendStrategy
{
    NoAck,
    SoftAck,
    HardAck;

    public static SendStrategy parse(String string) {
        switch (string) {
            case "NoAck":
                return SendStrategy.NoAck;
            case "SoftAck":
                return SendStrategy.SoftAck;
            case "HardAck":
                return SendStrategy.HardAck;
            default:
                // Unknown names give null.
                return null;
        }
    }
}
