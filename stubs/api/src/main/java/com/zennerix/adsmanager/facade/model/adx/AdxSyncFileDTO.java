/*
 * Stand-in for the adsmanager service's file to sync to ADX (the file's URL and MD5).
 */
package com.zennerix.adsmanager.facade.model.adx;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdxSyncFileDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    private String md5;
}
