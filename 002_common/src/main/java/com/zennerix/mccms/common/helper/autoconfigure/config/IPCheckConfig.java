/*
 * Holds no fields, so Lombok @Data adds only equals, hashCode and toString.
 */
package com.zennerix.mccms.common.helper.autoconfigure.config;

import lombok.Data;

@Data
public class IPCheckConfig {
}
