// Replacement for the vendor's logging switch (unknown library): turns the com.c.a.log logging on or off.
package com.c.a.a;

import com.c.a.log.LogConfig;
import com.c.a.log.Logger;

public class a_2 {
    public static void a(boolean enabled) {
        Logger.enabled = enabled;
        LogConfig.enabled = enabled;
    }
}
