/*
 * Holds the Kuaishou gateway domain plus the ak and sk values.
 */
package com.zennerix.mccms.common.helper.autoconfigure.config;

import lombok.Data;

@Data
public class KuaishouConfig {

    //快手网关地址
    private String domain;

    //快手的ak sk
    private String ak;
    private String sk;
}
