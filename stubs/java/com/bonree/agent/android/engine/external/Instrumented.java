// Stand-in for the Bonree APM agent's marker annotation (not served).
package com.bonree.agent.android.engine.external;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
