// Stand-in for the channel's sign-in and billing SDK (TYRSDK): result of the privacy-agreement check.
package com.tygrm.sdk.bean;

public class YsxyBean {
    private final boolean agreed;

    public YsxyBean(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
