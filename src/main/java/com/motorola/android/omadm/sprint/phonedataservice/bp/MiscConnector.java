/*
 * Reads four service-option flags and the CDMA roaming mode from the provider, holds them in
 * package-private fields for editing, and writes all five back on commit(). This class extends
 * BaseConnector directly but follows the same read, edit, commit order, and it passes no SPC code.
 * Before read() runs, the flags are false and roamPref is 0, and commit() would write those
 * defaults.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

public class MiscConnector extends BaseConnector {

    boolean so73Cop0Enable,
            so73Cop1To7Enable,
            so68Enable,
            oneXaEnable;
    int roamPref;

    public MiscConnector(ConnmoDataProvider p) {
        super(p);
    }

    public void read() throws ConnectorException {
        try {
            // Each RDE option value is turned into a boolean by rdeToBool. The fields are assigned
            // one at a time, so a failure partway through leaves the earlier fields updated and
            // the later ones unchanged.
            so73Cop0Enable =  OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type.rdeToBool(mProvider.getSO73COP0Option());
            so73Cop1To7Enable = OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type.rdeToBool(mProvider.getSO73Option());
            so68Enable = OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type.rdeToBool(mProvider.getSO68Enabled());
            oneXaEnable = OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type.rdeToBool(mProvider.get1xAdvancedOption());
            roamPref = mProvider.getCdmaRoamingMode();

        } catch (AccessFailureException e) {
            throw new ConnectorException(e);
        }
    }

    public void commit() throws ConnectorException {
        // All five values are written each time, even if none changed, in the same order that
        // read() fetched them.
        mProvider.setSO73COP0Option(so73Cop0Enable);
        mProvider.setSO73Option(so73Cop1To7Enable);
        mProvider.setSO68Enabled(so68Enable);
        mProvider.set1xAdvancedOption(oneXaEnable);
        mProvider.setCdmaRoamingMode(roamPref);

    }
    public boolean isOneXaEnable() {
        return oneXaEnable;
    }

    public void setOneXaEnable(boolean oneXaEnable) {
        this.oneXaEnable = oneXaEnable;
    }

    public int getRoamPref() {
        return roamPref;
    }

    public void setRoamPref(int roamPref) {
        this.roamPref = roamPref;
    }

    public boolean isSo73Cop0Enable() {
        return so73Cop0Enable;
    }

    public void setSo73Cop0Enable(boolean so73Cop0Enable) {
        this.so73Cop0Enable = so73Cop0Enable;
    }

    public boolean isSo73Cop1To7Enable() {
        return so73Cop1To7Enable;
    }

    public void setSo73Cop1To7Enable(boolean so73Cop1To7Enable) {
        this.so73Cop1To7Enable = so73Cop1To7Enable;
    }

    public boolean isSo68Enable() {
        return so68Enable;
    }

    public void setSo68Enable(boolean so68Enable) {
        this.so68Enable = so68Enable;
    }

}
