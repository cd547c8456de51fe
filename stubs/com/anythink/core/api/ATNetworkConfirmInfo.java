// Stand-in for the TopOn/AnyThink download-confirm info (a type in a listener signature).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
