/*
 * Has no fields or methods; it carries no state and no behavior.
 */
package com.melrelix.beaconplus.sdk;

class FrameTypeSwitchMap2 {
}
