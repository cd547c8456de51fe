// Stand-in for the Pangle/CSJ keep annotation on its bridge classes.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ATSKeep {
}
