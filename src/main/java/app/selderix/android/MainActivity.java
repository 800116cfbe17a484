/*
 * Declares an Android activity that inherits all its behavior unchanged from Capacitor's
 * BridgeActivity.
 */
package app.selderix.android;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
