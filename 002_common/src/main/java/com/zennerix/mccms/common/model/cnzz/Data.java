/*
 * Groups one FluxData and one DetailPvList in a mutable holder with plain getters and setters;
 * either stays null until its setter is called.
 */
package com.zennerix.mccms.common.model.cnzz;

public class Data {

    private FluxData fluxData;

    private DetailPvList detailPvList;

    public void setFluxData(FluxData fluxData){
        this.fluxData = fluxData;
    }
    public FluxData getFluxData(){
        return this.fluxData;
    }
    public void setDetailPvList(DetailPvList detailPvList){
        this.detailPvList = detailPvList;
    }
    public DetailPvList getDetailPvList(){
        return this.detailPvList;
    }
}
