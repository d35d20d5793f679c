/*
 * Three compass display modes, each with a readable label from its toString. names() returns those
 * labels in declaration order, so an index into it gives back the same mode through
 * getCompassMode.
 */
package com.obnenix.torchlight.compass;

import java.util.Arrays;

public enum CompassMode {
    DEFAULT_MODE {
        public String toString() {
            return "Default Mode";
        }
    },
    TELESCOPE_MODE {
        public String toString() {
            return "Telescope Mode";
        }
    },
    DIGITAL_MODE {
        public String toString() {
            return "Digital Mode";
        }
    };

    public static String[] names() {
        // For example, Arrays.toString gives "[Default Mode, Telescope Mode, Digital Mode]", which
        // splits into "[Default Mode", "Telescope Mode", "Digital Mode]".
        String[] compassModes = Arrays.toString(CompassMode.values()).split(", ");

        // Strips the opening bracket from the first label and the closing bracket from the last.
        compassModes[0] = compassModes[0].substring(1);
        compassModes[compassModes.length - 1] = compassModes[compassModes.length - 1]
                .substring(0, compassModes[compassModes.length - 1].length() - 1);

        return compassModes;
    }

    public static CompassMode getCompassMode(int n){
        // The index is the ordinal, so 0 to 2 are valid and any other value throws.
        return CompassMode.values()[n];
    }
}
