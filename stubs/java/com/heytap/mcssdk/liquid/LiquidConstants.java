// Stand-in for the OPPO/HeyTap push SDK's LiquidConstants (not served); b is the short name one build
// gave the annotation the app puts on a field.
package com.heytap.mcssdk.liquid;

public class LiquidConstants {
    public @interface b {
    }
}
