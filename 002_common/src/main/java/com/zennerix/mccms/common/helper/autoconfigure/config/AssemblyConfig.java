/*
 * Holds the base URL that AssemblyIntegration puts in front of every component-platform request
 * path.
 */
package com.zennerix.mccms.common.helper.autoconfigure.config;

import lombok.Data;

@Data
public class AssemblyConfig {

    //组件平台地址
    private String url;
}
