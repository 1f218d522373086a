/*
 * Android activity whose behavior all comes from Capacitor's BridgeActivity, adding nothing.
 */
package splits.training.challenge.flexibility;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
