// Stand-in for the GeTui command result message (a type in a GTIntentService callback).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
