/*
 * Wraps a single Items record behind a getter and setter, null until set.
 */
package com.zennerix.mccms.common.model.cnzz;

public class FluxData {
    private Items items;

    public void setItems(Items items){
        this.items = items;
    }
    public Items getItems(){
        return this.items;
    }

}
