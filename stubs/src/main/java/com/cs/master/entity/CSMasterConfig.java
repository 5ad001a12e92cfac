/*
 * Stand-in for the CSMaster SDK's application config: holds what it is set to.
 */
package com.cs.master.entity;

public class CSMasterConfig {
    private boolean landscape;
    private boolean openAccredit;

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOpenAccredit(boolean openAccredit) {
        this.openAccredit = openAccredit;
    }

    @Override
    public String toString() {
        return "CSMasterConfig{landscape=" + landscape + ", openAccredit=" + openAccredit + "}";
    }
}
