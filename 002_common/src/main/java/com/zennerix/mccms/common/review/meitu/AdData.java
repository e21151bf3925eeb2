/*
 * Plain data holder for one ad creative in the Meitu review API payload; Lombok generates its
 * accessors, and field names follow the remote JSON keys.
 */
package com.zennerix.mccms.common.review.meitu;

import lombok.Data;

@Data
public class AdData {

    private String ad_id;
    private String os_type;
    private int position_id;
    private String link_instructions;
    private String main;
    private String icon;
    private String video;
    private String cover;
    private String title;
    private String desc;
    private String ctatext;
    private String ad_network_id;
    private String third_template;
    private String style_id;
    private String show_id;

}
