/*
 * Lombok data holder for one assembly entry, with its name, subtitles, detail text, image URL,
 * image array string, experience URL, id and an int config flag.
 */
package com.zennerix.mccms.common.integration.assembly;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class AssemblyDetail {
    @Getter
    @Setter
    private String authSubtitle;

    @Getter
    @Setter
    private String detail;

    @Getter
    @Setter
    private String experienceUrl;

    @Getter
    @Setter
    private int id;

    @Getter
    @Setter
    private String imgArray;

    @Getter
    @Setter
    private String imgUrl;

    @Getter
    @Setter
    private int isConfig;

    @Getter
    @Setter
    private String name;

    @Getter
    @Setter
    private String subtitle;

}
