// Stand-in for the GMS/HMS adapter's environment switch (org.xms, not served by any registry).
// This build runs on Google services only, so isHms() answers false.
package org.xms.g.utils;

public class GlobalEnvSetting {
    private static boolean isHms = false;

    public static boolean isHms() {
        return isHms;
    }
}
