package com.melrelix.beaconplus.sdk.model;

import com.melrelix.beaconplus.sdk.enums.TriggerType;

/**
 * Trigger of one slot: its source, the condition value and, from protocol version 5 on, the
 * interval and radio power used while triggered and whether the slot also advertises untriggered.
 */
public class Trigger {

    private int curSlot;

    private TriggerType triggerType;

    private int condition;

    private int advInterval;

    private int radioTxpower;

    private boolean alwaysAdvertising;

    public int getCurSlot() {
        return curSlot;
    }

    public void setCurSlot(int curSlot) {
        this.curSlot = curSlot;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getAdvInterval() {
        return advInterval;
    }

    public void setAdvInterval(int advInterval) {
        this.advInterval = advInterval;
    }

    public int getRadioTxpower() {
        return radioTxpower;
    }

    public void setRadioTxpower(int radioTxpower) {
        this.radioTxpower = radioTxpower;
    }

    public boolean isAlwaysAdvertising() {
        return alwaysAdvertising;
    }

    public void setAlwaysAdvertising(boolean alwaysAdvertising) {
        this.alwaysAdvertising = alwaysAdvertising;
    }
}
